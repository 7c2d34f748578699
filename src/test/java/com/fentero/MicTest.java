/*
 * Checks recognition and wake-up on audio set by host.mic, which the engine reads as UTF-8 text
 * once zero bytes are dropped. It also checks that only one of the two jobs may hold the
 * microphone at a time.
 */
package com.fentero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class MicTest extends HostTest {

    @Test
    public void recognitionTurnsAudioIntoText() throws Exception {
        host.mic("打开灯".getBytes(StandardCharsets.UTF_8));
        signIn();
        call("createIat cb", "startListening", "sleep 500", "stopListening");
        waitFor("createIat {\"code\":1005}");
        assertTrue(printed("permission ").contains("1002 allowed"));
        List<String> codes = printed("createIat ");
        // The expected order is: 1001 first, then a line starting with 1002, then a 1003 line
        // carrying the recognised text. The run ends with 1005, and any 1004 line must name a file
        // that exists.
        assertEquals("{\"code\":1001}", codes.get(0));
        assertTrue(codes.get(1).startsWith("{\"code\":1002"));
        assertTrue(codes.contains("{\"code\":1003,\"data\":\"打开灯\"}"));
        for (String code : codes) {
            JSONObject json = new JSONObject(code);
            if (json.getInt("code") == 1004) assertTrue(new File(json.getString("data")).isFile());
        }
    }

    @Test
    public void wakeUpReportsOnlySetKeywords() throws Exception {
        host.mic("小飞小飞，打开灯".getBytes(StandardCharsets.UTF_8));
        signIn();
        // Of the two keywords set, only 打开灯 occurs in the heard text, so exactly one 1003 line may
        // appear.
        call("createIvw cb", "setKeyWords 你好小飞;打开灯", "sleep 200", "startWakeUp", "sleep 500", "stopWakeUp");
        waitFor("createIvw {\"code\":1003,\"data\":\"打开灯\"}");
        assertTrue(printed("permission ").contains("1003 allowed"));
        assertEquals("{\"code\":1001}", printed("createIvw ").get(0));
        assertEquals(1, printed("createIvw {\"code\":1003").size());
    }

    @Test
    public void microphoneIsSharedByOneJob() throws Exception {
        signIn();
        call("createIat cb", "createIvw cb", "startWakeUp", "sleep 200", "startListening");
        call("stopWakeUp", "sleep 200", "startListening", "sleep 200", "startWakeUp", "stopListening");
        // The first startListening, made while wake-up runs, and the final startWakeUp, made while
        // listening runs, are each refused with a line starting init code -1. Only the
        // startListening made after stopWakeUp prints 1001.
        assertEquals(2, printed("init {\"code\":-1").size());
        assertEquals(1, printed("createIat {\"code\":1001}").size());
    }
}
