/*
 * Renders station rows from parallel arrays of labels and values. Each value becomes a spot index.
 * That index drives the subtitle from SpotSources and the icon named in Icons, which is cached in
 * the ImageManager on first use, with a default drawable as fallback. It also drives the indicator
 * icons that appear when Station reports main, prev, hourly or webcam data.
 */
package it.fenreren.RealTimeWind.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.Constants.Icons;
import it.fenreren.RealTimeWind.Constants.SpotSources;
import it.fenreren.RealTimeWind.ImageManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;

public class StationAdapter extends ArrayAdapter<String> implements Const {

	private final Context       context;
	private final MainListener  mL;
	private final String[]      labels;
	private final int[]         values;

	public StationAdapter(Context context,  String[] labels, int[] values, MainListener mL) {
		super(context, R.layout.list_item, labels);
		this.context =  context;
		this.labels  =  labels;
		this.values  =  values;
		this.mL      =  mL;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item, parent, false);

		ImageView image    =  (ImageView) rowView.findViewById(R.id.list_image);
		TextView  title    =  (TextView)  rowView.findViewById(R.id.title);
		TextView  subtitle =  (TextView)  rowView.findViewById(R.id.subtitle);

		title.setText(labels[position]);

		// An index of EMPTYINT means the value has no spot. The title is still set, but the
		// subtitle, image and indicators stay untouched.
		int spotIndex = Station.getSpotIndex(values[position]);

		if (spotIndex!=EMPTYINT) {
			subtitle.setText(SpotSources.sourceNames[spotIndex]);
			ImageManager im = mL.getImageManager();
			// A null icon name falls back to default_icon, which is requested by resource ID, so
			// nothing is added to the manager.
			if (Icons.iconNames[spotIndex]!=null) {
				if (!im.contains(context,Icons.iconNames[spotIndex])) {
					im.addImage(context,Icons.iconNames[spotIndex]);
				}		    			
				image.setImageBitmap(im.getImage(context,Icons.iconNames[spotIndex]));
			}					
			else {
				image.setImageBitmap(im.getImage(R.drawable.default_icon));
			}
			// Indicators are only ever made visible here and never hidden, so their default state
			// comes from the list_item layout. Each call inflates a fresh row, so no state carries
			// over between rows.
			if (Station.hasMainData(spotIndex)) {
				((ImageView) rowView.findViewById(R.id.has_data)).setVisibility(View.VISIBLE);
			}
			if (Station.hasPrevData(spotIndex)) {
				((ImageView) rowView.findViewById(R.id.has_prev)).setVisibility(View.VISIBLE);
			}	
			if (Station.hasHourlyData(spotIndex)) {
				((ImageView) rowView.findViewById(R.id.has_graph)).setVisibility(View.VISIBLE);
			}	
			if (Station.hasWebCam(spotIndex,0)) {
				((ImageView) rowView.findViewById(R.id.has_webcam)).setVisibility(View.VISIBLE);
			}	
		}
		return rowView;
	}
}
