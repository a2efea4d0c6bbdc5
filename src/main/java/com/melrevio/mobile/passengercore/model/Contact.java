package com.melrevio.mobile.passengercore.model;

/**
 * An emergency contact, keyed by its phone. The status given ("A" active, "I" inactive) is not
 * kept: nothing reads it.
 */
public class Contact {
	private String phone;
	private String name;
	private String email;

	public Contact(String phone, String name, String email, String status) {
		this.phone = phone;
		this.name = name;
		this.email = email;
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
