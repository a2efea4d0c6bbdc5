/*
 * Stand-in for the Google Maps SupportMapFragment: shows a plain empty view and hands out its map
 * (see GoogleMap) once that view exists; null before, as with the real fragment.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = new View(getActivity());
        map = new GoogleMap(view);
        return view;
    }

    public final GoogleMap getMap() {
        return map;
    }
}
