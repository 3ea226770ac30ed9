// Stand-in for KChartView (com.github.fujianlian.klinechart), which no registry here serves: only the members this app calls.
package com.github.fujianlian.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.fujianlian.klinechart.draw.Status;
import com.github.fujianlian.klinechart.formatter.DateFormatter;

/**
 * A plain price chart: a grid, and the adapter's candles as a line of closing prices scaled between
 * their lowest low and highest high; "Loading..." from justShowLoading until refreshEnd. The
 * date format, indicator and child chart choices are taken but change nothing.
 */
public class KLineChartView extends View {

    private KLineChartAdapter adapter;
    private int gridRows = 4;
    private int gridColumns = 4;
    private boolean loading;
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        gridPaint.setColor(Color.parseColor("#2A3A55"));
        gridPaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#03AD90"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        textPaint.setColor(Color.parseColor("#6D87A8"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(KLineChartAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        invalidate();
    }

    public void setDateTimeFormatter(DateFormatter formatter) {
    }

    public void setGridRows(int rows) {
        this.gridRows = rows;
        invalidate();
    }

    public void setGridColumns(int columns) {
        this.gridColumns = columns;
        invalidate();
    }

    public void justShowLoading() {
        loading = true;
        invalidate();
    }

    public void refreshEnd() {
        loading = false;
        invalidate();
    }

    /** true: the time-share view (a line); false: candles (drawn as a line here too). */
    public void setMainDrawLine(boolean isLine) {
    }

    public void changeMainDrawType(Status status) {
    }

    public void setChildDraw(int position) {
    }

    public void hideChildDraw() {
    }

    /** No candle is ever selected on this chart, so there is nothing to hide. */
    public void hideSelectData() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i <= gridRows && gridRows > 0; i++) {
            float y = h * i / (float) gridRows;
            canvas.drawLine(0, y, w, y, gridPaint);
        }
        for (int i = 0; i <= gridColumns && gridColumns > 0; i++) {
            float x = w * i / (float) gridColumns;
            canvas.drawLine(x, 0, x, h, gridPaint);
        }
        if (loading) {
            canvas.drawText("Loading...", w / 2f, h / 2f, textPaint);
            return;
        }
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            KLineEntity e = adapter.getItem(i);
            min = Math.min(min, Math.min(e.Low, e.Close));
            max = Math.max(max, Math.max(e.High, e.Close));
        }
        float range = max - min > 0 ? max - min : 1;
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float x = count == 1 ? w / 2f : w * i / (float) (count - 1);
            float y = h - (adapter.getItem(i).Close - min) / range * h;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
