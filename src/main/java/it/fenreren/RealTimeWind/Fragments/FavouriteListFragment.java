/*
 * Lists the user's favourite stations; tapping one opens it, and a long-press menu removes it from
 * the favourites. onActivityCreated pulls the saved station values from the DataManager, turns
 * each into a spot name through Station.getSpotIndex, and hands both lists to a FavouriteAdapter
 * so labels and values share positions. The long-pressed position is kept in selectedIndex between
 * building the menu and handling its item.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import it.fenreren.RealTimeWind.Adapters.FavouriteAdapter;
import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.SpotNames;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista delle stazioni salvate
 */
public class FavouriteListFragment extends ListFragment implements Const,RefreshableFragment
{
	
	private MainListener mL;
	private int selectedIndex;
	private TextView empty;
	private FavouriteAdapter adapter;
	
	public static final FavouriteListFragment newInstance() 
	{
		return new FavouriteListFragment();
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
		List<Integer> values = mL.getDataManager().getFavouriteStations();
		List<String> labels = new ArrayList<String>(values.size());
		for (int x = 0; x<values.size();x++)
		{
			// EMPTYINT means no known spot; an empty label keeps both lists aligned.
			int index = Station.getSpotIndex(values.get(x));
			if (index != EMPTYINT)
				labels.add(SpotNames.spotNames[index]);
			else
				labels.add("");
		}
		adapter = new FavouriteAdapter(getActivity(), labels, values, mL);
		setListAdapter(adapter);
		// Enables the long-press menu built in onCreateContextMenu.
		registerForContextMenu(getListView());
	}
	
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.list, container,false);
		empty = (TextView) v.findViewById(android.R.id.empty);
		// The adapter is still null here because onActivityCreated runs later.
		updateControls();
	    return v;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) 
	{
	    // Only list rows supply menu info; without it no menu items are added.
	    if (menuInfo != null)
	    {
	    	AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
	    	selectedIndex = info.position;
		    menu.setHeaderTitle(adapter.getItem(info.position));
		    menu.add(0, 0, 0, mL.getLabel(R.string.remove_from_favs));
		    super.onCreateContextMenu(menu, v, menuInfo);
		}
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) 
	{
		boolean ok = true;
		DataManager sm = mL.getDataManager();
		switch (item.getItemId()) 
		{
			case 0:
				// Deletes the stored favourite first, using the value at the remembered position,
				// before the row is removed from the adapter.
				sm.removeFavouriteStation(adapter.getValue(selectedIndex));
				mL.updateControls();
				adapter.remove(adapter.getItem(selectedIndex));
				Toast.makeText(getActivity(), mL.getLabel(R.string.station_deleted), Toast.LENGTH_LONG).show();
				break;
			default:
				ok = super.onContextItemSelected(item);
	     }
	     return ok;
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		mL.getDataManager().setStation(adapter.getValue(position));
		mL.launchStation();
	}

	@Override
	public void updateControls()
	{
		// Each field is skipped while still null, so this can be called before the view or the
		// adapter has been created.
		if (empty != null)
			empty.setText(mL.getLabel(R.string.empty_listview));
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	@Override
	public int getFragmentID() {
		return -2;
	}

	
}
