/*
 * Loads the details of one record, identified by the XH intent extra, from GET_HCJC_DETAIL_ZX_NEW
 * and shows them. On success, the data object is converted to an InspectRecord, its empty or
 * "null" values are replaced with empty strings, and it is bound recursively into the supervise
 * container. The FJXX attachment array becomes Evidence items, which are shown as square
 * thumbnails in a four-column wrapping layout. Tapping a thumbnail looks up its child index and
 * opens an IMAGE_SHOW intent with the link at the same index in mEvidences, so container children
 * and list entries are matched by position.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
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

public class InspectedDetailActivity extends BaseActivity implements View.OnClickListener {

    private CustomViewBinder mXcViewBinder;
    private CustomViewBinder mGsxcViewBinder;
    private View xcView;
    private View gsxcView;
    private String type;
    private InspectRecord record;
    private CustomViewBinder mSuperviseViewBinder;
    private View superviseView;
    private HashMap<String, String> pwyzItems;

    /**
     * Holds the response's data object after null values are replaced. This is what the binder
     * fills the views from.
     */
    private JSONObject detailJson;

    private LinearLayout inspectContainer;
    private AutoLineFeedLayout mEviContainer;
    /**
     * Indexed by previewEvidence using a thumbnail's child position in mEviContainer.
     */
    private List<Evidence> mEvidences;
    /**
     * Margin and column width stay -1 until the first thumbnail is added, and each later addition
     * computes them again. Four columns are fixed.
     */
    private int mEvidenceItemMargin = -1;
    private int mColumnWidth = -1;
    private int mEvidenceColumnCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_detail);
        initActionBar("详细信息");
        superviseView = findViewById(R.id.supervise_container);
        mEviContainer = (AutoLineFeedLayout) findViewById(R.id.evidences_container);
        // The binder wraps superviseView and fills its child views from detailJson once the
        // details arrive.
        mSuperviseViewBinder = new CustomViewBinder(superviseView);
        loadDetail();
    }

    private void loadDetail() {
        // The XH extra is sent as the xh parameter, together with the user id.
        String recordId = getIntent().getStringExtra("XH");

        InvokeParams params = new InvokeParams(ServiceType.GET_HCJC_DETAIL_ZX_NEW);
        params.addQueryStringParameter("xh", recordId);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

        TimeHttpTask task = new TimeHttpTask(this, "正在加载详情...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                String resultState = response.optString("result");
                // Only result "1" fills the screen. Any other result leaves the views as inflated.
                if ("1".equals(resultState)) {
                    detailJson = response.optJSONObject("data");
                    // The record is converted before values are normalised, so it sees the
                    // server's raw values.
                    record = BeanUtil.convertJsonStr2Entity(detailJson.toString(), InspectRecord.class);
                    Log.d("upload---getRecord", record.toString());


                    // 处理返回的数据，把值为null的数据置空字符

                    Iterator<String> it = detailJson.keys();
                    // Keys are collected first and changed after the loop, so the object is not
                    // modified while its key iterator is in use.
                    List<String> temp = new ArrayList<>();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = detailJson.optString(key, "");
                        // optString turns a JSON null into the text "null", so this catches JSON
                        // nulls, "null" strings in any case, and empty values.
                        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                            temp.add(key);
                        }
                    }
                    for (String str : temp) {
                        JsonUtils.put(detailJson, str, "");
                    }

                    //附件字段
                    JSONArray evidences = detailJson.optJSONArray("FJXX");
                    // When FJXX is missing or not an array, no thumbnails are added and mEvidences
                    // stays null.
                    if (evidences != null) {
                        mEvidences = BeanUtil.convertArrayStr2Entitys(evidences.toString(), new TypeToken<List<Evidence>>() {
                        }.getType());

                        loadEvidences(mEvidences);
                    }

                    // Binding runs after normalisation, so fields show empty text instead of
                    // "null".
                    mSuperviseViewBinder.recursiveBindData(detailJson, false);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged and shown as a toast, and no request is retried.
                ex.printStackTrace();
                Toast.makeText(InspectedDetailActivity.this, "加载详情失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 加载巡查和督查的附件的图片资源
     *
     * @param mEvidences 几个图片的资源
     */
    private void loadEvidences(final List<Evidence> mEvidences) {
        if (mEvidences != null && mEvidences.size() > 0) {
            //延迟加载图片，等待容器完成测量
            mEviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Thumbnails are added in list order within a single run, which keeps child
                    // indices matched to positions in mEvidences.
                    for (Evidence evidence : mEvidences) {
                        addEvidenceItem(evidence);
                    }
                }
            }, 100);
        }
    }

    private void addEvidenceItem(Evidence evidence) {
        mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
        mEviContainer.setHorizontalMargin(mEvidenceItemMargin);
        mEviContainer.setVerticalMargin(mEvidenceItemMargin);
        // Left padding is counted twice, once for each side. For example, a width of 1080, a
        // margin of 30 and padding of 15 give (1080 - 30*3 - 15*2) / 4 = 240 pixels per column.
        mColumnWidth = (mEviContainer.getMeasuredWidth() - mEvidenceItemMargin
                * (mEvidenceColumnCount - 1) - mEviContainer.getPaddingLeft()
                * 2)
                / mEvidenceColumnCount;
        ImageView evidenceImageView = new ImageView(this);
        // Width and height both use the column width, which makes every thumbnail square.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mColumnWidth,
                mColumnWidth);
        evidenceImageView.setLayoutParams(params);
        // Every thumbnail shares the activity as its listener, and onClick tells them apart by
        // their child index.
        evidenceImageView.setOnClickListener(this);
        if (evidence != null) {
            evidenceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Adding at getChildCount() places the thumbnail at the end, after those already
            // added.
            mEviContainer.addView(evidenceImageView,
                    mEviContainer.getChildCount());
            ImageHelper.load(evidenceImageView, evidence.getLink());
        }
    }

    @Override
    public void onClick(View v) {
        // The child index of the tapped view is used directly as the index into mEvidences.
        int fixedIndex = mEviContainer.indexOfChild(v);
        previewEvidence(fixedIndex);
    }

    private void previewEvidence(int index) {
        // This is an implicit action intent. showType 2 and the single link under image_paths are
        // passed to whatever handles it.
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        intent.putExtra("image_paths", mEvidences.get(index).getLink());
        startActivity(intent);
    }

}
