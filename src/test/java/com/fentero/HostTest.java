package com.fentero;

import static org.junit.Assert.assertTrue;

import com.fentero.example.Host;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Starts the plugin through the example host and runs JS calls on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    Host host;

    @Before
    public void startHost() throws Exception {
        host = Host.start();
    }

    void call(String... lines) throws Exception {
        for (String line : lines) host.call(line);
    }

    /** Lets time pass until a printed line equals the given one. */
    void waitFor(String line) throws Exception {
        for (int i = 0; i < 500 && !host.printed.contains(line); i++) host.sleep(20);
        assertTrue("no " + line + " in " + host.printed, host.printed.contains(line));
    }

    /** The printed lines that start with the given prefix, in order. */
    List<String> printed(String prefix) {
        List<String> lines = new ArrayList<>();
        synchronized (host.printed) {
            for (String line : host.printed) if (line.startsWith(prefix)) lines.add(line.substring(prefix.length()));
        }
        return lines;
    }

    void signIn() throws Exception {
        call("init app key secret cb");
        waitFor("init {\"code\":1}");
    }
}
