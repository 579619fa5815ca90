/*
 * Inflates one row layout without attaching it and caches child views by id in a SparseArray, so
 * repeated binds skip findViewById. The setters resolve their views through that cache.
 */
package base.common.kit.widget.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that looks views up by id once and keeps them.
 */
public class ItemHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public ItemHolder(@NonNull View itemView) {
        super(itemView);
    }

    public static ItemHolder create(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies layout params.
        return new ItemHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * Null when the row has no view with this id.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is stored as null, so it is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a view of another type throws ClassCastException at the caller's
        // assignment.
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        // The row must hold a TextView with this id; a missing one fails here.
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setText(int viewId, int textRes) {
        TextView view = getView(viewId);
        view.setText(textRes);
    }

    public void setImageResource(int viewId, int imageRes) {
        ImageView view = getView(viewId);
        view.setImageResource(imageRes);
    }
}
