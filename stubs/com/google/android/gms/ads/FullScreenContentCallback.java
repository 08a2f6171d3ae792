/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here:
   events of a shown full-screen ad; every method does nothing unless overridden. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
