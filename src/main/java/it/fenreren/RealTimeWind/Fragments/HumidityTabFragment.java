/*
 * Shows the current station's humidity, daily rain and rain rate as labelled values and, once
 * hourly data exists past the hourly state, a chart of last-hour rain (bars) and humidity (line)
 * on two Y scales. The activity passed to onAttach must implement MainListener, which supplies
 * labels, dip sizes and the DataManager. onCreateView binds the views through loadControls and
 * then fills them through updateControls, which the activity can call again to refresh. Each
 * refresh refills the same dataset and renderer in place, and the chart view is built once per
 * view and then only repainted.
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
import it.fenreren.RealTimeWind.Units.Rain;

import java.text.DecimalFormat;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/** Classe HumidityTabFragment
 * <P>
 * Fragment contenente la sezione Umidita' e Precipitazioni
 * </P>
*/
public class HumidityTabFragment extends Fragment implements Const, RefreshableFragment {
	/**
	 * Slots in textViews; each constant is an array index, so values must be distinct and below
	 * TEXTVIEWS.
	 */
	private static final int TW_HUMI_VAL        =0;
	private static final int TW_HUMI_LAB        =1;
	private static final int TW_RAIN_DAY_LAB    =2;
	private static final int TW_RAIN_DAY_VAL    =3;
	private static final int TW_RAIN_RATE_VAL   =4;
	private static final int TW_RAIN_RATE_LAB   =5;
	private static final int TW_TITLE           =6;
	private static final int TW_GRAPH_TITLE     =7;
	private static final int TW_LEGEND1         =8;
	private static final int TW_LEGEND2         =9;
	private static final int TW_LEGEND0         =10;

	/**
	 * Length of textViews; it must stay one above the largest slot index, currently TW_LEGEND0 =
	 * 10.
	 */
	private static final int TEXTVIEWS          =11;

	/**
	 * L'interfaccia per comunicare con l'activity
	 */
	private MainListener mL;

	/**
	 * Min and max of the rain series (scale 0) and the humidity series (scale 1), written by
	 * fillDataSet and read by setYAxisBounds.
	 */
	private double maxYValue0, minYValue0;
	private double maxYValue1, minYValue1;
	/**
	 * Set only by loadControls; while null, updateControls does nothing, because the views are not
	 * bound yet.
	 */
	private Object controlChecker;

	private TableLayout humiLayout;
	private LinearLayout graphLayout, graph;
	private TextView [] textViews;

	private GraphicalView mChart;
	private XYMultipleSeriesRenderer mRenderer;
	private XYMultipleSeriesDataset mDataset;

	public HumidityTabFragment(){
		super();
	}

