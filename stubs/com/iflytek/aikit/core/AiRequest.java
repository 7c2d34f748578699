/*
 * Stand-in for the AIKit SDK: what is written to a running ability, or a data file loaded for it.
 */
package com.iflytek.aikit.core;

import java.util.ArrayList;
import java.util.List;

public class AiRequest {

    String text;
    final List<AiAudio> audio = new ArrayList<>();
    final List<String> files = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final AiRequest request = new AiRequest();

        public Builder text(String key, String text) {
            request.text = text;
            return this;
        }

        public Builder payload(AiAudio audio) {
            request.audio.add(audio);
            return this;
        }

        public Builder customText(String key, String path, int index) {
            request.files.add(path);
            return this;
        }

        public AiRequest build() {
            return request;
        }
    }
}
