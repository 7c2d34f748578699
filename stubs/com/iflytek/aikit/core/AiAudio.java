/*
 * Stand-in for the AIKit SDK: a piece of PCM audio written to an ability.
 */
package com.iflytek.aikit.core;

public class AiAudio {

    final String key;
    byte[] data = new byte[0];
    AiStatus status = AiStatus.CONTINUE;

    private AiAudio(String key) {
        this.key = key;
    }

    public static AiAudio get(String key) {
        return new AiAudio(key);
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
