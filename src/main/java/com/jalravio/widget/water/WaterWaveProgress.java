/*
 * Draws a circular progress gauge: a white disc, a blue fill with a sine-shaped surface whose
 * height follows progress, an optional ring and an optional centered percentage. animateWave moves
 * the phase with a repeating ValueAnimator and redraws on each update. The animator is cancelled
 * when the view leaves the window.
 */
package com.jalravio.widget.water;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形水波进度：水面高度即进度，可显示百分比数字
 */
public class WaterWaveProgress extends View {
    public int progress = 0;
    public boolean showProgress = true;
    public boolean showNumerical = true;
    public float phase = 0;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();
    public ValueAnimator animator;

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    public void setShowNumerical(boolean showNumerical) {
        this.showNumerical = showNumerical;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void animateWave() {
        // The animator is created once and restarted on later calls, so repeated calls do not add
        // more listeners.
        if (animator == null) {
            // Each 2-second cycle moves the phase through 2π, shifting the wave by one full period
            // of its sine term.
            animator = ValueAnimator.ofFloat(0, (float) (2 * Math.PI));
            animator.setDuration(2000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        // The water line goes from bottom to top: progress 0 gives cy + r, 50 gives cy and 100
        // gives cy - r.
        float level = cy + r - 2 * r * progress / 100f;
        path.reset();
        path.moveTo(cx - r, cy + r);
        for (float x = cx - r; x <= cx + r; x += 4) {
            // (x - cx)/r runs from -1 to 1, so the surface shows two sine periods across the
            // diameter, with an amplitude of 5% of r.
            path.lineTo(x, level + (float) Math.sin((x - cx) / r * Math.PI * 2 + phase) * r * 0.05f);
        }
        // Taking the path down to the bottom and closing it makes a region under the wave that can
        // be filled.
        path.lineTo(cx + r, cy + r);
        path.close();
        // save and restore keep the circular clip on the water only, so the ring and the text are
        // not clipped.
        canvas.save();
        Path circle = new Path();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(circle);
        paint.setColor(Color.rgb(3, 131, 176));
        canvas.drawPath(path, paint);
        canvas.restore();
        if (showProgress) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.05f);
            // The ring keeps the water's blue; at 0.97r with a stroke of 0.05r it spans about
            // 0.945r to 0.995r, inside the disc.
            canvas.drawCircle(cx, cy, r * 0.97f, paint);
        }
        if (showNumerical) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(r * 0.4f);
            paint.setTextAlign(Paint.Align.CENTER);
            // The baseline is moved down by 0.15r to roughly center text that is 0.4r tall.
            canvas.drawText(progress + "%", cx, cy + r * 0.15f, paint);
        }
    }
}
