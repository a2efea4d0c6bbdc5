/*
 * Holds app-wide settings, built through the nested Builder and then read through getters: the
 * Android context, two user/password pairs, a custom id and logging options. Builder.build()
 * creates a PassengerCore only on its first call and caches it in a static field. Every later
 * build() returns that first object and ignores the later builder's values. Builder.getCore()
 * returns the cached object, or null until build() has run.
 */
package com.melrevio.mobile.passengercore;

import android.content.Context;
import android.text.TextUtils;

public class PassengerCore {
	private final Context context;
	private final String customId;
	private final boolean logStatus;
	private final String logTag;
	private final String taxiPass;
	private final String taxiUser;
	private final String melreVioPass;
	private final String melreVioUser;
	
	/**
	 * Copies the builder's fields, so later changes to that builder don't reach this object.
	 */
	PassengerCore(Builder builder) {
		this.context = builder.context;
		this.melreVioUser = builder.melreVioUser;
		this.melreVioPass = builder.melreVioPass;
		this.taxiUser = builder.taxiUser;
		this.taxiPass = builder.taxiPass;
		this.customId = builder.customId;
		this.logTag = builder.logTag;
		this.logStatus = builder.logStatus;
	}
	
	public Context getContext(){
		return context;
	}
	
	public String getCustomId(){
		return customId;
	}
	
	public String getLogTag(){
		return logTag;
	}
	
	public boolean getStatusLog(){
		return logStatus;
	}
	
	public String getTaxiPass(){
		return taxiPass;
	}
	
	public String getTaxiUser(){
		return taxiUser;
	}
	
	public String getMelreVioPass(){
		return melreVioPass;
	}
	
	public String getMelreVioUser(){
		return melreVioUser;
	}
	
	public static class Builder{
		/**
		 * Shared by every Builder in the process; nothing here clears it once it is set.
		 */
		private static PassengerCore mInstance = null;
		/**
		 * Stays false unless setLogStatus is called; string fields whose setter is never called
		 * stay null.
		 */
		boolean logStatus = false;
		String customId;
		final Context context;
		String logTag;
		String taxiPass;
		String taxiUser;
		String melreVioPass;
		String melreVioUser;
		
		public Builder(Context context){
			this.context = context;
		}
		
		public static PassengerCore getCore(){
			return mInstance;
		}
		
		public PassengerCore build() {
			if(mInstance == null)
				mInstance = new PassengerCore(this);
			
			return mInstance;
		}
		
		public Builder setCustomId(String customId) {
			// Null and empty strings both count as missing and throw NullPointerException; each of
			// the other string setters applies the same check.
			if (TextUtils.isEmpty(customId))
				throw new NullPointerException("El custom no puede ser nulo");
			this.customId = customId;
			return this;
		}
		
		public Builder setLogStatus(boolean status){
			this.logStatus = status;
			return this;
		}
		
		public Builder setLogTag(String logTag){
			if(TextUtils.isEmpty(logTag))
				throw new NullPointerException("El log no puede ser nulo");
			this.logTag = logTag;
			return this;
		}
		
		public Builder setTaxiPass(String passWord){
			if(TextUtils.isEmpty(passWord))
				throw new NullPointerException("El pass de taxis no puede ser nulo");
			this.taxiPass = passWord;
			return this;
		}
		
		public Builder setTaxiUser(String user){
			if(TextUtils.isEmpty(user))
				throw new NullPointerException("El usuario de taxis no puede ser nulo");
			this.taxiUser = user;
			return this;
		}
		
		public Builder setMelreVioPass(String passWord){
			if(TextUtils.isEmpty(passWord))
				throw new NullPointerException("El pass de fleetcore no puede ser nulo");
			this.melreVioPass = passWord;
			return this;
		}
		
		public Builder setMelreVioUser(String user){
			if(TextUtils.isEmpty(user))
				throw new NullPointerException("El usuario de fleetcore no puede ser nulo");
			this.melreVioUser = user;
			return this;
		}
	}
}
