// Stand-in for the mobile ads SDK: an error. The ad service is not rebuilt here.
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
