/*
 * Draws a round check box as a custom View whose only state is one checked flag. A click listener
 * set in the constructor flips the flag through setChecked, which redraws and notifies the
 * listener only when the value actually changes. onMeasure asks for 25 dp per side, and onDraw
 * sizes the ring or disc from the view's real width and height.
 */
package com.peltaza.owner.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box: a grey ring when unchecked, a green disc with a white tick when checked. A
 * tap toggles it. Every change of state, by a tap or by setChecked, is reported to the
 * OnCheckedChangeListener.
 */
public class SmoothCheckBox extends View {
    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    /**
     * The view registers itself as its own click handler here, so a later outside call to
     * setOnClickListener replaces it and taps stop toggling.
     */
    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
    }

    public void setChecked(boolean checked) {
        // Setting the current value again returns early, so the listener never hears of a call
        // that changed nothing.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        mListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2.0 this asks for 50 px; resolveSize keeps that unless the parent's spec is
        // exact or smaller.
        int size = (int) (25 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The 2 px margin keeps the stroke inside the view, and the stroke widths and tick points
        // are fractions of r, so the tick scales with the box.
        float r = Math.min(cx, cy) - 2;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#25B84C"));
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(r / 5);
            mPaint.setColor(Color.WHITE);
            Path tick = new Path();
            tick.moveTo(cx - r / 2, cy);
            tick.lineTo(cx - r / 8, cy + r / 3);
            tick.lineTo(cx + r / 2, cy - r / 3);
            canvas.drawPath(tick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(r / 8);
            mPaint.setColor(Color.parseColor("#BBBBBB"));
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
