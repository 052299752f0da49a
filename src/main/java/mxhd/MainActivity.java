/*
 * Starts the game: onCreate stores the activity in JSBridge, builds a WebView with JavaScript
 * enabled and exposes a JSBridge to the page as the global JSBridge. It then loads the bundled
 * index.html, makes it the content view, stores it in JSBridge and has SplashAd request the splash
 * ad.
 */
package mxhd;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import mxhd.ad.vivo.SplashAd;

/**
 * Hosts the game's page in a WebView, joins it to JSBridge and requests the splash ad.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSBridge(), "JSBridge");
        webView.loadUrl("file:///android_asset/index.html");
        setContentView(webView);
        JSBridge.mWebView = webView;
        SplashAd.ins().createSplashAd();
    }
}
