/*
 * Sends a service request by POST on an AsyncTask background thread, then polls a second endpoint
 * until a taxi status comes back. doInBackground reads a service id from the first XML response,
 * stores it as the last id in general preferences, and builds the polling parameters from that id
 * plus the custom id and credentials given to the constructor. The polling loop keeps its state in
 * statusResponseGetMobile, intentos_taxi and tiempo, and it ends with true only on status 0. The
 * responder hears requestServiceSending first, then either requestServiceSend or
 * requestServiceCancelled, and the shared Timer is cancelled on either end.
 */
package com.melrevio.mobile.passengercore.task;

import android.os.AsyncTask;

import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.util.Util;
import com.melrevio.mobile.passengercore.xml.XmlFetcherIdService;
import com.melrevio.mobile.passengercore.xml.XmlFetcherMobile;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;

public class RequestServiceTask extends AsyncTask<Void, Void, Boolean>
{

	/**
	 * AsyncTask runs these callbacks on the UI thread: requestServiceSending before the work, then
	 * requestServiceSend with the outcome, or requestServiceCancelled if the task was cancelled.
	 */
	public interface RequestServiceResponer
	{
		public void requestServiceSend(Boolean response);
		public void requestServiceCancelled();
		public void requestServiceSending();
	}

	private RequestServiceResponer responder;
	private List<NameValuePair> parameters;
	private String URL;

    /**
     * Last status parsed from a polling response: 0 ends the loop with success, -1 counts as an
     * attempt in intentos_taxi, and any other value keeps waiting.
     */
    int statusResponseGetMobile;
    private String customId;

	private String MelreVioUser;
	private String MelreVioPass;
	private String responseGetMobile;
	private String statusResponse;
    private Timer timer = new Timer();
	/**
	 * Number of polling rounds that returned -1; the loop gives up when this reaches 6.
	 */
	int intentos_taxi = 0;
	/**
	 * Chooses the polling mode: false, its starting value, parses each response and sleeps 20
	 * seconds between rounds, while true schedules a repeating Timer task and sleeps 120 seconds.
	 */
	private boolean intentar_servicio = false;

	public RequestServiceTask(String URL, List<NameValuePair> parameters,
			RequestServiceResponer responder, String customId, String MelreVioUser, String MelreVioPass)
	{
		super();
		this.URL = URL;
		this.parameters = parameters;
		this.responder = responder;
        this.customId = customId;
		this.MelreVioUser = MelreVioUser;
		this.MelreVioPass = MelreVioPass;
	}

