/*
 * Stand-in for the AChartEngine bar chart, which is not served here.
 * Only the TYPE name used with ChartFactory.getCombinedXYChartView; nothing is drawn.
 */
package org.achartengine.chart;

public class BarChart {

	public static final String TYPE = "Bar";

	private BarChart() {
	}
}
