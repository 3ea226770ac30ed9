// Stand-in for KChartView (com.github.fujianlian.klinechart), which no registry here serves: only the members this app calls.
package com.github.fujianlian.klinechart;

/**
 * One candle: its time label, prices and volume.
 */
public class KLineEntity {
    public String Date;
    public float Open;
    public float High;
    public float Low;
    public float Close;
    public float Volume;
}
