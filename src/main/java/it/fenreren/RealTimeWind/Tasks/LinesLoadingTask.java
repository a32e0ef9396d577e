/*
 * Fetches a text resource over HTTP on a background thread and delivers it to a LinesLoader as a
 * list with one entry per line. launch hands the single URL to execute. doInBackground builds a
 * client with the Const connection and socket timeouts and reads the body line by line, stopping
 * early if the task is cancelled. onPostExecute then runs on the UI thread, clears
 * DataManager.mTask and passes the result on.
 */
package it.fenreren.RealTimeWind.Tasks;

import android.os.AsyncTask;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.LinesLoader;
import it.fenreren.RealTimeWind.Interfaces.MyTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Classe per il download delle righe di un testo da un url
 */
public class LinesLoadingTask extends AsyncTask<String, Void, List<String>> implements MyTask {
	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private LinesLoader mCaller;
	private HttpGet mHttp;

	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////

	public LinesLoadingTask(LinesLoader caller) {
		mCaller = caller;
	}

	// //////////////////////////////////////////////////////
	// METODI
	// //////////////////////////////////////////////////////

	public void launch(String url) {
		execute(url);
	}

	/**
	 * Returns null only for a wrong argument count or a missing stream. A network error gives an
	 * empty list, dropping any lines read before the failure.
	 */
	@Override
	protected List<String> doInBackground(String... params) {
		if (params.length != 1)
			return null;

		// Created before the try so the catch always has a list to clear; it only becomes null in
		// the else branch, and nothing that could throw runs after that.
		List<String> lines = new ArrayList<String>();

		try {
			mHttp = new HttpGet(params[0]);

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, Const.TIMEOUT_CONNECTION);
			HttpConnectionParams.setSoTimeout(httpParameters, Const.TIMEOUT_SOCKET);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpclient.execute(mHttp);

			InputStream myInput = response.getEntity().getContent();
			if (myInput != null) {
				// copia riga per riga nella lista
				try (BufferedReader br = new BufferedReader(new InputStreamReader(myInput))) {
					String inputLine;

					// Cancellation is checked after each read, so the line just read when cancel
					// takes effect is dropped and the partial list is returned.
					while ((inputLine = br.readLine()) != null && !isCancelled())
						lines.add(inputLine);
				}
			} else
				lines = null;

		} catch (Exception e) {
			lines.clear();
		}

		return lines;
	}

	/**
	 * AsyncTask calls this only for a task that was not cancelled, so a cancelled load neither
	 * clears DataManager.mTask nor reaches the caller.
	 */
	@Override
	protected void onPostExecute(List<String> lines) {
		DataManager.mTask = null;
		mCaller.backgroundTaskDone(lines);
	}
}
