package com.dalriren.ads;

import android.app.Activity;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the cross-promotion service. There is no promotion server, so the image view is
 * left as it is.
 */
public class CrossPromotion {

    public enum AdType {
        FEATURE
    }

    private static CrossPromotion instance;

    private CrossPromotion() {
    }

    public static CrossPromotion getInstance() {
        if (instance == null) {
            instance = new CrossPromotion();
        }
        return instance;
    }

    public void showPromotion(Activity activity, ImageView imageView, List<String> packages,
                              AdType type, boolean flag) {
    }
}
