/*
 * Fetches the taxi's current position by POST on a background thread and hands it to the responder
 * as an Address parsed by XmlFetcherPositionTaxi. The responder gets TaxiPositionSending first,
 * then TaxiPositionSend with the result or TaxiPositionCancelled.
 */
package com.melrevio.mobile.passengercore.task;

import android.location.Address;
import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.xml.XmlFetcherPositionTaxi;

import java.util.List;

import org.apache.http.NameValuePair;

public class TaxiPositionTask extends AsyncTask<Void, String, Address>
{

	public interface TaxiPositionResponder
	{
		public void TaxiPositionSend(Address response);
		public void TaxiPositionCancelled();
		public void TaxiPositionSending();
	}

	private TaxiPositionResponder responder;
	private List<NameValuePair> parameters;
	private String URL;

	public TaxiPositionTask(String URL, List<NameValuePair> parameters,
			TaxiPositionResponder responder)
	{
		super();
		this.URL = URL;
		this.parameters = parameters;
		this.responder = responder;
	}

	@Override
	protected Address doInBackground(Void... voids)
	{

		String response = RequestServer.makeHttpRequest(URL, RequestServer.METHOD_POST,
				parameters);
		MelrevioLogger.d("resultado posicion actual del taxi: " + response);
		// A null response skips parsing and sends null to the responder, so TaxiPositionSend must
		// accept null.
		if (response != null)
		{
			XmlFetcherPositionTaxi positionFetcher = new XmlFetcherPositionTaxi(response);
			return positionFetcher.getResultData();
		} else
		{
			return null;
		}
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		this.responder.TaxiPositionCancelled();
	}

	/**
	 * Runs on the UI thread with the parsed Address, or null when no response came back.
	 */
	@Override
	protected void onPostExecute(Address address)
	{
		super.onPostExecute(address);
		this.responder.TaxiPositionSend(address);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		this.responder.TaxiPositionSending();
	}
}
