/*
 * Robolectric tests of start-up. They check that MainActivity registers itself and its WebView
 * with JSBridge and shows the WebView with the bundled page and the bridge. They also check that
 * the splash ad appears in R.id.splash_view and hides on Skip or when its time runs out. start()
 * resets SplashAd's singleton by reflection, builds the activity and idles the looper once, so the
 * posted splash load runs and its view is attached before each test.
 */
package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welrivex.wkwzl.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import mxhd.ad.vivo.SplashAd;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewGroup splashView;

    @Before
    public void start() throws Exception {
        // SplashAd is a singleton that keeps its container: each test starts from a new one.
        Field instance = SplashAd.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A null static instance makes the next SplashAd.ins() create a new one, with no container
        // kept from an earlier test.
        instance.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        splashView = activity.findViewById(R.id.splash_view);
    }

    @Test
    public void startShowsGameWithBridgeAndSplashAdUntilSkip() {
        assertSame(activity, JSBridge.mMainActivity);
        WebView webView = JSBridge.mWebView;
        // The WebView must be the content's first child, so the splash view must be added after
        // it.
        assertSame(webView, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getJavascriptInterface("JSBridge") instanceof JSBridge);

        assertEquals(View.VISIBLE, splashView.getVisibility());
        ViewGroup adView = (ViewGroup) splashView.getChildAt(0);
        assertTrue(adView.isAttachedToWindow());
        // Child 0 of the splash view is its Skip button; skipping must hide the splash container
        // at once.
        adView.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, splashView.getVisibility());
    }

    @Test
    public void splashAdHidesAtTimeOver() {
        // The time-out is counted from the attach in start(), whose idle() does not move the
        // clock: still visible at 4 s, hidden once 5 s have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splashView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, splashView.getVisibility());
    }
}
