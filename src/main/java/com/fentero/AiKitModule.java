/*
 * Exposes the AIKit speech SDK to uni-app JavaScript for text-to-speech, speech recognition and
 * wake-word detection, with each engine wrapped by an object created on demand. init stores the
 * credentials and the callback, then runs initSDK either directly or after the storage permission
 * comes back through onRequestPermissionsResult. initSDK registers the SDK with an ability list
 * chosen from the disable flags, then copies the bundled resources into the work directory on a
 * background thread. Recognition and wake-up share the microphone, so neither starts while the
 * other runs, and each may wait until the audio permission is granted.
 */
package com.fentero;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fentero.ability.AbilityConstant;
import com.fentero.action.Iat;
import com.fentero.action.Ivw;
import com.fentero.action.Tts;
import com.fentero.utils.FileUtils;
import com.fentero.utils.JsonUtils;
import com.fentero.utils.LogUtils;
import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.util.Objects;

public class AiKitModule extends UniModule {

    /**
     * Set from JavaScript to leave text-to-speech or recognition out of the ability list; initSDK
     * reads them, so they must be set before init.
     */
    boolean disableTts, disableIat;

    @UniJSMethod
    public void disableTts() {
        this.disableTts = true;
    }

    @UniJSMethod
    public void disableIat() {
        this.disableIat = true;
    }

