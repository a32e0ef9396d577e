/*
 * Stand-in for the AChartEngine chart view, which is not served here.
 * A plain empty View: it draws no chart; repaint only asks for a redraw.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

public class GraphicalView extends View {

	public GraphicalView(Context context) {
		super(context);
	}

	public void repaint() {
		postInvalidate();
	}
}
