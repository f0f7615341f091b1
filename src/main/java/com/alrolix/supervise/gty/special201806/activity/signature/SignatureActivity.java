/*
 * Shows a signature board sized to the device type and orientation. When the confirm button is
 * pressed, it saves the drawn signature as a PNG in a SignCache folder under the app store path,
 * then runs a follow-up step once the file is written. onCreate builds the board through
 * inflateView and sets savePath before it wires the confirm button, so savePath is already set
 * when onClick first runs. The file write runs in an AsyncTask, off the main thread.
 * submitSignature runs back on the main thread from onPostExecute.
 */
package com.alrolix.supervise.gty.special201806.activity.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.view.signature.ISignatureView;
import com.alrolix.supervise.gty.special201806.view.signature.SignatureBoard;
import com.alrolix.supervise.gty.special201806.view.signature.SignatureUtil;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.ResourceUtils;

import java.util.Date;
import java.util.UUID;

public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Folder the PNG files go into. onClick appends a trailing slash if one is missing, so the
     * value is normalized on the first confirm, not in onCreate.
     */
    String savePath;

    private ISignatureView mSignView;
    private final static int ID_CLOSE_BTN = 0x1;
    private final static int ID_REDO_BTN = 0x2;
    private final static int ID_CONFIRM_BTN = 0x3;

    /**
     * Handed to the board through setScaleFactor before the board is added to the layout.
     */
    private int mScaleFactor = 6;
    /**
     * Pixel size of the board container. Both stay -1 until inflateView computes them.
     */
    int mWidth = -1, mHeight = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        initActionBar("签名");
        inflateView(this);

        savePath = SystemConfig.getAppStorePath() + "/SignCache/";
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    private void inflateView(Context context) {
        FrameLayout root = findViewById(R.id.root);
        // Tablets use getScreenWidth/getScreenHeight variants that take a second argument, with
        // different values for portrait and landscape. Phones use the full width. In portrait a
        // phone uses two thirds of the screen height, so 1920 px gives 1920 * 2 / 3 = 1280. In
        // landscape it uses the height minus 30dp.
        if (DimensionUtils.isTablet(context)) {
            if (DimensionUtils.isScreenPortait(context)) {
                mWidth = DimensionUtils.getScreenWidth(context);
                mHeight = DimensionUtils.getScreenHeight(context, 50);
            } else {
                mWidth = DimensionUtils.getScreenWidth(context, 50);
                mHeight = DimensionUtils.getScreenHeight(context, 80);
            }
        } else {
            mWidth = DimensionUtils.getScreenWidth(context);
            if (DimensionUtils.isScreenPortait(this)) {
                mHeight = DimensionUtils.getScreenHeight(context) * 2 / 3;
            } else {
                mHeight = DimensionUtils.getScreenHeight(context) - DimensionUtils.dip2Px(context, 30);
            }
        }
        // The container carries the background drawable and the fixed mWidth x mHeight size. The
        // board inside fills it, with a 10dp bottom margin.
        RelativeLayout contentRoot = new RelativeLayout(context);
        contentRoot.setBackgroundResource(ResourceUtils.getResourcesId(context, ResourceUtils.ResoureType.DRAWABLE, "basejar_sign_name_bg"));
        mSignView = new SignatureBoard(context);
        ((View) mSignView).setId(3530173);
        mSignView.setScaleFactor(mScaleFactor);
        contentRoot.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, mHeight));

        RelativeLayout.LayoutParams signParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        signParam.bottomMargin = DimensionUtils.dip2Px(context, 10);
        ((View) mSignView).setLayoutParams(signParam);
        contentRoot.addView((View) mSignView);
        root.addView(contentRoot);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_btn) {
            // Nothing happens when the board gives back no bitmap.
            final Bitmap signBmp = mSignView.getZoomOutBitmap();
            if (signBmp != null) {
                // Clipping works on the result of a second getZoomOutBitmap call, not on signBmp.
                final Bitmap cuttedBmp = SignatureUtil.clipBitmap(mSignView.getZoomOutBitmap());
                BitmapUtils.bitmapToBase64(cuttedBmp).replaceAll("\n", "");
                // The name joins a yyyyMMdd_HHmmss stamp, a random UUID and .png, so two saves in
                // the same second still get distinct names.
                final String name = DateUtils.formatDate(new Date(), "yyyyMMdd_HHmmss")
                        + UUID.randomUUID().toString() + ".png";
                if (!savePath.endsWith("/")) {
                    savePath = savePath + "/";
                }
                // The task captures cuttedBmp and name, and reads the savePath field on the
                // background thread.
                new AsyncTask<Object, Object, Object>() {
                    @Override
                    public Object doInBackground(Object... params) {
                        FileUtils.saveBitmap(savePath, name, cuttedBmp);
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object o) {
                        // Runs on the main thread only after saveBitmap has returned.
                        submitSignature();
                    }
                }.execute("");
            }
        }
    }

    /**
     * Logs only the folder path, not the file name just written.
     */
    private void submitSignature() {
        System.out.println("签名路径：" + savePath);
    }

    /**
     * Builds a SignCache folder from the context's cache directory, not from the SystemConfig
     * store path that onCreate uses.
     */
    public static String getDefaultSavePath(Context context) {
        return context.getCacheDir() + "/SignCache/";
    }

}
