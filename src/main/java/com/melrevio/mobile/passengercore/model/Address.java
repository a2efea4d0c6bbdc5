/*
 * Plain mutable holder for one pickup request: the address text, neighborhood, note, pet, baby
 * seat, passenger count, payment type and luggage values, all kept as strings. Values enter
 * through the full constructor or the setters and leave through the matching getters, with no
 * validation or conversion on the way.
 */
package com.melrevio.mobile.passengercore.model;

public class Address {
private String n_maletas;
private String address;
private String neighborhood;
private String note;
private String pet;
private String baby_seat;
private String n_pasajeros;
private String tipo_pago;

/**
 * Parameter order differs from field order: the luggage value n_maletas is the last argument, so
 * callers must pass it eighth.
 */
public Address(String address, String neighborhood, String note, String pet,
		String baby_seat, String n_pasajeros, String tipo_pago,String n_maletas) {
	super();
	this.address = address;
	this.neighborhood = neighborhood;
	this.note = note;
	this.pet = pet;
	this.baby_seat = baby_seat;
	this.n_pasajeros = n_pasajeros;
	this.tipo_pago = tipo_pago;
	this.n_maletas =n_maletas;
}public Address() {
	
	}


/**
 * The accessor pair getAdreess and setAdreess reads and writes the address field under that
 * spelling.
 */
public String getAdreess() {
	return address;
}
public String getBaby_seat() {
	return baby_seat;
}
public String getN_maletas() {
	return n_maletas;
}
public String getN_pasajeros() {
	return n_pasajeros;
}
public String getNeighborhood() {
	return neighborhood;
}
public String getNote() {
	return note;
}
public String getPet() {
	return pet;
}
public String getTipo_pago() {
	return tipo_pago;
}
public void setAdreess(String address) {
	this.address = address;
}
public void setBaby_seat(String baby_seat) {
	this.baby_seat = baby_seat;
}
public void setN_maletas(String n_maletas) {
	this.n_maletas = n_maletas;
}
public void setN_pasajeros(String n_pasajeros) {
	this.n_pasajeros = n_pasajeros;
}
public void setNeighborhood(String neighborhood) {
	this.neighborhood = neighborhood;
}
public void setNote(String note) {
	this.note = note;
}
public void setPet(String pet) {
	this.pet = pet;
}
public void setTipo_pago(String tipo_pago) {
	this.tipo_pago = tipo_pago;
}

}
