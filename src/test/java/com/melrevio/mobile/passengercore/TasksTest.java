/*
 * Drives the app's background and standalone calls against the loopback central that AppTest
 * starts, reading each outcome back from the central's own record of the service or from what a
 * task reported. The search tests start FindTaxiService with a filled intent and then pull its
 * private RequestServiceTask out by reflection, so they can wait on the task's Boolean result or
 * watch its status. The other tests build each task with a recording Reply, run it, and idle the
 * main looper until the reply arrives. Further tests check multipart SMS reports through the two
 * receivers, and the map wrapper's camera, markers, projection and click listener.
 */
package com.melrevio.mobile.passengercore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.SmsManager;

import com.android.internal.telephony.ISms;
import com.melrevio.mobile.android.http.RequestServer;
import com.melrevio.mobile.passenger.AppTest;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.RequestServiceActivity;
import com.melrevio.mobile.passengercore.manager.GeneralPreferencesManager;
import com.melrevio.mobile.passengercore.model.User;
import com.melrevio.mobile.passengercore.receiver.DeliveredMessageReceiver;
import com.melrevio.mobile.passengercore.receiver.SendMessageReceiver;
import com.melrevio.mobile.passengercore.service.FindTaxiService;
import com.melrevio.mobile.passengercore.sms.SMSManager;
import com.melrevio.mobile.passengercore.task.RequestPriceTask;
import com.melrevio.mobile.passengercore.task.RequestServiceTask;
import com.melrevio.mobile.passengercore.task.ServiceArrivedNewTask;
import com.melrevio.mobile.passengercore.task.ServiceArrivedTask;
import com.melrevio.mobile.passengercore.util.Util;
import com.melrevio.mobile.passengercore.xml.XmlFetcherIdService;
import com.sybevo.polaris2.maps.CameraUpdateFactory;
import com.sybevo.polaris2.maps.CancelableCallback;
import com.sybevo.polaris2.maps.PolarisMap;
import com.sybevo.polaris2.maps.ProjectionWrapper;
import com.sybevo.polaris2.maps.SupportMapFragment;
import com.sybevo.polaris2.maps.model.BitmapDescriptorFactory;
import com.sybevo.polaris2.maps.model.CameraPosition;
import com.sybevo.polaris2.maps.model.CameraPositionBuilder;
import com.sybevo.polaris2.maps.model.LatLng;
import com.sybevo.polaris2.maps.model.LatLngBounds;
import com.sybevo.polaris2.maps.model.LatLngBoundsBuilder;
import com.sybevo.polaris2.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;

/** The background taxi search and the calls kept for other callers. */
public class TasksTest extends AppTest {

	private static final String PICKUP = "Calle 10 # 37-20";