	/**
	 * Returns true only when status 0 arrives. It returns false on no response, an empty or "-1"
	 * service id, a non-numeric id, six -1 statuses or 180 seconds of waiting. A cancelled task
	 * returns true early, but AsyncTask then calls onCancelled instead of onPostExecute, so that
	 * value never reaches requestServiceSend.
	 */
	@Override
	protected Boolean doInBackground(Void... params)
	{
		Boolean result = true;
		if (isCancelled())
		{
			return isCancelled();
		} else
		{
			// se realiza la llamada en melrevio station
			String responseStream = RequestServer.makeHttpRequest(URL, RequestServer.METHOD_POST,
					parameters);
			MelrevioLogger.d("resultado del stream: " + responseStream);

			// A null body from RequestServer ends the task with false, and no polling starts.
			if (responseStream == null)
			{
				result = false;
			} else
			{
				// enviar objeto al xml fetcher y leer datos
				XmlFetcherIdService idServiceFetcher;
				try
				{

					idServiceFetcher = new XmlFetcherIdService(responseStream);
					String idServicio = idServiceFetcher.getResultData();

					// An empty or missing id ends the task with false.
					if (idServicio == null || idServicio.isEmpty())
					{
						result = false;
						if (isCancelled())
						{
							return isCancelled();
						}
					} else
					{
						// An id of "-1" gives false. Any other id is stored through
						// Integer.parseInt, so a non-numeric id throws into the outer catch and
						// also gives false.
						if (idServicio.compareTo("-1") != 0)
						{

							// guardar id servicio
							GeneralPreferencesManager.getInstance(
									PassengerCore.Builder.getCore()
											.getContext()).setLastId(Integer.parseInt(idServicio));

							// realizar llamada de servicios arribados a la wote
							List<NameValuePair> parametersCheckService = Util
									.createParametersGetService(idServicio,
                                            customId, MelreVioUser,
											MelreVioPass);

							// Logs only the names of the polling parameters, not their values.
							for (NameValuePair pair : parametersCheckService)
							{
								MelrevioLogger.d("name: " + pair.getName());
							}

							String urlCheckService = Util.getURLGetService();
							// loop que recupera el valor del servicio de la wote
							boolean pregunta = true;
							// Seconds of waiting counted so far. Each waiting round or failed
							// request adds 20, and reaching 180 ends the loop with false.
							int tiempo = 0;
							// Every iteration must either set pregunta false, return, or sleep; an
							// exception skips the sleep but counts as 20 seconds of waiting.
							while (pregunta)
							{
								if (isCancelled())
								{
									return isCancelled();
								}
								MelrevioLogger.d("se detiene en: " + pregunta);
								try
								{
									if (isCancelled())
									{
										return isCancelled();
									}
									String responseStreamTaxistas = RequestServer
											.makeHttpRequest(urlCheckService,
													RequestServer.METHOD_POST,
													parametersCheckService);
									MelrevioLogger
											.d("resultado del stream: "
													+ responseStreamTaxistas);
									if (responseStreamTaxistas == null)
									{
										// no obtiene respuesta, deja de preguntar por el estado

										result = false;
										if (isCancelled())
										{
											return isCancelled();
										}
										pregunta = false;
									} else
									{
										// obtiene respuesta procesar para
										// obtener estado (se averigua si se respondio o no)

                                        if (intentar_servicio)
                                        {


                                            XmlFetcherMobile mobileFetcher = new XmlFetcherMobile(responseStreamTaxistas, idServicio);
                                            statusResponseGetMobile = mobileFetcher.getResultData();
                                            MelrevioLogger.d("Status del response de los moviles: " + statusResponseGetMobile);
                                            timer.scheduleAtFixedRate(new TimerTask() {
                                                @Override
                                                public void run() {
                                                    intentos_taxi++;
                                                    try {
                                                        if (isCancelled()) {
                                                            intentos_taxi = 5;
                                                        }
                                                        if (statusResponseGetMobile == -1 && intentos_taxi <= 4) {
                                                            XmlFetcherMobile mobileFetcher = new XmlFetcherMobile(responseStreamTaxistas, idServicio);
                                                            statusResponseGetMobile = mobileFetcher.getResultData();
                                                        }

                                                    } catch (Exception e) {
                                                        MelrevioLogger.e("Error al solicitar el arribo del taxi", e);
                                                    }
                                                }

                                                private void contador(int i) {
                                                    int siguiente = i + 1;

                                                }
                                            }, 0, 40000);
                                        } else if (!intentar_servicio) {
                                            // le va a preguntar al servidor por los moviles llamdos al taxi hasta un tope
                                            XmlFetcherMobile mobileFetcher = new XmlFetcherMobile(responseStreamTaxistas, idServicio);
                                            statusResponseGetMobile = mobileFetcher.getResultData();

                                        }


                                        // Only -1 advances the attempt counter; other non-zero
                                        // statuses are limited by tiempo alone.
                                        if (statusResponseGetMobile == -1) {
                                            // Revisar si quedo sin taxista
                                            //sumar intentos y si se pasa deja de esperar
                                            intentos_taxi++;

                                        }
                                        // Example in the default mode: five -1 rounds each add 20
                                        // to tiempo and sleep 20 seconds, then the sixth -1 makes
                                        // intentos_taxi 6 and stops here with false after about
                                        // 100 seconds.
                                        if (statusResponseGetMobile == -1 && intentos_taxi == 6) {
                                            result = false;
                                            //no aparecio ningun taxi pero no se puedo desentrañar el error
                                            if (isCancelled()) {
                                                return isCancelled();
                                            }
                                            MelrevioLogger.d("no encontro servicios");
                                            pregunta = false;
                                        } else if (statusResponseGetMobile == 0) {

                                            // ya se proceso el servicio y se encontro un taxi
                                            MelrevioLogger.d("encontro servicios");
                                            result = true;
                                            pregunta = false;

                                        } else {

                                            // si se mantiene en espera
                                            MelrevioLogger
                                                    .d("esperando servicios");
                                            // With a status such as 1, tiempo goes 20, 40, up to
                                            // 180, so the ninth round stops with false after eight
                                            // 20-second sleeps.
                                            tiempo = tiempo + 20;

                                            // pasan 3 minutos sin respuesta
                                            // se agota el tiempo de espera
                                            if (tiempo >= 180) {
                                                result = false;
                                                if (isCancelled()) {
                                                    return isCancelled();
                                                }
                                                pregunta = false;
                                            } else {


                                                if (isCancelled()) {
                                                    return isCancelled();
                                                }

                                                if (!intentar_servicio) {
                                                    System.out.println("FALSE SLEEP");
                                                    // The 20-second sleep matches the 20 added to
                                                    // tiempo. If cancel(true) interrupts the thread,
                                                    // sleep throws InterruptedException, the inner catch
                                                    // takes it, and the isCancelled check at the top of
                                                    // the next round returns.
                                                    Thread.sleep(20000);
                                                } else if (intentar_servicio) {
                                                    System.out.println("TRUE SLEEP");
                                                    Thread.sleep(120000);
                                                }
                                            }

                                            MelrevioLogger.d("tiempo "
                                                    + tiempo);
                                        }
                                    }

								}catch (Exception e)
								{
									// Marks the result false but keeps looping until the wait runs
									// out; a later status 0 can still set it back to true.
									e.printStackTrace();
									result = false;
									tiempo = tiempo + 20;
									pregunta = tiempo < 180;
								}
							}

						} else
						{
							result = false;
						}

					}

				} catch (Exception e)
				{

					// Any exception outside the polling loop, such as one from the id fetcher or
					// from storing the id, ends the task with false.
					e.printStackTrace();
					result = false;
				}

			}

		}
		return result;
	}

	/**
	 * Runs instead of onPostExecute after cancel(), and stops the Timer before telling the
	 * responder.
	 */
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		timer.cancel();
		this.responder.requestServiceCancelled();
	}

	/**
	 * Stops the Timer so no scheduled task outlives the request, then passes the loop's outcome to
	 * the responder.
	 */
	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		timer.cancel();
		this.responder.requestServiceSend(result);

	}

	/**
	 * Runs on the UI thread before doInBackground so the responder can show that a request is
	 * being sent.
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		this.responder.requestServiceSending();
	}

}
