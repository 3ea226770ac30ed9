// Stand-in for KChartView (com.github.fujianlian.klinechart), which no registry here serves: only the members this app calls.
package com.github.fujianlian.klinechart.draw;

/**
 * Indicator drawn over the main chart.
 */
public enum Status {
    NONE, MA, BOLL
}
