/*
 * Shows a dialog with a title and a list of strings, and applies the tapped entry as a setting.
 * newInstance stores both in the fragment's arguments, and onCreateDialog reads them back and
 * builds the list. The click handler picks the setting to change by comparing the title with the
 * localized labels for language and for the wind, temperature, pressure and rain units. After any
 * tap, the host's controls are refreshed and the dialog closes.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.LanguageManager;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Units.Pressure;
import it.fenreren.RealTimeWind.Units.Rain;
import it.fenreren.RealTimeWind.Units.Temp;
import it.fenreren.RealTimeWind.Units.Wind;

/**
 * 
 * Dialog fragment which shows a list for choosing an option.
 *
 */
public class MyDialogFragment extends DialogFragment implements Const {
  private MainListener mL;
  private String title;
  private String[] list;

  /**
   * Arguments go in a Bundle rather than in fields, so they survive when the system recreates the
   * fragment.
   */
  public static MyDialogFragment newInstance(String title, String[] list) {
    MyDialogFragment frag = new MyDialogFragment();
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putStringArray("list", list);
    frag.setArguments(args);
    return frag;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    mL = (MainListener) activity;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    title = getArguments().getString("title");
    list = getArguments().getStringArray("list");

    View v = getActivity().getLayoutInflater().inflate(R.layout.menu_chooser, null);

    ListView listView = (ListView) v.findViewById(R.id.chooser);
    ListAdapter adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(), android.R.layout.simple_list_item_1, list);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataManager dataManager = mL.getDataManager();
        LanguageManager lm = mL.getLanguageManager();
        // The title must equal the current label text exactly. A title that matches none of the
        // labels changes nothing, but the dialog still refreshes the host and dismisses. Language
        // uses the list position as its ID, while each unit is recovered from the tapped entry's
        // label text.
        if (title.equals(mL.getLabel(R.string.languages))) {
          lm.setLanguageID(position);
          // Makes the activity rebuild its options menu, so the menu items pick up the newly
          // chosen language.
          getActivity().supportInvalidateOptionsMenu();
        }
        if (title.equals(mL.getLabel(R.string.wind_unit))) {
          dataManager.setWindUnit(Wind.recoverFromLabel(list[position],mL));
        }
        if (title.equals(mL.getLabel(R.string.temp_unit))) {
          dataManager.setTempUnit(Temp.recoverFromLabel(list[position]));
        }
        if (title.equals(mL.getLabel(R.string.pres_unit))) {
          dataManager.setPresUnit(Pressure.recoverFromLabel(list[position]));
        }
        if (title.equals(mL.getLabel(R.string.rain_unit))) {
          dataManager.setRainUnit(Rain.recoverFromLabel(list[position]));
        }
        // Refreshes the host's controls for every tap, whether or not a setting changed, before
        // the dialog closes.
        mL.updateControls();
        dismiss();
      }
    });

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(title);
    builder.setView(v);
    return builder.create();
  }
  
}
