package com.melrevio.mobile.passengercore.model;

/**
 * An emergency contact, keyed by its phone; status is "A" (active) or "I" (inactive).
 */
public class Contact {
	private String phone;
	private String name;
	private String email;
	private String status;

	public Contact(String phone, String name, String email, String status) {
		this.phone = phone;
		this.name = name;
		this.email = email;
		this.status = status;
	}

	public String getEmail() {
		return email;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
