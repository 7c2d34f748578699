/*
 * Stand-in for the uni-app host: a JavaScript callback; invoke fires once, invokeAndKeepAlive may
 * fire again.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
