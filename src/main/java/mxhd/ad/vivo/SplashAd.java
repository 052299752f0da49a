/*
 * Shows one full-screen splash ad over the main activity. createSplashAd starts a load with a
 * fetch timeout of 3000. onAdReady stores the SDK view, and onShowSplash places it in an inflated
 * splash layout on the UI thread. A skip or the end of the countdown leads to onHideAd, which
 * destroys the SDK ad and hides the layout.
 */
package mxhd.ad.vivo;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.welrivex.wkwzl.vivo.R;

import mxhd.AppConfig;
import mxhd.JSBridge;

public class SplashAd implements UnifiedVivoSplashAdListener {
    /**
     * Volatile, with the double-checked lock in ins(), so that only one instance is created even
     * if threads race on the first call.
     */
    static private volatile SplashAd instance;
    // Root view added to the activity that hosts the splash ad
    private View mContainerView;
    private View adView;

    public static SplashAd ins() {
        if (instance == null) {
            synchronized (SplashAd.class) {
                if (instance == null) {
                    instance = new SplashAd();
                }
            }
        }
        return instance;
    }

    private UnifiedVivoSplashAd splashAd;
    AdParams adParams;

    public void createSplashAd() {
        System.out.println("\u521b\u5efa\u5f00\u5c4f\u5e7f\u544a");
        AdParams.Builder builder = new AdParams.Builder(AppConfig.SplashId);
        builder.setFetchTimeout(3000);
        builder.setSplashOrientation(1);
        // State is stored on ins() rather than this, so whichever instance runs this method fills
        // in the singleton that receives the SDK callbacks.
        ins().adParams = builder.build();
        ins().splashAd = new UnifiedVivoSplashAd(JSBridge.mMainActivity, ins(), ins().adParams);

        ins().splashAd.loadAd();
    }

    @Override
    public void onAdShow() {

    }

    void onShowSplash() {
        JSBridge.mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens without a ready view or when the view is already attached, so
                // repeated calls attach it only once.
                if (adView != null) {
                    if (adView.getParent() == null) {
                        if (mContainerView == null) {
                            mContainerView = JSBridge.mMainActivity.getLayoutInflater().inflate(R.layout.splash, null);
                        }
                        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        containerLayoutParams.gravity = Gravity.CENTER;
                        containerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        // The container is added to the activity on the first show; later shows
                        // only refresh its layout params.
                        if (mContainerView.getParent() == null) {
                            JSBridge.mMainActivity.addContentView(mContainerView, containerLayoutParams);
                        } else {
                            mContainerView.setLayoutParams(containerLayoutParams);
                        }
                        FrameLayout splashView = mContainerView != null ? mContainerView.findViewById(R.id.splash_view) : null;
                        if (mContainerView != null) {
                            mContainerView.setVisibility(View.VISIBLE);
                        }
                        if (splashView != null) {
                            // The frame is emptied before adding, so an earlier ad view does not
                            // remain underneath.
                            splashView.removeAllViews();
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            splashView.addView(adView, layoutParams);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAdReady(View view) {
        adView = view;
        onShowSplash();
    }


    @Override
    public void onAdFailed(VivoAdError vivoAdError) {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdSkip() {
        onHideAd();
    }

    @Override
    public void onAdTimeOver() {
        onHideAd();
    }

    void onHideAd() {
        // Shared by the skip and timeout callbacks. The container is hidden, not removed, so a
        // later show reuses it.
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        // Clearing adView makes later onShowSplash calls do nothing until a new ad is ready.
        adView = null;
        mContainerView.setVisibility(View.INVISIBLE);
    }
}
