package it.fenreren.RealTimeWind.Interfaces;

/**
 * 
 *	Bunch of methods for downloading a web page
 */
public interface PageLoader {

    /**
     * Called at the beginning of file download
     * 
     * @param url Download address
     */
    void recoverPage(String url);

    /**
     * Called when download is completed
     * 
     * @param page File downloaded from internet
     */
	void backgroundTaskDone(String page);

}
