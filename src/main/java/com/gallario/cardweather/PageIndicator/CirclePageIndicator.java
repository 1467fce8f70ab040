/*
 * Draws a row of page dots for a ViewPager. setViewPager attaches the pager, registers this view
 * for page changes and reads the pager's current item. onPageSelected keeps currentPage in step
 * and asks for a redraw, and onDraw lays out one circle per adapter item, filling the current one.
 * The paints and the radius are read from resources once, in the constructor. Nothing is drawn
 * until a pager that has an adapter has been set.
 */
package com.gallario.cardweather.PageIndicator;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.gallario.cardweather.R;

/**
 * One circle per page of the pager, centred in a row; the current page's circle is filled.
 */
public class CirclePageIndicator extends View implements PageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        pagePaint.setColor(res.getColor(R.color.default_circle_indicator_page_color));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(res.getColor(R.color.default_circle_indicator_stroke_color));
        strokePaint.setStrokeWidth(res.getDimension(R.dimen.default_circle_indicator_stroke_width));
        fillPaint.setColor(res.getColor(R.color.default_circle_indicator_fill_color));
        radius = res.getDimension(R.dimen.default_circle_indicator_radius);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no pager or no adapter yet, the view stays empty, so setViewPager has to be called
        // before anything shows.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // Centres are four radii apart, which leaves a gap of one diameter between neighbouring
        // circles.
        float step = radius * 4;
        // This centres the row, because the first and last centres are step*(count-1) apart. For
        // example, radius 4, three pages and width 100 give step 16 and centres at 34, 50 and 66.
        // With zero pages the loop does not run.
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++, x += step) {
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : pagePaint);
            // The stroke is drawn after the fill, so every circle, selected or not, gets the same
            // outline on top.
            canvas.drawCircle(x, y, radius, strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
