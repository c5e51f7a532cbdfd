// Stand-in for the AdMob SDK (play-services-ads is not served here): there is no ad server, so there is
// nothing to set up. Only the member that Main2Activity calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
