/*
 * Configuration screen shown when a wind widget is placed. The user picks language, region,
 * station and units; OK saves them under keys prefixed by the widget id, shows a loading view,
 * queues the widget on UpdateService and returns the id with RESULT_OK. Starting values come from
 * app-wide preferences, and unit spinner positions map straight to enum ordinals. The station
 * spinner is backed by MySpinnerAdapter plus a parallel list of station hashes. Changing language
 * rebuilds the LanguageManager and relabels the screen; changing region relists the stations.
 */
package it.fenreren.RealTimeWind.Widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.SpotNames;
import it.fenreren.RealTimeWind.Constants.SpotSources;
import it.fenreren.RealTimeWind.Constants.Urls;
import it.fenreren.RealTimeWind.LanguageManager;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

import java.util.ArrayList;
import java.util.List;

public class WidgetConfig extends Activity implements AdapterView.OnItemSelectedListener, Const, View.OnClickListener {

	/**
	 * mLanguage is both the language spinner position and the id handed to LanguageManager.
	 */
	protected int mLanguage, WIDGET_TYPE;
	/**
	 * Hash of the selected station's URL string, saved as "<id>_SPOT" and later given to
	 * Station.buildSpot by UpdateService.
	 */
	protected int mStationHash;
	private int mRegion;
	private TextView languageTextView, regionTextView, stationTextView,
			windUnitTextView, tempUnitTextView, rainUnitTextView,
			presUnitTextView;
	private Spinner languageSpinner, regionSpinner, windUnitSpinner,
			tempUnitSpinner, rainUnitSpinner, stationSpinner, presUnitSpinner;
	private ArrayAdapter<String> windUnitAdapter;
	private Button okButton, cancelButton;

	protected Wind.WUNIT windUnit;
	protected Temp.TUNIT tempUnit;
	protected Rain.RUNIT rainUnit;
	protected Pressure.PUNIT presUnit;

