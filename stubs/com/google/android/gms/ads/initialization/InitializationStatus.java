// Stand-in for the ad SDK's start-up status: the ad service is not rebuilt here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
