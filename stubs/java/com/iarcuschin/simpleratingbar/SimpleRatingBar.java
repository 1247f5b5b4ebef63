// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar, not served): a row of plain stars, filled up to the
// rating, read from the srb_* attributes and set by touch unless srb_isIndicator.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rennedex.partner.R;

public class SimpleRatingBar extends View {

    private final int numberOfStars;
    private final float stepSize;
    private final boolean isIndicator;
    private final float starSize;
    private final float separation;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar, defStyleAttr, 0);
        numberOfStars = Math.max(1, a.getInteger(R.styleable.SimpleRatingBar_srb_numberOfStars, 5));
        stepSize = a.getFloat(R.styleable.SimpleRatingBar_srb_stepSize, 0.1f);
        isIndicator = a.getBoolean(R.styleable.SimpleRatingBar_srb_isIndicator, false);
        starSize = a.getDimension(R.styleable.SimpleRatingBar_srb_starSize, 24 * density);
        separation = a.getDimension(R.styleable.SimpleRatingBar_srb_starsSeparation, 4 * density);
        fill.setColor(a.getColor(R.styleable.SimpleRatingBar_srb_fillColor, 0xFFFFC107));
        empty.setColor(a.getColor(R.styleable.SimpleRatingBar_srb_starBackgroundColor, 0xFFFFFFFF));
        border.setColor(a.getColor(R.styleable.SimpleRatingBar_srb_borderColor, 0xFFFFA000));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(a.getDimension(R.styleable.SimpleRatingBar_srb_starBorderWidth, 2 * density));
        rating = snap(a.getFloat(R.styleable.SimpleRatingBar_srb_rating, 0));
        a.recycle();
    }

    /**
     * The rating changes only through srb_rating and touch. This stub has no setRating and no
     * OnRatingBarChangeListener, both of which the library provides.
     */
    public float getRating() {
        return rating;
    }

    private float snap(float value) {
        float snapped = stepSize > 0 ? Math.round(value / stepSize) * stepSize : value;
        return Math.max(0, Math.min(numberOfStars, snapped));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (numberOfStars * starSize + (numberOfStars - 1) * separation) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path star = new Path();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? starSize / 2 : starSize / 5;
            float x = (float) (starSize / 2 - r * Math.cos(angle));
            float y = (float) (starSize / 2 - r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        for (int i = 0; i < numberOfStars; i++) {
            float left = getPaddingLeft() + i * (starSize + separation);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(star, empty);
            canvas.save();
            canvas.clipRect(0, 0, starSize * Math.max(0, Math.min(1, rating - i)), starSize);
            canvas.drawPath(star, fill);
            canvas.restore();
            canvas.drawPath(star, border);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        int star = (int) (x / (starSize + separation));
        float within = Math.min(1, Math.max(0, (x - star * (starSize + separation)) / starSize));
        rating = snap(Math.max(stepSize, star + within));
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
