/*
 * Stand-in for the uni-app host: the base of a module that JavaScript calls.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public abstract class UniModule {

    public AbsSDKInstance mUniSDKInstance;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
