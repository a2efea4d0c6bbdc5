package com.sybevo.polaris2.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fluent marker settings that write straight into one Maps MarkerOptions; each setter returns this
 * for chaining, and PolarisMap.addMarker passes the delegate to the map. Because the delegate is
 * changed in place, setting a value again overwrites the earlier one for every later use of this
 * object.
 */
public final class MarkerOptions implements Parcelable {

    public static final Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();

    public final com.google.android.gms.maps.model.MarkerOptions delegate;

    public MarkerOptions() {
        this(new com.google.android.gms.maps.model.MarkerOptions());
    }

    /* package */ MarkerOptions(com.google.android.gms.maps.model.MarkerOptions delegate) {
        this.delegate = delegate;
    }

    public MarkerOptions position(LatLng position) {
        // A null position is forwarded as null; otherwise its delegate is passed.
        delegate.position(position == null ? null : position.delegate);
        return this;
    }

    public MarkerOptions icon(BitmapDescriptorWrapper icon) {
        // A null icon is forwarded as null; otherwise the wrapped BitmapDescriptor is passed.
        delegate.icon(icon == null ? null : icon.descriptor);
        return this;
    }

    public MarkerOptions title(String title) {
        // title and snippet go to the delegate's setters as given, null included.
        delegate.title(title);
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        delegate.snippet(snippet);
        return this;
    }

    @Override
    public int describeContents() {
        // Returns the delegate's flags, matching how writeToParcel writes only the delegate.
        return delegate.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(delegate, flags);
    }
}
