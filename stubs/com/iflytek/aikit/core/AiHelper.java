/*
 * Stand-in for the offline AIKit engine. It signs in with any non-empty appId, apiKey and
 * apiSecret, starts only the abilities of the init list (empty: all), and computes its output from
 * its input: synthesis sends one tone of 16 kHz mono 16-bit PCM per character (frequency from
 * pitch, amplitude from volume, length from speed); recognition reads the audio's non-zero bytes
 * as UTF-8 text; wake-up reports each keyword of the chosen data set found in that text.
 * Callbacks come from the engine's own thread.
 */
package com.iflytek.aikit.core;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AiHelper {

    static final String XTTS = "e2e44feff", ED_ENCN = "ee62fa27c";
    static final int ERR_AUTH = 18001, ERR_NOT_INIT = 18002, ERR_ABILITY = 18003, ERR_NO_DATA = 18004,
            ERR_HANDLE = 18005, ERR_FILE = 18006;
    static final int RATE = 16000;

    private static final AiHelper INST = new AiHelper();

    private final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "aikit-engine");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, AiListener> listeners = new ConcurrentHashMap<>();
    /** Each ability's loaded data sets, and the words of the sets chosen by specifyDataSet. */
    private final Map<String, List<List<String>>> dataSets = new ConcurrentHashMap<>();
    private final Map<String, List<String>> chosen = new ConcurrentHashMap<>();
    private CoreListener coreListener;
    private volatile List<String> abilities;
    private int lastId;

    public static AiHelper getInst() {
        return INST;
    }

    public void registerListener(CoreListener listener) {
        coreListener = listener;
    }

    public void registerListener(String ability, AiListener listener) {
        listeners.put(ability, listener);
    }

    public void init(Context context, BaseLibrary.Params params) {
        boolean signedIn = !TextUtils.isEmpty(params.appId) && !TextUtils.isEmpty(params.apiKey)
                && !TextUtils.isEmpty(params.apiSecret);
        abilities = !signedIn ? null : TextUtils.isEmpty(params.ability) ? Collections.emptyList()
                : Arrays.asList(params.ability.split(";"));
        CoreListener listener = coreListener;
        engine.execute(() -> {
            if (listener != null) listener.onAuthStateChange(ErrType.AUTH, signedIn ? 0 : ERR_AUTH);
        });
    }

    public synchronized AiHandle start(String ability, AiInput input, Object usrContext) {
        List<String> allowed = abilities;
        int code = allowed == null ? ERR_NOT_INIT
                : !allowed.isEmpty() && !allowed.contains(ability) ? ERR_ABILITY
                : !XTTS.equals(ability) && !dataSets.containsKey(ability) ? ERR_NO_DATA : 0;
        AiHandle handle = new AiHandle(++lastId, code, ability, input, usrContext);
        if (code != 0) error(handle, code, "ability " + ability + " cannot start");
        return handle;
    }

    public int write(AiRequest request, AiHandle handle) {
        if (!handle.isSuccess() || handle.ended) return ERR_HANDLE;
        engine.execute(() -> {
            if (XTTS.equals(handle.ability)) synthesize(handle, request.text == null ? "" : request.text);
            for (AiAudio audio : request.audio) hear(handle, audio);
        });
        return 0;
    }

    public int end(AiHandle handle) {
        if (!handle.isSuccess()) return ERR_HANDLE;
        handle.ended = true;
        return 0;
    }

    /** Reads each file of the request (GBK, one entry a line, a trailing ';' dropped) as a data set. */
    public int loadData(String ability, AiRequest request) {
        List<List<String>> sets = new ArrayList<>();
        for (String path : request.files) {
            try {
                List<String> words = new ArrayList<>();
                for (String line : Files.readAllLines(Paths.get(path), Charset.forName("GBK"))) {
                    String word = line.trim().replaceAll(";$", "").trim();
                    if (!word.isEmpty()) words.add(word);
                }
                sets.add(words);
            } catch (IOException e) {
                return ERR_FILE;
            }
        }
        dataSets.put(ability, sets);
        return 0;
    }

    public int specifyDataSet(String ability, String key, int[] indexes) {
        List<List<String>> sets = dataSets.get(ability);
        List<String> words = new ArrayList<>();
        for (int index : indexes) {
            if (sets == null || index < 0 || index >= sets.size()) return ERR_NO_DATA;
            words.addAll(sets.get(index));
        }
        chosen.put(ability, words);
        return 0;
    }

    private void synthesize(AiHandle handle, String text) {
        int pitch = intParam(handle, "pitch"), volume = intParam(handle, "volume"), speed = intParam(handle, "speed");
        double frequency = 200 + pitch * 6;
        double amplitude = 32000 * volume / 100.0;
        int samples = RATE * (300 - 2 * speed) / 1000;
        int[] chars = text.codePoints().toArray();
        for (int i = 0; i < chars.length && !handle.ended; i++) {
            byte[] pcm = new byte[samples * 2];
            for (int s = 0; s < samples; s++) {
                short value = (short) (amplitude * Math.sin(2 * Math.PI * frequency * s / RATE));
                pcm[2 * s] = (byte) value;
                pcm[2 * s + 1] = (byte) (value >> 8);
            }
            AiStatus status = i == chars.length - 1 ? AiStatus.END : i == 0 ? AiStatus.BEGIN : AiStatus.CONTINUE;
            result(handle, "audio", pcm, status);
        }
    }

    private void hear(AiHandle handle, AiAudio audio) {
        for (byte b : audio.data) if (b != 0) handle.heard.write(b);
        String text = new String(handle.heard.toByteArray(), StandardCharsets.UTF_8);
        if (ED_ENCN.equals(handle.ability)) {
            if (audio.status == AiStatus.END) result(handle, "plain", text.getBytes(StandardCharsets.UTF_8), AiStatus.END);
            return;
        }
        // A keyword is matched exactly (score 1000) and reported when the score reaches its threshold.
        List<String> words = chosen.getOrDefault(handle.ability, Collections.emptyList());
        String thresholds = String.valueOf(handle.input.params.get("wdec_param_nCmThreshold"));
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            int found = text.indexOf(word, handle.searchFrom.getOrDefault(word, 0));
            if (found < 0 || threshold(thresholds, i) > 1000) continue;
            handle.searchFrom.put(word, found + word.length());
            result(handle, "func_wake_up", word.getBytes(StandardCharsets.UTF_8), AiStatus.CONTINUE);
        }
    }

    /** The threshold of keyword index in "0 0:500,1 0:500", or more than any score when none is set. */
    private static int threshold(String thresholds, int index) {
        for (String item : thresholds.split(",")) {
            String[] parts = item.trim().split("[ :]");
            if (parts.length == 3 && parts[0].equals(String.valueOf(index))) return Integer.parseInt(parts[2]);
        }
        return Integer.MAX_VALUE;
    }

    private static int intParam(AiHandle handle, String key) {
        Object value = handle.input.params.get(key);
        return value == null ? 50 : Math.max(0, Math.min(100, Integer.parseInt(value.toString())));
    }

    private void result(AiHandle handle, String key, byte[] value, AiStatus status) {
        AiListener listener = listeners.get(handle.ability);
        if (listener != null && !handle.ended)
            listener.onResult(handle.id, Collections.singletonList(new AiResponse(key, value, status)), handle.usrContext);
    }

    private void error(AiHandle handle, int code, String message) {
        AiListener listener = listeners.get(handle.ability);
        engine.execute(() -> {
            if (listener != null) listener.onError(handle.id, code, message, handle.usrContext);
        });
    }
}