	/**
	 * The last service id the search stored in the general preferences; it stays 0 when the
	 * central refuses the request, so no id is ever stored.
	 */
	private static int lastId() {
		return GeneralPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).getLastId();
	}

	/** Starts the search service as a caller does. */
	private static FindTaxiService startSearch(String address) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, FindTaxiService.class);
		// The selector carries RequestServiceActivity, the class the first test then expects to
		// see started as the waiting screen.
		intent.setSelector(new Intent(app, RequestServiceActivity.class));
		intent.putExtra(FindTaxiService.EXTRA_USER_SERVICE, "taxi");
		intent.putExtra(FindTaxiService.EXTRA_PASS_SERVICE, "taxi-pass");
		intent.putExtra(FindTaxiService.EXTRA_USER_MELREVIO, "melrevio");
		intent.putExtra(FindTaxiService.EXTRA_PASS_MELREVIO, "melrevio-pass");
		intent.putExtra(FindTaxiService.EXTRA_CUSTOM_ID, "31971");
		intent.putExtra(FindTaxiService.EXTRA_USER, new User("Ana", "3001234567", "ana@correo.co", address, "El Poblado", "Portería", "Gómez", "F"));
		// Creates the service and delivers the intent with flags 0 and start id 1, as the system
		// would on a start call.
		return Robolectric.buildService(FindTaxiService.class, intent).create().startCommand(0, 1).get();
	}

	private static RequestServiceTask task(FindTaxiService service) throws Exception {
		// The task is a private field of the service, so reflection is the only way to wait on its
		// result or to check its status.
		Field task = FindTaxiService.class.getDeclaredField("mRequestServiceTask");
		task.setAccessible(true);
		return (RequestServiceTask) task.get(service);
	}

	@Test
	public void backgroundSearchOpensWaitingScreenStoresIdAndGetsTaxi() throws Exception {
		central.setAssignOnPoll(1);
		RequestServiceTask task = task(startSearch(PICKUP));
		Intent waiting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(RequestServiceActivity.class.getName(), waiting.getComponent().getClassName());
		// The service is not an activity, so the screen can only be started with
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((waiting.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Assignment on the first poll makes the task finish with true well inside the ten-second
		// limit.
		assertTrue(task.get(10, TimeUnit.SECONDS));
		assertEquals(PICKUP, central.service(lastId()).origin);
		assertNotNull(central.service(lastId()).taxi);
	}

	@Test
	public void backgroundSearchRefusedOrCancelled() throws Exception {
		// An empty pickup address is refused: the task yields false and no id is stored.
		assertFalse(task(startSearch("")).get(10, TimeUnit.SECONDS));
		assertEquals(0, lastId());

		// Cancelled while it waits (sleeping) between polls.
		central.setAssignOnPoll(1000);
		FindTaxiService service = startSearch(PICKUP);
		RequestServiceTask task = task(service);
		// Waits for the first poll. With assignment set for poll 1000, the task is still sleeping
		// before its next poll when it is cancelled.
		waitFor(() -> lastId() != 0 && central.service(lastId()).polls > 0);
		service.cancelServiceRequestTaxi(true);
		waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertTrue(task.isCancelled());
		// Exactly one poll shows that cancelling during the sleep stopped any further poll.
		assertEquals(1, central.service(lastId()).polls);
		// Cancelling also stops FindTaxiService itself.
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(FindTaxiService.class.getName(), stopped.getComponent().getClassName());
	}

	/** Runs a task built for a recording responder; gives what the task reported. */
	private static Object run(Function<Reply, AsyncTask<Void, ?, ?>> task) throws Exception {
		Reply reply = new Reply();
		// The task reports through the responder, and waitFor idles the main looper until sent is
		// set, so callbacks posted there also get to run.
		task.apply(reply).execute();
		waitFor(() -> reply.sent);
		return reply.value;
	}

	/** The three arrival checks over the same status call: android.task's, passengercore's, the New one. */
	private static List<Object> arrivals(String url, int id) throws Exception {
		// One parameter list is shared by all three tasks, so any difference between their results
		// comes from the tasks alone.
		List<NameValuePair> p = Util.createParametersArrivedTaxi("taxi", "taxi-pass", "31971", "38", id);
		return Arrays.asList(run(r -> new com.melrevio.mobile.android.task.ServiceArrivedTask(p, url, r)),
				run(r -> new ServiceArrivedTask(p, url, r)), run(r -> new ServiceArrivedNewTask(p, url, r)));
	}

	@Test
	public void priceAndArrivalForOtherCallers() throws Exception {
		central.setAssignOnPoll(1);
		central.setStepsToArrive(1);
		User user = new User("Ana", "3001234567", "ana@correo.co", PICKUP, "El Poblado", "", "Gómez", "F");
		// Requests the service directly, without FindTaxiService, so the id comes back as the
		// Result text of the XML reply.
		String id = new XmlFetcherIdService(RequestServer.makeHttpRequest(Util.getURLRequestService(), RequestServer.METHOD_POST,
				Util.createParametersRequestService(user, 1, "melrevio", "melrevio-pass", "10", "imei", "31971"))).getResultData();
		int service = Integer.parseInt(id);

		// The price task must report the same price the central recorded for this service.
		assertEquals(central.service(service).price,
				run(r -> new RequestPriceTask(Util.createParametersPriceTaxi("taxi", "taxi-pass", "31971", service), Util.getURLPriceTaxi(), r)));
		// No poll has run yet, so no taxi is assigned; the two arrival tasks report Boolean false
		// and the New task reports the text "false".
		assertEquals(Arrays.asList(false, false, "false"), arrivals(Util.getURLArrivedTaxi(), service));

		// The taxi is assigned on the first poll and reaches the pickup on the first position call.
		RequestServer.makeHttpRequest(Util.getURLGetService(), RequestServer.METHOD_POST, Util.createParametersGetService(id, "31971", "taxi", "taxi-pass"));
		RequestServer.makeHttpRequest(Util.getURLTaxiPosition(), RequestServer.METHOD_POST, Util.createParametersTaxiPosition("taxi", "taxi-pass", "31971", id));
		// After one poll and one position call the taxi is at the pickup, so every task reports
		// arrival, again as Booleans and text.
		assertEquals(Arrays.asList(true, true, "true"), arrivals(Util.getURLArrivedTaxi(), service));

		// No reply from the central (nothing listens there): not arrived, "" for the New task.
		assertEquals(Arrays.asList(false, false, ""), arrivals("http://127.0.0.1:1/central/StautsTaxi", service));
		// No reply at all (the client refuses a url without host): not arrived.
		assertEquals(false, arrivals("/central/StautsTaxi", service).get(0));
	}

	@Test
	public void plainRequestGivesNullWithoutReply() {
		// Nothing listens on port 1 of loopback, so the plain request gets no reply and returns
		// null.
		assertNull(RequestServer.makeHttpRequest("http://127.0.0.1:1/", RequestServer.METHOD_POST));
		assertNotNull(RequestServer.makeHttpRequest(Util.getURLGetService(), RequestServer.METHOD_POST));
		// The second refused call after a good one shows that the earlier reply does not carry
		// over into a later failure.
		assertNull(RequestServer.makeHttpRequest("http://127.0.0.1:1/", RequestServer.METHOD_POST));
	}

	/**
	 * A single class covers all four responder interfaces, so run can take any of the tasks; each
	 * callback that delivers a result stores it and sets sent.
	 */
	static class Reply implements RequestPriceTask.ServicePriceResponder, ServiceArrivedTask.ServiceArrivedResponder,
			com.melrevio.mobile.android.task.ServiceArrivedTask.ServiceArrivedResponder, ServiceArrivedNewTask.ServiceArrivedNewResponder {
		Object value;
		/**
		 * The value is written before the volatile flag, so any thread that sees sent as true also
		 * sees the value.
		 */
		volatile boolean sent;

		public void servicePriceSend(String price) {
			value = price;
			sent = true;
		}

		public void serviceArrivedSend(Boolean arrived) {
			value = arrived;
			sent = true;
		}

		/**
		 * Overload used by the New task, which reports arrival as text rather than as a Boolean.
		 */
		public void serviceArrivedSend(String arrived) {
			value = arrived;
			sent = true;
		}

		/**
		 * Progress and cancel callbacks are not recorded; only a delivered result ends the wait in
		 * run.
		 */
		public void servicePriceSending() {
		}

		public void servicePriceCancelled() {
		}

		public void serviceArrivedSending() {
		}

		public void serviceArrivedCancelled() {
		}
	}

	@Test
	public void multipartSmsReportsToTheReceivers() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<String> reports = new ArrayList<>();
		// Each receiver subclass keeps the app's own handling through super and also records the
		// action, so the order of the reports can be checked.
		app.registerReceiver(new SendMessageReceiver() {
			public void onReceive(Context context, Intent intent) {
				super.onReceive(context, intent);
				reports.add(intent.getAction());
			}
		}, new IntentFilter(SendMessageReceiver.TAG_FILTER_SMS_SEND));
		app.registerReceiver(new DeliveredMessageReceiver() {
			public void onReceive(Context context, Intent intent) {
				super.onReceive(context, intent);
				reports.add(intent.getAction());
			}
		}, new IntentFilter(DeliveredMessageReceiver.TAG_FILTER_SMS_DELIVERED));

		// A device that sends SMS: its SMS service answers the defaults.
		ShadowServiceManager.addBinderService("isms", ISms.class, (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(),
				new Class<?>[] { ISms.class }, (proxy, method, args) -> method.getReturnType() == int.class ? (Object) 0
						: method.getReturnType() == boolean.class ? false : method.getName().equals("asBinder") ? new Binder() : null));
		// 48 characters repeated five times gives 240, more than one 160-character message holds,
		// so the text has to be split into parts.
		String text = "Ana va en el taxi de placa ABC123 y pide ayuda. ".repeat(5);
		SMSManager.multipleSMS("3001234567", text);
		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("3001234567", sms.getDestinationAddress());
		// Joined back together, the parts must equal the text, and each part needs its own sent
		// and delivery intent.
		assertEquals(text, String.join("", sms.getParts()));
		assertTrue(sms.getParts().size() > 1);
		assertEquals(sms.getParts().size(), sms.getSentIntents().size());
		assertEquals(sms.getParts().size(), sms.getDeliveryIntents().size());
		sms.getSentIntents().get(0).send();
		sms.getDeliveryIntents().get(0).send();
		// The broadcasts are delivered on the main looper, so it is idled before the order of the
		// reports is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("SMS_SENT", "SMS_DELIVERED"), reports);
	}

	@Test
	public void mapWrapperCameraMarkersListenersProjection() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SupportMapFragment fragment = SupportMapFragment.createFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// getPolarisMap is called only after the transaction and the work it queued on the main
		// looper have both run.
		activity.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		PolarisMap map = fragment.getPolarisMap();

		List<CameraPosition> moves = new ArrayList<>();
		boolean[] finished = { false };
		map.setOnCameraChangeListener(moves::add);
		LatLng pickup = new LatLng(6.2006, -75.5744);
		map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPositionBuilder().setTarget(pickup).setZoom(15).setTilt(30).setBearing(90).build()),
				new CancelableCallback() {
					public void onFinish() {
						finished[0] = true;
					}

					public void onCancel() {
					}
				});
		CameraPosition camera = map.getCameraPosition();
		// The callback has already finished when animateCamera returns, and the listener saw
		// exactly one change, the final camera.
		assertTrue(finished[0]);
		assertEquals(Arrays.asList(camera), moves);
		assertEquals(pickup, camera.target);
		// Zoom, tilt and bearing are compared as one string of their float values.
		assertEquals("15.0 30.0 90.0", camera.zoom + " " + camera.tilt + " " + camera.bearing);
		map.animateCamera(CameraUpdateFactory.zoomIn(), null);
		// zoomIn adds exactly one level, from 15 to 16, so the delta here is zero.
		assertEquals(16, map.getCameraPosition().zoom, 0);

		assertNotNull(map.addMarker(new MarkerOptions().position(pickup).title("Ana").snippet(PICKUP).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pointer_me))));

		ProjectionWrapper projection = map.getProjection();
		Point centre = projection.toScreenLocation(pickup);
		// Screen points are whole pixels, so converting to a point and back only matches within
		// 1e-4 degrees.
		assertEquals(pickup.latitude, projection.fromScreenLocation(centre).latitude, 1e-4);
		LatLngBounds visible = projection.getVisibleRegion().latLngBounds;
		assertTrue(visible.southwest.latitude < pickup.latitude && pickup.latitude < visible.northeast.latitude);

		LatLng taxi = new LatLng(6.2106, -75.5644);
		map.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBoundsBuilder().include(pickup).include(taxi).build(), 20), null);
		// Fitting the bounds of both points centres the camera on their midpoint: (6.2006 +
		// 6.2106) / 2 = 6.2056.
		assertEquals(6.2056, map.getCameraPosition().target.latitude, 1e-9);

		List<LatLng> clicks = new ArrayList<>();
		map.setOnMapClickListener(clicks::add);
		fragment.getView().performClick();
		// One click on the map view reports a single point, equal to the current camera target.
		assertEquals(Arrays.asList(map.getCameraPosition().target), clicks);
	}
}
