/*
 * Posts the given parameters to a status URL in the background and reports whether the JSON field
 * "arrived" is true. A null response, a missing key, unreadable JSON or any other exception gives
 * false, so false covers both "not arrived" and "not known".
 */
package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceArrivedTask extends AsyncTask<Void, String, Boolean>
{

	public interface ServiceArrivedResponder
	{
		public void serviceArrivedSend(Boolean response);
		public void serviceArrivedCancelled();
		public void serviceArrivedSending();
	}

	private ServiceArrivedResponder responder;
	private List<NameValuePair> params;
	private String url;
	private static final String TAG_ARRIVED_TAXI = "arrived";

	public ServiceArrivedTask(List<NameValuePair> params, String url,
			ServiceArrivedResponder responder)
	{
		super();
		this.params = params;
		this.url = url;
		this.responder = responder;
	}

	@Override
	protected Boolean doInBackground(Void... voids)
	{
		try
		{
			// This default answer is kept whenever the response lacks a usable arrived field.
			boolean arrived = false;
			MelrevioLogger.d("Url status taxi: " + url);
			String responseStream = RequestServer.makeHttpRequest(url, RequestServer.METHOD_POST,
					params);
			MelrevioLogger.d("resultado del stream: " + responseStream);
			if (responseStream == null)
			{
				arrived = false;
			} else
			{
				try
				{
					JSONObject jobject = new JSONObject(responseStream);
					if (jobject.has(TAG_ARRIVED_TAXI))
					{
						// getBoolean also accepts the strings "true" and "false". Any other value
						// throws JSONException, which the catch below logs, leaving arrived false.
						arrived = jobject.getBoolean(TAG_ARRIVED_TAXI);
					}
				} catch (JSONException e)
				{
					MelrevioLogger.e("Error en la lectura del json", e);
				}
			}
			return arrived;

		} catch (Exception e)
		{
			e.printStackTrace();

		}
		return false;
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		this.responder.serviceArrivedCancelled();
	}

	/**
	 * Delivers the boolean on the UI thread; a cancelled task goes to onCancelled instead.
	 */
	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		this.responder.serviceArrivedSend(result);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		this.responder.serviceArrivedSending();
	}

}
