package it.fenreren.RealTimeWind.Interfaces;

import it.fenreren.RealTimeWind.Stations.Station;

/**
 * 
 *	Interface for management of notification about stations changed state
 */
public interface StationStateChangedListener {

    /**
     * Called when a station's state has changed
     */
	void onStationStateChangeListener(Station station);

}
