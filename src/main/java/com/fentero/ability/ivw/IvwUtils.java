/*
 * Runs offline wake-word detection (IVW_ID) on the microphone: loads the keyword file, starts the
 * engine with one threshold for each keyword, and writes each recorded chunk to it. Every
 * detection goes to onAbilityResult.
 */
package com.fentero.ability.ivw;

import android.content.Context;

import com.fentero.ability.AbilityCallback;
import com.fentero.ability.AbilityConstant;
import com.fentero.media.audio.AudioRecorder;
import com.fentero.media.audio.RecorderCallback;
import com.fentero.utils.LogUtils;
import com.iflytek.aikit.core.AiAudio;
import com.iflytek.aikit.core.AiHandle;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.AiInput;
import com.iflytek.aikit.core.AiListener;
import com.iflytek.aikit.core.AiRequest;
import com.iflytek.aikit.core.AiResponse;
import com.iflytek.aikit.core.AiStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Unlike recognition, a result never ends the run. Only stopAudioRecord or destroy writes END,
 * ends the engine run and reports onAbilityEnd. Chunks go from the recorder thread through writer,
 * and detections come back through aiListener, both keyed by handle.
 */
public class IvwUtils {

    private final AbilityCallback abilityCallback;
    private final AudioRecorder recorder;
    /**
     * Must be set before startAudioRecord, because writer forwards every recorder event to it
     * without a null check.
     */
    private RecorderCallback recorderCallback;
    /**
     * Volatile because the recorder thread and the listener read it while the caller's thread
     * replaces or clears it.
     */
    private volatile AiHandle handle;
    /**
     * BEGIN for the first chunk after a start, then CONTINUE.
     */
    private AiStatus status;

    public IvwUtils(Context context, AbilityCallback abilityCallback) {
        this.abilityCallback = abilityCallback;
        recorder = new AudioRecorder(context);
        recorder.setRecorderCallback(writer);
        AiHelper.getInst().registerListener(AbilityConstant.IVW_ID, aiListener);
    }

    public void setRecorderCallback(RecorderCallback recorderCallback) {
        this.recorderCallback = recorderCallback;
    }

    /** Thresholds go as "0 0:threshold,1 0:threshold,..." with one entry for each keyword. */
    public void startAudioRecord(String keywordFile, int keywordCount, int threshold) {
        AiHelper helper = AiHelper.getInst();
        // The keyword file is loaded again on every start, as custom text "key_word" at index 0.
        int ret = helper.loadData(AbilityConstant.IVW_ID, AiRequest.builder().customText("key_word", keywordFile, 0).build());
        if (ret == AbilityConstant.ABILITY_SUCCESS_CODE)
            ret = helper.specifyDataSet(AbilityConstant.IVW_ID, "key_word", new int[]{0});
        if (ret != AbilityConstant.ABILITY_SUCCESS_CODE) {
            abilityCallback.onAbilityError(ret, new Exception("keyword file not loaded: " + keywordFile));
            return;
        }
        StringBuilder thresholds = new StringBuilder();
        // For keywordCount 3 and threshold 900 this gives "0 0:900,1 0:900,2 0:900"; a count of 0
        // or less gives an empty string.
        for (int i = 0; i < keywordCount; i++) {
            thresholds.append(i > 0 ? "," : "").append(i).append(" 0:").append(threshold);
        }
        handle = helper.start(AbilityConstant.IVW_ID, AiInput.builder()
                .param("wdec_param_nCmThreshold", thresholds.toString())
                .param("gramLoad", true)
                .build(), null);
        // A failed start is only logged; the stored handle reports failure, so writer and
        // stopAudioRecord skip it.
        if (!handle.isSuccess()) {
            LogUtils.e("ivw start>>" + handle.getCode());
            return;
        }
        abilityCallback.onAbilityBegin();
        // Set before the recorder thread starts, so its first chunk is marked BEGIN.
        status = AiStatus.BEGIN;
        try {
            recorder.startRecording();
        } catch (Exception e) {
            // The microphone failed to start, so the engine run is ended and the error reported.
            helper.end(handle);
            abilityCallback.onAbilityError(AbilityConstant.ABILITY_CUSTOM_UNKNOWN_CODE, e);
        }
    }

    public void stopAudioRecord() {
        // Stopping the recorder first waits out its reader, so the chunks already read precede the
        // END write.
        recorder.stopRecording();
        AiHandle current = handle;
        // Cleared before END is written, so any detection the final write produces is dropped by
        // onResult.
        handle = null;
        // Nothing is closed when no run started or the start failed, and then no onAbilityEnd is
        // reported.
        if (current == null || !current.isSuccess()) return;
        write(current, new byte[0], AiStatus.END);
        AiHelper.getInst().end(current);
        abilityCallback.onAbilityEnd();
    }

    public void destroy() {
        // Same as stopping, so a live run reports onAbilityEnd here too.
        stopAudioRecord();
    }

    private void write(AiHandle current, byte[] data, AiStatus status) {
        // Audio goes under the key "wav".
        AiRequest request = AiRequest.builder().payload(AiAudio.get("wav").data(data).status(status).valid()).build();
        int ret = AiHelper.getInst().write(request, current);
        if (ret != AbilityConstant.ABILITY_SUCCESS_CODE) LogUtils.e("ivw write>>" + ret);
    }

    private final RecorderCallback writer = new RecorderCallback() {
        @Override
        public void onStartRecord() {
            recorderCallback.onStartRecord();
        }

        @Override
        public void onStopRecord(File audioFile) {
            recorderCallback.onStopRecord(audioFile);
        }

        @Override
        public void onPauseRecord() {
            recorderCallback.onPauseRecord();
        }

        @Override
        public void onResumeRecord() {
            recorderCallback.onResumeRecord();
        }

        @Override
        public void onRecordProgress(byte[] data, int readSize, int decibels) {
            AiHandle current = handle;
            if (current != null && current.isSuccess()) {
                // Chunks c1, c2, c3 go as BEGIN, CONTINUE, CONTINUE; the END marker comes from
                // stopAudioRecord.
                write(current, data, status);
                status = AiStatus.CONTINUE;
            }
            recorderCallback.onRecordProgress(data, readSize, decibels);
        }
    };

    private final AiListener aiListener = new AiListener() {
        @Override
        public void onResult(int handleID, List<AiResponse> outputData, Object usrContext) {
            AiHandle current = handle;
            // Drops detections once the run was stopped or replaced.
            if (current == null || current.getId() != handleID) return;
            // Each detection value is reported as UTF-8 text, and the run keeps listening.
            for (AiResponse response : outputData)
                abilityCallback.onAbilityResult(new String(response.getValue(), StandardCharsets.UTF_8));
        }

        @Override
        public void onEvent(int handleID, int event, List<AiResponse> eventData, Object usrContext) {
        }

        @Override
        public void onError(int handleID, int err, String msg, Object usrContext) {
            // Errors reach the callback whatever their handle id.
            abilityCallback.onAbilityError(err, new Exception(msg));
        }
    };
}
