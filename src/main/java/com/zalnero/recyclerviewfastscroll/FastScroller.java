/*
 * Draws a scroll handle beside a RecyclerView and moves that list on touch. Until setRecyclerView
 * is called, onDraw draws nothing and onTouchEvent declines events. A scroll listener on the list
 * invalidates this view, so onDraw recomputes the handle from the list's offset, range and extent
 * on each scroll. A touch maps its height fraction to an adapter position.
 */
package com.zalnero.recyclerviewfastscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnero.R;

/**
 * A vertical strip beside a RecyclerView: touching or dragging on it scrolls the list to the
 * same fraction of its items; the handle shows where the list is.
 */
public class FastScroller extends View {
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.fastscroll__fastScroller);
        handlePaint.setColor(a.getColor(R.styleable.fastscroll__fastScroller_fastscroll__handleColor, Color.GRAY));
        a.recycle();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                invalidate();
            }
        });
    }

    /** A narrow strip, as tall as it is let be, unless the layout sets its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default width is 24 dp in pixels (72 px at density 3), as far as resolveSize allows; the
        // height is whatever the parent offers.
        setMeasuredDimension(resolveSize(Math.round(24 * getResources().getDisplayMetrics().density), widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recyclerView == null) return;
        // This is the scrollable distance. When the content fits, the range is zero or less and no
        // handle is drawn, which also avoids dividing by zero below.
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        if (range <= 0) return;
        float handle = getHeight() / 8f;
        // The handle is an eighth of the height and moves from 0 to height minus handle in
        // proportion to offset/range. Example: height 800 and offset 500 of range 1000 give top =
        // 700 * 0.5 = 350.
        float top = (getHeight() - handle) * recyclerView.computeVerticalScrollOffset() / range;
        canvas.drawRect(0, top, getWidth(), top + handle, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int count = recyclerView.getAdapter().getItemCount();
            // The touch y is divided by the height and clamped to 0..1, and Math.max(1, ...)
            // guards a zero height. Example: y 400 of 800 with 50 items gives 0.5, so position 25.
            // A touch at the very bottom gives 50, which the min cuts to 49.
            float fraction = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
            recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
            invalidate();
        }
        // Consumes every event once a list with an adapter is set, so the gesture's later moves
        // keep arriving here.
        return true;
    }
}
