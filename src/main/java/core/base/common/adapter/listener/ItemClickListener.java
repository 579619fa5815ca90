package core.base.common.adapter.listener;

/**
 * Tap on a list row.
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T item);
}
