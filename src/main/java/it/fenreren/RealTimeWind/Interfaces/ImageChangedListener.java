package it.fenreren.RealTimeWind.Interfaces;

/**
 * 
 *         Interface for webcam image loading management
 */
public interface ImageChangedListener {

    /**
     * Called when image has finished loading
     */
    public void onImageChangeListener();

}
