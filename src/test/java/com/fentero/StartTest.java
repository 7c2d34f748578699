/*
 * Checks that starting the host registers the application context and the plugin module. Also
 * checks that denied permission answers keep every call silent.
 */
package com.fentero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class StartTest extends HostTest {

    @Test
    public void registrationStartsThePlugin() {
        assertSame(RuntimeEnvironment.getApplication(), MyApp.CONTEXT);
        assertTrue(host.module instanceof AiKitModule);
    }

    @Test
    public void deniedAnswersDoNothing() throws Exception {
        host.allow = false;
        call("init app key secret cb", "createIat cb", "createIvw cb", "startListening", "startWakeUp", "sleep 500");
        // With host.allow false, each of the three permission requests is denied, and no init,
        // createIat or createIvw line appears even after 500 ms.
        assertEquals(List.of("1001 denied", "1002 denied", "1003 denied"), printed("permission "));
        assertEquals(0, printed("init ").size() + printed("createIat ").size() + printed("createIvw ").size());
    }
}
