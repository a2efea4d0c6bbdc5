/*
 * Static helpers that send blocking HTTP GET or POST requests with the Apache HttpClient and
 * return either the response body as text or only the status code. Each call builds a new
 * DefaultHttpClient, executes the request and logs the status code; the body variants then read
 * the entity stream line by line into a string. Failures are printed rather than thrown, so
 * callers see them only as a null body, a code of 0 or, in the parameter variant, a fixed string.
 * The method argument is compared by reference, so callers pass the METHOD_GET or METHOD_POST
 * constants themselves.
 */
package com.melrevio.mobile.android.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class RequestServer {
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private RequestServer() {
		super();
	}

	private static final String LOG_REQUEST = "RequestServer";
	private static final String CONCAT_PARAMETERS_SYMBOL = "?";
	private static final String END_LINE = "\n";
	private static final String ENCODE_UTF8 = "utf-8";
	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";

	/**
	 * Sends a request without parameters and returns the body, or null when nothing could be read.
	 * A POST here carries no body and uses 30-second connect and read timeouts, while a GET uses
	 * client defaults. If the request fails or the method matches neither constant, is stays null,
	 * the reader below throws, and the catch turns that into a null result.
	 */
	public static String makeHttpRequest(String url, String method) {
		InputStream is = null;
		String dataRequest;
		try {
			if (method == METHOD_POST) {
				
				final BasicHttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
				HttpConnectionParams.setSoTimeout(httpParams, 30000);
				DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);

				try{
				
				HttpPost httpPost = new HttpPost(url);

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();

				Log.d(LOG_REQUEST, "code: " + httpResponse.getStatusLine().getStatusCode());
				is = httpEntity.getContent();
				}
				catch(SocketTimeoutException e){
					// A read timeout leaves is null, which the reading step turns into a null
					// result.
					e.printStackTrace();
				}
				//solicitud GET
			} else if (method == METHOD_GET) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);

				HttpResponse httpResponse = httpClient.execute(httpGet);
				Log.d(LOG_REQUEST, "code: " + httpResponse.getStatusLine().getStatusCode());
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// readLine drops line terminators and each line gets a \n back, so the text always
			// ends with a newline: a body of "a\r\nb" becomes "a\nb\n".
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, ENCODE_UTF8), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;

			while ((line = reader.readLine()) != null) {
				sb.append(line + END_LINE);
			}
			dataRequest = sb.toString();
		} catch (Exception e) {
			Log.e(LOG_REQUEST, "Error converting result to Request String" + e.toString());
			System.out.println("Error converting result to Request String" + e.toString());
			dataRequest = null;
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return dataRequest;
	}

	/**
	 * Like the two-argument version, but sends form parameters: URL-encoded in UTF-8 as the POST
	 * body, or appended after ? for GET, so [lat=1, lng=2] gives url?lat=1&lng=2. No timeouts are
	 * set for either method.
	 */
	public static String makeHttpRequest(String url, String method, List<NameValuePair> parameters) {
		InputStream is = null;
		String dataRequest;
		// Records whether the request failed with a general IOException, which decides what is
		// returned when the body cannot be read.
		int errorserver=0;
		try {
			//solicitud POST
			if (method == METHOD_POST) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(parameters, ENCODE_UTF8));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				Log.d(LOG_REQUEST, "code: " + httpResponse.getStatusLine().getStatusCode());
				is = httpEntity.getContent();
				//solicitud GET
			} else if (method == METHOD_GET) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				String encodedParams = URLEncodedUtils.format(parameters, ENCODE_UTF8);
				String urlComplete = url + CONCAT_PARAMETERS_SYMBOL + encodedParams;
				HttpGet httpGet = new HttpGet(urlComplete);

				HttpResponse httpResponse = httpClient.execute(httpGet);
				Log.d(LOG_REQUEST, "code: " + httpResponse.getStatusLine().getStatusCode());
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();
			}

		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {			
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Only I/O failures other than the timeouts caught above set this flag.
			errorserver=1;
			e.printStackTrace();
		} catch (Exception e) {
			// Any other exception also leaves is null, so the reading step yields null.
			e.printStackTrace();
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, ENCODE_UTF8), 8);
			StringBuilder builder = new StringBuilder();
			String line = null;

			while ((line = reader.readLine()) != null) {
				builder.append(line + END_LINE);
			}

			dataRequest = builder.toString();

		} catch (Exception e) {			
			Log.e("Buffer Error detail", "Error converting result to Request String" + e.toString());
			// Reached whenever is is null: timeouts, protocol errors and other exceptions give
			// null, while a general IOException gives the fixed string "66666".
			if(errorserver==1)
			{//cuando el servidor esta mal
				dataRequest="66666";
			}
			else{//cuando el app está mal			
				dataRequest=null;
			}
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return dataRequest;
	}

	/**
	 * Sends the request like the parameter variant but returns only the HTTP status code, or 0
	 * when one of the caught exceptions occurs or the method matches neither constant. Runtime
	 * exceptions are not caught here and reach the caller.
	 */
	public static int makeHttpRequestgetResponseCode(String url, String method, List<NameValuePair> parameters) {
		int codigo = 0;
		try {
			//solicitud POST
			if (method == METHOD_POST) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(url);
				httpPost.setEntity(new UrlEncodedFormEntity(parameters, ENCODE_UTF8));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				codigo = httpResponse.getStatusLine().getStatusCode();
				// Reads the entity to its end and closes its stream, releasing the connection
				// since the body is not needed.
				EntityUtils.consume(httpResponse.getEntity());
				Log.d(LOG_REQUEST, "code: " + codigo);
				//solicitud GET
			} else if (method == METHOD_GET) {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				String encodedParams = URLEncodedUtils.format(parameters, ENCODE_UTF8);
				// An empty parameter list formats to "", so the URL ends with a bare ?.
				String urlComplete = url + CONCAT_PARAMETERS_SYMBOL + encodedParams;
				HttpGet httpGet = new HttpGet(urlComplete);

				HttpResponse httpResponse = httpClient.execute(httpGet);
				codigo = httpResponse.getStatusLine().getStatusCode();
				EntityUtils.consume(httpResponse.getEntity());
				Log.d(LOG_REQUEST, "code: " + codigo);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return codigo;
	}
}
