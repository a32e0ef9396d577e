/*
 * Stand-in for the AChartEngine multiple series renderer, which is not served here.
 * Keeps the Y label count, which the app reads back; every other setting only styles the drawing
 * and is not kept. Nothing is drawn.
 */
package org.achartengine.renderer;

import android.graphics.Paint.Align;

public class XYMultipleSeriesRenderer {

	private int mYLabels = 5;

	public XYMultipleSeriesRenderer() {
	}

	/**
	 * The scale count is ignored here, whereas AChartEngine uses it to size its per-scale axis
	 * settings.
	 */
	public XYMultipleSeriesRenderer(int scaleNumber) {
	}

	public int getYLabels() {
		return mYLabels;
	}

	public void setYLabels(int yLabels) {
		mYLabels = yLabels;
	}

	/**
	 * AChartEngine keeps the series renderers, labels, titles, axis bounds and styling set through
	 * these methods; in this stub they store nothing.
	 */
	public void addSeriesRenderer(XYSeriesRenderer renderer) {}
	public void addSeriesRenderer(int index, XYSeriesRenderer renderer) {}
	public void removeAllRenderers() {}
	public void addXTextLabel(double x, String text) {}
	public void clearXTextLabels() {}
	public void setXTitle(String title) {}
	public void setYTitle(String title) {}
	public void setYTitle(String title, int scale) {}
	public void setXAxisMin(double min) {}
	public void setXAxisMax(double max) {}
	public void setYAxisMin(double min) {}
	public void setYAxisMin(double min, int scale) {}
	public void setYAxisMax(double max) {}
	public void setYAxisMax(double max, int scale) {}
	public void setXLabels(int xLabels) {}
	public void setMargins(int[] margins) {}
	public void setAxisTitleTextSize(float size) {}
	public void setChartTitleTextSize(float size) {}
	public void setLabelsTextSize(float size) {}
	public void setLegendTextSize(float size) {}
	public void setLegendHeight(int height) {}
	public void setXLabelsPadding(float padding) {}
	public void setXLabelsAngle(float angle) {}
	public void setXLabelsAlign(Align align) {}
	public void setYLabelsAlign(Align align) {}
	public void setYLabelsAlign(Align align, int scale) {}
	public void setYAxisAlign(Align align, int scale) {}
	public void setYLabelsPadding(float padding) {}
	public void setYLabelsVerticalPadding(float padding) {}
	public void setPanEnabled(boolean enabledX, boolean enabledY) {}
	public void setShowGrid(boolean showGrid) {}
	public void setInScroll(boolean inScroll) {}
	public void setShowLegend(boolean showLegend) {}
	public void setApplyBackgroundColor(boolean apply) {}
	public void setBackgroundColor(int color) {}
	public void setMarginsColor(int color) {}
	public void setGridColor(int color) {}
	public void setLabelsColor(int color) {}
	public void setXLabelsColor(int color) {}
	public void setYLabelsColor(int scale, int color) {}
	public void setAxesColor(int color) {}
}
