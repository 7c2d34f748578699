/*
 * Plays 16 kHz mono 16-bit PCM through an AudioTrack on its own thread. Each start begins a new
 * playback that takes chunks until the last one; the listener hears pause, resume, the played
 * share in percent (up to 100 once the last chunk is played) and the stop, whether everything was
 * played or the playback was stopped.
 */
package com.fentero.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayDeque;

public class AudioPlayer {

    public interface PcmPlayerListener {
        void onPaused();

        void onResume();

        void onPercent(int percent);

        void onStoped();

        void onError(Throwable e);
    }

    public static final int SAMPLE_RATE = 16000;

    private final PcmPlayerListener listener;
    private Playback current;

    public AudioPlayer(PcmPlayerListener listener) {
        this.listener = listener;
    }

    /** One playback: its track, the chunks not yet played and how far it got. */
    private static class Playback {
        final ArrayDeque<byte[]> queue = new ArrayDeque<>();
        AudioTrack track;
        long received, played;
        int percent;
        boolean last, paused, stopped;
    }

    /** Stops what is playing and begins a new playback. */
    public void start() {
        stop();
        Playback playback = new Playback();
        synchronized (this) {
            current = playback;
        }
        new Thread(() -> play(playback), "pcm-player").start();
    }

    /** Hands on a chunk of the current playback; the last one ends it once played. */
    public synchronized void write(byte[] pcm, boolean last) {
        if (current == null || current.stopped) return;
        current.queue.add(pcm);
        current.received += pcm.length;
        current.last = last;
        notifyAll();
    }

    public void pause() {
        synchronized (this) {
            if (current == null || current.stopped || current.paused) return;
            current.paused = true;
            if (current.track != null) current.track.pause();
        }
        listener.onPaused();
    }

    public void resume() {
        synchronized (this) {
            if (current == null || current.stopped || !current.paused) return;
            current.paused = false;
            if (current.track != null) current.track.play();
            notifyAll();
        }
        listener.onResume();
    }

    public void stop() {
        Playback playback;
        synchronized (this) {
            playback = current;
        }
        if (playback != null && finish(playback)) listener.onStoped();
    }

    /** Marks a playback stopped; true only for the call that stopped it. */
    private synchronized boolean finish(Playback playback) {
        if (playback.stopped) return false;
        playback.stopped = true;
        notifyAll();
        return true;
    }

    private void play(Playback playback) {
        AudioTrack track = null;
        try {
            int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048), AudioTrack.MODE_STREAM);
            synchronized (this) {
                playback.track = track;
                if (!playback.paused) track.play();
            }
            while (true) {
                byte[] pcm;
                int percent;
                synchronized (this) {
                    while (!playback.stopped && (playback.paused || playback.queue.isEmpty() && !playback.last)) wait();
                    if (playback.stopped || playback.queue.isEmpty()) break;
                    pcm = playback.queue.poll();
                }
                track.write(pcm, 0, pcm.length);
                synchronized (this) {
                    if (playback.stopped) break;
                    playback.played += pcm.length;
                    // Until the last chunk has come the total is unknown, so the share stays below 100.
                    percent = (int) (playback.played * 100 / playback.received);
                    if (!playback.last) percent = Math.min(percent, 99);
                    if (percent <= playback.percent) continue;
                    playback.percent = percent;
                }
                listener.onPercent(percent);
            }
            if (finish(playback)) listener.onStoped();
        } catch (Exception e) {
            finish(playback);
            listener.onError(e);
        } finally {
            if (track != null) {
                if (track.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) track.stop();
                track.release();
            }
        }
    }
}
