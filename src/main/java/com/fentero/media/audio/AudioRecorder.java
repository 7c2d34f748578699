/*
 * Records 16 kHz mono 16-bit PCM with AudioRecord on its own thread. Each read goes to the
 * callback with its loudness in decibels and into a cache file under FileUtils.getAudioPath, which
 * the callback gets when recording stops.
 */
package com.fentero.media.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.fentero.utils.FileUtils;
import com.fentero.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * startRecording sets up the device and the file on the caller's thread. A reader thread then
 * loops over reads until stopRecording clears recording. The reader itself releases the device,
 * closes the file and reports the stop.
 */
public class AudioRecorder implements Recorder {

    public static final int SAMPLE_RATE = 16000;

    private final Context context;
    private RecorderCallback recorderCallback;
    /**
     * Volatile because the reader thread polls both while callers set them.
     */
    private volatile boolean recording, paused;
    /**
     * The last reader started; stopRecording joins it.
     */
    private Thread thread;

    public AudioRecorder(Context context) {
        this.context = context;
    }

    @Override
    public void setRecorderCallback(RecorderCallback recorderCallback) {
        this.recorderCallback = recorderCallback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void startRecording() throws Exception {
        // A start while recording is ignored.
        if (recording) return;
        int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // At least 1280 bytes, that is 640 samples or 40 ms at 32 bytes a millisecond; this also
        // replaces a negative error code from getMinBufferSize.
        size = Math.max(size, 1280);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        // Each recording gets a new file named after the current time in milliseconds.
        File file = new File(FileUtils.getAudioPath(context), System.currentTimeMillis() + ".pcm");
        OutputStream out = new FileOutputStream(file);
        audioRecord.startRecording();
        recording = true;
        paused = false;
        // Reported on the caller's thread before the reader thread starts, so it precedes every
        // chunk.
        recorderCallback.onStartRecord();
        byte[] buffer = new byte[size];
        thread = new Thread(() -> read(audioRecord, buffer, out, file), "recorder");
        thread.start();
    }

    private void read(AudioRecord audioRecord, byte[] buffer, OutputStream out, File file) {
        try {
            while (recording) {
                if (paused) {
                    // While paused nothing is read; the loop checks every 10 ms for resume or
                    // stop.
                    Thread.sleep(10);
                    continue;
                }
                int read = audioRecord.read(buffer, 0, buffer.length);
                // Empty reads and error codes are skipped and the read retried.
                if (read <= 0) continue;
                out.write(buffer, 0, read);
                // The shared buffer is copied so a callback may keep the chunk after the next read
                // overwrites the buffer.
                recorderCallback.onRecordProgress(Arrays.copyOf(buffer, read), read, decibels(buffer, read));
            }
        } catch (IOException | InterruptedException e) {
            LogUtils.e("recorder:e>>" + e.getMessage());
        } finally {
            // Also reset here, so isRecording turns false when an IO error or an interrupt ends
            // the loop.
            recording = false;
            audioRecord.stop();
            audioRecord.release();
            try {
                out.close();
            } catch (IOException e) {
                LogUtils.e("recorder:e>>" + e.getMessage());
            }
            // Reported on the reader thread after the file is closed, whether the loop ended
            // normally or on an error.
            recorderCallback.onStopRecord(file);
        }
    }

    /** The mean power of the little-endian 16-bit samples, in decibels. */
    static int decibels(byte[] data, int size) {
        double sum = 0;
        for (int i = 0; i + 1 < size; i += 2) {
            // The low byte is taken unsigned and the high byte shifted with its sign, giving the
            // signed sample.
            short sample = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
            // A square is at most 32768 squared, 1073741824, which fits in an int.
            sum += sample * sample;
        }
        double mean = sum / Math.max(1, size / 2);
        // Samples all of amplitude 1000 give a mean of 1000000 and so 60 dB; silence or fewer than
        // two bytes give 0.
        return mean > 0 ? (int) (10 * Math.log10(mean)) : 0;
    }

    @Override
    public void pauseRecording() {
        // Ignored unless recording and not already paused.
        if (!recording || paused) return;
        paused = true;
        recorderCallback.onPauseRecord();
    }

    @Override
    public void resumeRecording() {
        // Ignored unless recording and paused.
        if (!recording || !paused) return;
        paused = false;
        recorderCallback.onResumeRecord();
    }

    /** Stops reading and waits until the last read and the stop have been reported. */
    @Override
    public void stopRecording() {
        Thread reader;
        synchronized (this) {
            recording = false;
            reader = thread;
        }
        // Skipped before any start, and when called from the reader thread itself, for example
        // from a callback, which would otherwise wait on itself forever.
        if (reader == null || reader == Thread.currentThread()) return;
        try {
            reader.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }
}
