/*
 * Downloads one image over HTTP on a background thread and reports each stage to a responder. The
 * responder hears serviceImageLoadSending before the download starts. Afterwards it hears
 * serviceImageLoadSend with the bitmap, or serviceImageLoadCancelled if the task was cancelled
 * instead. The address comes from the constructor, and any arguments passed to execute are
 * ignored.
 */
package com.melrevio.mobile.passengercore.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestImageLoadUrl extends AsyncTask<String, Void, Bitmap>{

	ServiceImageLoadResponder responder;
	private String url;

	public RequestImageLoadUrl(String url, ServiceImageLoadResponder responder){
		this.responder = responder;
		this.url = url;
	}

	private Bitmap descargarImagen (String imageHttpAddress){
	    URL imageUrl = null;
	    Bitmap imagen = null;
	    HttpURLConnection conn = null;
	    try{
	        imageUrl = new URL(imageHttpAddress);
	        conn = (HttpURLConnection)imageUrl.openConnection();
	        conn.connect();
	        InputStream is = conn.getInputStream();
	        imagen = BitmapFactory.decodeStream(is);
	    }catch(IOException ex){
	        ex.printStackTrace();
	    }finally{
	        if (conn != null)
	            conn.disconnect();
	    }

	    // Returns null when the request throws an IOException or the body cannot be decoded as an
	    // image, so serviceImageLoadSend may receive null.
	    return imagen;
	}	
	
	@Override
	protected Bitmap doInBackground(String... params) {

		return descargarImagen(url);
	}

	@Override
	protected void onCancelled() {
		responder.serviceImageLoadCancelled();
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		responder.serviceImageLoadSend(result);
	}

	@Override
	protected void onPreExecute() {
		responder.serviceImageLoadSending();
	}

	public interface ServiceImageLoadResponder {

		void serviceImageLoadSending();

		void serviceImageLoadCancelled();

		void serviceImageLoadSend(Bitmap result);

	}

}
