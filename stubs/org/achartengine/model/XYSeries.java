/*
 * Stand-in for the AChartEngine XY series, which is not served here.
 * Keeps its title, scale number and points in insertion order; the min/max getters return the
 * real bounds of the points (Double.MAX_VALUE / -Double.MAX_VALUE while the series is empty).
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	private String mTitle;
	private int mScaleNumber;
	private List<Double> mX = new ArrayList<Double>();
	private List<Double> mY = new ArrayList<Double>();
	private double mMinX = Double.MAX_VALUE;
	private double mMaxX = -Double.MAX_VALUE;
	private double mMinY = Double.MAX_VALUE;
	private double mMaxY = -Double.MAX_VALUE;

	public XYSeries(String title) {
		this(title, 0);
	}

	public XYSeries(String title, int scaleNumber) {
		mTitle = title;
		mScaleNumber = scaleNumber;
	}

	public String getTitle() {
		return mTitle;
	}

	public int getScaleNumber() {
		return mScaleNumber;
	}

	public void add(double x, double y) {
		mX.add(x);
		mY.add(y);
		mMinX = Math.min(mMinX, x);
		mMaxX = Math.max(mMaxX, x);
		mMinY = Math.min(mMinY, y);
		mMaxY = Math.max(mMaxY, y);
	}

	public int getItemCount() {
		return mX.size();
	}

	public double getX(int index) {
		return mX.get(index);
	}

	public double getY(int index) {
		return mY.get(index);
	}

	public double getMinX() {
		return mMinX;
	}

	public double getMaxX() {
		return mMaxX;
	}

	public double getMinY() {
		return mMinY;
	}

	public double getMaxY() {
		return mMaxY;
	}
}
