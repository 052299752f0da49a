package mxhd;

/**
 * The app's ad settings.
 */
public class AppConfig {
    // The owner's vivo splash ad position id; this placeholder is replaced before release.
    public static final String SplashId = "vivo-splash-position-id";
}
