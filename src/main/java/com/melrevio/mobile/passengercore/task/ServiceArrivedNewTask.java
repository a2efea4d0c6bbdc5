/*
 * Posts the given parameters to a status URL on a background thread and passes the JSON field
 * "arrived", as a string, to the responder. A null response, a missing key, bad JSON or any other
 * exception all yield the empty string, so callers cannot tell an error from an empty value.
 */
package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceArrivedNewTask extends AsyncTask<Void, String, String>
{

	public interface ServiceArrivedNewResponder
	{
		public void serviceArrivedSend(String response);
		public void serviceArrivedCancelled();
		public void serviceArrivedSending();
	}

	private ServiceArrivedNewResponder responder;
	private List<NameValuePair> params;
	private String url;
	private static final String TAG_ARRIVED_TAXI = "arrived";

	public ServiceArrivedNewTask(List<NameValuePair> params, String url,
			ServiceArrivedNewResponder responder)
	{
		super();
		this.params = params;
		this.url = url;
		this.responder = responder;
	}

	@Override
	protected String doInBackground(Void... voids)
	{
		try
		{

			// Stays "" unless the response parses and holds the arrived key.
			String arrived = "";
			MelrevioLogger.d("Url status taxi: " + url);
			String responseStream = RequestServer.makeHttpRequest(url, RequestServer.METHOD_POST,
					params);
			MelrevioLogger.d("resultado del stream: " + responseStream);
			if (responseStream == null)
			{

				arrived = "";

			} else
			{
				try
				{
					JSONObject jobject = new JSONObject(responseStream);
					if (jobject.has(TAG_ARRIVED_TAXI))
					{
						// getString turns a non-string value, such as a boolean, into its text
						// form.
						arrived = jobject.getString(TAG_ARRIVED_TAXI);
						System.out.println("TAGARRIVED " + arrived);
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
		return "";
	}

	/**
	 * After cancel() only this callback fires, and serviceArrivedSend is not called.
	 */
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		this.responder.serviceArrivedCancelled();
	}

	@Override
	protected void onPostExecute(String result)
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
