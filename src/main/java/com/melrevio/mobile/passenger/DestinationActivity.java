/*
 * Lets the user look up a destination address by text, pick one of the matches and confirm its
 * fare before returning it to the calling screen. Both the address search and the price query go
 * out through the same MainBL call, and every reply comes back through onSendScoreRestF, which
 * tells them apart by the name of the first returned entry. An ITEM reply fills the list through
 * requestServiceSendBool, while a TOOLTIPHTML reply opens the price dialog. Tapping a row stores
 * the full string in itemValue, which Accept later splits and sends together with the origin read
 * from the launching intent.
 */
package com.melrevio.mobile.passenger;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.melrevio.mobile.android.tools.ConnectionDetector;
import com.melrevio.mobile.paisataxi.passenger.bl.MainBL;
import com.melrevio.mobile.passenger.adapter.DestinationAdapter;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.restAll.MainSpResponse;

import java.util.ArrayList;

public class DestinationActivity extends SherlockFragmentActivity implements MainBL.MainBListener{

	@Override
		public void error(String errorMessage) {
			}

			EditText textaddress;
			private Button searchaddress;
			private Button searchaddressacept;
			private Button searchaddresscancel;
			private String mAddress;
			private ListView found_address;
			private String valor;
			private String tiempo_promedio;
			String origin_sector;
			String origin;
			/**
			 * Full "address,reference" strings in the same order as the adapter rows, so a clicked
			 * list position indexes this array directly; it stays null until the first ITEM reply
			 * arrives.
			 */
			String[] destinationList;
			/**
			 * The chosen entry; the empty string means nothing has been chosen yet, and Accept
			 * refuses to continue in that case.
			 */
			String itemValue = "";
			String mReference2;
			private ConnectionDetector mConnection;

			MainBL mainBL;

