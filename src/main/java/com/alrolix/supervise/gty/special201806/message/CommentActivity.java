/*
 * Screen that lists the comments for one item and lets the signed-in user post a new one. onCreate
 * inflates the layout and wires the adapter into a four-column grid. It then posts a list query
 * keyed by the XH extra, and the reply replaces the adapter's list. Tapping the comment view opens
 * a bottom dialog with a text box. Its send button posts the text with the same item key, and
 * closing the dialog hides the keyboard.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCommentBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCommentBinding binding;
    /**
     * Key of the item whose comments are shown. It is read from the XH extra in queryCommentList
     * and sent back as XXXH when posting.
     */
    private String xh;
    private CommentAdapter detailAdapter;
    private EditText edComment;
    /**
     * Dialog from the latest showCommentDialog call; the OK button of the success message
     * dismisses it.
     */
    private Dialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommentBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("评论列表");
        initView();
        // initView must run first, because the query callback writes into detailAdapter.
        queryCommentList();
    }

    private void initView() {
        binding.comment.setOnClickListener(this);
        detailAdapter = new CommentAdapter(this);
        // The grid has four columns, but CommentAdapter gives every row a span of 4, so each row
        // fills the width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(),
                4);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(detailAdapter);
    }

    private void queryCommentList() {
        // getStringExtra yields null when the extra is absent.
        xh = getIntent().getStringExtra("XH");
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_PL_LIST);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        invokeParams.addQueryStringParameter("XXXH", xh);
        HttpTask queryCommenListTask = new TimeHttpTask(CommentActivity.this,
                "正在加载详情...");
        queryCommenListTask.executePost(invokeParams, true,
                new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject jsonObject) {
                        Log.d("----------------",jsonObject.toString());
                                // Only a result of "1" together with a data array updates the
                                // list; any other reply is dropped without a message.
                                if ("1".equals(jsonObject.optString("result"))) {
                                    JSONArray array = jsonObject.optJSONArray("data");
                                    if (array != null) {
                                        // The TypeToken carries the full List<CommentInfo> type,
                                        // which erasure would otherwise drop.
                                        List<CommentInfo> list = BeanUtil
                                                .convertArrayStr2Entitys(array
                                                        .toString(), new TypeToken<List<CommentInfo>>() {
                                                }.getType());
                                        // Replaces the adapter's list rather than appending to it,
                                        // then redraws.
                                        detailAdapter.setCommentList(list);
                                    }
                                }
                    }


                    @Override
                    public void onError(Throwable e, boolean isBussinessError) {
                        super.onError(e, isBussinessError);
                        // Shown after the parent's error handling, whatever kind of error was
                        // reported.
                        Toast.makeText(CommentActivity.this, "评论列表加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Only the comment view registers this listener, so other ids fall through.
        switch (view.getId()) {
            case R.id.comment:
                showCommentDialog();
                break;
        }
    }

    private void showCommentDialog() {
        // A new Dialog is built on every tap, and this field is overwritten with it.
        commentDialog = new Dialog(this);
        //不显示标题
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.layout_send_msg);

        Window dialogWindow = commentDialog.getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog a full-width
        // bar along the bottom edge. setAttributes writes the changed params back so that they
        // take effect.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        commentDialog.show();

        // Kept in a field because both the delayed keyboard task in showSoft and the send listener
        // read it.
        edComment = commentDialog.findViewById(R.id.ed_comment);
        TextView btnFabuPl = commentDialog.findViewById(R.id.btn_fabu_pl);
        btnFabuPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored, but whitespace-only text passes isEmpty and is sent.
                if (!TextUtils.isEmpty(edComment.getText())) {
                    sendComment(edComment.getText().toString());
                }

            }
        });
        // The keyboard request runs 100 ms after this point, once show() has already been called.
        showSoft();
        // Registers the dismiss listener that hides the keyboard, whether the dialog closes from
        // the success button or by cancelling.
        dismissSofo(commentDialog);
    }

    private void sendComment(String content) {
        // Key for the new comment: 14 timestamp digits plus 32 hex UUID characters, 46 in all.
        // "HH" is a 24-hour clock; the UUID keeps keys distinct within the same second.
        String xh = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
        JSONObject jsonObject = new JSONObject();
        try {
            // this.xh is the item key taken from the intent. The local xh declared above shadows
            // that field and holds the new comment's own key.
            jsonObject.put("XXXH",this.xh);
            jsonObject.put("XH", xh);
            jsonObject.put("PLNR", content);
            jsonObject.put("YHID", SystemConfig.getInstance().getLoginedUser().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UploadParams params = new UploadParams(ServiceType.SUBMIT_DATA_XXPL);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The whole comment goes as one JSON string in the data form field, and yhid is also sent
        // as a separate field.
        params.addFormData("data", jsonObject.toString());
        HttpTask task = new TimeHttpTask(CommentActivity.this, "提交评论中...");
        // Sixty seconds: 60 * 1000 = 60000 ms.
        task.setTimeOut(60 * 1000);
        task.executePost(params, true,
                new SuperviseResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject jsonObject) {
                        // On success, the list is not queried again here; the only follow-up is
                        // the message whose button closes the comment dialog.
                        if ("1".equals(jsonObject.optString("result"))) {
                            MessageDialog md = new MessageDialog(
                                    CommentActivity.this, "评论成功");
                            md.show();
                            // The listener reads commentDialog when the button is tapped, so it
                            // closes whichever dialog is current at that moment.
                            md.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {

                                @Override
                                public void onClick(Dialog dialog, View v) {
                                    commentDialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e, boolean isBussinessError) {
                        super.onError(e, isBussinessError);
                        // Unlike the list query, no toast is shown; the parent's handling and the
                        // stack trace are all that follow a failure.
                        e.printStackTrace();
                    }
                });
    }
    private void dismissSofo(Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideSoftInput(CommentActivity.this);
            }
        });
    }
    private void showSoft() {
        // new Handler() binds to the current thread's Looper, which is the main thread here
        // because this runs from a click.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(getApplicationContext(),edComment);
            }
        },100);
    }
}
