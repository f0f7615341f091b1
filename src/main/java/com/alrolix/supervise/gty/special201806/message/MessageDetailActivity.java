/*
 * Shows the detail of one message. onCreate titles the action bar from the "type" extra and binds
 * the views. It then posts a detail request keyed by the "XH" extra. A successful response fills
 * the title, date and body, and reads the minimum reading seconds (ZSYDSJ) and the read flag
 * (SFYD). It lays out any FJXX attachments as a four-column thumbnail grid and, if the message is
 * unread, reports it as read. The action-bar home item and the back key both stay blocked until
 * that minimum time has passed since the detail arrived.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.activity.ImageShowActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.databinding.ActivityMsgDetailBinding;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description：消息详情页面
 */
public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the "data" object of the latest response whose result was "1"; stays null until then.
     */
    private JSONObject detailJson;

    private AutoLineFeedLayout mEviContainer;
    /**
     * Both -1 values are placeholders; addEvidenceItem recomputes the margin (10dp in pixels) and
     * the cell width for every thumbnail it adds.
     */
    private int mEvidenceItemMargin = -1;
    private int mColumnWidth = -1;
    private int index;
    /**
     * Divides the container width into four cells; it matches nothing in the layout, so changing
     * it only changes the width arithmetic in addEvidenceItem.
     */
    private int mEvidenceColumnCount = 4;
    private List<Evidence> mEvidences;
    private Boolean isreadtime;
    private LinearLayout picMain;

    /**
     * 页面视图绑定
     */
    private ActivityMsgDetailBinding binding;

    /**
     * Minimum reading time in seconds, taken from ZSYDSJ with optInt, which yields 0 when the key
     * is missing; 0 turns the exit check off.
     */
    private long zsydsj = 0;
    /**
     * True only when SFYD is "1"; an already read message can be left at once.
     */
    private boolean sfyd;

    /**
     * 页面进入时的时间戳，用于计时
     */
    private long currentTime;

    /**
     * Item id added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    private final int MENU_ID_SUBMIT = 31;
    private String xh;  //消息序号
    private MenuItem submitItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMsgDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        String type = getIntent().getStringExtra("type");
        // Only "DJXX" and "RCXX" set a title here; any other type value skips both calls.
        if(type.equals("DJXX")){
            initActionBar("党建详情");
        }
        if(type.equals("RCXX")){
            initActionBar("消息详情");
        }
        initView();
        queryMsgDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //添加阅读记录
        menu.add(Menu.NONE, MENU_ID_SUBMIT, 1, "阅读记录");
        // The item is always added, so it is hidden rather than left out for users who are not
        // group leaders.
        submitItem = menu.findItem(MENU_ID_SUBMIT);
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        //判断该用户是否是组长，是则显示阅读记录，否则隐藏
        if (!"1".equals(SystemConfig.getInstance().getLoginedUser().getIszuzhang())) {
            submitItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ID_SUBMIT:
                Intent intent = new Intent(this, YdjlActivity.class);
                // xh is filled by queryMsgDetail during onCreate, before the menu is built.
                intent.putExtra("xh",xh);
                startActivity(intent);
                break;
            case android.R.id.home:
                long currentTimeMillis = System.currentTimeMillis();
                // Same rule as onBackPressed. With zsydsj = 30 and the detail parsed 10 s ago,
                // 10000 < 30000 shows the toast, and returning true consumes the tap. Before any
                // response, zsydsj is still 0, so the check passes.
                if (zsydsj != 0 && !sfyd && (currentTimeMillis - currentTime < zsydsj * 1000)) {
                    Toast.makeText(this, "未达到最小阅读时间（" + zsydsj + "秒)", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Home that passes the check falls through to the base class handler.
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void initView() {
        mEviContainer = (AutoLineFeedLayout) findViewById(R.id.msg_pic_container);
        picMain = (LinearLayout) findViewById(R.id.msg_pic_main);
    }

    private void queryMsgDetail() {
        // Kept in a field so the reading record menu item can pass the same number on.
        xh = getIntent().getStringExtra("XH");
        InvokeParams params = new InvokeParams(ServiceType.GET_MSG_DETAIL_ZX_NEW);
        params.addQueryStringParameter("yhid",
                SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("xh", xh);
        new TimeHttpTask(this, "正在加载详情...")
                .executePost(params, true, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        Log.d("----------------", response.toString());
                        String result = response.optString("result");
                        // Any result other than "1" is ignored without feedback, so the page stays
                        // empty and the timer never starts.
                        if ("1".equals(result)) {
                            detailJson = response.optJSONObject("data");
                            binding.msgTitle.setText(detailJson.optString("XXBT"));
                            binding.msgDate.setText(detailJson.optString("FBSJ"));
                            binding.msgContent.setText(detailJson.optString("XXNR"));
                            zsydsj = detailJson.optInt("ZSYDSJ");
                            sfyd = "1".equals(detailJson.optString("SFYD"));
                            JSONArray jsonArray = detailJson.optJSONArray("FJXX");
                            // With no FJXX array, picMain keeps the visibility the layout gives
                            // it.
                            if (jsonArray != null) {
                                picMain.setVisibility(View.VISIBLE);
                                mEvidences = BeanUtil.convertArrayStr2Entitys(jsonArray.toString(),
                                        new TypeToken<List<Evidence>>(){}.getType());
                                loadEvidences(mEvidences);
                            }
                            // sfyd is not changed after reporting the read, so the minimum time
                            // still applies for the rest of this visit.
                            if (!sfyd) {
                                updateMsgStatus();
                            }
                            //解析到信息详情，重置当前时间值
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
     * 更新阅读状态
     */
    private void updateMsgStatus() {
        // Reads XH from the intent again rather than the field, and sends it under the name XXXH;
        // the response body is not used.
        String xh = getIntent().getStringExtra("XH");
        InvokeParams params = new InvokeParams(ServiceType.UPDATE_MSG_YDQK_ZX_NEW);
        params.addQueryStringParameter("yhid",
                SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("XXXH", xh);
        new TimeHttpTask(this)
                .executePost(params, true, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ex.printStackTrace();
                    }
                });
    }

    private void loadEvidences(final List<Evidence> evidences) {
        if (evidences != null && evidences.size() > 0) {
            // The 100 ms delay defers building the grid, because addEvidenceItem sizes cells from
            // getMeasuredWidth, which is 0 before the container is first measured.
            mEviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (Evidence e : evidences) {
                        addEvidenceItem(e);
                    }
                }
            }, 100);
        }
    }

    private void addEvidenceItem(Evidence evidence) {
        mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
        mEviContainer.setHorizontalMargin(mEvidenceItemMargin);
        mEviContainer.setVerticalMargin(mEvidenceItemMargin);
        // Example: with width 1080, margin 30 and left padding 15, the cell is (1080 - 30*3 -
        // 15*2) / 4 = 960 / 4 = 240 px square. Doubling the left padding counts the right padding
        // as equal to it.
        mColumnWidth = (mEviContainer.getMeasuredWidth() - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - mEviContainer
                .getPaddingLeft() * 2) / mEvidenceColumnCount;
        ImageView iv = new ImageView(MessageDetailActivity.this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        iv.setOnClickListener(this);

        // A null entry adds no view, so later thumbnails shift down one child index.
        if (evidence != null) {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mEviContainer.addView(iv, mEviContainer.getChildCount());
            // 获取网络图片
            Glide.with(MessageDetailActivity.this).load(evidence.getLink()).thumbnail(0.1F)
                    .into(iv);
        }
    }

    @Override
    public void onClick(View view) {
        // The child index equals the position in mEvidences as long as every entry added a view,
        // because items are added in list order.
        int index = mEviContainer.indexOfChild(view);
        this.index = index;
        previewEvidence(index);
    }

    private void previewEvidence(int position) {
        Intent intent = new Intent(this, ImageShowActivity.class);
        // ImageShowActivity receives one link under "image_paths", even though the key name is
        // plural.
        intent.putExtra("image_paths", mEvidences.get(position).getLink());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same elapsed time rule as the action-bar home item; returning early keeps the
        // activity open.
        if (zsydsj != 0 && !sfyd && (currentTimeMillis - currentTime < zsydsj * 1000)) {
            Toast.makeText(this, "未达到最小阅读时间（" + zsydsj + "秒)", Toast.LENGTH_SHORT).show();
            return;
        }
        super.onBackPressed();
    }
}
