/*
 * Checks speech synthesis through the host: the order of the callback codes, the progress numbers,
 * the audio that reaches host.speaker, and how pitch and speed change that audio. STOPPED, code
 * 1006, is the line each speaking run is awaited by.
 */
package com.fentero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class TtsTest extends HostTest {

    static final String STOPPED = "createTts {\"code\":1006}";

    @Test
    public void speakingPlaysTheText() throws Exception {
        signIn();
        call("createTts cb", "startSpeaking 你好，世界");
        waitFor(STOPPED);
        List<String> codes = printed("createTts ");
        assertEquals("{\"code\":1001}", codes.get(0));
        assertTrue(codes.contains("{\"code\":1002}"));
        assertEquals(STOPPED, "createTts " + codes.get(codes.size() - 1));
        int last = 0;
        // Each 1005 line carries a number; the closing brace is stripped, and the numbers must
        // never fall and must finish at 100.
        for (String percent : printed("createTts {\"code\":1005,\"data\":")) {
            assertTrue(percent, Integer.parseInt(percent.replace("}", "")) >= last);
            last = Integer.parseInt(percent.replace("}", ""));
        }
        assertEquals(100, last);
        assertTrue(host.speaker.size() > 0);
    }

    @Test
    public void emptyTextAndPauseResume() throws Exception {
        signIn();
        call("createTts cb", "startSpeaking \"\"", "sleep 300");
        // Empty text in quotes must give no callback at all within 300 ms.
        assertTrue(printed("createTts ").isEmpty());

        call("startSpeaking 你好，世界", "sleep 300", "pauseSpeaking", "sleep 200", "resumeSpeaking");
        waitFor(STOPPED);
        List<String> codes = printed("createTts ");
        // Pausing mid-run should print 1003 before resuming prints 1004, and the run must never
        // report code -2.
        assertTrue(codes.indexOf("{\"code\":1003}") < codes.indexOf("{\"code\":1004}"));
        assertFalse(codes.contains("{\"code\":-2}"));
    }

    @Test
    public void speedAndPitchChangeTheAudio() throws Exception {
        signIn();
        call("createTts cb");
        byte[] plain = speak();
        call("setPitch 90");
        byte[] higher = speak();
        // Pitch goes back to 50 so that the third run differs from the first only in speed.
        call("setPitch 50", "setSpeed 90");
        byte[] faster = speak();
        // Pitch may change the tone but not the byte count, while a higher speed must give fewer
        // bytes.
        assertEquals(plain.length, higher.length);
        assertNotEquals(0, plain.length);
        assertFalse(Arrays.equals(plain, higher));
        assertTrue(faster.length < plain.length);
    }

    private byte[] speak() throws Exception {
        // Clearing both buffers first makes waitFor match only this run's STOPPED line, and makes
        // the returned bytes only this run's audio.
        host.printed.clear();
        host.speaker.reset();
        call("startSpeaking 你好");
        waitFor(STOPPED);
        // The copy is taken while holding the speaker's lock, the same object that other threads
        // may write to.
        synchronized (host.speaker) {
            return host.speaker.toByteArray();
        }
    }
}
