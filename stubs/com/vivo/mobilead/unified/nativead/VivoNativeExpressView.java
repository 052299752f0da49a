// Stand-in for vivo's ad SDK, which no registry here serves: only what SplashAd and NativeAd call.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A native ad's view: a solid-colour body with the word "AD" and, beside it, the ad's close
 * container.
 */
public class VivoNativeExpressView extends LinearLayout {
    private final UnifiedVivoNativeExpressAdListener listener;

    VivoNativeExpressView(Context context, final UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.rgb(0, 120, 215));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(VivoNativeExpressView.this);
            }
        });
        TextView body = new TextView(context);
        body.setText("AD");
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        addView(body, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        FrameLayout closeContainer = new FrameLayout(context);
        closeContainer.setContentDescription("closeContainer");
        closeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClose(VivoNativeExpressView.this);
            }
        });
        TextView close = new TextView(context);
        close.setText("Close");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.LTGRAY);
        closeContainer.addView(close);
        addView(closeContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdShow(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