	private LanguageManager lm;
	private MySpinnerAdapter stationAdapter;
	/**
	 * Parallel to stationAdapter: the station at spinner position i has its hash at index i.
	 */
	private List<Integer> hashcodes;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_config);
		// Set first so that backing out, or finishing before OK, leaves the widget placement
		// cancelled.
		setResult(RESULT_CANCELED);
		mRegion = 0;
		// Order matters: loadPreferences sets the units and lm that buildSpinners and loadLabels
		// read, and buildSpinners finds the views that loadLabels and checkWidget change.
		loadPreferences();
		buildSpinners();
		loadLabels();
		checkWidget();
	}

	/**
	 * For a widget from SmallWidgetProvider, the rain unit label and spinner are hidden; rainUnit
	 * keeps its loaded value and is still saved.
	 */
	private void checkWidget() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// An invalid id is treated as absent.
			int id = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
				AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(id);
				String providerName = info.provider.getClassName();

				if (providerName.equals(SmallWidgetProvider.class.getName())) {
					rainUnitTextView.setVisibility(View.GONE);
					rainUnitSpinner.setVisibility(View.GONE);
				}

			}
		}
	}

	private void buildSpinners() {

		languageTextView = (TextView) findViewById(R.id.languageTextView);
		languageSpinner = (Spinner) findViewById(R.id.languageSpinner);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.widget_spinner_custom, languages);
		languageSpinner.setAdapter(dataAdapter);
		// mLanguage is used directly as the spinner position, so languages must be listed in
		// language-id order.
		languageSpinner.setSelection(mLanguage);
		languageSpinner.setOnItemSelectedListener(this);

		// REGION
		regionTextView = (TextView) findViewById(R.id.regionTextView);
		regionSpinner = (Spinner) findViewById(R.id.regionSpinner);
		List<String> regions = new ArrayList<String>();
		// The spinner follows REGION.getAll(), while loadStations indexes REGION.values() by the
		// same position, so both must give regions in the same order.
		for (REGION r : REGION.getAll())
			regions.add(r.getName());

		dataAdapter = new ArrayAdapter<String>(this, R.layout.widget_spinner_custom, regions);
		regionSpinner.setAdapter(dataAdapter);
		regionSpinner.setSelection(mRegion);
		regionSpinner.setOnItemSelectedListener(this);

		// STATION
		stationTextView = (TextView) findViewById(R.id.stationTextView);
		stationSpinner = (Spinner) findViewById(R.id.stationSpinner);
		stationAdapter = new MySpinnerAdapter(this, R.layout.widget_spinner_custom2, 
				new ArrayList<String>(),new ArrayList<String>());
		stationSpinner.setAdapter(stationAdapter);

		loadStations();

		stationSpinner.setOnItemSelectedListener(this);

		// WIND
		windUnitTextView = (TextView) findViewById(R.id.windUnitTextView);
		windUnitSpinner = (Spinner) findViewById(R.id.windUnitSpinner);
		windUnitAdapter = new ArrayAdapter<String>(this, R.layout.widget_spinner_custom, new ArrayList<String>());


		windUnitSpinner.setAdapter(windUnitAdapter);
		// Each unit spinner position is the enum ordinal: setup uses ordinal() and onItemSelected
		// uses values()[position], so labels must be added in the enum's declaration order.
		windUnitSpinner.setSelection(windUnit.ordinal());
		windUnitSpinner.setOnItemSelectedListener(this);

		// TEMPERATURE
		tempUnitTextView = (TextView) findViewById(R.id.tempUnitTextView);
		tempUnitSpinner = (Spinner) findViewById(R.id.tempUnitSpinner);
		List<String> tUnits = new ArrayList<String>();
		tUnits.add(Temp.unitLabel(Temp.TUNIT.CELSIUS));
		tUnits.add(Temp.unitLabel(Temp.TUNIT.FAHRENHEIT));
		dataAdapter = new ArrayAdapter<String>(this, R.layout.widget_spinner_custom, tUnits);
		tempUnitSpinner.setAdapter(dataAdapter);
		tempUnitSpinner.setSelection(tempUnit.ordinal());
		tempUnitSpinner.setOnItemSelectedListener(this);

		// RAIN
		rainUnitTextView = (TextView) findViewById(R.id.rainUnitTextView);
		rainUnitSpinner = (Spinner) findViewById(R.id.rainUnitSpinner);
		List<String> rUnits = new ArrayList<String>();
		rUnits.add(Rain.unitLabel(Rain.RUNIT.MM));
		rUnits.add(Rain.unitLabel(Rain.RUNIT.IN));
		dataAdapter = new ArrayAdapter<String>(this, R.layout.widget_spinner_custom, rUnits);
		rainUnitSpinner.setAdapter(dataAdapter);
		rainUnitSpinner.setSelection(rainUnit.ordinal());
		rainUnitSpinner.setOnItemSelectedListener(this);

		// PRESSURE
		presUnitTextView = (TextView) findViewById(R.id.presUnitTextView);
		presUnitSpinner = (Spinner) findViewById(R.id.presUnitSpinner);
		List<String> pUnits = new ArrayList<String>();
		pUnits.add(Pressure.unitLabel(Pressure.PUNIT.HPA));
		pUnits.add(Pressure.unitLabel(Pressure.PUNIT.MB));
		dataAdapter = new ArrayAdapter<String>(this, R.layout.widget_spinner_custom, pUnits);
		presUnitSpinner.setAdapter(dataAdapter);
		presUnitSpinner.setSelection(presUnit.ordinal());
		presUnitSpinner.setOnItemSelectedListener(this);

		okButton = (Button) findViewById(R.id.okButton);
		okButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);

	}

	private void loadLabels() {

		languageTextView.setText(lm.getLabel(R.string.choose_language));
		regionTextView.setText(lm.getLabel(R.string.choose_region));
		stationTextView.setText(lm.getLabel(R.string.choose_station));
		windUnitTextView.setText(lm.getLabel(R.string.choose_wind_unit));
		tempUnitTextView.setText(lm.getLabel(R.string.choose_temp_unit));
		rainUnitTextView.setText(lm.getLabel(R.string.choose_rain_unit));
		presUnitTextView.setText(lm.getLabel(R.string.choose_pres_unit));

		// Wind labels are localized, so they are rebuilt here on every language change, kept in
		// Wind.WUNIT ordinal order.
		windUnitAdapter.clear();
		windUnitAdapter.add(lm.getLabel(R.string.knots));
		windUnitAdapter.add(lm.getLabel(R.string.kmh));
		windUnitAdapter.add(lm.getLabel(R.string.ms));
		windUnitAdapter.add(lm.getLabel(R.string.mph));

		okButton.setText(lm.getLabel(R.string.ok));
		cancelButton.setText(lm.getLabel(R.string.cancel));
	}

	/**
	 * Lists only the current region's stations that have main data. Example: if the region gives
	 * five spot ids and two lack main data, the spinner and hashcodes both get three entries, and
	 * position 1 maps to the second station kept.
	 */
	private void loadStations() {
		stationAdapter.clear();
		// Station.getStations is keyed by the hash of the REGION constant at position mRegion.
		int[] spots = Station.getStations(REGION.values()[mRegion].hashCode());

		hashcodes = new ArrayList<Integer>();

		for (int x = 0; x < spots.length; x++) {
			int index = Station.getSpotIndex(spots[x]);
			if (!Station.hasMainData(index) )
				continue;
			stationAdapter.add(SpotNames.spotNames[index],SpotSources.sourceNames[index]);
			// The stored hash is of the station URL, not of the spot id; UpdateService turns it
			// back into a station.
			hashcodes.add(Urls.stationUrls[index].hashCode());
		}

		// The first listed station is the default until one is picked, and the spinner shows it.
		// The region must list at least one station.
		mStationHash = hashcodes.get(0);
		stationSpinner.setSelection(0);
	}

	/**
	 * Spinner adapter showing a title over a subtitle. Labels and subtitles stay the same length
	 * because clear and add change both.
	 */
	public class MySpinnerAdapter extends ArrayAdapter<String> {

		private final List<String> subTitles;

		public MySpinnerAdapter(Context ctx, int txtViewResourceId, List<String> labels, List<String> subTitles) {
			super(ctx, txtViewResourceId, labels);
			this.subTitles = subTitles;
		}

		public void clear() {
			super.clear();
			subTitles.clear();
		}

		public void add(String title, String subTitle) {
			super.add(title);
			subTitles.add(subTitle);
		}

		@Override
		public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
			return getCustomView(position, cnvtView, prnt);
		}

		@Override
		public View getView(int pos, View cnvtView, ViewGroup prnt) {
			return getCustomView(pos, cnvtView, prnt);
		}

		/**
		 * Inflates a new two-line row on each call, with the title from the adapter and the
		 * subtitle from the same position of subTitles; it serves both the closed spinner and its
		 * drop-down.
		 */
		public View getCustomView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater.inflate(R.layout.widget_spinner_custom2,parent, false);

			TextView main_text = (TextView) mySpinner.findViewById(R.id.text_main_seen);
			main_text.setText(getItem(position));

			TextView subSpinner = (TextView) mySpinner.findViewById(R.id.sub_text_seen);
			subSpinner.setText(subTitles.get(position));

			return mySpinner;
		}
	}


	public void onClick(View v) {

		switch (v.getId()) {
		// OK saves and closes; cancel finishes with the RESULT_CANCELED set in onCreate.
		case R.id.okButton:
			finalizeWidget();
			break;
		case R.id.cancelButton:
			finish();
			break;
		}
	}

	/**
	 * With no extras nothing happens and the screen stays open; an invalid id just closes it.
	 */
	private void finalizeWidget() {
		// Return the configuration info for this widget.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {

			int mAppWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				finish();
				return;
			}

			// Preferences are written before the update is queued because UpdateService reads
			// "<id>_SPOT" to decide whether the widget is configured; the loading view shows until
			// that update arrives.
			saveWidgetPreferences(mAppWidgetId);
			buildLoadingViews(mAppWidgetId);

			UpdateService.requestUpdate(new int[] { mAppWidgetId });
			startService(new Intent(this, UpdateService.class));

			Intent data = new Intent();
			data.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			// Returning the id with RESULT_OK confirms the widget placement to the host.
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * Picks the loading layout builder by provider class name and builds it in the chosen
	 * language.
	 */
	private void buildLoadingViews(int mAppWidgetId) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(mAppWidgetId);
		String providerName = info.provider.getClassName();
		RemoteViews updateViews = null;

		if (providerName.equals(BigWidgetProvider.class.getName())) {
			updateViews = BigWidgetProvider.buildLoadingUpdate(this, mLanguage,mAppWidgetId);
		} else if (providerName.equals(SmallWidgetProvider.class.getName())) {
			updateViews = SmallWidgetProvider.buildLoadingUpdate(this, mLanguage,mAppWidgetId);
		}

		appWidgetManager.updateAppWidget(mAppWidgetId, updateViews);
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		switch (parent.getId()) {
		case R.id.languageSpinner:
			// The guard skips the rebuild when the spinner reports the language already active, as
			// with the selection callback fired at setup.
			if (mLanguage != position) {
				mLanguage = position;
				setLanguage();
				loadLabels();
			}
			break;

		case R.id.regionSpinner:
			// Same guard for region; a real change relists stations and resets the selected
			// station to the first one.
			if (mRegion != position) {
				mRegion = position;
				loadStations();
			}
			break;

		case R.id.stationSpinner:
			// Reads the parallel hashcodes list, so it must be rebuilt together with
			// stationAdapter, as loadStations does.
			mStationHash = hashcodes.get(position);
			break;

		case R.id.windUnitSpinner:
			windUnit = Wind.WUNIT.values()[position];
			break;

		case R.id.tempUnitSpinner:
			tempUnit = Temp.TUNIT.values()[position];
			break;

		case R.id.presUnitSpinner:
			presUnit = Pressure.PUNIT.values()[position];
			break;

		case R.id.rainUnitSpinner:
			rainUnit = Rain.RUNIT.values()[position];
			break;
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	private void loadPreferences() {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		// These keys carry no widget id, so they are shared starting values. Language defaults to
		// Italian.
		mLanguage = sp.getInt("mLanguage", ITALIAN);
		setLanguage();

		// Units are stored as the hash of the enum name and looked up by recoverUnit. A missing or unknown
		// value falls back to the default unit.
		Wind.WUNIT w = Wind.recoverUnit(sp.getInt("windUnit", Wind.WUNIT.KNOTS.name().hashCode()));
		if (w == null)
			w = Wind.WUNIT.KNOTS;
		windUnit = w;

		Temp.TUNIT t = Temp.recoverUnit(sp.getInt("tempUnit", Temp.TUNIT.CELSIUS.name().hashCode()));
		if (t == null)
			t = Temp.TUNIT.CELSIUS;
		tempUnit = t;

		Rain.RUNIT r = Rain.recoverUnit(sp.getInt("rainUnit", Rain.RUNIT.MM.name().hashCode()));
		if (r == null)
			r = Rain.RUNIT.MM;
		rainUnit = r;


		Pressure.PUNIT p = Pressure.recoverUnit(sp.getInt("presUnit", Pressure.PUNIT.HPA.name().hashCode()));
		if (p == null)
			p = Pressure.PUNIT.HPA;
		presUnit = p;

	}  

	private void setLanguage() {
		// lm is replaced on each change, so later loadLabels calls read labels through the newly
		// configured manager.
		lm = new LanguageManager(this, true);
		lm.setLanguageID(mLanguage);
	}

	/**
	 * Writes six keys prefixed with the widget id, for example "42_SPOT" for widget 42. Units are
	 * stored as name().hashCode(), the format that the recoverUnit calls in loadPreferences read
	 * back. WidgetProvider.deleteWidget removes the same six keys, so a key added here must be
	 * removed there too.
	 */
	protected void saveWidgetPreferences(int mAppWidgetId) {
		SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor sped = spf.edit();

		sped.putInt(mAppWidgetId + "_LANG", mLanguage);
		sped.putInt(mAppWidgetId + "_SPOT", mStationHash);
		sped.putInt(mAppWidgetId + "_WIND", windUnit.name().hashCode());
		sped.putInt(mAppWidgetId + "_TEMP", tempUnit.name().hashCode());
		sped.putInt(mAppWidgetId + "_PRES", presUnit.name().hashCode());
		sped.putInt(mAppWidgetId + "_RAIN", rainUnit.name().hashCode());

		// commit writes synchronously before returning.
		sped.commit();
	}
}
