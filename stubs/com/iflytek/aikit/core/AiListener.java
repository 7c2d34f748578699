/*
 * Stand-in for the AIKit SDK: hears one ability's results, events and errors.
 */
package com.iflytek.aikit.core;

import java.util.List;

public interface AiListener {

    void onResult(int handleID, List<AiResponse> outputData, Object usrContext);

    void onEvent(int handleID, int event, List<AiResponse> eventData, Object usrContext);

    void onError(int handleID, int err, String msg, Object usrContext);
}
