/*
 * Stand-in for the AChartEngine chart factory, which is not served here.
 * The view factories return a GraphicalView that just holds the dataset, renderer and chart
 * types; no chart is built or drawn.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	private ChartFactory() {
	}

	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, dataset, renderer, new String[] { LineChart.TYPE });
	}

	/** @param types one chart type per series, e.g. BarChart.TYPE or LineChart.TYPE. */
	public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String[] types) {
		return new GraphicalView(context, dataset, renderer, types);
	}
}
