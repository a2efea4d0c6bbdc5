package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.xml.XmlFetcherCancelTaxi;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Task usada para enviar la solicitud de cancelar el servicio tomado.
 */
public class CancelServiceTask extends AsyncTask<Void, Void, Boolean> {
	
	private String URL;
	private List<NameValuePair> parameters;
	private CancelServiceResponder responder;
	
	public CancelServiceTask(String URL, List<NameValuePair> parameters, CancelServiceResponder responder) {
		this.URL = URL;
		this.parameters = parameters;
		this.responder = responder;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		// Starts false, so a null response, an empty status, or any exception reports failure.
		Boolean result = false;
		try {
			MelrevioLogger.d("Url cancelacion de taxi: " + URL);
			String stream = RequestServer.makeHttpRequest(URL, RequestServer.METHOD_POST, parameters);
			MelrevioLogger.d("resultado del stream: " + stream);
			if (stream != null) {
				XmlFetcherCancelTaxi parser = new XmlFetcherCancelTaxi(stream);
				String resultData = parser.getResultData();
				if (!TextUtils.isEmpty(resultData)) {
					MelrevioLogger.d("status de la cancelaci—n del taxi: " + resultData);
					// Success requires an exact, case-sensitive "OK" match.
					if ("OK".contentEquals(resultData)) {
						result = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Called instead of onPostExecute when the task is cancelled.
		responder.cancelServiceCancelled();
	};
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Runs on the UI thread after doInBackground completes.
		responder.cancelServiceSend(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		responder.cancelServiceSending();
	}

	/**
	 * Cancela el envio de la solicitud del servicio.
	 */
	public interface CancelServiceResponder {
		/**
		 * Se invoca cuando el task se esta enviando.
		 */
		public void cancelServiceSending();
		
		/**
		 * Cuando el task fue enviado, pero no necesariamente fue recibido por el usuario.
		 * 
		 * @param Boolean result, es verdadero si la cancelacion de la solicitud fue satisfactoria y false al contrario.
		 */
		public void cancelServiceSend(Boolean sent);
		
		/**
		 * Cuando el task es cancelado.
		 */
		public void cancelServiceCancelled();
	}
}
