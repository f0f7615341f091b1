/*
 * Runs one on-site inspection record screen: it creates a new record, or loads an existing one
 * together with its list of child items, lets the user fill in fields, attach photos and pick
 * region, location and inspectors, then saves, submits or confirms it. The STATE extra fixes the
 * mode for the whole lifetime of the activity, and that mode decides which controls stay visible,
 * which menu items exist, which endpoint receives the upload and where the screen goes after
 * success. Photos live in evidenceMap, keyed by the tag of their container; each container shows
 * one square tile per evidence, with the "add" tile always kept as its last child. Picked images
 * are compressed on a background thread and then appended both to the map and to the container. On
 * submit, packRecord reads the bound views into JSON and merges them into mDataJson, every
 * required key is present (empty if not collected), an FJXX attachment list is added, and each
 * local photo file is uploaded in the same request.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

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
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityGlInspectBinding
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.alrolix.supervise.gty.special201806.utils.ImageHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.utils.getDp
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
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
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
 * The activity is its own click and long-click listener: short clicks are routed by view id, and
 * any other view falls through to the photo-tile branch; long clicks act only on tiles whose
 * parent is an AutoLineFeedLayout.
 */
class GlInspectActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    private lateinit var binding: ActivityGlInspectBinding
    lateinit var mRootView: View
    /**
     * Record key: in the new-record mode it is built from a timestamp plus a UUID, otherwise it is
     * read from the XH extra; it is sent as qyxh when child items are listed, deleted or added.
     */
    private var recordID: String? = null
    /**
     * Mode from the STATE extra, 47 when absent; it is compared with the menu id constants (31 and
     * 79) and with 95, for which editing controls are hidden and the revise/confirm menu is built.
     */
    var mCurrentState = 0
    /**
     * Passed unchanged to child screens and to the revise relaunch; when it is 63 in mode 95, long
     * clicks on photos are not handled.
     */
    var mDetailState = 0
    /**
     * Comma-joined names of the chosen inspectors; processerId holds the matching comma-joined
     * ids, which are sent as ZFRYID.
     */
    var processer: String? = null
    var processerId: String = ""
    private var mExistRecord: SuperviseRecord? = null
    // 现场检查附件
    private var mCurEvidences: SparseArray<Evidence>? = SparseArray()
    /**
     * Stays -1 until the delayed measurement in initEvidenceItemDimenDelay; a tile built before
     * then gets width and height -1, which Android reads as MATCH_PARENT.
     */
    private var mColumnWidth = -1
    /**
     * Gap between tiles, used both horizontally and vertically and subtracted from the width when
     * columns are computed.
     */
    private var mEvidenceItemMargin = getDp(10)
    private val REQUEST_IMAGE_PICK = 271

    /**
     * Walks the root view: it collects bound field values into a JSONObject and gathers the
     * messages for required fields left empty.
     */
    internal var mViewBinder: CustomViewBinder? = null
    @BindView(R.id.yl_list_container)
    lateinit var ylContainer: LinearLayout
    @BindView(R.id.region)
    lateinit var mRegion: TextView
    @BindView(R.id.location_address)
    lateinit var mTxtAddress: TextView
    @BindView(R.id.wrymc)
    lateinit var mEditName: EditText
    @BindView(R.id.wrydz)
    lateinit var mEditAddress: EditText
    @BindView(R.id.wrybh)
    lateinit var mEditID: TextView
    @BindView(R.id.task_processor)
    lateinit var editProcessor: BindableTextView
    @BindView(R.id.evidences_container_xcqk)
    lateinit var mXcqkEvidenceContainer: AutoLineFeedLayout
    @BindView(R.id.sczt)
    lateinit var sczt: SingleSelectElement
    @BindView(R.id.jd)
    lateinit var mTxtJd: TextView
    @BindView(R.id.wd)
    lateinit var mTxtWd: TextView
    @BindView(R.id.sfczhjwt)
    lateinit var sfczhjwt: SingleSelectElement
    @BindView(R.id.wtlx)
    lateinit var wtlx: SingleSelectElement
    private lateinit var singleSelectedListener: SingleSelectedListener
    private var ywchs = -1
    private var jhgzhs = -1
    /**
     * The order matters: the content view is set before ButterKnife binds, the mode is read before
     * initView hides controls by mode, initView creates the map entry for the photo container
     * before any photo is added, and initIntent comes last because it may start network loads
     * whose callbacks fill the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGlInspectBinding.inflate(layoutInflater)
        mRootView = binding.root
        mViewBinder = CustomViewBinder(mRootView)
        setContentView(mRootView)
        initActionBar("现场检查")
        ButterKnife.bind(this)
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        // Mode 95 replaces the title just set, so the screen reads as a detail view.
        if (mCurrentState == 95) {
            initActionBar("检查详情")
        }
        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        initIntent()
    }

    /**
     * getGroupMember also stores the logged-in user's member name and id in processer and
     * processerId, so a new record starts with that user as the inspector.
     */
    internal fun initProcessor() {
        // 当前登录用户为执法人员
        val loginedUser = getGroupMember()
        editProcessor.text = loginedUser
    }

    /**
     * States 47, 31 and 95 share one path: read XH, then request the detail and the child list.
     * Only 79 creates a fresh record locally.
     */
    private fun initIntent() {
        if (mCurrentState == 47) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
            loadYlList()
        } else if (mCurrentState == MENU_ID_SUBMIT) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
            loadYlList()
        } else if (mCurrentState == MENU_ID_CONFIRM) {  // 新增
            // The key is a 14-digit timestamp followed by the UUID with its 4 dashes removed (32
            // hex characters), giving 46 characters in all.
            val recordID = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            val uuid = UUID.randomUUID().toString()
            this.recordID = recordID + uuid.replace("-", "")
            // mDataJson is created here only for new records; submit does nothing while it is
            // null.
            mDataJson = JSONObject()
            try {
                mDataJson?.put("XH", this.recordID)
                // XH and SJLY are set only here; submit later overwrites only the keys produced
                // from the UI, so both survive into the upload.
                mDataJson?.put("SJLY","XZ")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            initProcessor()
            // 刷新地址
            getALocationPinner().setScanSpan(0)
            getALocationPinner().startLocation(mPinListener)
        } else if (mCurrentState == 95) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
            loadYlList()
        }
    }


    /**
     * 初始化View
     */
    private fun initView() {
        singleSelectedListener = SingleSelectedListener()
        findViewById<View>(R.id.select_processor).setOnClickListener(this)
        findViewById<View>(R.id.add_yl).setOnClickListener(this)
        sfczhjwt.setOnItemSelectedListener(singleSelectedListener)
        mRegion.setOnClickListener(this)
        mTxtAddress.setOnClickListener(this)
        findViewById<View>(R.id.indicator).setOnClickListener(this)
        // Fills the code field with a fixed all-zero code of 18 digits.
        findViewById<View>(R.id.no_code).setOnClickListener { mEditID.text = "000000000000000000" }
        // Mode 95 is read-only, so the controls for picking inspectors, setting the location and
        // adding child items are removed.
        if (mCurrentState == 95) {
            findViewById<View>(R.id.no_code).visibility = View.GONE
            findViewById<View>(R.id.select_processor).visibility = View.GONE
            findViewById<View>(R.id.location_wrapper).visibility = View.GONE
            findViewById<View>(R.id.add_yl).visibility = View.GONE
        }
        if (mCurrentState == MENU_ID_CONFIRM) {
            addTextChangeListener()
        }
        findViewById<View>(R.id.query_history).setOnClickListener(this)
        // Tile clicks look up their evidences by the container's tag string, so this entry must be
        // keyed by the same tag.
        evidenceMap[mXcqkEvidenceContainer.tag.toString()] = SparseArray()
    }

    /**
     * 从网络加载数据
     */
    private fun loadNetData() {
        // The request is posted 100 ms later and reads XH straight from the intent;
        // InspectDataProcessor receives the response with this activity.
        Handler().postDelayed({
            val params = InvokeParams(ServiceType.GET_DETAIL_QY_GLZHZZ)
            params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().userId)
            val task = HttpTask(this@GlInspectActivity, "正在加载")
            task.executePost(
                params,
                InspectDataProcessor(this@GlInspectActivity)
            )
        }, 100)
    }

    /**
     * Makes the header fields selectable for copying; removing the region click listener stops the
     * area picker from opening.
     */
    internal fun setSelectable() {
        binding.wrymc.setTextIsSelectable(true)
        binding.wrybh.setTextIsSelectable(true)
        binding.wrydz.setTextIsSelectable(true)
        binding.ssxz.setTextIsSelectable(true)
        binding.region.setTextIsSelectable(true)
        binding.region.isEnabled = true
        mRegion.setOnClickListener(null)
        binding.jd.setTextIsSelectable(true)
        binding.wd.setTextIsSelectable(true)
    }

    /**
     * A null or empty list adds nothing. The 400 ms delay comes after the 300 ms dimension pass,
     * so the tiles get the measured column width and are not cleared by that pass.
     */
    internal fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer!!.postDelayed({
                val count = evidenceList!!.size()
                for (i in 0 until count) {
                    addNameEvidenceItem(eviContainer, evidenceList.valueAt(i))
                }
            }, 400)
        }
    }

    /**
     * Lists child items by qyxh; only a result of "1" with a data array rebuilds the rows, and any
     * other reply leaves the current list as it is.
     */
    private fun loadYlList() {
        val params = InvokeParams(ServiceType.GET_LIST_GL_GLZHZZ)
        params.addQueryStringParameter("qyxh", recordID)
        val task = HttpTask(this@GlInspectActivity, "正在加载")
        task.executePost(params, object : ResponseProcessor<JSONObject>() {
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
     * Shows the problem-type selector and makes it required when the loaded SFCZQTHJWT equals
     * "9201", the same rule SingleSelectedListener applies when the user changes the selection.
     */
    internal fun initLayoutWithData(data: JSONObject?) {
        if (data != null && TextUtils.equals(data.optString("SFCZQTHJWT"), "9201")) {
            wtlx.visibility = View.VISIBLE
            wtlx.setEmptyMsg("请选择问题类型")
        }
    }

    /**
     * Example: a 1080 px container, 30 px margins and 24 px left padding give w = 1080 − 3·30 =
     * 990, then (990 − 48) / 4 = 235 px per column. If the container is not measured yet, the
     * screen width is used instead.
     */
    private fun initEvidenceItemDimenDelay() {
        mXcqkEvidenceContainer.postDelayed(
            {
                mXcqkEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin)
                mXcqkEvidenceContainer.setVerticalMargin(mEvidenceItemMargin)

                var w = mXcqkEvidenceContainer.measuredWidth
                if (w == 0) {
                    w = DimensionUtils.getScreenWidth(application)
                }
                w -= mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                mColumnWidth = (w - mXcqkEvidenceContainer.paddingLeft * 2) / mEvidenceColumnCount
                // Clears the container and puts back only the add tile, so any tile added before
                // this runs is dropped.
                mXcqkEvidenceContainer.removeAllViews()
                addNameEvidenceItem(mXcqkEvidenceContainer,null)
            }, 300.toLong()
        )
    }

    // 添加照片项
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        // 1.A linear layout which contains ImageView and TextView
        // 2.A ImageView
        // 3.A TextView to display image's name
        val c = this
        val contentLayout = LinearLayout(c)
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentLayout.orientation = LinearLayout.VERTICAL
        contentLayout.layoutParams = params
        val pic = ImageView(c)
        var imgParam =
            LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        pic.layoutParams = imgParam
        val desc = TextView(c)
        var descParam =
            LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        desc.layoutParams = descParam
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        contentLayout.addView(pic)
        contentLayout.addView(desc)
        contentLayout.setOnClickListener(this)
        // A null evidence makes the add tile, which is appended at the end. In mode 95 it gets no
        // icon and no click listener, so it stays as an empty last slot.
        if (e == null) {  // 添加拍照的按钮
            if (mCurrentState != 95) {
                pic.scaleType = ImageView.ScaleType.FIT_CENTER
                pic.setImageResource(R.drawable.icon_photo_add)
            } else {
                contentLayout.setOnClickListener(null)
            }
            evidenceContainer?.addView(contentLayout)
        } else {
            contentLayout.setOnLongClickListener(this)
            pic.scaleType = ImageView.ScaleType.CENTER_CROP
            // Inserting at childCount − 1 places the photo just before the add tile, so the add
            // tile stays last and tile index i matches valueAt(i) in the evidence SparseArray.
            evidenceContainer?.addView(
                contentLayout,
                evidenceContainer.childCount - 1
            )
            // An imageType of 0 marks a local photo, shown from its compressed copy; any other
            // value is shown from its link.
            if (e.imageType == 0) {
                desc.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext)
                    .load(e.compressPath)
                    .into(pic)
            } else {
                desc.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext)
                    .load(e.link)
                    .into(pic)
            }
        }
    }


    /**
     * In mode 95 the revise and confirm items are added but hidden. In other modes save exists
     * only for states 79 and 47, submit always exists, and their order values put save before
     * submit.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState == 95) {
            menu.add(0, MENU_ID_REVISE, 0, "修改")
            reviseItem = menu.findItem(MENU_ID_REVISE)
            if (reviseItem != null) {
                reviseItem!!.title = "修改"
                reviseItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                reviseItem!!.isVisible = false
            }
            menu.add(0, MENU_ID_CONFIRM, 0, "确认")
            confirmItem = menu.findItem(MENU_ID_CONFIRM)
            if (confirmItem != null) {
                confirmItem!!.title = "确认"
                confirmItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                confirmItem!!.isVisible = false
            }
        } else {
            if (mCurrentState == 79 || mCurrentState == 47) {
                menu.add(0, MENU_ID_SAVE, 1, "保存")
                saveItem = menu.findItem(MENU_ID_SAVE)
                if (saveItem != null) {
                    saveItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                }
            }
            menu.add(0, MENU_ID_SUBMIT, 2, "提交")
            submitItem = menu.findItem(MENU_ID_SUBMIT)
            if (submitItem != null) {
                submitItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }

        return true
    }

    private var notEmptyMsg: String? = null

    /**
     * Submit validates first and, if required fields are empty, shows the collected messages
     * instead. Save calls submit(false) without validation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) { //执行提交
            if (isRecordEffective) {
                val dialog = MessageDialog(this, "确认提交数据？")
                dialog.show()
                dialog.setPositiveButton("确认") { dialog1, which ->
                    isDoSubmitted = true
                    submit(true)
                }
            } else {
                val dialog = ScrollMessageDialog(this, notEmptyMsg)
                dialog.show()
            }
            return true
        } else if (MENU_ID_SAVE == item.itemId) { // 执行保存
            submit(false)
            return true
        } else if (MENU_ID_REVISE == item.itemId) {
            // Reopens this screen for the same XH with STATE 31, so the new instance reloads the
            // record and later submits to the update endpoint.
            val intentDetail = Intent(this, GlInspectActivity::class.java)
            intentDetail.putExtra("XH", mDataJson!!.optString("XH"))
            intentDetail.putExtra("STATE", MENU_ID_SUBMIT)
            intentDetail.putExtra("DETAIL_STATE", mDetailState)
            startActivity(intentDetail)
            return true
        } else if (MENU_ID_CONFIRM == item.itemId) {
            val dialog_state = MessageDialog(this, "是否确认提交")
            dialog_state.setPositiveButton("确定") { dialog, which -> confirm() }
            dialog_state.setNegativeButton("取消", null)
            dialog_state.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends yhid and xh with a 60 s timeout; only a result of "1" shows the success dialog, whose
     * button finishes the screen.
     */
    private fun confirm() {
        val params = UploadParams(ServiceType.AFFIRM_DATA_GLZHZZ)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("xh", mDataJson!!.optString("XH"))
        val task = TimeHttpTask(this, "正在提交...")
        task.setTimeOut(60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val dialog_state = MessageDialog(this@GlInspectActivity, "确认成功")
                    dialog_state.show()
                    dialog_state.setNegativeButton("确定") { dialog, which -> finish() }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
            }
        })
    }

    private fun getText(illegalType: String?): String {
        if (illegalType != null) {
            try {
                val sel = DbHelper.getDao().selector(CommonCode::class.java)
                sel.where("DMZBH", "=", illegalType)
                val illegalTypeModel = sel.findFirst() as CommonCode
                return illegalTypeModel.content
            } catch (e: DbException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    var mDataJson: JSONObject? = null

    /**
     * Builds a fresh object from the bound views and adds inspector, region and explanation
     * fields. With org.json, put with a null value removes the key, so unset provId or cityId
     * leave SSSF or SSDS out, and submit then fills them with "".
     */
    private fun packRecord(): JSONObject {
        val data = JSONObject()   // mDataJson中已经创建了    XH  SJLY
        mViewBinder!!.recursiveFetchJson(data)
        try {
            data.put("ZFRYID", processerId)
            data.put("SSSF", provId)
            data.put("SSDS", cityId)
            data.put("CCWWCSM", ccwwcsm)
            // SSQX is added only when a district was chosen; otherwise the value read from the
            // views (if any) remains.
            if (!TextUtils.isEmpty(mDistrict)) {
                data.put("SSQX", mDistrict)
            }
            // A location fixed on this screen overrides whatever JD/WD the views produced, stored
            // as decimal strings.
            if (mPinnedLocation != null) {
                data.put("JD", "" + mPinnedLocation!!.longitude)
                data.put("WD", "" + mPinnedLocation!!.latitude)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return data
    }

    // 提交时界面上未采集到的字段，用空值填充
    private val mEditField = ArrayList<String>()

    /**
     * The keys every upload must carry; the list is rebuilt on each submit because the merge loop
     * removes each key it finds.
     */
    private fun resetEditField() {
        mEditField.clear()
        mEditField.add("QYMC")
        mEditField.add("TYSHXYDM")
        mEditField.add("SSSF")
        mEditField.add("SSDS")
        mEditField.add("SSQX")
        mEditField.add("WRYDZ")
        mEditField.add("SSXZ")
        mEditField.add("JD")
        mEditField.add("WD")
        mEditField.add("SCZT")
        mEditField.add("SFCZQTHJWT")
        mEditField.add("HJWTLX")
        mEditField.add("XCQKMS")
    }

    /**
     * isSubmit false saves instead of submitting. Keys loaded earlier into mDataJson but not
     * present in the UI are kept as they were.
     */
    private fun submit(isSubmit: Boolean) {
        if (mDataJson == null)
            return
        resetEditField()
        // Submit stays disabled until the request ends, in both the success and the error
        // callback.
        if (submitItem != null) {
            submitItem!!.isEnabled = false
        }
        val data = packRecord()   // 解析UI字段
        // Every packed value is copied in as a string, and each copied key is crossed off the
        // required list; whatever remains is written as "".
        val it = data.keys()
        while (it.hasNext()) {
            val key = it.next()
            try {
                mDataJson?.put(key, data.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        if (mEditField.size > 0) {
            for (field in mEditField) {
                try {
                    mDataJson?.put(field, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        // 如果有现场检查照片，附件就添加进来
        addFjxx(mDataJson!!)

        var url = ServiceType.SUBMIT_DATA_GLZHZZ
        var submitTip = "正在提交..."
        var successMsg = "提交成功"
        // Endpoint choice: save always uses the save service; submit uses the update service in
        // state 31 and the submit service in every other state.
        if (!isSubmit) {
            url = ServiceType.SAVE_QY_GLZHZZ
            submitTip = "正在保存..."
            successMsg = "保存成功"
        } else if (mCurrentState == 31) {
            url = ServiceType.UPDATE_QY_GLZHZZ
        }
        val params = UploadParams(url!!)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", mDataJson!!.toString())

        // Files from every container are attached, not only the photo container. Each is sent
        // under its file name, the same name that generateFjxx writes as NAME.
        if (!evidenceMap.isEmpty()) {
            val keys = evidenceMap.keys
            for (key in keys) {
            val sparseArray = evidenceMap[key]
            if (sparseArray != null && sparseArray.size() > 0) {
                    val evidenceCount = sparseArray.size()
                    for (i in 0 until evidenceCount) {
                        val evidence = sparseArray.valueAt(i)
                        // imageType 0:local  1:server
                        //let local evidences upload,let server evidences not upload
                        if (evidence.imageType != 1) {
                            val filePath = evidence.compressPath
                            val file = File(filePath)
                            // Only local evidences whose compressed file exists as a regular file
                            // are uploaded; the others are skipped silently.
                            if (!TextUtils.isEmpty(filePath) && file.exists() && file.isFile) {
                                params.addBodyParameter(StringUtils.parseFileName(filePath), file, "application/octet-stream")
                            }
                        }
                    }
                }
            }
        }

        val task = TimeHttpTask(this, submitTip)
        // The upload allows 300 s because it can carry many image files.
        task.setTimeOut(300 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val dialog = MessageDialog(this@GlInspectActivity, successMsg)
                    dialog.show()
                    // After success, state 31 returns to TabMainActivity with CLEAR_TOP and
                    // SINGLE_TOP, states 47 and 79 just finish, and any other state stays on
                    // screen.
                    dialog.setNegativeButton("确定") { dialog, which ->
                        if (mCurrentState == 31) {
                            val intent = Intent(applicationContext, TabMainActivity::class.java)
                            if (mDetailState == 47) {
                                intent.setClass(applicationContext, TabMainActivity::class.java)
                            }
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                            finish()
                        } else if (mCurrentState == 47 || mCurrentState == 79) {
                            finish()
                        }
                    }
                }
                // Compressed copies are deleted only for mCurEvidences, the container tapped last,
                // and only after a result of "1".
                if ("1" == response.optString("result") && mCurEvidences != null && mCurEvidences!!.size() > 0) {
                    for (i in 0 until mCurEvidences!!.size()) {
                        val e = mCurEvidences!!.valueAt(i)
                        if (!TextUtils.isEmpty(e.compressPath)) {
                            FileUtils.deleteFiles(e.compressPath)
                        }
                    }
                }
                if (submitItem != null) {
                    submitItem!!.isEnabled = true
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)

                ex.printStackTrace()
                if (submitItem != null) {
                    submitItem!!.isEnabled = true
                }
            }
        })
    }

    private fun handleRestrict(): Boolean {
        submit(true)
        return true
    }

    /**
     * FJXX is always written, as an empty array when there are no photos. Entries come only from
     * the container keyed by the evidence_zwr_xcqk string, tagged HJWTZP.
     */
    private fun addFjxx(submitRecord: JSONObject) {
        val tpxxArray = JSONArray()
        if (!evidenceMap.isEmpty()) {
            generateFjxx(
                tpxxArray,
                evidenceMap[getString(R.string.evidence_zwr_xcqk)],
                "HJWTZP"
            )
        }
        try {
            submitRecord.put("FJXX", tpxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Adds one object per local evidence, with LX set to the given type and NAME set to the
     * compressed file's name.
     */
    private fun generateFjxx(
        tpxxArray: JSONArray,
        sparseArray: SparseArray<Evidence>?,
        type: String
    ) {
        if (sparseArray != null && sparseArray.size() > 0) {
            val evidenceCount = sparseArray.size()
            for (i in 0 until evidenceCount) {
                val evidence = sparseArray.valueAt(i)
                // imageType 0:local  1:server
                //let local evidences upload,let server evidences not upload
                if (evidence.imageType != 1) {
                    val imgObj = JSONObject()
                    var name = evidence.compressPath
                    name = StringUtils.parseFileName(name)
                    try {
                        imgObj.put("LX", type)
                        imgObj.put("NAME", name)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    tpxxArray.put(imgObj)
                }
            }
        }
    }

    private var isDoSaved = false
    private var isDoSubmitted = false

    /**
     * there are some data in UI,and they are not been save or submit,
     * ,tip user to exit
     */
    private fun tipForExit(): Boolean {
        var verified = false
        if (!isDoSubmitted && !isDoSaved) {
            verified = true
            val dialog = MessageDialog(
                this,
                "数据未保存或提交，是否确定退出？"
            )
            dialog.show()
            dialog.setPositiveButton("退出") { dialog1, which -> finish() }
        }
        return verified
    }

    /**
     * 校验必填项是否都已填写，未填写时记录提示信息
     */
    private val isRecordEffective: Boolean
        get() {
            val dataJson = JSONObject()
            mViewBinder?.recursiveFetchJson(dataJson)
            notEmptyMsg = mViewBinder?.notEmptyMsg
            return TextUtils.isEmpty(notEmptyMsg)
        }

    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted && isRecordEffective && !isDoSaved) {
            packRecord()
        }
    }

    private var codes: List<CommonCode>? = null

    /**
     * All valid codes are loaded once, ordered by priority, and each selector keeps the codes of
     * its own group. A database error is logged and leaves the selectors without options.
     */
    protected fun initSpinner() {
        try {
            val sel: Selector<CommonCode>
            sel = DbHelper.getDao().selector(CommonCode::class.java)
            sel.where("SFYX", "=", "1").orderBy("ZXPRIORITY")
            codes = sel.findAll()
            initSingleSelectElement(sczt, codes, "GLZL_SCZT")
            initSingleSelectElement(sfczhjwt, codes, "COMMON_SF")
            initSingleSelectElement(wtlx, codes, "GLZL_HJWTLX")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            // The label changes and the click is disabled until the location listener answers; the
            // single-fix request starts 500 ms later.
            R.id.location_address -> {
                mTxtAddress.text = "定位中..."
                mTxtAddress.isClickable = false
                Handler().postDelayed({
                    getALocationPinner().setScanSpan(0)
                    getALocationPinner().startLocation(mPinListener)
                }, 500)
            }
            R.id.region -> startActivityForResult(
                Intent(this, AreaSelectActivity::class.java),
                SELECTAREAINFO
            )
            // Opens the child screen in new-record mode (STATE 79) under this record's key; state
            // 31 also passes SFXYQR "1". The result comes back with INSPECT_YL and reloads the
            // list.
            R.id.add_yl -> {
                val intent = Intent(this, GLChildInspectActivity::class.java)
                intent.putExtra("QYXH", recordID)
                intent.putExtra("STATE", MENU_ID_CONFIRM)
                intent.putExtra("DETAIL_STATE", mDetailState)
                if (mCurrentState == MENU_ID_SUBMIT) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_YL)
            }
            // History search needs a name; it is sent both as WRYMC and as search.
            R.id.query_history -> if (TextUtils.isEmpty(mEditName.text)) {
                Toast.makeText(applicationContext, "请先填写污染源名称", Toast.LENGTH_LONG).show()
                return
            } else {
                val intent = Intent(this, CompanyHistoryActivity::class.java)
                intent.putExtra("WRYMC", mEditName.text.toString())
                intent.putExtra("search", mEditName.text.toString())
                startActivity(intent)
                return
            }
            R.id.select_processor -> {
                val personIntent = Intent(this, SelectPersonActivity::class.java)
                startActivityForResult(personIntent, SELECTPERSONCODE)
            }
            else -> {
                // Any other click is a photo tile: its parent becomes the current container and
                // its evidences become current. The last child opens the picker, and any other
                // index opens a preview of the evidence at that index.
                val parent = v.parent
                if (parent is AutoLineFeedLayout) {
                    mCurEvidenceContainer = parent
                    mCurEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
                    val position = mCurEvidenceContainer!!.indexOfChild(v)
                    if (position == mCurEvidenceContainer!!.childCount - 1) {
                        pickEvidence()
                    } else {
                        previewEvidence(position)
                    }
                }
            }
        }
    }

    private var yhArr: JSONArray? = null

    /**
     * Rebuilds every row from the server array; each row captures its own object, so delete, copy
     * and edit act on that row's XH.
     */
    private fun addYlItem(data: JSONArray) {
        ylContainer.removeAllViews()
        val ylCount = data.length()
        for (i in 0 until ylCount) {
            val `object` = data.optJSONObject(i)
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_yl, null)
            val ylTitle = itemView.findViewById<TextView>(R.id.item_yl_title)
            val ylDelete = itemView.findViewById<TextView>(R.id.item_yl_delete)
            val ylCopy = itemView.findViewById<TextView>(R.id.item_yl_copy)
            if (mCurrentState == 95) {
                ylDelete.visibility = View.GONE
                ylCopy.visibility = View.GONE
            }
            ylDelete.setOnClickListener {
                val yhXH = `object`.optString("XH")
                deleteYl(yhXH)
            }
            ylCopy.setOnClickListener {
                val intentCopy =
                    Intent(this@GlInspectActivity, GLChildInspectActivity::class.java)
                // Copy opens the child screen with STATE 63 for the source XH.
                intentCopy.putExtra("STATE", 63)
                intentCopy.putExtra("XH", `object`.optString("XH"))
                if (mCurrentState == MENU_ID_SUBMIT) {
                    intentCopy.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intentCopy, INSPECT_YL)
            }
            itemView.setOnClickListener {
                val intentEdit =
                    Intent(this@GlInspectActivity, GLChildInspectActivity::class.java)
                intentEdit.putExtra("XH", `object`.optString("XH"))
                // Edit maps state 79 to 47 and passes every other state through unchanged,
                // together with the current inspectors.
                intentEdit.putExtra(
                    "STATE",
                    if (mCurrentState == 79) 47 else mCurrentState
                )
                intentEdit.putExtra("DETAIL_STATE", mDetailState)
                intentEdit.putExtra("ZFRY", processer)
                intentEdit.putExtra("ZFRYID", processerId)
                if (mCurrentState == MENU_ID_SUBMIT) {
                    intentEdit.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intentEdit, INSPECT_YL)
            }


            ylTitle.text = `object`.optString("BT")
            ylContainer.addView(itemView)
        }
    }

    // 删除隐患
    private fun deleteYl(xh: String) {
        val params = UploadParams(ServiceType.DELETE_GL_GLZHZZ)
        val qrxxObj = JSONObject()
        try {
            qrxxObj.put("ZFRY", processer)
            qrxxObj.put("ZFRYID", processerId)
            qrxxObj.put("xh", xh)
            if (mCurrentState == MENU_ID_SUBMIT) {
                qrxxObj.put("SFXYQR", "1")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.addFormData("data", qrxxObj.toString())
        params.addFormData("xh", xh)
        params.addFormData("qyxh", recordID)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        val task = HttpTask(this@GlInspectActivity, "正在加载")
        task.executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    result.optJSONObject("data")
                    loadYlList()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    //region 处理Evidence
    var mCurEvidenceContainer: AutoLineFeedLayout? = null
    private val mEvidenceColumnCount = 4
    /**
     * Maps a container tag to that container's evidences; the position of each SparseArray entry
     * matches the position of its tile in the container.
     */
    val evidenceMap = HashMap<String, SparseArray<Evidence>>()

    /**
     * Returns false for mode 95 with detail state 63, so the event is not consumed. Otherwise it
     * returns true, so the short click does not fire as well.
     */
    override fun onLongClick(v: View): Boolean {
        if (mCurrentState == 95 && mDetailState == 63) {
            return false
        }
        val parent = v.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            mCurEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
            val dialog = ActionSheetDialog(this)
            dialog.setDeleteListener { view ->
                // 删除图片
                deletePics(v)
                dialog.dismiss()
            }
            dialog.setRenameListener { view ->
                // 重命名照片
                renamePic(v)
                dialog.dismiss()
            }
            dialog.setCancelListener { view -> dialog.dismiss() }
            dialog.show()
        }
        return true
    }

    /**
     * 删除图片文件
     */
    private fun deletePics(v: View) {
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val dialog = MessageDialog(this, "您是否要移除该照片？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") { dialog, which ->
            val tempEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
            val evidence = tempEvidences!!.valueAt(index)
            if (evidence != null) {
                // A local photo deletes only its compressed copy; a server photo is passed to
                // deletePicFromServer.
                if (evidence.imageType == 0) {
                    val filePath = evidence.compressPath
                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteFiles(filePath)
                    }
                } else {
                    deletePicFromServer(evidence, false)
                }

                // removeAt removes by position, so the following entries shift down together with
                // the following tiles, and indices stay paired.
                tempEvidences.removeAt(index)
                mCurEvidenceContainer!!.removeViewAt(index)
            }
        }
    }

    private var ccwwcsm = ""

    /**
     * 修改图片参数名称
     * section:
     * 1、从本机获取的图片名称需要调用系统API修改，同时记录名称变更
     * 2、从后台获取的图片名称需要调用后台接口修改
     *
     * @param v 要重命名的 view
     */
    private fun renamePic(v: View): Boolean {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val pos = mCurEvidenceContainer!!.indexOfChild(v)
        val evidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
        val evidence = evidences!!.valueAt(pos)
        val renameDialog = RenameDialog(this)
        if (evidence != null) {
            val name = evidence.compressPath
            val evidencePath = evidence.localPath
            val remoteFileUrl = evidence.link
            var evidenceNameNoSuffix = FileHelper.parseFileNameNoSuffix(evidencePath)
            if (evidence.imageType == 1) {
                evidenceNameNoSuffix = FileHelper.parseFileNameNoSuffix(remoteFileUrl)
            }
            renameDialog.setText(evidenceNameNoSuffix)
            renameDialog.setPositiveButton("确定") { dialog, which ->
                val newName = renameDialog.text
                if (!TextUtils.isEmpty(newName)) {
                    if (evidence.imageType == 0) {
                        // 本地文件，调用系统API重命令文件
                        if (FileHelper.exist(evidencePath, newName)) {
                            MessageDialog(this@GlInspectActivity, "同名文件已存在").show()
                            return@setPositiveButton
                        }
                        val newFilePath =
                            FileHelper.renameTo(this@GlInspectActivity, evidencePath, newName)
                        val newFileComPath =
                            FileHelper.renameTo(this@GlInspectActivity, name, newName)
                        // A renamed file keeps its new path in the evidence; the label changes
                        // only if both were renamed. The label is the tile's last child, the
                        // TextView added after the ImageView.
                        if (!TextUtils.isEmpty(newFilePath) && !TextUtils.isEmpty(newFileComPath)) {
                            evidence.localPath = newFilePath
                            evidence.compressPath = newFileComPath
                            val childIndex = mCurEvidenceContainer!!.indexOfChild(v)
                            val childLayout = mCurEvidenceContainer!!.getChildAt(childIndex)
                            if (childLayout is LinearLayout) {
                                val childView =
                                    childLayout.getChildAt(childLayout.childCount - 1)
                                if (childView is TextView) {
                                    childView.text = FileHelper.parseFileNameNoSuffix(newFileComPath)
                                }
                            }
                            MessageDialog(this@GlInspectActivity, "重命名成功").show()
                        } else {
                            if (!TextUtils.isEmpty(newFilePath)) evidence.localPath = newFilePath
                            if (!TextUtils.isEmpty(newFileComPath)) evidence.compressPath = newFileComPath
                        }
                    } else {
                        renamePicFromServer(v, evidence, newName)
                    }
                }
            }
            renameDialog.show()
        }
        return true
    }

    private var sfmc: String? = null// 省份名称
    private var dsmc: String? = null // 地市名称
    private var qxmc: String? = null // 区县名称
    var provId: String? = null
    var cityId: String? = null
    var mDistrict: String? = null // 区县id

    /**
     * 重命名
     *
     * @param v        图标View
     * @param evidence 图片
     * @param newName  图片名称
     */
    private fun renamePicFromServer(v: View, evidence: Evidence, newName: String) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val serverId = evidence.eid
        val remoteFileUrl = evidence.link
        val evidenceOldName = remoteFileUrl.substring(
            remoteFileUrl.lastIndexOf("/") + 1,
            remoteFileUrl.lastIndexOf(".")
        )
        println("照片原名字为$evidenceOldName")
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", serverId)
        params.addQueryStringParameter("name", newName)
        val task = HttpTask(this, "重命名中...")
        task.executePost(
            params,
            true,
            RenamePicProcessor(evidence, this, v)
        )
    }

    /**
     * Opens the image browser by its action string; the chosen paths come back comma-joined in
     * IMAGE_PATH under REQUEST_IMAGE_PICK.
     */
    private fun pickEvidence() {
        val intent =
            Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * The tile position equals the SparseArray index; a remote image is shown by its link and a
     * local one by its compressed copy.
     */
    private fun previewEvidence(position: Int) {
        val action = "com.alrolix.supervise.gty.special201806.IMAGE_SHOW"
        val intent = Intent(action)
        intent.putExtra("showType", 2)
        val evidence = mCurEvidences!!.valueAt(position) ?: return
        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.link)
        } else {
            intent.putExtra("image_paths", evidence.compressPath)
        }
        startActivity(intent)
    }

    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_IMAGE_PICK -> if (resultCode == RESULT_OK) {
                // The paths are split on commas; each one becomes a separate argument of the task.
                var selectedPictures: Array<String> = data!!.getStringExtra("IMAGE_PATH").split(",").toTypedArray()
                if (selectedPictures.isNotEmpty()) {
                    val linkedBlockingQueue = LinkedBlockingQueue<Runnable>()
                    // A one-thread pool runs the compression off the main thread. shutdown still
                    // lets the queued task finish and then releases the thread.
                    val executorService = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue)
                    PicHandleTask().executeOnExecutor(executorService, *selectedPictures)
                    executorService.shutdown()
                }
            }
            SELECTPERSONCODE ->{
                if (resultCode == RESULT_OK) {
                    // Both fields are rebuilt from scratch. Example: people A (id 1) and B (id 2)
                    // give ",A,B" and ",1,2", which become "A,B" and "1,2" once the leading comma
                    // is cut; an empty list leaves both as "".
                    processer = ""
                    processerId = ""
                    val people:ArrayList<ZfryXx> = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT")
                    for(i in people){
                        processer+=",${i!!.xm}"
                        processerId +=",${i!!.yhid}"
                    }
                    if(processer!!.startsWith(",")) {
                        processer = processer!!.substring(1)
                    }
                    if(processerId.startsWith(",")) {
                        processerId = processerId.substring(1)
                    }
                    editProcessor.setText(processer)
                }
            }
            SELECTAREAINFO ->
                if (resultCode == RESULT_OK && data != null) {
                    // Missing names and ids become "", so the region text is simply province, city
                    // and district joined, and packRecord receives non-null ids.
                    val addressInfo = data.getSerializableExtra("addressInfo") as Map<String, Any?>
                    sfmc = if (addressInfo["provName"] == null) "" else addressInfo["provName"].toString() // 省份名称
                    dsmc = if (addressInfo["cityName"] == null) "" else addressInfo["cityName"].toString()
                    qxmc = if (addressInfo["districtName"] == null) "" else addressInfo["districtName"].toString()
                    mRegion.text = "$sfmc$dsmc$qxmc"
                    provId = if (addressInfo["provId"] == null) "" else addressInfo["provId"].toString();
                    cityId = if (addressInfo["cityId"] == null) "" else addressInfo["cityId"].toString();
                    mDistrict = if (addressInfo["districtId"] == null) "" else addressInfo["districtId"].toString();
                }
            INSPECT_YL ->
                if (resultCode == RESULT_OK) {
                    // 隐患
                    loadYlList()
                }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only local evidences of the current container are compared, by their original path, so
     * picking the same image again adds nothing.
     */
    private fun isEvidenceExist(path: String): Boolean {
        if (mCurEvidences != null) {
            val evidenceCount = mCurEvidences!!.size()
            for (i in 0 until evidenceCount) {
                val e = mCurEvidences!!.valueAt(i)
                if (e.imageType == 0 && e.localPath == path) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Turns picked paths into evidences in the background and adds their tiles on the main thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        override fun doInBackground(vararg paths: String): List<Evidence>? {
            val result = ArrayList<Evidence>()
            for (path in paths) {
                if (!isEvidenceExist(path)) {
                    val evidence = Evidence()
                    evidence.eid = UUID.randomUUID().toString()
                    evidence.name = FileUtils.parseFileName(path)
                    evidence.localPath = path

                    val date = Date()
                    val format = DateUtils.formatDate(date, "yyyyMMddHHmmss")
                    // The copy goes to fileRootPath + "compress/" + a 14-digit timestamp + "_" +
                    // the original file name, scaled with the bounds 841 by 841.
                    val comPath = (SystemConfig.getInstance().fileRootPath + "compress/"
                            + format
                            + "_" + FileUtils.parseFileName(evidence.localPath))
                    ImageHelper.scaleImage(evidence.localPath, 841f, 841f, comPath)
                    evidence.compressPath = comPath
                    result.add(evidence)
                }
            }
            return result
        }

        override fun onPostExecute(evidences: List<Evidence>?) {
            if (evidences != null && evidences.isNotEmpty()) {
                for (e in evidences) {
                    // index only grows and is shared by all containers; SparseArray keeps entries
                    // sorted by key, so new evidences sort after any with smaller keys, in the
                    // same order as their tiles.
                    mCurEvidences!!.put(index++, e)
                    addNameEvidenceItem(mCurEvidenceContainer, e)
                }
            }
        }
    }

    var index = 0

    /**
     * 获取当前登录用户的执法人员信息
     */
    fun getGroupMember(): String? {
        val user = SystemConfig.getInstance().loginedUser
        processer = user.member
        processerId = user.memberId
        return processer
    }

    private var mPinnedLocation: AMapLocation? = null
    /**
     * Both callbacks restore the address button and stop location requests. On success the fix is
     * stored in mPinnedLocation, which packRecord later uses for JD/WD.
     */
    private val mPinListener = object : ALocationHelper.APinLocationListener {

        override fun onSuccess(location: AMapLocation) {
            mTxtAddress.text = "点击手动定位"
            mTxtAddress.isClickable = true
            println("定位完成")
            mPinnedLocation = location
            // 定位成功回调信息，设置相关消息
            val address = location!!.address
            val longitude = location.longitude
            val latitude = location.latitude
            mEditAddress.setText(address)
            mTxtJd.text = longitude.toString()
            mTxtWd.text = latitude.toString()
            getALocationPinner().stopRequestLocation()
        }

        override fun onFailure(errorCode: Int) {
            mTxtAddress.text = "定位失败，点击手动定位"
            mTxtAddress.isClickable = true
            getALocationPinner().stopRequestLocation()
        }
    }

    /**
     * 更新是否显示、显示状态下，该不该有数据的控制（处理违规动作、改变必填项、置空无用数据）
     *
     * @param view
     * @param notEmpty
     */
    private fun updateViewNotEmpty(view: View?, notEmpty: Boolean) {
        if (notEmpty) {
            view!!.visibility = View.VISIBLE
        } else {
            view!!.visibility = View.GONE
        }
        if (view is ILabelView) {
            val labelText = view.getLabelText()
            if (view is PropertyView) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    view.setEmptyMsg("请填写$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            } else if (view is SingleSelectElement) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    view.setEmptyMsg("请选择$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is MultiSelectElement) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    view.setEmptyMsg("请选择$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is LabelBindableEdit) {
                if (notEmpty && view.getVisibility() == View.VISIBLE && "备注" != labelText) {
                    view.setEmptyMsg("请填写$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            } else if (view is ButtonLabelView) {
                if (notEmpty && view.getVisibility() == View.VISIBLE) {
                    view.setEmptyMsg("请填写$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            }
        } else if (view is BindableEditText) {
            val hint = view.getHint()
            if (notEmpty && view.getVisibility() == View.VISIBLE) {
                view.setEmptyMsg("请填写$hint")
            } else {
                view.setEmptyMsg("")
                view.setBindValue("")
            }
        }
    }


    /**
     * These ids double as STATE values: 31 marks editing an existing record and 79 marks a new one
     * in initIntent, submit and the child-screen intents.
     */
    private val MENU_ID_SUBMIT = 31
    private val MENU_ID_SAVE = 47
    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79
    private var submitItem: MenuItem? = null
    private var saveItem: MenuItem? = null
    var reviseItem: MenuItem? = null
    var confirmItem: MenuItem? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Keys whose value is empty or the text "null" (any case) are set to "". The keys are
     * collected first and rewritten only after iteration; for example, a JSONObject.NULL value
     * reads as "null" and becomes "".
     */
    public override fun clearJsonNull(jsonObject: JSONObject) {
        val it = jsonObject.keys()
        val needRemove = ArrayList<String>()
        while (it.hasNext()) {
            val key = it.next()
            val value = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                needRemove.add(key)
            }
        }

        for (key in needRemove) {
            JsonUtils.put(jsonObject, key, "")
        }

    }

    internal fun addTextChangeListener() {
    }

    /**
     * Only the sfczhjwt selector is handled: "9201" shows the problem type and makes it required;
     * any other value hides it, clears its required message and resets its selection.
     */
    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {

        override fun onItemSelected(parent: SingleSelectElement) {
            val id = parent.id
            val value = parent.bindValue
            if (id == R.id.sfczhjwt) {
                if ("9201" == value) {
                    wtlx.visibility = View.VISIBLE
                    wtlx.setEmptyMsg("请选择问题类型")
                } else {
                    wtlx.visibility = View.GONE
                    wtlx.setEmptyMsg("")
                    wtlx.resetSelection()
                }
            }
        }
    }

    /**
     * Request codes for onActivityResult. SELECTPERSONCODE shares the value 47 with MENU_ID_SAVE,
     * but the two are used in different callbacks.
     */
    companion object {
        /**
         * 群组成员页面选择完成
         */
        const val SELECTPERSONCODE = 47

        private const val SELECTAREAINFO = 287

        /**
         * 添加隐患页面返回
         */
        private const val INSPECT_YL = 319

        private const val SELECT_AREAINFO_QX = 303

    }


}
