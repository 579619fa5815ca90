package base.common.core.widget.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import base.common.kit.widget.recycler.ItemHolder;
import core.base.common.adapter.listener.ItemClickListener;

/**
 * List adapter over one row layout. Subclasses fill a row in convert; a tap on a row goes to the
 * item click listener with its position and item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ItemHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> data;
    protected ItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = ItemHolder.create(context, parent, layoutId);
        setupViewHolder(holder);
        return holder;
    }

    /**
     * Routes taps on the row to the item click listener.
     */
    protected void setupViewHolder(final ItemHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(position, data.get(position));
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        convert(holder, data.get(position));
    }

    public abstract void convert(ItemHolder holder, T item);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }
}
