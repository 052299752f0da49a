// Stand-in for vivo's ad SDK, which no registry here serves: only what SplashAd and NativeAd call.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A native express ad without network.
 */
public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    /**
     * Answers later on the main thread: an empty position id fails, any other is ready.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adParams.getPositionId())) {
                    listener.onAdFailed(new VivoAdError(-1, "empty position id"));
                } else {
                    listener.onAdReady(new VivoNativeExpressView(activity, listener));
                }
            }
        });
    }
}
