/*
 * Defines a recorder that takes a callback and is started, paused, resumed and stopped, and
 * reports its state.
 */
package com.fentero.media.audio;

/**
 * 录音接口
 */
public interface Recorder {
    void setRecorderCallback(RecorderCallback recorderCallback);

    void startRecording() throws Exception;

    void pauseRecording();

    void resumeRecording();

    void stopRecording();

    boolean isRecording();

    boolean isPaused();
}
