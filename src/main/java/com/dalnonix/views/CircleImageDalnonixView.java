/*
 * Clips the inherited image drawing to a circle centred in the view. The path is rebuilt on every
 * draw from the current size.
 */
package com.dalnonix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its picture cut to the largest circle that fits the view.
 */
public class CircleImageDalnonixView extends AppCompatImageView {

    private final Path circlePath = new Path();

    public CircleImageDalnonixView(Context context) {
        super(context);
    }

    public CircleImageDalnonixView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageDalnonixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circlePath.reset();
        // The radius is half the shorter side, so a 200x100 view gets a circle of radius 50
        // centred at (100, 50).
        circlePath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The save/restore pair limits the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
