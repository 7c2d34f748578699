/*
 * Stand-in for the uni-app host: the application hook that the host calls at start.
 */
package io.dcloud.feature.uniapp;

import android.app.Application;

public interface UniAppHookProxy {

    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
