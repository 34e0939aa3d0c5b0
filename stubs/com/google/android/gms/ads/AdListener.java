// Stand-in for the ad SDK (no ad service is reached): only the members that the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
