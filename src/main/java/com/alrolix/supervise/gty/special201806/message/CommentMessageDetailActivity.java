/*
 * Shows one message's detail and its paged comment list, lets the user post comments, and holds
 * the user on the page for a minimum reading time. onCreate reads the message key from the intent,
 * then starts the detail request and the first comment page. The detail response sets the
 * reading-time fields that the back button and the home button check. A successful comment post
 * resets the paging cursor and reloads the comment list from its first page.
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

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCommentMsgDetailBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.KeyboardUtils;
import com.alrolix.supervise.gty.special201806.view.VerticalRecyclerView;
import com.google.gson.reflect.TypeToken;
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

public class CommentMessageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the detail response; stays 0 when the detail request fails or sends no value, and
     * 0 switches the reading-time check off.
     */
    private long zsydsj = 0;// 最少阅读时间 单位 秒
    /**
     * Start of the reading-time window, in milliseconds. It is set only after a successful detail
     * load.
     */
    private long currentTime;// 详情加载完成的时间

    private int index;
    /**
     * Message key from the "XH" intent extra. It is sent with the detail, comment-list,
     * comment-post and reading-record requests.
     */
    private String xh;
    private ActivityCommentMsgDetailBinding binding;
    private MessageDetailAdapter detailAdapter;
    private EditText edComment;
    private PageCursor cursor;
    private Dialog commentDialog;
    private MenuItem submitItem;
    private JSONObject detailJson;
    private Boolean isreadtime;
    /**
     * Whether the server already marks this message as read. It is taken from the detail response
     * before the read-status update is sent and is not changed afterwards, so a first visit keeps
     * the time limit for the whole stay.
     */
    private boolean sfyd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommentMsgDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The title is set only for the two known type values; any other value leaves the action
        // bar title unset here.
        String type=getIntent().getStringExtra("type");
        if (type.equals("DJXX")){
            initActionBar("党建详情");
        }
        if (type.equals("RCXX")){
            initActionBar("消息详情");
        }

        initView();
        // queryMsgDetail assigns xh synchronously before sending its request, so it must run
        // before queryCommentList, which reads xh straight away.
        queryMsgDetail();
        queryCommentList();
    }

    /**
     * Item id for the reading-record menu entry, checked in onOptionsItemSelected.
     */
    private final int MENU_ID_SUBMIT = 31;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_ID_SUBMIT, 1, "阅读记录");
        submitItem = menu.findItem(MENU_ID_SUBMIT);
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // The reading-record entry is visible only when the logged-in user's getIszuzhang value is
        // "1".
        if (!"1".equals(SystemConfig.getInstance().getLoginedUser().getIszuzhang())){
            submitItem.setVisible(false);
        }

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ID_SUBMIT:
                /**
                 * 阅读记录
                 */
                Intent intent = new Intent(this, YdjlActivity.class);
                intent.putExtra("xh", xh);
                this.startActivity(intent);
                break;
            // The toolbar home button gets the same minimum-time guard as onBackPressed; returning
            // true consumes the event so the page stays open.
            case android.R.id.home:
                long currentTimeMillis = System.currentTimeMillis();
                // For example, with zsydsj = 30 and a tap 12 s after the detail loaded, 12000 <
                // 30000, so the toast shows and navigation is blocked.
                if (zsydsj != 0 && sfyd==false&&(currentTimeMillis - currentTime) < zsydsj * 1000) {
                    Toast.makeText(CommentMessageDetailActivity.this, "未达到最小阅读时间（" + zsydsj + "秒)", Toast.LENGTH_SHORT).show();
                    return true;
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    private void initView() {
        binding.comment.setOnClickListener(this);

        cursor = new PageCursor();
        detailAdapter = new MessageDetailAdapter(this);
        // A four-column grid lets the adapter lay image attachments out in rows; comment items
        // presumably span the full width inside the adapter.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 4);

        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(detailAdapter);
        // Each load-more event requests the next page through the shared cursor; the event is
        // enabled only while cursor.hasMore() was true after the last page.
        binding.recyclerView.setLoadMoreListener(new VerticalRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                queryCommentList();
            }
        });
    }

    private void queryMsgDetail() {

        this.xh = getIntent().getStringExtra("XH");
        InvokeParams params = new InvokeParams(ServiceType.GET_MSG_DETAIL_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("xh", xh);
        HttpTask task = new TimeHttpTask(this, "正在加载详情...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                Log.d("----------------", jsonObject.toString());
                // A result value other than "1" is ignored silently, and the reading-time fields
                // then keep their defaults.
                if ("1".equals(jsonObject.optString("result"))) {

                    detailJson = jsonObject.optJSONObject("data");

                    detailAdapter.setTextContext(detailJson);


                    // optInt returns 0 when ZSYDSJ is missing, which disables the minimum-time
                    // check.
                    zsydsj = detailJson.optInt("ZSYDSJ");
                    sfyd="1".equals(detailJson.optString("SFYD"));
                    JSONArray imgArray = detailJson.optJSONArray("FJXX");
                    if (imgArray != null) {
                        List<Evidence> list = BeanUtil.convertArrayStr2Entitys(imgArray.toString(), new TypeToken<List<Evidence>>() {
                        }.getType());
                        detailAdapter.setImageList(list);
                    }
                    // The read-status update is sent only for messages the server does not already
                    // mark as read.
                    if (!sfyd){
                        updateMsgStatus();
                    }


                    // The timer starts only after the detail is bound, so time spent waiting for
                    // the network does not count toward zsydsj.
                    currentTime = System.currentTimeMillis();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }
        });
    }

    private void queryCommentList() {
        InvokeParams params = new InvokeParams(ServiceType.GET_PL_LIST);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("XXXH", xh);
        HttpTask task = new TimeHttpTask(this);
        // The page index and page size come from the cursor, so appending pages and the reset
        // after a post both depend on the cursor's state.
        params.addQueryStringParameter("P_CURRENT", cursor.caculateCurPageIndex() + "");
        params.addQueryStringParameter("P_PAGESIZE", String.valueOf(cursor.getPageSize()));
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                Log.d("----------------", jsonObject.toString());
                if ("1".equals(jsonObject.optString("result"))) {
                    int total = jsonObject.optInt("total");
                    JSONArray commentArray = jsonObject.optJSONArray("data");
                    // When the data array is missing, neither the cursor, the total, the list nor
                    // the load-more flag is updated.
                    if (commentArray != null) {
                        List<CommentInfo> commentInfoList = BeanUtil.convertArrayStr2Entitys(commentArray.toString(), new TypeToken<List<CommentInfo>>() {
                        }.getType());
                        // The cursor is re-initialised with the latest total on every page, then
                        // credited with the rows just received, so hasMore reflects both.
                        cursor.init(total, cursor.getPageSize());
                        cursor.addLoadedCount(commentInfoList.size());
                        detailAdapter.setCommentTotal(total);
                        detailAdapter.addCommentList(commentInfoList);
                        binding.recyclerView.setLoadMoreEnable(cursor.hasMore());

                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                Toast.makeText(CommentMessageDetailActivity.this, "评论列表加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 更新消息阅读状态 已读 未读
     */
    private void updateMsgStatus() {
        // Uses the intent extra directly, which holds the same value that queryMsgDetail stored in
        // xh.
        String xxxh = getIntent().getStringExtra("XH");
        InvokeParams params = new InvokeParams(ServiceType.UPDATE_MSG_YDQK_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("XXXH", xxxh);
        HttpTask task = new TimeHttpTask(this);
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.comment) {
            showCommentDialog();
        }
    }

    private void showCommentDialog() {

        // A new dialog is built on each tap, and edComment is re-pointed to that dialog's input
        // field.
        commentDialog = new Dialog(this);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.layout_send_msg);
        Window dialogWindow = commentDialog.getWindow();
        //设置dialog在布局中的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获取window的布局参数，以设置dialog的宽高
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        commentDialog.show();
        edComment = commentDialog.findViewById(R.id.ed_comment);
        TextView button = (TextView) commentDialog.findViewById(R.id.btn_fabu_pl);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input does nothing; the dialog stays open with no message.
                if (!TextUtils.isEmpty(edComment.getText())) {

                    sendComment(edComment.getText().toString());
                }
            }
        });

        // The keyboard is requested only after show() has run, because edComment exists only once
        // the content view is inflated. The dismiss listener then hides the keyboard however the
        // dialog closes.
        showSoft();
        dismissSofo(commentDialog);

    }

    /**
     * 发送评论
     */
    private void sendComment(String msg) {
        // The comment key is a 14-digit timestamp followed by the 32 hex characters of a random
        // UUID with its dashes removed, 46 characters in all. This keeps keys made within the same
        // second distinct.
        String plxh = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("XXXH", xh);
            jsonObject.put("XH", plxh);
            jsonObject.put("PLNR", msg);
            jsonObject.put("YHID", SystemConfig.getInstance().getLoginedUser().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UploadParams params = new UploadParams(ServiceType.SUBMIT_DATA_XXPL);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("data", jsonObject.toString());
        HttpTask task = new TimeHttpTask(this, "提交评论中...");
        // Comment submission gets a 60-second timeout.
        task.setTimeOut(60000);

        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                if ("1".equals(jsonObject.optString("result"))) {
                    Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
                    // After a successful post the list is rebuilt from the first page so the new
                    // comment and the updated total appear. The cursor is reset before the list is
                    // cleared so the query asks for the starting page.
                    cursor.reset();
                    detailAdapter.clearCommentList();
                    queryCommentList();
                    // The dialog closes only on success, which also triggers the keyboard-hiding
                    // listener; on failure the typed text stays for another attempt.
                    commentDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                throwable.printStackTrace();
                submitItem.setEnabled(true);
            }
        });

    }

    private void dismissSofo(Dialog mDialog) {
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            // Runs on every dismissal, including a successful post and a user cancel.
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideSoftInput(CommentMessageDetailActivity.this);
            }
        });
    }

    private void showSoft() {
        // The 100 ms delay runs the keyboard request after the current frame, once the dialog's
        // window is showing and can take focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(getApplicationContext(), edComment);
            }
        }, 100);
    }



    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // The page stays open until zsydsj seconds have passed since the detail loaded. The check
        // is skipped when the message was already read or no minimum was given.
        if (zsydsj != 0 && sfyd==false&&(currentTimeMillis - currentTime) < zsydsj * 1000) {
            Toast.makeText(CommentMessageDetailActivity.this, "未达到最小阅读时间（" + zsydsj + "秒)", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }

    }
}
