/*
 * Holds the car data of one service and lets Android pass it between components as a Parcel.
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Ints go through writeInt and strings
 * through writeString, so changing a field's type or position on one side breaks the other.
 */
package com.melrevio.mobile.passengercore.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The car (mobile) of a service: plate, car number, position id, status (0 in course, 1
 * finalized, 2 canceled), time and price.
 */
public class Mobile implements Parcelable {

    private int id_service;
    private String plate;
    private String mobile;
    private String id_position;
    private int status;
    private String time;
    private String price;

    /**
     * Fields start as null and 0, so a fresh Mobile has service id 0 and status 0.
     */
    public Mobile() {
    }

    /**
     * The read order must match writeToParcel exactly; a field added here must also be written
     * there at the same position.
     */
    public Mobile(Parcel in) {
        id_service = in.readInt();
        plate = in.readString();
        mobile = in.readString();
        id_position = in.readString();
        status = in.readInt();
        time = in.readString();
        price = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    public String getId_position() {
        return id_position;
    }

    public int getId_service() {
        return id_service;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPlate() {
        return plate;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setId_position(String id_position) {
        this.id_position = id_position;
    }

    public void setId_service(int id_service) {
        this.id_service = id_service;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(id_service);
        dest.writeString(plate);
        dest.writeString(mobile);
        dest.writeString(id_position);
        dest.writeInt(status);
        dest.writeString(time);
        dest.writeString(price);
    }

    /**
     * Android uses this static field to rebuild Mobile objects, and arrays of them, when
     * unparcelling.
     */
    public static final Creator<Mobile> CREATOR = new Creator<Mobile>() {
        @Override
        public Mobile createFromParcel(Parcel in) {
            return new Mobile(in);
        }

        @Override
        public Mobile[] newArray(int size) {
            return new Mobile[size];
        }
    };
}