	public static HumidityTabFragment newInstance(){
		return new HumidityTabFragment();
	}

	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );
		// The cast throws ClassCastException if the host activity does not implement MainListener.
		mL=(MainListener) activity;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View v = inflater.inflate( R.layout.station_humi, container, false );
		loadControls(v);
		updateControls();
		return v;
	}

	/**
	 * Reuses one dataset and clears it on each refresh, because the chart view keeps a reference
	 * to it. X is the array position. Rain is converted to the user's unit, and unset or EMPTYINT
	 * samples are skipped, which leaves gaps. Series are added in order 0 rain, 1 humidity,
	 * matching their scale numbers.
	 */
	private void fillDataSet(DataManager sm, Rain [] lastHourRain, int [] lastHourHumi) {
		if (mDataset==null)
			mDataset=new XYMultipleSeriesDataset();
		else
			mDataset.clear();

		// The second argument is the Y scale; scale 0 is drawn on the left axis by
		// getGraphRenderer.
		XYSeries rainSeries=new XYSeries(mL.getLabel(R.string.rain), 0);

		for (int x=0; x<lastHourRain.length; x++)
			if (lastHourRain[x].isSet()) {
				rainSeries.add(x, lastHourRain[x].getValue(sm.getRainUnit()));

			}
		mDataset.addSeries(rainSeries);

		minYValue0=rainSeries.getMinY();
		maxYValue0=rainSeries.getMaxY();

		XYSeries humiSeries=new XYSeries(mL.getLabel(R.string.humidity), 1);

		for (int x=0; x<lastHourHumi.length; x++) {
			// EMPTYINT marks a minute with no humidity reading.
			if(lastHourHumi[x]!=EMPTYINT)
				humiSeries.add(x, lastHourHumi[x]);
		}
		mDataset.addSeries(humiSeries);

		minYValue1=humiSeries.getMinY();
		maxYValue1=humiSeries.getMaxY();
	}

	/**
	 * Clears old renderers before adding, so each refresh ends with exactly two, in the same order
	 * as the series: rain blue at 0, humidity red at 1.
	 */
	private void fillRenderer(DataManager sm, Rain[] lastHourRain, int[] lastHourHumi) {
		if (mRenderer==null)
			mRenderer=getGraphRenderer();
		else
			mRenderer.removeAllRenderers();

		XYSeriesRenderer rainRender=new XYSeriesRenderer();
		rainRender.setColor(Color.BLUE);
		mRenderer.addSeriesRenderer(0, rainRender);

		XYSeriesRenderer humiRender=new XYSeriesRenderer();
		humiRender.setColor(Color.RED);
		humiRender.setLineWidth(mL.getDip(1));
		mRenderer.addSeriesRenderer(1, humiRender);

		mRenderer.setXTitle(mL.getLabel(R.string.time));
		// Axis titles carry the unit, so the rain title follows the user's chosen rain unit.
		mRenderer.setYTitle(mL.getLabel(R.string.rain)+" ("+Rain.unitLabel(sm.getRainUnit())+")",0);
		mRenderer.setYTitle(mL.getLabel(R.string.humidity)+" (%)",1);

		// Depends on the min and max stored by fillDataSet, so fillDataSet must run before this
		// method.
		setYAxisBounds();
	}

	/**
	 * Pads each scale by one label step above and below, and never lets an axis start below 0. For
	 * example, humidity 40..90 with 5 labels gives step 10 and an axis of 30..100. Rain 0..2 gives
	 * step 0.4 and an axis of 0..2.4. A flat series (step 0) gets a maximum 10 above its value.
	 */
	private void setYAxisBounds() {
		int n=mRenderer.getYLabels();
		double step=((maxYValue0-minYValue0)/n);
		if (step==0)
			mRenderer.setYAxisMax(maxYValue0+10,0);
		else
			mRenderer.setYAxisMax(maxYValue0+step,0);

		// With step 0 the minimum stays at the value itself; for example, a flat humidity of 60
		// gives an axis of 60..70.
		if (minYValue0-step<0)
			mRenderer.setYAxisMin(0,0);
		else
			mRenderer.setYAxisMin(minYValue0-step,0);

		// Same rule for scale 1, using a step recomputed from the humidity range.
		step=((maxYValue1-minYValue1)/n);
		if (step==0)
			mRenderer.setYAxisMax(maxYValue1+10,1);
		else
			mRenderer.setYAxisMax(maxYValue1+step,1);

		if (minYValue1-step<0)
			mRenderer.setYAxisMin(0,1);
		else
			mRenderer.setYAxisMin(minYValue1-step,1);

	}

	/**
	 * Builds the chart's fixed look for two Y scales: rain axis on the left, humidity axis on the
	 * right. The X range is fixed at 0..60 whatever the array lengths, automatic X labels are
	 * turned off, and panning is disabled so the chart can sit inside a scrolling view. All sizes
	 * go through mL.getDip.
	 */
	private XYMultipleSeriesRenderer getGraphRenderer() {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(2);
		renderer.setAxisTitleTextSize(mL.getDip(15));
		renderer.setChartTitleTextSize(mL.getDip(20));
		renderer.setLabelsTextSize(mL.getDip(10));
		// The margins are given in achartengine's order: top, left, bottom, right.
		renderer.setMargins(new int[] { mL.getDip(5), mL.getDip(40), mL.getDip(30), mL.getDip(40) });
		renderer.setLegendTextSize(mL.getDip(15));
		renderer.setLegendHeight(mL.getDip(40));
		renderer.setXAxisMin(0);
		renderer.setXAxisMax(60);
		renderer.setXLabelsPadding(mL.getDip(5));
		renderer.setXLabels(0);
		renderer.setXLabelsAngle(45f);
		renderer.setXLabelsAlign(Paint.Align.LEFT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT,0);
		renderer.setYLabelsAlign(Paint.Align.LEFT,1);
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
		renderer.setYLabelsColor(0, Color.BLACK);
		renderer.setAxesColor(Color.BLACK);
		renderer.setYLabelsColor(1,Color.BLACK);
		renderer.setYAxisAlign(Paint.Align.LEFT, 0);
		renderer.setYAxisAlign(Paint.Align.RIGHT, 1);

		return renderer;
	}

	/**
	 * Riconduce i controlli delle viste a oggetti contenuti nel file di layout corrente
	 * @param v La vista nella quale cercare i controlli
	 */
	private void loadControls(View v) {
		// Fills each slot by its TW_ constant; any id missing from the layout leaves a null slot.
		textViews=new TextView[TEXTVIEWS];
		textViews[TW_HUMI_LAB]=(TextView) v.findViewById(R.id.tHumidityLabel);
		textViews[TW_HUMI_VAL]=(TextView) v.findViewById(R.id.tHumidityValue);
		textViews[TW_RAIN_DAY_VAL]=(TextView) v.findViewById(R.id.tRainDailyValue);
		textViews[TW_RAIN_DAY_LAB]=(TextView) v.findViewById(R.id.tRainDailyLabel);
		textViews[TW_RAIN_RATE_LAB]=(TextView) v.findViewById(R.id.tRainRateLabel);
		textViews[TW_RAIN_RATE_VAL]=(TextView) v.findViewById(R.id.tRainRateValue);
		textViews[TW_TITLE]=(TextView) v.findViewById(R.id.tTitle);
		textViews[TW_GRAPH_TITLE]=(TextView) v.findViewById(R.id.tGraphTitle);
		textViews[TW_LEGEND1]=(TextView) v.findViewById(R.id.legend1);
		textViews[TW_LEGEND2]=(TextView) v.findViewById(R.id.legend2);
		textViews[TW_LEGEND0]=(TextView) v.findViewById(R.id.legend0);

		humiLayout=(TableLayout) v.findViewById(R.id.humiTable);
		graphLayout=(LinearLayout) v.findViewById(R.id.graphLayout);
		graph=(LinearLayout) v.findViewById(R.id.chart);
		// A new view has an empty chart container, so its chart is made again.
		mChart=null;

		// Marks the views as bound, which lets updateControls run.
		controlChecker=new Object();
	}

	/**
	 * Viene invocato ogni volta che c'e' da aggiornare l'interfaccia
	 */
	@Override
	public void updateControls() {
		if(controlChecker==null)
			return;

		textViews[TW_TITLE].setText(mL.getLabel(R.string.humidity));

		// The title is set even when there is no station yet.
		if (mL.getDataManager().getStation()==null)
			return;

		DataManager sm=mL.getDataManager();
		Station station=sm.getStation();

		// Hides the value table and the chart container only while the main state is loading.
		if (station.isLoading() && station.getState()==STATE_MAIN) {
			humiLayout.setVisibility(View.GONE);
			graph.setVisibility(View.GONE);
		} else {
			humiLayout.setVisibility(View.VISIBLE);
			graph.setVisibility(View.VISIBLE);
		}

		// An empty string tells setValue to show the n/a label in grey.
		if(station.hasHumidity())
			setValue(TW_HUMI_LAB, TW_HUMI_VAL, R.string.humidity, station.getHumidity()+"%");
		else
			setValue(TW_HUMI_LAB, TW_HUMI_VAL, R.string.humidity, "");

		// "#.##" gives at most two decimals with no trailing zeros: 1.5 shows "1.5", 2.0 shows "2"
		// and 0.456 shows "0.46".
		if(station.hasRainDaily())
			setValue(TW_RAIN_DAY_LAB, TW_RAIN_DAY_VAL, R.string.rain_daily, (new DecimalFormat("#.##")).format(station.getRainDaily(sm.getRainUnit()))+SPACE+Rain.unitLabel(sm.getRainUnit()) );
		else
			setValue(TW_RAIN_DAY_LAB, TW_RAIN_DAY_VAL, R.string.rain_daily, "" );

		if(station.hasRainRate())
			setValue(TW_RAIN_RATE_LAB, TW_RAIN_RATE_VAL, R.string.rain_rate, (new DecimalFormat("#.##")).format(station.getRainRate(sm.getRainUnit()))+SPACE+Rain.unitLabel(sm.getRainUnit()) );
		else
			setValue(TW_RAIN_RATE_LAB, TW_RAIN_RATE_VAL, R.string.rain_rate, "" );

		if(station.hasHourlyData()) {
			// Only states beyond STATE_HOURLY show the chart; otherwise the whole graph section is
			// hidden.
			if(station.getState()>STATE_HOURLY) {
				graphLayout.setVisibility(View.VISIBLE);
				textViews[TW_GRAPH_TITLE].setText(mL.getLabel(R.string.last_hour_data));

				Rain lastHourRain[]=station.getLastHourRainStats();
				int lastHourHumi[]=station.getLastHourHumiStats();

				fillDataSet(sm, lastHourRain, lastHourHumi);
				fillRenderer(sm, lastHourRain, lastHourHumi);
				// The chart view is created only once per view, at half the screen height. Later
				// updates repaint it over the mutated dataset and renderer.
				if (mChart==null){
					// The type array is matched to series by position: bars for series 0 (rain)
					// and a line for series 1 (humidity).
					mChart=ChartFactory.getCombinedXYChartView(getActivity(), mDataset, mRenderer, new String[]{BarChart.TYPE, LineChart.TYPE});
					DisplayMetrics display = getResources().getDisplayMetrics();
					graph.addView(mChart, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							display.heightPixels/2));
				}else
					mChart.repaint();
				textViews[TW_LEGEND0].setText(mL.getLabel(R.string.legend));
				textViews[TW_LEGEND1].setText(mL.getLabel(R.string.humidity));
				textViews[TW_LEGEND2].setText(mL.getLabel(R.string.rain));
			} else
				graphLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Passing EMPTYINT as either index skips that view. An empty v_val greys the label and shows
	 * the n/a string in grey; anything else is shown in black.
	 */
	private void setValue(int tw_lab, int tw_val, int v_lab, String v_val) {
		if (tw_lab!=EMPTYINT) {
			textViews[tw_lab].setText(mL.getLabel(v_lab));
			if(v_val.equals(""))
				textViews[tw_lab].setTextColor(Color.LTGRAY);
			else
				textViews[tw_lab].setTextColor(Color.BLACK);
		}
		if (tw_val!=EMPTYINT) {
			if(v_val.equals("")) {
				textViews[tw_val].setText(mL.getLabel(R.string.na));
				textViews[tw_val].setTextColor(Color.LTGRAY);
			}
			else {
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
	 * Static, so callers can get the id 5 without an instance; getFragmentID returns the same
	 * value.
	 */
	public static int getID() {
		return 5;
	}
}
