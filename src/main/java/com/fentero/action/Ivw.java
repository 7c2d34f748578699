/*
 * Drives wake-word detection for a uni-app page and reports its events to one kept-alive JS
 * callback as JSON with numeric codes. Wake words arrive as one semicolon-separated string;
 * setKeyWords stores their count and a line-per-word text, and writeKeyWords saves that text to
 * keyword.txt in the app directory on a background thread. startWakeUp hands the file path and
 * word count to the helper, and the recorder callbacks clear and set the shared isStop flag that
 * startWakeUp and stopWakeUp check.
 */
package com.fentero.action;

import android.content.Context;
import android.text.TextUtils;

import com.fentero.MyApp;
import com.fentero.ability.AbilityCallback;
import com.fentero.ability.ivw.IvwUtils;
import com.fentero.media.audio.RecorderCallback;
import com.fentero.utils.FileUtils;
import com.fentero.utils.JsonUtils;
import com.fentero.utils.LogUtils;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class Ivw {

    Context context;
    IvwUtils helper;
    UniJSCallback uniJSCallback;

    int language = 0;

    public boolean isStop = true;

    AbilityCallback abilityCallback = new AbilityCallback() {

        @Override
        public void onAbilityBegin() {

        }

        @Override
        public void onAbilityResult(String result) {
            // Code 1003 carries a detection result; errors go out as -1 with "code,message".
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1003, result));
        }

        @Override
        public void onAbilityError(int error, Throwable throwable) {
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(-1, error + "," + throwable.getMessage()));
        }

        @Override
        public void onAbilityEnd() {

        }
    };

    RecorderCallback recorderCallback = new RecorderCallback() {
        @Override
        public void onStartRecord() {
            isStop = false;  // 开始后解锁
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1001));
        }

        @Override
        public void onResumeRecord() {

        }

        @Override
        public void onRecordProgress(byte[] data, int begin, int end) {
            if (!isStop)
                uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1002));
        }

        @Override
        public void onPauseRecord() {

        }

        @Override
        public void onStopRecord(File cacheFile) {
            isStop = true;  // 结束后加锁
            uniJSCallback.invokeAndKeepAlive(JsonUtils.toJson(1004, cacheFile != null ? cacheFile.getAbsolutePath() : ""));
        }
    };

    public void init(Context context, UniJSCallback uniJSCallback) {
        this.context = context;
        this.uniJSCallback = uniJSCallback;
        helper = new IvwUtils(context, abilityCallback);
        helper.setRecorderCallback(recorderCallback);
    }

    /**
     * Both are filled only by setKeyWords; keyWordsSize stays 0 and the content stays empty until
     * a non-empty string is given.
     */
    int keyWordsSize = 0;
    String keyWordsContent = "";

    /**
     * 设置唤醒词
     */
    public void setKeyWords(String keyWords) {
        if (TextUtils.isEmpty(keyWords))
            return;
        // For "hello;hi" the size is 2 and the content "hello;\nhi"; a trailing ";" adds no extra
        // count, since split drops trailing empty strings.
        keyWordsSize = keyWords.split(";").length;
        keyWordsContent = keyWords.replace(";", ";\n");

        writeKeyWords();
    }

    /**
     * 写入唤醒词
     */
    public void writeKeyWords() {
        if (TextUtils.isEmpty(keyWordsContent)) {
            return;
        }

        // The file is overwritten on every call, so only the latest word list is kept; an error is
        // only logged and never reaches the JS callback.
        File keyWordsFile = new File(FileUtils.getDirPath(MyApp.CONTEXT) + "ivw/keyword.txt");
        new Thread(() -> {
            try {
                //写入中文字符时解决中文乱码问题
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(keyWordsFile), Charset.forName("GBK")));
                bufferedWriter.write(keyWordsContent);
                bufferedWriter.close();
                LogUtils.e("写入唤醒词成功:\n" + keyWordsContent);
            } catch (Exception e) {
                LogUtils.e("写入唤醒词失败:" + e.getMessage());
            }
        }).start();
    }

    /**
     * 开始唤醒 注意先设置词库，写文件在子线程中进行
     */
    public void startWakeUp() {
        // Ignored while recording runs; the path used matches the one writeKeyWords saves to.
        if (!isStop)
            return;
        helper.startAudioRecord(FileUtils.getDirPath(MyApp.CONTEXT) + "ivw/keyword.txt", keyWordsSize, 500);
    }

    /**
     * 结束唤醒
     */
    public void stopWakeUp() {
        if (!isStop)
            helper.stopAudioRecord();
    }

    public void destroy() {
        helper.destroy();
    }

}
