/*
 * Shows the selected station's forecast as a table. After loadControls has set controlChecker,
 * updateControls reads the station's parallel forecast lists and rebuilds tableGrid. The table
 * gets a header row carrying the unit labels, then one row per forecast time with alternating
 * backgrounds. addRow inflates a row and appends it to tableGrid, so the grid is emptied before
 * each rebuild to avoid duplicate rows.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

import java.text.DecimalFormat;
import java.util.List;

public class PrevisionTabFragment extends Fragment implements Const, RefreshableFragment {
	
	/**
	 * Set in onAttach from the host activity; labels, units, dip sizes and the DataManager all
	 * come through it.
	 */
	private MainListener mL;
		
	private TableLayout tableGrid;
	

	private TextView[] textViews;

	
	private static final int TW_TIME_LAB = 0;
	private static final int TW_DIR_LAB = 1;
	private static final int TW_POW_LAB = 2;
	private static final int TW_TITLE = 3;
	private static final int TEXTVIEWS = 4;
	
	/**
	 * Non-null only once loadControls has run, so refreshes that arrive before the view exists are
	 * ignored.
	 */
	private Object controlChecker;
	
	public static PrevisionTabFragment newInstance() {
		return new PrevisionTabFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mL = (MainListener) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.station_prev, container, false);
		loadControls(v);
		updateControls();
		return v;
	}
	
	
	private void loadControls(View v){
		
		textViews = new TextView[TEXTVIEWS];
		textViews[TW_TIME_LAB] = ((TextView)v.findViewById(R.id.tPrevTimeLabel));
		textViews[TW_DIR_LAB] = ((TextView)v.findViewById(R.id.tPrevWindDirLabel));
		textViews[TW_POW_LAB] = ((TextView)v.findViewById(R.id.tPrevWindPowerLabel));
		textViews[TW_TITLE] = ((TextView)v.findViewById(R.id.tTitle));
			     	    
		tableGrid = (TableLayout) v.findViewById(R.id.tableGrid);

		
		controlChecker = new Object();
	
	}
		
	@Override
	public void updateControls(){
		
		if (controlChecker!=null){
				
			textViews[TW_TITLE].setText(mL.getLabel(R.string.forecast));
			
			if (mL.getDataManager().getStation() != null){
					
					DataManager dataManager = mL.getDataManager();

					Station station = dataManager.getStation();
					
					// The grid is hidden while the station is loading and its state is at or below
					// STATE_PREV; otherwise it is visible.
					if (station.isLoading() && (station.getState() <= STATE_PREV))
	  					tableGrid.setVisibility(View.GONE);
					else
	  					tableGrid.setVisibility(View.VISIBLE);
					
					// Only the time, wind power and direction lists are checked, yet the loop
					// reads day, temp and icons at the same index, so each of those must hold at
					// least time.size() entries.
					if (station.hasPrevisionTime() && station.hasPrevisionMeanWindPower() && station.hasPrevisionWindDirection()){
						
						//prevision
						List<String> time = station.getPrevisionTime();
						List<String> day = station.getPrevisionDay();
						List<Wind> wind = station.getPrevisionWindPower();
						List<Temp> temp = station.getPrevisionTemperature();
						List<Integer> icons = station.getPrevisionIcon();
							
						// When the time and wind counts differ, the grid is not rebuilt and keeps
						// its earlier rows.
						if (time.size()==wind.size()){
																						
							tableGrid.removeAllViews();
								
							DecimalFormat df = new DecimalFormat("#.#");
								
							LayoutInflater inflater = getActivity().getLayoutInflater();
								
							int lightGray = getResources().getColor(R.color.verylightgray);
							int white = getResources().getColor(R.color.white);
							int gray = getResources().getColor(R.color.lightgray);
							
							// The header puts its label in the day column, leaves time empty
							// (addRow hides it), and passes EMPTYINT so no icon is set.
							addRow(inflater, true, mL.getLabel(R.string.day_and_time), "", mL.getLabel(R.string.wind), "(" + Wind.unitLabel(dataManager.getWindUnit(), mL) + ")", Temp.unitLabel(dataManager.getTempUnit()), EMPTYINT, gray);
							
							for (int x=0; x<time.size(); x++){
							  		 							
								// Odd indexes get light gray and even ones white, so rows 0, 1 and
								// 2 are white, light gray and white.
								addRow(inflater, false,	
									day.get(x),
									time.get(x),
										wind.get(x).getApproxDir(),
									df.format(wind.get(x).getStr(dataManager.getWindUnit())),
									df.format(temp.get(x).getValue(dataManager.getTempUnit())),
									icons.get(x),
									x%2 == 1 ? lightGray : white);
									
							}
									
						}
							
				    }//endif station has prevision

			
			}
	
		}
		
	}
	
	/**
	 * Header rows get two dip of padding, bold text and a hidden time column. forecastID equal to
	 * EMPTYINT leaves the icon untouched. Each call appends one row at the end of tableGrid.
	 */
	private void addRow(LayoutInflater inflater, boolean header, String vday, String vtime, String vwDir, String vwPow, String temp, int forecastID, int color)
	{
		  TableRow row = (TableRow) inflater.inflate(R.layout.grid_row_item, null);
		  row.setBackgroundColor(color);
		  
		  if (header)
			  row.setPadding(mL.getDip(2), mL.getDip(2), mL.getDip(2), mL.getDip(2));
		
		  ((TextView) row.findViewById(R.id.dayName)).setText(vday);
		  ((TextView) row.findViewById(R.id.dayTime)).setText(vtime);
		  if (header){
			((TextView) row.findViewById(R.id.dayName)).setTypeface(null, Typeface.BOLD); 
			((TextView) row.findViewById(R.id.dayTime)).setVisibility(View.GONE);
		  }
		  ((TextView) row.findViewById(R.id.windDirection)).setText(vwDir);
		  ((TextView) row.findViewById(R.id.windPower)).setText(vwPow);
		  if (header){
			((TextView) row.findViewById(R.id.windDirection)).setTypeface(null, Typeface.BOLD);
			((TextView) row.findViewById(R.id.windPower)).setTypeface(null, Typeface.BOLD);
		  }
		  ((TextView) row.findViewById(R.id.temperature)).setText(temp);
		  if (header)
			((TextView) row.findViewById(R.id.temperature)).setTypeface(null, Typeface.BOLD);
		  if (forecastID != EMPTYINT)
			  ((ImageView) row.findViewById(R.id.forecast)).setImageResource(forecastID);
			 
		  tableGrid.addView(row);
	}
	
	@Override
	public int getFragmentID() {
		return PrevisionTabFragment.getID(); 
	}
	
	/**
	 * Static so the host can compare tab IDs without an instance; getFragmentID returns the same
	 * value.
	 */
	public static int getID(){
		return 2;
	}
	
}
