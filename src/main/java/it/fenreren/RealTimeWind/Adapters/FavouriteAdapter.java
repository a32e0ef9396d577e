/*
 * Renders favourite stations as list rows, pairing each label with an integer value at the same
 * position. The value is converted to a spot index, which selects the subtitle from SpotSources,
 * the icon named in Icons, and the indicator icons shown for main, hourly and webcam data. Icons
 * are fetched through the ImageManager returned by getImageManager(), which loads them the first
 * time they are needed.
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

public class FavouriteAdapter extends ArrayAdapter<String> implements Const {

	private final Context        context;
	private final MainListener   mL;
	private final List<Integer>  values;

	public FavouriteAdapter(Context context,  List<String> labels, List<Integer> values, MainListener mL) {
		super(context, R.layout.list_item, labels);
		this.context =  context;
		this.values  =  values;
		this.mL      =  mL;
	}

	/**
	 * Gives back the stored integer for a row, letting a click handler recover what the label
	 * stands for.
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

		// Indexing values by position fails with IndexOutOfBoundsException if values is shorter
		// than labels. An EMPTYINT result leaves the row with only its title.
		int spotIndex = Station.getSpotIndex(values.get(position));

		if (spotIndex!=EMPTYINT) {
			subtitle.setText(SpotSources.sourceNames[spotIndex]);
			ImageManager im = mL.getImageManager();
			if (Icons.iconNames[spotIndex]!=null) {
				// Loads the icon into the manager only when it is missing, so repeated rows reuse
				// the same bitmap.
				if (!im.contains(context,Icons.iconNames[spotIndex])) {
					im.addImage(context,Icons.iconNames[spotIndex]);
				}		    			
				image.setImageBitmap(im.getImage(context,Icons.iconNames[spotIndex]));
			}					
			else {
				// Spots without an icon name fall back to the default drawable, fetched by
				// resource ID rather than by name.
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