    /**
     * Stores the credentials and the callback before the permission check because initSDK may run
     * later from onRequestPermissionsResult under request code 1001. On API 33 and above the
     * media-audio read permission is checked; below that, external storage write is checked.
     */
    @UniJSMethod
    public void init(String appId, String apiKey, String apiSecret, UniJSCallback uniJSCallback) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.uniJSCallback = uniJSCallback;
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_AUDIO} : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), permissions, 1001);
            return;
        }
        initSDK();
    }

    void initSDK() {
        LogUtils.e("initSDK>>" + appId + "," + apiKey + "," + apiSecret);
        // Ability IDs are joined with semicolons: both flags give only the wake-word ID, only
        // disableTts gives ED_ENCN_ID;IVW_ID, and only disableIat gives XTTS_ID;IVW_ID.
        String ability = "";
        if (disableTts && disableIat) {
            ability = AbilityConstant.IVW_ID;
        } else {
            if (disableTts) ability = AbilityConstant.ED_ENCN_ID + ";" + AbilityConstant.IVW_ID;
            if (disableIat) ability = AbilityConstant.XTTS_ID + ";" + AbilityConstant.IVW_ID;
        }
        BaseLibrary.Params params = BaseLibrary.Params.builder()
                .appId(appId)
                .apiKey(apiKey)
                .apiSecret(apiSecret)
                .workDir(FileUtils.getDirPath(MyApp.CONTEXT))
                .ability(ability)
                .build();
        // Every SDK error is forwarded as its code through the init callback, which is kept alive
        // so it can fire more than once.
        AiHelper.getInst().registerListener((errType, code) -> {
            LogUtils.e("errType>>" + errType + ",code>>" + code);
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(code));
        });
        AiHelper.getInst().init(mUniSDKInstance.getContext(), params);
        // Copying is skipped when the work directory already holds more than three entries, and in
        // that case the init callback gets no value 1 from here.
        File file = new File(FileUtils.getDirPath(mUniSDKInstance.getContext()));
        // resources were already copied to the work directory
        if (file.exists() && file.listFiles() != null && Objects.requireNonNull(file.listFiles()).length > 3) return;
        // Asset copying runs off the calling thread because it is file I/O; keywords and custom
        // params are loaded only for engines created before this point, and 1 is reported when
        // copying is done.
        new Thread(() -> {
            FileUtils.CopyAssets(mUniSDKInstance.getContext(), "resources", FileUtils
                    .getDirPath(mUniSDKInstance.getContext()));
            if (ivw != null) ivw.writeKeyWords();
            if (iat != null) iat.loadCustomParams();
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1));
        }).start();
    }

    Tts tts;

    /**
     * Replaces any earlier Tts; startSpeaking and the other speech methods below use this field
     * without a null check, so createTts must come first.
     */
    @UniJSMethod
    public void createTts(UniJSCallback cb) {
        LogUtils.e("createTts>>");
        tts = new Tts();
        tts.init(mUniSDKInstance.getContext(), cb);
    }

    @UniJSMethod
    public void startSpeaking(String text) {
        tts.startSpeaking(text);
    }

    @UniJSMethod
    public void stopSpeaking() {
        tts.stopSpeaking();
    }

    @UniJSMethod
    public void pauseSpeaking() {
        tts.pauseSpeaking();
    }

    @UniJSMethod
    public void resumeSpeaking() {
        tts.resumeSpeaking();
    }

    @UniJSMethod
    public void setPitch(int pitch) {
        tts.setPitch(pitch);
    }

    @UniJSMethod
    public void setVolume(int volume) {
        tts.setVolume(volume);
    }

    @UniJSMethod
    public void setSpeed(int speed) {
        tts.setSpeed(speed);
    }

    @UniJSMethod
    public void setSpeaker(String speaker) {
        tts.setSpeaker(speaker);
    }

    Iat iat;

    /**
     * Replaces any earlier Iat; startListening and stopListening use it without a null check, so
     * this must come first.
     */
    @UniJSMethod
    public void createIat(UniJSCallback cb) {
        LogUtils.e("createIat>>");
        iat = new Iat();
        iat.init(mUniSDKInstance.getContext(), cb);
    }

    /**
     * Refuses with -1 and a message while wake-up is running, since both use the microphone;
     * without RECORD_AUDIO it requests code 1002 and resumes from onRequestPermissionsResult.
     */
    @UniJSMethod
    public void startListening() {
        if (ivw != null && !ivw.isStop) {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(-1, "请先停止语音唤醒"));
            return;
        }

        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), permissions, 1002);
            return;
        }

        _startListening();
    }

    void _startListening() {
        LogUtils.e("startListening>>");
        iat.startListening();
    }

    @UniJSMethod
    public void stopListening() {
        iat.stopListening();
    }


    Ivw ivw;

    /**
     * Must come before setKeyWords, startWakeUp and stopWakeUp; if it runs before the copy thread
     * finishes, that thread writes the keywords.
     */
    @UniJSMethod
    public void createIvw(UniJSCallback cb) {
        LogUtils.e("createIvw>>");
        ivw = new Ivw();
        ivw.init(mUniSDKInstance.getContext(), cb);
    }

    @UniJSMethod
    public void setKeyWords(String keyWords) {
        ivw.setKeyWords(keyWords);
    }

    /**
     * Mirrors startListening: refuses while recognition is running and requests code 1003 when the
     * microphone permission is missing.
     */
    @UniJSMethod
    public void startWakeUp() {
        if (iat != null && !iat.isStop) {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(-1, "请先停止语音识别"));
            return;
        }

        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), permissions, 1003);
            return;
        }

        _startWakeUp();
    }

    void _startWakeUp() {
        LogUtils.e("startWakeUp>>");
        ivw.startWakeUp();
    }

    @UniJSMethod
    public void stopWakeUp() {
        ivw.stopWakeUp();
    }

    /**
     * Continues only if every permission in this request is now granted, otherwise returns
     * without reporting anything. The request code picks the deferred action:
     * 1001 runs initSDK, 1002 runs recognition, 1003 runs wake-up.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), p) != PackageManager.PERMISSION_GRANTED)
                return;
        }
        if (requestCode == 1001) {
            initSDK();
        } else if (requestCode == 1002) {
            _startListening();
        } else if (requestCode == 1003) {
            _startWakeUp();
        }
    }

    /**
     * The null checks let this run when only some engines were created; the fields keep their
     * objects afterwards.
     */
    @UniJSMethod
    public void destroy() {
        if (tts != null) tts.destroy();
        if (iat != null) iat.destroy();
        if (ivw != null) ivw.destroy();
    }

    @UniJSMethod
    public void clearCache() {
        File dir = new File(FileUtils.getAudioPath(mUniSDKInstance.getContext()));
        File[] files = dir.listFiles();
        if (files != null) for (File file : files) file.delete();
        if (dir.exists()) dir.delete();
    }

    /**
     * Kept from init for initSDK, which may run only after a permission prompt.
     */
    String appId, apiKey, apiSecret;
    /**
     * The init callback, which also carries SDK error codes, the copy-finished value and the
     * busy-microphone refusals.
     */
    UniJSCallback uniJSCallback;
}
