/*
 * Image view that draws in MATRIX mode and rebuilds its matrix on every frame change. The
 * drawable's bottom rows are mapped onto the padded content area. When the drawable is
 * proportionally taller than the view, both axes scale by width/drawableWidth and rows are cut
 * from the top. Otherwise the whole drawable is fitted to the view with FILL, so each axis scales
 * on its own.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @Package: tp.rocket.cleaner.view.widget
 */

public class BottomCropImage extends AppCompatImageView {

  public BottomCropImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScaleType();
  }

  public BottomCropImage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initScaleType();
  }

  // Scales the drawable to fill the view and keeps its bottom edge visible.
  @Override
  public boolean setFrame(int l, int t, int r, int b) {
    Matrix matrix = getImageMatrix();

    // Content size excludes padding, so the mapping lands inside the padded area.
    int width = r - l - getPaddingLeft() - getPaddingRight();
    int height = b - t - getPaddingTop() - getPaddingBottom();
    int drawableWidth = getDrawable().getIntrinsicWidth();
    int drawableHeight = getDrawable().getIntrinsicHeight();
    float scale;

    // Cross-multiplying compares aspect ratios without division. For a 100x100 view and a 50x200
    // drawable, 5000 > 20000 is false, so scale = 100/50 = 2.
    if (drawableWidth * height > drawableHeight * width) {
      scale = (float) height / (float) drawableHeight;
    } else {
      scale = (float) width / (float) drawableWidth;
    }

    // Keeps the last height/scale rows of the drawable. In the example, 200 - 100/2 = 150, so rows
    // 150 to 200 fill the view.
    RectF drawableRect = new RectF(0, drawableHeight - (height / scale), drawableWidth, drawableHeight);
    RectF viewRect = new RectF(0, 0, width, height);
    matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
    setImageMatrix(matrix);

    // The matrix is set before the frame is applied, so the first draw at the new size already
    // uses it.
    return super.setFrame(l, t, r, b);
  }

  /**
   * Both constructors call this, so the MATRIX mode that the custom matrix relies on is in place
   * from creation.
   */
  public final void initScaleType() {
    setScaleType(ImageView.ScaleType.MATRIX);
  }
}
