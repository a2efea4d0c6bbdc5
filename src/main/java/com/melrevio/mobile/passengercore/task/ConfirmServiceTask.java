package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Task usada para enviar la confirmacion del servicio al operador.
 */
public class ConfirmServiceTask extends AsyncTask<Void, Void, Boolean> {
	
	private List<NameValuePair> parameters;
	private ConfirmServiceResponder responder;
	private String URL;
	
	public ConfirmServiceTask(String URL, List<NameValuePair> parameters, ConfirmServiceResponder responder) {
		this.parameters = parameters;
		this.URL = URL;
		this.responder = responder;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean result = false;
		// Logs only the parameter names; values are not written to the log.
		for (int ix = 0; ix < parameters.size(); ix++) {
			MelrevioLogger.d("parametro: " + parameters.get(ix).getName());
		}
		MelrevioLogger.d("Url confirmacion de taxi: " + URL);
		try {

			// Only the HTTP status code is checked. The response body is ignored.
			int status = RequestServer.makeHttpRequestgetResponseCode(URL, RequestServer.METHOD_POST, parameters);
			MelrevioLogger.d("resultado del stream: " + status);
			// Only 200 counts as success. Other 2xx codes and redirects are reported as false.
			if (status == 200) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		responder.confirmServiceCancelled();
	};
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Delivers the result on the UI thread.
		responder.confirmServiceSend(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		responder.confirmServiceSending();
	}

	public interface ConfirmServiceResponder {
		/**
		 * Se invoca cuando el task se esta enviando.
		 */
		public void confirmServiceSending();
		
		/**
		 * Cuando el task fue enviado, pero no necesariamente fue recibido por el usuario.
		 * 
		 * @param Boolean result, es verdadero si el envío fue satisfactorio y false al contrario.
		 */
		public void confirmServiceSend(Boolean sent);
		
		/**
		 * Cuando el task es cancelado.
		 */
		public void confirmServiceCancelled();
	}
}
