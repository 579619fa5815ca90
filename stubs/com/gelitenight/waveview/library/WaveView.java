// Stand-in for the gelitenight WaveView (not available): a round view filled with two sine waves up to the water level.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * onDraw clips to a circle as wide as the shorter side and, only after setShowWave(true), fills
 * each wave from the bottom up to a sine line whose amplitude is 5% of the height.
 */
public class WaveView extends View {
    private static final float AMPLITUDE_RATIO = 0.05f;

    private float mWaterLevelRatio = 0.5f;
    private float mWaveShiftRatio;
    private boolean mShowWave;
    private final Paint mBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mClip = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 is empty, 1 is full.
     */
    public void setWaterLevelRatio(float waterLevelRatio) {
        mWaterLevelRatio = waterLevelRatio;
        invalidate();
    }

    /**
     * Moves the waves sideways; 1 is one wave length.
     */
    public void setWaveShiftRatio(float waveShiftRatio) {
        mWaveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        mBehindPaint.setColor(behindWaveColor);
        mFrontPaint.setColor(frontWaveColor);
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (!mShowWave || width == 0 || height == 0) {
            return;
        }
        canvas.save();
        mClip.reset();
        mClip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.clipPath(mClip);
        // The behind wave runs a quarter wave ahead of the front one.
        drawWave(canvas, width, height, mWaveShiftRatio + 0.25f, mBehindPaint);
        drawWave(canvas, width, height, mWaveShiftRatio, mFrontPaint);
        canvas.restore();
    }

    private void drawWave(Canvas canvas, int width, int height, float shift, Paint paint) {
        float waterTop = height * (1f - mWaterLevelRatio);
        float amplitude = height * AMPLITUDE_RATIO;
        mPath.reset();
        mPath.moveTo(0, height);
        for (int x = 0; x < width + 2; x += 2) {
            int px = Math.min(x, width);
            double angle = 2 * Math.PI * ((double) px / width + shift);
            mPath.lineTo(px, (float) (waterTop + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(width, height);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }
}
