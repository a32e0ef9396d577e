/*
 * Shows the current station's wind readings, a compass image rotated to the wind direction, and a
 * chart of the last hour of wind and gust strengths. onAttach stores the host as a MainListener,
 * which supplies labels, the DataManager, images and dip sizes. onCreateView binds the controls
 * through loadControls and then calls updateControls, which can run again on every refresh. On
 * each refresh, fillDataSet and fillRenderer rewrite one shared dataset and renderer in place, and
 * the chart built from them for a view is afterwards only repainted. fillDataSet must run before
 * fillRenderer, because the Y-axis bounds use the range it records.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.ImageManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Wind;

import java.text.DecimalFormat;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * This fragment shows current wind data with the associated graphs.
 */
public class WindTabFragment extends Fragment implements Const, RefreshableFragment {
	
	/**
	 * Indices into textViews; they cover 0 to 12 in no fixed order, and TEXTVIEWS (13) sizes the
	 * array.
	 */
	private static final int TW_WIND_GUST_LAB = 0;
	private static final int TW_WIND_MEAN_LAB = 1;
	private static final int TW_WIND_ACT_LAB = 2;
	private static final int TW_WIND_DIR_VAL = 3;
	private static final int TW_WIND_GUST_VAL=4;
	private static final int TW_WIND_MEAN_VAL=5;
	private static final int TW_WIND_ACT_VAL=6;
	private static final int TW_WIND_DIR_LAB = 7;
	private static final int TW_TITLE=8;
	private static final int TW_GRAPH_TITLE=9;
	private static final int TW_LEGEND1 = 10;
	private static final int TW_LEGEND2 = 11;
	private static final int TW_LEGEND0=12;
	private static final int TEXTVIEWS = 13;
	private TextView[] textViews;
	private ImageView iWindDirection;
	private TableLayout windLayout;
	private LinearLayout graphLayout;
	/** A checker for null control situations */
	private Object controlChecker;
	private MainListener mL;
	private LinearLayout graph;
	
	/**
	 * Created on first use and then reused, because the chart view holds these objects; they are
	 * cleared and refilled rather than replaced.
	 */
	private XYMultipleSeriesRenderer mRenderer;
	private XYMultipleSeriesDataset mDataset;
	private GraphicalView mChart;
	
	/**
	 * Y range across both series, written by fillDataSet and read by setYAxisBounds.
	 */
	private double minYValue;
	private double maxYValue;
	
	public static WindTabFragment newInstance() {
		return new WindTabFragment();
	}

	/**
	 * @return the fragment ID.
	 */
	public static int getID()
	{
		// Static, so callers can compare a fragment's ID with this value without needing an
		// instance.
		return 1;
	}

