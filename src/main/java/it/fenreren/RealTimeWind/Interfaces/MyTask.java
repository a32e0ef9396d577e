package it.fenreren.RealTimeWind.Interfaces;

import android.os.AsyncTask;

/**
 * 
 *	AsyncTask methods redefinition
 */
public interface MyTask {

    /**
     * Runnable launcher
     */
    void launch(String url);

    /**
     * Returns current task status
     */
    AsyncTask.Status getStatus();

    /**
     * Cancel current task
     */
	boolean cancel(boolean mayInterruptIfRunning);

}
