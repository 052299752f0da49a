// Stand-in for vivo's ad SDK, which no registry here serves: only what SplashAd and NativeAd call.
package com.vivo.mobilead.unified.base;

/**
 * Why an ad did not load.
 */
public class VivoAdError {
    private final int code;
    private final String msg;

    public VivoAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + code + ", msg=" + msg + "}";
    }
}
