// Stand-in for Play services' GoogleApiAvailability (play-services-base), over the served class: there are no Play
// services here, and the Google sign-in they carry is the Credential Manager stand-in (androidx/credentials), so
// they answer available. Only the members the app calls.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
