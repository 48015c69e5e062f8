/*
 * Draws a sine wave across the view's width, with a height that follows the last volume given.
 * Each setVolume also shifts the wave's phase, so successive calls make the wave move. The view
 * starts paused, so a flat line shows until setContinue.
 */
package com.renritix.sunboyparents.homework.newkindergarten.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音时的声波线：setVolume 给出当前音量（0-100，录音时周期性调用），暂停时画一条直线，继续时随音量起伏
 */
public class VoiceLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;
    private boolean paused = true;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFD05D);
        paint.setStrokeWidth(3);
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        // Each call shifts the wave by 0.6 radians, which is 12 pixels at the 0.05 radians per
        // pixel used in onDraw.
        phase += 0.6f;
        invalidate();
    }

    public void setPause() {
        paused = true;
        volume = 0;
        invalidate();
    }

    public void setContinue() {
        paused = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        // Volume is floored at 5 while running, so silence still shows a small ripple. With a
        // height of 200, mid is 100; volume 40 gives a 40 px amplitude and volume 0 gives 5 px.
        float amplitude = paused ? 0 : mid * Math.max(volume, 5) / 100f;
        float lastY = mid;
        for (int x = 1; x <= w; x++) {
            float y = mid + amplitude * (float) Math.sin(x * 0.05f + phase);
            canvas.drawLine(x - 1, lastY, x, y, paint);
            lastY = y;
        }
    }
}
