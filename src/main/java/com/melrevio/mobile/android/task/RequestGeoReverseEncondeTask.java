/*
 * Runs a reverse-geocoding lookup off the UI thread: doInBackground sends a GET with the given
 * parameters through RequestServer, checks the JSON status and hands the reply to
 * RequestAPIGoogleMaps.getAddrByWeb. The responder is told when the task starts, when it finishes
 * with the address list, or when it is cancelled.
 */
package com.melrevio.mobile.android.task;

import android.location.Address;
import android.os.AsyncTask;

import com.melrevio.mobile.android.googlemaps.api.RequestAPIGoogleMaps;
import com.melrevio.mobile.android.http.RequestServer;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestGeoReverseEncondeTask extends AsyncTask<Void, String, List<Address>> {

	private List<NameValuePair> parameters;
	private RequestGeoReverseEncodeResponder responder;
	/**
	 * Default endpoint unless the three-argument constructor replaces it.
	 */
	private String url = DEFAULT_URL_API_GOOGLE;

	public static final String DEFAULT_URL_API_GOOGLE = "http://maps.googleapis.com/maps/api/geocode/json";	

	public RequestGeoReverseEncondeTask(List<NameValuePair> parameters, RequestGeoReverseEncodeResponder responder) {
		this.parameters = parameters;
		this.responder = responder;
	}

	/** The geocoder at the given URL (a setting) instead of the default host. */
	public RequestGeoReverseEncondeTask(String url, List<NameValuePair> parameters, RequestGeoReverseEncodeResponder responder) {
		this(parameters, responder);
		this.url = url;
	}

	@Override
	protected List<Address> doInBackground(Void... params) {
		List<Address> address = null;
		JSONObject jsonResponse;
		// A failed request gives null; a reply that is not a JSON object, such as "66666", makes
		// the JSONObject constructor throw, so address stays null.
		String response = RequestServer.makeHttpRequest(url, RequestServer.METHOD_GET, parameters);

		if (response != null) {
			try {
				jsonResponse = new JSONObject(response);
				String statusCode = jsonResponse.getString("status");
				// Any status other than the five listed errors, for example "OK", goes on to
				// address parsing; a missing status key throws JSONException and leaves the result
				// null.
				if (!"ZERO_RESULTS".equals(statusCode) && !"OVER_QUERY_LIMIT".equals(statusCode) && !"REQUEST_DENIED".equals(statusCode) && !"INVALID_REQUEST".equals(statusCode) && !"UNKNOWN_ERROR".equals(statusCode)) {
					address = RequestAPIGoogleMaps.getAddrByWeb(jsonResponse);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return address;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// AsyncTask calls this instead of onPostExecute once cancelled, so the responder gets
		// either this or requestGeoReverseEncoderSend, not both.
		responder.requestGeoReverseEncoderCancelled();
	}

	@Override
	protected void onPostExecute(List<Address> result) {
		super.onPostExecute(result);
		// Runs on the UI thread; result may be null when no addresses were found or the request
		// failed.
		responder.requestGeoReverseEncoderSend(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		responder.requestGeoReverseEncodeSending();
	}

	public interface RequestGeoReverseEncodeResponder {
		public void requestGeoReverseEncodeSending();
		public void requestGeoReverseEncoderSend(List<Address> result);
		public void requestGeoReverseEncoderCancelled();
	}
}
