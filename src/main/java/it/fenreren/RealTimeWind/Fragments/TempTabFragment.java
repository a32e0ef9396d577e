/*
 * Shows a station's current, minimum and maximum temperature and, when the station has hourly data
 * in a late enough state, a line chart of the last hour drawn with AChartEngine. onAttach keeps
 * the activity as the MainListener, and onCreateView binds the views in loadControls before the
 * first updateControls, which the activity can call again through RefreshableFragment.
 * updateControls writes the text through setValue, then refills the shared dataset and renderer
 * fields in place with fillDataSet followed by fillRenderer, so an existing chart view only needs
 * a repaint. controlChecker stays null until the views are bound, which turns any earlier refresh
 * into a no-op.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Temp;

import java.text.DecimalFormat;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class TempTabFragment extends Fragment implements Const, RefreshableFragment {
	
	//list of textView which will contain temperature values
	private static final int TWV_TEMP_LAB    = 0;
	private static final int TWV_TEMP_VAL    = 1;
	private static final int TWV_TEMP_MIN_LAB    = 2;
	private static final int TWV_TEMP_MIN_VAL    = 3;
	private static final int TWV_TEMP_MAX_LAB    = 4;
	private static final int TWV_TEMP_MAX_VAL    = 5;
	private static final int TWV_GRAPH_TITLE     = 6;
	private static final int TWV_TITLE           = 7;
	
	private static final int TEXTVIEWS    = 8;
	
	
	//The mainlistener used to interact with the mainactivity
	private MainListener mL;
	
	//The TextViews
	private TextView[] textViews;
	
	//The containers
	private TableLayout tempLayout;
	private LinearLayout graphLayout;
	private LinearLayout graph;
	
	//The flag object used for the updateControls method
	private Object controlChecker;
	
	
	public static TempTabFragment newInstance() {
		return new TempTabFragment();
    }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mL = (MainListener)activity;
   	}
	
	@Override
 	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
    	View v = inflater.inflate(R.layout.station_temp, container, false);
    	
    	loadControls(v);
        updateControls();
        
        return v;
	}
	
	/**
	 * Keeps one dataset across refreshes and clears it so it holds exactly one series. X is the
	 * array slot and unset slots are skipped, which leaves gaps rather than shifting later points:
	 * with slot 1 unset, three readings a, b, c become (0,a) and (2,c). The Y range is stored for
	 * setYAxisBounds.
	 */
	private void fillDataSet(DataManager sm, Temp[] lastHour) {
        
        if (mDataset==null) 
        	mDataset = new XYMultipleSeriesDataset();
        
        mDataset.clear();
        XYSeries series = new XYSeries("");
        
        for (int x=0;  x<lastHour.length; x++) {
        	
        	if (lastHour[x].isSet()) series.add(x, lastHour[x].getValue(sm.getTempUnit()));

        }
        
        //add the series to dataset
        mDataset.addSeries(series);
        
        minYValue = series.getMinY();
        maxYValue = series.getMaxY();

    }

    /**
     * Must run after fillDataSet, because setYAxisBounds reads the minYValue and maxYValue it
     * stores. Existing series renderers are removed and exactly one is added, matching the single
     * series in the dataset.
     */
    private void fillRenderer(DataManager sm, Temp[] lastHour) {
    	
    	if (mRenderer==null)
    		mRenderer = getGraphRenderer();

		mRenderer.removeAllRenderers();
   
		mRenderer.clearXTextLabels();
   
        mRenderer.setXTitle(mL.getLabel(R.string.time));
        // The Y title carries the current unit label, so a unit change shows up on the next
        // refresh.
        mRenderer.setYTitle(mL.getLabel(R.string.temperature)+" ("+Temp.unitLabel(sm.getTempUnit())+")");
        
        XYSeriesRenderer sRender = new XYSeriesRenderer();
        sRender.setColor(Color.BLUE);
            
        sRender.setDisplayChartValues(false);
        sRender.setLineWidth(mL.getDip(1));  

        mRenderer.addSeriesRenderer(sRender);
        
        setYAxisBounds();

    }
    
    /**
     * Pads the Y axis by one label step above and below the data. With min 10, max 14 and n 5, the
     * step is 0.8 and the axis runs from 9.2 to 14.8. The label count is then multiplied by 4 and
     * capped at 15 (5 becomes 15) and written back to the renderer, so the next call starts from
     * that value. When min equals max the step is 0 and both bounds are that value.
     */
    private void setYAxisBounds() {
    	
    	int n = mRenderer.getYLabels();
 
        double step = (maxYValue - minYValue)/n;

        mRenderer.setYAxisMax(maxYValue + step);
        mRenderer.setYAxisMin(minYValue - step);

        n *= 4;
        	
        if (n>15) n=15;
        
        mRenderer.setYLabels(n);
    }
	
	/**
	 * Built once, lazily, from fillRenderer; sizes go through mL.getDip. X runs from 0 to 62 over
	 * the array slots, and setXLabels(0) removes the numeric X labels. Margins follow the
	 * AChartEngine order of top, left, bottom, right, and the wide left margin leaves room for the
	 * right-aligned Y labels.
	 */
	private XYMultipleSeriesRenderer getGraphRenderer() {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(mL.getDip(15));
		renderer.setChartTitleTextSize(mL.getDip(20));
		renderer.setLabelsTextSize(mL.getDip(10));
		renderer.setMargins(new int[] { mL.getDip(5), mL.getDip(55), mL.getDip(25), mL.getDip(5) });
		renderer.setXAxisMin(0);
		renderer.setXAxisMax(62);
		renderer.setXLabelsPadding(mL.getDip(5));
		renderer.setXLabels(0);
		renderer.setXLabelsAlign(Align.LEFT);
		renderer.setYLabelsAlign(Align.RIGHT);
		renderer.setYLabelsPadding(mL.getDip(5));
		renderer.setYLabelsVerticalPadding(-mL.getDip(5));
		renderer.setShowLegend(false);
		renderer.setPanEnabled(false, false);
		renderer.setShowGrid(true);
		renderer.setInScroll(true);
		renderer.setGridColor(Color.GRAY); 
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0,Color.BLACK);
		renderer.setAxesColor(Color.BLACK);

		return renderer;
	}
	
	/**
	 * mChart belongs to the current view and is reset in loadControls. The renderer and dataset
	 * are created on first use and kept for the life of the fragment.
	 */
	private GraphicalView mChart;
	private double minYValue;
	private double maxYValue;
	private XYMultipleSeriesRenderer mRenderer;
	private XYMultipleSeriesDataset mDataset;
	
	/**
	 * The array is indexed by the TWV_ constants and holds TEXTVIEWS entries. controlChecker is
	 * set last, so updateControls only acts once every view here is bound.
	 */
	private void loadControls(View v) {
		textViews = new TextView[TEXTVIEWS];
		
		textViews[TWV_TEMP_LAB]  = (TextView)v.findViewById(R.id.tTemperatureLabel);
		textViews[TWV_TEMP_VAL]  = (TextView)v.findViewById(R.id.tTemperatureValue);
		textViews[TWV_TEMP_MIN_LAB]  = (TextView)v.findViewById(R.id.tTemperatureMinLabel);
		textViews[TWV_TEMP_MIN_VAL]  = (TextView)v.findViewById(R.id.tTemperatureMinValue);
		textViews[TWV_TEMP_MAX_LAB]  = (TextView)v.findViewById(R.id.tTemperatureMaxLabel);
		textViews[TWV_TEMP_MAX_VAL]  = (TextView)v.findViewById(R.id.tTemperatureMaxValue);
		textViews[TWV_TITLE]         = (TextView)v.findViewById(R.id.tTitle);
		textViews[TWV_GRAPH_TITLE]   = (TextView)v.findViewById(R.id.tGraphTitle);
		
		tempLayout  = (TableLayout)v.findViewById(R.id.tempTable);
		
		graphLayout = (LinearLayout)v.findViewById(R.id.graphLayout);
		graph       = (LinearLayout)v.findViewById(R.id.chart);
		// A new view has an empty chart container, so its chart is made again.
		mChart      = null;
		
		controlChecker = new Object();
	}
	
	@Override
	public void updateControls() {
		
		if (controlChecker==null) return;
		
		// The title is set before the station check, so it shows even when no station is loaded.
		textViews[TWV_TITLE].setText(mL.getLabel(R.string.temperature));
    	
    	// With no station, visibility and values keep whatever they already show.
    	if (mL.getDataManager().getStation()==null) return;

    	DataManager sm = mL.getDataManager();
    	
    	Station station = sm.getStation();
    	
    	// hide the values while the station is loading its first state
    	if (station.isLoading() && station.getState()==STATE_MAIN) {
    		tempLayout.setVisibility(View.GONE);
    		graph.setVisibility(View.GONE);
    	} else {
    		tempLayout.setVisibility(View.VISIBLE);
    		graph.setVisibility(View.VISIBLE);
    	}
    	

        // The "#.##" pattern gives at most two decimals and drops trailing zeros: 21.456 becomes
        // "21.46" and 20.0 becomes "20". An empty string makes setValue show the na label in light
        // gray.
        if (station.hasTemperature()) 
			setValue(TWV_TEMP_LAB, TWV_TEMP_VAL, R.string.air_temp, (new DecimalFormat("#.##")).format(station.getTemperature(sm.getTempUnit()))+SPACE+Temp.unitLabel(sm.getTempUnit()));
		else 
			setValue(TWV_TEMP_LAB, TWV_TEMP_VAL, R.string.air_temp, "");

		if (station.hasTemperatureMin()) 
			setValue(TWV_TEMP_MIN_LAB, TWV_TEMP_MIN_VAL, R.string.min, (new DecimalFormat("#.##")).format(station.getTemperatureMin(sm.getTempUnit()))+SPACE+Temp.unitLabel(sm.getTempUnit()));
		else 
			setValue(TWV_TEMP_MIN_LAB, TWV_TEMP_MIN_VAL, R.string.min, "");
		
		if (station.hasTemperatureMax()) 
			setValue(TWV_TEMP_MAX_LAB, TWV_TEMP_MAX_VAL, R.string.max, (new DecimalFormat("#.##")).format(station.getTemperatureMax(sm.getTempUnit()))+SPACE+Temp.unitLabel(sm.getTempUnit()));
		else 
			setValue(TWV_TEMP_MAX_LAB, TWV_TEMP_MAX_VAL, R.string.max, "");
		
		// Below state 3, or without hourly data, graphLayout is hidden and the chart keeps its
		// content.
		if (station.hasHourlyData() && station.getState()>STATE_HOURLY) {
	        
	        graphLayout.setVisibility(View.VISIBLE);
			
			textViews[TWV_GRAPH_TITLE].setText(mL.getLabel(R.string.last_hour_data));
	        
	        // Each slot is a Temp that may be unset. fillDataSet converts every set slot to the
	        // DataManager's current unit.
	        Temp[] lastHour  = station.getLastHourTempStats();
	        
	        fillDataSet(sm, lastHour);
	        fillRenderer(sm, lastHour);
	        
	        // The chart view is added once per view, at half the screen height in pixels. Later
	        // refreshes only repaint, since dataset and renderer were refilled in place.
	        if (mChart==null) {
	        	mChart = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);
	   		 
	        	DisplayMetrics display = getResources().getDisplayMetrics();

				graph.addView(mChart, new LayoutParams(LayoutParams.MATCH_PARENT, display.heightPixels/2));
	        	
	        } else {
	        	mChart.repaint();	
	       	}
		} else
			graphLayout.setVisibility(View.GONE);
		
	}

	
	/**
	 * Either index may be EMPTYINT, which skips that view. An empty v_val grays the label and
	 * replaces the value with the localized na text. Any other value shows in black.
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
	 * Static, so callers can identify this tab as 3 without an instance; getFragmentID returns the
	 * same number.
	 */
	public static int getID() {
		return 3;
	}
	

}
