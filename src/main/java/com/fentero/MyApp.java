/*
 * Stores the Application at startup in a static field so initSDK can pass it to
 * FileUtils.getDirPath for the SDK work directory.
 */
package com.fentero;

import android.app.Application;

import com.fentero.utils.LogUtils;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class MyApp implements UniAppHookProxy {

    public static Application CONTEXT;

    @Override
    public void onCreate(Application application) {
        CONTEXT = application;
        LogUtils.e("aikit》》");
    }

    @Override
    public void onSubProcessCreate(Application application) {
    }
}
