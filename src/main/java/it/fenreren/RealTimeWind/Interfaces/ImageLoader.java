package it.fenreren.RealTimeWind.Interfaces;

import android.graphics.Bitmap;

/**
 * 
 *         Interface to define callback methods for images download
 */
public interface ImageLoader {

    /**
     * Called before starting image download
     */
    void recoverImage(String url);

    /**
     * Called after completing image download
     */
	void backgroundTaskDone(String imgTag, Bitmap image);

}
