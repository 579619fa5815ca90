/*
 * Overlay that shows bitmap copies of the given views at their window positions, places the
 * content text 20 dp below the last copy, and uses an action button to fade the overlay out.
 * Copies are added as ImageViews and tracked in imageViews so the next show can remove them, which
 * lets show run repeatedly on one instance. After the 200 ms fade the overlay is hidden and
 * DismissListener is notified.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import common.ui.core.util.BitmapDecoder;
import sdk.common.ui.util.DimenUtils;

import tp.rocket.cleaner.R;

public class FunctionGuideView extends FrameLayout {

  @BindView(R.id.tv_content) public TextView mTvContent;
  @BindView(R.id.tv_action) public TextView mTvAction;

  /**
   * high light ImageView
   */
  public List<ImageView> imageViews = new ArrayList<>();
  /**
   * Order matters: the last entry's copy decides where the content text goes.
   */
  public List<View> highlightViews;
  public DismissListener dismissListener;

  public FunctionGuideView(@NonNull Context context) {
    this(context, null);
  }

  public FunctionGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();

    // Guide children are added after any children declared in XML.
    inflate(getContext(), R.layout.view_function_guide, this);
    ButterKnife.bind(this);
  }

  public void show(List<View> highlightViews, String content, DismissListener listener) {
    // A null or empty list returns before anything is stored, so an earlier listener and copies
    // stay as they were.
    if (highlightViews == null || highlightViews.size() == 0) {
      return;
    }

    this.dismissListener = listener;
    this.highlightViews = highlightViews;

    setVisibility(VISIBLE);
    // A guide dismissed earlier was faded to 0, so it becomes opaque again.
    setAlpha(1f);
    mTvContent.setText(content);

    // Earlier copies are removed from this layout before the list is cleared.
    for (ImageView imageView : imageViews) {
      removeView(imageView);
    }
    imageViews.clear();
    for (View highlightView : highlightViews) {
      addHighlight(highlightView);
    }

    // This is never empty here: the list had at least one view, and each view added exactly one
    // copy.
    final ImageView lastImage = imageViews.get(imageViews.size() - 1);
    // Waits for the copy's first layout so that its window location and height are real values.
    lastImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        lastImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        positionContent(lastImage);
      }
    });
  }

  public void addHighlight(View highlightView) {
    // The bitmap is taken when this method is called, so later changes to the original view do not
    // show in the copy.
    final Bitmap bitmap = BitmapDecoder.capture(highlightView);

    final ImageView imageView = new ImageView(getContext());
    final int[] location = new int[2];
    highlightView.getLocationInWindow(location);

    final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // Window coordinates become margins inside this layout, so the copy covers the original when
    // the overlay starts at the window's top-left corner.
    params.leftMargin = location[0];
    params.topMargin = location[1];
    imageView.setImageBitmap(bitmap);
    // Later children draw above earlier ones, so copies appear over the inflated text and button
    // where they overlap.
    addView(imageView, params);
    imageViews.add(imageView);
  }

  public void positionContent(View lastCopy) {
    final MarginLayoutParams params = (MarginLayoutParams) mTvContent.getLayoutParams();

    final int[] location = new int[2];
    lastCopy.getLocationInWindow(location);

    // A copy at window y 400 with height 120 gives a top margin of 520 plus 20 dp.
    params.topMargin = location[1] + lastCopy.getHeight() + DimenUtils.dp(20f);

    mTvContent.requestLayout();
  }

  public interface DismissListener {
    void onDismiss();
  }

  @OnClick(R.id.tv_action)
  public void onConfirm() {
    // Alpha is left at 0 after the fade; the next show sets it back to 1.
    ViewCompat.animate(this)
        .alpha(0f)
        .setDuration(200)
        .withEndAction(() -> {
          // Hiding happens before the listener runs, so the listener sees the overlay already
          // gone.
          setVisibility(GONE);
          if (dismissListener != null) {
            dismissListener.onDismiss();
          }
        })
        .start();
  }
}
