/*
 * Base screen that shows or edits one ZbxxRecord and collects photo evidence for it. onCreate
 * reads the page state and the record from the intent, then runs the view and spinner hooks. It
 * posts initData so that it runs after the first layout pass. On save, the form values are fetched
 * through mViewBinder into a new record, the identifying fields are copied from the incoming
 * record, and the result is returned to the caller. The evidence grid keeps an add placeholder as
 * its last child in edit mode; picked images are compressed on a background thread before they
 * join the grid.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ZbBaseActivity extends BaseActivity {
    /**
     * Read from the intent bundle under "RECORD"; packRecord copies its identifying fields into
     * the saved record, and the leave path of the back dialog returns it unchanged.
     */
    protected ZbxxRecord mRecord;

    /**
     * Filled by isRecordEffective from the binder; empty or null means the form is valid,
     * otherwise saveData shows this text in a dialog.
     */
    protected String mNotEmptyMsg;
    /**
     * Must be assigned before saveData, packRecord or isRecordEffective run, since all of them
     * call it directly.
     */
    protected CustomViewBinder mViewBinder;
    /* 当前页面状态 */
    protected final int STATE_REVISE = 31;
    /**
     * Only STATE_DETAIL turns editing off, so STATE_REVISE and STATE_CREATE both give an editable
     * page.
     */
    protected final int STATE_CREATE = 47;
    protected final int STATE_DETAIL = 63;
    protected int mCurrentState;
    /**
     * Decides whether the grid gets an add placeholder, where new photos are inserted, and whether
     * the back key asks to save.
     */
    protected boolean isEdit;
    protected Bundle mBundle;
    /* 相关定位信息 */
    protected AMapLocation mPinnedLocation;
    /* 常量 */
    protected final int REQUEST_IMAGE_PICK = 0x10F;
    /* 照片列表显示*/
    protected AutoLineFeedLayout mEvidenceContainer;
    /**
     * The grid width is split into this many equal square cells.
     */
    protected final int mEvidenceColumnCount = 4;
    /**
     * Stays -1 until initEvidenceItemDimenDelay measures the container, so evidence items should
     * only be added after that call.
     */
    protected int mColumnWidth = -1;
    protected int mEvidenceItemMargin = -1;

    protected int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent must run first so that isEdit, mBundle and mRecord are set before the hooks
        // below read them; initDelay comes last because it queues initData.
        initIntent();
        initView();
        initSpinner();
        initDelay();
    }

    protected void initIntent() {
        // A missing "STATE" extra falls back to the read-only detail state.
        mCurrentState = getIntent().getIntExtra("STATE", STATE_DETAIL);
        mBundle = getIntent().getBundleExtra("BUNDLE");
        if (mBundle != null) {
            // Left null when the intent carries no bundle.
            mRecord = (ZbxxRecord) mBundle.get("RECORD");
        }

        if (mCurrentState == STATE_DETAIL) {
            isEdit = false;
        } else {
            isEdit = true;
        }

    }

    /**
     * Adds each evidence in list order, after any existing items; a null list adds nothing.
     */
    protected void initEvidences(List<Evidence> evidences){
        if(evidences != null){
            for(int i = 0 ; i < evidences.size() ; i ++){
                addEvidenceItem(evidences.get(i));
            }
        }
    }

    /**
     * @param spinner
     * @param list    初始化SingleSelectElement Spinnner类型的View
     */
    @Override
    protected void initSingleSelectElement(SingleSelectElement spinner, List<CommonCode> list) {
        // A null code group means the items are filtered by the spinner's own field.
        initSingleSelectElement(spinner, list, null);

    }

    @Override
    protected void initSingleSelectElement(SingleSelectElement spinner, List<CommonCode> list, String dmjbh) {

        // content and values are parallel lists: display text i belongs to code value i.
        ArrayList<String> content = new ArrayList<String>();
        List<String> values = new ArrayList<String>();
        if (dmjbh == null) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    CommonCode code = list.get(i);
                    String value = code.getCode();
                    String codeContent = code.getContent();
                    if (code.getDmjbh().equals(spinner.getField())) {
                        content.add(codeContent);
                        values.add(value);
                    }

                }
            }
        } else {
            // The group "01" ignores the list and yields a fixed pair: 是 maps to "1" and 否 maps to
            // "0".
            if (dmjbh.equals("01")) {
                content.add("是");
                content.add("否");
                values.add("1");
                values.add("0");
            } else {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        CommonCode code = list.get(i);
                        String value = code.getCode();
                        String codeContent = code.getContent();
                        if (code.getDmjbh().equals(dmjbh)) {
                            content.add(codeContent);
                            values.add(value);
                        }

                    }
                }
            }


        }

        // Values are set before the adapter data so that both parallel lists are in place once the
        // items are shown.
        spinner.setItemValues(values);
        spinner.bindAdapterData(content);
    }

    /**
     * 对于需要动态计算View尺寸的数据初始化放到此方法（如 Bitmap尺寸）
     * 通过Handler投递到消息队列，在View的初始化测量之后执行
     */
    protected void initDelay() {
        // A 0 ms delay still queues initData behind the pending layout pass, so views such as the
        // evidence container have measured sizes when it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 0);

    }

    /**
     * 初始化Activity，设置宽高比例
     *
     * @param m 宽和高的scale比例
     * @param n 未使用
     */
    protected void setScreenScale(float m, float n) {

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();

        // Both dimensions are scaled by m and n is ignored; for example, m = 0.8 on a 1080×1920
        // display gives a 864×1536 window.
        wl.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * m);
        wl.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * m);

        window.setAttributes(wl);
    }


    /**
     * When the form is valid, returns the packed record as RESULT_OK under "BUNDLE"/"RECORD" and
     * closes; otherwise it shows the message and the activity stays open.
     */
    protected void saveData() {
        if (isRecordEffective()) {
            ZbxxRecord record = packRecord();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("RECORD", record);
            intent.putExtra("BUNDLE", bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            new ScrollMessageDialog(this, mNotEmptyMsg).show();
        }
    }

    /**
     * 封装成实体类
     */
    protected ZbxxRecord packRecord() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        // The form JSON supplies the edited fields, and the five identity fields that the form
        // does not hold are then taken from mRecord.
        ZbxxRecord record = (ZbxxRecord) BeanUtil.convertJsonStr2Entity(json.toString(), ZbxxRecord.class);
        record.setXH(mRecord.getXH());
        record.setGX(mRecord.getGX());
        record.setZB(mRecord.getZB());
        record.setGXMC(mRecord.getGXMC());
        record.setZBMC(mRecord.getZBMC());
        return record;
    }

    protected boolean isRecordEffective() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);

        // Validity depends only on the binder's message read after the fetch; TextUtils.isEmpty
        // treats both null and "" as valid.
        mNotEmptyMsg = this.mViewBinder.getNotEmptyMsg();
        if (TextUtils.isEmpty(mNotEmptyMsg)) {
            return true;
        }
        return false;
    }

    /**
     * Blanks every bindable field under the given view. The typed checks come before the ViewGroup
     * branch, so a matching view that is also a ViewGroup is cleared as a whole and its children
     * are not visited.
     */
    protected void clearState(View child) {
        if (child == null) {
            return;
        }
        //周到文本编辑框
        if (child instanceof PropertyView) {
            PropertyView element = (PropertyView) child;
            element.setText("");
        }
        // 如果是单选框
        else if (child instanceof SingleSelectElement) {
            SingleSelectElement element = (SingleSelectElement) child;
            element.setBindValue("");
        }
        // 周到textView
        else if (child instanceof BindableTextView) {
            BindableTextView element = (BindableTextView) child;
            element.setText("");
        }
        // 递归检索子节点
        else if (child instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) child;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View grandChild = parent.getChildAt(i);
                clearState(grandChild);
            }
        }
    }
    /**
     * Must run once the container has a measured width, for example from initData.
     */
    protected void initEvidenceItemDimenDelay(){
        mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
        mEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
        mEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);

        // Example: a width of 1000 px, a 10 dp margin of 30 px at density 3 and a left padding of
        // 20 px give (1000 − 3·30 − 40) / 4 = 217 px, using integer division. The left padding is
        // subtracted twice to stand for both sides.
        mColumnWidth = (mEvidenceContainer.getMeasuredWidth() - (mEvidenceColumnCount - 1) * mEvidenceItemMargin - mEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
        if(isEdit){
            // Added here so that the placeholder is the last child, which the insertion in
            // addEvidenceItem relies on.
            addEvidenceItem(null);
        }
    }

    protected void addEvidenceItem(final Evidence evidence) {
        final ImageView itemView = new ImageView(this);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        // The tag carries the evidence, or null for the placeholder; isEvidenceExist reads it back
        // to find duplicates.
        itemView.setTag(R.id.evidence_id, evidence);

        if (evidence == null) {
            itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            itemView.setImageResource(R.drawable.icon_photo_add);
            mEvidenceContainer.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pickEvidence();
                }
            });
        } else {
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Inserting at childCount - 1 keeps the add placeholder, appended last in edit mode,
            // at the end. Without the placeholder the index is -1, which appends.
            mEvidenceContainer.addView(itemView, isEdit ? mEvidenceContainer.getChildCount() - 1 : -1);

            final String previewPath;
            // Evidence without a compressed file is previewed from its link and gets no long-press
            // delete; only locally compressed photos can be removed.
            if (TextUtils.isEmpty(evidence.getCompressPath())) {
                previewPath = evidence.getLink();
                ImageHelper.load(itemView, previewPath);
            } else {
                previewPath = evidence.getCompressPath();
                ImageHelper.load(itemView, previewPath);
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        deleteEvidence(itemView);
                        // Returning true consumes the long press.
                        return true;
                    }
                });
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewEvidence(previewPath);
                }
            });
        }
    }

    protected void deleteEvidence(final View itemView) {
        new MessageDialog(this, "是否删除图片?").setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {

            @Override
            public void onClick(Dialog dialog, View view) {
                mEvidenceContainer.removeView(itemView);
            }
        }).show();
    }

    protected void pickEvidence() {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    protected void previewEvidence(String imagePath) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        // With a null path the intent is dropped and no preview starts.
        if (imagePath == null) {
            return;
        }

        intent.putExtra("image_paths", imagePath);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            // The browser returns one comma-separated string of file paths.
            String imagePath = data.getStringExtra("IMAGE_PATH");
            String[] imagePaths = imagePath.split(",");

            for (String item : imagePaths) {
                // Paths already shown in the grid as local files are skipped.
                if (isEvidenceExist(item)) {
                    continue;
                }
                final Evidence evidence = new Evidence();
                evidence.setEid(UUID.randomUUID().toString());
                evidence.setName(FileUtils.parseFileName(item));
                evidence.setLocalPath(item);

                // Each image gets its own single-thread executor, so the compressed items may join
                // the grid in any order.
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
                ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);

                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {
                        // The timestamp, to the second, is prefixed to the file name in the
                        // compress folder so that repeated picks of the same file get different
                        // names.
                        String nowTimeStr = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                        String compressFile = SystemConfig.getInstance().getFileRootPath() + "compress/" + nowTimeStr + "_"
                                + FileUtils.parseFileName(evidence.getLocalPath());
                        ImageHelper.scaleImage(evidence.getLocalPath(), 841, 841, compressFile);

                        // After compression the name and compress path point at the scaled copy,
                        // while the local path keeps the original for duplicate checks.
                        evidence.setName(FileUtils.parseFileName(compressFile));
                        evidence.setCompressPath(compressFile);

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // Runs on the UI thread, so the grid is only changed there.
                        addEvidenceItem(evidence);
                    }
                }.executeOnExecutor(poolExecutor, new Void[]{});
                // shutdown still lets the already submitted task finish, and the thread then ends.
                poolExecutor.shutdown();
            }
        }
        // Called for every result, including ones this class handles.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every child is cast to ImageView; only local paths are compared, so photos known only by
     * link never match.
     */
    private boolean isEvidenceExist(String imagePath) {
        List<Evidence> evidences = new ArrayList<Evidence>();
        for (int i = 0; i < mEvidenceContainer.getChildCount(); i++) {
            ImageView view = (ImageView) mEvidenceContainer.getChildAt(i);
            Evidence evidence = (Evidence) view.getTag(R.id.evidence_id);
            if (evidence != null) {
                evidences.add(evidence);
            }
        }
        for (int i = 0; i < evidences.size(); i++) {
            if (imagePath.equals(evidences.get(i).getLocalPath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // In edit mode the back key is consumed and a dialog asks instead. Confirm goes through
        // saveData, which keeps the page open if validation fails. Leave returns the untouched
        // mRecord with RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEdit) {
                new MessageDialog(this, "是否保存？").setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        saveData();
                    }
                }).setNegativeButton("离开", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RECORD", mRecord);
                        intent.putExtra("BUNDLE", bundle);
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                }).show();
                return true;
            } else {
                return super.onKeyDown(keyCode, keyEvent);
            }
        } else {
            return super.onKeyDown(keyCode, keyEvent);

        }
    }

    /**
     * Parses year and month only, so the result falls on day 1 at midnight; unparsable input
     * yields the current time.
     */
    protected Calendar getStringToCalender(String inputString) {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");//以年月的格式来解析日期
        Date date;

        try {
            date = sdf.parse(inputString);//将字符转化为日期
            calendar.setTime(date);//将calendar类的时间设置成解析出的时间
            return calendar;//返回Calendar
        } catch (ParseException e) {
            e.printStackTrace();
            return Calendar.getInstance();
        }

    }
    /**
     * mMonth is zero-based as in Calendar, so 0 formats as "01". The default lenient Calendar
     * rolls overflow forward, for example day 32 into the next month.
     */
    protected String getCalenderToString(int mYear,  int mMonth,int mDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(mYear,mMonth,mDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }

    /**
     * Hook run from onCreate after initView; empty here.
     */
    protected void initSpinner(){

    }
    /**
     * Hook run from onCreate after initIntent, so isEdit and mRecord are already set; empty here.
     */
    protected void initView(){

    }

    /**
     * Hook run through initDelay after layout; the place for size-dependent setup such as
     * initEvidenceItemDimenDelay and initEvidences.
     */
    protected void initData() {


    }


}
