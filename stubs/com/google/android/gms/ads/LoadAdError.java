// Stand-in for the mobile ads SDK: an error in loading an ad. The ad service is not rebuilt here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
