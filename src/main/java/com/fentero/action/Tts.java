/*
 * Wraps a speech synthesis helper for a uni-app page and relays its events to one kept-alive JS
 * callback as JSON with numeric codes. Synthesis events use 1001 for begin, 1002 for end and -1
 * for errors; playback events from the PCM player use 1003 to 1006 for pause, resume, percent and
 * stop, and -2 for a player error. init must run first, since every other method uses the helper
 * it creates.
 */
package com.fentero.action;

import android.content.Context;
import android.text.TextUtils;

import com.fentero.ability.AbilityCallback;
import com.fentero.ability.tts.TtsUtils;
import com.fentero.media.AudioPlayer;
import com.fentero.utils.JsonUtils;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

/**
 * TTS合成语音转换
 */
public class Tts {

    Context context;
    TtsUtils helper;
    UniJSCallback uniJSCallback;

    AbilityCallback abilityCallback = new AbilityCallback() {
        @Override
        public void onAbilityBegin() {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1001));
        }

        @Override
        public void onAbilityError(int error, Throwable throwable) {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(-1, error + "," + throwable.getMessage()));
        }

        @Override
        public void onAbilityEnd() {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1002));
        }

        @Override
        public void onAbilityResult(String result) {

        }
    };

    /**
     * Reports playback state separately from synthesis, so the page can tell when audio actually
     * pauses, resumes or finishes.
     */
    AudioPlayer.PcmPlayerListener pcmPlayerListener = new AudioPlayer.PcmPlayerListener() {
        @Override
        public void onPaused() {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1003));
        }

        @Override
        public void onResume() {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1004));
        }

        @Override
        public void onPercent(int percent) {
            // Code 1005 carries the playback percent as given by the player.
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1005, percent));
        }

        @Override
        public void onStoped() {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1006));
            // After reporting the stop, the helper is also told to stop so synthesis does not
            // outlive playback.
            stopSpeaking();
        }

        @Override
        public void onError(Throwable e) {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(-2));
        }
    };

    public void init(Context context, UniJSCallback uniJSCallback) {
        this.context = context;
        this.uniJSCallback = uniJSCallback;
        helper = new TtsUtils(context, abilityCallback, pcmPlayerListener);
        // Starting values are 50 for pitch, volume and speed with speaker "xiaoyan"; the setters
        // below override them later.
        helper.setPitch(50);
        helper.setVolume(50);
        helper.setSpeed(50);
        helper.setVCN("xiaoyan");
    }

    public void setPitch(int pitch) {
        helper.setPitch(pitch);
    }

    public void setVolume(int volume) {
        helper.setVolume(volume);
    }

    public void setSpeed(int speed) {
        helper.setSpeed(speed);
    }

    public void setSpeaker(String name) {
        helper.setVCN(name);
    }

    public void startSpeaking(String text) {
        // Null or empty text is ignored, so no callback fires for it.
        if (TextUtils.isEmpty(text))
            return;
        helper.startSpeaking(text);
    }

    public void pauseSpeaking() {
        helper.pause();
    }

    public void resumeSpeaking() {
        helper.resume();
    }

    public void stopSpeaking() {
        helper.stop();
    }

    public void destroy() {
        helper.destroy();
    }
}
