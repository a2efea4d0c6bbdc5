/*
 * Backs a SwipeListView of contacts, where each row shows name, phone and email with edit and
 * delete buttons. getView builds a row or reuses one through a ContactViewHolder and binds both
 * buttons to the row's contact. The phone number is the key for both actions. Edit swaps a
 * DetailContactFragment into the content frame. Delete calls FacadeContacts, shows the outcome
 * and, on success, swaps in a new ContactFragment. The adapter never edits its own list, so a
 * deleted contact disappears from the screen only through that new fragment.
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
import com.melrevio.mobile.passenger.fragment.ContactFragment;
import com.melrevio.mobile.passenger.fragment.DetailContactFragment;
import com.melrevio.mobile.passenger.util.Utils;
import com.melrevio.mobile.passengercore.facade.FacadeContacts;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Contact;

import java.util.List;

public class ContactAdapter extends BaseAdapter{

	/**
	 * Read in place by getCount and getItem, so its size and order are the rows.
	 */
	private List<Contact> contacts;
	private Context context;
	/**
	 * Hosts the fragment swaps and receives the result messages. Inside getView, the ViewGroup
	 * parameter shadows this field.
	 */
	private FragmentActivity parent;
	
	public ContactAdapter(List<Contact> contacts, Context context, FragmentActivity parent){
		this.contacts = contacts;
		this.context = context;
		this.parent = parent;
	}
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}


	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so the ids move whenever the list changes.
		return position;
	}

	// ViewHolder
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        // Final so the listeners below act on this row's contact even after the row view is
        // reused.
        final Contact contact = (Contact) getItem(position);
        
        ContactViewHolder holder;
        if (convertView == null) {
            
            // Inflate	
        	LayoutInflater inflater = (LayoutInflater) context
		              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The list is passed without attaching, to get layout params, and the list adds the
            // row itself.
            convertView = inflater.inflate(R.layout.contact_item, parent, false);
            
            // Creamos un nuevo holder
            holder = new ContactViewHolder();

            holder.mTextViewNameContact = (TextView) convertView.findViewById(R.id.contactName);
            holder.mTextViewPhoneContact = (TextView) convertView.findViewById(R.id.contacPhone);
            holder.mTextViewMailContact = (TextView) convertView.findViewById(R.id.contacMail);
            holder.mButtonEditContact = (Button) convertView.findViewById(R.id.button_edit_contact);
            holder.mButtonDeleteContact = (Button) convertView.findViewById(R.id.button_delete_contact);

            // Usando un holder evitas buscar el objeto todas las veces
            convertView.setTag(holder);

        } else {
            
            // Reusar el holder ya creado en la vista
            holder = (ContactViewHolder) convertView.getTag();
        } 
    
        ((SwipeListView)parent).recycle(convertView, position);
		// The recycle call above casts the list to SwipeListView, which fails for any other
		// parent. Texts and listeners are reset on each call because a reused row still holds an
		// earlier contact's values.
		holder.mTextViewNameContact.setText(contact.getName());
        holder.mTextViewPhoneContact.setText(contact.getPhone());
        holder.mTextViewMailContact.setText(contact.getEmail());
        holder.mButtonEditContact.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				createFragmentEditContact(contact.getPhone());
			}
			
		});
        
        holder.mButtonDeleteContact.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteContact(contact.getPhone());
			}
		});
        
        return (convertView);
    
    }
	
		/**
		 * Finds the contact to edit by phone alone, so two contacts that share a phone point at
		 * the same detail screen.
		 */
		final void createFragmentEditContact(String phone) {
			Fragment detailedFragment = DetailContactFragment.newInstance(phone);
			FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
			transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
			// content_frame must exist in the activity, since its id names the container that is
			// replaced.
			transaction.replace(parent.findViewById(R.id.content_frame).getId(), detailedFragment);
			transaction.commit();
		}
		
		/**
		 * An exception or a false result shows the error text.
		 */
		final void deleteContact(String phone) {
			try {
				// True shows deleted_contact and reloads the list screen. False and any exception
				// both show deleted_contact_error, and the exception is also logged.
				if(FacadeContacts.deleteContact(phone)) {					
					Utils.displayMessage(context.getString(R.string.deleted_contact), context, parent);
					recreateFragmentContactMaster();
				} else {
					Utils.displayMessage(context.getString(R.string.deleted_contact_error), context, parent);
				}
			} catch (Exception e) {
				MelrevioLogger.e("Error al eliminar el contacto", e);
				Utils.displayMessage(context.getString(R.string.deleted_contact_error), context, parent);
			}
		}
		
		private void recreateFragmentContactMaster(){
	        // Create new fragment and transaction
	     	Bundle args = new Bundle();
	     	args.putInt(MainActivity.ARG_ITEM_NUMBER, 5);
			Fragment detailedFragment = new ContactFragment();
			detailedFragment.setArguments(args);
		
	     	// The new ContactFragment gets MainActivity.ARG_ITEM_NUMBER in its arguments.
	     	// Replacing the content frame discards the fragment that owns this adapter.
	     	FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
	     	transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
	     	
	     	transaction.replace(parent.findViewById(R.id.content_frame).getId(), detailedFragment);
	     	transaction.commit();
		}
	}
