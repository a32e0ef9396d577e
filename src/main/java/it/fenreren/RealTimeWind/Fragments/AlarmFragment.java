/*
 * Lets the user define wind alarm triggers, each pairing a compass direction with a minimum
 * strength in a chosen unit, and shows them in a table with a remove button on each row.
 * onCreateView wires the widgets and loads the trigger list from the DataManager reached through
 * the host activity; updateControls then fills the spinner labels, button states and table.
 * onClick edits that shared list, saves it back through the DataManager and redraws through
 * updateControls, and any change to the triggers also removes an active alarm. Touching any view
 * that is not a text field hides the soft keyboard.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Alarm.WindGuardService;
import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.LanguageManager;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Units.Wind;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are assigned in loadControls; mTriggers is the in-memory copy of the saved triggers and
 * is written back after each change.
 */
public class AlarmFragment extends Fragment implements Const,RefreshableFragment,View.OnClickListener
{

	private Spinner mUnitSpinner;
	private ArrayAdapter<String> mUnitAdapter;
	private EditText mPowerEditText;
	private Button mAdd, mActivate,mDeactivate;
	private TableLayout mTableGrid;
	private List<CheckBox> mCheckBoxes;
	private List<Wind> mTriggers;
	/**
	 * Host activity, cast in onAttach; it supplies the DataManager, LanguageManager, labels and
	 * dip conversion.
	 */
	private MainListener mL;
	
	/**
	 * Builds the fragment with the given station hash stored in its arguments under
	 * STATION_HASHCODE.
	 */
	public static AlarmFragment newInstance(int hashcode)
	{
		AlarmFragment f = new AlarmFragment();
		Bundle bundle = new Bundle(1);
		bundle.putInt("STATION_HASHCODE", hashcode);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host must implement MainListener or this cast throws ClassCastException.
		mL = (MainListener) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate(R.layout.alarm, container,false);
		// loadControls must run before updateControls, which reads the widgets and mTriggers that
		// loadControls assigns.
		loadControls(v);
		updateControls();		
		return v;
	}
	
