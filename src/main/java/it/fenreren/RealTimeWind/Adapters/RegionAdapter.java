/*
 * Lists regions, and each row shows the region's label, how many stations it holds and the
 * region's drawable. Each int in values is turned into a REGION. The forecast flag chosen at
 * construction decides which station count Station.getRegionSize reports, and it applies to every
 * row.
 */
package it.fenreren.RealTimeWind.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.ImageManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;

public class RegionAdapter extends ArrayAdapter<String> implements Const {

	private final Context       context;
	private final MainListener  mL;
	private final boolean       forecast;
	private final String[]      labels;
	private final int[]         values;

	public RegionAdapter(Context context,  String[] labels, int[] values, MainListener mL,boolean forecast) {
		super(context, R.layout.list_item, labels);
		this.context  =  context;
		this.labels   =  labels;
		this.values   =  values;
		this.mL       =  mL;
		this.forecast =  forecast;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item, parent, false);

		ImageView image    =  (ImageView) rowView.findViewById(R.id.list_image);
		TextView  title    =  (TextView)  rowView.findViewById(R.id.title);
		TextView  subtitle =  (TextView)  rowView.findViewById(R.id.subtitle);

		// values must line up with labels, since position indexes both arrays.
		REGION r = Const.REGION.getItem(values[position]);

		title.setText(labels[position]);

		// The text is the localized available_stations string, then SPACE, then the count, so a
		// region with 12 stations ends in " 12".
		subtitle.setText(mL.getLabel(R.string.available_stations)+SPACE+Station.getRegionSize(r,forecast));

		ImageManager im = mL.getImageManager();
		image.setImageBitmap(im.getImage(context, r.getDrawable()));

		TableLayout regionStats = (TableLayout) rowView.findViewById(R.id.tableLayout1);
		// Uses GONE rather than INVISIBLE, so the unused stats table takes up no space in the row.
		regionStats.setVisibility(View.GONE);
		
		return rowView;
	}
}
