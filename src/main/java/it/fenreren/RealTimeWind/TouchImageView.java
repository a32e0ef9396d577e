package it.fenreren.RealTimeWind;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView fitted to its bounds that the user pinches to zoom (1x to 5x) and drags while
 * zoomed. A new bitmap of the same size keeps the zoom, so webcam loops and map frames can be
 * compared in place; any other bitmap starts fitted again.
 */
public class TouchImageView extends ImageView {
	private static final float MAX_SCALE = 5f;

	private Matrix mZoom = new Matrix();
	private float mScale = 1f;
	private float mLastX, mLastY;
	private ScaleGestureDetector mScaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = Math.max(1f / mScale, Math.min(MAX_SCALE / mScale, detector.getScaleFactor()));
				mScale *= factor;
				mZoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				if (mScale <= 1f) mZoom.reset();
				applyMatrix();
				return true;
			}
		});
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		Drawable old = getDrawable();
		if (bm == null || old == null || old.getIntrinsicWidth() != bm.getWidth() || old.getIntrinsicHeight() != bm.getHeight()) {
			mZoom.reset();
			mScale = 1f;
		}
		super.setImageBitmap(bm);
		applyMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		applyMatrix();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// Dragging moves the image only while it is zoomed and no pinch is running.
				if (mScale > 1f && !mScaleDetector.isInProgress()) {
					mZoom.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
					applyMatrix();
				}
				break;
			default:
				break;
		}
		mLastX = event.getX();
		mLastY = event.getY();
		return true;
	}

	/**
	 * The image is fitted to the centre of the view, then the user's zoom goes on top. The zoomed
	 * image is kept over the view: no gap opens on a side where it is larger than the view.
	 */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || getHeight() == 0) return;

		RectF image = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF view = new RectF(0, 0, getWidth(), getHeight());
		Matrix m = new Matrix();
		m.setRectToRect(image, view, Matrix.ScaleToFit.CENTER);
		m.postConcat(mZoom);

		m.mapRect(image);
		float dx = 0, dy = 0;
		if (image.width() > view.width()) dx = image.left > 0 ? -image.left : Math.max(0, view.right - image.right);
		if (image.height() > view.height()) dy = image.top > 0 ? -image.top : Math.max(0, view.bottom - image.bottom);
		mZoom.postTranslate(dx, dy);
		m.postTranslate(dx, dy);
		setImageMatrix(m);
	}
}
