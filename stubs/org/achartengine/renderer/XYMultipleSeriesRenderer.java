/*
 * Stand-in for the AChartEngine multiple series renderer, which is not served here.
 * Keeps the series renderers, titles, axis ranges, label counts, X text labels and margins the
 * app sets, and returns them from the getters; setters that would only style the drawing
 * (text sizes, colours, paddings, alignment, grid, legend, pan) keep nothing. Nothing is drawn.
 */
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	private List<XYSeriesRenderer> mRenderers = new ArrayList<XYSeriesRenderer>();
	private Map<Double, String> mXTextLabels = new TreeMap<Double, String>();
	private String mXTitle = "";
	private String[] mYTitle;
	private double mMinX = Double.MAX_VALUE;
	private double mMaxX = -Double.MAX_VALUE;
	private double[] mMinY;
	private double[] mMaxY;
	private int mXLabels = 5;
	private int mYLabels = 5;
	private int[] mMargins = new int[] { 20, 30, 10, 20 };
	private int mScalesCount;

	public XYMultipleSeriesRenderer() {
		this(1);
	}

	public XYMultipleSeriesRenderer(int scaleNumber) {
		mScalesCount = scaleNumber;
		mYTitle = new String[scaleNumber];
		mMinY = new double[scaleNumber];
		mMaxY = new double[scaleNumber];
		for (int i = 0; i < scaleNumber; i++) {
			mYTitle[i] = "";
			mMinY[i] = Double.MAX_VALUE;
			mMaxY[i] = -Double.MAX_VALUE;
		}
	}

	public int getScalesCount() {
		return mScalesCount;
	}

	// series renderers

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public void addSeriesRenderer(int index, XYSeriesRenderer renderer) {
		mRenderers.add(index, renderer);
	}

	public void removeAllRenderers() {
		mRenderers.clear();
	}

	public int getSeriesRendererCount() {
		return mRenderers.size();
	}

	public XYSeriesRenderer getSeriesRendererAt(int index) {
		return mRenderers.get(index);
	}

	// X text labels

	public void addXTextLabel(double x, String text) {
		mXTextLabels.put(x, text);
	}

	public String getXTextLabel(double x) {
		return mXTextLabels.get(x);
	}

	/** @return the X positions of the text labels, in ascending order. */
	public Double[] getXTextLabelLocations() {
		return mXTextLabels.keySet().toArray(new Double[0]);
	}

	public void clearXTextLabels() {
		mXTextLabels.clear();
	}

	// titles

	public String getXTitle() {
		return mXTitle;
	}

	public void setXTitle(String title) {
		mXTitle = title;
	}

	public String getYTitle() {
		return getYTitle(0);
	}

	public String getYTitle(int scale) {
		return mYTitle[scale];
	}

	public void setYTitle(String title) {
		setYTitle(title, 0);
	}

	public void setYTitle(String title, int scale) {
		mYTitle[scale] = title;
	}

	// axis ranges

	public double getXAxisMin() {
		return mMinX;
	}

	public void setXAxisMin(double min) {
		mMinX = min;
	}

	public double getXAxisMax() {
		return mMaxX;
	}

	public void setXAxisMax(double max) {
		mMaxX = max;
	}

	public double getYAxisMin() {
		return getYAxisMin(0);
	}

	public double getYAxisMin(int scale) {
		return mMinY[scale];
	}

	public void setYAxisMin(double min) {
		setYAxisMin(min, 0);
	}

	public void setYAxisMin(double min, int scale) {
		mMinY[scale] = min;
	}

	public double getYAxisMax() {
		return getYAxisMax(0);
	}

	public double getYAxisMax(int scale) {
		return mMaxY[scale];
	}

	public void setYAxisMax(double max) {
		setYAxisMax(max, 0);
	}

	public void setYAxisMax(double max, int scale) {
		mMaxY[scale] = max;
	}

	// label counts and margins

	public int getXLabels() {
		return mXLabels;
	}

	public void setXLabels(int xLabels) {
		mXLabels = xLabels;
	}

	public int getYLabels() {
		return mYLabels;
	}

	public void setYLabels(int yLabels) {
		mYLabels = yLabels;
	}

	/** @return the margins: top, left, bottom, right. */
	public int[] getMargins() {
		return mMargins;
	}

	public void setMargins(int[] margins) {
		mMargins = margins;
	}

	// styling only: nothing is kept

	public void setAxisTitleTextSize(float size) {
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setLegendHeight(int height) {
	}

	public void setXLabelsPadding(float padding) {
	}

	public void setXLabelsAngle(float angle) {
	}

	public void setXLabelsAlign(Align align) {
	}

	public void setYLabelsAlign(Align align) {
	}

	public void setYLabelsAlign(Align align, int scale) {
	}

	public void setYAxisAlign(Align align, int scale) {
	}

	public void setYLabelsPadding(float padding) {
	}

	public void setYLabelsVerticalPadding(float padding) {
	}

	public void setPanEnabled(boolean enabledX, boolean enabledY) {
	}

	public void setShowGrid(boolean showGrid) {
	}

	public void setInScroll(boolean inScroll) {
	}

	public void setShowLegend(boolean showLegend) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setMarginsColor(int color) {
	}

	public void setGridColor(int color) {
	}

	public void setLabelsColor(int color) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int scale, int color) {
	}

	public void setAxesColor(int color) {
	}
}
