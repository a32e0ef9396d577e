/*
 * Downloads a web page on a background thread and returns its whole body as one String to a
 * PageLoader. launch starts execute with one URL, doInBackground requests it with the Const
 * timeouts, and onPostExecute clears DataManager.mTask and forwards the text. Lines are joined
 * with no separator, so a body with "ab" and "cd" on two lines arrives as "abcd".
 */
package it.fenreren.RealTimeWind.Tasks;

import android.os.AsyncTask;

import it.fenreren.RealTimeWind.Const;
import it.fenreren.RealTimeWind.DataManager;
import it.fenreren.RealTimeWind.Interfaces.MyTask;
import it.fenreren.RealTimeWind.Interfaces.PageLoader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Classe per il download pagine web
 */
public class PageLoadingTask extends AsyncTask<String, Void, String> implements MyTask {
	// //////////////////////////////////////////////////////
	// VARIABILI
	// //////////////////////////////////////////////////////
	private HttpGet mHttp;
	private PageLoader mCaller;

	// //////////////////////////////////////////////////////
	// COSTUTTORI
	// //////////////////////////////////////////////////////

	public PageLoadingTask(PageLoader caller) {
		mCaller = caller;
	}

	// //////////////////////////////////////////////////////
	// METODI
	// //////////////////////////////////////////////////////

	public void launch(String url) {
		execute(url);
	}

	/**
	 * Returns null only for a wrong argument count or a missing stream. On an exception it returns
	 * "", dropping any text read so far.
	 */
	@Override
	protected String doInBackground(String... params) {
		if (params.length != 1)
			return null;

		// Starts empty so a body with no lines yields "" rather than null.
		String page = "";

		try {
			// Only spaces are escaped, so "a b" becomes "a%20b"; any other character that makes
			// the URI invalid makes HttpGet throw, and the catch turns that into "".
			mHttp = new HttpGet(params[0].replace(" ", "%20"));

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, Const.TIMEOUT_CONNECTION);
			HttpConnectionParams.setSoTimeout(httpParameters, Const.TIMEOUT_SOCKET);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse response = httpclient.execute(mHttp);

			InputStream myInput = response.getEntity().getContent();
			if (myInput != null) {
				// concatena le righe in una stringa
				try (BufferedReader br = new BufferedReader(new InputStreamReader(myInput))) {
					String inputLine;

					while ((inputLine = br.readLine()) != null && !isCancelled())
						page += inputLine;
				}
			} else
				page = null;

		} catch (Exception e) {
			page = "";
		}

		return page;
	}

	/**
	 * Not called for a cancelled task, so DataManager.mTask is cleared here only after a completed
	 * run.
	 */
	@Override
	protected void onPostExecute(String page) {
		DataManager.mTask = null;
		mCaller.backgroundTaskDone(page);
	}
}
