// Stand-in for the mobile ads SDK: an ad request. The ad service is not rebuilt here.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * Builds a request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
