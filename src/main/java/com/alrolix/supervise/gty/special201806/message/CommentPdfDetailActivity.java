/*
 * Shows a message's detail with an attached PDF and a paged comment list, and lets the user post
 * comments. onCreate loads the detail and the first comment page. The detail response supplies the
 * attachment link handed to the list adapter, the minimum reading time and the read flag, and it
 * marks the message read on the server if it wasn't. Comments load page by page through a
 * PageCursor driven by the list's load-more callback, and a successful post resets the cursor and
 * reloads from the first page. Back and the home button are held back until the minimum reading
 * time since the detail loaded has passed.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCommentMsgDetailBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.tree.Handbook;
import com.alrolix.supervise.gty.special201806.utils.FileCompatUtils;
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.KeyboardUtils;
import com.alrolix.supervise.gty.special201806.view.VerticalRecyclerView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论
 */
public class CommentPdfDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so onDestroy can cancel a download still in progress; only openManualFile sets it.
     */
    private TimeHttpTask downloadTask;
    /**
     * Target path of the latest download, read again by the completion callback to open the file.
     */
    private String savePath;
    /**
     * Minimum reading time in seconds, from ZSYDSJ; 0, the value until the detail loads, turns the
     * exit check off.
     */
    private long zsydsj = 0;
    /**
     * Millisecond timestamp taken when the detail response succeeds; the reading time is counted
     * from here, not from onCreate.
     */
    private long currentTime;
    /**
     * Read flag as reported by the detail response; updateMsgStatus does not change it, so the
     * reading-time check still applies for the rest of this visit.
     */
    private boolean sfyd;
    /**
     * Message title from XXBT, used as the attachment's file name and as the viewer title.
     */
    private String xxbt;
    private JSONObject detailJson;
    private ActivityCommentMsgDetailBinding binding;
    private EditText edComment;
    private Dialog commentDialog;
    /**
     * Paging state for the comment list; queryCommentList reads the page index from it and updates
     * it with each page's row count.
     */
    private PageCursor cursor;
    private PdfListDetailAdapter detailAdapter;
    private int index;
    private Boolean isreadtime;
    /**
     * Id of the reading-record menu item, matched in onOptionsItemSelected.
     */
    private final int MENU_ID_SUBMIT = 31;
    private MenuItem submitItem;

    /**
     * queryMsgDetail must run before queryCommentList because it assigns xh from the intent before
     * posting, and the comment request reads that field. The type extra only picks the action-bar
     * title; values other than DJXX and RCXX leave the title unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommentMsgDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        String type = getIntent().getStringExtra("type");
        if (type.equals("DJXX")) {
            initActionBar("党建详情");
        }
        if (type.equals("RCXX")) {
            initActionBar("消息详情");
        }

        initView();
        queryMsgDetail();
        queryCommentList();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ID_SUBMIT, 1, "阅读记录");
        submitItem = menu.findItem(MENU_ID_SUBMIT);
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The item is always added but is hidden unless the logged-in user's getIszuzhang value is
        // "1".
        if (!"1".equals(SystemConfig.getInstance().getLoginedUser().getIszuzhang())) {
            submitItem.setVisible(false);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens the reading-record screen, passing this message's id.
        if (itemId == MENU_ID_SUBMIT) {
            Intent intent = new Intent(CommentPdfDetailActivity.this, YdjlActivity.class);
            intent.putExtra("xh", xh);
            startActivity(intent);
        } else if (itemId == android.R.id.home) {
            // Blocks leaving while the minimum time has not passed: with zsydsj 30 and 12 s since
            // the detail loaded, 12000 < 30000, so a toast is shown and the event is consumed.
            // Already-read messages and a zero time skip the check.
            long ct = System.currentTimeMillis();
            if (zsydsj != 0 && !sfyd && ct - currentTime < zsydsj * 1000) {
                Toast.makeText(CommentPdfDetailActivity.this, "未达到最小阅读时间" + "（" + zsydsj + "秒)", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wires the comment button and a vertical list whose load-more callback fetches the next
     * comment page through the shared cursor.
     */
    private void initView() {
        binding.comment.setOnClickListener(this);
        cursor = new PageCursor();
        detailAdapter = new PdfListDetailAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(detailAdapter);
        binding.recyclerView.setLoadMoreListener(new VerticalRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                queryCommentList();
            }
        });
    }
    private String xh;
    /**
     * Assigns xh before the asynchronous request, so later calls, including the first
     * queryCommentList from onCreate, see it.
     */
    private void queryMsgDetail() {
        xh = getIntent().getStringExtra("XH");
        InvokeParams param = new InvokeParams(ServiceType.GET_MSG_DETAIL_ZX_NEW);
        param.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        param.addQueryStringParameter("xh", xh);
        HttpTask task = new TimeHttpTask(CommentPdfDetailActivity.this, "正在加载详情...");
        task.executePost(param, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject json) {
                Log.d("----------------", json.toString());
                // Only result "1" is handled; other results and errors leave zsydsj at 0, so
                // leaving the screen is not held back.
                if ("1".equals(json.optString("result"))) {
                    detailJson = json.optJSONObject("data");
                    zsydsj = detailJson.optInt("ZSYDSJ");
                    xxbt = detailJson.optString("XXBT");
                    sfyd = "1".equals(detailJson.optString("SFYD"));
                    JSONArray fjxx = detailJson.optJSONArray("FJXX");
                    // Only the first attachment is used: its LINK becomes the Handbook's xh and
                    // the title becomes its name, for the adapter to show.
                    if (fjxx != null && fjxx.length() > 0) {
                        String fxId = fjxx.optJSONObject(0).optString("LINK");
                        Handbook handbook = new Handbook();
                        handbook.setXh(fxId);
                        handbook.setWjmc(xxbt);
                        detailAdapter.setHandbook(handbook);

                    }
                    // Marks an unread message as read on the server; sfyd stays false locally.
                    if (!sfyd) {
                        updateMsgStatus();
                    }
                    // The reading timer starts here, after the detail has arrived.
                    currentTime = System.currentTimeMillis();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }
        });

    }

    /**
     * Downloads url to a path under the manual folder. Once the download is done, it opens the
     * file in the app's PDF viewer through the custom VIEW_PDF action, with path and title extras.
     * Files whose suffix is not .pdf are saved but not opened. The task is stored in downloadTask
     * so onDestroy can cancel it.
     */
    public void openManualFile(String url) {
        downloadTask = new TimeHttpTask(this, "正在下载...");
        savePath = getSavePath(url);
        downloadTask.downloadUrlFile(url, savePath, new Runnable() {
            @Override
            public void run() {
                File f = new File(savePath);
                String suffix = FileHelper.getFileSuffix(f.getAbsolutePath());
                if (".pdf".equals(suffix)) {
                    Intent intent = FileCompatUtils.openFile(getApplicationContext(), f.getAbsolutePath());
                    // Replaces the action chosen by FileCompatUtils so the app's own PDF viewer
                    // receives the intent.
                    intent.setAction("com.alrolix.supervise.gty.special201806.VIEW_PDF");
                    intent.putExtra("p_option_path", f.getAbsolutePath());
                    intent.putExtra("p_option_title", xxbt);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Uses the URL's file name, or, once a title is known, the title plus the suffix of the URL's
     * file name: title T and URL name a.pdf give manual/T followed by a.pdf's suffix. The path
     * sits under the configured file root, so messages with equal titles map to the same path.
     */
    private String getSavePath(String url) {
        String fileName = FileHelper.getUrlFileName(url);
        if (!TextUtils.isEmpty(xxbt)) {
            fileName = xxbt + FileHelper.getFileSuffix(fileName);
        }
        return SystemConfig.getInstance().getFileRootPath() + "manual/" + fileName;
    }

    /**
     * Requests the page the cursor points at for message xh and appends the results. A caller that
     * wants a fresh list must first reset the cursor and clear the adapter, as sendComment does.
     */
    private void queryCommentList() {
        InvokeParams param = new InvokeParams(ServiceType.GET_PL_LIST);
        param.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        param.addQueryStringParameter("XXXH", xh);
        param.addQueryStringParameter("P_CURRENT", "" + cursor.caculateCurPageIndex());
        param.addQueryStringParameter("P_PAGESIZE", String.valueOf(cursor.getPageSize()));
        HttpTask task = new TimeHttpTask(this);
        task.executePost(param, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject json) {
                Log.d("----------------", json.toString());
                if ("1".equals(json.optString("result"))) {
                    int total = json.optInt("total");
                    JSONArray jsonArray = json.optJSONArray("data");
                    // A missing data array leaves the cursor, the adapter and the load-more state
                    // as they were.
                    if (jsonArray != null) {
                        List<CommentInfo> commentInfoList = BeanUtil.convertArrayStr2Entitys(jsonArray.toString(),
                                new TypeToken<List<CommentInfo>>() {
                                }.getType());
                        // The cursor is re-initialised with the server's total on every page, then
                        // credited with this page's row count; hasMore then decides whether the
                        // list keeps offering load-more.
                        cursor.init(total, cursor.getPageSize());
                        cursor.addLoadedCount(commentInfoList.size());
                        detailAdapter.setCommentTotal(total);
                        detailAdapter.addCommentList(commentInfoList);
                        binding.recyclerView.setLoadMoreEnable(cursor.hasMore());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Toast.makeText(CommentPdfDetailActivity.this, "评论列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the read-status update for the intent's XH. The response is ignored and failures are
     * only logged, so the server may keep the message unread.
     */
    private void updateMsgStatus() {
        String xh = getIntent().getStringExtra("XH");
        InvokeParams param = new InvokeParams(ServiceType.UPDATE_MSG_YDQK_ZX_NEW);
        param.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        param.addQueryStringParameter("XXXH", xh);
        HttpTask task = new TimeHttpTask(this);
        task.executePost(param, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject json) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment) {
            showCommentDialog();
        }
    }

    /**
     * Builds a new bottom-anchored, full-width dialog on each call. The send button ignores empty
     * text. The keyboard is raised after a short delay and hidden again when the dialog is
     * dismissed.
     */
    private void showCommentDialog() {
        commentDialog = new Dialog(this);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.layout_send_msg);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        commentDialog.show();
        edComment = commentDialog.findViewById(R.id.ed_comment);
        TextView send = commentDialog.findViewById(R.id.btn_fabu_pl);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(edComment.getText())) {
                    sendComment(edComment.getText().toString());
                }

            }
        });
        showSoft();
        dismissSofo(commentDialog);
    }

    private void sendComment(String content) {
        // The new comment id is a 14-digit yyyyMMddHHmmss timestamp followed by a UUID with its
        // hyphens removed (32 hex characters), 46 characters in all. This local xh shadows the
        // field, so the message id is taken from this.xh.
        String xh = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("XXXH", this.xh);
            jsonObject.put("XH", xh);
            jsonObject.put("PLNR", content);
            jsonObject.put("YHID", SystemConfig.getInstance().getLoginedUser().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UploadParams params = new UploadParams(ServiceType.SUBMIT_DATA_XXPL);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("data", jsonObject.toString());
        HttpTask task = new TimeHttpTask(this, "评论中...");
        task.setTimeOut(60 * 1000); //设置超时60秒
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject json) {
                // On success the cursor and adapter are reset and the first page is reloaded so
                // the new comment appears; dismissing the dialog also hides the keyboard through
                // dismissSofo's listener. If result is not "1", the dialog stays open with the
                // text.
                if ("1".equals(json.optString("result"))) {
                    Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
                    cursor.reset();
                    detailAdapter.clearCommentList();
                    queryCommentList();
                    commentDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
                submitItem.setEnabled(true);
            }
        });

    }

    /**
     * Hides the keyboard whenever the dialog closes, whether after a send or by the user.
     */
    private void dismissSofo(Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideSoftInput(CommentPdfDetailActivity.this);
            }
        });
    }

    private void showSoft() {
        // The 100 ms delay lets the dialog that was just shown take its window before the keyboard
        // is requested for edComment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(getApplicationContext(), edComment);
            }
        }, 100);
    }

    /**
     * Applies the same minimum-reading-time gate as the home button, so both exits are held back
     * alike.
     */
    @Override
    public void onBackPressed() {
        long ct = System.currentTimeMillis();
        if (zsydsj != 0 && !sfyd && ct - currentTime < zsydsj * 1000) {
            Toast.makeText(CommentPdfDetailActivity.this, "未达到最小阅读时间" + "（" + zsydsj + "秒)", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cancels an attachment download that is still running when the screen is destroyed.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        super.onDestroy();
    }

}
