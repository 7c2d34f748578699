/*
 * Receives a run's start, each result string, its end, or an error code with its cause.
 */
package com.fentero.ability;

public interface AbilityCallback {

    void onAbilityBegin();

    void onAbilityResult(String result);

    void onAbilityEnd();

    void onAbilityError(int code, Throwable throwable);
}
