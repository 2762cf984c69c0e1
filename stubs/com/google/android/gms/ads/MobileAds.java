// Stand-in for the mobile ads SDK: its start. The ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class MobileAds {

    /**
     * Told once the SDK is ready, with each mediation adapter's state.
     */
    public interface InitializationListener {

        void onInitializationComplete(Map<String, String> adapterStates);
    }

    /**
     * Initializes the SDK: this stand-in has no adapters to start, so it is ready at once.
     */
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitializationComplete(Collections.emptyMap());
    }
}
