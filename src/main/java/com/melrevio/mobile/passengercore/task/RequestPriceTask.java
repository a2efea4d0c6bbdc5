package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.xml.XmlFetcherPrice;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Este task es usado para consultar el precio del recorrido del servicio.
 */
public class RequestPriceTask extends AsyncTask<Void, String, String> {

	private List<NameValuePair> params;
	private String url;
	private ServicePriceResponder responder;
	/**
	 * This constant is not read anywhere in this class.
	 */
	private static final String TAG_TAXI_PRICE = "Price";
	
	/**
	 * Constructor
	 * @param params lista de parametros
	 * @param url direccion de donde se solicitara el precio
	 * @param responder interface usada para responder las peticiones del task
	 */
	public RequestPriceTask(List<NameValuePair> params, String url, ServicePriceResponder responder) {
		this.params = params;
		this.url = url;
		this.responder = responder;
	}
	
	/**
	 * The doInBackground parameter hides the params field, which is why the field is reached
	 * through this.params.
	 */
	@Override
	protected String doInBackground(Void... params) {
		// The literal string "null", not a null reference, means there was no response. Callers
		// compare against this text.
		String priceResult = "null";
		try {
			MelrevioLogger.d("Url status taxi: " + url);
			String stream = RequestServer.makeHttpRequest(url, RequestServer.METHOD_POST, this.params);
			MelrevioLogger.d("resultado del stream: " + stream);
			if (stream == null) {
				priceResult = "null";
			} else {
				try {
					XmlFetcherPrice xmlFetcherPrice = new XmlFetcherPrice(stream);
					// The parsed value is passed through unchanged and can itself be null if the
					// fetcher returns null.
					priceResult = xmlFetcherPrice.getResultData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return priceResult;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// Called instead of servicePriceSend when the task is cancelled.
		responder.servicePriceCancelled();
	};
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Delivers the price text on the UI thread.
		responder.servicePriceSend(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		responder.servicePriceSending();
	}

	/**
	 * Necesario para responder las peticiones recibidas en el task {@link RequestPriceTask}
	 */
	public interface ServicePriceResponder {
		/**
		 * Se invoca cuando el task se esta enviando.
		 */
		public void servicePriceSending();
		
		/**
		 * Cuando el task fue enviado, pero no necesariamente fue recibido por el usuario.
		 * 
		 * @param price precio obtenido del servidor, o "null" si no hubo respuesta.
		 */
		public void servicePriceSend(String price);
		
		/**
		 * Cuando el task es cancelado.
		 */
		public void servicePriceCancelled();
	}
}
