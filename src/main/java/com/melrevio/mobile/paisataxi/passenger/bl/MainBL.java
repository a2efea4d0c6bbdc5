/*
 * Sends a list of key/value entries to the server through the Retrofit MainService login call and
 * reports the reply to a MainBListener. SendScoreRestF pairs two parallel arrays into a GP
 * payload, checks connectivity, then calls onSendScoreRestF on success or error on failure.
 * setListener has to be called before a reply arrives, since both callbacks use the listener
 * field.
 */
package com.melrevio.mobile.paisataxi.passenger.bl;

import android.content.res.Resources;

import com.melrevio.mobile.android.tools.ConnectionDetector;
import com.melrevio.mobile.passenger.application.PaisaTaxiApplication;
import com.melrevio.mobile.passengercore.restAll.GP;
import com.melrevio.mobile.passengercore.restAll.MainService;
import com.melrevio.mobile.passengercore.restAll.MainSp;
import com.melrevio.mobile.passengercore.restAll.MainSpResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainBL {

	MainBListener listener;



	private ConnectionDetector mConnection;
	/**
	 * Read once when the class loads, so the application context has to exist by then.
	 */
	private static Resources resources = PaisaTaxiApplication.getContext().getResources();

	/**
	 * Pairs cabecera[i] with valores[i]: valores must be at least as long as cabecera or the loop
	 * throws, and extra values are ignored. An empty cabecera gives a GP with an empty list.
	 */
	private GP getMainRequest(String[] cabecera, String[] valores){
		GP gp = new GP();

		List<MainSp> entries = new ArrayList<>();
		for (int i = 0; i < cabecera.length; i++) {
			entries.add(new MainSp(cabecera[i],valores[i]));
		}
		gp.setGp(entries);
		return  gp;
	}



	public void SendScoreRestF(String[] cabecera, String[] valores) {

			mConnection = new ConnectionDetector(PaisaTaxiApplication.getContext());

			// With no connection nothing is sent and neither listener method is called.
			if (mConnection.isConnectingToInternet()) {
				PaisaTaxiApplication.getRestAdapter().create(MainService.class).login(
						getMainRequest(cabecera,valores),
						new Callback<MainSpResponse>() {
							@Override
							public void failure(RetrofitError error) {
								System.out.println("error " +error);
								// Every failure reaches the listener as the same fixed message;
								// the RetrofitError details are only printed.
								listener.error("no responde");
							}

							@Override
							public void success(MainSpResponse mainSpResponse, Response response) {
								System.out.println("MainSpResponse " +mainSpResponse+" Response "+response);
								synchronizationSpace(mainSpResponse,response);
								listener.onSendScoreRestF(mainSpResponse);
							}
						});

			}

	}

	final void synchronizationSpace(MainSpResponse mainSpResponse, Response response){


	}






	public void setListener(MainBListener listener) {
		this.listener = listener;
	}


	public interface  MainBListener{


		public void onSendScoreRestF(MainSpResponse mainSpResponse);


		public void error(String error);

		public void requestServiceSendBool(Boolean respuesta, MainSpResponse mainSpResponse);



	}

}
