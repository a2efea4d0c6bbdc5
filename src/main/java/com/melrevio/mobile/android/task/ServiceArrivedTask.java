/*
 * Asks a server by POST whether a taxi has arrived, off the UI thread, and reports the resulting
 * boolean to a ServiceArrivedResponder through the AsyncTask lifecycle callbacks.
 */
package com.melrevio.mobile.android.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceArrivedTask extends AsyncTask<Void, String, Boolean> {

	private String url;
	private List<NameValuePair> params;
	private ServiceArrivedResponder responder;

	/**
	 * JSON key whose boolean value becomes the task result.
	 */
	private static final String TAG_ARRIVED_TAXI = "arrived";

	public ServiceArrivedTask(List<NameValuePair> params, String url, ServiceArrivedResponder responder) {
		this.params = params;
		this.url = url;
		this.responder = responder;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		// Starts as false, so a null reply from the request keeps it false; only a parsed reply
		// changes it.
		boolean taxiArrived = false;
		try {
			String response = RequestServer.makeHttpRequest(url, RequestServer.METHOD_POST, params);
			if (response != null) {
				try {
					JSONObject jsonResponse = new JSONObject(response);

					// getBoolean accepts a JSON boolean or the strings "true" and "false"; any
					// other value throws and is turned into false below.
					if (jsonResponse.has(TAG_ARRIVED_TAXI))
						taxiArrived = jsonResponse.getBoolean(TAG_ARRIVED_TAXI);
					else
						taxiArrived = false;

				} catch (JSONException e) {
					taxiArrived = false;
				}
			}
		} catch (Exception e) {
			// Catches runtime failures from the request itself, so doInBackground returns false
			// instead of throwing.
			e.printStackTrace();
			taxiArrived = false;
		}
		return taxiArrived;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		responder.serviceArrivedCancelled();
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// result is false for every failure, so the responder cannot tell a failed request from a
		// taxi that has not arrived.
		responder.serviceArrivedSend(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		responder.serviceArrivedSending();
	}

	public interface ServiceArrivedResponder {
		public void serviceArrivedSending();
		public void serviceArrivedSend(Boolean result);
		public void serviceArrivedCancelled();
	}

}
