/*
 * Caches bitmaps in an LRU cache with integer keys: drawable resource IDs for bundled images, and
 * the path's hashCode for images loaded from a path. If recoverImage finds a path already cached,
 * it notifies the listener at once; otherwise it launches an ImageLoadingTask, which is kept in
 * the shared DataManager.mTask. backgroundTaskDone caches a non-null result and notifies the
 * listener. The listener must be set before either of these runs.
 */
package it.fenreren.RealTimeWind;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;

import it.fenreren.RealTimeWind.Interfaces.ImageChangedListener;
import it.fenreren.RealTimeWind.Interfaces.ImageLoader;
import it.fenreren.RealTimeWind.Tasks.ImageLoadingTask;

public class ImageManager implements ImageLoader {

	private LruCache<Integer, Bitmap> mImages;
	private ImageChangedListener mImageChangedListener;

	public ImageManager() {
		// sizeOf counts kilobytes, so the limit is Main.MAX_MEMORY divided by 1.3 in those units;
		// for example, a bitmap of 1000 rows at 4000 bytes per row counts as 3906.
		final int cacheSize = (int) (Main.MAX_MEMORY / 1.3f);
		mImages = new LruCache<Integer, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(Integer key, Bitmap bitmap) {
				return (int) ((bitmap.getRowBytes() * bitmap.getHeight()) / 1024);
			}
		};
	}

	public void addImage(Integer imageID, Bitmap image) {
		mImages.put(imageID, image);
	}

	public void addImage(Context context, Integer imageID) {
		Bitmap image = BitmapFactory.decodeResource(context.getResources(), imageID);
		addImage(imageID, image);
	}

	public void addImage(Context context, String imageName) {
		int imageID = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
		addImage(context, imageID);
	}

	public void removeImage(Integer imageID) {
		mImages.remove(imageID);
	}

	/**
	 * LruCache.get also marks the entry as recently used.
	 */
	public boolean contains(Integer imageID) {
		return (mImages.get(imageID) != null);
	}

	public boolean contains(Context context, String imageName) {
		return contains(getImageKey(context, imageName));
	}

	public Bitmap getImage(Integer imageID) {
		return mImages.get(imageID);
	}

	public Bitmap getImage(Context context, String imageName) {
		return getImage(getImageKey(context, imageName));
	}

	/**
	 * Resolves a drawable name to its resource ID in this package; getIdentifier returns 0 when no
	 * drawable matches.
	 */
	public int getImageKey(Context context, String imageName) {
		return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
	}

	@Override
	public void recoverImage(String imagePath) {
		int imageID = imagePath.hashCode();
		if (mImages.get(imageID) == null) {
			DataManager.mTask = new ImageLoadingTask(this);
			DataManager.mTask.launch(imagePath);
		} else {
			mImageChangedListener.onImageChangeListener();
		}
	}

	public boolean isLoading() {
		// True while a task is stored in the static field and has not reached FINISHED, whichever
		// instance stored it.
		return (DataManager.mTask != null && DataManager.mTask.getStatus() != AsyncTask.Status.FINISHED);
	}

	public void setOnImageChangedListener(ImageChangedListener eventListener) {
		mImageChangedListener = eventListener;
	}

	@Override
	public void backgroundTaskDone(String imagePath, Bitmap image) {
		if (image != null) {
			mImages.put(imagePath.hashCode(), image);
		}
		mImageChangedListener.onImageChangeListener();
	}

}
