/*
 * Robolectric tests that drive the native ad path end to end through the vivo SDK classes on the
 * test classpath. Each test calls operateNativeAd as the page would, runs the main looper, then
 * checks the scripts the WebView received and the views NativeAd put into the activity's content.
 * RecordingWebView shadows WebView so every evaluateJavascript call is kept in order. start()
 * builds MainActivity, takes the bridge it registered and a fresh ad id, and clears scripts left
 * from start-up. The script list is static, so assertScripts clears it after each check, and each
 * check sees only scripts that arrived since the one before.
 */
package mxhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.welrivex.wkwzl.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mxhd.ad.vivo.AssetsTool;
import mxhd.ad.vivo.NativeAd;
import mxhd.ad.vivo.NativeStyle;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JSBridgeTest.RecordingWebView.class)
public class JSBridgeTest {
    /** Keeps every script that reaches the WebView, not only the last. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static because shadows are made per WebView and the tests read it without a shadow at
         * hand; start() clears it, since it outlives each test.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Recorded before the real call so the list keeps the exact order in which scripts
            // were sent.
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * Static because JUnit makes a new test object per test, while NativeAd's cache lasts across
     * them; ids run ad1, ad2 and so on without repeating.
     */
    private static int nextId;
    private MainActivity activity;
    private JSBridge bridge;
    private String adId;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The very instance MainActivity registered, so calls reach the same object the page's
        // JavaScript would.
        bridge = (JSBridge) shadowOf(JSBridge.mWebView).getJavascriptInterface("JSBridge");
        // NativeAd caches its ads for the app's life: each test takes ids of its own.
        adId = "ad" + ++nextId;
        // Runs tasks that start-up has already posted, so any scripts they send are cleared just
        // below rather than mixed into the test's own.
        idle(0);
        RecordingWebView.scripts.clear();
    }

    /**
     * Sends a request such as
     * {"op":"load","adId":"ad3","adUnitId":"uad3","type":"banner","btnScale":0.0,"callBackSign":"s1"},
     * then idles so that loads posted by the SDK classes answer before the caller asserts.
     */
    private void op(String op, String type, double btnScale) {
        bridge.operateNativeAd("{\"op\":\"" + op + "\",\"adId\":\"" + adId + "\",\"adUnitId\":\"u" + adId
                + "\",\"type\":\"" + type + "\",\"btnScale\":" + btnScale + ",\"callBackSign\":\"s1\"}");
        idle(0);
    }

    /**
     * idleFor moves the looper's clock forward and runs the delayed tasks that fall due; idle(0)
     * runs only what is due now.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void assertScripts(String... expected) {
        // List equality checks count and order as well as content, so a missing, extra or
        // reordered script fails.
        assertEquals(List.of(expected), RecordingWebView.scripts);
        RecordingWebView.scripts.clear();
    }

    /**
     * With adId "ad3", event("Close", "{\"closeByUser\":false}") gives
     * sendEvent("onNativeAdStateChange",{"adUnitId":"uad3","state":"Close","data":{"closeByUser":false}});
     * a null data leaves out the "data" key.
     */
    private String event(String state, String data) {
        return "sendEvent(\"onNativeAdStateChange\",{\"adUnitId\":\"u" + adId + "\",\"state\":\"" + state + "\""
                + (data == null ? "" : ",\"data\":" + data) + "})";
    }

    /**
     * The sign "s1" matches the callBackSign that op() always sends.
     */
    private static final String SUCCESS = "jsCallback(\"operateNativeAd\",\"success\",null,\"s1\")";

    /**
     * The ad's container is taken as the content's newest child, so it must be added after the
     * WebView and anything else placed there.
     */
    private View container() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private FrameLayout bannerView() {
        // Every ad type puts its SDK view inside banner_view, icons included.
        return container().findViewById(R.id.banner_view);
    }

    @Test
    public void loadThenShowPlacesEachType() {
        String[] types = {"banner", "interstitial", "icon"};
        int[] gravities = {Gravity.BOTTOM, Gravity.BOTTOM, Gravity.RIGHT | Gravity.TOP};
        int[] heights = {ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT};
        for (int i = 0; i < types.length; i++) {
            // A fresh id for each type, so each type gets its own cached ad and container.
            adId = "ad" + ++nextId;
            op("load", types[i], 0);
            assertScripts(SUCCESS, event("Loaded", null));
            op("show", types[i], 0);
            assertScripts(SUCCESS, event("Resize", "{\"width\":0,\"height\":0}"), SUCCESS);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container().getLayoutParams();
            assertEquals(types[i], gravities[i], params.gravity);
            assertEquals(types[i], heights[i], params.height);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
            assertEquals(i == 2 ? 100 : 0, params.topMargin);
            assertTrue(bannerView().getChildAt(0) instanceof VivoNativeExpressView);
        }
    }

    @Test
    public void shownAdReloadsEvery30sUntilHidden() {
        op("load", "banner", 0);
        op("show", "banner", 0);
        View first = bannerView().getChildAt(0);
        idle(30);
        View second = bannerView().getChildAt(0);
        assertNotSame(first, second);
        // The replaced ad view is destroyed, which empties it.
        assertEquals(0, ((ViewGroup) first).getChildCount());
        assertTrue(second instanceof VivoNativeExpressView);
        RecordingWebView.scripts.clear();

        op("hide", "banner", 0);
        assertScripts(SUCCESS, event("Close", "{\"closeByUser\":false}"));
        assertEquals(View.INVISIBLE, container().getVisibility());
        idle(30);
        assertSame(second, bannerView().getChildAt(0));
    }

    @Test
    public void adsOwnCloseHidesAsUser() {
        op("load", "banner", 0);
        op("show", "banner", 0);
        RecordingWebView.scripts.clear();
        ((ViewGroup) bannerView().getChildAt(0)).getChildAt(1).performClick();
        assertScripts(SUCCESS, event("Close", "{\"closeByUser\":true}"));
        assertEquals(View.INVISIBLE, container().getVisibility());
    }

    @Test
    public void destroyRemovesContainer() {
        op("load", "icon", 0);
        op("show", "icon", 0);
        View container = container();
        RecordingWebView.scripts.clear();
        op("destroy", "icon", 0);
        assertNull(container.getParent());
        assertScripts(SUCCESS, event("Close", "{\"closeByUser\":false}"), SUCCESS);
    }

    @Test
    public void loadWithoutAdIdFails() {
        adId = "";
        op("load", "banner", 0);
        assertScripts("jsCallback(\"operateNativeAd\",\"fail\",null,\"s1\")", event("Error", null));
    }

    @Test
    public void btnScaleOneSwapsCloseContainerForAssetImage() {
        op("load", "banner", 1);
        op("show", "banner", 1);
        ViewGroup adView = (ViewGroup) bannerView().getChildAt(0);
        assertEquals(View.GONE, adView.getChildAt(1).getVisibility());
        ViewGroup closeLayout = (ViewGroup) adView.getChildAt(2);
        assertEquals("closeContainer", closeLayout.getContentDescription());
        assertNotNull(((ImageView) closeLayout.getChildAt(0)).getDrawable());
    }

    @Test
    public void closeContainerIsFoundByItsText() throws Exception {
        // Skips load and feeds a view straight to onAdReady, reaching the SDK view's
        // package-private constructor by reflection.
        NativeAd ad = NativeAd.getNativeAd(adId, "u" + adId);
        ad.updateStyle(new NativeStyle("banner", 1));
        Constructor<VivoNativeExpressView> make = VivoNativeExpressView.class.getDeclaredConstructor(
                Context.class, UnifiedVivoNativeExpressAdListener.class);
        make.setAccessible(true);
        VivoNativeExpressView adView = make.newInstance(activity, ad);
        // An SDK's own string, equal to but not the same object as NativeAd's literal. View keeps
        // an equal old description, so the stand-in's is cleared first.
        adView.getChildAt(1).setContentDescription(null);
        adView.getChildAt(1).setContentDescription(new String("closeContainer"));
        ad.onAdReady(adView);
        assertEquals(View.GONE, adView.getChildAt(1).getVisibility());
        // Body, the hidden original close container and the added one.
        assertEquals(3, adView.getChildCount());
    }

    @Test
    public void showReloadsAdLoadedOver20sAgo() throws Exception {
        op("load", "banner", 0);
        RecordingWebView.scripts.clear();
        // NativeAd reads the wall clock, which Robolectric's looper does not move.
        Field lastLoadedTime = NativeAd.class.getDeclaredField("lastLoadedTime");
        lastLoadedTime.setAccessible(true);
        // 21000 ms back is just over the 20 s limit the test name gives.
        lastLoadedTime.set(NativeAd.getNativeAd(adId, "u" + adId), System.currentTimeMillis() - 21000);
        op("show", "banner", 0);
        assertScripts(SUCCESS, event("Loaded", null), SUCCESS, event("Resize", "{\"width\":0,\"height\":0}"), SUCCESS);
    }

    @Test
    public void assetsToolStripsPrefixAndReturnsNullWhenMissing() {
        assertTrue(AssetsTool.getDrawable(activity, "@assets/vivo_module_express_close.png") instanceof BitmapDrawable);
        assertNull(AssetsTool.getBitmap(activity, "missing.png"));
        assertNull(AssetsTool.getDrawable(activity, ""));
    }
}
