/*
 * Stand-in for the AIKit SDK: hears the outcome of the credential step.
 */
package com.iflytek.aikit.core;

public interface CoreListener {

    void onAuthStateChange(ErrType type, int code);
}
