/*
 * Small view helpers: one detaches a view from its parent, doing nothing when there is no parent
 * or it is not a ViewGroup; the other sets the view's z.
 */
package mxhd;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    public static void removeSelfFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * A higher z draws the view above its siblings.
     */
    public static void setPosZ(View view, float z) {
        view.setZ(z);
    }
}
