/*
 * startCountDown records a start time and posts a tick that reposts itself every 50 ms until five
 * seconds have passed. Each tick works out the ring fraction from elapsed uptime, redraws, and
 * reports whole seconds left. Because the time comes from the clock and not from counting ticks,
 * late frames do not stretch the countdown. stopCountDown drops the pending tick, and
 * startCountDown restarts from a full ring.
 */
package com.to.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round skip button of the splash ads: a ring that empties over the countdown, with "跳过" in
 * the middle. The listener hears the seconds left; 0 means the countdown is over.
 */
public class CircleCountDownProgressbar extends View {
    private static final int DURATION_SECONDS = 5;
    private static final long FRAME_MILLIS = 50;

    public interface OnProgressListener {
        void onProgress(int totalSeconds, int leftTime);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnProgressListener mListener;
    private int mStepSeconds = 1;
    private long mStartTime;
    /**
     * Starting this at DURATION_SECONDS means 5 is never reported; with step 1 the first report is
     * 4.
     */
    private int mLastReported;
    private float mProgress = 1f;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Clamped at zero, so a late last tick gives exactly 0 and never a negative time.
            long leftMillis = Math.max(0, DURATION_SECONDS * 1000L - (SystemClock.uptimeMillis() - mStartTime));
            mProgress = leftMillis / (DURATION_SECONDS * 1000f);
            invalidate();
            // Rounds up: 4001 ms left gives 5 and 4000 gives 4, so 0 comes only when the time is
            // fully spent.
            int left = (int) ((leftMillis + 999) / 1000);
            // Reports a change of value that is a multiple of the step; with step 2 the listener
            // hears 4, 2 and 0.
            if (left != mLastReported && (left % mStepSeconds == 0 || left == 0)) {
                mLastReported = left;
                if (mListener != null) {
                    mListener.onProgress(DURATION_SECONDS, left);
                }
            }
            // Reposting stops once the time is spent, so 0 is reported only once.
            if (leftMillis > 0) {
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public CircleCountDownProgressbar(Context context) {
        this(context, null);
    }

    public CircleCountDownProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleCountDownProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param stepSeconds the listener hears every stepSeconds seconds, and always at the end
     */
    public void setProgressListener(int stepSeconds, OnProgressListener listener) {
        // Raising steps below 1 to 1 also keeps the modulo in the tick from dividing by zero.
        mStepSeconds = Math.max(1, stepSeconds);
        mListener = listener;
    }

    public void startCountDown() {
        // Removing the pending tick first keeps two tick chains from running at once on a restart.
        removeCallbacks(mTick);
        mStartTime = SystemClock.uptimeMillis();
        mLastReported = DURATION_SECONDS;
        mProgress = 1f;
        post(mTick);
    }

    public void stopCountDown() {
        removeCallbacks(mTick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by the stroke width so the ring stays inside the view bounds.
        float radius = Math.min(cx, cy) - mPaint.getStrokeWidth();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x80000000);
        canvas.drawCircle(cx, cy, radius, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Starts at the top (-90 degrees) and sweeps clockwise by the fraction left, so the ring
        // shrinks as time passes.
        canvas.drawArc(mRect, -90, 360 * mProgress, false, mPaint);
        // Shifting by half of ascent plus descent centres the text vertically on cy.
        canvas.drawText("跳过", cx, cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }
}
