/*
 * Stand-in for the AIKit SDK: the parameters an ability starts with.
 */
package com.iflytek.aikit.core;

import java.util.HashMap;
import java.util.Map;

public class AiInput {

    final Map<String, Object> params = new HashMap<>();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final AiInput input = new AiInput();

        public Builder param(String key, Object value) {
            input.params.put(key, value);
            return this;
        }

        public AiInput build() {
            return input;
        }
    }
}
