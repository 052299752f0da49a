// Stand-in for vivo's ad SDK, which no registry here serves: only what SplashAd and NativeAd call.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A splash ad without network: a solid-colour placeholder with a Skip button, which times out
 * 5 s after it shows.
 */
public class UnifiedVivoSplashAd {
    private static final long SHOW_TIME = 5000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final AdParams adParams;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            listener.onAdTimeOver();
        }
    };

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.adParams = adParams;
    }

    /**
     * Answers later on the main thread: an empty position id fails, any other is ready.
     */
    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adParams.getPositionId())) {
                    listener.onAdFailed(new VivoAdError(-1, "empty position id"));
                } else {
                    listener.onAdReady(createView());
                }
            }
        });
    }

    private View createView() {
        FrameLayout view = new FrameLayout(activity) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                listener.onAdShow();
                handler.postDelayed(timeOver, SHOW_TIME);
            }
        };
        view.setBackgroundColor(Color.rgb(255, 160, 0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        Button skip = new Button(activity);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(timeOver);
                listener.onAdSkip();
            }
        });
        view.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        return view;
    }

    public void destroy() {
        handler.removeCallbacks(timeOver);
    }
}
