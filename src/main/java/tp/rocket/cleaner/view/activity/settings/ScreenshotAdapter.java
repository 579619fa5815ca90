/*
 * RecyclerView adapter over a list of screenshot paths that it shares with its caller and edits in
 * place. addPath decodes a downsampled thumbnail into mThumbs and appends the path, and the delete
 * button removes both. Each change rebinds the whole list, and a removal is also reported to the
 * listener. Screenshot cells come first, and a trailing add cell forwards taps to the listener.
 */
package tp.rocket.cleaner.view.activity.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import base.common.kit.widget.recycler.ItemHolder;

import tp.rocket.cleaner.R;

/**
 * The feedback screenshots, up to MAX_COUNT, followed by an add cell while there is room. The
 * thumbnails are decoded when a path is added, since the local copy is deleted after upload.
 */
public class ScreenshotAdapter extends RecyclerView.Adapter<ItemHolder> {
    static final int MAX_COUNT = 3;
    private static final int TYPE_SCREENSHOT = 0;
    private static final int TYPE_ADD = 1;
    /**
     * Thumbnails are sampled down while they stay at least this many pixels wide.
     */
    private static final int THUMB_WIDTH = 200;

    private final Context mContext;
    private final ArrayList<String> mPaths;
    private final Map<String, Bitmap> mThumbs = new HashMap<>();
    private ScreenshotListener mListener;

    public ScreenshotAdapter(Context context, ArrayList<String> paths) {
        mContext = context;
        // Kept by reference, so additions and removals here show up in the caller's list too.
        mPaths = paths;
    }

    public void setListener(ScreenshotListener listener) {
        mListener = listener;
    }

    public void addPath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no pixels load. If the file
        // cannot be decoded, outWidth stays -1, which keeps sampleSize at 1.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more still leaves at least THUMB_WIDTH
        // pixels. For example, a 1080-wide image goes from 1 to 2 (540 wide) to 4 (270 wide) and
        // stops there, since 135 is below 200.
        while (options.outWidth / (sampleSize * 2) >= THUMB_WIDTH) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        mThumbs.put(path, BitmapFactory.decodeFile(path, options));
        mPaths.add(path);
        notifyDataSetChanged();
    }

    public int getPathCount() {
        return mPaths.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mPaths.size() ? TYPE_SCREENSHOT : TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // Adds the add cell only below MAX_COUNT: 2 paths give 3 cells with the add cell last, and
        // 3 paths give 3 screenshot cells and no add cell.
        return mPaths.size() < MAX_COUNT ? mPaths.size() + 1 : MAX_COUNT;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            ItemHolder holder = ItemHolder.create(mContext, parent, R.layout.item_feedback_add);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onAddClick();
                }
            });
            return holder;
        }
        final ItemHolder holder = ItemHolder.create(mContext, parent, R.layout.item_feedback_screenshot);
        holder.getView(R.id.iv_delete).setOnClickListener(v -> {
            // Read at click time, because a holder's position changes after earlier removals.
            // NO_POSITION means the holder is detached or waiting for layout.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String path = mPaths.remove(position);
            mThumbs.remove(path);
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onPathRemoved(path);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SCREENSHOT) {
            ImageView screenshot = holder.getView(R.id.iv_screenshot);
            screenshot.setImageBitmap(mThumbs.get(mPaths.get(position)));
        }
    }

    public interface ScreenshotListener {
        void onAddClick();

        void onPathRemoved(String path);
    }
}
