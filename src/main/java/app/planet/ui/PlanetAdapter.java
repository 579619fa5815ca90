package app.planet.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tp.rocket.cleaner.function.network.PlanetBean;
import tp.rocket.cleaner.view.widget.PlanetView;

import base.common.core.widget.adapter.BaseRecyclerAdapter;
import base.common.kit.widget.recycler.ItemHolder;

/**
 * Rows of planets sharing one layout. A trailing PlanetBean with a null planetName gets its own
 * layout, no click listener and no binding.
 */
public class PlanetAdapter extends BaseRecyclerAdapter<PlanetBean> {
    public OnPlanetClickListener listener;

    public interface OnPlanetClickListener {
        void onPlanetSelected(PlanetBean planet);
    }

    public PlanetAdapter(Context context, List<PlanetBean> list) {
        super(context, 2131492961, list);
    }

    @Override
    public int getItemViewType(int position) {
        // the trailing placeholder item has no name and uses its own layout
        if (data.get(position).planetName == null) return -1;
        return super.getItemViewType(position);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder;
        // -1 matches the type getItemViewType returns for the nameless trailing item.
        if (viewType == -1) {
            holder = ItemHolder.create(context, parent, 2131492955);
        } else {
            holder = ItemHolder.create(context, parent, layoutId);
        }
        setupViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Rows whose layout lacks the action view get no listener.
        if(holder.getView(2131297724) == null) return ;
        if(data.get(position).planetName == null) return ;
        holder.getView(2131297724).setTag(position);
        // The lambda keeps the bind-time position and reads data at click time, so it sees
        // whatever item sits there by then.
        holder.getView(2131297724).setOnClickListener(view -> {
            if (null != listener) {
                listener.onPlanetSelected(data.get(position));
            }
        });
    }

    @Override
    public void convert(ItemHolder holder, PlanetBean item) {
        if (item.planetName == null) return;
        // exchangeStatus 0 means not yet discovered, and the planet image stays hidden. 1
        // (discovered) and 2 (exchanged) show it.
        if (item.exchangeStatus == 0) {
            holder.setImageResource(2131296685, 2131230986);
            holder.getView(2131297353).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(2131297353).setVisibility(View.VISIBLE);
            holder.setImageResource(2131296685, 2131230981);
            ((PlanetView) holder.getView(2131297353)).loadImages(item.imageUrl, item.coverImageUrl);
        }
        holder.setText(2131297846, item.planetName);
        // The price label shows only once the planet is discovered or exchanged.
        holder.getView(2131297835).setVisibility(PlanetsDataManager.getInstance().isUnlocked(item.planetId) ? View.VISIBLE : View.INVISIBLE);
        holder.setText(2131297835, context.getString(2131755346, item.exchangeGold));
        boolean owned = false;
        boolean current = true;
        holder.setText(2131297724, context.getString(2131755338));
        int currentId = PlanetsDataManager.getInstance().getCurrentPlanetId();
        TextView actionView = holder.getView(2131297724);
        // The current planet is both activated and selected. An exchanged one is activated only.
        // Discovered and locked planets get neither, and only their text differs.
        if (item.planetId == currentId) {
            actionView.setText(2131755338);
            owned = true;
        } else {
            if (PlanetsDataManager.getInstance().isExchanged(item.planetId)) {
                actionView.setText(2131755341);
                owned = true;
            } else if (PlanetsDataManager.getInstance().isUnlocked(item.planetId)) {
                actionView.setText(2131755339);
            } else {
                actionView.setText(2131755340);
            }
            current = false;
        }
        actionView.setActivated(owned);
        actionView.setSelected(current);
        holder.getView(2131297846).setEnabled(owned);
        holder.getView(2131297835).setEnabled(owned);
    }

    public void setOnPlanetClickListener(OnPlanetClickListener listener) {
        this.listener = listener;
    }
}
