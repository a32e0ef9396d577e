/*
 * Builds each row of an alarm list from a list of labels and a parallel list of integer station
 * values. The label becomes the title. The value is turned into a spot index, which picks the
 * source name, the icon and which data-indicator icons become visible. Icons come from the
 * ImageManager returned by getImageManager() and are added to it on first use. getValue lets
 * callers map a clicked position back to its integer value.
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

import java.util.List;

public class AlarmAdapter extends ArrayAdapter<String> implements Const {

	private final Context         context;
	private final MainListener    mL;
	private final List<Integer>   values;

	public AlarmAdapter(Context context,  List<String> labels, List<Integer> values, MainListener mL) {
		super(context, R.layout.list_item, labels);
		this.context =  context;
		this.values  =  values;
		this.mL      =  mL;
	}

	/**
	 * Returns the raw integer stored at pos, not the spot index that getView derives from it.
	 */
	public int getValue(int pos) {
		return values.get(pos);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_item, parent, false);

		ImageView image    =  (ImageView) rowView.findViewById(R.id.list_image);
		TextView  title    =  (TextView)  rowView.findViewById(R.id.title);
		TextView  subtitle =  (TextView)  rowView.findViewById(R.id.subtitle);

		title.setText(getItem(position));

		// values must hold at least as many entries as labels, because the row count comes from
		// the labels list. A value that maps to EMPTYINT gets no subtitle, icon or indicator set
		// here.
		int spotIndex = Station.getSpotIndex(values.get(position));

		if (spotIndex!=EMPTYINT) {
			subtitle.setText(SpotSources.sourceNames[spotIndex]);
			ImageManager im = mL.getImageManager();
			if (Icons.iconNames[spotIndex]!=null) {
				// Adds the named icon to the image manager before getImage asks for it, so the
				// lookup finds it.
				if (!im.contains(context,Icons.iconNames[spotIndex])) {
					im.addImage(context,Icons.iconNames[spotIndex]);
				}		    			
				image.setImageBitmap(im.getImage(context,Icons.iconNames[spotIndex]));
			}					
			else {
				image.setImageBitmap(im.getImage(R.drawable.default_icon));
			}

			if (Station.hasMainData(spotIndex)) {
				((ImageView) rowView.findViewById(R.id.has_data)).setVisibility(View.VISIBLE);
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
