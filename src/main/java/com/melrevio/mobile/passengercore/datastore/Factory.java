/*
 * Hands out data access objects from one eagerly created instance. Callers pick an entity with a
 * DAC constant and pass a Context, and getDataAccess builds a new accessor for it on every call,
 * so two calls never share an object.
 */
package com.melrevio.mobile.passengercore.datastore;

import android.content.Context;

import com.melrevio.mobile.passengercore.dataaccess.DataAccess;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessAddress;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessCCard;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessContact;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessDriver;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessMobile;
import com.melrevio.mobile.passengercore.dataaccess.DataAccessUser;

public class Factory {
	
	//Data Access Component Enum
	public enum DAC {
		DAC_USER,
		DAC_MOBILE,
		DAC_ADDRESS,
		DAC_CONTACT,
		DAC_DRIVER,
		DAC_CCARD
	}
	
	/**
	 * Built at class load, so getInstanceFactory never returns null and needs no locking.
	 */
	private static Factory instance = new Factory();
	
	private Factory() {}
	
	public static Factory getInstanceFactory() {
		return instance;
	}
	
	/**
	 * A null dac makes the switch throw NullPointerException, and a DAC constant added without a
	 * case here would return null.
	 */
	public DataAccess getDataAccess(final DAC dac, final Context context) {
		DataAccess result = null;
		
		switch (dac) {
		case DAC_USER:
			result = new DataAccessUser(context);
			break;
		case DAC_MOBILE:
			result = new DataAccessMobile(context);
			break;
		case DAC_ADDRESS:
			result = new DataAccessAddress(context);
			break;
		case DAC_CONTACT:
			result = new DataAccessContact(context);
			break;
		case DAC_DRIVER:
			result = new DataAccessDriver(context);
			break;
		case DAC_CCARD:
			result = new DataAccessCCard(context);
			break;
		}
		return result;
	}
}
