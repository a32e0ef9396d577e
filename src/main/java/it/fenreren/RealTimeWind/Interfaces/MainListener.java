/*
 * Declares the callbacks a main screen offers to the rest of the app: refreshing controls, showing
 * dialogs, opening station, region, image, alarm and other screens, and handing out shared
 * managers and localized labels. Because it extends ImageChangedListener, every implementer also
 * receives image-loaded notifications.
 */
package it.fenreren.RealTimeWind.Interfaces;

import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.ImageManager;
import it.fenreren.RealTimeWind.LanguageManager;

public interface MainListener extends ImageChangedListener {

    public void updateControls();

    public void showDialog(String title, String msg);

    public void launchStationList(int region, boolean forecast);

    public void launchRegionList(boolean forecast);

    public void launchImage(final int position);

    public void launchAlarm(final int id);

    public void launchStation();

    public void launchLamma();

    public void processSingleState(int state);

    public void favouriteStationTrigger(int stationID);

    public int getDip(int dp);

    public LanguageManager getLanguageManager();

    public DataManager getDataManager();

    public ImageManager getImageManager();

    public String getLabel(String resName);

    public String getLabel(int id);

    public String getLabel(int id, int quantity);

    public boolean isNetworkAvailable();

    /**
     * Redeclared from ImageChangedListener with the same signature, so it adds no new obligation
     * for implementers.
     */
    @Override
    public void onImageChangeListener();

}
