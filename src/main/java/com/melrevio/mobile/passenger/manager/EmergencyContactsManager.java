/*
 * Loads the stored contacts once per instance and keeps a boolean array beside them that marks
 * which ones are selected. Index i of the name array, the checked array and the contact list all
 * refer to the same contact. A selection dialog can show the names, change flags through
 * updateStatusCheckedContact, and then collect the selected contacts, in list order, with
 * getContactsChecked.
 */
package com.melrevio.mobile.passenger.manager;

import com.melrevio.mobile.passengercore.facade.FacadeContacts;
import com.melrevio.mobile.passengercore.log.MelrevioLogger;
import com.melrevio.mobile.passengercore.model.Contact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmergencyContactsManager {

	private List<Contact> contacts;
	/**
	 * Starts empty so that an instance whose load failed still works; after a successful load its
	 * length equals contacts.size().
	 */
	private boolean[] contactItemChecked = new boolean[0];
		
	private EmergencyContactsManager(){
		contacts = new ArrayList<Contact>();
		try {
			// If the read throws, contacts stays the empty list set above and contactItemChecked
			// the empty array.
			this.contacts = FacadeContacts.readAllContacts();
			if(this.contacts == null)
				this.contacts = new ArrayList<Contact>();
			
			contactItemChecked = new boolean[this.contacts.size()];
			initializeCheckeds();
		} catch (Exception e) {
			MelrevioLogger.e("Error al cargar los contactos", e);
		}
	}
	
	/**
	 * Each call builds a fresh instance, so it re-reads the contacts and sets every selection back
	 * to true.
	 */
	public static EmergencyContactsManager getInstance(){
		return new EmergencyContactsManager();
	}
	
	private void initializeCheckeds(){
		for (int i = 0; i < contactItemChecked.length; i++)
			contactItemChecked[i] = true;
	}
	
	public boolean contactsIsEmpty(){
		return contacts.isEmpty();
	}
	
	public CharSequence[] getArrayContactName(){
		CharSequence[] contactList = new CharSequence[contacts.size()];
		Iterator<Contact> iterator = contacts.iterator();
		int i = 0;
		while (iterator.hasNext())
			contactList[i++] = iterator.next().getName();
		
		return contactList;
	}
	
	public boolean[] getContactCheckedStatus(){
		// Returns the live array, so writes made by the caller change what getContactsChecked
		// returns.
		return contactItemChecked;
	}
	
	public List<Contact> getContactsChecked(){
		List<Contact> newContactList = new ArrayList<Contact>();
		for(int i = 0; i < contactItemChecked.length; i++){
			if(contactItemChecked[i])
				newContactList.add(contacts.get(i));
		}
		
		return newContactList;
	}
	
	public void updateStatusCheckedContact(int position, boolean status){
		// A position outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
		contactItemChecked[position] = status;
	}
}
