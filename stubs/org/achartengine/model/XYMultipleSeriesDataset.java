/*
 * Stand-in for the AChartEngine multiple series dataset, which is not served here.
 * A plain list of XYSeries.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	private List<XYSeries> mSeries = new ArrayList<XYSeries>();

	public void addSeries(XYSeries series) {
		mSeries.add(series);
	}

	public void clear() {
		mSeries.clear();
	}
}
