/*
 * Runs the app under Robolectric and checks its app open ad flow through log lines and private
 * fields. Each test moves activities through start and stop with startActivity and background,
 * then drains the main looper with idle so that posted ad loads and dismissals run. Ad state is
 * read, and its load time set, by reflection on the application's adManager field. startHost runs
 * before each test so that androidx.startup initializers run afresh, and stopHost removes the
 * lifecycle observer and clears the static ad unit id so the next test starts clean.
 */
package com.dalnedor.pakistanpenalcode.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import config.AppConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as its host runs it: Robolectric creates MyApplication from the manifest, and the test
 * installs the manifest's InitializationProvider, which Robolectric leaves out.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * 4 × 3,600,000 ms gives 14,400,000 ms, four hours as a long.
     */
    private static final long FOUR_HOURS = 4 * 3600000L;

    private MyApplication app;
    /**
     * Controllers started since the last background, kept so that background can stop each one.
     */
    private final List<ActivityController<Activity>> started = new ArrayList<>();

    @Before
    public void startHost() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Each app start is a new process on a device; this JVM keeps androidx.startup's instance.
        set(AppInitializer.class, null, "sInstance", null);
        // The authority string names the provider being created for this app's package.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.dalnedor.pakistanpenalcode.androidx-startup");
    }

    @After
    public void stopHost() {
        background();
        // ProcessLifecycleOwner.get() returns a process-wide singleton, so the app is removed to
        // keep it from hearing later tests' lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        // Cleared so that each test sees only the id its own app start sets.
        AppConfig.appOpenAdUnitId = null;
    }

    @Test
    public void startLoadsAnAdOnTheFirstForeground() {
        // Checks that the app's start filled the id before any activity ran.
        assertFalse(AppConfig.appOpenAdUnitId.isEmpty());
        startActivity();
        // AppOpenAd.load answers through a main-looper post, so nothing is logged until the looper
        // is drained.
        idle();
        assertEquals(1, logged("new Ad was loaded."));
        assertNotNull(manager("appOpenAd"));
    }

    @Test
    public void returnShowsTheLoadedAdThenLoadsANewOne() {
        visitOnce();
        Activity current = startActivity();
        // No idle before this check: the loaded ad is shown during the start, and its dismissal
        // stays posted on the main looper, so isShowingAd is still true.
        assertEquals(1, logged("Ad showed fullscreen content."));
        assertTrue((Boolean) manager("isShowingAd"));

        startActivity(); // while the ad shows
        // A start during the show is expected to leave currentActivity on the activity the ad
        // opened over.
        assertSame(current, get(MyApplication.class, app, "currentActivity"));

        idle();
        assertFalse((Boolean) manager("isShowingAd"));
        assertEquals(2, logged("new Ad was loaded."));
    }

    @Test
    public void failedLoadLetsTheNextForegroundRequestAgain() {
        // An empty id makes load call onAdFailedToLoad; one failure per foreground, two in all,
        // shows a failed load does not block the next request.
        AppConfig.appOpenAdUnitId = "";
        visitOnce();
        startActivity();
        idle();
        assertEquals(2, logged("add failed to load"));
    }

    @Test
    public void failedShowResetsAndRequestsANewAd() {
        visitOnce();
        ActivityController<Activity> finishing = Robolectric.buildActivity(Activity.class).create();
        finishing.get().finish();
        started.add(finishing.start());
        // For a finishing activity, show calls onAdFailedToShowFullScreenContent at once, so the
        // failure is logged without an idle.
        assertEquals(1, logged("ad failed to show on fullscreen"));
        assertFalse((Boolean) manager("isShowingAd"));
        idle();
        assertEquals(2, logged("new Ad was loaded."));
    }

    @Test
    public void adLoadedFourHoursAgoIsReplacedNotShown() {
        visitOnce();
        // loadTime becomes now minus 14,400,000 ms, so the ad counts as expired and a new one is
        // loaded instead of shown.
        loadedAgo(FOUR_HOURS);
        startActivity();
        idle();
        assertEquals(0, logged("Ad showed fullscreen content."));
        assertEquals(2, logged("new Ad was loaded."));

        background();
        // One second short of four hours, the ad loaded by the previous foreground is still shown.
        loadedAgo(FOUR_HOURS - 1000);
        startActivity();
        assertEquals(1, logged("Ad showed fullscreen content."));
    }

    /**
     * The first foreground, with its ad request answered, and back to the background.
     */
    private void visitOnce() {
        startActivity();
        idle();
        background();
    }

    private Activity startActivity() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create().start();
        started.add(controller);
        return controller.get();
    }

    private void background() {
        started.forEach(ActivityController::stop);
        started.clear();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts, over the whole test, the entries under the ad manager's tag whose message starts
     * with prefix.
     */
    private long logged(String prefix) {
        return ShadowLog.getLogsForTag("AppOpenAdManager_ALEX").stream()
                .filter(item -> item.msg.startsWith(prefix)).count();
    }

    private void loadedAgo(long millis) {
        Object adManager = get(MyApplication.class, app, "adManager");
        set(adManager.getClass(), adManager, "loadTime", System.currentTimeMillis() - millis);
    }

    private Object manager(String field) {
        Object adManager = get(MyApplication.class, app, "adManager");
        return get(adManager.getClass(), adManager, field);
    }

    private static Object get(Class<?> type, Object owner, String field) {
        try {
            // getDeclaredField finds only fields declared on type itself, and a missing field
            // fails the test through AssertionError.
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, Object owner, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