	@Override
	public int getFragmentID() {
		return getID();
	}

	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mL = (MainListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.station_wind, container, false);
		loadControls(v);
		updateControls();
		return v;
	}
	
	
	/**
	 * Builds the wind series and then the gust series, placing each point at its sample index x
	 * with the strength converted to the user's wind unit. A sample without a strength is skipped,
	 * which leaves a gap at that x instead of shifting later points. Clearing first stops series
	 * from piling up across refreshes, and the order (wind, then gust) must match the renderer
	 * order in fillRenderer.
	 */
	private void fillDataSet(DataManager sm, Wind[] lastHourWind, Wind[] lastHourGust)
	{
		if(mDataset==null)
			mDataset=new XYMultipleSeriesDataset();
		mDataset.clear();
		XYSeries series = new XYSeries(mL.getLabel(R.string.wind));
		for (int x=0; x<lastHourWind.length; x++)
		{
			if(lastHourWind[x].hasStr())
				series.add(x, lastHourWind[x].getStr(sm.getWindUnit()));
		}
		mDataset.addSeries(series);
		minYValue=series.getMinY();
		maxYValue=series.getMaxY();
		series = new XYSeries(mL.getLabel(R.string.gust));
		for (int x=0; x<lastHourGust.length; x++)
		{
			if(lastHourGust[x].hasStr())
				series.add(x, lastHourGust[x].getStr(sm.getWindUnit()));
		}
		mDataset.addSeries(series);
		// The Y bounds cover both series, so a station without gusts still gets its wind range.
		minYValue=Math.min(minYValue, series.getMinY());
		maxYValue=Math.max(maxYValue, series.getMaxY());
	}
	
	/**
	 * Rebuilds the per-series styles and X labels on the shared renderer: blue for the first
	 * series (wind) and red with a 1-dip line for the second (gust). Each index that is a multiple
	 * of 5 and has a wind strength gets the approximate direction as its X label, for example at
	 * 0, 5, 10 and so on up to 55 for 60 samples.
	 */
	private void fillRenderer(DataManager sm, Wind[] lastHourWind, Wind[] lastHourGust)
	{
		if(mRenderer==null)
			mRenderer=getGraphRenderer();
		mRenderer.removeAllRenderers();
		mRenderer.clearXTextLabels();
		mRenderer.setXTitle(mL.getLabel(R.string.dir_time));
		mRenderer.setYTitle(mL.getLabel(R.string.power) + " (" + Wind.unitLabel(sm.getWindUnit(), mL) + ")");
		XYSeriesRenderer sRender = new XYSeriesRenderer();
		sRender.setColor(Color.BLUE);
		mRenderer.addSeriesRenderer(sRender);
		sRender = new XYSeriesRenderer();
		sRender.setColor(Color.RED);
		sRender.setLineWidth(mL.getDip(1));
		mRenderer.addSeriesRenderer(sRender);
		for (int x=0; x<lastHourWind.length; x++)
			if(x%5==0 && lastHourWind[x].hasStr())	
				mRenderer.addXTextLabel(x, lastHourWind[x].getApproxDir());
		setYAxisBounds();
	}
	
	/**
	 * Pads the Y axis by one label step above the maximum and below the minimum, and clamps the
	 * bottom at 0. Example: with 5 labels, min 4 and max 14, the step is 2, so the axis runs from
	 * 2 to 16; with min 1 the bottom would fall below 0, so it starts at 0. The label count read
	 * here is the one this method stored last, so it is multiplied by 4 on each refresh until it
	 * reaches the cap of 15.
	 */
	private void setYAxisBounds(){
		int n = mRenderer.getYLabels();
		double step = (maxYValue - minYValue)/n;
		mRenderer.setYAxisMax(maxYValue + step);
		if(minYValue-step<0)
			mRenderer.setYAxisMin(0);
		else
			mRenderer.setYAxisMin(minYValue - step);
		n*=4;
		if(n>15)
			n=15;
		mRenderer.setYLabels(n);
	}
	
	/**
	 * Sets the fixed look of the chart once. Sizes and margins are in dip through the listener,
	 * and the X axis runs from 0 to 60. Automatic X labels are off, so only the text labels from
	 * fillRenderer appear, tilted 45 degrees. Panning is off, the grid is on, the legend is hidden
	 * and the background is white.
	 */
	private XYMultipleSeriesRenderer getGraphRenderer()
	{
		XYMultipleSeriesRenderer renderer=new XYMultipleSeriesRenderer();
		 renderer.setAxisTitleTextSize(mL.getDip(15));
		 renderer.setChartTitleTextSize(mL.getDip(20));
		 renderer.setLabelsTextSize(mL.getDip(10));
		 //top left bottom right
		 int[] margins={mL.getDip(5), mL.getDip(45), mL.getDip(30), mL.getDip(10)};
		 renderer.setMargins(margins);
		 renderer.setLegendTextSize(mL.getDip(15));
		 renderer.setXAxisMin(0);
		 renderer.setXAxisMax(60);
		 renderer.setXLabelsPadding(mL.getDip(15));
		 renderer.setXLabels(0);
		 renderer.setXLabelsAngle(45);
		 renderer.setXLabelsAlign(Align.LEFT);
		 renderer.setYLabelsAlign(Align.RIGHT);
		 renderer.setYLabelsVerticalPadding(-mL.getDip(5));
		 renderer.setYLabelsPadding(mL.getDip(5));
		 renderer.setPanEnabled(false, false);
		 renderer.setShowGrid(true);
		 renderer.setInScroll(true);
		 renderer.setShowLegend(false);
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
	 * Link all the memory references for controls.
	 * @param v the view under examination.
	 */
	private void loadControls(View v)
	{
		iWindDirection=(ImageView) v.findViewById(R.id.iWindDirection);
		textViews = new TextView[TEXTVIEWS];
		textViews[TW_WIND_ACT_LAB] = (TextView) v.findViewById(R.id.tWindActualLabel);
		textViews[TW_WIND_GUST_LAB] = (TextView) v.findViewById(R.id.tWindGustLabel);
		textViews[TW_WIND_MEAN_LAB] = (TextView) v.findViewById(R.id.tWindMeanPowerLabel);
		textViews[TW_WIND_DIR_LAB] = (TextView) v.findViewById(R.id.tWindDirectionLabel);
		textViews[TW_WIND_DIR_VAL] = (TextView) v.findViewById(R.id.tWindDirectionValue);
		textViews[TW_WIND_ACT_VAL] = (TextView) v.findViewById(R.id.tWindActualValue);
		textViews[TW_WIND_GUST_VAL] = (TextView) v.findViewById(R.id.tWindGustValue);
		textViews[TW_WIND_MEAN_VAL] = (TextView) v.findViewById(R.id.tWindMeanPowerValue);
		textViews[TW_TITLE]=(TextView) v.findViewById(R.id.tTitle);
		textViews[TW_GRAPH_TITLE]=(TextView) v.findViewById(R.id.tGraphTitle);
		textViews[TW_LEGEND0]=(TextView) v.findViewById(R.id.legend0);
		textViews[TW_LEGEND1]=(TextView) v.findViewById(R.id.legend1);
		textViews[TW_LEGEND2]=(TextView) v.findViewById(R.id.legend2);
		windLayout=(TableLayout) v.findViewById(R.id.windTable);
		graphLayout=(LinearLayout) v.findViewById(R.id.graphLayout);
		graph=(LinearLayout) v.findViewById(R.id.chart);
		// A new view has an empty chart container, so its chart is made again.
		mChart=null;
		// Marks the controls as bound. updateControls does nothing while this field is still null,
		// so a refresh that arrives before the view exists is ignored.
		controlChecker = new Object();
	}
	
	/***
	 * Update controls with the data of the current station.
	 */
	@Override
	public void updateControls()
	{
		if (this.controlChecker != null) {
			textViews[TW_TITLE].setText(mL.getLabel(R.string.wind));
			if (mL.getDataManager().getStation() != null) {
				DataManager sm = mL.getDataManager();
				Station station = sm.getStation();
				DecimalFormat df = new DecimalFormat("#.##");
				// While the station is loading in STATE_MAIN, the wind table and chart container
				// are hidden; graphLayout keeps whatever visibility it had.
				if (station.isLoading() && station.getState() == STATE_MAIN) {
					windLayout.setVisibility(View.GONE);
					graph.setVisibility(View.GONE);
				} else {
					windLayout.setVisibility(View.VISIBLE);
					graph.setVisibility(View.VISIBLE);
					ImageManager im=mL.getImageManager();
					Bitmap bgCompass=im.getImage(R.drawable.compassbg);
					Bitmap fgCompass=im.getImage(R.drawable.compassfg);
					// The compass is drawn on a new bitmap with the background's size and config.
					// The background goes at the origin, and the foreground is drawn on top,
					// rotated by the direction in degrees.
					Bitmap bmOverlay = Bitmap.createBitmap(bgCompass.getWidth(), bgCompass.getHeight(), bgCompass.getConfig()); 
					Canvas canvas = new Canvas(); 
					canvas.setBitmap(bmOverlay);
					Matrix matrix=new Matrix();
					float direction = 0;
					if(station.hasWindPreciseDirection())
						direction=station.getWindPreciseDirection();
					// When both directions exist, the value from the named direction wins because
					// it is assigned second; when neither exists, the needle stays at 0.
					if(station.hasWindDirection())
						direction=Wind.getDirectionValue(station.getWindDirection());
					matrix.postRotate(direction, fgCompass.getHeight()/2,fgCompass.getWidth()/2);
					canvas.drawBitmap(bgCompass, 0, 0, null); 
					canvas.drawBitmap(fgCompass, matrix, null);
					canvas.save();
					iWindDirection.setImageBitmap(bmOverlay);
					String wDir="";
					if(!station.hasWindDirection() && !station.hasWindPreciseDirection()){
						setValue(TW_WIND_DIR_LAB, TW_WIND_DIR_VAL, R.string.direction, "");
					}
					else{
						if(station.hasWindDirection())
							wDir+=station.getWindDirection();
						if(station.hasWindPreciseDirection()){
							wDir+=" - "+station.getWindPreciseDirection()+DEG;							
						}
						setValue(TW_WIND_DIR_LAB, TW_WIND_DIR_VAL, R.string.direction, wDir);
					}
					if(station.hasWindPower())
					{
						// Values show at most two decimals, so 7.5 prints as "7.5" and 10.0 as
						// "10", followed by the unit label. A missing reading passes an empty
						// string, which setValue turns into the grey na text.
						setValue(TW_WIND_ACT_LAB, TW_WIND_ACT_VAL, R.string.power, df.format(station.getWindPower(sm.getWindUnit()))+SPACE+Wind.unitLabel(sm.getWindUnit(), mL));
					}
					else
					{
						setValue(TW_WIND_ACT_LAB, TW_WIND_ACT_VAL, R.string.power, "");
					}
					textViews[TW_WIND_GUST_LAB].setText(mL.getLabel(R.string.gust));
					if(station.hasWindGust())
					{
						setValue(TW_WIND_GUST_LAB, TW_WIND_GUST_VAL, R.string.gust, df.format(station.getWindGust(sm.getWindUnit()))+SPACE+Wind.unitLabel(sm.getWindUnit(), mL));
					}
					else
					{
						setValue(TW_WIND_GUST_LAB, TW_WIND_GUST_VAL, R.string.gust, "");
					}
					if(station.hasWindMeanPower())
					{
						setValue(TW_WIND_MEAN_LAB, TW_WIND_MEAN_VAL, R.string.mean, df.format(station.getMeanWindPower(sm.getWindUnit()))+SPACE+Wind.unitLabel(sm.getWindUnit(), mL));
					}
					else
					{
						setValue(TW_WIND_MEAN_LAB, TW_WIND_MEAN_VAL, R.string.mean, "");
					}
					// The graph is filled and shown only with hourly data and a state above 2.
					if(station.hasHourlyData() && station.getState()>STATE_HOURLY)
					{
						graphLayout.setVisibility(View.VISIBLE);
						textViews[TW_GRAPH_TITLE].setText(mL.getLabel(R.string.last_hour_data));
						Wind[] lastHourWind=station.getLastHourWindStats();
						Wind[] lastHourGust=station.getLastHourWindGustStats();
						fillDataSet(sm, lastHourWind, lastHourGust);
						fillRenderer(sm, lastHourWind, lastHourGust);
						// The chart view is created and added once per view, at half the screen
						// height in pixels. Later refreshes repaint it, since it shares the mutated
						// dataset and renderer.
						if (mChart == null) {
							mChart = 
									ChartFactory.getCombinedXYChartView(getActivity(), mDataset, mRenderer, new String[]{BarChart.TYPE, LineChart.TYPE});
							DisplayMetrics d=getResources().getDisplayMetrics();							
							graph.addView(mChart, new LayoutParams(LayoutParams.MATCH_PARENT, d.heightPixels/2));
						} else {
							mChart.repaint();
						}
						textViews[TW_LEGEND0].setText(mL.getLabel(R.string.legend));
						textViews[TW_LEGEND1].setText(mL.getLabel(R.string.gust));
						textViews[TW_LEGEND2].setText(mL.getLabel(R.string.wind));
					}
					else
						graphLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Write a control label and its value.
	 * @param tw_lab control for the label.
	 * @param tw_val control for the value.
	 * @param v_lab label to write in the control.
	 * @param v_val the value.
	 */
	private void setValue(int tw_lab, int tw_val, int v_lab, String v_val)
	{
		// Passing EMPTYINT for either index skips that control, so a caller can write only a label
		// or only a value. An empty value greys the label and puts the na string in grey in the
		// value control; any other value is written unchanged in black.
		if(tw_lab!=EMPTYINT)
		{
			textViews[tw_lab].setText(mL.getLabel(v_lab));
			if(v_val.equals(""))
				textViews[tw_lab].setTextColor(Color.LTGRAY);
			else
				textViews[tw_lab].setTextColor(Color.BLACK);
		}
		if(tw_val!=EMPTYINT)
		{
			if(v_val.equals(""))
			{
				textViews[tw_val].setText(mL.getLabel(R.string.na));
				textViews[tw_val].setTextColor(Color.LTGRAY);
			}
			else
			{
				textViews[tw_val].setText(v_val);
				textViews[tw_val].setTextColor(Color.BLACK);
			}
		}
	}
}
