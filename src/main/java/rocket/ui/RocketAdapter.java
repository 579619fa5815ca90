/*
 * Displays RocketManager's rocket list as recycler rows, one row per item. A row whose title is
 * null is the placeholder: it gets view type -1 and the unlocking layout, and shows only the
 * launcher icon. Every other row shows the rocket's icon, title, speed-up percentage and an action
 * label. The label and the row's states come from the stored current rocket and that rocket's
 * unlock progress, read from the manager each time the row is bound.
 */
package rocket.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.monitor.core.R;
import app.monitor.info.RankItem;
import base.common.core.widget.adapter.BaseRecyclerAdapter;
import base.common.kit.widget.recycler.ItemHolder;

public class RocketAdapter extends BaseRecyclerAdapter<RankItem> {
  public RocketAdapter(Context context) {
    // The adapter's data is the list that getRockets returns, which is the manager's own field, so
    // both classes share one list.
    super(context, R.layout.item_rocket, RocketManager.getInstance().getRockets());
  }


  // the placeholder item has no title and gets its own view type
  @Override public int getItemViewType(int position) {
    return data.get(position).title == null ? -1 : super.getItemViewType(position);
  }

  @Override public ItemHolder onCreateViewHolder(ViewGroup parent, int type) {
    ItemHolder holder;
    // Type -1 is the value getItemViewType returns for the placeholder; every other type uses the
    // layoutId passed to the constructor.
    if (type == -1) {
      holder = ItemHolder.create(context, parent, R.layout.item_rocket_unlocking);
    } else {
      holder = ItemHolder.create(context, parent, layoutId);
    }
    setupViewHolder(holder);
    return holder;
  }

  @Override public void convert(ItemHolder holder, RankItem rocket) {
    if (rocket.title == null) {
      holder.setImageResource(R.id.rocket_icon, R.drawable.ic_launcher);
      return;
    }
    holder.setImageResource(R.id.rocket_icon, rocket.iconRes);
    holder.setText(R.id.rocket_title, rocket.title);
    // A weight of 0 hides the label, and INVISIBLE keeps its space so the row layout does not
    // shift.
    holder.getView(R.id.rocket_weight).setVisibility(rocket.weight == 0 ? View.INVISIBLE : View.VISIBLE);
    // The weight fraction becomes a whole percent: 0.08f times 100 is 8, and the cast drops any
    // fractional part.
    holder.setText(R.id.rocket_weight, context.getString(R.string.fmt_speed_up, (int) (rocket.weight * 100)));
    TextView action = holder.getView(R.id.rocket_action);
    int unlockProgress = RocketManager.getInstance().getUnlockProgress(rocket.code);
    int currentRocket = RocketManager.getInstance().getCurrentRocket();
    boolean unlocked = false;
    boolean using = false;
    // The current rocket is checked first, so it shows as in use regardless of its progress; for
    // example, the default rocket 0 with no stored progress still lands here.
    if (rocket.code == currentRocket) {
      action.setText(R.string.action_use);
      using = true;
      unlocked = true;
    } else if (unlockProgress >= rocket.rank) {
      action.setText(R.string.action_used);
      unlocked = true;
    } else {
      unlocked = false;
      action.setText(context.getString(R.string.fmt_unlock_progress, unlockProgress, rocket.rank));
    }

    // A resource id of 0 clears the left drawable, so the lock icon appears only on locked rows.
    action.setCompoundDrawablesWithIntrinsicBounds(unlocked ? 0 : R.drawable.ic_unlock, 0, 0, 0);
    // Activated marks an unlocked row and selected marks the rocket in use; title and weight are
    // also disabled while the row is locked.
    action.setActivated(unlocked);
    action.setSelected(using);
    holder.getView(R.id.rocket_title).setEnabled(unlocked);
    holder.getView(R.id.rocket_weight).setEnabled(unlocked);
  }
}
