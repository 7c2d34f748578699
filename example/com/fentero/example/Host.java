/*
 * The uni-app host's part, under Robolectric, and no more: reads package.json, calls the hook's
 * onCreate with the Application, creates the module with an Activity, and runs a file of JS calls,
 * one a line: a method name and its arguments ("cb" is a callback that prints what it gets, ""
 * an empty string, "sleep ms" lets time pass with the main looper running). Permission requests
 * are answered like a user tapping Allow and forwarded to onRequestPermissionsResult; the
 * microphone plays a file, and what reaches the speaker is written to a file.
 *
 * mvn -q test -Dtest=Host -Dsurefire.failIfNoSpecifiedTests=false -Dcalls=example/tts.calls \
 *     -Dmic=example/mic.pcm -Dspeaker=target/speaker.pcm
 */
package com.fentero.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.UniAppHookProxy;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Host {

    public UniModule module;
    public Activity activity;
    /** How the user answers a permission request. */
    public boolean allow = true;
    public final List<String> printed = Collections.synchronizedList(new ArrayList<>());
    public final ByteArrayOutputStream speaker = new ByteArrayOutputStream();
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        Host host = start();
        if (System.getProperty("mic") != null) host.mic(Files.readAllBytes(Paths.get(System.getProperty("mic"))));
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (!line.isBlank() && !line.startsWith("#")) host.call(line);
        }
        if (System.getProperty("speaker") != null) Files.write(Paths.get(System.getProperty("speaker")), host.speaker.toByteArray());
    }

    public static Host start() throws Exception {
        JSONObject android = new JSONObject(new String(Files.readAllBytes(Paths.get("package.json")), StandardCharsets.UTF_8))
                .getJSONObject("_dp_nativeplugin").getJSONObject("android");
        Host host = new Host();
        UniAppHookProxy hook = (UniAppHookProxy) Class.forName(android.getString("hooksClass")).getConstructor().newInstance();
        hook.onCreate(RuntimeEnvironment.getApplication());
        host.activity = Robolectric.buildActivity(Activity.class).setup().get();
        String module = android.getJSONArray("plugins").getJSONObject(0).getString("class");
        host.module = (UniModule) Class.forName(module).getConstructor().newInstance();
        host.module.mUniSDKInstance = new AbsSDKInstance(host.activity);
        // The speaker takes the audio in real time, as a device's blocking AudioTrack.write does.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (host.speaker) {
                host.speaker.write(data, 0, data.length);
            }
            pause(data.length / 32);
        });
        return host;
    }

    /** The microphone hears the audio in real time (16 kHz 16-bit: 32 bytes a millisecond), then silence. */
    public void mic(byte[] audio) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int position;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
                pause(size / 32);
                Arrays.fill(data, offset, offset + size, (byte) 0);
                int length = Math.max(0, Math.min(size, audio.length - position));
                System.arraycopy(audio, position, data, offset, length);
                position += length;
                return size;
            }
        });
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void call(String line) throws Exception {
        print("> " + line);
        String[] parts = line.trim().split("\\s+", 2);
        if (parts[0].equals("sleep")) {
            sleep(Long.parseLong(parts[1]));
            return;
        }
        Method method = null;
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(parts[0]) && m.isAnnotationPresent(UniJSMethod.class)) method = m;
        }
        if (method == null) throw new IllegalArgumentException("no @UniJSMethod " + parts[0]);
        Class<?>[] types = method.getParameterTypes();
        String[] words = parts.length < 2 ? new String[0] : parts[1].split("\\s+", types.length);
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == UniJSCallback.class) args[i] = printer(parts[0]);
            else if (types[i] == int.class) args[i] = Integer.parseInt(words[i]);
            else args[i] = words[i].equals("\"\"") ? "" : words[i];
        }
        method.invoke(module, args);
        answerPermissions();
    }

    public void sleep(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void answerPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        print("permission " + request.requestCode + (allow ? " allowed" : " denied"));
        module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private UniJSCallback printer(String name) {
        return new UniJSCallback() {
            @Override
            public void invoke(Object data) {
                print(name + " " + data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                print(name + " " + data);
            }
        };
    }

    private void print(String text) {
        printed.add(text);
        System.out.println(text);
    }
}
