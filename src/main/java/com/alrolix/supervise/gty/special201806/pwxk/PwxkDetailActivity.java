/*
 * Shows the details of one PwxkItem passed in the launching Intent under "data" and offers two
 * actions: it can open the item's public record page in a browser the user picks, or it can
 * download the item's attached file. onCreate reads the item and sets the title. loadData then
 * fills the bound text views and wires the two click targets to onClick. The download path builds
 * a request through InvokeParams, runs it on the xUtils HTTP client and drives a percent progress
 * dialog from the callbacks. On success it opens the saved file, using the custom VIEW_PDF action
 * for PDFs or any external app that resolves the Intent.
 */
package com.alrolix.supervise.gty.special201806.pwxk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.PwxkItem;
import com.alrolix.supervise.gty.special201806.databinding.ActivityPwxkDetailBinding;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.FileCompatUtils;
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.fenrito.android.platform.dialog.PercentProgressDiaog;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PwxkDetailActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "PwxkDetailActivity";

    private ActivityPwxkDetailBinding binding;
    /**
     * Set once in onCreate from the launching Intent; the screen text, both click handlers and the
     * download all read it.
     */
    private PwxkItem item;
    //文件下载弹窗
    private PercentProgressDiaog mPercentDiaog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPwxkDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        item = (PwxkItem) getIntent().getSerializableExtra("data");
        // TextUtils.isEmpty also returns true for null, so a missing or blank DEVCOMPANY falls
        // back to the fixed label.
        initActionBar(item.getDEVCOMPANY() != null && !TextUtils.isEmpty(item.getDEVCOMPANY()) ? item.getDEVCOMPANY() : "企业详情");
        loadData();
    }

    private void loadData() {
        if (item != null) {
            binding.qymc.setText(item.getDEVCOMPANY());
            // The address is the three location parts joined with single spaces, e.g. parts A, B
            // and C give "A B C".
            binding.qydz.setText(item.getNAME_COUNTRY() + " " + item.getNAME_REGION() + " " + item.getNAME_REGIONDETAIL());
            binding.xkzbm.setText(item.getXKZNUM());
            binding.fzsj.setText(item.getFZTIME());
            binding.yxqx.setText(item.getVALIDTIME());
            binding.scjycs.setText(item.getOPEADDRESS());
            binding.hylbbm.setText(item.getHYID());
            binding.hylb.setText(item.getHYNAME());
            binding.gllb.setText(item.getMANAGEMENT());
            binding.xxgksj.setText(item.getXXGKTIME());
            // Listeners are attached only when item is non-null, so without an item neither target
            // reacts to taps.
            binding.more.setOnClickListener(this);
            binding.gyfb.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gyfb:
                downloadUpdateApk();
                break;
            case R.id.more:
                //跳转到浏览器
                Uri uri = Uri.parse("http://permit.mee.gov.cn/perxxgkinfo/xkgkAction!xkgk.action?xkgk=getxxgkContent&dataid=" + item.getDATAID());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity returns null when no installed app handles the VIEW Intent;
                // checking first shows a toast instead of letting startActivity throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    Toast.makeText(getApplicationContext(), "没有匹配的程序", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Stops with a toast when FILEURL is null or empty. Otherwise it sends DATAID and FILEURL as
     * query parameters and saves the response under getSavePath().
     */
    private void downloadUpdateApk() {
        if (TextUtils.isEmpty(item.getFILEURL())) {
            Toast.makeText(PwxkDetailActivity.this, "文件不存在", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the MEDIA_MOUNTED state counts as available; with read-only or removed storage the
        // method ends without any message.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            String savePath = getSavePath() + File.separator;
            // Created before the request so that every callback below can show, update or dismiss
            // it.
            mPercentDiaog = new PercentProgressDiaog(PwxkDetailActivity.this, "下载文件");

            InvokeParams params = new InvokeParams(ServiceType.DOWNLOAD_FILE_PWXZ);
            params.addQueryStringParameter("DATAID", item.getDATAID());
            params.addQueryStringParameter("FILEURL", item.getFILEURL());
            RequestParams entity = params.getRequestParams();
            entity.setSaveFilePath(savePath);
            // With auto-rename on, xUtils picks the final file name, so the suffix test below
            // reads the name of the returned File and not anything from the item.
            entity.setAutoRename(true);
            x.http().get(entity, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    Log.i(TAG, "下载成功");
                    mPercentDiaog.dismiss();
                    if (result != null && result.exists()) {
                        // equalsIgnoreCase makes the PDF test case-insensitive.
                        String tempSuffixs = FileHelper.getFileSuffix(result.getName());                                //得到文件的后缀
                        Intent intent = FileCompatUtils.openFile(getApplicationContext(), result.getAbsolutePath());  //得到文件的intent
                        if (".pdf".equalsIgnoreCase(tempSuffixs)) {
                            // The PDF branch swaps in the custom action, passes the path and name
                            // as extras, and starts without a resolveActivity check.
                            intent.setAction("com.alrolix.supervise.gty.special201806.VIEW_PDF");                                //设置pdf阅读器的action
                            intent.putExtra("p_option_path", result.getAbsolutePath());
                            intent.putExtra("p_option_title", result.getName());
                        } else {
                            // Other file types open only if some installed app resolves the
                            // Intent; otherwise a toast is shown and nothing starts.
                            if (intent.resolveActivity(getPackageManager()) == null) {
                                Toast.makeText(PwxkDetailActivity.this, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.i(TAG, "下载失败");
                    mPercentDiaog.dismiss();
                    Toast.makeText(PwxkDetailActivity.this, "文件下载失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.i(TAG, "取消下载");
                    mPercentDiaog.dismiss();
                }

                @Override
                public void onFinished() {
                    Log.i(TAG, "结束下载");
                    // xUtils calls onFinished after success, error or cancel, so the dialog is
                    // dismissed here on every path as well.
                    mPercentDiaog.dismiss();
                }

                @Override
                public void onWaiting() {
                    Log.i(TAG, "等待下载");
                }

                @Override
                public void onStarted() {
                    Log.i(TAG, "开始下载");
                    mPercentDiaog.show();
                }

                @Override
                public void onLoading(long total, long current,
                                      boolean isDownloading) {
                    Log.i(TAG, "正在下载中......" + current);
                    // The maximum is reset from the reported total on each progress call. The cast
                    // keeps only the low 32 bits of current, so byte counts above
                    // Integer.MAX_VALUE do not map directly.
                    mPercentDiaog.initProgressMax(total);
                    mPercentDiaog.setProgress((int) current);
                }
            });
        }
    }

    private String getSavePath() {
        // No separator is inserted between the root and "pwxkz", e.g. a root of "/x/" gives
        // "/x/pwxkz".
        return SystemConfig.getInstance().getFileRootPath() + "pwxkz";
    }
}
