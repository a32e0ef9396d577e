/*
 * Shows a fixed short list of forecast networks, one row per label, each with a title and an icon
 * chosen by the row's position. Rows use the lighter list layout, which has no subtitle. Images
 * come from the ImageManager returned by getImageManager().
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
import it.fenreren.RealTimeWind.ImageManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.R;

public class ForecastNetworkAdapter extends ArrayAdapter<String> implements Const {

	private final Context       context;
	private final MainListener  mL;
	private final String[]      labels;

	public ForecastNetworkAdapter(Context context,  String[] labels, MainListener mL) {
		super(context, R.layout.light_list_item, labels);
		this.context =  context;
		this.labels  =  labels;
		this.mL      =  mL;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.light_list_item, parent, false);

		ImageView image    =  (ImageView) rowView.findViewById(R.id.list_image);
		TextView  title    =  (TextView)  rowView.findViewById(R.id.title);

		title.setText(labels[position]);

        ImageManager im = mL.getImageManager();
		// Only positions 0 and 1 get an icon, and any later label keeps whatever image the layout
		// defines. The order of labels must therefore match this icon order.
		switch (position) {
		case 0: image.setImageBitmap(im.getImage(R.drawable.icon_aeronautica));
		        break;
		case 1: image.setImageBitmap(im.getImage(R.drawable.icon_lamma));
		        break;
		}
		return rowView;
	}
}
