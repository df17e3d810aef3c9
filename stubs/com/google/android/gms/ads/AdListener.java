// Stand-in for the ad SDK: interstitial callbacks, doing nothing by default.
package com.google.android.gms.ads;

/**
 * Only onAdClosed; the SDK's AdListener has other callbacks too.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