			private final OnClickListener mListenerButtonContinue = new OnClickListener() {

				@Override
				public void onClick(View v) {

					attemptRequestAddress();

				}
			};
			private final OnClickListener mListenerButtonAcept = new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Accept is blocked until a row of the last search has been tapped.
					if(itemValue.equalsIgnoreCase("")){
						Utils.displayMessage(getString(R.string.empty_error_field2),getApplicationContext(),DestinationActivity.this);
					}else{
						mReference2 = itemValue;
						// The part before the first comma is the destination, the rest its sector
						String[] separated = mReference2.split(",");
						String destination = separated[0];
						String destinationSector = "";
						// Only text after the first comma counts as the sector: "Calle 10, Centro"
						// gives separated[0] "Calle 10" (8 chars), 16 > 9, so the sector is "
						// Centro" with its leading space; "Calle 10" or "Calle 10," fail the
						// length test and the sector stays empty.
						if(itemValue.length()>separated[0].length()+1){
							destinationSector = mReference2.substring(separated[0].length()+1);
						}
						// The names and values are parallel arrays, paired by index; origin and
						// origin_sector are null when the activity was started without extras.
						String[] param = { "USR", "PASS","METHOD", "CLIENTEID", "ORIGIN", "ORIGIN_SECTOR", "DESTINATION", "DESTINATION_SECTOR" };
						String[] value = { "taxi", "taxi","GETPRICE", "31971", origin, origin_sector, destination, destinationSector };
						mainBL.SendScoreRestF(param, value);
					}
				}
			};
			private final OnClickListener mListenerButtonCancel = new OnClickListener() {

				@Override
				public void onClick(View v) {
				    // No data intent is set, so the caller receives null data for this result.
				    setResult(RESULT_CANCELED);
					finish();
				}
			};

			final void attemptRequestAddress() {

				textaddress.setError(null);

				mAddress = textaddress.getText().toString();

				boolean cancel = false;
				// An empty search box shows a field error and sends nothing; any non-empty text
				// goes straight to the service.
				if (TextUtils.isEmpty(mAddress)) {
					textaddress.setError(getString(R.string.empty_error_field));
					cancel = true;
				}

				if (cancel) {

				} else {

					sendRestfAddress();

				}
			}

			private void sendRestfAddress() {
				// Parallel name and value arrays as for GETPRICE; the typed text is sent as the
				// KEY value.
				String[] param = { "USR", "PASS","METHOD", "KEY", "POSITION" };
				String[] value = { "taxi", "taxi","GETADDRESS", mAddress, "LAT,LNG" };
				mainBL.SendScoreRestF(param, value);
			}

			/**
			 * Both buttons finish with RESULT_OK: Yes returns the chosen entry under
			 * "addressActivity", while Cancel returns "0", so the caller has to tell them apart by
			 * the value rather than by the result code.
			 */
			public void getPriceWindow(String time, String price) {

				String message = getString(R.string.rest_value) + "\n"
						+ getString(R.string.rest_value_time) + " " + time
						+ "\n" + getString(R.string.rest_value_price) + " "
						+ price;
				AlertDialog.Builder builder;
				builder = new AlertDialog.Builder(new ContextThemeWrapper(
						this, R.style.PaisaClassic_AlertDialog));
				builder.setIcon(getResources().getDrawable(
						R.drawable.ic_launcher_paisataxi));
				builder.setTitle(getString(R.string.rest_value_x));
				builder.setMessage(message)
						.setCancelable(false)
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog, int id) {
										Intent returnIntent = new Intent();
										returnIntent.putExtra("addressActivity",itemValue );
										setResult(RESULT_OK,returnIntent);

										dialog.cancel();
										finish();
									}
								})
						.setNegativeButton(android.R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog, int id) {

										Intent returnIntent = new Intent();
									    returnIntent.putExtra("addressActivity","0");
									    setResult(RESULT_OK,returnIntent);     
										dialog.cancel();

										finish();
									}
								});
				AlertDialog alert = builder.create();
				alert.show();
			}

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				setContentView(R.layout.activity_destination);

				mConnection = new ConnectionDetector(this);
				// The listener is attached here, before any button can send a request, so every
				// reply reaches this activity's callbacks.
				mainBL = new MainBL();
				mainBL.setListener(this);

				textaddress = (EditText) findViewById(R.id.request_service_address);
				searchaddress = (Button) findViewById(R.id.searchaddress);
				found_address = (ListView) findViewById(R.id.found_address);
				searchaddressacept = (Button) findViewById(R.id.searchaddressacept);
				searchaddresscancel = (Button) findViewById(R.id.searchaddresscancel);

				searchaddress.setOnClickListener(mListenerButtonContinue);
				searchaddressacept.setOnClickListener(mListenerButtonAcept);
				searchaddresscancel.setOnClickListener(mListenerButtonCancel);
				Bundle extras = getIntent().getExtras();
				
				// Without extras the origin fields stay null and are sent that way with the price
				// request.
				if (extras != null) {
				 origin = (String) extras.get("ORIGIN");
				 origin_sector = (String) extras.get("ORIGIN_SECTOR");
				}
				
				found_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				  public void onItemClick(AdapterView<?> parent, View view,
				                            int position, long id) {
					  // The position matches destinationList because that array and the adapter
					  // lists are built in the same loop and in the same order.
					  itemValue = destinationList[position];
				      textaddress.setText(itemValue);
				  }
				});
			}

			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				MenuInflater inflater = getSupportMenuInflater();
				inflater.inflate(R.menu.help, menu);

				return super.onCreateOptionsMenu(menu);
			}

			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				boolean result = false;
				if (item.getItemId() == R.id.help_address) {
					Utils.displayMessage(
							getString(R.string.aprox_values),
							getApplicationContext(), DestinationActivity.this);
					result = super.onOptionsItemSelected(item);
				} else {
					result = super.onOptionsItemSelected(item);
				}
				return result;
			}

			@Override
			public boolean onPrepareOptionsMenu(Menu menu) {
				return super.onPrepareOptionsMenu(menu);
			}

			DestinationAdapter adapter;
			
			@Override
			public void onSendScoreRestF(MainSpResponse response) {
				// The reply type is decided only from the name of the first entry, so the list
				// must hold at least one entry, and a TOOLTIPHTML reply must hold a second one for
				// the time value.
				if (response.get_Response().getCode() != null) {

					if (response.getGP().get(0).getName().equals("ITEM")) {
						requestServiceSendBool(true,response);
					}
					if (response.getGP().get(0).getName().equals("TOOLTIPHTML")) {

						valor = response.getGP().get(0).getValue();
						tiempo_promedio = response.getGP().get(1).getValue();
						getPriceWindow(tiempo_promedio, valor);
					}
				}
			}

			@Override
			public void requestServiceSendBool(Boolean aBoolean,
					MainSpResponse response) {
				
				  // The array is rebuilt at the reply's size each time, so an earlier search's
				  // entries never remain beside the new ones.
				  destinationList = new String[response.getGP().size()];
				  ArrayList<String> addresses = new ArrayList<String>();
				  ArrayList<String> references = new ArrayList<String>();

				  String[] separated ;											  
				  for (int i = 0; i < response.getGP().size(); i++) {
					  destinationList[i] = response.getGP().get(i).getValue();
					  // itemValue holds each entry while it is split, and is cleared after the loop,
					  // so Accept waits for a row of this search to be tapped.
					  itemValue = response.getGP().get(i).getValue();
					  separated = itemValue.split(",");
					  addresses.add(separated[0]);
					  // The same comma rule as in Accept splits each entry into the address line
					  // and its reference, with "" when nothing follows the comma.
					  if(destinationList[i].length()>separated[0].length()+1){
 					     references.add(itemValue.substring(separated[0].length()+1));
					  }else{
						  references.add("");
					  }
				  }									  
				  itemValue = "";
				  // The adapter receives two lists of equal length, one address and one reference
				  // per row.
				  adapter= new DestinationAdapter(this,addresses,references);
				  found_address.setAdapter(adapter);				 
			}

		}
