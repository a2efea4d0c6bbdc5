/*
 * Holds the passenger's details and lets Android pass them between components as a Parcel. All
 * eight fields are strings. writeToParcel writes them in the order of the full constructor's
 * arguments, and the Parcel constructor passes eight reads straight to that constructor. The order
 * of parameters, writes and reads must therefore stay the same. CREATOR is the entry Android uses
 * to rebuild a User or an array of them.
 */
package com.melrevio.mobile.passengercore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The passenger stored on the device (a single row of the user table).
 */
public class User implements Parcelable {

    private String name;
    private String phone;
    private String email;
    private String address;
    private String neighborhood;
    private String reference;
    private String lastName;
    private String gender;

    /**
     * Leaves every field null until its setter runs.
     */
    public User() {
    }

    /**
     * lastName and gender come after reference here, not beside name, and this argument order is
     * also the parcel layout.
     */
    public User(String name, String phone, String email, String address, String neighborhood,
                String reference, String lastName, String gender) {
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.address = address;
        this.neighborhood = neighborhood;
        this.reference = reference;
        this.lastName = lastName;
        this.gender = gender;
    }

    public User(Parcel in) {
        // Java evaluates arguments left to right, so the first string read becomes name, the
        // second phone, and so on up to gender. Reordering the constructor's parameters changes
        // which field each read lands in.
        this(in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public String getPhone() {
        return phone;
    }

    public String getReference() {
        return reference;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor's arguments, which the Parcel constructor reads back.
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(neighborhood);
        dest.writeString(reference);
        dest.writeString(lastName);
        dest.writeString(gender);
    }

    /**
     * Used by Android when unparcelling. newArray only sizes the array and leaves every slot null.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
