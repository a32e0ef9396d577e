/*
 * Lists the stations of one region and opens the tapped station. newInstance stores the region
 * hash code and forecast flag, and onActivityCreated chooses either the forecast stations or all
 * stations for that region. Each station is named through its spot index, and a tap sets the
 * DataManager's station before asking the host to show it, so launchStation sees the new station.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Adapters.StationAdapter;
import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.SpotNames;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;

public class StationListFragment extends ListFragment implements Const, RefreshableFragment {

	private static final String REGION_HASHCODE = "REGION_HASHCODE";
	
	private String[] labels;
	private int[] values;
	
	
	private TextView mEmpty;
	
	private MainListener mL;
	
	/**
	 * regionHashCode is the value RegionListFragment takes from each region's hashCode.
	 */
	public final static StationListFragment newInstance(int regionHashCode, boolean forecast){
		StationListFragment f = new StationListFragment();
		final Bundle bdl = new Bundle(1);
		bdl.putInt(REGION_HASHCODE, regionHashCode);
		bdl.putBoolean("FORECAST", forecast);
        f.setArguments(bdl);
        return f;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mL = (MainListener) activity;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       
        
        int regionHashCode = this.getArguments().getInt(REGION_HASHCODE);
        boolean forecast = getArguments().getBoolean("FORECAST");
        
        // Zero, which is also what getInt returns when the key is absent, sets no adapter, so the
        // list shows its empty text.
        if (regionHashCode != 0){
        
	        if (forecast)
				values = Station.getForecastStations(regionHashCode);
			else
				values = Station.getStations(regionHashCode);
			
			labels = new String[values.length];
		    for (int x=0; x<values.length; x++){
		    	
		    	// A station whose spot index is EMPTYINT keeps a null label in that entry.
		    	int index = Station.getSpotIndex(values[x]);
		    	
		    	if (index!=EMPTYINT)
		    		labels[x] = SpotNames.spotNames[index];
		    	
		    }
	
			// labels and values stay parallel, and onListItemClick relies on that to map a
			// position to a station id.
			StationAdapter adapter = new StationAdapter(getActivity(), labels, values, mL);
	        setListAdapter(adapter);
	        
        }
 
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.list, container, false);
		
		// android.R.id.empty is the view ListFragment shows when the list has no adapter or no
		// rows.
		mEmpty = ((TextView)v.findViewById(android.R.id.empty)); 
		updateControls();
		
		return v;
	}
	
	@Override
	  public void onListItemClick(ListView listView, View v, int position, long id) {
		
		// The station is stored in the shared DataManager first, so the fragments launched next
		// read it from there.
		mL.getDataManager().setStation(values[position]);
		mL.launchStation();
	  
	}

	@Override
	public void updateControls() {
		// mEmpty is null until onCreateView, so an early refresh is ignored.
		if (mEmpty!=null)
			mEmpty.setText(mL.getLabel(R.string.empty_station_list));
	}

	@Override
	public int getFragmentID() {
		return -5;
	}

	
	
}
