// Stand-in for Google Mobile Ads, which is not served here: callbacks for the app to override.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
