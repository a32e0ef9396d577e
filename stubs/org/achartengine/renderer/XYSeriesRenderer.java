/*
 * Stand-in for the AChartEngine series renderer, which is not served here.
 * Only keeps the values the app sets (colour, line width, value display); draws nothing.
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class XYSeriesRenderer {

	private int mColor = Color.BLUE;
	private float mLineWidth = 1;
	private boolean mDisplayChartValues = false;

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public boolean isDisplayChartValues() {
		return mDisplayChartValues;
	}

	public void setDisplayChartValues(boolean display) {
		mDisplayChartValues = display;
	}
}
