/*
 * Hosts every screen of the app in one activity. List and detail screens are swapped into a frame
 * container, and a station is shown as a looping tab pager under a title panel. On resume the
 * screen is chosen from, in order: a widget request, the guard service, then the last used screen
 * saved by DataManager. A station loads step by step: process() asks it to handle its current
 * state, the station reports back through onStationStateChangeListener, the waiting bar advances,
 * and process() runs again until the state is ready. The data, image and language managers are
 * built lazily and shared with fragments through the MainListener getters.
 */
package it.fenreren.RealTimeWind;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.bratavex.AdController;
import com.bratavex.AdListener;

import it.fenreren.RealTimeWind.Adapters.StationPagerAdapter;
import it.fenreren.RealTimeWind.Constants.Icons;
import it.fenreren.RealTimeWind.Constants.Regions;
import it.fenreren.RealTimeWind.Fragments.AlarmFragment;
import it.fenreren.RealTimeWind.Fragments.AlarmListFragment;
import it.fenreren.RealTimeWind.Fragments.FavouriteListFragment;
import it.fenreren.RealTimeWind.Fragments.ForecastNetworkListFragment;
import it.fenreren.RealTimeWind.Fragments.HumidityTabFragment;
import it.fenreren.RealTimeWind.Fragments.ImageFragment;
import it.fenreren.RealTimeWind.Fragments.LammaFragment;
import it.fenreren.RealTimeWind.Fragments.MyDialogFragment;
import it.fenreren.RealTimeWind.Fragments.PressureTabFragment;
import it.fenreren.RealTimeWind.Fragments.PrevisionTabFragment;
import it.fenreren.RealTimeWind.Fragments.RegionListFragment;
import it.fenreren.RealTimeWind.Fragments.StationListFragment;
import it.fenreren.RealTimeWind.Fragments.TempTabFragment;
import it.fenreren.RealTimeWind.Fragments.TitleTabFragment;
import it.fenreren.RealTimeWind.Fragments.WebcamsTabFragment;
import it.fenreren.RealTimeWind.Fragments.WelcomeFragment;
import it.fenreren.RealTimeWind.Fragments.WindTabFragment;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.Interfaces.StationStateChangedListener;
import it.fenreren.RealTimeWind.Stations.CustomNetworks.Lamma;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Widgets.BigWidgetProvider;
import it.fenreren.RealTimeWind.Widgets.SmallWidgetProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the station state listener and the MainListener the fragments call to open
 * screens, read labels and reach the shared managers; mDisplayedFragment records which kind of
 * screen is up and decides whether the refresh menu item is enabled.
 */
public class Main extends ActionBarActivity implements Const, ActionBar.TabListener, StationStateChangedListener, MainListener{
	
