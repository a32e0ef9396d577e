package it.fenreren.RealTimeWind.Interfaces;

import java.util.List;

/**
 * 
 *	File download CallBack Listeners
 */
public interface LinesLoader {

    /**
     * Called before starting download
     * 
     * @param url Download address
     */
    void recoverLines(String url);

    /**
     * Called when download is completed
     * 
     * @param lines String-list in downloaded page
     */
	void backgroundTaskDone(List<String> lines);

}
