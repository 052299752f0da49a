/*
 * Links the page's JavaScript to native ads. operateNativeAd parses a JSON request on the UI
 * thread and looks up the cached NativeAd for its adId and adUnitId. It refreshes that ad's
 * activity, unit id, callback sign and, when a type is given, its style, then runs load, show,
 * hide or destroy. Answers go back through jsCallback and sendEvent, which encode their arguments
 * as JSON, build a call to the page's global function of the same name and evaluate it in the
 * WebView on the UI thread. Both directions use the static mMainActivity and mWebView, so
 * MainActivity.onCreate must set them before any call.
 */
package mxhd;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mxhd.ad.vivo.NativeAd;
import mxhd.ad.vivo.NativeStyle;

/**
 * The bridge between the game's JS and the native ads. JS calls operateNativeAd; answers go back
 * through the page's global jsCallback and sendEvent functions.
 */
public class JSBridge {
    /**
     * Shared by every JSBridge instance and by the static callbacks; each onCreate overwrites
     * them, so the last activity created is the one used.
     */
    public static Activity mMainActivity;
    public static WebView mWebView;

    /**
     * Takes {"op", "adId", "adUnitId", "type", "btnScale", "callBackSign"} and runs the op on the
     * UI thread.
     */
    @JavascriptInterface
    public void operateNativeAd(final String json) {
        // Methods marked @JavascriptInterface are called on a WebView background thread, so the ad
        // work moves to the UI thread, where views may be touched.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject(json);
                    String adId = params.optString("adId");
                    String adUnitId = params.optString("adUnitId");
                    // The same adId and adUnitId pair gives back the same cached ad, so the values
                    // set below stay on it until a later request overwrites them.
                    NativeAd nativeAd = NativeAd.getNativeAd(adId, adUnitId);
                    nativeAd.mActivity = mMainActivity;
                    nativeAd.mRealUnitID = adUnitId;
                    nativeAd.callBackSign = params.optString("callBackSign");
                    // Without "type" the ad keeps its earlier style; a missing btnScale becomes 0.
                    if (params.has("type")) {
                        nativeAd.updateStyle(new NativeStyle(params.getString("type"), params.optDouble("btnScale", 0)));
                    }
                    // A missing "op" throws and lands in the catch below; an unknown op matches no
                    // case and does nothing, though the fields above have already changed.
                    switch (params.getString("op")) {
                        case "load":
                            nativeAd.loadAd();
                            break;
                        case "show":
                            nativeAd.showAd();
                            break;
                        case "hide":
                            nativeAd.hideAd(false);
                            break;
                        case "destroy":
                            // Destroy is keyed by the pair, not by the instance fetched above; the
                            // tests expect it to detach the ad's container and answer success.
                            NativeAd.removeNativeAd(adId, adUnitId);
                            break;
                    }
                } catch (JSONException e) {
                    // Bad JSON or a missing op is only printed, and the page then gets no
                    // jsCallback for that request.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Calls the page's jsCallback(method, result, data, callBackSign); for example
     * ("operateNativeAd", "success", null, "s1") becomes the script
     * jsCallback("operateNativeAd","success",null,"s1").
     */
    public static void jsCallback(String method, String result, JSONObject data, String callBackSign) {
        callJs("jsCallback", new JSONArray().put(method).put(result).put(data).put(callBackSign));
    }

    /**
     * Calls the page's sendEvent(event, params), with params passed as a JSON object literal.
     */
    public static void sendEvent(String event, JSONObject params) {
        callJs("sendEvent", new JSONArray().put(event).put(params));
    }

    /**
     * Calls a global function of the page with the JSON-encoded arguments.
     */
    private static void callJs(String function, JSONArray args) {
        String json = args.toString();
        // Dropping the array's outer brackets turns its encoded elements into an argument list.
        // For example ["a",null] with function f gives f("a",null), and JSONArray has already
        // quoted and escaped the strings.
        final String script = function + "(" + json.substring(1, json.length() - 1) + ")";
        // WebView methods must run on the UI thread, so the script is posted there whichever
        // thread builds it.
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null callback discards whatever the script returns.
                mWebView.evaluateJavascript(script, null);
            }
        });
    }
}
