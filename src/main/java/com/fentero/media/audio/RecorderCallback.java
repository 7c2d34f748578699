/*
 * Receives recording events: start, pause, resume, stop with the audio file, and progress for each
 * read with its byte data.
 */
package com.fentero.media.audio;

import java.io.File;

/**
 * 录音回调接口
 */
public interface RecorderCallback {

    void onStartRecord();

    void onStopRecord(File audioFile);

    void onPauseRecord();

    void onResumeRecord();

    void onRecordProgress(byte[] data, int readSize, int decibels);
}
