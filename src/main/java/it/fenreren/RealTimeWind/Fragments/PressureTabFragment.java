/*
 * Shows the selected station's pressure readings and a chart of its last-hour pressure in a tab.
 * onCreateView inflates the layout, loadControls caches its views and sets controlChecker, and
 * updateControls then fills the labels from the DataManager reached through the host's
 * MainListener. On each refresh fillDataSet rebuilds mDataset and stores its min and max, and
 * fillRenderer then sets the Y bounds from those values, so the dataset must be filled first. The
 * chart view is created once per inflated view and afterwards only repainted, because it reads the
 * same dataset and renderer objects that each refresh refills.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;

import java.text.DecimalFormat;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class PressureTabFragment extends Fragment implements Const, RefreshableFragment {
		
	/**
	 * Set in onAttach by casting the host activity, so a host that does not implement MainListener
	 * makes onAttach throw ClassCastException; every label, dip size and data lookup goes through
	 * it.
	 */
	private MainListener mL;
	
	/**
	 * Indexed by the TW_* constants below; TEXTVIEWS is the array length and must stay above the
	 * largest index, 9.
	 */
	private TextView[] textViews;
	private static final int TW_PRES_LAB = 0;
	private static final int TW_PRES_VAL = 1;
	private static final int TW_PRES_MIN_LAB = 2;
	private static final int TW_PRES_MAX_LAB = 3;
	private static final int TW_PRES_TREND_LAB = 4;
	private static final int TW_PRES_MIN_VAL = 5;
	private static final int TW_PRES_MAX_VAL = 6;
	private static final int TW_PRES_TREND_VAL = 7;
	private static final int TW_TITLE = 8;
	private static final int TW_GRAPH_TITLE = 9;
	private static final int TEXTVIEWS = 10;
	
	private TableLayout presLayout;
	private LinearLayout graphLayout;
	private LinearLayout graph;
	
	/**
	 * Non-null only after loadControls has run, so updateControls does nothing when the host
	 * refreshes before this fragment's view exists.
	 */
	private Object controlChecker;
	
	 private GraphicalView mChart;
	 private XYMultipleSeriesDataset mDataset;
	 private XYMultipleSeriesRenderer mRenderer;
	 /**
	  * Lowest and highest plotted values, written by fillDataSet and read by setYAxisBounds.
	  */
	 private double maxYValue, minYValue;
	
	public static PressureTabFragment newInstance() {
		return new PressureTabFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mL = (MainListener) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.station_pres, container, false);
		loadControls(v);
		updateControls();
		return v;
	}
	
	/**
	 * Reuses one dataset across refreshes and clears it first, so it always holds exactly one
	 * series. The sample index becomes the X value, matching the 0 to 60 axis set in
	 * getGraphRenderer. Unset samples are skipped, which leaves a gap at their index instead of
	 * shifting later points. Values are converted to the user's current pressure unit.
	 */
	private void fillDataSet(DataManager dataManager, Pressure[] lastHour){
		
		if (mDataset==null)
			mDataset = new XYMultipleSeriesDataset();
		mDataset.clear();

		 XYSeries series = new XYSeries("");
         for (int x=0; x<lastHour.length; x++){
        	 if (lastHour[x].isSet())
        		 series.add(x, lastHour[x].getValue(dataManager.getPresUnit()));
         }
         mDataset.addSeries(series);
         
         minYValue = series.getMinY();
         maxYValue = series.getMaxY();

	}
	
	/**
	 * Creates the renderer on first use and reuses it afterwards. The series renderers and X text
	 * labels are removed each time, so repeated refreshes keep one series renderer rather than
	 * stacking them. The Y axis title is rebuilt because the pressure unit may have changed.
	 */
	private void fillRenderer(DataManager dataManager, Pressure[] lastHour){
		
		if (mRenderer==null)
			mRenderer = getGraphRenderer();
				
		mRenderer.removeAllRenderers();
		mRenderer.clearXTextLabels();
		
		mRenderer.setXTitle(mL.getLabel(R.string.time));
		mRenderer.setYTitle(mL.getLabel(R.string.pressure) + " (" + Pressure.unitLabel(dataManager.getPresUnit()) + ")");
						
		XYSeriesRenderer sRender = new XYSeriesRenderer();
		sRender.setColor(Color.BLUE);
		sRender.setDisplayChartValues(false);
		sRender.setLineWidth(mL.getDip(1));
		
		mRenderer.addSeriesRenderer(sRender);
		
		setYAxisBounds();

	}
	
	/**
	 * Pads the Y range by one label step on each side. For example, min 1010 and max 1014 with 5
	 * labels gives a step of 0.8 and an axis from 1009.2 to 1014.8. The label count then becomes
	 * four times the renderer's current count, capped at 15, so later calls divide the range by
	 * that larger count.
	 */
	private void setYAxisBounds(){
		
			int n = mRenderer.getYLabels();
			double step = (maxYValue-minYValue)/n;
			mRenderer.setYAxisMax(maxYValue+step);
			mRenderer.setYAxisMin(minYValue-step);
			n = 4 * n;
			if (n>15) n=15; //max label number
			mRenderer.setYLabels(n);
		
	}
	
	/**
	 * Builds the fixed chart styling, with all sizes converted to dip through mL. The X axis is
	 * pinned to 0..60 to hold one point per sample index, and automatic X labels, the legend and
	 * panning are turned off.
	 */
	private XYMultipleSeriesRenderer getGraphRenderer() {

		  XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		  renderer.setAxisTitleTextSize(mL.getDip(15));
		  renderer.setChartTitleTextSize(mL.getDip(20));
		  renderer.setLabelsTextSize(mL.getDip(10));
		  // AChartEngine margins are top, left, bottom and right; the wide left margin makes room
		  // for the right-aligned Y labels.
		  renderer.setMargins(new int[] { mL.getDip(5), mL.getDip(65), mL.getDip(25), mL.getDip(5) });
		  
		  renderer.setXAxisMin(0);
		  renderer.setXAxisMax(60);
		  renderer.setXLabelsPadding(mL.getDip(5));
		  renderer.setXLabels(0);
		  renderer.setXLabelsAlign(Paint.Align.LEFT);
		  renderer.setYLabelsAlign(Paint.Align.RIGHT);
		  renderer.setYLabelsVerticalPadding(-mL.getDip(5));
		  renderer.setYLabelsPadding(mL.getDip(5));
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
		  renderer.setYLabelsColor(0, Color.BLACK); 
		  renderer.setAxesColor(Color.BLACK); 
		  return renderer;
		  
	}
	
	/**
	 * Must run before updateControls, since every view reference that updateControls uses is set
	 * here.
	 */
	private void loadControls(View v){
		
		textViews = new TextView[TEXTVIEWS];
		textViews[TW_PRES_LAB] = ((TextView)v.findViewById(R.id.tPressureLabel));
		textViews[TW_PRES_VAL] = ((TextView)v.findViewById(R.id.tPressureValue));
		textViews[TW_PRES_MIN_LAB] = ((TextView)v.findViewById(R.id.tPressureMinLabel));
		textViews[TW_PRES_MIN_VAL] = ((TextView)v.findViewById(R.id.tPressureMinValue));
		textViews[TW_PRES_MAX_LAB] = ((TextView)v.findViewById(R.id.tPressureMaxLabel));
		textViews[TW_PRES_MAX_VAL] = ((TextView)v.findViewById(R.id.tPressureMaxValue));
		textViews[TW_PRES_TREND_LAB] = ((TextView)v.findViewById(R.id.tPressureTrendLabel));
		textViews[TW_PRES_TREND_VAL] = ((TextView)v.findViewById(R.id.tPressureTrendValue));
		textViews[TW_TITLE] = ((TextView)v.findViewById(R.id.tTitle));
		textViews[TW_GRAPH_TITLE] = ((TextView)v.findViewById(R.id.tGraphTitle));
		
		presLayout = ((TableLayout)v.findViewById(R.id.presTable));
		graphLayout = ((LinearLayout)v.findViewById(R.id.graphLayout));
		graph = ((LinearLayout)v.findViewById(R.id.chart));
		// A new view has an empty chart container, so its chart is made again.
		mChart = null;
		
		controlChecker = new Object();
	
	}
		
	@Override
	public void updateControls(){
		
		// Called from onCreateView and by the host through RefreshableFragment; the station may be
		// absent, in which case only the title is set.
		if (controlChecker!=null){
				
			textViews[TW_TITLE].setText(mL.getLabel(R.string.pressure));
			
			if (mL.getDataManager().getStation() != null){
					
					DataManager dataManager = mL.getDataManager();
									
					Station station = dataManager.getStation();
					
					// The table is hidden only while the station is still loading in its main
					// state; in every other case it is shown.
					if (station.isLoading() && (station.getState() == STATE_MAIN))
						presLayout.setVisibility(View.GONE);
					else
						presLayout.setVisibility(View.VISIBLE);
					
					//PRESSURE			
					if (station.hasPressure())
						setValue(TW_PRES_LAB, TW_PRES_VAL, R.string.pressure, new DecimalFormat("#.##").format(station.getPressure(dataManager.getPresUnit())) + SPACE + Pressure.unitLabel(dataManager.getPresUnit()));
					else
						setValue(TW_PRES_LAB, TW_PRES_VAL, R.string.pressure, "");
					
					
					//PRESSURE MIN
					if (station.hasPressureMin())
						setValue(TW_PRES_MIN_LAB, TW_PRES_MIN_VAL, R.string.min, new DecimalFormat("#.##").format(station.getPressureMin(dataManager.getPresUnit())) + SPACE + Pressure.unitLabel(dataManager.getPresUnit()));
					else
						setValue(TW_PRES_MIN_LAB, TW_PRES_MIN_VAL, R.string.min, "");
					
					//PRESSURE MAX
					if (station.hasPressureMax())
						setValue(TW_PRES_MAX_LAB, TW_PRES_MAX_VAL, R.string.max, new DecimalFormat("#.##").format(station.getPressureMax(dataManager.getPresUnit())) + SPACE + Pressure.unitLabel(dataManager.getPresUnit()));
					else
						setValue(TW_PRES_MAX_LAB, TW_PRES_MAX_VAL, R.string.max, "");
					
					//PRESSURE TREND
					if (station.hasPressureTrend())
						setValue(TW_PRES_TREND_LAB, TW_PRES_TREND_VAL, R.string.pressure_trend, new DecimalFormat("#.##").format(station.getPressureTrend(dataManager.getPresUnit())) + SPACE + Pressure.unitLabel(dataManager.getPresUnit()));
					else
						setValue(TW_PRES_TREND_LAB, TW_PRES_TREND_VAL, R.string.pressure_trend, "");
					
					//GRAPH
					
					if (station.hasHourlyData() && (station.getState() > STATE_HOURLY)){
					
						// The graph is shown only with hourly data and state above 2. Otherwise
						// it is hidden.
						graphLayout.setVisibility(View.VISIBLE);
						
						// From here the order matters: the dataset is filled before the renderer
						// because setYAxisBounds reads the min and max that fillDataSet stores.
						textViews[TW_GRAPH_TITLE].setText(mL.getLabel(R.string.last_hour_data));
						
						Pressure[] lastHour = station.getLastHourPressureStats();
						
						fillDataSet(dataManager, lastHour);
						fillRenderer(dataManager, lastHour);
						
						// Created once per view and then only repainted, since it draws from mDataset
						// and mRenderer directly. Height is half the screen in pixels.
						if (mChart == null) {
							
						   mChart = ChartFactory.getLineChartView(getActivity(), mDataset, mRenderer);
						   
						   DisplayMetrics display = getResources().getDisplayMetrics();
						   
						   // The chart is as wide as its container and half the screen height in
						   // pixels, for example 960 on a 1920-pixel-tall display.
						   graph.addView(mChart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, display.heightPixels/2));
						   
						}
		  			    else
		  			    	mChart.repaint();
						
					} else
						graphLayout.setVisibility(View.GONE);
				
					
			}
		
		}
	
}
	
	/**
	 * An index equal to EMPTYINT skips that view. An empty vVal greys the label and shows the
	 * localized n/a text in the value view; otherwise both are drawn in black.
	 */
	private void setValue(int twLab, int twVal, int vLab, String vVal){
		
		if (twLab != EMPTYINT){
			textViews[twLab].setText(mL.getLabel(vLab));
			if (vVal.equals(""))
				 	textViews[twLab].setTextColor(Color.LTGRAY);
			else
				textViews[twLab].setTextColor(Color.BLACK);
				
		}
		
		if (twVal != EMPTYINT){
			
			if (vVal.equals("")){
				textViews[twVal].setText(mL.getLabel(R.string.na));
				textViews[twVal].setTextColor(Color.LTGRAY);
			}
			else{
				textViews[twVal].setText(vVal);
				textViews[twVal].setTextColor(Color.BLACK);
				
			}
		}
		
	}

	/**
	 * Returns the same value as the static getID, so the tab can be identified either with or
	 * without an instance.
	 */
	@Override
	public int getFragmentID() {
		return PressureTabFragment.getID();
	}
	
	public static int getID(){
		return 4;
	}
		
}
