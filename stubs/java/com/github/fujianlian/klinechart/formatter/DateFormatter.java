// Stand-in for KChartView (com.github.fujianlian.klinechart), which no registry here serves: only the members this app calls.
package com.github.fujianlian.klinechart.formatter;

/**
 * Marks a chart as showing dates; the stand-in chart draws no time axis.
 */
public class DateFormatter {
}
