// Stand-in for the ad SDK's start-up: the ad service is not rebuilt here. initialize logs under
// the tag "MobileAds" and reports completion at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialize");
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialize(context);
        listener.onInitializationComplete(new InitializationStatus());
    }
}
