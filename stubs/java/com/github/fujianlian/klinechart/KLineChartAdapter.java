// Stand-in for KChartView (com.github.fujianlian.klinechart), which no registry here serves: only the members this app calls.
package com.github.fujianlian.klinechart;

import java.util.ArrayList;
import java.util.List;

/**
 * The candles a KLineChartView shows, oldest first.
 */
public class KLineChartAdapter {

    private final List<KLineEntity> data = new ArrayList<>();
    private KLineChartView view;

    /** Appends candles after the ones already held. */
    public void addFooterData(List<KLineEntity> entities) {
        if (entities != null) {
            data.addAll(entities);
        }
    }

    /** Drops every candle held and redraws the chart. */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    /** Redraws the chart this adapter is set on. */
    public void notifyDataSetChanged() {
        if (view != null) {
            view.postInvalidate();
        }
    }

    public int getCount() {
        return data.size();
    }

    public KLineEntity getItem(int position) {
        return data.get(position);
    }

    void attach(KLineChartView chart) {
        view = chart;
    }
}
