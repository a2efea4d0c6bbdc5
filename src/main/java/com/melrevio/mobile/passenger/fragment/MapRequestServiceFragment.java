/*
 * Lets the user pick a pickup point by moving a map. Once the child map fragment yields its map in
 * onResume, every camera change starts a reverse-geocoding task for the new center; the task calls
 * back first with requestGeoReverseEncodeSending, then with the address list, whose first entry
 * fills mAddress, mDistrict and the text field. The request button passes those two fields to
 * RequestServiceActivity, so it carries whatever the last reply set.
 */
package com.melrevio.mobile.passenger.fragment;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.android.task.RequestGeoReverseEncondeTask;
import com.melrevio.mobile.android.task.RequestGeoReverseEncondeTask.RequestGeoReverseEncodeResponder;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.RequestServiceActivity;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.util.Util;
import com.sybevo.polaris2.maps.CameraUpdateFactory;
import com.sybevo.polaris2.maps.OnCameraChangeListener;
import com.sybevo.polaris2.maps.PolarisMap;
import com.sybevo.polaris2.maps.SupportMapFragment;
import com.sybevo.polaris2.maps.model.CameraPosition;
import com.sybevo.polaris2.maps.model.CameraPositionBuilder;
import com.sybevo.polaris2.maps.model.LatLng;

import java.util.List;

/**
 * Fragmento con el mapa para elegir el punto de recogida: la direccion del centro del mapa se
 * obtiene por geocodificacion inversa y se pasa al formulario de solicitud del servicio.
 */
public class MapRequestServiceFragment extends SherlockFragment implements
		RequestGeoReverseEncodeResponder {

	/**
	 * Zoom level used when locate centers the camera.
	 */
	private static final float DEFAULT_ZOOM = 16;
	private SupportMapFragment mMapFragment;
	private PolarisMap mMap;
	private TextView mTextViewAddress;
	private String mAddress;
	/** "666" le indica a RequestServiceActivity que no hay barrio. */
	private String mDistrict = "666";

	/**
	 * Cada cambio de camara pide la direccion del nuevo centro del mapa.
	 */
	private final OnCameraChangeListener mCameraChangeListener = new OnCameraChangeListener() {
		@Override
		public void onCameraChange(CameraPosition position) {
			// Each change starts its own task with the center's latitude and longitude; earlier
			// tasks are not cancelled here, so the field shows whichever reply is delivered last.
			new RequestGeoReverseEncondeTask(getString(R.string.url_geocoder),
					Util.createParametersRequestGoogleAPIGeonEncoder(
					position.target.latitude, position.target.longitude, false),
					MapRequestServiceFragment.this).execute((Void) null);
		}
	};

	private final OnClickListener mListenerButtons = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.zoomin_button:
				// The null checks cover clicks before the map is ready, which setUpMapIfNeeded
				// obtains only in onResume.
				if (mMap != null) {
					mMap.animateCamera(CameraUpdateFactory.zoomIn(), null);
				}
				break;
			case R.id.zoomout_button:
				if (mMap != null) {
					mMap.animateCamera(CameraUpdateFactory.zoomOut(), null);
				}
				break;
			case R.id.locateme_button:
				locate();
				break;
			case R.id.get_service:
				showFormRequestService();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Metodo que centra el mapa en la ubicacion guardada del usuario.
	 */
	private void locate() {
		// A null location or a map not yet ready leaves the camera where it is.
		LatLng location = Utils.getlocation(getActivity());
		if ((mMap != null) && (location != null)) {
			mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPositionBuilder()
					.setTarget(location).setZoom(DEFAULT_ZOOM).build()), null);
		}
	}

	/**
	 * Metodo para mostrar el formulario de solicitud del servicio con la direccion del mapa.
	 */
	final void showFormRequestService() {
		Intent mainIntent = new Intent(getActivity(), RequestServiceActivity.class);
		// mAddress may be null when no reply has come yet, and mDistrict keeps its default until a
		// reply names a sublocality.
		mainIntent.putExtra(RequestServiceActivity.ADDRESS_SERVICE_EXTRA, mAddress);
		mainIntent.putExtra(RequestServiceActivity.DISTRICT_SERVICE_EXTRA, mDistrict);
		startActivity(mainIntent);
	}

	private void setUpMapIfNeeded() {
		// The map is fetched only once; if the child fragment has none yet it returns null and the
		// next onResume tries again.
		if (mMap == null) {
			mMap = mMapFragment.getPolarisMap();
			if (mMap != null) {
				// The built-in zoom and location controls are turned off; the layout's zoomin,
				// zoomout and locateme buttons drive the camera instead.
				mMap.getUiSettings().setZoomControlsEnabled(false);
				mMap.getUiSettings().setMyLocationButtonEnabled(false);
				// The listener is set before locate, so the first camera move already requests an
				// address.
				mMap.setOnCameraChangeListener(mCameraChangeListener);
				locate();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getActivity() != null) {
			int i = getArguments().getInt(MainActivity.ARG_ITEM_NUMBER);
			String menu = getResources().getStringArray(R.array.menu_array)[i];
			getActivity().setTitle(menu);

			mTextViewAddress = (TextView) getView().findViewById(R.id.dashboard_address_field);
			getView().findViewById(R.id.zoomin_button).setOnClickListener(mListenerButtons);
			getView().findViewById(R.id.zoomout_button).setOnClickListener(mListenerButtons);
			getView().findViewById(R.id.locateme_button).setOnClickListener(mListenerButtons);
			getView().findViewById(R.id.get_service).setOnClickListener(mListenerButtons);

			// The child manager is searched first so a map fragment kept across recreation is
			// reused instead of adding a second one.
			FragmentManager fm = getChildFragmentManager();
			mMapFragment = (SupportMapFragment) fm.findFragmentById(R.id.content_map);
			if (mMapFragment == null) {
				mMapFragment = SupportMapFragment.createFragment();
				fm.beginTransaction().replace(R.id.content_map, mMapFragment).commit();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setUpMapIfNeeded();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_map_request_service, container, false);
	}

	@Override
	public void requestGeoReverseEncodeSending() {
		// Shows the searching text while the task runs; the reply callback overwrites it.
		mTextViewAddress.setText(R.string.searching_address);
	}

	/**
	 * Toma la primera direccion de la respuesta; sin respuesta, el campo queda vacio.
	 */
	@Override
	public void requestGeoReverseEncoderSend(List<Address> result) {
		// Both fields are reset first so a reply without results does not keep the previous
		// point's address or district.
		mAddress = null;
		mDistrict = "666";
		if ((result != null) && !result.isEmpty()) {
			mAddress = result.get(0).getAddressLine(0);
			if (result.get(0).getSubLocality() != null) {
				mDistrict = result.get(0).getSubLocality();
			}
		}
		mTextViewAddress.setText(mAddress);
	}

	/**
	 * A cancelled request leaves the fields and the searching text unchanged.
	 */
	@Override
	public void requestGeoReverseEncoderCancelled() {
	}
}
