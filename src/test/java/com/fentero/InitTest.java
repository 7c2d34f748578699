/*
 * Checks the plugin's init step through the example host: a full sign-in, a sign-in with an empty
 * app id, and clearing the cache before teardown. Each test sends text commands to the host and
 * then reads back the lines it printed under a prefix.
 */
package com.fentero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fentero.utils.FileUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class InitTest extends HostTest {

    @Test
    public void initSignsInAndCopiesResources() throws Exception {
        signIn();
        // By the time signIn sees init code 1, request 1001 must have been allowed once, and init
        // must have printed code 0 and then code 1, with nothing else.
        assertEquals(List.of("1001 allowed"), printed("permission "));
        assertEquals(List.of("{\"code\":0}", "{\"code\":1}"), printed("init "));
        // Sign-in must also have copied the wake-up keyword file into the plugin's directory.
        assertTrue(new File(FileUtils.getDirPath(host.activity), "ivw/keyword.txt").isFile());
    }

    @Test
    public void refusedStartsReachTheCallbacks() throws Exception {
        // With the app id given as a quoted empty string, init must still end with code 1 but must
        // never print code 0.
        call("init \"\" key secret cb");
        waitFor("init {\"code\":1}");
        assertFalse(printed("init ").contains("{\"code\":0}"));

        call("disableTts");
        signIn();
        // After disableTts and a good sign-in, the first createTts line must start with code -1.
        call("createTts cb", "startSpeaking 你好", "sleep 300");
        assertTrue(printed("createTts ").get(0).startsWith("{\"code\":-1"));
    }

    @Test
    public void clearCacheAndDestroy() throws Exception {
        File recording = new File(FileUtils.getAudioPath(host.activity), "1.pcm");
        // The 64-byte file is placed in the audio folder, so the assertion shows that clearCache
        // removes the whole folder and not only its files.
        Files.write(recording.toPath(), new byte[64]);
        call("clearCache");
        assertFalse(recording.getParentFile().exists());

        signIn();
        // Only checks that destroy after createTts throws nothing.
        call("createTts cb", "destroy");
    }
}
