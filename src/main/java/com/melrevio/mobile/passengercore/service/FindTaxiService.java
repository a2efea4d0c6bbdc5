/*
 * A started and bound Android service that places one taxi request and keeps the waiting screen in
 * front. onStartCommand reads credentials, a custom id and the user from the start intent and
 * opens the waiting activity. It then runs a RequestServiceTask whose callbacks come back to this
 * service as responder. Bound clients reach this instance through LocalBinder and call
 * setCloseActivity and cancelServiceRequestTaxi. The mStopRequest flag, set by a cancel, stops the
 * waiting activity from being relaunched.
 */
package com.melrevio.mobile.passengercore.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.melrevio.mobile.android.tools.MelreVioTools;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.User;
import com.melrevio.mobile.passengercore.task.CancelServiceTask;
import com.melrevio.mobile.passengercore.task.RequestServiceTask;
import com.melrevio.mobile.passengercore.util.Util;

import java.util.List;

import org.apache.http.NameValuePair;

public class FindTaxiService extends Service implements CancelServiceTask.CancelServiceResponder, RequestServiceTask.RequestServiceResponer {

	/**
	 * Extra keys read by onStartCommand; the starting intent must carry the user as a Parcelable
	 * under EXTRA_USER and the rest as strings.
	 */
	public static final String EXTRA_USER_SERVICE = "FindTaxiService:mUserService";
	
	public static final String EXTRA_PASS_SERVICE = "FindTaxiService:mPassService";
	
	public static final String EXTRA_CUSTOM_ID = "FindTaxiService:mCustomId";
	
	public static final String EXTRA_USER_MELREVIO = "FindTaxiService:mUserMelreVio";
	
	public static final String EXTRA_PASS_MELREVIO = "FindTaxiService:mPassMelreVio";
	
	public static final String EXTRA_USER = "FindTaxiService:mUser";
	
	public static final int TOTAL_TAXIS = 1;
	
	/**
	 * One binder per service instance, returned on every bind, so all clients share this same
	 * service object.
	 */
	private final IBinder mBinder = new LocalBinder();

	private String mUserService;
	
	private String mPassService;
	
	private String mCustomId;
	
	/**
	 * Comes from the start intent's selector, not from an extra, and is reused by restoreActivity.
	 */
	private Intent mIntentWaitActivity;
	
	private String mUserMelreVio;
	
	private String mPassMelreVio;
	
	private User mUser;
	
	private RequestServiceTask mRequestServiceTask;
	
	private CancelServiceTask mCancelServiceTask;
	
	private boolean mCloseActivity;
	
	/**
	 * Once cancelServiceRequestTaxi sets this to true, setCloseActivity(true) stops reopening the
	 * waiting activity.
	 */
	private boolean mStopRequest = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		MelrevioLogger.d("Servicio de busqueda de Taxi creado");
		MelrevioLogger.d("Codigo del servicio: " + this.hashCode());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MelrevioLogger.d("Servicio de busqueda de Taxi finalizado");
		MelrevioLogger.d("Codigo del servicio: " + this.hashCode());
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Bundle extras = intent.getExtras();
		//Extraemos los parametros
		if (extras != null) {
			// The caller must put the waiting activity's intent in the start intent's selector
			// (Intent.setSelector).
			mIntentWaitActivity = intent.getSelector();
			mUserService = extras.getString(EXTRA_USER_SERVICE);
			mPassService = extras.getString(EXTRA_PASS_SERVICE);
			mCustomId = extras.getString(EXTRA_CUSTOM_ID);
			mUserMelreVio = extras.getString(EXTRA_USER_MELREVIO);
			mPassMelreVio = extras.getString(EXTRA_PASS_MELREVIO);
			mUser = extras.getParcelable(EXTRA_USER);
		}
		// A Service is not an activity context, so Android requires FLAG_ACTIVITY_NEW_TASK to
		// start an activity from it.
		startActivity(mIntentWaitActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		// Each start command builds a new task and replaces the reference held in
		// mRequestServiceTask.
		initProccessRequestTaxi();
		// If the system kills the process, it does not recreate the service to resend the request.
		return START_NOT_STICKY;
	}
	
	/**
	 * Envia la solicitud del servicio.
	 */
	private void initProccessRequestTaxi() {
		String imei = MelreVioTools.getImeiPhone(this);
		// Asks for exactly TOTAL_TAXIS (1) taxi, with the device IMEI and mCustomId.
		List<NameValuePair> parameters = Util.createParametersRequestService(mUser, TOTAL_TAXIS, mUserMelreVio, mPassMelreVio, "10", imei, mCustomId);
		// Passing this as responder makes the task report its progress and result to the callback
		// methods below.
		mRequestServiceTask = new RequestServiceTask(Util.getURLRequestService(), parameters, this, mCustomId, mUserService, mPassService);
		mRequestServiceTask.execute((Void)null);
	}
	
	private void initProccessCancelTaxi() {
	}
	
	/**
	 * Restaura la activity a la parte visual del usuario.
	 */
	private void restoreActivity() {
		// Relaunches the same waiting intent, which onStartCommand already gave NEW_TASK.
		startActivity(mIntentWaitActivity);
	}
	
	@Override
	public void requestServiceSending() {
		
	}

	@Override
	public void requestServiceSend(Boolean send) {
		
	}

	@Override
	public void requestServiceCancelled() {
		
	}

	@Override
	public void cancelServiceSending() {
		
	}

	@Override
	public void cancelServiceSend(Boolean send) {
		
	}

	@Override
	public void cancelServiceCancelled() {
		
	}
	
	/**
	 * Establece cuando la activity fue cerrada.
	 * @param boolean closeActivity
	 */
	public void setCloseActivity(boolean closeActivity) {
		// A value of false is only recorded; true reopens the waiting activity unless a stop was
		// already requested.
		this.mCloseActivity = closeActivity;
		if (this.mCloseActivity) {
			if (!mStopRequest) {
				restoreActivity();
			}
		}
	}
	
	/**
	 * Permite detener la solicitud del taxi.
	 * @param boolean finished
	 */
	public void cancelServiceRequestTaxi(boolean finished) {
		// Stored before cancelling, so a later setCloseActivity(true) will not bring the activity
		// back.
		mStopRequest = finished;
		if (mRequestServiceTask != null) {
			if (mRequestServiceTask.getStatus() != AsyncTask.Status.FINISHED) {
				// cancel(true) may interrupt the worker thread, and AsyncTask then skips
				// onPostExecute.
				mRequestServiceTask.cancel(true);
			}
		}
		Intent intent = new Intent(this, FindTaxiService.class);
		// Ends the started state; while clients are still bound, Android keeps the service alive
		// until they unbind.
		stopService(intent);
	}

	/**
	 * Clase usada para mantener la conexion con el servicio de busqueda de taxi.
	 */
	public class LocalBinder extends Binder {
		
		/**
		 * Obtiene la instancia del servicio que lo invoco.
		 * @return FindTaxiService
		 */
		public FindTaxiService getService() {
			// Returns the outer instance, so clients in the same process call its public methods
			// directly.
			return FindTaxiService.this;
		}
	}
}
