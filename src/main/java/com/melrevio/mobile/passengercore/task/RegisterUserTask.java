package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.xml.XmlFetcherRegisterUser;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Registers the user on the taxi platform and reports whether the server answered "OK".
 */
public class RegisterUserTask extends AsyncTask<Void, String, Boolean> {

	private String URL;
	
	private List<NameValuePair> parameters;
	
	private RegisterUserResponder responder;
	
	/**
	 * Constructor.
	 * @param URL url registrar usuario 
	 * @param parameters parametros que desea enviarle al servidor
	 * @param responder interfaz para responder las respuestas del servidor
	 */
	public RegisterUserTask(String URL, List<NameValuePair> parameters, RegisterUserResponder responder) {
		this.URL = URL;
		this.parameters = parameters;
		this.responder = responder;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean result = false;
		// Only parameter names are logged, not their values.
		for (int ix = 0; ix < parameters.size(); ix++) {
			MelrevioLogger.d("parametro: " + parameters.get(ix).getName());
		}
		MelrevioLogger.d("Url del registro del usuario en la plataforma de taxis: " + URL);
		// This request is outside the try block, so an exception thrown here is not caught by this
		// method.
		String stream = RequestServer.makeHttpRequest(URL, RequestServer.METHOD_POST, parameters);
		MelrevioLogger.d("resultado del stream: " + stream);
		if (stream != null) {
			try {
				XmlFetcherRegisterUser xml = new XmlFetcherRegisterUser(stream);
				String status = xml.getResultData();
				// The != "" test compares references, so an empty string that is a different
				// instance still passes. The equalsIgnoreCase check below then rejects it anyway.
				if (status != null && status != "") {
					// Unlike the cancel task, matching here ignores case, so "ok" also counts as
					// success.
					if (status.equalsIgnoreCase("OK")) {
						result = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Called instead of registerUserSend when the task is cancelled.
		responder.registerUserCancelled();
	};
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Delivers the result on the UI thread.
		responder.registerUserSend(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		responder.registerUserSending();
	}

	public interface RegisterUserResponder {

		/**
		 * Se invoca cuando el task se esta enviando.
		 */
		public void registerUserSending();
		
		/**
		 * Cuando el task fue enviado, pero no necesariamente fue recibido por el usuario.
		 * 
		 * @param Boolean result, es verdadero si el envío fue satisfactorio y false al contrario.
		 */
		public void registerUserSend(Boolean sent);
		
		/**
		 * Cuando el task es cancelado.
		 */
		public void registerUserCancelled();
	}
}
