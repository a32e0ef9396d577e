/*
 * Shows a station's header: source name, source icon, web links, and buttons for favourite, map
 * location and alarm. The fragment is the click listener for all three buttons. Each click passes
 * station.hashCode() to the activity through MainListener as the station key. updateControls
 * rebuilds the link list on every call and sets each button's image and caption from the station
 * and the DataManager. loadControls sets controlChecker, and until it has run, refreshes return at
 * once.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.Icons;
import it.fenreren.RealTimeWind.Constants.Technologies;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.ImageManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;

import java.util.List;

public class TitleTabFragment extends Fragment implements OnClickListener, Const, RefreshableFragment {
	
	//list of textView which will contain main station info
	private static final int TWV_SOURCE     = 0;
	private static final int TWV_SET_FAV    = 1;
	private static final int TWV_LOC        = 2;
	private static final int TWV_HTTPLINKS  = 3;
	private static final int TWV_ALARM      = 4;
	private static final int TEXTVIEWS      = 5;
	
	//The mainlistener used to interact with the mainactivity
	private MainListener mL;
	
	//The TextViews
	private TextView[] textViews;
	
	//The ImageButtons
	private ImageButton ibLocation;
	private ImageButton ibFavourite;
	private ImageButton ibAlarm;
	
	//The Links layout and text views
	private LinearLayout linkList;
	private TextView[] links;
	
	//The link icon
	private ImageView iLink;
	
	//The flag object used for the updateControls method
	private Object controlChecker;
	
	public static TitleTabFragment newInstance() {
		return new TitleTabFragment();
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mL = (MainListener)activity;
   	}

	
	
	@Override
 	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
    	View view = inflater.inflate(R.layout.station_title, container, false);
    	
    	loadControls(view);
        updateControls();
        
        return view;
	}
	
	/**
	 * Does nothing without a station. A favourite click lets the activity toggle the station and
	 * then refreshes at once, so the star and caption update. The location button is disabled by
	 * updateControls when there is no location, so its case only runs for stations with one.
	 */
	@Override
	public void onClick(View view) {
		
		Station station = mL.getDataManager().getStation();
		
		if (station==null) return;
		
		switch (view.getId()) {
		case R.id.ibFavourite:
			
			mL.favouriteStationTrigger(station.hashCode());
			
			updateControls();

			break;
			
		case R.id.ibLocation:
			
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(station.getLocationLink())));

			break;
		case R.id.ibAlarm:

			mL.launchAlarm(station.hashCode());
			
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * All three buttons share this fragment as their listener, and onClick tells them apart by
	 * view id. controlChecker is set last, after every view is bound.
	 */
	private void loadControls(View view) {
		textViews = new TextView[TEXTVIEWS];
		
		textViews[TWV_SOURCE]     = (TextView)view.findViewById(R.id.tSourceName);
		textViews[TWV_SET_FAV]    = (TextView)view.findViewById(R.id.tSetFav);
		textViews[TWV_LOC]        = (TextView)view.findViewById(R.id.tLocation);
		textViews[TWV_HTTPLINKS]  = (TextView)view.findViewById(R.id.tLinkTitle);
		textViews[TWV_ALARM]      = (TextView)view.findViewById(R.id.tAlarm);
		
		linkList                  = (LinearLayout)view.findViewById(R.id.linkList);
		
		iLink = (ImageView)view.findViewById(R.id.iLink);
		
		ibAlarm = (ImageButton)view.findViewById(R.id.ibAlarm);
		ibAlarm.setOnClickListener(this);
		
		ibFavourite = (ImageButton)view.findViewById(R.id.ibFavourite);
		ibFavourite.setOnClickListener(this);
		
		ibLocation = (ImageButton)view.findViewById(R.id.ibLocation);
		ibLocation.setOnClickListener(this);
		
		controlChecker = new Object();
	}
	
	@Override
	public void updateControls() {
		
		if (controlChecker==null) return;
				
    	if (mL.getDataManager().getStation()==null) return;

    	
    	DataManager sm = mL.getDataManager();
    	
    	Station station = sm.getStation();
    	

		textViews[TWV_SOURCE].setText(station.getSource());
		
		ImageManager im = mL.getImageManager();
		
		// The spot index is used in both Icons.iconNames and Technologies.technologies, so it must
		// be in range for both arrays.
		int index = station.getSpotIndex();

		// Icons.iconNames is indexed by spot index. A null entry falls back to the generic link drawable.
		// Otherwise the icon is loaded into ImageManager only once and reused.
		if (Icons.iconNames[index]!=null) {
			if (!im.contains(getActivity(), Icons.iconNames[index])) {
				im.addImage(getActivity(), Icons.iconNames[index]);
			}

			iLink.setImageBitmap(im.getImage(getActivity(), Icons.iconNames[index]));
		} else
			iLink.setImageBitmap(im.getImage(R.drawable.link));
		
		// For AM stations, INVISIBLE hides the link title but keeps its space, and the links below
		// are still built.
		if (Technologies.technologies[station.getSpotIndex()]==Technologies.Tech.AM) {
			textViews[TWV_HTTPLINKS].setVisibility(View.INVISIBLE);
		} else
			textViews[TWV_HTTPLINKS].setVisibility(View.VISIBLE);
		
		textViews[TWV_HTTPLINKS].setText(mL.getLabel(R.string.web_links));

		LayoutInflater vi = getActivity().getLayoutInflater();
    	
		
		// The link views are recreated on every refresh, and removeAllViews stops rows from piling
		// up across calls.
		int count = station.getLinksCount();
		
		links = new TextView[count];
		
		linkList.removeAllViews();
		
		for (int x=0; x<count; x++) {
			
           	links[x] = (TextView) vi.inflate(R.layout.custom_textview, null);
	           	
           	// LinkMovementMethod makes the anchors produced by Html.fromHtml respond to taps.
           	links[x].setMovementMethod(LinkMovementMethod.getInstance());
           	
           	linkList.addView(links[x]);
        }

           	
           	// Expects getLinks to hold at least getLinksCount entries. An empty entry shows the na
           	// label instead of HTML.
           	List<String> lStrings = station.getLinks();
        
	        for (int x=0; x<station.getLinksCount(); x++) {
	        	
		        	if (lStrings.get(x).equals("")) 
		        		links[x].setText(mL.getLabel(R.string.na));
		        	else
		           		links[x].setText(Html.fromHtml(lStrings.get(x)));
		           	
		        	links[x].setPadding(mL.getDip(10), 0, 0, mL.getDip(20));
	        	
	        }

		// Favourites are looked up by station.hashCode(), the same key onClick passes to
		// favouriteStationTrigger.
		if (sm.hasFavouriteStation(station.hashCode())) {
			
			ibFavourite.setImageResource(R.drawable.ic_tab_star_selected);
			textViews[TWV_SET_FAV].setText(mL.getLabel(R.string.station_added_as_fav));
			
		} else {
			ibFavourite.setImageResource(R.drawable.ic_tab_star_unselected);
			textViews[TWV_SET_FAV].setText(mL.getLabel(R.string.set_as_fav_title));
		}
		
		if (station.hasLocation()) {
			ibLocation.setClickable(true);
			ibLocation.setEnabled(true);
			ibLocation.setImageResource(R.drawable.ic_tab_location_selected);
			// With EMPTYINT for the label, only the value view changes: an empty string shows na
			// in light gray.
			setValue(EMPTYINT, TWV_LOC, EMPTYINT, mL.getLabel(R.string.exact_location));
			
		} else {
			ibLocation.setClickable(false);
			ibLocation.setEnabled(false);
			ibLocation.setImageResource(R.drawable.ic_tab_location_unselected);
			setValue(EMPTYINT, TWV_LOC, EMPTYINT, "");

		}
		
		
		// Without main data, both the alarm button and its caption are removed from the layout
		// with GONE.
		if (station.hasMainData()) {
			ibAlarm.setVisibility(View.VISIBLE);
			textViews[TWV_ALARM].setVisibility(View.VISIBLE);
			
			if (sm.hasAlarm(station.hashCode())) {
				
				ibAlarm.setImageResource(R.drawable.ic_tab_alarm_selected);
				setValue(EMPTYINT, TWV_ALARM, EMPTYINT, mL.getLabel(R.string.modify_alarm));
					
			} else {
				ibAlarm.setImageResource(R.drawable.ic_tab_alarm_unselected);
				setValue(EMPTYINT, TWV_ALARM, EMPTYINT, mL.getLabel(R.string.set_alarm));
			}
		} else {
			ibAlarm.setVisibility(View.GONE);
			textViews[TWV_ALARM].setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Either index may be EMPTYINT, which skips that view. An empty v_val grays the label and
	 * shows the localized na text. Any other value shows in black.
	 */
	private void setValue(int tw_lab, int tw_val, int v_lab, String v_val) {
		if (tw_lab!=EMPTYINT) {
				
			textViews[tw_lab].setText(mL.getLabel(v_lab));
			
			if (v_val.equals("")) 
				textViews[tw_lab].setTextColor(Color.LTGRAY);
			else
				textViews[tw_lab].setTextColor(Color.BLACK);

		}
		
		if (tw_val!=EMPTYINT) {
			if (v_val.equals("")) {
				textViews[tw_val].setText(mL.getLabel(R.string.na));
				textViews[tw_val].setTextColor(Color.LTGRAY);
			} else {
				textViews[tw_val].setText(v_val);
				textViews[tw_val].setTextColor(Color.BLACK);
			}	
		}

    }
	
	
	@Override
	public int getFragmentID() {
		return getID();
	}
	
	/**
	 * Static, so callers can identify this tab as 0 without an instance.
	 */
	public static int getID() {
		return 0;
	}

}
