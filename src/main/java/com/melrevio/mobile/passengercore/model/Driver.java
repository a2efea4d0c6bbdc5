/*
 * Plain holder for the driver of a service, filled through setters, with no behaviour beyond get
 * and set.
 */
package com.melrevio.mobile.passengercore.model;

/**
 * The driver the central assigned to a service.
 */
public class Driver {
	/**
	 * Links the driver to its service; as an int field it stays 0 until setId_service is called.
	 */
	private int id_service;
	private String name;
	private String id;
	private String lic;
	private String phone;
	private String keyLoc;

	/**
	 * Leaves every String field null until its setter runs.
	 */
	public Driver() {
	}

	public String getId() {
		return id;
	}

	public int getId_service() {
		return id_service;
	}

	public String getKeyLoc() {
		return keyLoc;
	}

	public String getLic() {
		return lic;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setId_service(int id_service) {
		this.id_service = id_service;
	}

	public void setKeyLoc(String keyLoc) {
		this.keyLoc = keyLoc;
	}

	public void setLic(String lic) {
		this.lic = lic;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
