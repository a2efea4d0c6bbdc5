package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Task usada para enviar la informacion al servidor de panico
 */
public class PanicShippingTask extends AsyncTask<Void, String, Boolean> {
	
	private String URL;
	private PanicShippingResponder responder;
	private List<NameValuePair> parameters; 
	
	/**
	 * Constructor.
	 * @param URL
	 * @param parameters
	 */
	public PanicShippingTask(String URL, List<NameValuePair> parameters, PanicShippingResponder responder) {
		this.parameters = parameters;
		this.URL = URL;
		this.responder = responder;
	}
	
	@Override
	protected Boolean doInBackground(Void... nothing) {
		// Starts true. Any completed request counts as success, whatever the server returns,
		// including a null stream.
		Boolean result = true;
		MelrevioLogger.d("Url envio de panico: " + URL);
		try {
			String stream = RequestServer.makeHttpRequest(URL, RequestServer.METHOD_POST, parameters);
			MelrevioLogger.d("resultado del stream: " + stream);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		
		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Called instead of panicShippingSend when the task is cancelled.
		responder.panicShippingCancelled();
	};
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Delivers the result on the UI thread.
		responder.panicShippingSend(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Called on the UI thread before the request is sent.
		responder.panicShippingSending();
	}

	/**
	 * Para responder las peticiones enviadas al servidor de panico
	 */
	public interface PanicShippingResponder {
		/**
		 * Se invoca cuando el task se esta enviando.
		 */
		public void panicShippingSending();
		
		/**
		 * Cuando el task fue enviado, pero no necesariamente fue recibido por el usuario.
		 * 
		 * @param Boolean result, es verdadero si el envio fue satisfactorio y false al contrario.
		 */
		public void panicShippingSend(Boolean sent);
		
		/**
		 * Cuando el task es cancelado.
		 */
		public void panicShippingCancelled();
	}
}
