/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here:
   the status passed to the initialization listener. The stand-in has no adapters to report, so it has no members. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
