/*
 * Shows one inspection record in detail. onCreate finds the views and calls loadDetail, which
 * posts the logged-in user id and the XH intent extra; on a result of "1" the reply's data object
 * is kept as detailJson, copied into a SuperviseRecord, has empty or "null" values blanked, feeds
 * its FJXX array to the thumbnail grid and is bound to the views by recursiveBindData. A thumbnail
 * click opens an image preview by position, and the revise menu item hands record and detailJson
 * to SuperviseReviseActivity, whose UPDATE reply is forwarded to this activity's caller before it
 * closes.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详细信息界面
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Evidence entries in the order their thumbnails are added; onClick uses a thumbnail's child
     * index in mEviContainer as the position in this list.
     */
    private List<Evidence> mEvidences;
    private AutoLineFeedLayout mEviContainer;
    /**
     * Margin and column width start at -1 and are recomputed for every thumbnail in
     * addEvidenceItem from the current density and container width.
     */
    private int mEvidenceItemMargin = -1;
    private int mColumnWidth = -1;
    private int mEvidenceColumnCount = 4;
    private CustomViewBinder mViewBinder;
    private LinearLayout mEnvContainer;
    private HashMap<String, String> pwyzItems;
    private JSONObject detailJson;
    private SuperviseRecord record;
    private final int MENU_ID_REVISE = 47;
    /**
     * Request code sent with the revise screen and checked again in onActivityResult.
     */
    private static final int ACTIVITY_DETAIL = 10011;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initActionBar("详细信息");
        View rootView = findViewById(R.id.container);
        mEviContainer = findViewById(R.id.evidences_container);
        mViewBinder = new CustomViewBinder(rootView);
        mEnvContainer = findViewById(R.id.environment_problem_container);
        loadDetail();
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        String xh = getIntent().getStringExtra("XH");
        InvokeParams params = new InvokeParams(ServiceType.GET_XCJC_DETAIL_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("xh", xh);
        HttpTask task = new TimeHttpTask(this, "正在加载详情...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                // Any result other than "1" is ignored, so the views stay unfilled and record and
                // detailJson stay null.
                String result = response.optString("result");
                if ("1".equals(result)) {
                    detailJson = response.optJSONObject("data");

                    //用于重新提交编辑
                    record = BeanUtil.convertJsonStr2Entity(detailJson.toString(), SuperviseRecord.class);
                    Log.d("upload---getRecord", record.toString());

                    // Keys are collected first and rewritten after the loop, so the key iterator
                    // is not walked while detailJson changes. optString renders a JSON null as the
                    // text "null", so a field sent as null, like one sent as "", ends up as "" and
                    // bound views show nothing instead of the word null.
                    Iterator<String> keys = detailJson.keys();
                    List<String> resetKeys = new ArrayList<>();
                    while (keys.hasNext()) {
                        String k = keys.next();
                        String v = detailJson.optString(k, "");
                        if (TextUtils.isEmpty(v) || "null".equalsIgnoreCase(v)) {
                            resetKeys.add(k);
                        }
                    }
                    for (String k : resetKeys) {
                        JsonUtils.put(detailJson, k, "");
                    }
                    // When FJXX is missing no thumbnails are built and mEvidences stays null.
                    JSONArray evidenceArray = detailJson.optJSONArray("FJXX");
                    if (evidenceArray != null) {
                        mEvidences = BeanUtil.convertArrayStr2Entitys(evidenceArray.toString(),
                                new TypeToken<List<Evidence>>() {
                                }.getType());
                        loadEvidences(mEvidences);
                    }
                    mViewBinder.recursiveBindData(detailJson, false);


                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only printed; no message is shown and the views stay unfilled.
                ex.printStackTrace();
            }
        });

    }


    /**
     * 加载证据
     */
    private void loadEvidences(final List<Evidence> evidenceList) {
        // Does nothing for a null or empty list. The 100 ms delay lets the container go through
        // layout first, since addEvidenceItem sizes each thumbnail from its measured width, which
        // reads 0 before measurement.
        if (evidenceList != null && evidenceList.size() > 0) {
            // 延迟加载
            mEviContainer.postDelayed(new Runnable() {

                @Override
                public void run() {
                    for (Evidence evidence : evidenceList) {
                        addEvidenceItem(evidence);
                    }
                }
            }, 100);
        }
    }

    /**
     * 添加证据
     */
    private void addEvidenceItem(Evidence e) {
        mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
        mEviContainer.setHorizontalMargin(mEvidenceItemMargin);
        mEviContainer.setVerticalMargin(mEvidenceItemMargin);
        int cw = mEviContainer.getMeasuredWidth();
        // Splits the width into four equal square columns after taking out three gaps and the left
        // padding counted for both sides; integer division truncates, e.g. width 1080, margin 30
        // and padding 30 give (1080 - 90 - 60) / 4 = 232.
        mColumnWidth = (cw - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - mEviContainer
                .getPaddingLeft() * 2) / mEvidenceColumnCount;
        ImageView itemView = new ImageView(this);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth);
        itemView.setLayoutParams(lp);
        itemView.setOnClickListener(this);
        // A null entry still gets a view built, but that view is never added to the container or
        // loaded.
        if (null != e) {
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mEviContainer.addView(itemView, mEviContainer.getChildCount());
            ImageHelper.load(itemView, e.getLink());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean init = true;
        // Needs a finished load, since record and detailJson are only set in onSuccessTyped. The
        // SUBMITTED type, the record object and the raw JSON go to the revise screen as extras,
        // and its reply comes back under ACTIVITY_DETAIL.
        if (MENU_ID_REVISE == item.getItemId()) {
            //上报
            Intent intent = new Intent(DetailActivity.this, SuperviseReviseActivity.class);
            Bundle b = new Bundle();
            b.putString("type", "SUBMITTED");
            b.putSerializable("data", record);
            b.putString("detailJson", detailJson.toString());
            System.out.print("detail1" + record.toString());
            Log.d("upload---detail", record.toString());
            intent.putExtras(b);
            startActivityForResult(intent, ACTIVITY_DETAIL);
        } else {
            init = super.onOptionsItemSelected(item);
        }
        return init;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the revise request with UPDATE true passes the same intent up
        // to this activity's caller and closes the screen; any other reply leaves it open.
        if (requestCode == ACTIVITY_DETAIL && resultCode == RESULT_OK) {
            boolean update = data.getBooleanExtra("UPDATE", false);
            if (update) {
                setResult(RESULT_OK, data);
                DetailActivity.this.finish();
            }
        }
    }

    /*------------------------------预览图片----------------------*/
    @Override
    public void onClick(View v) {
        int index = mEviContainer.indexOfChild(v);
        previewEvidence(index);
    }


    /**
     * 查看图片
     */
    private void previewEvidence(int position) {
        // Opens the preview through an implicit action string rather than a class, passing
        // showType 2 and the single link of the chosen evidence as image_paths.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        intent.putExtra("image_paths", mEvidences.get(position).getLink());
        startActivity(intent);
    }
    /*------------------------------------预览图片-----------------*/

}
