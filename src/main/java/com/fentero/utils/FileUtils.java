/*
 * Builds the app's external folders for data and audio, creating them when absent, and copies an
 * asset tree into a target folder. Copying recurses into sub-folders. Each failed entry is logged
 * and skipped, so callers get no signal when a copy is partial.
 */
package com.fentero.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    //获取用户保存信息音频。配置文件的路径
    public static String getDirPath(Context context) {
        // The returned path ends with a slash, so callers can append a file name directly.
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/iflytekAikit/";
        File rootDir = new File(filePath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return filePath;
    }

    //获取用户保存音频文件的路径
    public static String getAudioPath(Context context) {
        // Uses the same layout as getDirPath, but under the music directory.
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + "/iflytekAikit/";
        File rootDir = new File(filePath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return filePath;
    }

    /**
     * 方法描述：从assets目录下复制 单个或多个文件
     */
    public static void CopyAssets(Context context, String assetDir, String dir) {
        String[] files;
        try {
            // If the asset path cannot be listed, the copy ends with nothing done; an empty
            // assetDir lists the asset root.
            files = context.getResources().getAssets().list(assetDir);
        } catch (IOException e1) {
            return;
        }
        // dir should end with a slash, because each sub-folder's target is built as dir plus the
        // name plus a slash.
        File mWorkingPath = new File(dir);
        // if this directory does not exists, make one.
        if (!mWorkingPath.exists()) {
            mWorkingPath.mkdirs();
        }

        // Each entry has its own try, so one failing file does not stop the rest.
        for (int i = 0; i < files.length; i++) {
            try {
                String fileName = files[i];
                // names containing neither '.' nor '_' are treated as folders.
                if (!fileName.contains(".") && !fileName.contains("_")) {
                    // At the root the child asset path is the bare name; otherwise it is joined
                    // with a slash. For example, assetDir "a" and folder "b" recurse with "a/b"
                    // into dir + "b/".
                    if (0 == assetDir.length()) {
                        LogUtils.e("CopyAssets:fileDirName>>" + dir + fileName + "/");
                        CopyAssets(context, fileName, dir + fileName + "/");
                    } else {
                        LogUtils.e("CopyAssets:fileDirName>>" + dir + fileName + "/");
                        CopyAssets(context, assetDir + "/" + fileName, dir + fileName + "/");
                    }
                    continue;
                }
                LogUtils.e("CopyAssets:fileName>>" + fileName);
                File outFile = new File(mWorkingPath, fileName);
                // Any existing file is deleted, so the asset always replaces it.
                if (outFile.exists()) {
                    outFile.delete();
                }
                InputStream in = null;
                if (0 != assetDir.length())
                    in = context.getAssets().open(assetDir + "/" + fileName);
                else
                    in = context.getAssets().open(fileName);
                OutputStream out = new FileOutputStream(outFile);
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the asset, which ends the loop.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("CopyAssets:e>>" + e.getMessage());
            }
        }
    }
}
