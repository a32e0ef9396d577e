/*
 * Downloads the file at the URL given as the first parameter on a background thread and stores it
 * in the app-private file audioads.mp3. doInBackground turns the outcome into an integer code, and
 * onPostExecute passes that code to AdController.audioAdRetrieved on the UI thread.
 */
package com.bratavex;

import android.content.Context;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AdAudioTask extends AsyncTask<String, Integer, Integer> {
	
	/**
	 * The codes are 0 for success, 2 for a malformed URL, 3 for any other status or exception, and
	 * 4 for HTTP 404.
	 */
	private final int successResult = 0;
	private final int malformedUrlResult = 2;
	private final int failureResult = 3;
	private final int notFoundResult = 4;
	
	private Context context;
	/**
	 * The name is fixed, so each successful download replaces the previously stored file.
	 */
	private final String fileName ="audioads.mp3";
	private AdController controller;
	
	public AdAudioTask(AdController controller, Context context){
		
		this.controller = controller;
		this.context = context;
		
	}

	@Override
	protected void onPreExecute(){
		
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		
	}

	@Override
	protected Integer doInBackground(String... params){
		
		int result = successResult;
		HttpURLConnection con = null;
		try{
			// Only params[0] is read. An empty array throws here, and the generic handler reports
			// that as code 3.
			URL url = new URL(params[0]);
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod(AdJSInterface.decodeString(""));
			con.setConnectTimeout(5000);
			con.connect();
				
			switch(con.getResponseCode()) {
				
				// Only 200 writes the file; any other 2xx status falls to default and counts as a
				// failure.
				case 200:  
					 
					InputStream is = con.getInputStream();
					FileOutputStream os = context.openFileOutput(fileName, context.MODE_PRIVATE);
					byte[] buffer = new byte[128];  
					int length = 0;
					try{
						// The loop copies 128-byte chunks until read returns -1 at end of stream.
						while( (length = is.read(buffer)) > 0 ){
							os.write(buffer, 0, length);
						}
					}
					finally {
						// Both streams are closed even when the copy fails
						try{
							is.close();
						}
						catch (IOException e){
							
						}
						finally {
							// flush/close failures are reported through the outer handlers
							os.flush();
							os.close();
						}
					}
					break;
					
				case 404: 
					
					result = notFoundResult;
					break;

				default:

					result = failureResult;
					break;
					
			}
				
		}
		catch(MalformedURLException e){
			// MalformedURLException is an IOException, so it must be caught first to yield code 2
			// rather than 3.
			result = malformedUrlResult;
		}
		catch(IOException e){
			result = failureResult;
		}
		catch(Exception e){
			result = failureResult;
		}
		finally{

			// Beende Verbindung
			if(con != null)	con.disconnect();
		}
		return result;

	}

	@Override
	protected void onPostExecute(Integer result){

		// The code passed here is the value returned by doInBackground.
		controller.audioAdRetrieved(result);
		
	}

	@Override
	protected void onCancelled(){
		
		// A cancelled task skips onPostExecute, so the controller gets no result and only a log
		// entry is written.
		AdLog.d("LBAdController", AdEncryption.decodeString(""));
		super.onCancelled();
	}
	
}
