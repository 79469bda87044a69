// Stand-in for MPAndroidChart's LineChart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Locale;

/**
 * Draws the lines of its {@link LineData} in their colours over the range of its axes (x axis,
 * left and right y axis, each with five labels). The view can be dragged and pinch-zoomed when
 * those are enabled; the y axes share the data's y range.
 */
public class LineChart extends View {
    private static final int TICKS = 4;

    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;

    /**
     * The visible window per direction: zoom 1 shows the whole axis range; the offset is the
     * fraction of the range left out before the window's low end.
     */
    private float zoomX = 1f, zoomY = 1f, offsetX, offsetY;

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private final GestureDetector dragDetector;
    private final ScaleGestureDetector scaleDetector;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.DKGRAY);
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!dragEnabled || scaleDetector.isInProgress() || content.isEmpty()) {
                    return false;
                }
                offsetX += dx / content.width() / zoomX;
                offsetY -= dy / content.height() / zoomY;
                clampAndRedraw();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float fx = pinchZoom ? d.getScaleFactor() : ratio(d.getCurrentSpanX(), d.getPreviousSpanX());
                float fy = pinchZoom ? d.getScaleFactor() : ratio(d.getCurrentSpanY(), d.getPreviousSpanY());
                if (scaleXEnabled) {
                    float zoom = Math.max(1f, zoomX * fx);
                    offsetX += 0.5f / zoomX - 0.5f / zoom; // keeps the window's centre
                    zoomX = zoom;
                }
                if (scaleYEnabled) {
                    float zoom = Math.max(1f, zoomY * fy);
                    offsetY += 0.5f / zoomY - 0.5f / zoom;
                    zoomY = zoom;
                }
                clampAndRedraw();
                return true;
            }
        });
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Zooming in both directions.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * True: a pinch zooms both directions by the same factor; false: each direction by the
     * fingers' spread in that direction.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * The description is kept but never drawn in this stub, unlike MPAndroidChart, which draws an
     * enabled description's text in a corner of the chart.
     */
    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Takes the data's current range into the axes (ends not fixed by the caller) and redraws.
     */
    public void notifyDataSetChanged() {
        if (data != null) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
        clampAndRedraw();
    }

    /**
     * Zooms out to the whole axis range.
     */
    public void fitScreen() {
        zoomX = zoomY = 1f;
        offsetX = offsetY = 0f;
        invalidate();
    }

    /**
     * Scrolls so that the visible window starts at x (as far as the axis range allows).
     */
    public void moveViewToX(float x) {
        offsetX = (x - xAxis.getAxisMinimum()) / span(xAxis);
        clampAndRedraw();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // Taps and double taps do nothing in this stub, unlike MPAndroidChart, which by default
        // highlights the touched value on a tap and zooms in on a double tap.
        dragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float pad = 8 * density;
        float labelWidth = 40 * density;
        float labelHeight = textPaint.getTextSize() + pad;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? labelWidth : pad),
                getPaddingTop() + (xAxis.isEnabled() && !xBottom ? labelHeight : pad),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? labelWidth : pad),
                getHeight() - getPaddingBottom() - (xAxis.isEnabled() && xBottom ? labelHeight : pad));
        if (content.isEmpty()) {
            return;
        }
        float xLow = low(xAxis, offsetX), xSpan = span(xAxis) / zoomX;
        float yLow = low(axisLeft, offsetY), ySpan = span(axisLeft) / zoomY;

        // Only axis lines and their labels are drawn, with no grid lines, unlike MPAndroidChart,
        // whose axes draw grid lines by default.
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        if (xAxis.isEnabled()) {
            float lineY = xBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Labels are always five evenly spaced values, not rounded, unlike MPAndroidChart,
            // which picks rounded intervals from each axis's label count.
            for (int i = 0; i <= TICKS; i++) {
                canvas.drawText(format(xLow + xSpan * i / TICKS), content.left + content.width() * i / TICKS,
                        xBottom ? lineY + labelHeight - pad / 2 : lineY - pad / 2, textPaint);
            }
        }
        if (axisLeft.isEnabled()) {
            drawYAxis(canvas, content.left, Paint.Align.RIGHT, -pad / 2, yLow, ySpan);
        }
        if (axisRight.isEnabled()) {
            // The right axis is labelled with the left axis's range and every set is plotted
            // against it, unlike MPAndroidChart, where each y axis has its own range and a set
            // follows its axis dependency.
            drawYAxis(canvas, content.right, Paint.Align.LEFT, pad / 2, yLow, ySpan);
        }

        if (data == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(content);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            int count = set.getEntryCount();
            path.reset();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPx(e.getX(), xLow, xSpan), py = toPy(e.getY(), yLow, ySpan);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = toPx(e.getX(), xLow, xSpan), py = toPy(e.getY(), yLow, ySpan);
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(px, py, 3 * density, paint);
                }
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(format(e.getY()), px, py - pad / 2, textPaint);
                }
            }
        }
        canvas.restore();
    }

    private void drawYAxis(Canvas canvas, float lineX, Paint.Align align, float textShift, float yLow, float ySpan) {
        canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        textPaint.setTextAlign(align);
        for (int i = 0; i <= TICKS; i++) {
            float py = content.bottom - content.height() * i / TICKS;
            canvas.drawText(format(yLow + ySpan * i / TICKS), lineX + textShift, py + textPaint.getTextSize() / 3, textPaint);
        }
    }

    private float toPx(float x, float xLow, float xSpan) {
        return content.left + (x - xLow) / xSpan * content.width();
    }

    private float toPy(float y, float yLow, float ySpan) {
        return content.bottom - (y - yLow) / ySpan * content.height();
    }

    /**
     * Keeps the visible windows inside the axis ranges, then redraws.
     */
    private void clampAndRedraw() {
        offsetX = Math.max(0f, Math.min(offsetX, 1f - 1f / zoomX));
        offsetY = Math.max(0f, Math.min(offsetY, 1f - 1f / zoomY));
        invalidate();
    }

    private static float low(AxisBase axis, float offset) {
        return axis.getAxisMinimum() + offset * span(axis);
    }

    /**
     * The axis range's length; a single value is shown over a range of 1.
     */
    private static float span(AxisBase axis) {
        float span = axis.getAxisMaximum() - axis.getAxisMinimum();
        return span > 0 ? span : 1f;
    }

    private static float ratio(float current, float previous) {
        return previous > 0 ? current / previous : 1f;
    }

    private static String format(float value) {
        return value == Math.rint(value)
                ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value);
    }
}
