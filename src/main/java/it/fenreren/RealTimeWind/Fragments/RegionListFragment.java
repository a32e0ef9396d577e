/*
 * Lists all regions and opens the station list for the tapped one. onActivityCreated reads the
 * forecast flag from the arguments and builds parallel arrays of region names and region hash
 * codes for the adapter. A tapped position indexes values, and that hash code and the flag are
 * passed to the host.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.fenreren.RealTimeWind.Adapters.RegionAdapter;
import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;

public class RegionListFragment extends ListFragment implements Const, RefreshableFragment {
	
	private RegionAdapter adapter;
	
	private String[] labels;
	private int[] values;
	
	private boolean forecast;
	
	private MainListener mL;
	
	
	/**
	 * Keeps the flag in the arguments Bundle, so it is still available when onActivityCreated runs
	 * after the fragment is recreated.
	 */
	public final static RegionListFragment newInstance(boolean forecast){
		RegionListFragment frag = new RegionListFragment();
		Bundle args  = new Bundle();
		args.putBoolean("FORECAST", forecast);
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mL = (MainListener) activity;
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        forecast = getArguments().getBoolean("FORECAST");

		REGION[] regions = REGION.getAll();
		labels = new String[regions.length];
		values = new int[regions.length];
	    for (int x=0; x<regions.length; x++){
	    	labels[x] = regions[x].getName();
	    	// The region's hashCode is the identifier that onListItemClick hands to
	    	// launchStationList.
	    	values[x] = regions[x].hashCode();
	    }
		adapter = new RegionAdapter(getActivity(), labels, values, mL, forecast);
        setListAdapter(adapter);
        
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflater.inflate(R.layout.list, container, false);
	}
	
	@Override
	  public void onListItemClick(ListView listView, View v, int position, long id) {
		
		mL.launchStationList(values[position], forecast);
	    
	}

	/**
	 * adapter is set only in onActivityCreated, so this must not be called before that.
	 */
	@Override
	public void updateControls() {
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public int getFragmentID() {
		return -4;
	}
		
}
