/*
 * Drives one on-site inspection form. Depending on the STATE extra, it either starts a blank
 * record with a generated XH and a location fix, or loads an existing record and its household
 * list from the server; state 95 shows the record read-only. Butter Knife binds the form views,
 * and a CustomViewBinder over the same root view collects their values into JSON and reports
 * missing required fields. updateViewNotEmpty, driven by the selection and text listeners, decides
 * which fields are shown and required. Picked photos are compressed on a background task, kept in
 * mCurEvidences and shown as tiles ahead of a trailing add tile. On save or submit, the packed
 * form is merged into mDataJson and posted with the compressed images, while households are edited
 * in MgdYlInspectActivity and reloaded on return.
 */
package com.alrolix.supervise.gty.special201806.mgd1

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.amap.api.location.AMapLocation
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.TabMainActivity
import com.alrolix.supervise.gty.special201806.activity.AreaSelectActivity
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.activity.SelectPersonActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord
import com.alrolix.supervise.gty.special201806.bean.ZfryXx
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.login.LoginUser
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper
import com.alrolix.supervise.gty.special201806.utils.ImageHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.ButtonLabelView
import com.alrolix.supervise.gty.special201806.view.ILabelView
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement
import com.alrolix.supervise.gty.special201806.view.PropertyView
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement
import com.bumptech.glide.Glide
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.HttpTask
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.DateUtils
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.FileUtils
import com.fenrito.android.platform.util.JsonUtils
import com.fenrito.android.platform.util.StringUtils
import com.fenrito.android.platform.view.AutoLineFeedLayout
import com.fenrito.android.platform.view.BindableEditText
import com.fenrito.android.platform.view.BindableTextView
import com.fenrito.android.platform.view.CustomViewBinder

import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xutils.db.Selector
import org.xutils.ex.DbException

/**
 * Handles its own clicks and long clicks. onClick routes by view id and falls back to evidence
 * tiles, while onLongClick only removes evidence images.
 */
class MgdInspectActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Holds the evidence tiles. The last child is kept as the add tile, and image tiles are
     * inserted before it.
     */
    @BindView(R.id.evidences_container_xz)
    lateinit var mCzEvidenceContainer: AutoLineFeedLayout
    @BindView(R.id.sscz)
    lateinit var sscz: PropertyView
    @BindView(R.id.ZHS)
    lateinit var zhs: PropertyView
    @BindView(R.id.xxdz)
    lateinit var xxdz: PropertyView
    @BindView(R.id.ssxz)
    lateinit var ssxz: PropertyView
    @BindView(R.id.elnjhgzhs)
    lateinit var elnjhgzhs: PropertyView
    @BindView(R.id.elnywcgzhs)
    lateinit var elnywcgzhs: PropertyView
    @BindView(R.id.yjnyqygzwchs)
    lateinit var yjnyqygzwchs: PropertyView

    @BindView(R.id.yyqnsbsfcc)
    lateinit var yyqnsbsfcc: SingleSelectElement
    @BindView(R.id.wgzwcdyccsbdhs)
    lateinit var wgzwcdyccsbdhs: PropertyView
    @BindView(R.id.qnsbqx)
    lateinit var qnsbqx: PropertyView
    @BindView(R.id.yjsfnwcrw)
    lateinit var yjsfnwcrw: SingleSelectElement
    @BindView(R.id.bnwcyy)
    lateinit var bnwcyy: LabelBindableEdit
    @BindView(R.id.ncqqnfs)
    lateinit var ncqqnfs: LabelBindableEdit
    @BindView(R.id.yl_list_container)
    lateinit var ylContainer: LinearLayout

    @BindView(R.id.region)
    lateinit var mRegion: TextView
    @BindView(R.id.task_processor)
    lateinit var editProcessor: BindableTextView

    /**
     * Next key for mCurEvidences. It only grows, so keys of removed images are not reused and keys
     * need not equal positions.
     */
    var index: Int = 0

    @BindView(R.id.jd)
    lateinit var mTxtJd: TextView
    @BindView(R.id.wd)
    lateinit var mTxtWd: TextView
    @BindView(R.id.location_address)
    lateinit var mTxtAddress: TextView
    lateinit var mRootView: View

    /**
     * Read from the STATE extra (47 if absent) and checked throughout to choose loading, menu
     * items, visibility and the request type. State 79 builds a new record, while 31, 47 and 95
     * load one by XH.
     */
    var mCurrentState: Int = 0
    /**
     * Taken from DETAIL_STATE (63 if absent). It is passed on to child screens and checked in
     * onLongClick and in the submit result handler.
     */
    var mDetailState: Int = 0
    private var submitItem: MenuItem? = null
    private var recordID: String? = null
    private var codes: List<CommonCode>? = null
    internal lateinit var mViewBinder: CustomViewBinder
    internal var provId: String? = null
    private var sfmc: String? = null
    internal var cityId: String? = null
    private var dsmc: String? = null
    private var qxmc: String? = null
    internal var mDistrict: String? = null
    private var mExistRecord: SuperviseRecord? = null
    private var isDoSaved: Boolean = false
    private var isDoSubmitted: Boolean = false
    private var notEmptyMsg: String? = null
    private var saveItem: MenuItem? = null
    internal var processer: String? = null
    private var yhArr: JSONArray? = null
    /**
     * The full record that submit merges the form into and sends. It is created here in state 79,
     * and submit returns at once while it is null.
     */
    internal var mDataJson: JSONObject? = null
    internal var reviseItem: MenuItem? = null
    internal var confirmItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated against a throwaway LinearLayout parent without attaching, so its
        // root layout params are resolved before it becomes the content view.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_inspect_mgd_new, LinearLayout(this), false)
        // The binder wraps the same root view, so recursiveFetchJson and getNotEmptyMsg work on
        // the views Butter Knife binds below.
        mViewBinder = CustomViewBinder(mRootView)

        setContentView(mRootView)
        initActionBar("现场检查")
        // Binding has to follow setContentView, because Butter Knife looks the views up in the
        // activity's content.
        ButterKnife.bind(this)

        // Both states are read before initView and the options menu, which branch on them.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        if (mCurrentState == 95) {
            initActionBar("检查详情")
        }

        // Order matters here: views and selects get their listeners and codes first, and only then
        // does initIntent start loading or locating.
        initView()
        initSpinner()
        initEvidenceItemDimenDelay()

        initIntent()
    }

    internal fun initProcessor() {
        val group = getGroupMember()
        editProcessor.text = group
    }


    /**
     * Chooses how the record is obtained from mCurrentState. States 47, 31 and 95 load by the XH
     * extra, 31 also hides the location row, and 79 creates a fresh record locally.
     */
    private fun initIntent() {
        if (mCurrentState == 47) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
            loadYlList()
        } else if (mCurrentState == 31) {
            recordID = intent.getStringExtra("XH")
            findViewById<View>(R.id.location_wrapper).visibility = View.GONE
            loadNetData()
            loadYlList()
        } else if (mCurrentState == 79) {
            // A new XH is the 14-digit timestamp followed by the UUID without its dashes (32 hex
            // characters), 46 characters in all.
            val xh = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            val uuid = UUID.randomUUID().toString()
            recordID = xh + uuid.replace("-", "")
            mDataJson = JSONObject()
            try {
                mDataJson!!.put("XH", recordID)
                mDataJson!!.put("SJLY", "XZ")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The processor field defaults to the logged-in user's member names, and processerId
            // is filled alongside.
            initProcessor()

            // The result arrives in mPinListener, which fills the address and coordinates and then
            // stops further requests.
            getALocationPinner().setScanSpan(0)
            getALocationPinner().startLocation(mPinListener)
        } else if (mCurrentState == 95) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
            loadYlList()
        }
    }

    /**
     * Wires the click targets and the selection listener, then hides the editing controls in state
     * 95.
     */
    private fun initView() {
        singleSelectedListener = SingleSelectedListener()
        yyqnsbsfcc.setOnItemSelectedListener(singleSelectedListener)
        yjsfnwcrw.setOnItemSelectedListener(singleSelectedListener)
        findViewById<View>(R.id.select_processor).setOnClickListener(this)
        findViewById<View>(R.id.add_yl).setOnClickListener(this)
        mRegion.setOnClickListener(this)
        mTxtAddress.setOnClickListener(this)
        findViewById<View>(R.id.indicator).setOnClickListener(this)

        if (mCurrentState == 95) {
            findViewById<View>(R.id.select_processor).visibility = View.GONE
            findViewById<View>(R.id.location_wrapper).visibility = View.GONE
            findViewById<View>(R.id.add_yl).visibility = View.GONE
            findViewById<View>(R.id.ccsm).visibility = View.GONE
        }

        // The household-count watchers are only added for a new record; for loaded records
        // initLayoutWithData sets the initial required state instead.
        if (mCurrentState == 79) {
            addTextChangeListener()
        }
    }

    private lateinit var singleSelectedListener: SingleSelectedListener

    /**
     * Keeps yjsfnwcrw shown and required only while both count fields hold numbers and elnjhgzhs
     * exceeds elnywcgzhs. For example, 10 and 6 show it, while 5 and 6 hide it and clear its
     * selection.
     */
    internal fun addTextChangeListener() {
        elnjhgzhs.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    // -1 marks an empty field, so nothing is decided until both fields have a
                    // value.
                    jhgzhs = -1
                } else {
                    jhgzhs = (s.toString()).toInt()
                }
                if (jhgzhs != -1 && ywchs != -1) {
                    // 1.计划改造户数大于已完成改造户数，是否纳入第二年计划改造，字段。为必填项
                    // 2.计划改造户数小于等于已完成改造户数，是否纳入下一年计划改造，字段。为非必填项
                    updateViewNotEmpty(yjsfnwcrw, jhgzhs > ywchs)
                    // Called after updateViewNotEmpty, which may have reset the selection, so that
                    // bnwcyy and ncqqnfs can follow the new value of yjsfnwcrw.
                    yjsfnwcrw.performOnSelect()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Mirrors the watcher above for the other count. Both write the shared jhgzhs and ywchs
        // fields, so an edit to either re-evaluates the pair.
        elnywcgzhs.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    ywchs = -1
                } else {
                    ywchs = (s.toString()).toInt()
                }
                if (jhgzhs != -1 && ywchs != -1) {
                    // 1.计划改造户数大于已完成改造户数，是否纳入第二年计划改造，字段。为必填项
                    // 2.计划改造户数小于等于已完成改造户数，是否纳入下一年计划改造，字段。为非必填项
                    updateViewNotEmpty(yjsfnwcrw, jhgzhs > ywchs)
                    yjsfnwcrw.performOnSelect()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    /**
     * Requests the record detail after a 100 ms delay on the main thread. The XH is taken straight
     * from the intent, and the response goes to MgdInspectDataProcessor.
     */
    private fun loadNetData() {
        val handler = Handler()

        handler.postDelayed({
            val params = InvokeParams(ServiceType.GET_DETAIL_CZ_MGD_20)
            params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().userId)
            HttpTask(this, "正在加载").executePost(params, MgdInspectDataProcessor(this))
        }, 100)
    }

    /**
     * Adds tiles for existing evidence and returns at once for a null or empty array. It does not
     * put the items into mCurEvidences.
     */
    internal fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList == null || evidenceList.size() <= 0) {
            return
        }

        // The 400 ms delay is longer than the 300 ms used to place the add tile. addEvidenceItem
        // inserts images before the last child, so it needs that tile and mColumnWidth in place.
        eviContainer!!.postDelayed({
            val size = evidenceList.size()
            for (i in 0 until size) {
                addEvidenceItem(eviContainer, evidenceList.valueAt(i))
            }
        }, 400)
    }

    /**
     * Fetches the household list for this record (czxh is recordID) and rebuilds ylContainer when
     * result is "1". A missing data array leaves the current rows untouched.
     */
    private fun loadYlList() {
        val params = InvokeParams(ServiceType.GET_LIST_YH_MGD_20)
        params.addQueryStringParameter("czxh", recordID)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    yhArr = result.optJSONArray("data")
                    if (yhArr != null) {
                        addYlItem(yhArr!!)
                    }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * Latest values of the two count fields as seen by the text watchers, or -1 when a field is
     * empty.
     */
    private var jhgzhs = -1
    private var ywchs = -1

    /**
     * Applies to loaded data the same required and visible rules that the watchers and
     * SingleSelectedListener apply while editing. A null object changes nothing.
     */
    internal fun initLayoutWithData(data: JSONObject?) {
        if (data != null) {
            // These locals shadow the fields of the same name, so the watcher state stays at -1
            // after loading.
            val jhgzhs = data.optInt("ELNJHGZHS", -1)
            val ywchs = data.optInt("ELNYWCGZHS", -1)

            // For example, ELNJHGZHS 8 and ELNYWCGZHS 3 make yjsfnwcrw required, while a missing
            // key reads as -1 and hides it.
            updateViewNotEmpty(yjsfnwcrw, jhgzhs != -1 && ywchs != -1 && jhgzhs > ywchs)

            val yyqnsbsfcc = data.optString("YYQNSBSFCC")
            updateViewNotEmpty(wgzwcdyccsbdhs, "9201" == yyqnsbsfcc)
            updateViewNotEmpty(qnsbqx, "9201" == yyqnsbsfcc)

            val yjsfnwcrw = data.optString("YJGNJQSFNWC")
            updateViewNotEmpty(bnwcyy, "9202" == yjsfnwcrw)
            updateViewNotEmpty(ncqqnfs, "9202" == yjsfnwcrw)
        }
    }

    /**
     * Request code for the image browser result handled in onActivityResult.
     */
    private val REQUEST_IMAGE_PICK = 271

    private val mEvidenceColumnCount = 4
    /**
     * Both stay -1 until the delayed block in initEvidenceItemDimenDelay runs. addEvidenceItem
     * uses mColumnWidth as both tile width and height.
     */
    private var mColumnWidth = -1
    private var mEvidenceItemMargin = -1

    /**
     * 这样写是为了延迟取到AutoLineLayout宽度
     * 不能在onCreate中设置
     */
    private fun initEvidenceItemDimenDelay() {
        // Posting defers the work until after layout, when measuredWidth is known. If the width is
        // still 0, the screen width is used instead.
        mCzEvidenceContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)

            mCzEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin)
            mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin)

            // Column width = (container width - margins between 4 columns - twice the left
            // padding) / 4. For example, 1080 px with 30 px margins and 24 px padding gives (1080
            // - 90 - 48) / 4 = 235 px after integer division.
            mColumnWidth = ((if (mCzEvidenceContainer.measuredWidth == 0)
                DimensionUtils.getScreenWidth(application)
            else
                mCzEvidenceContainer.measuredWidth)
                    - (mEvidenceItemMargin
                    * (mEvidenceColumnCount - 1))
                    - 2 * mCzEvidenceContainer.paddingLeft) / mEvidenceColumnCount

            // Clearing first leaves the container holding exactly the add tile.
            mCzEvidenceContainer.removeAllViews()
            addEvidenceItem(mCzEvidenceContainer, null)
        }, 300)
    }

    /**
     * Creates a square tile of mColumnWidth. A null evidence makes the add tile, appended last;
     * any other evidence makes an image tile inserted just before the last child. Local images
     * (imageType 0) load from localPath and others from link.
     */
    private fun addEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        // 添加拍照item
        val imageView = ImageView(this)
        imageView.layoutParams = ViewGroup.LayoutParams(mColumnWidth, mColumnWidth)
        imageView.setOnClickListener(this)
        if (e == null) {
            if (mCurrentState != 95) { // 详情页面，点击+号没有反应
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(R.drawable.icon_photo_add)
            } else {
                // In state 95 the add tile is still appended but does nothing, which keeps the
                // last-child layout that onClick relies on.
                imageView.setOnClickListener(null)
            }
            evidenceContainer!!.addView(imageView)

        } else {
            // 添加图片item
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setOnLongClickListener(this)

            evidenceContainer!!.addView(imageView, evidenceContainer.childCount - 1)
            if (e.imageType == 0) {
                Glide.with(applicationContext).load(e.localPath).into(imageView)
            } else {
                Glide.with(applicationContext).load(e.link).into(imageView)
            }

        }
    }

    private val MENU_ID_SUBMIT = 31
    private val MENU_ID_SAVE = 47
    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79
    /**
     * State 95 gets Revise and Confirm, both created hidden and kept in reviseItem and
     * confirmItem. States 79 and 47 get Save and Submit, and state 31 gets only Submit.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState == 95) {
            menu.add(0, MENU_ID_REVISE, 0, "修改")
            reviseItem = menu.findItem(MENU_ID_REVISE)
            reviseItem?.run {
                title = "修改"
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                isVisible = false
            }
            menu.add(0, MENU_ID_CONFIRM, 0, "确认")
            confirmItem = menu.findItem(MENU_ID_CONFIRM)
            confirmItem?.run {
                title = "确认"
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                isVisible = false
            }
        } else {
            if (mCurrentState == 79 || mCurrentState == 47) {
                menu.add(0, MENU_ID_SAVE, 1, "保存")
                saveItem = menu.findItem(MENU_ID_SAVE)
                saveItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            menu.add(0, MENU_ID_SUBMIT, 2, "提交")
            submitItem = menu.findItem(MENU_ID_SUBMIT)
            submitItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        return true
    }

    /**
     * Submit passes three checks in order: required fields (isRecordEffective), the count rule
     * (handleRestrict), then a confirmation dialog. Only the dialog's positive button sets
     * isDoSubmitted and calls submit(true).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            if (isRecordEffective()) {
                if (!handleRestrict()) {
                    return true
                }
                val messageDialog = MessageDialog(this@MgdInspectActivity, "确认提交数据？")
                messageDialog.show()
                messageDialog.setPositiveButton("确认"
                ) { _, _ ->
                    isDoSubmitted = true
                    submit(true)
                }

            } else {
                ScrollMessageDialog(this@MgdInspectActivity, notEmptyMsg).show()
                return true
            }
        } else if (MENU_ID_SAVE == item.itemId) {
            // Saving only needs the sscz field, not the full required-field check.
            if (TextUtils.isEmpty(sscz.text)) {
                MessageDialog(this, "请填写村庄名称后再保存").show()
            } else {
                submit(false)
            }
        } else if (MENU_ID_REVISE == item.itemId) {
            // Revise opens a second instance of this screen in state 31 for the same XH, carrying
            // mDetailState. It needs mDataJson to be set.
            val intent = Intent(this@MgdInspectActivity, MgdInspectActivity::class.java)
            intent.putExtra("XH", mDataJson!!.optString("XH"))
            intent.putExtra("STATE", 31)
            intent.putExtra("DETAIL_STATE", mDetailState)
            startActivity(intent)
            return true
        } else if (MENU_ID_CONFIRM == item.itemId) {
            MessageDialog(this, "是否确认提交").setPositiveButton("确定", { _, _ -> confirm() }).setNegativeButton("取消", null).show()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Posts the record's XH and the user id to the confirm service with a 60 s timeout. On result
     * "1", the dialog's button closes this screen; other results show nothing here.
     */
    private fun confirm() {
        val params = UploadParams(ServiceType.AFFIRM_DATA_MGD_20)
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        params.addFormData("xh", mDataJson!!.optString("XH"))
        val task = TimeHttpTask(this, "正在提交...")
        task.setTimeOut(60000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    MessageDialog(this@MgdInspectActivity, "确认成功").apply { show() }.setNegativeButton("确定") { _, _ -> this@MgdInspectActivity.finish() }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
            }
        })
    }

    /**
     * Evidence picked for this form, keyed by index. Its entries are expected in the same order as
     * the image tiles, because tiles are resolved with valueAt(view index).
     */
    internal val mCurEvidences = SparseArray<Evidence>()
    /**
     * Set when an evidence tile is tapped. PicHandleTask.onPostExecute adds new tiles to this
     * container.
     */
    private var mCurEvidenceContainer: AutoLineFeedLayout? = null

    private var mCurZgfs: String? = null
    /**
     * Comma-joined user ids matching the names in processer, sent as ZFRYID.
     */
    internal var processerId: String = ""

    /**
     * Returns the content of the first CommonCode whose DMZBH equals the argument. A null argument
     * or a DbException gives an empty string.
     */
    private fun getText(illegalType: String?): String {
        try {
            if (illegalType != null) {
                val selector: Selector<CommonCode> = DbHelper.getDao().selector(CommonCode::class.java)
                selector.where("DMZBH", "=", illegalType)
                return (selector.findFirst() as CommonCode).getContent()
            }
        } catch (e: DbException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Collects the bound form values through mViewBinder, then adds fixed fields: the processor
     * ids, the province and city ids, SJLY set to RW, and CCWWCSM and SSQX only when non-empty.
     */
    private fun packRecord(): JSONObject {
        val record = JSONObject()
        mViewBinder.recursiveFetchJson(record)
        val jsonObject = record
        try {
            jsonObject.put("ZFRYID", processerId)
            jsonObject.put("SSSF", provId)
            jsonObject.put("SSDS", cityId)
            jsonObject.put("SJLY", "RW")
            if (!TextUtils.isEmpty(ccwwcsm)) {
                jsonObject.put("CCWWCSM", ccwwcsm)
            }
            if (!TextUtils.isEmpty(mDistrict)) {
                jsonObject.put("SSQX", mDistrict)
            }

            // Coordinates are written only after a successful location. Without one, JD and WD are
            // absent, and since they are not in mEditField, submit leaves any earlier values in
            // mDataJson.
            var latitude: String?
            var longitude: String?
            if (mPinnedLocation != null) {
                longitude = "" + mPinnedLocation!!.longitude
                latitude = "" + mPinnedLocation!!.latitude
                jsonObject.put("JD", longitude)
                jsonObject.put("WD", latitude)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }

    /**
     * Keys that submit must always write. Any of them that packRecord does not produce is set to
     * an empty string.
     */
    private val mEditField = ArrayList<String>()

    /**
     * Refilled before each submit, because submit removes keys from the list as packRecord
     * supplies them.
     */
    private fun resetEditField() {
        mEditField.clear()
        mEditField.add("SSSF")
        mEditField.add("SSDS")
        mEditField.add("SSQX")
        mEditField.add("SSXZ")
        mEditField.add("SSCZ")
        mEditField.add("ZHS")
        mEditField.add("GZQDHS")
        mEditField.add("YJNYQYGZWCHS")
        mEditField.add("ELNJHGZHS")
        mEditField.add("ELNYWCGZHS")
        mEditField.add("WGZWCDYCCSBDHS")
        mEditField.add("QNSBQX")
        mEditField.add("BNASWCDYY")
        mEditField.add("NCQDQNFS")
        mEditField.add("CNJSBAZBTZC")
        mEditField.add("CNJYXBTZC")
        mEditField.add("BZ")
    }

    private var ccwwcsm: String = ""

    /**
     * Both outcomes stop the location requests and make the address text clickable again as a
     * manual retry.
     */
    private val mPinListener = object : ALocationHelper.APinLocationListener {
        override fun onSuccess(location: AMapLocation) {
            mTxtAddress.text = "点击手动定位"
            mTxtAddress.isClickable = true
            println("定位完成")
            // Stored for packRecord, which writes JD and WD from it.
            mPinnedLocation = location
            var address = location.address
            var lng = location.longitude
            var lat = location.latitude
            xxdz.setText(address)
            mTxtJd.text = "" + lng
            mTxtWd.text = "" + lat
            getALocationPinner().stopRequestLocation()
        }

        override fun onFailure(errorCode: Int) {
            mTxtAddress.text = "定位失败，点击手动定位"
            mTxtAddress.isClickable = true
            getALocationPinner().stopRequestLocation()
        }
    }

    /**
     * Saves (isSubmit false) or submits the form. It merges packRecord into mDataJson, blanks the
     * missing mEditField keys, adds FJXX, then posts the data with the compressed local images.
     * The submit item stays disabled until the request ends.
     */
    private fun submit(isSubmit: Boolean) {
        if (mDataJson == null) {
            return
        }

        resetEditField()

        submitItem?.isEnabled = false

        // 根据当前填写的字段和修改前的json字段，生成完整的json串
        var successMsg: String
        var message: String
        var requestUrl: ServiceType
        // jsonObject is mDataJson itself, so the merge changes the stored record in place and
        // later saves build on it.
        val jsonObject = mDataJson!!
        val json = packRecord()
        // Each packed key overwrites the stored one as a string. For example, a packed ZHS is
        // copied and dropped from mEditField, while an unpacked BZ stays in the list and is
        // blanked below.
        json.keys().forEach { key ->
            try {
                jsonObject.put(key, json.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        if (mEditField.size > 0) {
            mEditField.forEach { key ->
                try {
                    jsonObject.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        addFjxx(jsonObject)
        // Submitting uses the submit service, or the update service in state 31; saving always
        // uses the save service.
        if (isSubmit) {
            message = "正在提交..."
            successMsg = "提交成功"
            requestUrl = ServiceType.SUBMIT_DATA_MGD_20
            if (mCurrentState == 31) {
                requestUrl = ServiceType.UPDATE_CZ_MGD_20
            }
        } else {
            message = "正在保存..."
            successMsg = "保存成功"
            requestUrl = ServiceType.SAVE_CZ_MGD_20
        }
        val params = UploadParams(requestUrl)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().userId)
        // The whole record goes as one form field named data, next to the user id.
        params.addFormData("data", jsonObject.toString())

        if (mCurEvidences != null && mCurEvidences.size() > 0) {
            val size = mCurEvidences.size()
            for (i in 0 until size) {
                val evidence = mCurEvidences.valueAt(i)
                // Network images (imageType 1) are already on the server, so only local compressed
                // copies are attached.
                if (evidence.imageType == 1) {
                    // 网络图片，不上传
                    continue
                } else {
                    val fileRealName = evidence.compressPath
                    val uploadFile = File(fileRealName)
                    // Entries without an existing compressed file are skipped rather than
                    // attached.
                    if (TextUtils.isEmpty(fileRealName) || !uploadFile.exists() || !uploadFile.isFile) {
                        continue
                    }
                    val fileName =
                        StringUtils.parseFileName(fileRealName)
                    // The part name is the file name from compressPath, the same name generateFjxx
                    // writes into FJXX as NAME.
                    params.addBodyParameter(fileName, uploadFile, "application/octet-stream")
                }

            }
        }
        val task: HttpTask

        task = TimeHttpTask(this, message)
        // Uploads get a 300 s timeout, against 60 s for confirm.
        task.setTimeOut(300000)

        val finalSuccessMsg = successMsg
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val messageDialog =
                        MessageDialog(this@MgdInspectActivity, finalSuccessMsg)
                    messageDialog.show()
                    messageDialog.setNegativeButton(
                        "确定"
                    ) { _, _ ->
                        if (mCurrentState == 31) {
                            // In state 31 the screen returns to TabMainActivity and closes; states
                            // 47 and 79 just close.
                            val intent: Intent
                            intent = Intent(
                                applicationContext,
                                TabMainActivity::class.java
                            )
                            if (mDetailState == 47) {
                                intent.setClass(
                                    applicationContext,
                                    TabMainActivity::class.java
                                )
                            }
                            // CLEAR_TOP with SINGLE_TOP brings back an existing TabMainActivity
                            // and clears the activities above it, instead of stacking a new one.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                            finish()
                        } else if (mCurrentState == 47 || mCurrentState == 79) {
                            finish()
                        }
                    }
                }
                // This runs only when the result value is "1", and deletes the compressed copies
                // made by PicHandleTask.
                if ("1" == response.optString("result") && mCurEvidences != null && mCurEvidences.size() > 0) {
                    val size = mCurEvidences.size()
                    for (i in 0 until size) {
                        val evidence = mCurEvidences.valueAt(i)
                        if (!TextUtils.isEmpty(evidence.compressPath)) {
                            FileUtils.deleteFiles(evidence.compressPath)

                        }
                    }
                }
                // Re-enabled even when result is not "1", so the user can try again.
                submitItem?.isEnabled = true
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                submitItem?.isEnabled = true
            }
        })
    }

    /**
     * Allows submission only when zhs minus yjnyqygzwchs is at least elnjhgzhs, with empty fields
     * taken as 0. For example, 100, 60 and 50 give 40 < 50, so the message is shown and false is
     * returned.
     */
    private fun handleRestrict(): Boolean {
        val totalCount: Float =
            if (TextUtils.isEmpty(zhs.text.toString())) 0f else (zhs.text).toString().toFloat()
        val completedCount: Float = if (TextUtils.isEmpty(yjnyqygzwchs.text.toString())) {
            0f
        } else {
            (yjnyqygzwchs.text.toString()).toFloat()
        }
        val plannedCount: Float = if (TextUtils.isEmpty(elnjhgzhs.text.toString())) {
            0f
        } else {
            (elnjhgzhs.text.toString()).toFloat()
        }
        if (totalCount - completedCount >= plannedCount) {
            return true
        } else {
            MessageDialog(
                this,
                "逻辑错误：\r\n总居民户数-20年及以前已完成改造数>=21年计划改造数，\r\n无法提交"
            ).show()
            return false
        }
    }

    /**
     * Replaces FJXX with one entry per local evidence image, built by generateFjxx with an empty
     * type.
     */
    private fun addFjxx(submitRecord: JSONObject) {
        val fjxx = JSONArray()

        generateFjxx(fjxx, mCurEvidences, "")

        try {
            submitRecord.put("FJXX", fjxx)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Appends an object with LX set to type and NAME set to the file name of compressPath for each
     * non-network evidence. A null or empty array adds nothing.
     */
    private fun generateFjxx(
        tpxxArray: JSONArray,
        sparseArray: SparseArray<Evidence>?,
        type: String
    ) {
        if (sparseArray == null || sparseArray.size() <= 0) {
            return
        }
        val size = sparseArray.size()
        for (i in 0 until size) {
            val evidence = sparseArray.valueAt(i)
            if (evidence.imageType == 1) {
                continue
            }
            val filePath = StringUtils.parseFileName(evidence.compressPath)
            val item = JSONObject()
            try {
                item.put("LX", type)
                item.put("NAME", filePath)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            tpxxArray.put(item)
        }
    }

    /**
     * Returns false when the record was submitted or saved. Otherwise it shows the exit dialog,
     * whose button finishes the screen, and returns true.
     */
    private fun tipForExit(): Boolean {
        var showAlert = false

        if (isDoSubmitted || isDoSaved) {
            showAlert = false
        } else {
            val alertDialog =
                MessageDialog(this, "数据未保存或提交，是否确定退出？")
            alertDialog.show()
            alertDialog.setPositiveButton("退出")
            { _, _ -> finish() }
            showAlert = true
        }

        return showAlert
    }

    /**
     * True when the binder reports no missing required fields. The message is kept in notEmptyMsg
     * for the dialog in onOptionsItemSelected, and the JSON built here is not used afterwards.
     */
    private fun isRecordEffective(): Boolean {
        val record = JSONObject()
        mViewBinder.recursiveFetchJson(record)

        notEmptyMsg = mViewBinder.getNotEmptyMsg()
        return TextUtils.isEmpty(notEmptyMsg)
    }

    /**
     * Calls isRecordEffective, which also refreshes notEmptyMsg, whenever the record is not yet
     * submitted; packRecord then runs only if all required fields are filled and the record is not
     * saved.
     */
    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted && isRecordEffective()) {
            if (!isDoSaved) {
                packRecord()
            }
        }
    }

    /**
     * Loads the active COMMON_SF codes, ordered by ZXPRIORITY, from the local database and gives
     * the same list to both selects. On any exception the selects stay unfilled.
     */
    protected fun initSpinner() {
        try {
            codes = DbHelper.getDao().selector(CommonCode::class.java)
                .where("SFYX", "=", "1")
                .and("DMJBH", "=", "COMMON_SF")
                .orderBy("ZXPRIORITY").findAll()
            initSingleSelectElement(yyqnsbsfcc, codes, "COMMON_SF")
            initSingleSelectElement(yjsfnwcrw, codes, "COMMON_SF")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Routes clicks by view id. Clicks matching none fall to the evidence tiles: the last child of
     * an AutoLineFeedLayout opens the picker, and any other child previews that position.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_yl -> {
                val intent = Intent(this@MgdInspectActivity, MgdYlInspectActivity::class.java)
                intent.putExtra("CZXH", recordID)
                intent.putExtra("STATE", 79)
                intent.putExtra("DETAIL_STATE", mDetailState)
                // In state 31 the child screen gets SFXYQR set to 1, as copy, edit and delete also
                // do.
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_YL)
            }
            R.id.select_processor -> {
                val intent = Intent(this@MgdInspectActivity, SelectPersonActivity::class.java)
                startActivityForResult(intent, SELECTPERSONCODE)
            }
            R.id.region -> {
                val intent = Intent(this@MgdInspectActivity, AreaSelectActivity::class.java)
                startActivityForResult(intent, SELECTAREAINFO)
            }
            R.id.location_address -> {
                // The text shows progress and ignores clicks until mPinListener reports success or
                // failure.
                mTxtAddress.text = "定位中..."
                mTxtAddress.isClickable = false

                val handler = Handler()
                // Location starts 500 ms later.
                handler.postDelayed({
                    getALocationPinner().setScanSpan(0)
                    getALocationPinner().startLocation(mPinListener)
                }, 500)
            }
            else -> {
                var viewParent = v.getParent()
                if (viewParent is AutoLineFeedLayout) {
                    mCurEvidenceContainer = viewParent
                    val viewIndex = mCurEvidenceContainer!!.indexOfChild(v)
                    // For example, with three images and the add tile, indices 0 to 2 preview and
                    // index 3 opens the picker.
                    val isPreview = viewIndex != mCurEvidenceContainer!!.childCount - 1
                    if (!isPreview) {
                        pickEvidence()
                    } else {
                        previewEvidence(viewIndex)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds ylContainer from scratch, one row per household showing HZXM. In state 95 rows lose
     * their delete and copy buttons but still open the detail.
     */
    private fun addYlItem(data: JSONArray) {
        ylContainer.removeAllViews()
        val size = data.length()
        for (i in 0 until size) {
            val record = data.optJSONObject(i)
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_yl, null)
            val title = itemView.findViewById<TextView>(R.id.item_yl_title)
            val delete = itemView.findViewById<TextView>(R.id.item_yl_delete)
            val copy = itemView.findViewById<TextView>(R.id.item_yl_copy)

            if (mCurrentState == 95) {
                delete.visibility = View.GONE
                copy.visibility = View.GONE
            }

            // Each listener captures the record of its own loop pass, so every row acts on its own
            // XH.
            delete.setOnClickListener { v ->
                val xh = record.optString("XH")
                deleteYl(xh)
            }
            copy.setOnClickListener { v ->
                val intent = Intent(this@MgdInspectActivity, MgdYlInspectActivity::class.java)
                intent.putExtra("STATE", 63)
                intent.putExtra("XH", record.optString("XH"))
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_YL)
            }
            itemView.setOnClickListener { v ->
                val intent = Intent(this@MgdInspectActivity, MgdYlInspectActivity::class.java)
                intent.putExtra("XH", record.optString("XH"))
                // A new record (state 79) opens households in state 47; other states pass their
                // own state through.
                intent.putExtra("STATE", if (mCurrentState == 79) 47 else mCurrentState)
                intent.putExtra("DETAIL_STATE", mDetailState)
                intent.putExtra("ZFRY", processer)
                intent.putExtra("ZFRYID", processerId)
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_YL)
            }
            title.text = "用户：" + record.optString("HZXM")
            ylContainer.addView(itemView)
        }
    }

    /**
     * Deletes one household by XH, sending both a data JSON and plain form fields, and reloads the
     * list when result is "1".
     */
    private fun deleteYl(xh: String) {
        val params = UploadParams(ServiceType.DELETE_YH_MGD_20)
        val data = JSONObject()
        try {
            data.put("ZFRY", processer)
            data.put("ZFRYID", processerId)
            data.put("xh", xh)
            if (mCurrentState == 31) {
                data.put("SFXYQR", "1")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.addFormData("data", data.toString())
        params.addFormData("xh", xh)
        params.addFormData("czxh", recordID)
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    val data = result.optJSONObject("data")
                    loadYlList()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * Removes an image tile after confirmation; in state 95 with detail state 63 the long click is
     * not consumed. Local images have their compressed file deleted and others go to
     * deletePicFromServer; then the entry and the tile at the same index are removed.
     */
    override fun onLongClick(v: View): Boolean {
        if (mCurrentState == 95 && mDetailState == 63) {
            return false
        }
        val viewParent = v.getParent()
        if (viewParent is AutoLineFeedLayout) {
            val viewIndex = viewParent.indexOfChild(v)
            val alertDialog =
                MessageDialog(this, "您是否要移除该证据？")
            alertDialog.setTitle("移除提示")
            alertDialog.show()
            alertDialog.setPositiveButton("移除")
            { _, _ ->
                val evidence = mCurEvidences.valueAt(viewIndex)
                if (evidence != null) {
                    if (evidence.imageType == 0) {
                        val compressPath = evidence.compressPath
                        if (!TextUtils.isEmpty(compressPath)) {
                            FileUtils.deleteFiles(compressPath)
                        }
                    } else {
                        deletePicFromServer(evidence, false)
                    }

                    // Both removals use viewIndex, which keeps the sparse array and the tiles in
                    // step.
                    mCurEvidences.removeAt(viewIndex)
                    viewParent.removeViewAt(viewIndex)
                }
            }
        }
        return true
    }

    /**
     * 打开图片选择器选取证据图片
     */
    private fun pickEvidence() {
        // Opens the image browser by action name with RESULT_NUM 10 and the Camera bucket. The
        // chosen paths come back under REQUEST_IMAGE_PICK.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * 预览指定位置的证据图片
     */
    private fun previewEvidence(position: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        // Nothing opens if no evidence sits at that position.
        val evidence = mCurEvidences.valueAt(position)
        if (evidence == null) {
            return
        }
        // Network images are shown from link, local ones from their compressed copy.
        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.link)
        } else {
            intent.putExtra("image_paths", evidence.compressPath)
        }
        startActivity(intent)
    }

    /**
     * 处理图片选择器、人员选择、区域选择及用户检查页面的返回结果。
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == RESULT_OK) {
                // IMAGE_PATH holds comma-separated paths; for example, "a.jpg,b.jpg" becomes two
                // entries.
                val imagePath = data!!.getStringExtra("IMAGE_PATH")!!
                val imagePaths = imagePath.split(",").toTypedArray()
                val workQueue = LinkedBlockingQueue<Runnable>()
                // A one-thread executor runs the compression task. shutdown lets the queued task
                // finish and then ends the thread.
                val executor = ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    workQueue
                )
                PicHandleTask().executeOnExecutor(executor, *imagePaths)
                executor.shutdown()
            }
        } else if (requestCode == SELECTPERSONCODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Names and ids are rebuilt by putting a comma before each, then cutting the
                // leading comma: persons A and B give ",A,B" and then "A,B".
                processer = ""
                processerId = ""
                val list = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT")!!
                for (person in list) {
                    processer = processer + "," + person.xm
                    processerId = processerId + "," + person.yhid
                }
                if (processer!!.startsWith(",")) {
                    processer = processer!!.substring(1)
                }
                if (processerId.startsWith(",")) {
                    processerId = processerId.substring(1)
                }
                editProcessor.setText(processer)
            }
        } else if (requestCode == SELECTAREAINFO) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Missing names and ids become empty strings. The region label is the plain
                    // concatenation of the three names.
                    val addressInfo = data.getSerializableExtra("addressInfo") as Map<*, *>
                    sfmc = if (addressInfo["provName"] == null) {
                        ""
                    } else {
                        addressInfo["provName"].toString()
                    }
                    dsmc = if (addressInfo["cityName"] == null) {
                        ""
                    } else {
                        addressInfo["cityName"].toString()
                    }
                    qxmc = if (addressInfo["districtName"] == null) {
                        ""
                    } else {
                        addressInfo["districtName"].toString()
                    }
                    var areaName = "" + sfmc + dsmc + qxmc
                    mRegion.text = areaName
                    provId = if (addressInfo["provId"] == null) {
                        ""
                    } else {
                        addressInfo["provId"].toString()
                    }
                    cityId = if (addressInfo["cityId"] == null) {
                        ""
                    } else {
                        addressInfo["cityId"].toString()
                    }
                    mDistrict = if (addressInfo["districtId"] == null) {
                        ""
                    } else {
                        addressInfo["districtId"].toString()
                    }
                }
            }
        } else if (requestCode == INSPECT_YL) {
            // A household screen that returns RESULT_OK makes the list reload.
            if (resultCode == Activity.RESULT_OK) {
                loadYlList()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compresses picked images off the main thread, then adds the results to the form on the main
     * thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        override fun doInBackground(vararg imagePaths: String): List<Evidence> {
            val evidences = ArrayList<Evidence>()
            var evidence: Evidence
            for (path in imagePaths) {
                // Paths already held as local evidence are skipped. The check reads only
                // mCurEvidences, which is filled later in onPostExecute.
                if (!isEvidenceExist(path)) {
                    evidence = Evidence()
                    evidence.eid = UUID.randomUUID().toString()
                    evidence.name = FileUtils.parseFileName(path)
                    evidence.localPath = path

                    val dateStr =
                        DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                    // The compressed copy is written to fileRootPath + "compress/" +
                    // yyyyMMddHHmmss + "_" + the original file name. The timestamp keeps repeated
                    // picks of the same file apart, and a number goes before the name if the path
                    // is taken.
                    var filePath = (SystemConfig.getInstance().fileRootPath
                            + "compress/" + dateStr + "_"
                            + FileUtils.parseFileName(evidence.localPath))
                    // n counts up with each clash, giving dateStr_1_name, then dateStr_2_name, and
                    // so on.
                    var n = 1
                    while (File(filePath).exists()) {
                        filePath = (SystemConfig.getInstance().fileRootPath
                                + "compress/" + dateStr + "_" + n++ + "_"
                                + FileUtils.parseFileName(evidence.localPath))
                    }
                    // The compressed copy goes to filePath and is recorded as compressPath, which
                    // upload, FJXX and preview all read.
                    ImageHelper.scaleImage(
                        evidence.localPath,
                        841f,
                        841f,
                        filePath
                    )
                    evidence.setCompressPath(filePath)
                    evidences.add(evidence)
                }
            }
            return evidences
        }

        override fun onPostExecute(evidences: List<Evidence>?) {
            if (evidences != null && evidences.size > 0) {
                for (evi in evidences) {
                    // Each new evidence takes the next index key and gets its tile in
                    // mCurEvidenceContainer, the container whose add tile was tapped.
                    mCurEvidences.put(index++, evi)
                    addEvidenceItem(mCurEvidenceContainer, evi)
                }
            }
        }
    }

    private var mPinnedLocation: AMapLocation? = null

    /**
     * True when a local evidence with the same localPath is already held; network evidence never
     * matches.
     */
    private fun isEvidenceExist(path: String): Boolean {
        if (mCurEvidences != null) {
            val size = mCurEvidences.size()
            for (i in 0 until size) {
                val ev = mCurEvidences.valueAt(i)
                if (ev.imageType == 0 && ev.localPath == path) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Sets processer and processerId from the logged-in user's member data and returns the names.
     */
    fun getGroupMember(): String? {
        val loginedUser: LoginUser = SystemConfig.getInstance().getLoginedUser()
        processer = loginedUser.getMember()
        processerId = loginedUser.getMemberId()
        return processer
    }

    /**
     * 根据是否必填切换控件的显示状态，并设置或清空其非空提示
     */
    private fun updateViewNotEmpty(view: View?, notEmpty: Boolean) {
        // Visibility follows notEmpty, so a required field is shown and an optional one hidden.
        // When a field is not required, its message is cleared along with its bound value or
        // selection, so hidden fields send no earlier input.
        if (notEmpty) {
            view!!.visibility = View.VISIBLE
        } else {
            view!!.visibility = View.GONE
        }
        // ILabelView types build the message from their label, while a plain BindableEditText uses
        // its hint.
        if (view is ILabelView) {
            val labelText = view.getLabelText()
            if (view is PropertyView) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请填写" + labelText)
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            } else if (view is SingleSelectElement) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请选择" + labelText)
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is MultiSelectElement) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请选择" + labelText)
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is LabelBindableEdit) {
                // A LabelBindableEdit labelled 备注 is never made required.
                if (notEmpty && view.visibility == View.VISIBLE && "备注" != labelText) {
                    view.setEmptyMsg("请填写" + labelText)
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            } else if (view is ButtonLabelView) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请填写" + labelText)
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            }
        } else if (view is BindableEditText) {
            val hint = view.hint
            if (notEmpty && view.visibility == View.VISIBLE) {
                view.setEmptyMsg("请填写" + hint)
            } else {
                view.setEmptyMsg("")
                view.setBindValue("")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Turns empty values and the text null, in any letter case, into empty strings; for example,
     * {A: null, B: "x"} becomes {A: "", B: "x"}. Keys are collected first, so the object is not
     * changed while its key iterator is in use.
     */
    public override fun clearJsonNull(jsonObject: JSONObject) {
        val nameItr = jsonObject.keys()
        val removeKey = ArrayList<String>()
        while (nameItr.hasNext()) {
            val key = nameItr.next()
            val value = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                removeKey.add(key)
            }
        }
        for (str in removeKey) {
            JsonUtils.put(jsonObject, str, "")
        }
    }

    /**
     * Shared by both selects. yyqnsbsfcc with 9201 shows and requires wgzwcdyccsbdhs and qnsbqx,
     * and yjsfnwcrw with 9202 does the same for bnwcyy and ncqqnfs; any other value hides and
     * clears them.
     */
    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {

        override fun onItemSelected(parent: SingleSelectElement) {
            val viewId = parent.id
            val value = parent.bindValue
            when (viewId) {
                R.id.yyqnsbsfcc -> {
                    updateViewNotEmpty(wgzwcdyccsbdhs, "9201" == value)
                    updateViewNotEmpty(qnsbqx, "9201" == value)
                }
                R.id.yjsfnwcrw -> {
                    updateViewNotEmpty(bnwcyy, "9202" == value)
                    updateViewNotEmpty(ncqqnfs, "9202" == value)
                }
            }
        }
    }

    /**
     * Request codes for the child screens, matched in onActivityResult.
     */
    companion object {
        private const val INSPECT_YL = 0x013F
        private const val SELECTAREAINFO = 0x011F
        const val SELECTPERSONCODE = 0x002F
        private const val SELECT_AREAINFO_QX = 0x012F
    }
}
