/*
 * Stand-in for the AIKit SDK: which step an engine code comes from.
 */
package com.iflytek.aikit.core;

public enum ErrType {
    AUTH
}
