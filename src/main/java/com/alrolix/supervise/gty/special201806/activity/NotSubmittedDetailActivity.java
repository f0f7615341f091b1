/*
 * Shows one locally stored supervision record that has not yet been submitted, found by the "XH"
 * intent extra, binds its fields into the layout and lays out its evidence images as tappable
 * thumbnails. Two JSON snapshots of the record are kept: submitRecord, taken before display labels
 * are filled in, is what gets uploaded, while detailJson, taken after, feeds the views and the
 * revise screen. The submit menu item sends the user id, submitRecord and any existing evidence
 * files in one multipart POST. When the server answers result "1", the user confirms a dialog, a
 * SubmitEvent is posted, the screen closes and the uploaded files are deleted. Evidence keys are
 * assigned in the same order thumbnails are appended, so a thumbnail's child index is used to find
 * its evidence.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.activity.SuperviseReviseActivity;
import com.alrolix.supervise.gty.special201806.event.SubmitEvent;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

public class NotSubmittedDetailActivity extends BaseActivity implements View.OnClickListener {


    private CustomViewBinder mViewBinder;
    /**
     * Keys run 0, 1, 2 in load order; submit and preview both read entries by position through
     * valueAt.
     */
    private SparseArray<Evidence> mEvidences;
    private AutoLineFeedLayout mEvidenceContainer;
    /**
     * Both stay -1 until addEvidenceItem computes them from the measured container.
     */
    private int mEvidenceItemMargin = -1;
    private int mColumnWidth = -1;
    private int mEvidenceColumnCount = 4;
    private MenuItem submitItem;
    private final int MENU_ID_SUBMIT = 31;
    private final int MENU_ID_REVISE = 47;
    /**
     * Taken before the label setters run, so it holds the record as stored rather than the display
     * text added for the views.
     */
    private JSONObject submitRecord;
    private HashMap<String, String> pwyzItems;
    private SuperviseRecord record;
    /**
     * Built after the label setters, so it carries the display text; it is bound to the views and
     * handed to the revise screen as a string.
     */
    private JSONObject detailJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_nots);
        initActionBar("详细信息");
        View view = findViewById(R.id.container);
        mViewBinder = new CustomViewBinder(view);
        mEvidences = new SparseArray<>();
        mEvidenceContainer = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container);
        loadDetail();
    }

    private void loadDetail() {
        // The same key matches the RECORDID column of the evidence rows.
        String xh = getIntent().getStringExtra("XH");

        try {
            Selector selector = DbHelper.getDao().selector(SuperviseRecord.class);
            selector.where("XH", "=", xh);
            // Only the first matching row is used.
            record = (SuperviseRecord) selector.findFirst();
            submitRecord = BeanUtil.entitys2JsonObj(record);

            record.setRwlxText(getText(record.getRwlx()));
            record.setSfhjwtText("1".equals(record.getIsHjwt()) ? "是" : "否");


            // The problem-type label is looked up only when the flag is "1"; otherwise HjwtlxText
            // is left as it was.
            if ("1".equals(record.getIsHjwt())) {
                final String text = getText(record.getHjwtlx());
                record.setHjwtlxText(text);
            }

            selector = DbHelper.getDao().selector(Evidence.class);
            selector.where("RECORDID", "=", xh);
            final List<Evidence> evidenceList = selector.findAll();

            if (evidenceList != null && evidenceList.size() > 0) {
                // wait for the container to be measured before adding thumbnails
                mEvidenceContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (Evidence tempItem : evidenceList) {
                            // Using the current size as the key keeps keys in step with the order
                            // thumbnails are appended to the container.
                            mEvidences.put(mEvidences.size(), tempItem);
                            addEvidenceItem(tempItem);
                        }
                    }
                }, 300);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

        // If the lookup failed, detailJson keeps its previous value and is bound as is.
        if (record != null) {
            detailJson = BeanUtil.entitys2JsonObj(record);
        }
        mViewBinder.recursiveBindData(detailJson, false);

    }

    /**
     * Returns the content of the CommonCode row with this DMZBH, or an empty string when the code
     * is null, no row matches or the query throws.
     */
    private String getText(String dmzbh) {
        String text = "";
        if (dmzbh != null) {
            try {
                Selector selector = DbHelper.getDao().selector(CommonCode.class);
                selector.where("DMZBH", "=", dmzbh);
                final CommonCode code = (CommonCode) selector.findFirst();
                if (code != null) {
                    text = code.getContent();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    private void addEvidenceItem(Evidence evidence) {
        mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
        mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
        mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
        int evidenceSpace = mEvidenceItemMargin * (mEvidenceColumnCount - 1);
        // Splits the usable width into equal square cells, counting left padding twice for both
        // sides; e.g. width 1080, margin 30, padding 15 gives (1080 - 90 - 30) / 4 = 240 pixels
        // per cell.
        mColumnWidth = (mEvidenceContainer.getMeasuredWidth() - evidenceSpace - mEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;

        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        imageView.setOnClickListener(this);

        if (evidence != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Appending at the end keeps child index equal to the evidence key.
            mEvidenceContainer.addView(imageView, mEvidenceContainer.getChildCount());

            ImageHelper.load(imageView, evidence.getCompressPath());
        }
    }

    /**
     * Replaces the comma-separated PWYZ codes with their text, using only codes that begin with
     * "04"; e.g. "0401,0402" becomes the two matching contents joined by a comma.
     */
    private JSONObject convertToDesc(JSONObject jsonObject) {
        try {

            List<CommonCode> pwyzList = DbHelper.getDao().selector(CommonCode.class).findAll();
            if (pwyzList != null && pwyzList.size() > 0) {
                pwyzItems = new HashMap<>();
                for (int i = 0; i < pwyzList.size(); i++) {
                    CommonCode code = pwyzList.get(i);
                    final String dmz = code.getCode();
                    final String content = code.getContent();
                    if (dmz.startsWith("04")) {
                        pwyzItems.put(dmz, content);
                    }
                }
            }

            String pwyz = jsonObject.optString("PWYZ");
            String[] items = pwyz.split(",");
            pwyz = "";
            for (int i = 0; i < items.length; i++) {
                pwyz += "," + pwyzItems.get(items[i]);
            }
            // The loop prefixes every entry with a comma, so the first one is dropped here.
            JsonUtils.put(jsonObject, "PWYZ", pwyz.startsWith(",") ? pwyz.substring(1) : pwyz);
            jsonObject.toString();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        menu.add(0, MENU_ID_REVISE, 0, "修改");
        menu.findItem(MENU_ID_REVISE).setIcon(R.drawable.record_revise).setTitle("修改")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, MENU_ID_SUBMIT, 0, "提交");
        // Kept so submit can be disabled while a request runs and re-enabled afterwards.
        submitItem = menu.findItem(MENU_ID_SUBMIT);
        menu.findItem(MENU_ID_SUBMIT).setIcon(R.drawable.record_submit).setTitle("提交")
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        switch (id) {
            case MENU_ID_SUBMIT:
                // Blocks repeat submissions until the request callback re-enables the item.
                submitItem.setEnabled(false);
                submit();
                break;
            case MENU_ID_REVISE:
                Intent intent = new Intent(this, SuperviseReviseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "NOT_SUBMITTED");
                // The record object carries the display labels set in loadDetail.
                bundle.putSerializable("data", record);
                bundle.putString("detailJson", detailJson.toString());
                System.out.print("detail1" + record.toString());
                Log.d("upload---detail", record.toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    private void submit() {
        UploadParams params = new UploadParams(ServiceType.SUBMIT_XCJC_ZX_NEW);
        //添加yhid参数
        String yhid = SystemConfig.getInstance().getLoginedUser().getUserId();
        params.addFormData("yhid", yhid);
        //修改XGSJ为当前时间
        String date = DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        try {
            // Only the upload snapshot gets the new modification time; the stored record is not
            // changed here.
            submitRecord.put("XGSJ", date);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.addFormData("data", submitRecord.toString());

        Log.d("upload---", submitRecord.toString());

        // Paths that are empty, missing or not a regular file are skipped; each part is named
        // after its file name.
        if (mEvidences.size() > 0) {
            for (int i = 0; i < mEvidences.size(); i++) {
                String path = mEvidences.valueAt(i).getCompressPath();
                File file = new File(path);
                if (!TextUtils.isEmpty(path) && file.exists() && file.isFile()) {
                    params.addBodyParameter(StringUtils.parseFileName(path), file, "application/octet-stream");
                }
            }
        }

        HttpTask httpTask = new TimeHttpTask(this, "正在提交...");
        // Allows up to 60 seconds for the upload with its attached files.
        httpTask.setTimeOut(60000);
        httpTask.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                final String result = response.optString("result");
                // "1" is treated as success; only then is the dialog shown and are the files
                // deleted.
                if ("1".equals(result)) {
                    final MessageDialog dialog = new MessageDialog(NotSubmittedDetailActivity.this, "提交成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            // The event is posted and the screen closed only when the user presses
                            // the dialog button.
                            EventBus.getDefault().post(new SubmitEvent());
                            finish();
                        }
                    });
                }
                // Runs on every response that reaches this callback, whatever the result value.
                saveRecordLocal(record);

                // remove the uploaded evidence files
                if ("1".equals(result) && mEvidences != null && mEvidences.size() > 0) {
                    for (int i = 0; i < mEvidences.size(); i++) {
                        final Evidence evidence = mEvidences.valueAt(i);
                        if (!TextUtils.isEmpty(evidence.getCompressPath())) {
                            String path = evidence.getCompressPath();
                            File file = new File(path);
                            // The files have already been sent, so their local copies are removed;
                            // mEvidences still holds the entries.
                            file.delete();
                        }
                    }
                }

                submitItem.setEnabled(true);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                submitItem.setEnabled(true);
            }
        });
    }

    /**
     * Inserts or updates the row by its key; any exception is only printed.
     */
    private void saveRecordLocal(SuperviseRecord record) {
        try {
            DbHelper.getDao().saveOrUpdate(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The child index doubles as the position in mEvidences because both follow the same
        // append order.
        int position = mEvidenceContainer.indexOfChild(v);
        previewEvidence(position);
    }

    private void previewEvidence(int position) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        // Looks up by position, not by key; the two agree because keys start at 0 and run without
        // gaps.
        Evidence item = mEvidences.valueAt(position);
        if (item == null) {
            return;
        }
        intent.putExtra("image_paths", item.getCompressPath());
        startActivity(intent);
    }
}
