/*
 * Runs offline speech recognition (ED_ENCN_ID) on the microphone: each recorded chunk is written to
 * the engine, stopping writes the last one, and the recognized text goes to onAbilityResult before
 * onAbilityEnd. The recognition data comes from the resources copied to the work directory.
 */
package com.fentero.ability.ed;

import android.content.Context;

import com.fentero.ability.AbilityCallback;
import com.fentero.ability.AbilityConstant;
import com.fentero.media.audio.AudioRecorder;
import com.fentero.media.audio.RecorderCallback;
import com.fentero.utils.FileUtils;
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
 * The recorder feeds chunks to the engine through writer, and results come back through
 * aiListener. Both read handle to tell whether a run is live. A run goes startEsr, chunks,
 * stopAsr, then the END result. destroy ends a run without onAbilityEnd.
 */
public class IatUtils {

    /** The hot-word list under the work directory, as the resources copy brings it. */
    static final String DATA_FILE = "ed/hotword.txt";

    /**
     * Used for the work directory path and handed to the recorder.
     */
    private final Context context;
    private final AbilityCallback abilityCallback;
    private final AudioRecorder recorder;
    /**
     * Must be set before startEsr, because writer forwards every recorder event to it without a
     * null check.
     */
    private RecorderCallback recorderCallback;
    /**
     * Volatile because the recorder thread and the engine listener read it while the caller's
     * thread replaces or clears it; each reader copies it to a local once.
     */
    private volatile AiHandle handle;
    /**
     * BEGIN for the first chunk of a run and CONTINUE after it; startEsr resets it.
     */
    private AiStatus status;

    public IatUtils(Context context, AbilityCallback abilityCallback) {
        this.context = context;
        this.abilityCallback = abilityCallback;
        recorder = new AudioRecorder(context);
        // writer and aiListener are field initializers, so they already exist when the constructor
        // body hands them out here.
        recorder.setRecorderCallback(writer);
        // The listener covers every handle of this ability, so onResult filters by handle id.
        AiHelper.getInst().registerListener(AbilityConstant.ED_ENCN_ID, aiListener);
    }

    public void setRecorderCallback(RecorderCallback recorderCallback) {
        this.recorderCallback = recorderCallback;
    }

    public void loadCustomParams() {
        File file = new File(FileUtils.getDirPath(context) + DATA_FILE);
        // Without the file, loadData is not called and nothing reaches abilityCallback; only the
        // log shows it.
        if (!file.exists()) {
            LogUtils.e("loadCustomParams: no recognition data at " + file);
            return;
        }
        // The result code is only logged, so startEsr runs whether or not the hot words loaded.
        int ret = AiHelper.getInst().loadData(AbilityConstant.ED_ENCN_ID,
                AiRequest.builder().customText("hotword", file.getAbsolutePath(), 0).build());
        LogUtils.e("loadCustomParams>>" + ret);
    }

    public void startEsr() {
        handle = AiHelper.getInst().start(AbilityConstant.ED_ENCN_ID, AiInput.builder().build(), null);
        // A failed start is only logged, with no begin or error callback. The stored handle
        // reports failure, so writer and stopAsr leave it alone.
        if (!handle.isSuccess()) {
            LogUtils.e("esr start>>" + handle.getCode());
            return;
        }
        abilityCallback.onAbilityBegin();
        // Set before the recorder thread starts, so its first chunk goes out marked BEGIN.
        status = AiStatus.BEGIN;
        try {
            recorder.startRecording();
        } catch (Exception e) {
            // The microphone could not start, so the engine run is ended and the error reported;
            // no onAbilityEnd follows.
            AiHelper.getInst().end(handle);
            abilityCallback.onAbilityError(AbilityConstant.ABILITY_CUSTOM_UNKNOWN_CODE, e);
        }
    }

    /** Stops the recorder, then writes the end of the audio; the result then ends the run. */
    public void stopAsr() {
        // stopRecording waits for the reader thread, so the chunks already read are written before
        // the END marker.
        recorder.stopRecording();
        AiHandle current = handle;
        // The empty END write closes the audio; aiListener ends the handle and reports
        // onAbilityEnd when the final result comes.
        if (current != null && current.isSuccess()) write(current, new byte[0], AiStatus.END);
    }

    public void destroy() {
        recorder.stopRecording();
        AiHandle current = handle;
        // Cleared before ending, so results that still arrive are dropped by onResult's id check.
        handle = null;
        if (current != null && current.isSuccess()) AiHelper.getInst().end(current);
    }

    private void write(AiHandle current, byte[] data, AiStatus status) {
        AiRequest request = AiRequest.builder().payload(AiAudio.get("audio").data(data).status(status).valid()).build();
        int ret = AiHelper.getInst().write(request, current);
        if (ret != AbilityConstant.ABILITY_SUCCESS_CODE) LogUtils.e("esr write>>" + ret);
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
                // For chunks c1, c2, c3 and then stopAsr, the engine sees BEGIN, CONTINUE,
                // CONTINUE, END.
                write(current, data, status);
                status = AiStatus.CONTINUE;
            }
            // The caller's callback gets every chunk, even when no engine run is live.
            recorderCallback.onRecordProgress(data, readSize, decibels);
        }
    };

    private final AiListener aiListener = new AiListener() {
        @Override
        public void onResult(int handleID, List<AiResponse> outputData, Object usrContext) {
            AiHandle current = handle;
            // Drops results of an earlier run or of one that destroy has cleared.
            if (current == null || current.getId() != handleID) return;
            for (AiResponse response : outputData) {
                // Each response, the final one too, is decoded as UTF-8 and reported as text.
                abilityCallback.onAbilityResult(new String(response.getValue(), StandardCharsets.UTF_8));
                // The END response ends the engine run and the ability; handle keeps the ended
                // handle until the next start or destroy.
                if (response.getStatus() == AiStatus.END.getValue()) {
                    AiHelper.getInst().end(current);
                    abilityCallback.onAbilityEnd();
                }
            }
        }

        @Override
        public void onEvent(int handleID, int event, List<AiResponse> eventData, Object usrContext) {
        }

        @Override
        public void onError(int handleID, int err, String msg, Object usrContext) {
            // Errors are not filtered by handle id, so any run of this ability reports here.
            abilityCallback.onAbilityError(err, new Exception(msg));
        }
    };
}
