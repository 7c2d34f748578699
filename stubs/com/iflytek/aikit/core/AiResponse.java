/*
 * Stand-in for the AIKit SDK: one piece of an ability's output.
 */
package com.iflytek.aikit.core;

public class AiResponse {

    private final String key;
    private final byte[] value;
    private final AiStatus status;

    AiResponse(String key, byte[] value, AiStatus status) {
        this.key = key;
        this.value = value;
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public byte[] getValue() {
        return value;
    }

    public int getStatus() {
        return status.getValue();
    }
}
