/*
 * Stand-in for the AIKit SDK: where a piece of data stands in its stream.
 */
package com.iflytek.aikit.core;

public enum AiStatus {
    BEGIN, CONTINUE, END;

    public int getValue() {
        return ordinal();
    }
}
