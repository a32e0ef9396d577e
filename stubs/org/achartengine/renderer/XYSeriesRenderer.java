/*
 * Stand-in for the AChartEngine series renderer, which is not served here. Draws nothing.
 */
package org.achartengine.renderer;

public class XYSeriesRenderer {

	public void setColor(int color) {
	}

	public void setLineWidth(float lineWidth) {
	}

	public void setDisplayChartValues(boolean display) {
	}
}
