/*
 * Runs offline speech synthesis (XTTS_ID) with the speaker, pitch, volume and speed set here and
 * plays the PCM it returns through an AudioPlayer. Begin, end and errors go to the AbilityCallback;
 * a new text stops what is playing first, and output of an earlier run is dropped.
 */
package com.fentero.ability.tts;

import android.content.Context;

import com.fentero.ability.AbilityCallback;
import com.fentero.ability.AbilityConstant;
import com.fentero.media.AudioPlayer;
import com.fentero.utils.LogUtils;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiInput;
import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiResponse;
import com.iflytek.aikit.core.AiStatus;

import java.util.List;

/**
 * startSpeaking ends the previous run and playback, starts the engine and the player, then writes
 * the text. The engine's audio chunks come back through aiListener into the player until the END
 * chunk ends the run.
 */
public class TtsUtils {

    private final AbilityCallback abilityCallback;
    private final AudioPlayer audioPlayer;
    /**
     * Read only when a run starts, so changes apply to the next text; the values go to the engine
     * unchecked.
     */
    private int pitch = 50, volume = 50, speed = 50;
    private String vcn = "xiaoyan";
    /**
     * Volatile because the listener thread reads it while startSpeaking and stop replace or clear
     * it.
     */
    private volatile AiHandle handle;

    public TtsUtils(Context context, AbilityCallback abilityCallback, AudioPlayer.PcmPlayerListener pcmPlayerListener) {
        this.abilityCallback = abilityCallback;
        audioPlayer = new AudioPlayer(pcmPlayerListener);
        AiHelper.getInst().registerListener(AbilityConstant.XTTS_ID, aiListener);
    }

    private final AiListener aiListener = new AiListener() {
        @Override
        public void onResult(int handleID, List<AiResponse> outputData, Object usrContext) {
            AiHandle current = handle;
            // Output of a run that stop cleared or a newer start replaced is dropped.
            if (current == null || current.getId() != handleID) return;
            for (AiResponse response : outputData) {
                // Only responses keyed "audio" are played.
                if (!"audio".equals(response.getKey())) continue;
                boolean last = response.getStatus() == AiStatus.END.getValue();
                // The last flag lets the player end playback once this chunk has played.
                audioPlayer.write(response.getValue(), last);
                if (last) {
                    AiHelper.getInst().end(current);
                    // onAbilityEnd marks the end of synthesis; the player may still be playing
                    // queued audio.
                    abilityCallback.onAbilityEnd();
                }
            }
        }

        @Override
        public void onEvent(int handleID, int event, List<AiResponse> eventData, Object usrContext) {
        }

        @Override
        public void onError(int handleID, int err, String msg, Object usrContext) {
            abilityCallback.onAbilityError(err, new Exception(msg));
        }
    };

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setVCN(String vcn) {
        this.vcn = vcn;
    }

    public void startSpeaking(String text) {
        // Ends any running synthesis and stops the current playback, which reports onStoped if it
        // had not already finished.
        stop();
        AiInput input = AiInput.builder()
                .param("vcn", vcn)
                .param("pitch", pitch)
                .param("volume", volume)
                .param("speed", speed)
                .build();
        handle = AiHelper.getInst().start(AbilityConstant.XTTS_ID, input, null);
        // A failed start is only logged; the player is not started and no callback is made.
        if (!handle.isSuccess()) {
            LogUtils.e("tts start>>" + handle.getCode());
            return;
        }
        abilityCallback.onAbilityBegin();
        // Started before the text is written, since AudioPlayer.write drops chunks while there is
        // no current playback.
        audioPlayer.start();
        int ret = AiHelper.getInst().write(AiRequest.builder().text("text", text).build(), handle);
        if (ret != AbilityConstant.ABILITY_SUCCESS_CODE) {
            abilityCallback.onAbilityError(ret, new Exception("tts write failed"));
            // Ends the handle and the playback that was just begun.
            stop();
        }
    }

    public void pause() {
        // Pausing only holds playback; the engine keeps producing, and chunks queue in the player.
        audioPlayer.pause();
    }

    public void resume() {
        audioPlayer.resume();
    }

    public void stop() {
        AiHandle current = handle;
        // Cleared before ending, so late results of this run fail onResult's check.
        handle = null;
        if (current != null && current.isSuccess()) AiHelper.getInst().end(current);
        audioPlayer.stop();
    }

    public void destroy() {
        stop();
    }
}
