/*
 * Text view that reads an integer font attribute (default 0) and, for a positive value, uses the
 * Typeface that FontLoader returns; a null result keeps the inherited typeface.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import tp.rocket.cleaner.R;

import ui.core.font.loader.FontLoader;

public class FontTextView extends AppCompatTextView {

  public FontTextView(Context context) {
    this(context, null);
  }

  public FontTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
    // The attribute is read as an integer id, not a resource reference, and a missing attribute
    // gives 0, which applies no font.
    int fontId = array.getInteger(R.styleable.FontTextView_ftv_font, 0);
    array.recycle();

    applyFont(context, fontId);
  }

  /**
   * Public, so code can change the font after construction; ids of zero or less and a null
   * Typeface leave the current typeface unchanged.
   */
  public void applyFont(Context context, int fontId) {
    if (fontId > 0) {
      final Typeface typeface = FontLoader.load(context, fontId);
      if (typeface != null) {
        setTypeface(typeface);
      }
    }
  }
}
