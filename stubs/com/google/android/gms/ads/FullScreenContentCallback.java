// Stand-in for the mobile ads SDK: what a full-screen ad tells its app. The ad service is not rebuilt here.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * The ad was dismissed.
     */
    public abstract void onAdDismissedFullScreenContent();

    /**
     * The ad failed to show.
     */
    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    /**
     * The ad was shown.
     */
    public abstract void onAdShowedFullScreenContent();
}
