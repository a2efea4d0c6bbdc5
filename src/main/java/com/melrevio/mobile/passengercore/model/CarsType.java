/*
 * Holds one car type as a pair of strings, a display name and a value.
 */
package com.melrevio.mobile.passengercore.model;

public class CarsType {
private String ValueCar;
private String NameCar;
/**
 * Takes the name first and the value second, the reverse of the field declaration order.
 */
public CarsType(String NameCar, String ValueCar) {
	super();
	this.ValueCar = ValueCar;
	this.NameCar = NameCar;
}
public CarsType() {
}
public String getNameCar() {
	return NameCar;
}
public String getValueCar() {
	return ValueCar;
}
public void setNameCar(String nameCar) {
	NameCar = nameCar;
}
public void setValueCar(String valueCar) {
	ValueCar = valueCar;
}

}
