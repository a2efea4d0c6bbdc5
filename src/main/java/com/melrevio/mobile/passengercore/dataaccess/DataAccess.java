package com.melrevio.mobile.passengercore.dataaccess;

/**
 * Common contract of the data access objects built by Factory.
 */
public interface DataAccess {

	public <T> long create(T t);

	public <T> void delete(T t);

	public <T> T read();

	public <T> T read(T t);
}
