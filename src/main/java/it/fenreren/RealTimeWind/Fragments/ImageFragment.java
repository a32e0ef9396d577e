/*
 * Shows one webcam image of the current station, chosen by the index stored in the fragment
 * arguments, with a refresh button and a loop toggle. Both buttons ask the activity to process
 * state STATE_WEBCAM plus that index. updateControls shows progress while that state loads. When
 * loading ends, it shows the bitmap and, if looping is on, asks again, so looping runs as a
 * request-and-update cycle until toggled off. Opening the view switches looping off.
 */
package it.fenreren.RealTimeWind.Fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MainListener;
import it.fenreren.RealTimeWind.Interfaces.RefreshableFragment;
import it.fenreren.RealTimeWind.R;
import it.fenreren.RealTimeWind.Stations.Station;
import it.fenreren.RealTimeWind.TouchImageView;

public class ImageFragment extends Fragment implements Const, View.OnClickListener, RefreshableFragment {
	private final String TAG="ImageFragment";

	private int webcamIndex;

	private ProgressBar bar;
	private ImageButton bRefresh, bRepeat;
	private TouchImageView image;
	private ImageView record;

	private MainListener mL;

	public ImageFragment() {
		super();
	}

	/**
	 * The index goes into the arguments Bundle rather than a field, because the framework keeps
	 * arguments when it recreates the fragment; onCreateView reads it back.
	 */
	public static ImageFragment newInstance(int webcamIndex) {
		ImageFragment f=new ImageFragment();
		Bundle bdl=new Bundle(1);
		bdl.putInt("WEBCAM_INDEX", webcamIndex);
		f.setArguments(bdl);
		return f;
	}

	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );
		mL=(MainListener) activity;
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View v = inflater.inflate( R.layout.full_image, container, false );
		webcamIndex=getArguments().getInt("WEBCAM_INDEX");

		bRefresh=(ImageButton) v.findViewById(R.id.iFSRefresh);
		bRefresh.setOnClickListener(this);
		bRepeat=(ImageButton) v.findViewById(R.id.iFSRepeat);
		bRepeat.setOnClickListener(this);
		bar=(ProgressBar) v.findViewById(R.id.fullImageWaiting);
		bar.setVisibility(View.INVISIBLE);

		image=(TouchImageView) v.findViewById(R.id.iWebcam);
		record=(ImageView) v.findViewById(R.id.iFSrecord);

		Station station=mL.getDataManager().getStation();
		if(station!=null) {
			// The image is shown straight away from the station's stored bitmap for this index.
			image.setImageBitmap(station.getWebcam(webcamIndex));
			station.setLoopingWebcamState(false);
		}

		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iFSRefresh:
				// Refresh stays disabled until updateControls sees that this load has finished.
				bRefresh.setEnabled(false);
				mL.processSingleState(STATE_WEBCAM+webcamIndex);
				break;

			case R.id.iFSRepeat:
				Station s=mL.getDataManager().getStation();
				if(s!=null) {
					// Flips the station's loop flag. When it turns on, one request starts the
					// cycle; updateControls then repeats the request after each load.
					s.setLoopingWebcamState(!s.isLoopingWebcam());
					if(s.isLoopingWebcam()) {
						bRefresh.setEnabled(false);
						record.setImageResource(R.drawable.ic_record_on );
						mL.processSingleState(STATE_WEBCAM+webcamIndex);
					}
					else {
						record.setImageResource(R.drawable.ic_record_off );
						bRefresh.setEnabled(true);
					}
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void updateControls() {
		// bar is null before onCreateView, so calls before the views exist are ignored.
		if (bar==null)
			return;

		DataManager sm=mL.getDataManager();
		Station station=sm.getStation();
		if(station!=null) {
			// Progress shows only while this fragment's own webcam state is loading, not another
			// state.
			if (station.isLoading() && station.getState()==STATE_WEBCAM+webcamIndex) {
				bar.setVisibility(View.VISIBLE);
				bRefresh.setEnabled(false);
			} else {
				bar.setVisibility(View.INVISIBLE);
				bRefresh.setEnabled(true);

				Bitmap img=station.getWebcam(webcamIndex);

				if(img!=null) {
					try {
						image.setImageBitmap(img);
					}catch(Exception e) {
						Log.e(TAG, e.getMessage());
					}
				}
				
				// Asking again after every finished load is what keeps the loop running.
				if(station.isLoopingWebcam()) {
					record.setImageResource(R.drawable.ic_record_on );
					mL.processSingleState(STATE_WEBCAM+webcamIndex);
				}
				else
					record.setImageResource(R.drawable.ic_record_off );
			}
		}
	}

	@Override
	public int getFragmentID() {
		// Fixed id for this fragment type, the same for every webcam index.
		return -3;
	}
}
