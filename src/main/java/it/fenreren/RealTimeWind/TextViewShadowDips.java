/*
 * A TextView that takes its shadow radius, offsets and colour from custom XML attributes. The
 * sizes can be written in dip, and getDimension converts them to pixels.
 */
package it.fenreren.RealTimeWind;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewShadowDips extends TextView {
	public TextViewShadowDips(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TextViewShadowDips);
		float shadowRadius  = attributes.getDimension(R.styleable.TextViewShadowDips_shadow1Radius, 0);
		float shadowDx      = attributes.getDimension(R.styleable.TextViewShadowDips_shadow2Dx, 0);
		float shadowDy      = attributes.getDimension(R.styleable.TextViewShadowDips_shadow3Dy, 0);
		int   shadowColor   = attributes.getColor(R.styleable.TextViewShadowDips_shadow4Color, 0);		
		// A colour of 0, which is the default when the attribute is absent, clears any shadow
		// instead of drawing one.
		if (shadowColor!=0) {
			this.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		}
		else {
			this.getPaint().clearShadowLayer();
		}
		attributes.recycle();
	}
}