	/**
	 * Maximum heap in kilobytes, computed once when the class loads; maxMemory() returns bytes, so
	 * a 64 MB heap gives 65536.
	 */
	static public final int MAX_MEMORY = (int) (Runtime.getRuntime().maxMemory() / 1024);
	private ImageView mSemaphore;
	private LinearLayout mTitlePanel;
	private TextView mStationName, mUpdateTime, mUpdateLag, mUpdateLabel, mWaitingText;
	/**
	 * Null until a launch method runs, so onResume can tell a freshly created activity from one
	 * that already shows a screen.
	 */
	private FRAGTYPE mDisplayedFragment;
	private FrameLayout mFragmentContainer;
	private BroadcastReceiver mTickReceiver;
	private RelativeLayout mWaitingLayout;
	private ProgressBar mWaitingBar;
	private ViewPager mViewPager;
	private AdController mAdLeadbolt;
	private DataManager mDataManager;
	private StationPagerAdapter mPagerAdapter;
	private ImageManager mImageManager;
	private LanguageManager mLanguageManager;
	/**
	 * Cache of dp-to-pixel results keyed by the dp value, created on the first getDip call.
	 */
	private SparseIntArray mDipValues;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){	    
        super.onCreate(savedInstanceState);		  
	    setContentView(R.layout.main);	
	    
	    ActionBar bar = getSupportActionBar();
	    bar.setDisplayShowTitleEnabled(false);
	    bar.setDisplayShowHomeEnabled(false);
	    bar.setBackgroundDrawable(getResources().getDrawable(R.drawable.list_normal));
	    
	    mFragmentContainer =  (FrameLayout) findViewById(R.id.fragmentContainer);
	    mViewPager = (ViewPager) findViewById(R.id.pager);
	    mTitlePanel = (LinearLayout) findViewById(R.id.titlePanel);
	    mStationName = (TextView) findViewById(R.id.stationName);
	    mSemaphore = (ImageView) findViewById(R.id.semaphore);
	    mUpdateLabel = (TextView) findViewById(R.id.updateTimeLabel);
	    mUpdateTime = (TextView) findViewById(R.id.updateTimeValue);
	    mUpdateLag = (TextView) findViewById(R.id.updateTimeLag);
	    mWaitingLayout = (RelativeLayout) findViewById(R.id.waitingLayout);
	    mWaitingBar = (ProgressBar) findViewById(R.id.waitingBar);
	    mWaitingText = (TextView) findViewById(R.id.waitingText);
	         
	    //AdMob ad
	    AdView adMobView = (AdView) findViewById(R.id.adMobView);
	    // The banner request is built with default targeting.
	    AdRequest adMobRequest = new AdRequest.Builder().build();
		adMobView.loadAd(adMobRequest);
		// Brought to the front so the banner is drawn above sibling views that overlap it in the
		// layout.
		adMobView.bringToFront();
	    
		//Leadbolt ad
		mAdLeadbolt = new AdController(this, "YOUR_LEADBOLT_SECTION_ID", new AdListener() {
			@Override public void onAdClosed() {}
			@Override public void onAdClicked() {}
			@Override public void onAdFailed() {}
			// Closes the refresh cycle: once an ad is shown, the next refresh is posted two
			// minutes later (2*60*1000 = 120000 ms); the null check covers a callback arriving
			// before the handler is assigned at the end of setup.
			@Override public void onAdLoaded(){
				if (mRefreshHandler == null) mRefreshHandler = new Handler();
	        	mRefreshHandler.postDelayed(mEvent, 2*60*1000);
			}
			@Override public void onAdProgress() {}
			@Override public void onAdCompleted() {}
			@Override public void onAdPaused() {}
			@Override public void onAdResumed() {	}
			// A cached ad is displayed right away, which leads to onAdLoaded and so to the next
			// scheduled refresh.
			@Override public void onAdCached() {mAdLeadbolt.loadAd();}
			@Override public void onAdAlreadyCompleted() {}
		}); 
		        
		//used for leadbolt advertising
		mRefreshHandler = new Handler();
        // The first refresh runs 25 seconds (25000 ms) after creation; after that refreshAds,
        // onAdCached and onAdLoaded keep the cycle going.
        mRefreshHandler.postDelayed(mEvent, 25*1000);
        
		//rendo presente il singleton di ImageManager        
        getImageManager();
		
        //utilizzo il tick di sistema per aggiornare, se serve, il contenuto della mainpanel
        mTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent){
                // The filter admits only the per-minute time tick; the panel is refreshed only
                // while it is on screen, so the age label and the coloured light keep counting up
                // between data loads.
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0)
                    if (mTitlePanel != null) if (mTitlePanel.isShown()) updateMainPanel();
            };
        };
        // The system delivers the time tick only to receivers registered at runtime, so it is
        // registered here and unregistered in onDestroy.
        registerReceiver(mTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }
	
	@Override
	protected void onNewIntent(Intent intent){
	    super.onNewIntent(intent);
	    // Stores the new intent so later getIntent calls return it rather than the intent that
	    // first created the activity; onResume runs after this.
	    setIntent(intent);               
	}
	
	@Override
	public void onResume(){  
		super.onResume();	
	    
	    // The checks below are ordered: a widget request wins, then the guard service, then the
	    // last used screen, and each handled case returns early.
	    DataManager dm = getDataManager();  
	    int hashcode = dm.getHashcodeFromWidget();
	    // EMPTYINT means no widget asked for a station; otherwise the widget's station replaces
	    // the current one and loads without clearing the back stack.
	    if(hashcode != EMPTYINT){
	    	dm.setStation(hashcode);
	    	launchStation(false);
	    	return;
	    }
	    
	    // A start from the guard service opens the alarm list instead of restoring the last
	    // screen.
	    if(dm.fromGuardService()){
	    	launchAlarmsList();	        
	        return;
	    }
	    
	    String fragType = dm.getLastUsedFragment();
	    hashcode = dm.getLastUsedHashcode();
	    // Lamma and the welcome screen are launched once: a later resume keeps the screen shown,
	    // and the Lamma entry restored with a recreated activity is replaced, not stacked again.
	    if(fragType.equals("LAMMA")) {
	    	if(mDisplayedFragment == null) launchLamma(true);
	    }
	    else if(fragType.equals("STATION") && hashcode != EMPTYINT){	    	
	    	Station s = dm.getStation();
	    	if(s == null || s.hashCode() != hashcode){
	    		dm.setStation(hashcode);	    		
	    		launchStation(false);
	    	}
	    	else replayStation();
	    }
	    else if(getSupportFragmentManager().getBackStackEntryCount() == 0) launchWelcome();
	}
	
	/**
	 * Posts mEvent on the thread that created it, the main thread in onCreate; shared by the
	 * initial 25 second post and the two minute repeats.
	 */
	private Handler mRefreshHandler;

	private Runnable mEvent = new Runnable() {
	    @Override
	    public void run() {	       
	        refreshAds();
	    }
	};
	
	/**
	 * Drops the current ad and asks for a new one to be cached; onDestroy nulls mAdLeadbolt, so a
	 * refresh that still runs afterwards does nothing.
	 */
	private void refreshAds(){
		runOnUiThread(new Runnable() {
    		public void run(){
    			if(mAdLeadbolt != null){
    				mAdLeadbolt.destroyAd();
    				mAdLeadbolt.loadAdToCache();
    			}
    		}
    	});
    }
		
	@Override
	public void onDestroy(){
		super.onDestroy();
		// The receiver, ad and pending refresh are each torn down here, and each null check lets
		// this run even if setup stopped part way.
		if(mTickReceiver != null) unregisterReceiver(mTickReceiver);
		if(mAdLeadbolt != null){
			mAdLeadbolt.destroyAd();
			mAdLeadbolt = null;
		}
		if (mRefreshHandler != null) mRefreshHandler.removeCallbacks(mEvent);
	}
	
	@Override
    public void onBackPressed(){
		FragmentManager fm = getSupportFragmentManager();
		// With one entry left, back also finishes the activity, because popping the last entry
		// would leave an empty container.
		if(fm.getBackStackEntryCount() == 1) finish();
		
		super.onBackPressed();		

        // After the pop, a top entry named FAKE_STATION_FRAGMENT means the user came back to a
        // station, for example stack [list, FAKE, image] becomes [list, FAKE]; only an empty
        // placeholder is restored, so the pager is rebuilt from the station already in memory.
        String tag = "";
		int index = fm.getBackStackEntryCount() - 1;
        if(index >= 0) tag = fm.getBackStackEntryAt(index).getName();
        if("FAKE_STATION_FRAGMENT".equals(tag)) replayStation();
    }

	@Override
	public void updateControls(){
		if(mTitlePanel.getVisibility() == View.VISIBLE) updateMainPanel();
		
		FragmentManager fm = getSupportFragmentManager();
        List<Fragment> frags = fm.getFragments();
        if(frags != null){
        	for(Fragment frag : frags){ 
        		if (frag != null && frag.isVisible() && frag instanceof RefreshableFragment){
        			((RefreshableFragment)frag).updateControls();
        		}
        	}
        }
    }
		
	/**
	 * The label is reset before the null check so it is relabelled even with no station. The data
	 * age sets the colour: under 1800 s (30 min) green, under 3600 s yellow, otherwise dark red;
	 * for example data 45 minutes old gives 2700 s and shows yellow.
	 */
	private void updateMainPanel(){				
		mUpdateLabel.setText(getLabel(R.string.last_data_update));
    	
    	Station station = getDataManager().getStation();
    	if(station == null) return;
    	mStationName.setText(station.getSpotName());
    	
    	if(station.hasUpdateTime()){	    		
    		setValue(mUpdateLabel, mUpdateTime, R.string.last_data_update, station.getUpdateTimeLabel());
    		mUpdateLag.setText(MyDateUtils.getTimeDifferenceLabel(this, station.getUpdateTime()));
    		
    		long lag = station.getTimeDifferenceInMillis() / 1000L;
    		
    		if(lag < 1800L) {
    			mUpdateLag.setTextColor(getResources().getColor(R.color.green));
        		mSemaphore.setImageResource(R.drawable.sp_green_light);    			
    		}
    		else if(lag < 3600L) {
    			mUpdateLag.setTextColor(getResources().getColor(R.color.yellow));
        		mSemaphore.setImageResource(R.drawable.sp_yellow_light);    			
    		}
    		else{
    			mUpdateLag.setTextColor(getResources().getColor(R.color.darkred));
        		mSemaphore.setImageResource(R.drawable.sp_red_light);    	
    		}
    	}    			
    	else {
    		setValue(mUpdateLabel, mUpdateTime, R.string.last_data_update, "");
    		mSemaphore.setImageResource(R.drawable.sp_nolights);  
    		mUpdateLag.setText("");    		
    	}
	}
	
	/**
	 * An empty value turns both views grey and shows the "na" label instead; any other value is
	 * shown in black. A null value would throw on equals.
	 */
	private void setValue(TextView tw_lab, TextView tw_val, int v_lab, String v_val){
		tw_lab.setText(getLabel(v_lab));
    	
    	if(v_val.equals("")) tw_lab.setTextColor(Color.LTGRAY);
    	else tw_lab.setTextColor(Color.BLACK);
		
    	if(v_val.equals("")){
			tw_val.setText(getLabel(R.string.na));
			tw_val.setTextColor(Color.LTGRAY);
    	}
    	else{
			tw_val.setText(v_val);
			tw_val.setTextColor(Color.BLACK);
    	}		
	}
    
    /**
     * Each home screen widget of either size stores its station hash under "<widgetId>_SPOT", so
     * widget 17 reads "17_SPOT". Only widgets bound to the current station are rebuilt; unbound
     * widgets and a null RemoteViews are skipped.
     */
    private void updateWidget(){    	
    	Station station = getDataManager().getStation();
    	
    	if(station != null){
    		AppWidgetManager wm = AppWidgetManager.getInstance(this);
    		int[] bigWidgetIds = wm.getAppWidgetIds(new ComponentName(this, BigWidgetProvider.class));
    		int[] smallWidgetIds = wm.getAppWidgetIds(new ComponentName(this, SmallWidgetProvider.class));
    		
    		RemoteViews updateViews;
    		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    		int x;
    		
    		for (x = 0; x < bigWidgetIds.length; x++){
    			int storedHash = sp.getInt(bigWidgetIds[x] + "_SPOT", EMPTYINT);
    			if (storedHash != EMPTYINT){
    				if(storedHash == station.hashCode()){
    					updateViews = BigWidgetProvider.buildUpdate(this, station, bigWidgetIds[x]);
    					if (updateViews != null) wm.updateAppWidget(bigWidgetIds[x], updateViews);
    				}
    			 }
    		}
    		
    		for (x = 0; x < smallWidgetIds.length; x++){
    			int storedHash = sp.getInt(smallWidgetIds[x] + "_SPOT", EMPTYINT);
    			if (storedHash != EMPTYINT){
    				if(storedHash == station.hashCode()){
    					updateViews = SmallWidgetProvider.buildUpdate(this, station, smallWidgetIds[x]);
    					if (updateViews != null) wm.updateAppWidget(smallWidgetIds[x], updateViews);
    				}
    			 }
    		}
    	}
    }
    
    @Override
    public int getDip(int number){
    	if(mDipValues == null) mDipValues = new SparseIntArray();
    	if(mDipValues.indexOfKey(number) < 0) mDipValues.append(number, (int)dipToPixels(number));
    	return mDipValues.get(number);
    }
    
    private float dipToPixels(float dipValue) {
    	DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }
    
    /**
     * Drives loading through the station's state machine. In the ready state it clears the loading
     * flag, refreshes the menu so refresh is enabled again, updates controls and widgets, and
     * hides the waiting overlay. Otherwise it marks the station loading, invalidating the menu
     * only when that flag changes, and asks the station to handle its state; the station's
     * callback calls this method again. Without a network it shows a warning, forces the ready
     * state and recurses once; that call always takes the ready branch, so it cannot recurse
     * further.
     */
    public void process(){
    	Station station = getDataManager().getStation();
    	
    	if(station != null){
    		if(station.getState() == STATE_READY){
    			station.setLoadingState(false);
    			supportInvalidateOptionsMenu();
    			updateControls();
    			updateWidget();
    			mWaitingLayout.setVisibility(View.GONE);
    		}
    		else{
    			if(isNetworkAvailable()){
    				if(station.isLoading() == false){
    					station.setLoadingState(true);
    					supportInvalidateOptionsMenu();
    				}
    				updateControls();
            		station.processState(false);
    			}
    			else{
    				showDialog(getLabel(R.string.warning), getLabel(R.string.need_internet));
    				station.setLoopingWebcamState(false);
    				station.setState(STATE_READY);
        			process();
    			}
    		}				
		}
    }
    
    @Override
    public void processSingleState(int state){
    	Station station = getDataManager().getStation();
    	
    	if(station != null){
    		if(isNetworkAvailable()){
    			station.setState(state);
    			station.setLoadingState(true);
    			supportInvalidateOptionsMenu();
    			updateControls();
        		station.processState(true);
			}
    		else{    			
        		station.setLoopingWebcamState(false);    		
    			station.setState(STATE_READY);
    			process();
    			showDialog(getLabel(R.string.warning), getLabel(R.string.need_internet));
    		}
    	}
    }
    
	@Override
	public void onStationStateChangeListener(Station station){		
		updateWaitingBar();	
		process();			
	}

	@Override
	public void onImageChangeListener(){
		updateControls();
		supportInvalidateOptionsMenu();
	}
	
	/**
	 * True shows the station title panel and hides the fragment container; false clears the
	 * pager's views and shows the container. Both paths rebuild the menu, since menu state depends
	 * on the screen.
	 */
	private void tabNavigationMode(boolean flag){
		if(flag == true){
			mFragmentContainer.setVisibility(View.GONE);		
			mTitlePanel.setVisibility(View.VISIBLE);
		}
		else{
			mViewPager.removeAllViews();
			mTitlePanel.setVisibility(View.GONE);	
			mFragmentContainer.setVisibility(View.VISIBLE);
		}
		
		supportInvalidateOptionsMenu();
	}
	
	/**
	 * Records the screen kind and rebuilds the menu so the refresh item follows it.
	 */
	private void setCurrentFragment(FRAGTYPE type){
		mDisplayedFragment = type;
		supportInvalidateOptionsMenu();
	}

	@Override
	public void launchStationList(int regionHash, boolean forecast){
		ImageManager im = getImageManager();
		
		for(int x = 0; x < Icons.iconNames.length; x++){
			if(Icons.iconNames[x] == null) continue;
			if(Regions.regions[x].hashCode() == regionHash){
				if(im.contains(this, Icons.iconNames[x]) == false) im.addImage(this, Icons.iconNames[x]);
			}
		}
		
		FragmentManager fm = getSupportFragmentManager();
    	
   		tabNavigationMode(false);
    	
   		FragmentTransaction transaction = fm.beginTransaction();
   		transaction.replace(R.id.fragmentContainer, StationListFragment.newInstance(regionHash, forecast));
   		transaction.addToBackStack(null);
   		transaction.commit();
   		setCurrentFragment(FRAGTYPE.GENERIC);        
	}	
	
	@Override
	public void launchStation(){
		launchStation(true);
	}
	
	/**
	 * Rebuilds the station pager from data already loaded, with no reload, no waiting bar and no
	 * back stack change. The offscreen limit equals the tab count so every tab's fragment stays
	 * alive while swiping.
	 */
	private void replayStation(){
		FragmentManager fm = getSupportFragmentManager();

        tabNavigationMode(true);
        
        List<Integer> list = buildItems();
        mPagerAdapter = new StationPagerAdapter(fm, list);
        mViewPager.setAdapter(mPagerAdapter); 
        mViewPager.setOffscreenPageLimit(list.size());
        // With LOOPS at 100 this is getRealCount() * 50, which is always a multiple of the
        // tab count. With 5 tabs it is item 250, so if positions wrap by the tab count the pager
        // opens on the first tab with room to swipe either way.
        mViewPager.setCurrentItem(mPagerAdapter.getRealCount() * StationPagerAdapter.LOOPS / 2);
        
        updateControls();
        setCurrentFragment(FRAGTYPE.STATION);  
	}
	
	/**
	 * Does nothing if no station is selected. The listener is set and the waiting bar started
	 * before process(), so every state callback reaches this activity and is counted. The station
	 * is saved as the last used screen, then a placeholder entry is pushed so back navigation has
	 * a station entry to return to.
	 */
	public void launchStation(boolean clearBackStack){		
		FragmentManager fm = getSupportFragmentManager();
		Station station = getDataManager().getStation(); 
		
		if(station != null){				
			station.setOnStationStateChangedListener(this);
			getDataManager().saveLastUsedFragment("STATION", station.hashCode(), EMPTYINT, EMPTYINT, EMPTYINT);
	        	
	        tabNavigationMode(true);
	        List<Integer> list = buildItems();	        	
	        startWaitingBar(station);
		        
		    mPagerAdapter = new StationPagerAdapter(fm, list);
		    mViewPager.setAdapter(mPagerAdapter); 
		    mViewPager.setOffscreenPageLimit(list.size());
		    mViewPager.setCurrentItem(mPagerAdapter.getRealCount() * StationPagerAdapter.LOOPS / 2);
        	
		    if(clearBackStack) clearBackStack();
		    addFakeFragment("FAKE_STATION_FRAGMENT");
		    updateControls();
			mDisplayedFragment = FRAGTYPE.STATION;
			process();    
		}
	}
	
	/**
	 * Pushed onto the back stack, so back returns to the previous screen.
	 */
	private void launchWelcome(){
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentContainer, WelcomeFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.commit();
	        
        tabNavigationMode(false);
        setCurrentFragment(FRAGTYPE.GENERIC);  
	}
	
	@Override
	public void launchLamma(){
		launchLamma(true);
	}
			
	/**
	 * Restores the last saved chart type, zone and frame, then shows the Lamma screen under the
	 * back stack name LAMMA_FRAGMENT. With reload off, the run date page and the current image are
	 * recovered rather than fetched as fresh data.
	 */
	public void launchLamma(boolean clearBackStack){
		Lamma lamma = getDataManager().getLammaNetwork();
		lamma.setOnImageChangedListener(this);
		
		DataManager dm = getDataManager();	
		int temp;
		
		// EMPTYINT means nothing was saved, so the Lamma default is kept for that setting.
		if((temp = dm.getLastUsedType()) != EMPTYINT) lamma.setType(Lamma.TYPE.getItem(temp));
		if((temp = dm.getLastUsedZone()) != EMPTYINT) lamma.setZone(Lamma.ZONE.getItem(temp));
		if((temp = dm.getLastUsedFrame()) != EMPTYINT) lamma.setFrame(temp);
		
		if(clearBackStack) clearBackStack();
		
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentContainer, LammaFragment.newInstance());
        transaction.addToBackStack("LAMMA_FRAGMENT");
        transaction.commit();
        
        tabNavigationMode(false);
        setCurrentFragment(FRAGTYPE.LAMMA);
        lamma.setReload(false);
        lamma.recoverPage(Lamma.RUNDATE_URL);
        getImageManager().recoverImage(lamma.getUrl());
	}			
	
	@Override
	public void launchRegionList(boolean forecast){	
		FragmentManager fm = getSupportFragmentManager();			
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentContainer, RegionListFragment.newInstance(forecast));
        transaction.addToBackStack(null);
        transaction.commit();
        
		tabNavigationMode(false);
		setCurrentFragment(FRAGTYPE.GENERIC);
	}
	
	private void launchForecastNetworksList(){
		FragmentManager fm = getSupportFragmentManager();
    	
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentContainer, ForecastNetworkListFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.commit();
        
        tabNavigationMode(false);
        setCurrentFragment(FRAGTYPE.GENERIC);
	}
	
	private void launchFavouritesList(){	
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentContainer, FavouriteListFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.commit();
        
		tabNavigationMode(false);
		setCurrentFragment(FRAGTYPE.GENERIC);
	}

	@Override
	public void launchAlarm(int hashcode){
		FragmentManager fm = getSupportFragmentManager();
    	FragmentTransaction transaction = fm.beginTransaction();
    	transaction.replace(R.id.fragmentContainer, AlarmFragment.newInstance(hashcode));
    	transaction.addToBackStack(null);
    	transaction.commit();
	    
		tabNavigationMode(false);
		setCurrentFragment(FRAGTYPE.GENERIC);
	}
	
	@Override
	public void launchImage(int webcamIndex){
		FragmentManager fm = getSupportFragmentManager();
	    FragmentTransaction transaction = fm.beginTransaction();
	    transaction.replace(R.id.fragmentContainer, ImageFragment.newInstance(webcamIndex));
	    transaction.addToBackStack(null);
	    transaction.commit();
		        
		tabNavigationMode(false);
		setCurrentFragment(FRAGTYPE.GENERIC);
	}
	
	private void launchAlarmsList(){
		FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fragmentContainer, AlarmListFragment.newInstance());
        transaction.addToBackStack(null);
        transaction.commit();        
        
		tabNavigationMode(false);
		setCurrentFragment(FRAGTYPE.GENERIC);
	}
	
	/**
	 * Pushes an empty Fragment under the given name; in station mode the container is hidden, so
	 * the entry only marks the station's place in the back stack for onBackPressed.
	 */
	private void addFakeFragment(String name){
		FragmentManager fm = getSupportFragmentManager();
    	FragmentTransaction transaction = fm.beginTransaction();
	    transaction.replace(R.id.fragmentContainer, new Fragment());
	    transaction.addToBackStack(name);
    	transaction.commit();
    }
    
    /**
     * Pops back to and including the first entry, leaving the stack empty. The pop is queued, so
     * transactions committed right after run once it is done.
     */
    private void clearBackStack(){
    	FragmentManager fm = getSupportFragmentManager();
    	if(fm.getBackStackEntryCount() > 0){
    		int id = fm.getBackStackEntryAt(0).getId();
    		fm.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    	}
    }

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft){}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft){		
		// Tab position maps straight to a pager item, without the looping offset used when the
		// pager opens.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft){}
		
	/**
	 * Builds the tab ids in display order; the title tab is always first and an empty list comes
	 * back when no station is set. For a station with main data, no forecast, no pressure and 2
	 * webcams the result is Title, Wind, Temp, Humidity, Webcams, five tabs.
	 */
	private List<Integer> buildItems(){
		List<Integer> list = new ArrayList<Integer>();
		Station station = getDataManager().getStation(); 
		if(station != null){
			list.add(TitleTabFragment.getID());
		    if(station.hasMainData()) list.add(WindTabFragment.getID());
		    if(station.hasPrevData()) list.add(PrevisionTabFragment.getID());
		    if(station.hasMainData()){
		    	list.add(TempTabFragment.getID());
		    	if(station.hasPressureData()) list.add(PressureTabFragment.getID());
		    	list.add(HumidityTabFragment.getID());
		    }
		    if(station.getWebcamCount() != 0) list.add(WebcamsTabFragment.getID());			
		}
		return list;
	}
	
	@Override
	public void favouriteStationTrigger(int spotHash){
		DataManager sm = getDataManager();	
		if(sm.hasFavouriteStation(spotHash) == false){
   			if(sm.getFavouriteStationsCount() == 3) showDialog(getLabel(R.string.warning), getLabel(R.string.switch_pro));
   			else{
   				sm.addFavouriteStation(spotHash);
   				updateControls();
   				Toast.makeText(getApplicationContext(), getLabel(R.string.station_added), Toast.LENGTH_LONG).show();
   			}
		}
		else{
			sm.removeFavouriteStation(spotHash);
			updateControls();
			Toast.makeText(getApplicationContext(), getLabel(R.string.station_deleted), Toast.LENGTH_LONG).show();
		}	
	}
	
	/**
	 * One step per data group present plus one per webcam; main data, forecast, no hourly data and
	 * 2 webcams give max 4 and the text "[0/4]" followed by the loading label.
	 */
	private void startWaitingBar(Station station){
		int max = 0;
		if (station.hasMainData()) max++;
		if (station.hasPrevData()) max++;
	    if (station.hasHourlyData()) max++;
	    max += station.getWebcamCount();
	    
	    mWaitingBar.setMax(max);
		mWaitingBar.setProgress(0);
		mWaitingText.setText("[0/" + max + "] " + getLabel(R.string.loading));
		mWaitingLayout.setVisibility(View.VISIBLE);	
	}
	
	private void updateWaitingBar(){
		// ProgressBar clamps progress to its max, so extra callbacks leave the count at max.
		mWaitingBar.setProgress(mWaitingBar.getProgress() + 1);
		mWaitingText.setText("[" + mWaitingBar.getProgress() + "/" + mWaitingBar.getMax() + "] " + getLabel(R.string.loading));
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		if(menu.size() == 11){		
			DataManager dm = getDataManager();
			Station station = dm.getStation();
			Lamma lamma = dm.getLammaNetwork();
			ImageManager im = getImageManager();
			
			boolean refreshButtonEnabled = false;
			
			if(mDisplayedFragment == FRAGTYPE.GENERIC || mDisplayedFragment == null) refreshButtonEnabled = false;	
			else if((lamma.isLoading() == false && im.isLoading() == false && station != null && station.isLoading() == false) ||
					(lamma.isLoading() == false && im.isLoading() == false && station == null)) refreshButtonEnabled = true;	
				
			menu.getItem(1).setEnabled(refreshButtonEnabled);	
			LanguageManager lm = getLanguageManager();
			menu.getItem(0).setTitle(lm.getLabel(R.string.help));
			menu.getItem(1).setTitle(lm.getLabel(R.string.refresh));
			menu.getItem(2).setTitle(lm.getLabel(R.string.forecast));
			menu.getItem(3).setTitle(lm.getLabel(R.string.alarms));
			menu.getItem(4).setTitle(lm.getLabel(R.string.favourites));
			menu.getItem(5).setTitle(lm.getLabel(R.string.search));
			menu.getItem(6).setTitle(lm.getLabel(R.string.languages));
			menu.getItem(7).setTitle(lm.getLabel(R.string.wind_unit));
			menu.getItem(8).setTitle(lm.getLabel(R.string.temp_unit));
			menu.getItem(9).setTitle(lm.getLabel(R.string.pres_unit));
			menu.getItem(10).setTitle(lm.getLabel(R.string.rain_unit));
		}
		  		  
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
	    getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item){
    	boolean retVal = true; 

        switch (item.getItemId()){       	       	
	    	case R.id.action_help:
	    		launchWelcome();
	        	break;
        	case R.id.action_refresh:
        		switch(mDisplayedFragment){
	        		case STATION: 
	        			Station station = getDataManager().getStation();
	        			if(station != null){
	        				station.resetState();
	        				startWaitingBar(station);
	        				process();
	        			}
	        			break;
	        		case LAMMA:
	        			Lamma l = getDataManager().getLammaNetwork();
	        			ImageManager im = getImageManager();
	        			for(Integer i : l.getHashcodesList()) im.removeImage(i);
	        			launchLamma();
	        		case GENERIC:	        		
	        		default: break;
        		}  
	       		break;
		    case R.id.action_forecasts:
		       	launchForecastNetworksList();
		       	break;
        	case R.id.action_alarms:	        
        		launchAlarmsList();
        		break;
            case R.id.action_favourites:
            	launchFavouritesList();
            	break;
            case R.id.action_search:
            	launchRegionList(false);
                break;                
            case R.id.action_languages:
            	showListDialog(getLabel(R.string.languages), languages);
                break;
            case R.id.action_wind_unit:
            	LanguageManager lm = getLanguageManager();
            	showListDialog(lm.getLabel(R.string.wind_unit), 
                		new String[]{lm.getLabel(R.string.knots), lm.getLabel(R.string.kmh), lm.getLabel(R.string.ms), lm.getLabel(R.string.mph)});
                break;
            case R.id.action_temp_unit:
            	showListDialog(getLabel(R.string.temp_unit),
                		new String[]{Temp.unitLabel(Temp.TUNIT.CELSIUS), Temp.unitLabel(Temp.TUNIT.FAHRENHEIT)});
                break;
            case R.id.action_pres_unit:
            	showListDialog(getLabel(R.string.pres_unit),
                		new String[]{Pressure.unitLabel(Pressure.PUNIT.HPA), Pressure.unitLabel(Pressure.PUNIT.MB)});
                break;
            case R.id.action_rain_unit:
            	showListDialog(getLabel(R.string.rain_unit),
                		new String[]{Rain.unitLabel(Rain.RUNIT.MM), Rain.unitLabel(Rain.RUNIT.IN)});
                break;
            // Ids not handled here go to the default handling, whose result is returned.
            default: retVal = super.onOptionsItemSelected(item);
        }
        
        return retVal;
    }
	
	/**
	 * GENERIC is any screen shown in the fragment container; LAMMA and STATION are the two screens
	 * the refresh item can reload.
	 */
	private enum FRAGTYPE{
		GENERIC,
		LAMMA,
		STATION
	}


	@Override
	public void showDialog(String title, String message) {
		AlertDialog.Builder b  = new AlertDialog.Builder(this);
           
       	b.setTitle(title);
           
       	b.setMessage(message);
           	
       	b.setCancelable(false);     	
           	
       	b.setPositiveButton("OK", null);
       		       		
        b.show();
	}
	
	/**
	 * Any dialog already under the "listDialog" tag is removed first, so only one is shown; the
	 * transaction joins the back stack, so back dismisses the dialog.
	 */
	public void showListDialog(String title, String[] list){
		FragmentManager fm = getSupportFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    Fragment prev = fm.findFragmentByTag("listDialog");
	    if(prev != null) ft.remove(prev);
	    ft.addToBackStack(null);

		MyDialogFragment.newInstance(title, list).show(ft, "listDialog");
	}
	
	@Override
	public String getLabel(String resName){
		return getLanguageManager().getLabel(getResources().getIdentifier(resName, "string", getPackageName()));
	}
	
	@Override
	public String getLabel(int resID){		
		return getLanguageManager().getLabel(resID);
	}
	
	@Override
	public String getLabel(int resID, int quantity){
		return getLanguageManager().getLabel(resID, quantity);
	}
	
	@Override
	public DataManager getDataManager(){
		if(mDataManager == null) mDataManager = new DataManager(this);
		return mDataManager;
	}

	@Override
	public ImageManager getImageManager(){
		if(mImageManager == null){
			mImageManager = new ImageManager();
			mImageManager.setOnImageChangedListener(this);
			mImageManager.addImage(this, R.drawable.default_icon);
			mImageManager.addImage(this, R.drawable.link);
			for(Const.REGION r : Const.REGION.values()) mImageManager.addImage(this, r.getDrawable());
			mImageManager.addImage(this, R.drawable.icon_aeronautica);
			mImageManager.addImage(this, R.drawable.icon_lamma);	
			mImageManager.addImage(this, R.drawable.compassbg);
			mImageManager.addImage(this, R.drawable.compassfg);
			mImageManager.addImage(this, R.drawable.na);
		}
		return mImageManager;
	}

	@Override
	public LanguageManager getLanguageManager(){
		if(mLanguageManager == null) mLanguageManager = new LanguageManager(this, false);
		return mLanguageManager;
	}
	
	@Override
	public boolean isNetworkAvailable(){
	    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
