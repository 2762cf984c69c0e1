// Stand-in for the mobile ads SDK: an app open ad. The ad service is not rebuilt here: a load with an
// ad unit id gives an ad, and a shown ad is closed at once, as if by the user.
package G0;

import E0.b_2;
import E0.g_2;
import E0.k_2;
import E0.l_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {

    /**
     * Told of a load's result, on the main thread.
     */
    public abstract static class a_3 {

        public abstract void a(l_2 loadAdError);

        public abstract void b(a_2 ad);
    }

    private k_2 fullScreenContentCallback;

    /**
     * Loads an ad.
     */
    public static void b(Context context, String adUnitId, g_2 request, int orientation, a_3 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.a(new l_2("The ad unit id is empty."));
            } else {
                callback.b(new a_2());
            }
        });
    }

    public void c(k_2 callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Shows the ad over the activity.
     */
    public void d(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            fullScreenContentCallback.c(new b_2("The activity is gone."));
            return;
        }
        fullScreenContentCallback.e();
        new Handler(Looper.getMainLooper()).post(fullScreenContentCallback::b);
    }
}
