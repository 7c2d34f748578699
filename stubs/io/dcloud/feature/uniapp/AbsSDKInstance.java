/*
 * Stand-in for the uni-app host: the page instance that a module is handed, with its Activity.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class AbsSDKInstance {

    private final Context context;

    public AbsSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
