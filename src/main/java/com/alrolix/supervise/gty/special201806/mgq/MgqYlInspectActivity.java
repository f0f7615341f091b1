/*
 * Shows one inspection record as a form, fills it from a server detail request, lets the user
 * attach photos, and posts the merged record back to the server. The Intent's "STATE" value picks
 * the flow: initIntent either starts a new JSON object holding CZXH or fetches the detail, and
 * submit chooses the save or the update service. Form fields are read and written through a
 * CustomViewBinder over the inflated root, while three select elements show or hide their
 * dependent inputs through updateViewNotEmpty. Photos live in mCurEvidences, mirrored by image
 * tiles in mCzEvidenceContainer. The add tile is kept as the last child of that container.
 */
package com.alrolix.supervise.gty.special201806.mgq;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.FileHelper;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.ButtonLabelView;
import com.alrolix.supervise.gty.special201806.view.ILabelView;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * 用户检查
 * 
 */
public class MgqYlInspectActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Injected by ButterKnife.bind in onCreate, so these bound views are null before that call.
     */
    @BindView(R.id.gznd)
    SingleSelectElement gznd;
    /**
     * Visible and required only while gzqqnfs holds the value "9305", both on load and on each
     * selection.
     */
    @BindView(R.id.gzqqnfssm)
    PropertyView gzqqnfssm;
    @BindView(R.id.gzqqnfs)
    SingleSelectElement gzqqnfs;
    /**
     * Visible and required only while sjsfwcgz holds the value "9702".
     */
    @BindView(R.id.wwcyy)
    LabelBindableEdit wwcyy;
    @BindView(R.id.sjsfwcgz)
    SingleSelectElement sjsfwcgz;
    /**
     * Visible and required only while sfczxphl holds the value "9601".
     */
    @BindView(R.id.xphlyy)
    LabelBindableEdit xphlyy;
    @BindView(R.id.sfczxphl)
    SingleSelectElement sfczxphl;
    /**
     * The tile made for null evidence is appended first, and later tiles are inserted before it,
     * so it stays the last child; onClick relies on that position to tell "pick" from "preview".
     */
    @BindView(R.id.evidences_container_xz)
    AutoLineFeedLayout mCzEvidenceContainer;

    /**
     * Also the default STATE when the Intent carries none, which makes initIntent load the record
     * from the server.
     */
    public static final int SELECTPERSONCODE = 47;
    private static final int SELECTAREAINFO = 287;

    /**
     * Request code passed by pickEvidence and matched in onActivityResult to accept the chosen
     * image paths.
     */
    private final int REQUEST_IMAGE_PICK = 0X10F;
    private static final int SELECT_AREAINFO_QX = 0X12F;

    private static final int INSPECT_YL = 0X13F;

    /**
     * Set to true as soon as Save passes validation, before the request finishes; onPause and
     * tipForExit read it together with isDoSaved.
     */
    private boolean isDoSubmitted = false;
    private boolean isDoSaved = false;

    /**
     * Read from the "STATE" extra. States 79 and 63 create a new recordID, states 47, 31, 95 and
     * 63 load the detail, state 31 sends the update service, and state 95 hides the Save menu and
     * the add tile.
     */
    private int mCurrentState;//页面状态
    /**
     * From "DETAIL_STATE", default 63; when it is 63 and the page state is 95, long clicks on
     * tiles are ignored.
     */
    private int mDetailState;
    /**
     * Container of the tile last clicked or long clicked. PicHandleTask adds the new tiles here,
     * and the picker is only opened from onClick, so the field is set before images come back.
     */
    private AutoLineFeedLayout mCurEvidenceContainer;

    /**
     * Number of tiles per row used to derive mColumnWidth.
     */
    private final int mEvidenceColumnCount = 4;
    /**
     * Stays -1 until the delayed sizing runnable runs. Tiles are sized with it, so tiles created
     * earlier would get -1 as their layout size.
     */
    private int mColumnWidth = -1;//证据项（包含宫格中的和item中的）的宽高
    private int mEvidenceItemMargin = -1;//证据项之间的间距
    private View mRootView = null;
    /**
     * Copied into the ZFRYID key by packRecord. It starts as "" but is replaced by the "ZFRYID"
     * extra in onCreate, which may be null.
     */
    private String processerId = "";
    private String processer;
    private CustomViewBinder mViewBinder;
    private MenuItem reviseItem;
    private MenuItem confirmItem;
    private BDLocation mPinnedLocation;
    /**
     * Filled by isRecordEffective from the binder; an empty value means the form passed
     * validation, otherwise it is the text shown in the dialog.
     */
    private String notEmptyMsg;
    /**
     * It is 14 timestamp digits followed by a hyphen-free UUID (32 hex characters), 46 characters
     * in all. packRecord writes it as XH in states 79 and 63.
     */
    private String recordID;
    /**
     * Base record that submit merges form values into and sends. While it is null, submit returns
     * without doing anything.
     */
    private JSONObject mDataJson;
    private SingleSelectedListener singleSelectedListener;
    private String mCurZgfs;
    private MenuItem submitItem;
    /**
     * Keys come from the ever-increasing index field, so positions from valueAt follow insertion
     * order. That is the same order in which tiles are inserted before the add tile, so a tile's
     * child position is used as a valueAt position.
     */
    private SparseArray<Evidence> mCurEvidences = new SparseArray<>();
    /**
     * Refilled by resetEditField before each submit. Keys still listed after the merge are sent as
     * empty strings.
     */
    private ArrayList<String> mEditField = new ArrayList<>();
    /**
     * Merged code list handed to every single-select element in initSpinner.
     */
    private List<CommonCode> codes;
    private final int MENU_ID_SUBMIT = 31;

    /**
     * Next key for mCurEvidences. Both the detail load and PicHandleTask increment it, and it
     * never goes down, even after removals.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a throwaway LinearLayout with attach false gives the root resolved
        // layout params without adding it to that parent.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_yl_inspect_mgq, new LinearLayout(this), false);
        mViewBinder = new CustomViewBinder(mRootView);
        // The content view must be set before ButterKnife.bind, which looks the views up in the
        // activity.
        setContentView(mRootView);
        initActionBar("用户检查");
        // Binding happens before initView and initSpinner, which use the injected select elements.
        ButterKnife.bind(this);
        mCurrentState = getIntent().getIntExtra("STATE", SELECTPERSONCODE);
        mDetailState = getIntent().getIntExtra("DETAIL_STATE", 63);
        processer = getIntent().getStringExtra("ZFRY");
        processerId = getIntent().getStringExtra("ZFRYID");
        if (mCurrentState == 95) {
            initActionBar("用户详情");
        }
        // Listeners and spinner items are set up before initIntent, so data that arrives from the
        // server lands in ready widgets.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay();
        initIntent();
    }

    private void initIntent() {
        // States not matched by any branch load nothing, so mDataJson stays null and submit
        // returns early.
        if (mCurrentState == 79) {
            // The value is 14 digits from the pattern followed by 32 hex characters, for example
            // 14 + 32 = 46 characters, and it becomes the new XH.
            recordID = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
            mDataJson = new JSONObject();
            try {
                // The CZXH extra from the Intent seeds the record; submit later merges the form
                // values on top of it.
                mDataJson.put("CZXH", getIntent().getStringExtra("CZXH"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (mCurrentState == SELECTPERSONCODE || mCurrentState == 31 || mCurrentState == 95) {
            //网络获取数据
            loadNetData();
        } else if (mCurrentState == 63) {
            // State 63 loads an existing record but gets a fresh recordID, so packRecord writes a
            // new XH over the loaded one.
            recordID = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
            loadNetData();
        }
    }

    private void initView() {
        // One listener instance serves all three selects and tells them apart by view id.
        singleSelectedListener = new SingleSelectedListener();
        gzqqnfs.setOnItemSelectedListener(singleSelectedListener);
        sjsfwcgz.setOnItemSelectedListener(singleSelectedListener);
        sfczxphl.setOnItemSelectedListener(singleSelectedListener);
    }

    private void loadNetData() {
        // Posts the record key from the "XH" extra and the logged-in user id; the response drives
        // field visibility, binding and attachment tiles.
        InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_YH_MGQ);
        params.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        HttpTask task = new HttpTask(this, "正在加载");
        task.executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                // Only a result of "1" is handled; any other result leaves the form empty with no
                // message.
                if ("1".equals(result.optString("result"))) {
                    JSONObject data = result.optJSONObject("data");
                    // Assigned before the null check, so a response without "data" leaves
                    // mDataJson null and makes later submits return early.
                    mDataJson = data;
                    if (data == null) {
                        return;
                    }
                    // Rewrites JSON nulls and "null" strings as "", so the binder and
                    // initLayoutWithData never see the text "null".
                    clearJsonNull(data);
                    // Runs before binding, so the resets it does on hidden fields cannot wipe
                    // values that the binder fills in next.
                    initLayoutWithData(data);
                    //回填
                    if (mCurrentState == 95) {
                        // The second argument is false only in state 95 and true in every other
                        // state.
                        mViewBinder.recursiveBindData(data, false);
                    } else {
                        mViewBinder.recursiveBindData(data, true);
                    }
                    // In state 63 the stored attachments are neither shown nor put into
                    // mCurEvidences.
                    if (mCurrentState != 63) {
                        JSONArray fjxxArray = data.optJSONArray("FJXX");
                        if (fjxxArray != null && fjxxArray.length() > 0) {
                            List<Evidence> evidences = BeanUtil.convertArrayStr2Entitys(fjxxArray.toString(), new TypeToken<List<Evidence>>() {
                            }.getType());
                            for (Evidence evidence : evidences) {
                                // Type 1 marks server images. They are shown by link, left out of
                                // the upload and of FJXX, and removed through deletePicFromServer.
                                evidence.imageType = 1;
                                mCurEvidences.put(index++, evidence);
                            }
                            // Tiles are added after a 400 ms post, which comes after the 300 ms
                            // sizing post that sets mColumnWidth and creates the add tile.
                            loadEvidences(mCurEvidences, mCzEvidenceContainer);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Does nothing for a null or empty array. Otherwise it adds one tile per entry in key order,
     * after 400 ms.
     */
    private void loadEvidences(final SparseArray<Evidence> evidenceList, final AutoLineFeedLayout eviContainer) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < evidenceList.size(); i++) {
                        Evidence evi = evidenceList.valueAt(i);
                        addEvidenceItem(eviContainer, evi);
                    }
                }
            }, 400);
        }
    }

    /**
     * A value other than the trigger, including "" left by clearJsonNull, hides the dependent
     * field and clears it. For example, GZQDQNFS "9305" shows gzqqnfssm with a required message.
     */
    private void initLayoutWithData(JSONObject data) {
        if (data == null)
            return;
        String gzqdqnfs = data.optString("GZQDQNFS");
        updateViewNotEmpty(gzqqnfssm, "9305".equals(gzqdqnfs));
        String wwcyy = data.optString("CCYHSJQKSFWCGZ");
        updateViewNotEmpty(this.wwcyy, "9702".equals(wwcyy));
        String xphlyy = data.optString("CCYHSFCZXPHLDQK");
        updateViewNotEmpty(this.xphlyy, "9601".equals(xphlyy));
    }

    private void initEvidenceItemDimenDelay() {
        //容器内控件尺寸动态计算
        mCzEvidenceContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEvidenceItemMargin = DimensionUtils.dip2Px(getApplication(), 10);
                mCzEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin);
                mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin);
                int width = mCzEvidenceContainer.getMeasuredWidth();
                if (width == 0) {
                    width = DimensionUtils.getScreenWidth(getApplication());
                }
                // For example, a width of 1080, a margin of 30 and a left padding of 15 give (1080
                // - 30*3 - 15*2) / 4 = 240 px per tile. Left padding counts twice, for both sides.
                mColumnWidth = (width - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - mCzEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
                // Clearing first means the add tile is the only child before any evidence is
                // inserted.
                mCzEvidenceContainer.removeAllViews();
                addEvidenceItem(mCzEvidenceContainer, null);
            }
        }, 300);
    }

    /**
     * With null evidence it appends the add tile; outside state 95 that tile shows the plus icon,
     * in state 95 it is a blank image with no click listener. With evidence it inserts the tile
     * before the last child.
     */
    private void addEvidenceItem(AutoLineFeedLayout container, Evidence evidence) {
        ImageView ivEvidence = new ImageView(this);
        ivEvidence.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        ivEvidence.setOnClickListener(this);
        //evidence=null,则加号
        if (evidence == null) {
            if (mCurrentState != 95) {
                ivEvidence.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivEvidence.setImageResource(R.drawable.icon_photo_add);
            } else {
                //清空图片的监听事件
                ivEvidence.setOnClickListener(null);
            }
            container.addView(ivEvidence);
            return;
        }
        ivEvidence.setOnLongClickListener(this);
        // On an empty container the index is -1, which ViewGroup.addView treats as append.
        container.addView(ivEvidence, container.getChildCount() - 1);
        ivEvidence.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Type 0 shows the original local file; type 1 loads the server link.
        if (evidence.imageType == 0) {
            Glide.with(getApplicationContext()).load(evidence.getLocalPath()).into(ivEvidence);
        } else {
            Glide.with(getApplicationContext()).load(evidence.getLink()).into(ivEvidence);
        }
    }

    /**
     * Same placement rule as addEvidenceItem, but each tile is a vertical wrapper with the image
     * above a small name label. The label is the file name without its suffix, taken from the
     * compressed path or from the server link.
     */
    private void addNameEvidenceItem(AutoLineFeedLayout container, Evidence evi) {
        LinearLayout wrapper = new LinearLayout(this);
        ViewGroup.LayoutParams wrapperParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setLayoutParams(wrapperParams);

        ImageView ivEvidence = new ImageView(this);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(mColumnWidth, mColumnWidth);
        ivEvidence.setLayoutParams(imageParams);

        TextView name = new TextView(this);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        name.setLayoutParams(nameParams);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        wrapper.addView(ivEvidence);
        wrapper.addView(name);
        wrapper.setOnClickListener(this);
        wrapper.setOnLongClickListener(this);
        //evidence=null,则加号
        if (evi == null) {
            ivEvidence.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivEvidence.setImageResource(R.drawable.icon_photo_add);
            container.addView(wrapper);
            return;
        }
        ivEvidence.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserted before the last child, so the add tile stays at the end.
        container.addView(wrapper, container.getChildCount() - 1);
        if (evi.imageType == 0) {
            name.setText(FileHelper.parseFileNameNoSuffix(evi.getCompressPath()));
            Glide.with(getApplicationContext()).load(evi.getCompressPath()).into(ivEvidence);
        } else {
            name.setText(FileHelper.parseFileNameNoSuffix(evi.getLink()));
            Glide.with(getApplicationContext()).load(evi.getLink()).into(ivEvidence);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // State 95 gets no Save item, so onOptionsItemSelected never sees MENU_ID_SUBMIT there.
        if (mCurrentState != 95) {
            menu.add(0, MENU_ID_SUBMIT, 1, "保存");
            submitItem = menu.findItem(MENU_ID_SUBMIT);
            submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (MENU_ID_SUBMIT == itemId) {
            // Validation runs on the current form; on failure the binder's message is shown in a
            // scrolling dialog and nothing is sent.
            if (isRecordEffective()) {
                isDoSubmitted = true;
                submit();
            } else {
                ScrollMessageDialog dialog = new ScrollMessageDialog(
                        this, notEmptyMsg);
                dialog.show();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }


    /**
     * Looks up the first CommonCode whose DMZBH equals the argument and returns its content. It
     * returns "" for a null argument or when the database throws DbException.
     */
    private String getText(String dmzbh) {
        String text = "";
        try {
            if (dmzbh != null) {
                Selector selector = DbHelper.getDao().selector(CommonCode.class);
                selector.where("DMZBH", "=", dmzbh);
                CommonCode commonCode = (CommonCode) selector.findFirst();
                text = commonCode.getContent();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * 打包检查信息
     */
    private JSONObject packRecord() {
        if ((mCurrentState == 79 || mCurrentState == 63) && mDataJson != null) {
            try {
                mDataJson.put("XH", recordID);//主键
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        try {
            json.put("ZFRYID", processerId);
            json.put("ZFRY", processer);
            json.put("SFXYQR", getIntent().getStringExtra("SFXYQR"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * The nine keys the form can edit. Any of them the binder does not return is blanked by
     * submit, so a hidden or empty field clears the stored value.
     */
    private void resetEditField() {
        mEditField.clear();
        mEditField.add("HZXM");
        mEditField.add("GZND");
        mEditField.add("GZQDQNFS");
        mEditField.add("GZQDQNFSQT");
        mEditField.add("CCYHSJQKSFWCGZ");
        mEditField.add("WWCGZDBFJYY");
        mEditField.add("CCYHSFCZXPHLDQK");
        mEditField.add("CZXPHLDJTYY");
        mEditField.add("GZMYD");
    }

    private void submit() {
        if (this.mDataJson == null) {
            return;
        }
        resetEditField();
        // Save is disabled until a response or an error arrives, which blocks double submits.
        if (submitItem != null) {
            submitItem.setEnabled(false);
        }
        // data is the same object as mDataJson, so the merge changes mDataJson itself, and a later
        // submit starts from the merged values.
        JSONObject data = mDataJson;
        JSONObject json = packRecord();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // A key whose write throws is only logged and stays in mEditField, so it gets
                // blanked below.
                data.put(key, json.getString(key));
                if (mEditField.contains(key))
                    mEditField.remove(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // For example, if the binder returns only HZXM and GZND, the other seven listed keys are
        // sent as "".
        if (mEditField.size() > 0) {
            for (String key : mEditField) {
                try {
                    data.put(key, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // FJXX is replaced by a list of only the newly added local images.
        addFjxx(data);
        ServiceType type = ServiceType.SAVE_YH_MGQ;
        // Only state 31 uses the update service; every other state uses save.
        if (mCurrentState == 31) {
            type = ServiceType.UPDATE_YH_MGQ;
        }
        UploadParams params = new UploadParams(type);
        params.addHeader("Connection", "close");
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("data", data.toString());
        Log.d("upload---", data.toString());

        // Only type 0 images whose compressed file exists are sent, each as a multipart part named
        // by its file name, matching the NAME entries in FJXX.
        if (mCurEvidences != null && mCurEvidences.size() > 0) {
            for (int i = 0; i < mCurEvidences.size(); i++) {
                Evidence evi = mCurEvidences.valueAt(i);
                if (evi.imageType == 1)
                    continue;
                String filePath = evi.getCompressPath();
                //以multipart方式传递文件
                File file = new File(filePath);
                if (!TextUtils.isEmpty(filePath) && file.exists() && file.isFile()) {
                    params.addBodyParameter(StringUtils.parseFileName(filePath), file, "application/octet-stream");
                }
            }
        }
        HttpTask task = new TimeHttpTask(this, "正在提交...");
        // 300000 ms is five minutes, for uploads that may carry several images.
        task.setTimeOut(300000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                // On result "1" the compressed copies are deleted. The activity returns RESULT_OK
                // and finishes only when the dialog button is pressed.
                if ("1".equals(result.optString("result"))) {
                    MessageDialog dialog = new MessageDialog(MgqYlInspectActivity.this, "提交成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View v) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    //清除缓存图片
                    if (mCurEvidences != null && mCurEvidences.size() > 0) {
                        for (int i = 0; i < mCurEvidences.size(); i++) {
                            Evidence evi = mCurEvidences.valueAt(i);
                            if (!TextUtils.isEmpty(evi.getCompressPath()))
                                FileUtils.deleteFiles(evi.getCompressPath());
                        }
                    }
                }
                // Reached on every successful response, whatever its result, so Save works again
                // after a rejected save.
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }
        });
    }

    /**
     * Builds the attachment list with an empty LX and stores it under FJXX, replacing any list
     * loaded from the server.
     */
    private void addFjxx(JSONObject data) {
        JSONArray fjxx = new JSONArray();
        generateFjxx(fjxx, mCurEvidences, "");
        try {
            data.put("FJXX", fjxx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Server images are skipped. For example, two local photos and one server photo give two
     * entries, each holding lx and the file name of its compressed path.
     */
    private void generateFjxx(JSONArray array, SparseArray<Evidence> evidences, String lx) {
        if (evidences != null && evidences.size() > 0) {
            for (int i = 0; i < evidences.size(); i++) {
                Evidence evi = evidences.valueAt(i);
                if (evi.imageType == 1)
                    continue;
                String filePath = evi.getCompressPath();
                String fileName = StringUtils.parseFileName(filePath);
                JSONObject json = new JSONObject();
                try {
                    json.put("LX", lx);
                    json.put("NAME", fileName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(json);
            }
        }
    }

    /**
     * Returns true when the confirm dialog is shown, with leaving deferred to its "退出" button.
     * Returns false when a submit or save has already happened.
     */
    private boolean tipForExit() {
        if (!isDoSubmitted && !isDoSaved) {
            MessageDialog dialog = new MessageDialog(this, "数据未保存或提交，是否确定退出？");
            dialog.show();
            dialog.setPositiveButton("退出", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View v) {
                    finish();
                }
            });

            return true;
        } else {
            return false;
        }
    }

    /**
     * Fetching into a throwaway object makes the binder compute its empty-field message; the form
     * counts as valid only when that message is empty.
     */
    private boolean isRecordEffective() {
        JSONObject json = new JSONObject();
        mViewBinder.recursiveFetchJson(json);
        notEmptyMsg = mViewBinder.getNotEmptyMsg();
        return TextUtils.isEmpty(notEmptyMsg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The packed JSON is not kept; in states 79 and 63 the call still writes XH into
        // mDataJson.
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            packRecord();
        }
    }

    /**
     * 初始化单选下拉列表
     */
    protected void initSpinner() {
        // MGQ codes and the COMMON_SF yes/no codes are merged, ordered by ZXPRIORITY within each
        // query, and each select gets the whole list with its own group key. Any exception is only
        // logged, leaving the selects unfilled.
        try {
            codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").and("ZXLX", "=", "MGQ").orderBy("ZXPRIORITY").findAll();
            List<CommonCode> sfs = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").and("DMJBH", "=", "COMMON_SF").orderBy("ZXPRIORITY").findAll();
            codes.addAll(sfs);
            initSingleSelectElement(gznd, codes, "MGQ_GZND");
            initSingleSelectElement(gzqqnfs, codes, "MGQ_GZQDQNFS");
            initSingleSelectElement(sjsfwcgz, codes, "MGQ_SJSFWCGZ");
            initSingleSelectElement(sfczxphl, codes, "MGQ_SFYCCYYCNSB");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        ViewParent parent = v.getParent();

        // Only tiles whose direct parent is an AutoLineFeedLayout react. The wrappers made by
        // addNameEvidenceItem are themselves children of the layout, so they react too.
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            // The child position is used as a valueAt position in mCurEvidences, which lines up
            // with the tile order while both are changed together.
            int index = mCurEvidenceContainer.indexOfChild(v);
            if (index == mCurEvidenceContainer.getChildCount() - 1) {
                //选取图片
                pickEvidence();
            } else {
                //预览证据
                previewEvidence(index);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed, so nothing can be removed in this
        // combination.
        if (mCurrentState == 95 && mDetailState == 63) {
            return false;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof AutoLineFeedLayout) {
            mCurEvidenceContainer = (AutoLineFeedLayout) parent;
            deletePics(v);
        }
        return true;
    }

    private void deletePics(final View v) {
        // The position is taken when the dialog opens and used when "移除" is pressed.
        final int index = mCurEvidenceContainer.indexOfChild(v);
        MessageDialog dialog = new MessageDialog(this, "您是否要移除该证据？");
        dialog.setTitle("移除提示");
        dialog.show();
        dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                Evidence evi = mCurEvidences.valueAt(index);
                if (evi != null) {
                    // Local images have their compressed copy deleted on disk; server images are
                    // removed through deletePicFromServer with false.
                    if (evi.imageType == 0) {
                        String filePath = evi.getCompressPath();
                        if (!TextUtils.isEmpty(filePath))
                            FileUtils.deleteFiles(filePath);
                    } else {
                        //从服务器删除
                        deletePicFromServer(evi, false);
                    }
                    // The map entry and the tile are removed at the same position, which keeps
                    // later positions aligned.
                    mCurEvidences.removeAt(index);
                    mCurEvidenceContainer.removeViewAt(index);
                }

            }
        });
    }

    /**
     * Opens a rename dialog prefilled with the current name. Local images have both the original
     * and the compressed file renamed and, on success, the label under the tile updated. Server
     * images are renamed through renamePicFromServer.
     */
    private boolean renamePic(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        int index = mCurEvidenceContainer.indexOfChild(v);
        final Evidence evidence = mCurEvidences.valueAt(index);
        final RenameDialog renameDialog = new RenameDialog(this);
        if (evidence != null) {
            final String filePaht = evidence.getCompressPath();
            final String originalLocalPath = evidence.getLocalPath();
            final String originalServerPath = evidence.getLink();
            String originalName = FileHelper.parseFileNameNoSuffix(originalLocalPath);
            if (evidence.imageType == 1) {
                originalName = FileHelper.parseFileNameNoSuffix(originalServerPath);
            }
            renameDialog.setText(originalName);
            renameDialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    String newName = renameDialog.getText();
                    if (!TextUtils.isEmpty(newName)) {
                        if (evidence.imageType == 0) {
                            // An existing file with the new name stops the rename and shows
                            // "同名文件已存在"; no file is touched.
                            if (FileHelper.exist(originalLocalPath, newName)) {
                                MessageDialog dialog1 = new MessageDialog(MgqYlInspectActivity.this, "同名文件已存在");
                                dialog1.show();
                                return;
                            }

                            String newFilePath = FileHelper.renameTo(MgqYlInspectActivity.this, originalLocalPath, newName);
                            String newCompressPath = FileHelper.renameTo(MgqYlInspectActivity.this, filePaht, newName);
                            // The evidence paths change only when both renames return a path, so a
                            // partial failure leaves the evidence pointing at its old paths.
                            if (!TextUtils.isEmpty(newFilePath) && !TextUtils.isEmpty(newCompressPath)) {
                                evidence.setLocalPath(newFilePath);
                                evidence.setCompressPath(newCompressPath);
                                int index = mCurEvidenceContainer.indexOfChild(v);
                                final View vi = mCurEvidenceContainer.getChildAt(index);
                                if (vi instanceof LinearLayout) {
                                    LinearLayout layout = (LinearLayout) vi;
                                    // The name label is the last child of the wrapper built by
                                    // addNameEvidenceItem.
                                    View childview = layout.getChildAt(layout.getChildCount() - 1);
                                    if (childview instanceof TextView) {
                                        ((TextView) childview).setText(FileHelper.parseFileNameNoSuffix(newCompressPath));
                                    }
                                }
                                MessageDialog dialog1 = new MessageDialog(MgqYlInspectActivity.this, "重命名成功");
                                dialog1.show();
                            }
                        } else {
                            //服务器端重命名
                            renamePicFromServer(v, evidence, newName);
                        }
                    }
                }
            });

            renameDialog.show();
        }
        return true;
    }


    /**
     * Sends the attachment's eid and the new name to RENAME_PIC_ZXXD_LJFS. On result 1 it stores
     * the returned newLink and refreshes the tile label. The server message is shown for every
     * successful response, and errors are silent.
     */
    private void renamePicFromServer(final View v, final Evidence evidence, final String newName) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        String fileID = evidence.getEid();
        String originalServerPath = evidence.getLink();
        // The old name is the text between the last "/" and the last "." of the link; for
        // ".../a/photo1.jpg" it is "photo1". It is only printed.
        String originalName = originalServerPath.substring(originalServerPath.lastIndexOf("/") + 1, originalServerPath.lastIndexOf("."));
        System.out.println("照片原名字为" + originalName);
        InvokeParams params = new InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS);
        params.addQueryStringParameter("xh", fileID);//附件xh
        params.addQueryStringParameter("name", newName);// 文件名
        HttpTask task = new HttpTask(this, "重命名中...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {

                String message = response.optString("message");
                int result = response.optInt("result");
                if (result == 1) {
                    String newServerPath = response.optString("newLink");
                    evidence.setLink(newServerPath);
                    int index = mCurEvidenceContainer.indexOfChild(v);
                    final View vi = mCurEvidenceContainer.getChildAt(index);
                    if (vi instanceof LinearLayout) {
                        LinearLayout layout = (LinearLayout) vi;
                        View childview = layout.getChildAt(layout.getChildCount() - 1);
                        if (childview instanceof TextView) {
                            ((TextView) childview).setText(FileHelper.parseFileNameNoSuffix(newServerPath));
                        }
                    }
                }
                MessageDialog dialog1 = new MessageDialog(MgqYlInspectActivity.this, message);
                dialog1.show();
                System.out.println("返回结果" + message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * Opens the image browser by action, asking for up to 10 images from the "Camera" bucket; the
     * result comes back in onActivityResult.
     */
    private void pickEvidence() {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
        intent.putExtra("RESULT_NUM", 10);
        intent.putExtra("bucketName", "Camera");
        startActivityForResult(intent, REQUEST_IMAGE_PICK);
    }

    /**
     * The showType 2 viewer gets the server link for type 1 images and the compressed file for
     * local ones. A null entry opens nothing.
     */
    private void previewEvidence(final int index) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        Evidence evi = mCurEvidences.valueAt(index);
        if (evi == null)
            return;
        if (evi.imageType == 1) {
            intent.putExtra("image_paths", evi.getLink());
        } else {
            intent.putExtra("image_paths", evi.getCompressPath());
        }
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (REQUEST_IMAGE_PICK == requestCode && RESULT_OK == resultCode) {
            // The picker returns all chosen paths in one comma-separated string.
            String imagePath = data.getStringExtra("IMAGE_PATH");
            String[] paths = imagePath.split(",");
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            // A single-thread pool runs the task off the main thread; shutdown lets the queued
            // task finish and then ends the thread.
            ThreadPoolExecutor threadPooleExcecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
            new PicHandleTask().executeOnExecutor(threadPooleExcecutor, paths);
            threadPooleExcecutor.shutdown();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only local images are compared, by original path, so picking the same photo again adds
     * nothing; server images never match.
     */
    private boolean isEvidenceExist(String path) {
        if (mCurEvidences != null) {
            for (int i = 0; i < mCurEvidences.size(); i++) {
                Evidence evi = mCurEvidences.valueAt(i);
                if (evi.imageType == 0 && evi.getLocalPath().equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compresses each newly picked image in the background and returns its evidence entries. The
     * tiles are added on the main thread in onPostExecute.
     */
    private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {

        @Override
        protected List<Evidence> doInBackground(String... params) {
            List<Evidence> list = new ArrayList<Evidence>();
            for (String imagePath : params) {
                if (isEvidenceExist(imagePath))
                    continue;
                Evidence evi = new Evidence();
                evi.setEid(UUID.randomUUID().toString());
                evi.setName(FileUtils.parseFileName(imagePath));
                evi.setLocalPath(imagePath);
                String currentTime = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss");
                // The path is compress/ + 14 time digits + "_" + the original file name. If that
                // path is already taken, a number and "_" are put before the file name.
                String compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + currentTime + "_" + FileUtils.parseFileName(evi.getLocalPath());
                for (int n = 1; new File(compressPath).exists(); n++) {
                    compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + currentTime + "_" + n + "_" + FileUtils.parseFileName(evi.getLocalPath());
                }
                // Writes a copy scaled to fit 841 by 841 at the compressed path; that copy is what
                // gets previewed, uploaded and deleted later.
                ImageHelper.scaleImage(evi.getLocalPath(), 841.0F, 841.0F, compressPath);
                evi.setCompressPath(compressPath);
                list.add(evi);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<Evidence> list) {
            // Each new entry gets the next index key and a tile before the add tile of the
            // container that opened the picker.
            if (list != null && list.size() > 0) {
                for (Evidence evi : list) {
                    mCurEvidences.put(index++, evi);
                    addEvidenceItem(mCurEvidenceContainer, evi);
                }
            }
        }
    }

    /**
     * Returns defaultValue when the key is missing or mapped to null. A Number whose text matches
     * intPattern is written as a whole number, for example 12.0 becomes "12" while 12.5 stays
     * "12.5"; other values use toString.
     */
    public String getString(Map map, String key, String defaultValue) {
        Object o = map.get(key);
        if (o != null) {
            if (o instanceof Number && intPattern.matcher(o.toString()).matches()) {
                defaultValue = String.valueOf(((Number) o).longValue());
            } else {
                defaultValue = o.toString();
            }
        }
        return defaultValue;
    }

    /**
     * Matches an optional sign, any digits, a dot and only zeros, so "3.0", "-7.00" and ".0"
     * match, while "3" and "3.5" do not.
     */
    private Pattern intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*$");

    /**
     * Sets visibility, then the required message by view type. Shown fields get "请填写" or "请选择"
     * plus their label; hidden fields lose the message and their value, so they neither block
     * validation nor send stale data.
     */
    private void updateViewNotEmpty(View view, boolean notEmpty) {
        if (notEmpty) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // ILabelView is checked first, and the type chain picks the first match, so a view that is
        // both an ILabelView and a BindableEditText takes the label path.
        if (view instanceof ILabelView) {
            String label = ((ILabelView) view).getLabelText();
            if (view instanceof PropertyView) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    ((PropertyView) view).setEmptyMsg("请填写" + label);
                } else {
                    PropertyView pv = ((PropertyView) view);
                    pv.setEmptyMsg("");
                    pv.setBindValue("");
                }
            } else if (view instanceof SingleSelectElement) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    SingleSelectElement se = ((SingleSelectElement) view);
                    se.setEmptyMsg("请选择" + label);
                } else {
                    SingleSelectElement se = ((SingleSelectElement) view);
                    se.setEmptyMsg("");
                    se.resetSelection();
                }
            } else if (view instanceof MultiSelectElement) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    MultiSelectElement se = ((MultiSelectElement) view);
                    se.setEmptyMsg("请选择" + label);
                } else {
                    MultiSelectElement se = ((MultiSelectElement) view);
                    se.setEmptyMsg("");
                    se.resetSelection();
                }
            } else if (view instanceof LabelBindableEdit) {
                // A field labelled "备注" is never made required, even when shown.
                if (notEmpty && view.getVisibility() == View.VISIBLE && !"备注".equals(label)) {
                    LabelBindableEdit lbe = (LabelBindableEdit) view;
                    lbe.setEmptyMsg("请填写" + label);
                } else {
                    LabelBindableEdit lbe = (LabelBindableEdit) view;
                    lbe.setEmptyMsg("");
                    lbe.setBindValue("");
                }
            } else if (view instanceof ButtonLabelView) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    ButtonLabelView blv = (ButtonLabelView) view;
                    blv.setEmptyMsg("请填写" + label);
                } else {
                    ButtonLabelView blv = (ButtonLabelView) view;
                    blv.setEmptyMsg("");
                    blv.setBindValue("");
                }
            }
        } else if (view instanceof BindableEditText) {
            BindableEditText be = (BindableEditText) view;
            CharSequence hint = be.getHint();
            // Plain edit texts have no label, so their hint text builds the message.
            if (notEmpty && view.getVisibility() == View.VISIBLE) {
                be.setEmptyMsg("请填写" + hint);
            } else {
                be.setEmptyMsg("");
                be.setBindValue("");
            }
        }
    }

    /**
     * 重置容器内子视图（可输入）
     *
     * @param v
     */
    private void resetChildView(ViewGroup v) {
        if (v == null)
            return;
        int count = v.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = v.getChildAt(i);
            if (view instanceof RadioElement) {
                ((RadioElement) view).clearCheck();
            } else if (view instanceof PropertyView) {
                ((PropertyView) view).setBindValue(null);
            } else if (view instanceof LabelBindableEdit) {
                ((LabelBindableEdit) view).setBindValue(null);
            } else if (view instanceof SingleSelectElement) {
                ((SingleSelectElement) view).resetSelection();
            } else if (view instanceof MultiSelectElement) {
                ((MultiSelectElement) view).resetSelection();
            } else if (view instanceof ButtonLabelView) {
                ((ButtonLabelView) view).setBindValue(null);
            } else if (view instanceof AutoLineFeedLayout) {
                ((AutoLineFeedLayout) view).removeAllViews();
                addEvidenceItem(((AutoLineFeedLayout) view), null);
                mCurEvidences.clear();
            } else if (view instanceof LinearLayout && view.getTag() != null && TextUtils.equals(view.getTag().toString(), "evidence_wrapper")) {
                resetChildView((ViewGroup) view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class SingleSelectedListener implements SingleSelectElement.OnItemSelectedListener {

        @Override
        public void onItemSelected(SingleSelectElement element) {
            // The view id tells which select changed; each one drives one dependent field with its
            // own trigger value.
            int id = element.getId();
            String value = element.getBindValue();
            switch (id) {
                case R.id.gzqqnfs:
                    updateViewNotEmpty(gzqqnfssm, "9305".equals(value));
                    break;
                case R.id.sjsfwcgz:
                    updateViewNotEmpty(wwcyy, "9702".equals(value));
                    break;
                case R.id.sfczxphl:
                    updateViewNotEmpty(xphlyy, "9601".equals(value));
                    break;
            }
        }
    }

    @Override
    protected void clearJsonNull(JSONObject data) {
        // Keys are gathered first and rewritten after the loop, so the object is not changed while
        // its key iterator is in use.
        Iterator<String> keys = data.keys();
        List<String> list = new ArrayList<>();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = data.optString(key, "");
            // JSON null reads back as "null", so it matches here too. For example,
            // {"A":null,"B":"NULL","C":"x"} turns A and B into "" and leaves C alone.
            if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                list.add(key);
            }
        }

        for (String key : list) {
            JsonUtils.put(data, key, "");
        }
    }
}
