/*
 * Bridges a speech recognition helper to a uni-app page: init builds the helper with the two
 * listeners below, and each recorder or recognition event becomes a JSON message with a numeric
 * code sent through one kept-alive JS callback. The shared isStop flag is cleared when recording
 * starts and set when it stops, so startListening and stopListening each act only in the matching
 * state.
 */
package com.fentero.action;

import android.content.Context;

import com.fentero.ability.AbilityCallback;
import com.fentero.ability.ed.IatUtils;
import com.fentero.media.audio.RecorderCallback;
import com.fentero.utils.JsonUtils;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.File;

public class Iat {

    Context context;
    IatUtils helper;
    UniJSCallback uniJSCallback;

    int language = 0;

    /**
     * Starts true so the first startListening goes through; only the recorder callbacks change it.
     */
    public boolean isStop = true;

    AbilityCallback abilityCallback = new AbilityCallback() {

        @Override
        public void onAbilityBegin() {

        }

        @Override
        public void onAbilityResult(String result) {
            // Code 1003 carries the recognized text; 1005 marks the end and -1 an error sent as
            // "code,message".
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1003, result));
        }

        @Override
        public void onAbilityError(int error, Throwable throwable) {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(-1, error + "," + throwable.getMessage()));
        }

        @Override
        public void onAbilityEnd() {
           uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1005));
        }
    };

    RecorderCallback recorderCallback = new RecorderCallback() {
        @Override
        public void onStartRecord() {
            isStop = false;
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1001));

        }

        @Override
        public void onResumeRecord() {

        }

        @Override
        public void onRecordProgress(byte[] data, int begin, int end) {
            // Progress goes out only while recording is marked running, as code 1002 with the end
            // offset of the latest chunk.
            if (!isStop)
                uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1002, end));
        }

        @Override
        public void onPauseRecord() {

        }

        @Override
        public void onStopRecord(File cacheFile) {
            isStop = true;
            // Code 1004 carries the cache file path, or an empty string when none is given.
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1004, cacheFile != null ? cacheFile.getAbsolutePath() : ""));
        }
    };

    /**
     * Must run before the other methods, which all use the helper created here.
     */
    public void init(Context context, UniJSCallback uniJSCallback) {
        this.context = context;
        this.uniJSCallback = uniJSCallback;
        helper = new IatUtils(context, abilityCallback);
        helper.setRecorderCallback(recorderCallback);
        helper.loadCustomParams();
    }

    public void loadCustomParams() {
        helper.loadCustomParams();
    }

    public void startListening() {
        if (isStop)
            helper.startEsr();
    }

    public void stopListening() {
        if (!isStop)
            helper.stopAsr();
    }

    public void destroy() {
        helper.destroy();
    }

}
