/*
 * Stand-in for the AIKit SDK: a piece of PCM audio written to an ability.
 */
package com.iflytek.aikit.core;

public class AiAudio {

    byte[] data = new byte[0];
    AiStatus status = AiStatus.CONTINUE;

    public static AiAudio get(String key) {
        return new AiAudio();
    }

    public AiAudio data(byte[] data) {
        this.data = data;
        return this;
    }

    public AiAudio status(AiStatus status) {
        this.status = status;
        return this;
    }

    public AiAudio valid() {
        return this;
    }
}