	public void loadControls(View v)
	{
        mUnitSpinner = (Spinner) v.findViewById(R.id.unitSpinner);
        mUnitAdapter = new ArrayAdapter<String>(getActivity(), R.layout.widget_spinner_custom, new ArrayList<String>());
        mUnitSpinner.setAdapter(mUnitAdapter);
        mPowerEditText = (EditText) v.findViewById(R.id.powerText);
        mAdd = (Button) v.findViewById(R.id.addButton);
        mAdd.setOnClickListener(this);
        mActivate = (Button) v.findViewById(R.id.activateButton);
        mActivate.setOnClickListener(this);
        mDeactivate = (Button) v.findViewById(R.id.deactivateButton);
        mDeactivate.setOnClickListener(this);
        mTableGrid = (TableLayout) v.findViewById(R.id.tableGrid);
        // Triggers are loaded once per view creation; later edits work on this list.
        mTriggers = mL.getDataManager().loadAlarmTriggers();
        
        // The order NE, N, NW, W, SW, S, SE, E is the order in which getDir reports checked
        // directions, and each checkbox text becomes a trigger's direction string.
        mCheckBoxes = new ArrayList<CheckBox>(8);
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckNE));
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckN));
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckNW));
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckW));
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckSW));
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckS));
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckSE));
        mCheckBoxes.add((CheckBox) v.findViewById(R.id.ckE));
        
        setupUI(v.findViewById(R.id.parentView));
	}
	
	/**
	 * Hides the keyboard only when some view has focus, since the window token is taken from the
	 * focused view.
	 */
	private static void hideSoftKeyboard(Activity activity) 
	{
	    InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
	    if (activity.getCurrentFocus() != null)
	    	inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
	}
	
	/**
	 * Walks the view tree depth first, giving every non-EditText view a touch listener that hides
	 * the keyboard; the listener returns false so the touch still reaches the view's normal
	 * handling. Text fields are skipped so tapping them can still bring up the keyboard.
	 */
	private void setupUI(View view) 
	{
	    if(!(view instanceof EditText))
	    {
	        view.setOnTouchListener(new View.OnTouchListener() 
	        {
	            @Override
	            public boolean onTouch(View v, MotionEvent event) 
	            {
	                hideSoftKeyboard(getActivity());
	                return false;
	            }
	        });
	    }

	    if (view instanceof ViewGroup) 
	    {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
	        {
	            View innerView = ((ViewGroup) view).getChildAt(i);
	            setupUI(innerView);
	        }
	    }
	}
	
    @Override
	public void updateControls() 
    {
        LanguageManager lm = mL.getLanguageManager();
        
        /*Spinner*/
        mUnitAdapter.clear();
        // These positions are used as ordinals into Wind.WUNIT.values() when a trigger is added,
        // so this order must match the enum's declaration order.
        mUnitAdapter.add(lm.getLabel(R.string.knots));
        mUnitAdapter.add(lm.getLabel(R.string.kmh));
        mUnitAdapter.add(lm.getLabel(R.string.ms));
        mUnitAdapter.add(lm.getLabel(R.string.mph));

        /*Button*/
        mAdd.setText(lm.getLabel(R.string.add_trigger));
        mActivate.setText(lm.getLabel(R.string.activate_alarm));
        mDeactivate.setText(lm.getLabel(R.string.deactivate_alarm));
        boolean active =  mL.getDataManager().isAlarmActive();
        // Activation needs at least one trigger and no alarm already active; deactivation is
        // offered only while one is active.
        mActivate.setEnabled(!active && mTriggers.size() > 0);
        mDeactivate.setEnabled(active);
        
        /*Table layout*/
        mTableGrid.removeAllViews();
		// Pattern "#" prints strength with no decimals, so a stored 12.6 shows as 13.
		DecimalFormat df = new DecimalFormat("#");
		final LayoutInflater inflater = getActivity().getLayoutInflater();
        final int lightGray = getResources().getColor(R.color.verylightgray);
        final int white = getResources().getColor(R.color.white);
        final int gray = getResources().getColor(R.color.lightgray);
        // Header row first, with an empty unit; data rows then alternate white for even indexes
        // and light gray for odd ones.
        addRow(inflater,true,mL.getLabel(R.string.direction),mL.getLabel(R.string.power),"",gray);
		for (int x=0; x<mTriggers.size();x++)
			addRow(inflater,false,mTriggers.get(x).getApproxDir(),
					df.format(mTriggers.get(x).getStr(mTriggers.get(x).getUnit())),Wind.unitLabel(
							mTriggers.get(x).getUnit(), lm),(x % 2 == 1) ? lightGray : white);
	}
	
	/**
	 * Inflates one table row; header rows get 2dip padding, bold text and an invisible remove
	 * button, which still takes up its space so the columns line up.
	 */
	private void addRow(LayoutInflater inflater, boolean header, String vwDir, String vwPow, String vwUnit, int color)
	{
		TableRow row = (TableRow) inflater.inflate(R.layout.gridalarm_row_item, null);
        row.setBackgroundColor(color);
        ((TextView) row.findViewById(R.id.windDirection)).setText(vwDir);
        ((TextView) row.findViewById(R.id.windPower)).setText(vwPow +" "+vwUnit);
		if (header)
		{
			row.setPadding(mL.getDip(2), mL.getDip(2), mL.getDip(2), mL.getDip(2) );
			((TextView) row.findViewById(R.id.windDirection)).setTypeface(null, Typeface.BOLD);
			((TextView) row.findViewById(R.id.windPower)).setTypeface(null, Typeface.BOLD);
			((ImageButton) row.findViewById(R.id.ibRemove)).setVisibility(View.INVISIBLE);
		}
		else
		{
			// the remove button is identified by the hash of its direction
			ImageButton ib = ((ImageButton) row.findViewById(R.id.ibRemove));
			// onClick's default branch compares a clicked view's id with each trigger direction's
			// hash to find the row to delete.
			ib.setId(vwDir.hashCode());
			ib.setOnClickListener(this);
		}
		mTableGrid.addView(row);		
		
	}

	@Override
	public int getFragmentID() 
	{
		return -10;
	}

	/**
	 * Collects the texts of checked boxes in checkbox order; the list is empty when none is
	 * checked.
	 */
	private List<String> getDir()
	{
		List<String> res = new ArrayList<String>();
		for (CheckBox c : mCheckBoxes) 
				if (c.isChecked())
					res.add(c.getText().toString());
		return res;	
	}
	
	/**
	 * Linear search by direction string; returns EMPTYINT when no trigger has that direction.
	 */
	private int indexOfTrigger(String dir)
	{
		int x=0;
		for (; x<mTriggers.size();x++)
			if (mTriggers.get(x).getApproxDir().equals(dir))
				return x;
		return EMPTYINT;
	}

	@Override
	public void onClick(View v) 
	{
		DataManager dm = mL.getDataManager();
		switch (v.getId()) 
		{
			case R.id.addButton:
				// The spinner position selects the unit ordinal; see the label order in
				// updateControls.
				Wind.WUNIT u = Wind.WUNIT.values()[mUnitSpinner.getSelectedItemPosition()];
				List<String>dirs = getDir();
				String pow = mPowerEditText.getText().toString();
				// Adds only with a non-empty strength of at least 1 and at least one checked
				// direction; otherwise it returns before updateControls runs.
				if (!pow.equals("") && dirs.size() != 0 && Integer.parseInt(pow) >= 1)
				{
					// A direction already present is replaced, not duplicated: with triggers [N]
					// and N and S checked at 15, N is overwritten at index 0 and S appended,
					// giving [N, S].
					for (int x=0;x<dirs.size();x++)
					{
						int index = indexOfTrigger(dirs.get(x));
						Wind trigger = new Wind(u);
						trigger.setApproxDir(dirs.get(x));
						trigger.setStr(Integer.parseInt(pow));
						if (index == EMPTYINT)
							mTriggers.add(trigger);
						else
							mTriggers.set(index, trigger);
					}
					dm.saveAlarmTriggers(mTriggers);
					// Changing the triggers turns off a running alarm, so it has to be activated
					// again.
					if (dm.isAlarmActive())
						dm.removeAlarm();
				}
				else
					return;
				break;
			case R.id.activateButton:
				// The activate button only shows a warning dialog here; it does not set up an
				// alarm.
				mL.showDialog(mL.getLabel(R.string.warning), mL.getLabel(R.string.switch_pro2));
				break;
			case R.id.deactivateButton:
				dm.removeAlarm();
				// Starts WindGuardService after the alarm has been removed.
				getActivity().startService(new Intent(getActivity(), WindGuardService.class));
				break;
			// Any other click comes from a row's remove button; the break inside the loop stops
			// after the first matching trigger.
			default:
				for (int x=0; x<mTriggers.size();x++)
					if (v.getId() == mTriggers.get(x).getApproxDir().hashCode())
					{
						mTriggers.remove(x);
						dm.saveAlarmTriggers(mTriggers);
						dm.removeAlarm();
						break;
					}
				break;
		}
		// Redraws the table and button states after every handled click.
		updateControls();
	}
	
	
	
}
