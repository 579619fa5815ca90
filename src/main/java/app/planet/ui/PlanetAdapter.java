/*
 * Binds PlanetBean rows to a RecyclerView through BaseRecyclerAdapter and reads each planet's
 * current, exchanged and unlocked state from PlanetsDataManager on every bind. A bean with a null
 * planetName gets view type -1 and the item_planet_more layout, and binding stops early for it.
 * Every other row shows its background, images, name, price and an action text whose wording and
 * activated and selected flags follow that state. Taps on the action text pass the bean to an
 * optional OnPlanetClickListener.
 */
package app.planet.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import tp.rocket.cleaner.R;
import tp.rocket.cleaner.function.network.PlanetBean;
import tp.rocket.cleaner.view.widget.PlanetView;

import base.common.core.widget.adapter.BaseRecyclerAdapter;
import base.common.kit.widget.recycler.ItemHolder;

public class PlanetAdapter extends BaseRecyclerAdapter<PlanetBean> {
    /**
     * Public and set either directly or through setOnPlanetClickListener; it is read only when a
     * tap happens, so it may be set after rows are bound.
     */
    public OnPlanetClickListener listener;

    public interface OnPlanetClickListener {
        void onPlanetSelected(PlanetBean planet);
    }

    public PlanetAdapter(Context context, List<PlanetBean> planets) {
        super(context, R.layout.item_planet, planets);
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
        // Type -1 comes only from getItemViewType for the nameless placeholder; every other type
        // uses the layout passed to the constructor.
        if (viewType == -1) {
            holder = ItemHolder.create(context, parent, R.layout.item_planet_more);
        } else {
            holder = ItemHolder.create(context, parent, layoutId);
        }
        setupViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Stops for layouts without the action view and for the placeholder, so neither gets a
        // click handler.
        if(holder.getView(R.id.tv_planet_action) == null) return ;
        if(data.get(position).planetName == null) return ;
        holder.getView(R.id.tv_planet_action).setTag(position);
        // The lambda keeps the bind-time position and looks up data when tapped, so it reports
        // whatever item sits at that index then.
        holder.getView(R.id.tv_planet_action).setOnClickListener(view -> {
            if (null != listener) {
                listener.onPlanetSelected(data.get(position));
            }
        });
    }

    @Override
    public void convert(ItemHolder holder, PlanetBean item) {
        if (item.planetName == null) return;
        // Status 0 shows the undiscovered background and hides the planet view; any other status
        // shows it and loads both images.
        if (item.exchangeStatus == 0) {
            holder.setImageResource(R.id.iv_planet_bg, R.drawable.bg_planet_item_undiscovered);
            holder.getView(R.id.planet_view).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.planet_view).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_planet_bg, R.drawable.bg_planet_item_discovered);
            ((PlanetView) holder.getView(R.id.planet_view)).loadImages(item.imageUrl, item.coverImageUrl);
        }
        holder.setText(R.id.tv_planet_name, item.planetName);
        // The price is visible only when PlanetsDataManager counts the planet as unlocked, that is
        // status 1 or 2.
        holder.getView(R.id.tv_planet_price).setVisibility(PlanetsDataManager.getInstance().isUnlocked(item.planetId) ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.tv_planet_price, context.getString(R.string.planet_price_format, item.exchangeGold));
        boolean owned = false;
        // Example: a planet with status 2 that is not current gets the use text, owned true and
        // current false, so the action is activated but not selected, and its name and price are
        // enabled.
        boolean current = true;
        holder.setText(R.id.tv_planet_action, context.getString(R.string.planet_action_current));
        int currentId = PlanetsDataManager.getInstance().getCurrentPlanetId();
        TextView actionView = holder.getView(R.id.tv_planet_action);
        if (item.planetId == currentId) {
            actionView.setText(R.string.planet_action_current);
            owned = true;
        } else {
            if (PlanetsDataManager.getInstance().isExchanged(item.planetId)) {
                actionView.setText(R.string.planet_action_use);
                owned = true;
            } else if (PlanetsDataManager.getInstance().isUnlocked(item.planetId)) {
                actionView.setText(R.string.planet_action_exchange);
            } else {
                actionView.setText(R.string.planet_action_undiscovered);
            }
            current = false;
        }
        actionView.setActivated(owned);
        actionView.setSelected(current);
        holder.getView(R.id.tv_planet_name).setEnabled(owned);
        holder.getView(R.id.tv_planet_price).setEnabled(owned);
    }

    public void setOnPlanetClickListener(OnPlanetClickListener listener) {
        this.listener = listener;
    }
}
