/*
 * Shows LaMMA forecast maps, with three spinners for zone, map type and time frame, and back and
 * forward buttons that step the time spinner. The host activity, cast to MainListener in onAttach,
 * supplies the Lamma network state, the image cache, labels and network checks. onCreateView
 * builds the widgets through loadControls and then fills them through updateControls, which the
 * host may also call later. A spinner choice writes zone, type or frame into the Lamma object, and
 * if a reload is then needed the image for its URL is requested while the controls stay disabled.
 * The map shown is looked up by the hash of the current URL.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.ImageManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.LanguageManager;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.CustomNetworks.Lamma;
import it.fenreren.RealTimeWind.TouchImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class LammaFragment extends Fragment implements Const, View.OnClickListener,
    RefreshableFragment, AdapterView.OnItemSelectedListener {
  /**
   * Host activity, set in onAttach and used by almost every method, so those methods need the
   * fragment to be attached first.
   */
  private MainListener mL;
  private Spinner mZoneSpinner;
  private ArrayAdapter<String> mZoneAdapter;
  private Spinner mTypeSpinner;
  private ArrayAdapter<String> mTypeAdapter;
  private Spinner mTimeSpinner;
  private ArrayAdapter<String> mTimeAdapter;
  private TouchImageView mImage;
  private ImageButton mForward;
  private ImageButton mBack;
  private TextView mLink;
  private ImageView iLink;
  private TextView mSourceName;
  private ProgressBar mWaitingBar;

  public static LammaFragment newInstance() {
    return new LammaFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws ClassCastException if the host activity does not implement MainListener.
    mL = (MainListener) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.lamma, container, false);
    loadControls(v);
    updateControls();

    return v;
  }

  private void loadControls(View v) {
    Lamma lamma = mL.getDataManager().getLammaNetwork();

    // Zone spinner
    mZoneSpinner = (Spinner) v.findViewById(R.id.zoneSpinner);
    mZoneAdapter =
        new ArrayAdapter<String>(v.getContext(), R.layout.widget_spinner_custom,
            new ArrayList<String>());
    mZoneSpinner.setAdapter(mZoneAdapter);
    // The adapter is still empty at this point; updateControls fills it right after loadControls
    // returns in onCreateView. The stored zone and type values serve directly as list positions.
    mZoneSpinner.setSelection(lamma.getZone());
    mZoneSpinner.setOnItemSelectedListener(this);

    // Type spinner
    mTypeSpinner = (Spinner) v.findViewById(R.id.typeSpinner);
    mTypeAdapter =
        new ArrayAdapter<String>(v.getContext(), R.layout.widget_spinner_custom,
            new ArrayList<String>());
    mTypeSpinner.setAdapter(mTypeAdapter);
    mTypeSpinner.setSelection(lamma.getType());
    mTypeSpinner.setOnItemSelectedListener(this);

    // Time spinner
    mTimeSpinner = (Spinner) v.findViewById(R.id.timeSpinner);
    mTimeAdapter =
        new ArrayAdapter<String>(v.getContext(), R.layout.widget_spinner_custom,
            new ArrayList<String>());
    mTimeSpinner.setAdapter(mTimeAdapter);
    // Frames are numbered from 1 while spinner positions start at 0, so frame 1 is position 0;
    // onItemSelected adds the 1 back.
    mTimeSpinner.setSelection(lamma.getFrame() - 1);
    mTimeSpinner.setOnItemSelectedListener(this);

    // Forward button
    mForward = (ImageButton) v.findViewById(R.id.forwardButton);
    mForward.setOnClickListener(this);

    // Back button
    mBack = (ImageButton) v.findViewById(R.id.backButton);
    mBack.setOnClickListener(this);

    // Image view
    mImage = (TouchImageView) v.findViewById(R.id.forecastImage);

    // Waiting bar
    mWaitingBar = (ProgressBar) v.findViewById(R.id.waitingBar);
    
    // Source name
    mSourceName = (TextView) v.findViewById(R.id.tSourceName);
    
    // Link name
    mLink = (TextView) v.findViewById(R.id.tLink);
    
    // Link icon
    iLink = (ImageView) v.findViewById(R.id.iLink);
  }

  /**
   * This can be called before onCreateView has built the views, so everything waits until
   * mZoneAdapter exists.
   */
  public void updateControls() {
    if (mZoneAdapter != null) {

      // Source name
      mSourceName.setText("Consorzio LaMMA");

      // Link
      ImageManager im = mL.getImageManager();
      iLink.setImageBitmap(im.getImage(R.drawable.icon_lamma));
      mLink.setMovementMethod(LinkMovementMethod.getInstance());
      mLink.setText(Html
          .fromHtml("<a href=\"http://www.lamma.rete.toscana.it\">www.lamma.rete.toscana.it</a>"));

      // Zone Adapter
      mZoneAdapter.clear();
      // onItemSelected turns a position back into a zone with ZONE.getItem, so the labels must be
      // added in the same order that lookup uses.
      for (Lamma.ZONE z : Lamma.ZONE.getAll()) {
        mZoneAdapter.add(mL.getLabel(z.getName()));
      }

      // Type Adapter
      mTypeAdapter.clear();
      for (Lamma.TYPE t : Lamma.TYPE.getAll()) {
        mTypeAdapter.add(mL.getLabel(t.getName()));
      }

      // Time adapter
      Lamma lamma = mL.getDataManager().getLammaNetwork();
      mTimeAdapter.clear();
      rebuildTimeList(lamma.getRunDate());

      // Loading indicator
      boolean loading = lamma.isLoading() || mL.getImageManager().isLoading();
      // setLoading(false) enables every control, so the frame-limit and sea-temperature checks must
      // run after it or they would be undone.
      setLoading(loading);
      if (!loading) {
        checkEnabled(lamma);
        if (mTypeSpinner.getSelectedItemPosition() != -1) {
          checkSeaTemp(Lamma.TYPE.getItem(mTypeSpinner.getSelectedItemPosition()));
        }
      }

      // Image
      Bitmap b = im.getImage(lamma.getUrl().hashCode());
      if (b != null) {
        mImage.setImageBitmap(b);
      }
      else if (!loading) {
        mImage.setImageBitmap(im.getImage(R.drawable.na));
      }
    }
  }

  /**
   * Fills the time spinner with 57 entries, one per frame. Without a run date they read 1 to 57.
   * Otherwise each entry is a weekday and hour, starting at the run time and stepping 1 hour for
   * the first 36 frames, 3 hours up to frame 48 and 6 hours after that. For a Monday 22:00 run
   * this gives Monday 22:00, then Monday 23:00; 23+1=24 wraps to 0 and advances the day, giving
   * Tuesday 0:00. Hours are not zero padded.
   */
  private void rebuildTimeList(Date runDate) {
    // Without a run date, show plain frame numbers
    if (runDate == EMPTYDATE) {
      for (int x = 1; x < 58; x++) {
        mTimeAdapter.add("" + x);
      }
    }
    else {
      Calendar cal = Calendar.getInstance();
      cal.setTime(runDate);
      LanguageManager lm = mL.getLanguageManager();
      int day = cal.get(Calendar.DAY_OF_WEEK);
      int hour = cal.get(Calendar.HOUR_OF_DAY);
      for (int x = 1; x < 58; x++) {
        mTimeAdapter.add(getDay(lm, day) + " " + hour + ":00");
        if (x <= 36)
          hour += 1;
        else if (x <= 48)
          hour += 3;
        else if (x <= 57)
          hour += 6;
        if (hour >= 24) {
          hour -= 24;
          day++;
          // Calendar numbers SUNDAY as 1 and SATURDAY as 7, so stepping past Saturday wraps back
          // to Sunday.
          if (day == 8)
            day = 1;
        }
      }
    }
  }

  /**
   * Maps a Calendar day-of-week constant to its localized name; any other value yields an empty
   * string.
   */
  private String getDay(LanguageManager lm, int day) {
    String label = "";
    switch (day) {
      case Calendar.MONDAY:
        label = lm.getLabel(R.string.monday);
        break;
      case Calendar.TUESDAY:
        label = lm.getLabel(R.string.tuesday);
        break;
      case Calendar.WEDNESDAY:
        label = lm.getLabel(R.string.wednesday);
        break;
      case Calendar.THURSDAY:
        label = lm.getLabel(R.string.thursday);
        break;
      case Calendar.FRIDAY:
        label = lm.getLabel(R.string.friday);
        break;
      case Calendar.SATURDAY:
        label = lm.getLabel(R.string.saturday);
        break;
      case Calendar.SUNDAY:
        label = lm.getLabel(R.string.sunday);
        break;
    }
    return label;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Writes the chosen position into the network state: zone and type go through getItem, and
    // time is stored as position + 1. A reload runs only if the network then reports one is needed
    // and a connection exists. It saves the choice as last used, clears the reload flag, disables
    // the controls and requests the image for the new URL. When offline, a warning dialog appears,
    // but the new choice stays stored in the state.
    Lamma lamma = mL.getDataManager().getLammaNetwork();
    switch (parent.getId()) {
      case R.id.zoneSpinner:
        lamma.setZone(Lamma.ZONE.getItem(position));
        break;
      case R.id.typeSpinner:
        lamma.setType(Lamma.TYPE.getItem(position));
        break;
      case R.id.timeSpinner:
        lamma.setFrame(position + 1);
        break;
    }
    if (lamma.needReload()) {
      if (mL.isNetworkAvailable()) {
        mL.getDataManager().saveLastUsedFragment("LAMMA", EMPTYINT, lamma.getZone(), lamma.getType(), lamma.getFrame());
        lamma.setReload(false);
        setLoading(true);
        lamma.addImageHash();
        mL.getImageManager().recoverImage(lamma.getUrl());
      }
      else {
        mL.showDialog(mL.getLabel(R.string.warning), mL.getLabel(R.string.need_internet));
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {

  }

  /**
   * Enables or disables all five controls together and shows the progress bar while loading.
   * Hiding the bar uses INVISIBLE, so it keeps its layout space.
   */
  private void setLoading(boolean loading) {
    mZoneSpinner.setEnabled(!loading);
    mTypeSpinner.setEnabled(!loading);
    mTimeSpinner.setEnabled(!loading);
    mBack.setEnabled(!loading);
    mForward.setEnabled(!loading);
    if (loading) {
      mWaitingBar.setVisibility(ProgressBar.VISIBLE);
    }
    else {
      mWaitingBar.setVisibility(ProgressBar.INVISIBLE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.backButton:
        // Changing the spinner selection makes it report onItemSelected, which sets the frame and
        // may start a reload. At either end of the list, checkEnabled has already made the
        // matching button non-clickable.
        mTimeSpinner.setSelection(mTimeSpinner.getSelectedItemPosition() - 1);
        break;
      case R.id.forwardButton:
        mTimeSpinner.setSelection(mTimeSpinner.getSelectedItemPosition() + 1);
        break;
    }
  }

  /**
   * Frames 1 and 57 are the ends of the 57-entry time list. At each end the matching button stops
   * taking clicks and shows its unselected icon. This uses clickability, which is separate from
   * the enabled state set by setLoading.
   */
  private void checkEnabled(Lamma lamma) {
    if (lamma.getFrame() == 1) {
      mBack.setClickable(false);
      mBack.setImageResource(R.drawable.ic_tab_back_unselected);
    }
    else {
      mBack.setClickable(true);
      mBack.setImageResource(R.drawable.ic_tab_back_selected);
    }
    if (lamma.getFrame() == 57) {
      mForward.setClickable(false);
      mForward.setImageResource(R.drawable.ic_tab_forward_unselected);
    }
    else {
      mForward.setClickable(true);
      mForward.setImageResource(R.drawable.ic_tab_forward_selected);
    }
  }
  
  private void checkSeaTemp(Lamma.TYPE t) {
    // Sea temperature maps get no time stepping, so all three time controls are disabled; any
    // other type re-enables them.
    if (t == Lamma.TYPE.SEATEMP) {
      mBack.setEnabled(false);
      mTimeSpinner.setEnabled(false);
      mForward.setEnabled(false);
    }
    else {
      mBack.setEnabled(true);
      mTimeSpinner.setEnabled(true);
      mForward.setEnabled(true);
    }
  }

  @Override
  public int getFragmentID() {
    return -7;
  }
}
