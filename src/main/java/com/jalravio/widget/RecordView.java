/*
 * Draws a recording button: a filled circle whose radius follows the volume and, while recording,
 * a clockwise ring arc for the elapsed part of the countdown. start() runs a CountDownTimer that
 * updates progress every 100 ms and calls the listener when time runs out. cancel() stops the
 * timer and resets recording, progress and volume before redrawing.
 */
package com.jalravio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音按钮：外圈随倒计时走过，内圈大小随音量变化；倒计时结束时回调
 */
public class RecordView extends View {
    public int countdownTime = 60;
    public int model = 1;
    public int volume = 0;
    public float progress = 0;
    public boolean recording = false;
    public CountDownTimer timer;
    public OnCountDownListener onCountDownListener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF arc = new RectF();

    public interface OnCountDownListener {
        void onCountDown();
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        onCountDownListener = listener;
    }

    /**
     * Volume is meant to run from 0 to 100 and is not clamped: 0 draws the inner circle at 0.6r,
     * 50 at 0.8r and 100 at the full r.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }

    public void start() {
        // Stopping any running timer first keeps two timers from writing progress at once.
        cancel();
        recording = true;
        // Long arithmetic keeps large second counts from overflowing int; 60 seconds gives 60000
        // ms.
        final long total = countdownTime * 1000L;
        timer = new CountDownTimer(total, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Fraction elapsed: with a total of 60000 and 45000 ms left, progress is 0.25,
                // drawn as a 90° arc.
                progress = 1f - millisUntilFinished / (float) total;
                invalidate();
            }

            @Override
            public void onFinish() {
                cancel();
                if (onCountDownListener != null) {
                    onCountDownListener.onCountDown();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        recording = false;
        progress = 0;
        volume = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is 80% of half the shorter side, which leaves room for the ring stroke of width 0.1r.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(3, 131, 176));
        canvas.drawCircle(cx, cy, r * (0.6f + 0.4f * volume / 100f), paint);
        if (recording) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            arc.set(cx - r, cy - r, cx + r, cy + r);
            // Start angle -90 is twelve o'clock, and the sweep is 360 times progress.
            canvas.drawArc(arc, -90, 360 * progress, false, paint);
        }
    }
}
