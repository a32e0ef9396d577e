/*
 * Shows a static page of tips, one text view per tip, with every string fetched through the host
 * activity. onAttach stores the host as a MainListener, and onCreateView looks up the eleven text
 * views by ID and fills them through updateControls. updateControls reads each label again from
 * the listener, so it can be called later to refresh the page, but only after both onAttach and
 * onCreateView have run.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;

/**
 * This fragment shows some useful tips for the new user.
 */
public class WelcomeFragment extends Fragment implements Const, RefreshableFragment {
	
	/**
	 * Each constant indexes textViews; the values run 0 to 10 with no gaps, so TEXTVIEWS (11)
	 * sizes the array exactly.
	 */
	private static final int TW_WELCOME = 0;
	private static final int TW_BUTTONLIST = 1;
	private static final int TW_FAV_LIST = 2;
	private static final int TW_SEARCH = 3;
	private static final int TW_REFRESH = 4;
	private static final int TW_LOCATION=5;
	private static final int TW_FAV_ICON=6;
	private static final int TW_REPEAT=7;
	private static final int TW_LIST_ITEM =8;
	private static final int TW_PREV=9;
	private static final int TW_ALARMFAV=10;
	private static final int TEXTVIEWS = 11;
	private TextView textViews[];
	private MainListener mL;

	public static final WelcomeFragment newInstance() {
		return new WelcomeFragment();
	}

	@Override
	public int getFragmentID() {
		// Returns -1, unlike the positive ID of 1 that WindTabFragment returns.
		return -1;
	}

	@Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement MainListener or this cast throws ClassCastException;
		// every label shown later comes from this listener.
		this.mL = (MainListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.welcome_page, container, false);
		textViews = new TextView[TEXTVIEWS];
		textViews[TW_WELCOME] = (TextView) v.findViewById(R.id.tWelcomeFp);
		textViews[TW_BUTTONLIST] = (TextView) v.findViewById(R.id.tButtonListFp);
		textViews[TW_FAV_LIST]=(TextView) v.findViewById(R.id.tFavListFp);
		textViews[TW_REFRESH]=(TextView) v.findViewById(R.id.tRefreshFp);
		textViews[TW_SEARCH]=(TextView) v.findViewById(R.id.tSearchFp);
		textViews[TW_LOCATION]=(TextView) v.findViewById(R.id.tLocationFp);
		textViews[TW_FAV_ICON]=(TextView) v.findViewById(R.id.tFavIconFp);
		textViews[TW_REPEAT]=(TextView) v.findViewById(R.id.tRepeatFp);
		textViews[TW_LIST_ITEM]=(TextView) v.findViewById(R.id.tListItemsFp);
		textViews[TW_PREV]=(TextView) v.findViewById(R.id.tPrevFp);
		textViews[TW_ALARMFAV]=(TextView) v.findViewById(R.id.tListAlarmFavs);
		// Labels are written before the view is returned, so the page is already filled when it
		// first appears.
		updateControls();
		return v;
	}

	@Override
	public void updateControls()
	{
		// Each view gets the listener's string for its resource ID; an ID missing from
		// welcome_page would leave a null entry and fail here.
		textViews[TW_WELCOME].setText(mL.getLabel(R.string.welcome));
		textViews[TW_BUTTONLIST].setText(mL.getLabel(R.string.action_list));
		textViews[TW_FAV_LIST].setText(mL.getLabel(R.string.this_is_fav_list));
		textViews[TW_SEARCH].setText(mL.getLabel(R.string.this_is_search));
		textViews[TW_REFRESH].setText(mL.getLabel(R.string.this_is_refresh));
		textViews[TW_LOCATION].setText(mL.getLabel(R.string.this_is_location));
		textViews[TW_FAV_ICON].setText(mL.getLabel(R.string.this_is_fav_icon));
		textViews[TW_REPEAT].setText(mL.getLabel(R.string.this_is_repeat));
		textViews[TW_LIST_ITEM].setText(mL.getLabel(R.string.this_is_listitem));
		textViews[TW_PREV].setText(mL.getLabel(R.string.this_is_prev));
		textViews[TW_ALARMFAV].setText(mL.getLabel(R.string.this_is_alarmfav));
	}
}
