/*
 * Stand-in for the Google Maps MapFragment (framework fragments), which the polaris2 MapFragment
 * extends; nothing calls a member of it.
 */
package com.google.android.gms.maps;

public class MapFragment extends android.app.Fragment {
}
