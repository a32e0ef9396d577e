/*
 * Stand-in for the AChartEngine line chart, which is not served here.
 * Only the TYPE name used with ChartFactory.getCombinedXYChartView; nothing is drawn.
 */
package org.achartengine.chart;

public class LineChart {

	public static final String TYPE = "Line";

	private LineChart() {
	}
}
