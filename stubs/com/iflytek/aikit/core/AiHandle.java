/*
 * Stand-in for the AIKit SDK: one run of an ability, with the state the stand-in engine keeps.
 */
package com.iflytek.aikit.core;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class AiHandle {

    final int id;
    final int code;
    final String ability;
    final AiInput input;
    final Object usrContext;
    volatile boolean ended;
    /** The non-zero bytes of the audio heard so far. */
    final ByteArrayOutputStream heard = new ByteArrayOutputStream();
    /** For each keyword, where in the heard bytes the next search starts. */
    final Map<String, Integer> searchFrom = new HashMap<>();

    AiHandle(int id, int code, String ability, AiInput input, Object usrContext) {
        this.id = id;
        this.code = code;
        this.ability = ability;
        this.input = input;
        this.usrContext = usrContext;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
