/*
 * Opens a file whose path arrives as an intent extra and deletes it once the opening app returns.
 * onCreate reads the path into filePath. A worker thread then calls AESUtils.defaultAesDecrypt
 * when no file exists at that path, and posts to the main thread to start the intent from
 * FileUtils.openFile for a result. onActivityResult then deletes the file and finishes.
 */
package com.fenrito.android.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.fenrito.android.platform.util.AESUtils;
import com.fenrito.android.platform.util.FileUtils;

import java.io.File;

/**
 * 打开加密文件，返回后删除该文件
 */
public class OpenEncryptBridgeActivity extends Activity {

    public static final String P_REQUIRE_PATH = "";

    /**
     * Built along with the activity, so runnables posted to it run on the thread that created the
     * activity.
     */
    Handler mHandler = new Handler();
    private String filePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentParams();
        // A null or empty path skips opening entirely.
        if(!TextUtils.isEmpty(filePath)) {
            asyncOpenFile();
        }
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra(P_REQUIRE_PATH);
    }

    /**
     * 异步打开文件
     */
    private void asyncOpenFile() {
        new Thread(){
            @Override
            public void run() {
                File file = new File(filePath);
                if(!file.exists()) {
                    new AESUtils().defaultAesDecrypt(OpenEncryptBridgeActivity.this, filePath);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = FileUtils.openFile(filePath);
                        startActivityForResult(intent, 12345);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any requestCode and resultCode, so the file is deleted however the opened app
        // returns.
        new File(filePath).delete();
        finish();
    }

}
