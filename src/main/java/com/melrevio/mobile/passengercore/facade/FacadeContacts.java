/*
 * Static entry points for contact storage, each delegating to a single shared data-access object
 * created through the factory at class initialization and passing its result back as is.
 */
package com.melrevio.mobile.passengercore.facade;

import com.melrevio.mobile.passengercore.PassengerCore;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessContact;
import com.melrevio.mobile.passengercore.datastore.Factory;
import com.melrevio.mobile.passengercore.model.Contact;

import java.util.ArrayList;

public class FacadeContacts {

    /**
     * Resolved once when the class loads, so the core's context must exist before first use; a
     * factory object of another type fails the cast.
     */
    protected static DataAccessContact DacContact = (DataAccessContact) Factory.getInstanceFactory().getDataAccess(Factory.DAC.DAC_CONTACT, PassengerCore.Builder.getCore().getContext());

    public static long createContact(Contact contact) {
        return DacContact.create(contact);
    }

    public static long editContact(Contact contact) {
        return 0;
    }

    /**
     * Both the old and the new contact go to the data-access update, and its boolean result is
     * returned.
     */
    public static boolean updateContact(Contact oldContact, Contact newContact) {
        return DacContact.update(oldContact, newContact);
    }

    public static boolean deleteContact(String phone) {
        return DacContact.delete(phone);
    }

    public static int totalContacts() {
        return DacContact.count();
    }

    public static ArrayList<Contact> readAllContacts() {
        return DacContact.read();
    }

    public static boolean isExist(String phone) {
        return DacContact.find(phone);
    }

    public static Contact findFirst(String phone) {
        return DacContact.findFirst(phone);
    }
}
