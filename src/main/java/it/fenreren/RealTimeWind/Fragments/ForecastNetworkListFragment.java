/*
 * Shows a fixed list of two forecast networks and, on a tap, asks the host activity to open that
 * network's screen. The labels are set in onActivityCreated, and the click positions in
 * onListItemClick follow their order.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.fenreren.RealTimeWind.Adapters.ForecastNetworkAdapter;
import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;

/*
 * Lista di network forecast
 */
public class ForecastNetworkListFragment extends ListFragment implements Const,RefreshableFragment
{
	private MainListener mL;
	private ForecastNetworkAdapter adapter;
	private String[] labels;
	
    public static final ForecastNetworkListFragment newInstance() 
    {
    	return new ForecastNetworkListFragment();
    }
    
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		mL = (MainListener) activity;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// Order matters: position 0 opens the region list and position 1 the second network's
		// screen in onListItemClick.
		labels = new String[] { "Aeronautica Militare","Consorzio LaMMA" };
		adapter = new ForecastNetworkAdapter(getActivity(), labels, mL);
		setListAdapter(adapter);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.list, container,false);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		switch (position) 
		{
			case 0:
				//Aeronautica militare
				mL.launchRegionList(true);
				break;
			case 1:
				//Lamma
				mL.launchLamma();
				break;
			// Taps beyond the two known positions do nothing.
			default:
				break;
		}
	}
	
	@Override
	public void updateControls()
	{
		// Relies on onActivityCreated having already created the adapter.
		adapter.notifyDataSetChanged();
	}

	@Override
	public int getFragmentID() 
	{
		return -6;
	}

}
