/*
 * Stand-in for the AChartEngine chart view, which is not served here.
 * A plain empty View that holds the dataset, renderer and chart types it was made with;
 * it draws no chart. repaint only asks for a redraw.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {

	private XYMultipleSeriesDataset mDataset;
	private XYMultipleSeriesRenderer mRenderer;
	private String[] mTypes;

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String[] types) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
		mTypes = types;
	}

	public XYMultipleSeriesDataset getDataset() {
		return mDataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return mRenderer;
	}

	public String[] getChartTypes() {
		return mTypes;
	}

	public void repaint() {
		postInvalidate();
	}
}
