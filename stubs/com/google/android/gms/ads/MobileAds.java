/* Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which is not served here:
   no ad service is started; initialize() only reports completion on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static volatile RequestConfiguration requestConfiguration =
            new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null.");
        if (listener == null) return;
        InitializationStatus status = new InitializationStatus() {};
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("Null passed to setRequestConfiguration.");
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
