/*
 * Plain holder of a native ad's style; JSBridge builds one for each request that has a type, with
 * btnScale 0 when the request lacks it.
 */
package mxhd.ad.vivo;

/**
 * How a native ad shows: its type ("banner", "interstitial" or "icon") and btnScale, the close
 * button's scale, which is also the chance of swapping the ad's close button.
 */
public class NativeStyle {
    public String mType;
    public double btnScale;

    public NativeStyle(String type, double btnScale) {
        mType = type;
        this.btnScale = btnScale;
    }
}
