/*
 * Backs a SwipeListView of favorite addresses, where each row shows the address and neighborhood
 * with edit and delete buttons. getView builds a row or reuses one through a
 * FavoriteAddressViewHolder and ties both buttons to the row's address text. That text is the key
 * for both actions. Edit swaps a DetailFavoriteAddresFragment into the content frame. Delete calls
 * FacadeAddress and, on success, swaps in a new FavoriteAddressFragment. The adapter's list stays
 * untouched, so removal shows only through the new fragment.
 */
package com.melrevio.mobile.passenger.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.melrevio.mobile.passenger.MainActivity;
import com.melrevio.mobile.passenger.R;
import com.melrevio.mobile.passenger.fragment.DetailFavoriteAddresFragment;
import com.melrevio.mobile.passenger.fragment.FavoriteAddressFragment;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeAddress;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Address;

import java.util.List;

public class FavoriteAddressAdapter extends BaseAdapter{

	/**
	 * Read in place by getCount and getItem, so its size and order decide the rows.
	 */
	private List<Address> addresses;
	private Context context;
	/**
	 * Used for the fragment swaps and messages. Inside getView, the ViewGroup parameter of the
	 * same name hides it.
	 */
	private FragmentActivity parent;
	
	public FavoriteAddressAdapter(List<Address> addresses, Context context, FragmentActivity parent){
		this.addresses = addresses;
		this.context = context;
		this.parent = parent;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}


	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are slots and not stable keys for addresses.
		return position;
	}

	// ViewHolder
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        // Final so the listeners capture this row's address.
        final Address address = (Address) getItem(position);
        
        FavoriteAddressViewHolder holder;
        
        if (convertView == null) {
            
            // Inflate	
        	LayoutInflater inflater = (LayoutInflater) context
		              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the list with false, so the row gets the list's layout params
            // without being attached twice.
            convertView = inflater.inflate(R.layout.address_item, parent, false);
            
            // Creamos un nuevo holder
            holder = new FavoriteAddressViewHolder();

            holder.mTextViewFavoriteAddress = (TextView) convertView.findViewById(R.id.addressNumber);
            holder.mTextViewFavoriteDistrict = (TextView) convertView.findViewById(R.id.neighborhood);
            holder.mButtonEditAddress = (Button) convertView.findViewById(R.id.button_edit_favorite_address);
            holder.mButtonDeleteAddress = (Button) convertView.findViewById(R.id.button_delete_favorite_address);

            // Usando un holder evitas buscar el objeto todas las veces
            convertView.setTag(holder);

        } else {
            
            // Reusar el holder ya creado en la vista
            holder = (FavoriteAddressViewHolder) convertView.getTag();
        } 
    
        ((SwipeListView)parent).recycle(convertView, position);
		// The recycle call above requires a SwipeListView parent, or the cast throws
		// ClassCastException. Texts and listeners are set again on each call so a reused row does
		// not keep the previous address.
		holder.mTextViewFavoriteAddress.setText(address.getAdreess());
        holder.mTextViewFavoriteDistrict.setText(address.getNeighborhood());
        holder.mButtonEditAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				createFragmentEditAddress(address.getAdreess());
			}
			
		});
        
        holder.mButtonDeleteAddress.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteAddress(address.getAdreess());
			}
		});
        return (convertView);
    
    }
	
		/**
		 * Looks up the address to edit by its text, so equal texts lead to the same detail screen.
		 */
		final void createFragmentEditAddress(String address) {
			Fragment detailedFragment = DetailFavoriteAddresFragment.newInstance(address);
			FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
			transaction.replace(parent.findViewById(R.id.content_frame).getId(), detailedFragment);
			transaction.commit();
		}
		
		final void deleteAddress(String address) {
			try {
				// True shows deleted_address and rebuilds the list screen, and false shows
				// deleted_address_error. An exception is only logged, and no message is shown.
				if(FacadeAddress.deleteAddress(address)) {					
					Utils.displayMessage(context.getString(R.string.deleted_address), context, parent);
					recreateFragmentFavoriteAddressMaster();
				} else {
					Utils.displayMessage(context.getString(R.string.deleted_address_error), context, parent);
				}
			} catch (Exception e) {
				MelrevioLogger.e("Error al eliminar el contacto", e);
			}
		}
		
		private void recreateFragmentFavoriteAddressMaster(){
	        // Create new fragment and transaction
	     	Bundle args = new Bundle();
	     	args.putInt(MainActivity.ARG_ITEM_NUMBER, 2);
			Fragment detailedFragment = new FavoriteAddressFragment();
			detailedFragment.setArguments(args);
		
	     	// The new fragment carries MainActivity.ARG_ITEM_NUMBER. The replace needs
	     	// content_frame in the activity's layout, and it removes the fragment that owns this
	     	// adapter.
	     	FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
	     	transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
	     	
	     	transaction.replace(parent.findViewById(R.id.content_frame).getId(), detailedFragment);
	     	transaction.commit();
		}
	}
