// Stand-in for the AdMob SDK (play-services-ads is not served here): a request for an ad, which no server
// answers. Only the members that Main2Activity calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
