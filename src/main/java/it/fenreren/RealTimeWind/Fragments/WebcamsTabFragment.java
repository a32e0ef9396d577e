/*
 * Lists a station's webcam images, each row with a refresh button and a progress spinner.
 * updateControls rebuilds every row from the station's webcam count on each call, then sets each
 * row's image visibility and loading state. Every row gets its own MyClickListener that holds the
 * row index. Tapping the image opens it through the activity. Tapping refresh asks the activity to
 * process state STATE_WEBCAM plus that index.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;

public class WebcamsTabFragment extends Fragment implements Const, RefreshableFragment {
	
	private static final String TAG = "WebcamsTabFragment";

	//Webcams container
	private LinearLayout container;
	
	private LinearLayout buttonPanel;
	
	//List of webcams imageview(s)
	private ImageButton[] ibWC;
	
	//List of refresh button(s)
	private ImageButton[] ibRefreshWC;

	// List of webcams progressbar(s)
	private ProgressBar[] waitBar;
	
	private TextView textView;
	
	//Total number of webcams
	private int wcCount;
	
	//The mainlistener used to interact with the mainactivity
	private MainListener mL;
	
	//The flag object used for the updateControls method
	private Object controlChecker;
	
	public static WebcamsTabFragment newInstance() {
		return new WebcamsTabFragment();
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mL = (MainListener)activity;
   	}
	
	@Override
 	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
    	View v = inflater.inflate(R.layout.station_webcams, container, false);
    	
    	loadControls(v);
        updateControls();
        
        return v;

	}
	
	
	private void loadControls(View v) {
		
		textView = (TextView)v.findViewById(R.id.tTitle);
		
		container = (LinearLayout)v.findViewById(R.id.wcLayoutContainer);
		
		controlChecker = new Object();

	}
	
	@Override
	public void updateControls() {
		
		if (controlChecker==null) return;
		
		textView.setText(mL.getLabel(R.string.webcams));
		
    	if (mL.getDataManager().getStation()==null) return;

    	Station station = mL.getDataManager().getStation();
    	
    	LayoutInflater vi = (LayoutInflater) getActivity().getApplicationContext()
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    	// The arrays are resized to the current count on every refresh, and removeAllViews stops
    	// old rows from piling up.
    	wcCount = station.getWebcamCount();
    	
    	waitBar = new ProgressBar[wcCount];
    	ibRefreshWC   = new ImageButton[wcCount];
    	ibWC           = new ImageButton[wcCount];
    	
    	container.removeAllViews();
    	
    	for (int x=0; x<wcCount; x++) {

    		View vitem = vi.inflate(R.layout.webcam_item, null);
    			
    		// add a progress bar to the button panel
			waitBar[x] = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyle);
			// Hidden until its webcam loads
			waitBar[x].setVisibility(View.GONE);
			// The field is reassigned for each row, so after the loop it refers to the last row's
			// panel.
			buttonPanel = (LinearLayout)vitem.findViewById(R.id.buttonPanel);
			buttonPanel.addView(waitBar[x]);
				
			
			MyClickListener ml = new MyClickListener(x);
			
			ibRefreshWC[x]   = (ImageButton)vitem.findViewById(R.id.ibRefreshWC);
			ibRefreshWC[x].setOnClickListener(ml);
			ibWC[x]          = (ImageButton)vitem.findViewById(R.id.iWebcam);
			ibWC[x].setOnClickListener(ml);
			
			
        	// Inserting at index x keeps the rows in webcam order.
        	container.addView(vitem,x,new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        	
        }
    	
    	for (int x=0; x<wcCount; x++) {
    		// Rows without a webcam keep the inflated layout's defaults, and their spinners stay
    		// hidden.
    		if (station.hasWebCam(x)) {
    			Bitmap img = station.getWebcam(x);	
    	
    			if (img!=null) {

    				ibWC[x].setVisibility(View.VISIBLE);
    				// If setting the bitmap throws, the error is logged and the image is hidden
    				// rather than left half drawn.
    				try {
    					ibWC[x].setImageBitmap(img);
    				} catch (Exception e) {
    					Log.e(TAG,e.getMessage());
    					ibWC[x].setVisibility(View.INVISIBLE);
    				}
    			} else
    				ibWC[x].setVisibility(View.INVISIBLE);

    			// While the station loads, refresh is disabled on every webcam row. loadingwc maps
    			// the state back to a row: at state STATE_WEBCAM + 1 only row 1 shows a spinner,
    			// and in any state before STATE_WEBCAM every row does.
    			if (station.isLoading()) {

    				ibRefreshWC[x].setEnabled(false);
					
					// webcam states start at 3
					int loadingwc = station.getState()-STATE_WEBCAM;
					

					if (x==loadingwc || loadingwc<0) {
						waitBar[x].setVisibility(View.VISIBLE);
					}

				} else {
					ibRefreshWC[x].setEnabled(true);
					waitBar[x].setVisibility(View.GONE);
				}
    		}	
    	}
		
	}
	
	/**
	 * Created once per row, so wcIndex ties the click to that row's webcam.
	 */
	class MyClickListener implements OnClickListener {

		private int wcIndex;
		
		public MyClickListener(int index) {
			this.wcIndex = index;
		}
		
		@Override
		public void onClick(View view) {
			
			switch (view.getId()) {
			case R.id.iWebcam:
				mL.launchImage(wcIndex);
				
				break;
			case R.id.ibRefreshWC:
				// The inverse of the loadingwc mapping in updateControls: row 2 requests state
				// STATE_WEBCAM + 2.
				mL.processSingleState(STATE_WEBCAM+wcIndex);
				break;
			default:
				break;
			}
		}
		
	}

	@Override
	public int getFragmentID() {
		return getID();
	}
	
	/**
	 * Static, so callers can identify this tab as 6 without an instance.
	 */
	public static int getID() {
		return 6;
	}

}
