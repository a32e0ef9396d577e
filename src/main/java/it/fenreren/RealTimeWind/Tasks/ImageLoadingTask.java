/*
 * Downloads one image over HTTP on a background thread and hands the decoded Bitmap to an
 * ImageLoader on the UI thread. launch passes the URL to execute. doInBackground requests it with
 * the connection and socket timeouts from Const and decodes the response body. onPostExecute
 * clears DataManager.mTask and reports the URL together with the bitmap, which is null when the
 * request throws an IOException or the body does not decode as an image.
 */
package it.fenreren.RealTimeWind.Tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.ImageLoader;
import it.fenreren.RealTimeWind.Interfaces.MyTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Classe per il download di immagine da un url
 */
public class ImageLoadingTask extends AsyncTask<String, Void, Bitmap> implements MyTask {
	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private HttpGet    mHttp;
	private String     mUrl;
	private ImageLoader mCaller;

	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////
	
	  
	public ImageLoadingTask(ImageLoader caller) {
		mCaller = caller;
	}
	
	// //////////////////////////////////////////////////////
	// METODI
	// //////////////////////////////////////////////////////
	
	public void launch(String url)
	{
		// An AsyncTask instance runs only once, so calling launch a second time on the same object
		// throws IllegalStateException; each download needs a new task.
		execute(url);
	}	  

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bm = null;
		if (params.length == 0)
			return null;

		// Kept in a field because onPostExecute reads it to tell the caller which URL the bitmap
		// belongs to; with no arguments it stays null.
		mUrl = params[0];
		try {
			mHttp = new HttpGet(mUrl);

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, Const.TIMEOUT_CONNECTION);
			HttpConnectionParams.setSoTimeout(httpParameters, Const.TIMEOUT_SOCKET);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpclient.execute(mHttp);

			InputStream in = response.getEntity().getContent();
			bm = BitmapFactory.decodeStream(in);
			in.close();

		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}

		return bm;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		DataManager.mTask = null;
		mCaller.backgroundTaskDone(mUrl, result);
	}
}
