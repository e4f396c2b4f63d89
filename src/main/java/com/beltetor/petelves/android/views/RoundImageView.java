/*
 * An ImageView that clips its drawing to a rounded rectangle with a 10dp corner radius. onDraw
 * rebuilds the clip path from the current size on each frame, reusing the same Path and RectF.
 */
package com.beltetor.petelves.android.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片: 内容按 10dp 的圆角裁剪 (正方形且边长不超过 20dp 时即为圆)
 */
public class RoundImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    /**
     * Corner radius in pixels, computed once from the density when the view is created.
     */
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // With no size yet there is nothing to clip, so it draws normally.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Capped at half the shorter side; e.g. 16x40dp gets an 8dp radius, making the short ends
        // full semicircles.
        float r = Math.min(radius, Math.min(w, h) / 2f);
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
        // save and restoreToCount limit the clip to this drawing pass, so later drawing on the
        // same canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
