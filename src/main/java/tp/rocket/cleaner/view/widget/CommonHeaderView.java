/*
 * Header bar that inflates its own layout, binds a title and two icons, and applies title text,
 * title colour (white by default) and icon resources read from XML attributes. Icons become
 * visible only when given a positive resource id. Their clicks go to a single IconClickListener,
 * which is read at click time, so it can be set before or after the icons.
 */
package tp.rocket.cleaner.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tp.rocket.cleaner.R;

/**
 * @Package: tp.rocket.cleaner.view.widget
 */
public class CommonHeaderView extends ConstraintLayout {

  @BindView(R.id.ftv_title)
  public TextView mTitleFtv;
  @BindView(R.id.iv_left)
  public ImageView mIvLeft;
  @BindView(R.id.iv_right)
  public ImageView mIvRight;

  public CommonHeaderView(Context context) {
    this(context, null);
  }

  public CommonHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CommonHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout is inflated into this view first, because ButterKnife.bind looks up the ids among
    // these new children.
    LayoutInflater.from(context).inflate(R.layout.view_common_header, this);
    ButterKnife.bind(this);

    // When attrs is null, each getter returns the default passed to it: a null title, white, and
    // -1 for both icons.
    final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonHeaderView);
    final String title = array.getString(R.styleable.CommonHeaderView_header_title);
    final int titleColor = array.getColor(R.styleable.CommonHeaderView_header_title_color, Color.WHITE);
    final int leftIcon = array.getResourceId(R.styleable.CommonHeaderView_header_left_icon, -1);
    final int rightIcon = array.getResourceId(R.styleable.CommonHeaderView_header_right_icon, -1);
    // Recycled only after every value has been copied to a local.
    array.recycle();

    // Setting the icons before the title is safe; these calls touch separate child views.
    setLeftIcon(leftIcon);
    setRightIcon(rightIcon);
    setTitle(title);
    setTitleColor(titleColor);
  }

  /**
   * Ids of zero or less, including the -1 default, change nothing, so the icon keeps the
   * visibility it has in the inflated layout.
   */
  public void setLeftIcon(int leftId) {
    if (leftId > 0) {
      mIvLeft.setVisibility(VISIBLE);
      mIvLeft.setImageResource(leftId);
      // The listener field is looked up on each click, so a later setOnIconClickListener call
      // takes effect for icons set earlier.
      mIvLeft.setOnClickListener(v -> {
        if (iconClickListener != null) iconClickListener.onLeftClick(v);
      });
    }
  }

  public void setRightIcon(int rightId) {
    if (rightId > 0) {
      mIvRight.setVisibility(VISIBLE);
      mIvRight.setImageResource(rightId);
      mIvRight.setOnClickListener(v -> {
        if (iconClickListener != null) iconClickListener.onRightClick(v);
      });
    }
  }

  /**
   * Gives callers direct access to the right icon view, for example to change its image or
   * visibility.
   */
  public ImageView getRightIcon() {
    return mIvRight;
  }

  public void setTitle(String title) {
    mTitleFtv.setText(title);
  }

  public void setTitleColor(int titleColor) {
    mTitleFtv.setTextColor(titleColor);
  }

  /**
   * When null, icon clicks do nothing.
   */
  public IconClickListener iconClickListener;

  public void setOnIconClickListener(IconClickListener listener) {
    this.iconClickListener = listener;
  }

  /**
   * A class with empty bodies rather than an interface, so callers override only the side they
   * handle.
   */
  public static class IconClickListener {
    public void onLeftClick(View view) {

    }

    public void onRightClick(View view) {

    }
  }
}
