package com.dalnedor.pakistanpenalcode.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import config.AppConfig;

import java.util.Date;

/**
 * Application class that initializes ads and shows an app open ad when the app comes to foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private Activity currentActivity;
    private AppOpenAdManager adManager;

    @Override
    public void onCreate() {
        Log.d("AppOpenAdManager_ALEX", "MyApplication OnCreate");
        super.onCreate();

        // Register ActivityLifecycleCallback with Application
        this.registerActivityLifecycleCallbacks(MyApplication.this);

        //Global Initialization
        MobileAds.initialize(this, initializationStatus -> {
        });

        // This must run before any load, because loadAd reads AppConfig.appOpenAdUnitId.
        AppConfig.init();
        // Observe the process lifecycle to know when the app comes to foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        //open ad manager
        adManager = new AppOpenAdManager();


    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!adManager.isShowingAd) {
            // currentActivity holds the last activity started while no ad was showing, so the ad
            // is later shown over app content rather than over the ad's own activity.
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    /**
     * If the user switches focus from the current app into another app, for example by tapping a
     * notification (causing the current activity to be stopped) and then switches back to the
     * current activity, the app open ad will be shown again when the app comes to foreground.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Show the ad (if available) when the app moves to foreground.
        Log.d("AppOpenAdManager_ALEX", "onStart LifecycleOnwer : app is now in foreground.");
        DefaultLifecycleObserver.super.onStart(owner);
        // Show the ad (if available) when the app moves to foreground.
        adManager.showAdIfAvailable(currentActivity);

    }

    /**
     * Inner class that loads and shows app open ads.
     */
    private class AppOpenAdManager {

        private AppOpenAd appOpenAd = null;
        private boolean isLoadingAd = false;
        /**
         * Read by MyApplication.onActivityStarted, not just by this class.
         */
        private boolean isShowingAd = false;
        private long loadTime = 0;

        /**
         * Constructor.
         */
        public AppOpenAdManager() {
            Log.d("AppOpenAdManager_ALEX", "AppOpenAdManager constructor");
        }

        /**
         * Request an ad.
         */
        public void loadAd(Context context) {
            // Do not load ad if there is an unused ad or one is already loading.
            Log.d("AppOpenAdManager_ALEX", "AppOpenAdManager load ad");

            // Both load callbacks reset isLoadingAd, so a failed load does not block later
            // requests; a successful one blocks them until the ad is used or expires.
            if (isLoadingAd || isAdAvailable()) {
                Log.d("AppOpenAdManager_ALEX", "AppOpenAdManager ad is loading , or already available");
                return;
            }

            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.d("AppOpenAdManager_ALEX", "add failed to load" + loadAdError.getMessage());
                            // Handle the error.
                            isLoadingAd = false;
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            Log.d("AppOpenAdManager_ALEX", "new Ad was loaded.");
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // loadTime is set only on success, and the expiry check relies on it
                            // only while appOpenAd is non-null, so its initial 0 never counts.
                            loadTime = (new Date()).getTime();
                        }
                    };
            AppOpenAd.load(context, AppConfig.appOpenAdUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        /**
         * Shows the ad if available, with no follow-up action.
         * <p>If the user switches focus from the current app into another app, for example by tapping a
         * notification (causing the current activity to be stopped) and then switches back to the
         * current activity, the app open ad will be shown again when the app comes to foreground.
         */
        private void showAdIfAvailable(@NonNull final Activity activity) {
            // The callback does nothing; this path only shows or loads an ad.
            showAdIfAvailableWithCallback(
                    activity,
                    new MyApplication.AdCompleteCallback() {
                        @Override
                        public void onComplete() {
                        }
                    });
        }

        /**
         * Shows the ad if one isn't already showing.
         */
        public void showAdIfAvailableWithCallback(@NonNull final Activity activity, AdCompleteCallback callback) {
            Log.d("AppOpenAdManager_ALEX", "showAdIfAvailable()");
            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d("AppOpenAdManager_ALEX", "The app open ad is already showing.");
                return;
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d("AppOpenAdManager_ALEX", "The app open ad is not ready yet.");
                // With no ad to show, the caller is told it is done at once, before the load even
                // starts; the load result is only used on a later call.
                callback.onComplete();
                loadAd(activity);
                return;
            }

            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("AppOpenAdManager_ALEX", "Ad dismissed fullscreen content.");
                            // Cleared before loadAd below, because loadAd returns early while
                            // isAdAvailable() is true and no new ad would be requested.
                            appOpenAd = null;
                            isShowingAd = false;

                            // The callback runs after the state is reset, so it sees no ad as
                            // showing or available.
                            callback.onComplete();

                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the reference to null so isAdAvailable() returns false.
                            Log.d("AppOpenAdManager_ALEX", "ad failed to show on fullscreen");
                            Log.d("AppOpenAdManager_ALEX", adError.getMessage());
                            // Cleared for the same reason as on dismissal: otherwise loadAd would
                            // keep the failed ad and never request a replacement.
                            appOpenAd = null;
                            isShowingAd = false;

                            callback.onComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("AppOpenAdManager_ALEX", "Ad showed fullscreen content.");
                        }
                    });
            // Set before the show call so that any activity started while the ad is on screen is
            // not taken as currentActivity, and so a second foreground event cannot start another
            // show.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        /**
         * Check if ad exists and was loaded less than 4 hours ago.
         */
        private boolean isAdAvailable() {
            // An ad older than four hours counts as unavailable, so the next loadAd replaces it
            // instead of returning early.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /**
         * Check if ad was loaded less than n hours ago.
         */
        private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // The window is 3,600,000 ms per hour; with numHours 4 the limit is 14,400,000 ms, so
            // an ad loaded 14,399,999 ms ago still counts and one loaded exactly 14,400,000 ms ago
            // does not.
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }
    }

    public interface AdCompleteCallback {

        void onComplete();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }


    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }
}
