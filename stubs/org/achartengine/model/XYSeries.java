/*
 * Stand-in for the AChartEngine XY series, which is not served here.
 * Keeps the real bounds of its points (Double.MAX_VALUE / -Double.MAX_VALUE while empty).
 */
package org.achartengine.model;

public class XYSeries {

	private double mMinY = Double.MAX_VALUE;
	private double mMaxY = -Double.MAX_VALUE;

	public XYSeries(String title) {
	}

	public XYSeries(String title, int scaleNumber) {
	}

	public void add(double x, double y) {
		mMinY = Math.min(mMinY, y);
		mMaxY = Math.max(mMaxY, y);
	}

	public double getMinY() {
		return mMinY;
	}

	public double getMaxY() {
		return mMaxY;
	}
}
