/*
 * Lets the user attach photos as supplementary evidence to a form and submit them with the form's
 * fields to a service. Each photo grid is an AutoLineFeedLayout whose tag keys a SparseArray of
 * Evidence in evidenceMap, and its last child is the add tile. A tap or long press stores the
 * touched grid in mCurEvidenceContainer and mCurEvidences, so the picker result, the background
 * compression and removal all act on that grid. Submitting checks the bound fields, posts them as
 * JSON with the compressed image files, and deletes those compressed copies once the service
 * reports success.
 */
package com.alrolix.supervise.gty.special201806.dc;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperviseReplenishActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Margin in pixels between tiles, and below it the tile side length; both stay -1 until
     * initEvidenceItemDimenDelay computes them, so addEvidenceItem must not run earlier.
     */
    private int        mEvidenceItemMargin          = -1;
    private int        mColumnWidth                 = -1;
    private final int  mEvidenceColumnCount         = 4;

    /**
     * Request code that pairs pickEvidence's startActivityForResult with the branch in
     * onActivityResult.
     */
    private final int REQUEST_IMAGE_PICK             = 0x10f;
    /**
     * Item id of the submit action, used both to add it in onCreateOptionsMenu and to recognise it
     * in onOptionsItemSelected.
     */
    private final int MENU_ID_CONFIRM                = 0X3f;

    private CustomViewBinder  mViewBinder;

    private MenuItem confirmItem;
    private View mRootView = null;

    /**
     * Set by isRecordEffective to the binder's message about empty required fields, and shown when
     * that check fails.
     */
    private String notEmptyMsg;

    /**
     * Generated once per screen in onCreate and sent as XH, so repeated submits from the same
     * screen carry the same value.
     */
    private String recordID;

    //证据容器
    private AutoLineFeedLayout mEvidenceContainer;

    /**
     * The grid and its evidence array last tapped or long-pressed; onActivityResult,
     * isEvidenceExist and the compression callback read these, so onClick must set them before the
     * picker opens.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;
    private SparseArray<Evidence>    mCurEvidences;

    /**
     * Maps a grid's tag string to the evidence shown in it; within one array the position of an
     * entry equals the child index of its image, which previewEvidence and the remove dialog rely
     * on.
     */
    private Map<String,SparseArray<Evidence>> evidenceMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_supervise_replenish, new LinearLayout(
                this),false);
        setContentView(mRootView);
        initActionBar("补充材料");
        mViewBinder = new CustomViewBinder(mRootView);

        mEvidenceContainer = (AutoLineFeedLayout) findViewAutoConvert(R.id.evidences_container);
        // Registers an empty array under the grid's tag so onClick's lookup by tag finds it; the
        // tag must be set in the layout, or getTag().toString() throws.
        evidenceMap.put(mEvidenceContainer.getTag().toString(),new SparseArray<Evidence>());
        // A 14-digit timestamp to the second plus the UUID without its four dashes, which leaves
        // 32 hex characters, giving 46 characters in all.
        recordID = DateUtils.formatDate(new Date(),"yyyyMMddHHmmss")+ UUID.randomUUID().toString().replace("-","");
        initEvidenceItemDimenDelay();
    }

    private void initEvidenceItemDimenDelay() {
        mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
        mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
        mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
        int screenWidth = DimensionUtils.getScreenWidth(getApplicationContext());
        // Four tiles share the screen width minus five margins; for example a 1080 px screen with
        // a 30 px margin gives (1080 - 90 - 60) / 4 = 232 px, rounded down by integer division.
        mColumnWidth = (screenWidth - mEvidenceItemMargin * 3 - mEvidenceItemMargin * 2) / mEvidenceColumnCount;
        // The add tile is added first, so later images are inserted in front of it and it stays
        // the last child.
        addEvidenceItem(mEvidenceContainer, null);
    }

    /**
     * A null evidence creates the add tile, appended at the end; otherwise an image tile, which
     * alone gets the long-press listener, is inserted at getChildCount() - 1, just before the add
     * tile. Both kinds share the click listener and the square mColumnWidth size.
     */
    private void addEvidenceItem(AutoLineFeedLayout container, Evidence evidence) {
        ImageView iv = new ImageView(this);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth);
        iv.setLayoutParams(param);
        iv.setOnClickListener(this);
        if (evidence == null) {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageResource(R.drawable.icon_photo_add);
            container.addView(iv);
        }
        else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnLongClickListener(this);
            container.addView(iv, container.getChildCount() - 1);
            //加载本地图片
            ImageHelper.load(iv, evidence.getLocalPath());
        }
    }

    @Override
    public void onClick(final View v) {
        // Only views inside a grid are handled; the last child opens the picker, and any other
        // child is previewed by its position.
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            final int index = mCurEvidenceContainer.indexOfChild(v);
            if (index == mCurEvidenceContainer.getChildCount() - 1) {
                pickEvidence();
            }
            else {
                previewEvidence(index);
            }
        }
    }

    private void pickEvidence() {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        // The picker reports its choice back to onActivityResult under REQUEST_IMAGE_PICK.
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    private void previewEvidence(final int index) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        // valueAt takes a position, not a key; that position matches the child index because of
        // the alignment kept in evidenceMap.
        Evidence entity = mCurEvidences.valueAt(index);
        if (entity == null) {
            return;
        }
        String path = entity.getCompressPath();
        intent.putExtra("image_paths", path);
        startActivity(intent);
    }

    /**
     * Key counter for new evidence; it only grows, so later keys sort after earlier ones and
     * SparseArray positions follow the grid order even after removals.
     */
    int index = 0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            // The picker returns the chosen files as one comma-separated string, and a path
            // already in the current grid is skipped.
            String[] paths = data.getStringExtra("IMAGE_PATH").split(",");
            for (String path : paths) {
                if (!isEvidenceExist(path)) {
                    final Evidence e = new Evidence();
                    e.setEid(UUID.randomUUID().toString());
                    e.setName(FileUtils.parseFileName(path));
                    e.setLocalPath(path);

                    LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                    // Each new image gets its own single-thread executor, so several compressions
                    // can run at once and finish in any order; the key and grid position are
                    // assigned when each finishes, not in selection order.
                    ThreadPoolExecutor threadPool = new ThreadPoolExecutor(1, 1, 0,
                            TimeUnit.MILLISECONDS, queue);

                    final AsyncTask<Void, Void, Void> addTask = new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            // The compressed copy is named by a timestamp to the second, an
                            // underscore and the source file name, e.g. <timestamp>_IMG_1.jpg, in
                            // the compress folder under the file root.
                            String fliename = DateUtils.formatDate(new Date(),"yyyyMMddHHmmss");
                            String compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/"
                                    + fliename +"_"+ FileUtils.parseFileName(e.getLocalPath());
                            // 841 is passed as both size limits, and the compressed path is stored
                            // only after scaling returns.
                            ImageHelper.scaleImage(e.getLocalPath(), 841.0F, 841.0F,
                                    compressPath);
                            e.setCompressPath(compressPath);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            // Runs on the main thread, where the array entry and the tile are
                            // added together to keep positions aligned.
                            mCurEvidences.put(index++, e);
                            addEvidenceItem(mCurEvidenceContainer, e);
                        }
                    };
                    //将AsyncTask放进线程池
                    addTask.executeOnExecutor(threadPool);
                    // shutdown lets the task already queued run to its end and then lets the
                    // executor's thread stop.
                    threadPool.shutdown();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onLongClick(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.getTag().toString());
            // Position of the pressed image, captured now and used later when the dialog's remove
            // button is pressed.
            final int index = mCurEvidenceContainer.indexOfChild(v);
            MessageDialog dialog = new MessageDialog(this, "您是否要移除该证据？");
            dialog.setTitle("移除提示");
            dialog.show();
            dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View button) {
                    // The compressed file, the array entry and the view at the same position are
                    // removed together, so later positions stay aligned.
                    Evidence entity = mCurEvidences.valueAt(index);
                    if (entity != null) {
                        // 删除文件
                        String compressPath = entity.getCompressPath();
                        if (!TextUtils.isEmpty(compressPath)) {
                            FileUtils.deleteFiles(compressPath);
                        }
                        // 删除数据
                        mCurEvidences.removeAt(index);
                        // 删除视图
                        mCurEvidenceContainer.removeViewAt(index);
                    }
                }
            });
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Linear scan that compares original local paths within the current grid only.
     */
    private boolean isEvidenceExist(String path) {
        for (int i = 0; i < mCurEvidences.size(); i++) {
            Evidence temp = mCurEvidences.valueAt(i);
            if (temp.getLocalPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single submit action that is always shown in the action bar; it is kept in
        // confirmItem so submit can disable it while a request runs.
        menu.add(0, MENU_ID_CONFIRM, 0, "提交");
        confirmItem = menu.findItem(MENU_ID_CONFIRM);
        confirmItem.setTitle("提交").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        confirmItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MENU_ID_CONFIRM == item.getItemId()) {
            // Confirmation is asked only when every required field is filled; otherwise
            // notEmptyMsg, set during the check, is shown.
            if (isRecordEffective()) {
                new MessageDialog(this, "是否确认提交")
                        .setPositiveButton("确定",new BaseDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View button) {
                                submit();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            } else {
                MessageDialog dialog = new MessageDialog(this, notEmptyMsg);
                dialog.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void submit() {
        // Disabled while the request runs to block duplicate submits; both the success and the
        // error callback enable it again.
        confirmItem.setEnabled(false);
        JSONObject jo = packRecord();
        final UploadParams uploadParams = new UploadParams(ServiceType.ADD_DC_XCJC_BC);
        uploadParams.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        uploadParams.addFormData("data", jo.toString());
        Log.d("upload---",jo.toString());
        // HashMap.keySet returns a live view of the keys, which is reused for the cleanup after
        // the response.
        Set<String> evidenceKeys =  evidenceMap.keySet();
        if(!evidenceMap.isEmpty()) {
            for(String s:evidenceMap.keySet()){
                SparseArray<Evidence> evidences = evidenceMap.get(s);
                if (evidences != null && evidences.size() > 0) {
                    for (int i = 0; i < evidences.size(); i++) {
                        Evidence evidence = evidences.valueAt(i);
                        // Entries with imageType 1 are not uploaded; each other compressed file
                        // that exists is attached with its file name as the part name.
                        if (evidence.imageType == 1) continue;
                        String path = evidence.getCompressPath();
                        File file = new File(path);
                        if (!TextUtils.isEmpty(path) && file.exists() && file.isFile()) {
                            uploadParams.addBodyParameter(StringUtils.parseFileName(path), file, "application/octet-stream");
                        }
                    }
                }
            }
        }
        HttpTask httpTask = new TimeHttpTask(this, "正在提交...");
        // 60 * 1000 ms is a one-minute timeout.
        httpTask.setTimeOut(60 * 1000);
        httpTask.executePost(uploadParams, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                String resultStr = result.optString("result");
                // A result of "1" means success, and the dialog's button then closes the screen.
                if ("1".equals(resultStr)) {
                    MessageDialog dialog = new MessageDialog(SuperviseReplenishActivity.this, "提交成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View button) {
                            finish();
                        }
                    });
                } else {
                    new MessageDialog(SuperviseReplenishActivity.this, "提交失败").show();
                }
                // Compressed copies are deleted only after a successful submit.
                if ("1".equals(resultStr) && evidenceMap != null && evidenceMap.size() > 0) {
                    for(String s:evidenceKeys){
                        SparseArray<Evidence> evidences = evidenceMap.get(s);
                        if (evidences != null && evidences.size() > 0) {
                            for (int i = 0; i < evidences.size(); i++) {
                                Evidence e = evidences.valueAt(i);

                                if (!TextUtils.isEmpty(e.getCompressPath())) {
                                    FileUtils.deleteFiles(e.getCompressPath());
                                }
                            }
                        }
                    }
                }
                confirmItem.setEnabled(true);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
                confirmItem.setEnabled(true);
            }

        });
    }

    private void addFjxx(JSONObject json) {
        JSONArray ja = new JSONArray();
        if(! evidenceMap.isEmpty()) {
            SparseArray<Evidence> xcjc = evidenceMap.get(getString(R.string.evidence_bcjc));
            generateFjxx(ja, xcjc, "XCZP");
        }
        try {
            json.put("FJXX", ja);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one object per evidence, skipping imageType 1, with LX set to the given type and NAME
     * to the compressed file's name; a null or empty array adds nothing.
     */
    private void generateFjxx(JSONArray ja, SparseArray<Evidence> evidences, final String type) {
        if (evidences == null || evidences.size() <= 0)
            return;
        for (int i = 0; i < evidences.size(); i++) {
            Evidence evidence = evidences.valueAt(i);
            if (evidence.imageType == 1) continue;
            final String name = StringUtils.parseFileName(evidence.getCompressPath());
            JSONObject obj = new JSONObject();
            try {
                obj.put("LX", type);
                obj.put("NAME", name);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            ja.put(obj);
        }
    }


    private JSONObject packRecord() {
        JSONObject json = new JSONObject();
        // Collects the bound form fields, then adds YWXH from the launching intent and the
        // per-screen record id as XH.
        mViewBinder.recursiveFetchJson(json);
        try {
            json.put("YWXH",getIntent().getStringExtra("YWXH"));
            json.put("XH",recordID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private boolean isRecordEffective() {
        JSONObject json = new JSONObject();
        // The fetch runs before getNotEmptyMsg and its JSON is not used; an empty message means
        // the record passes.
        mViewBinder.recursiveFetchJson(json);
        notEmptyMsg = mViewBinder.getNotEmptyMsg();
        return TextUtils.isEmpty(notEmptyMsg);
    }

}
