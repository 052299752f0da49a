/*
 * Loads images from the APK's assets and wraps them as drawables. getDrawable calls getBitmap,
 * which opens the asset through a lazily cached application AssetManager and decodes it. A failure
 * at any step is swallowed and comes back as null.
 */
package mxhd.ad.vivo;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import java.io.InputStream;

public class AssetsTool {
    /**
     * Cached on the first call that passes a non-null context and reused after that; nothing in
     * this class resets it.
     */
    private static AssetManager assetManager;

    private static AssetManager getAssetManager(Context context) {
        if (assetManager == null && context != null) {
            // The application context is used so that the cached manager does not keep a reference
            // to an activity.
            assetManager = context.getApplicationContext().getAssets();
        }
        return assetManager;
    }

    private static InputStream openFile(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            try {
                return getAssetManager(context).open(path);
            } catch (final Exception ignored) {
            }
        }
        return null;
    }

    public static Bitmap getBitmap(Context context, String path) {
        Bitmap bitmap = null;
        if (context != null && !TextUtils.isEmpty(path)) {
            InputStream is = null;
            try {
                // The 8-character "@assets/" prefix is stripped, so "@assets/img/a.png" and
                // "img/a.png" open the same asset.
                if (path.startsWith("@assets/")) {
                    path = path.substring(8);
                }
                is = openFile(context, path);
                bitmap = BitmapFactory.decodeStream(is);
            } catch (final Exception ignored) {
            } finally {
                // The stream is closed in finally, so it is released whether decoding succeeded or
                // threw.
                if (is != null) {
                    try {
                        is.close();
                    } catch (final Exception ignored) {
                    }
                }
            }
        }
        return bitmap;
    }

    public static Drawable getDrawable(Context context, String path) {
        Drawable drawable = null;
        Bitmap bitmap = getBitmap(context, path);
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            // A bitmap with a non-empty nine-patch chunk becomes a stretchable NinePatchDrawable
            // with empty padding. Any other bitmap is drawn as it is.
            if (chunk != null && chunk.length > 0) {
                drawable = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
            } else {
                drawable = new BitmapDrawable(bitmap);
            }
        }
        return drawable;
    }
}
