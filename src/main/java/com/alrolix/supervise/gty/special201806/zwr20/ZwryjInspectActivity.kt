/*
 * Drives an on-site inspection form whose mode comes from the STATE extra. In state 79 it builds a
 * new record in memory with a timestamp-plus-UUID key and pins the device location; in states 47,
 * 31 and 95 it fetches an existing record and its problem list from the server. Widgets are
 * reached both through ButterKnife fields and a generated binding, and CustomViewBinder moves
 * values between the view tree and JSON. Three photo containers each keep a SparseArray of
 * Evidence in evidenceMap, keyed by the container's tag. Clicks set mCurEvidenceContainer and
 * mCurEvidences, which picking, preview, rename and delete then read, and save or submit merges
 * the packed form into mDataJson and uploads the compressed local images.
 */
package com.alrolix.supervise.gty.special201806.zwr20

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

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
import com.alrolix.supervise.gty.special201806.databinding.ActivityZwr20InspectBinding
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
import com.alrolix.supervise.gty.special201806.view.ButtonLabelView
import com.alrolix.supervise.gty.special201806.view.ILabelView
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement
import com.alrolix.supervise.gty.special201806.view.PropertyView
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow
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
import org.xutils.ex.DbException

/**
 * 现场检查
 */
class ZwryjInspectActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {
    private lateinit var binding: ActivityZwr20InspectBinding
    /**
     * Holds signature images; its tag is one of the evidenceMap keys, and its trailing placeholder
     * tile gets no click listener, so signing is started from the signature button.
     */
    @BindView(R.id.evidences_qz)
    lateinit var mSignatureContainer: AutoLineFeedLayout

    @BindView(R.id.wrybh)
    lateinit var mEditID: TextView
    @BindView(R.id.wrymc)
    lateinit var mEditName: EditText
    @BindView(R.id.wrydz)
    lateinit var mEditAddress: EditText
    /**
     * Also acts as the relocate button: onClick makes it unclickable while a location request
     * runs, and both callbacks of mPinListener make it clickable again.
     */
    @BindView(R.id.location_address)
    lateinit var mTxtAddress: TextView
    @BindView(R.id.wd)
    lateinit var mTxtWd: TextView
    @BindView(R.id.region)
    lateinit var mRegion: TextView
    /**
     * Its tag string is its evidenceMap key, and addFjxx looks images up by string resource, so
     * the tag must equal that resource text for these images to be listed in FJXX.
     */
    @BindView(R.id.evidences_container_qy)
    lateinit var mZxqkEvidenceContainer: AutoLineFeedLayout
    /**
     * Same tag rule as the container above: the tag must match the resource that addFjxx uses for
     * this container's images.
     */
    @BindView(R.id.evidences_container_qyyacs)
    lateinit var mQyyaEvidenceContainer: AutoLineFeedLayout

    /**
     * Shows the comma-joined names of the chosen officers; the IDs in the same order are kept in
     * processerId.
     */
    @BindView(R.id.task_processor)
    lateinit var editProcessor: BindableTextView
    @BindView(R.id.delete_signature)
    lateinit var deleteSignatureBtn: View
    /**
     * Shown and required only while sfsybzlqy holds "9201"; for any other value it is hidden and
     * its value and empty message are cleared.
     */
    @BindView(R.id.bzlqysm)
    lateinit var bzlqysm: LabelBindableEdit
    @BindView(R.id.signature)
    lateinit var signingBtn: View
    @BindView(R.id.jd)
    lateinit var mTxtJd: TextView
    @BindView(R.id.query)
    lateinit var query: TextView

    /**
     * Single-choice fields filled from the shared code list in initSpinner, each under its own
     * code category.
     */
    @BindView(R.id.sczt)
    lateinit var sczt: SingleSelectElement
    @BindView(R.id.yjqdjb)
    lateinit var yjqdjb: SingleSelectElement
    @BindView(R.id.sfsybzlqy)
    lateinit var sfsybzlqy: SingleSelectElement
    @BindView(R.id.sfsy39hy)
    lateinit var sfsy39hy: SingleSelectElement
    @BindView(R.id.sfazzxyqxdycyc)
    lateinit var sfazzxyqxdycyc: SingleSelectElement
    /**
     * Multi-choice field filled from the same code list under its own category.
     */
    @BindView(R.id.sfls)
    lateinit var sfls: MultiSelectElement
    /**
     * Its value decides whether the problem section is shown and, through isFillProblem, whether
     * submit needs at least one loaded problem.
     */
    @BindView(R.id.sfczhjwt)
    lateinit var sfczhjwt: SingleSelectElement


    private lateinit var singleSelectedListener: SingleSelectedListener
    /**
     * Scratch list of keys that must reach the server even when the form gives no value:
     * resetEditField refills it, submit strikes off every key packRecord produced and writes the
     * rest as empty strings.
     */
    private val mEditField = ArrayList<String>()
    /**
     * All valid code rows ordered by ZXPRIORITY, loaded once in initSpinner and handed to every
     * select element.
     */
    private var codes: List<CommonCode>? = null
    /**
     * Province and city IDs from the area picker, sent as SSSF and SSDS; while null,
     * JSONObject.put removes the key, so submit later writes them as empty strings.
     */
    var provId: String? = null
    var cityId: String? = null
    private var qxmc: String? = null
    /**
     * Last successful fix from mPinListener; packRecord writes its longitude and latitude as JD
     * and WD only when it is set.
     */
    private var mPinnedLocation: AMapLocation? = null
    private var mExistRecord: SuperviseRecord? = null
    lateinit var mRootView: View
    /**
     * Refreshed by every read of isRecordEffective; non-empty text means some required field is
     * missing, and it is shown in a scroll dialog on submit.
     */
    private var notEmptyMsg: String? = null
    private var submitItem: MenuItem? = null

    /**
     * Working copy of the record sent to the server; in state 79 it is created here with XH and
     * SJLY, and submit returns at once while it is null.
     */
    var mDataJson: JSONObject? = null

    /**
     * Mode from the STATE extra, default 47; compared against 31, 47, 79 and 95 to choose what is
     * loaded, which menu items and controls appear, and which service is called.
     */
    var mCurrentState: Int = 0
    private var dsmc: String? = null
    /**
     * From the DETAIL_STATE extra, default 63; passed on to the screens opened from here, and
     * together with state 95 it blocks long-press editing when it is 63.
     */
    var mDetailState = 0
    var mViewBinder: CustomViewBinder? = null

    private var ywchs = -1
    private var jhgzhs = -1

    /* 选择图片的请求码 */
    private val REQUEST_IMAGE_PICK = 271

    /* 当前正在被操作的图片容器 */
    var mCurEvidenceContainer: AutoLineFeedLayout? = null

    /**
     * Tiles per row; together with the margins and the container padding it sets mColumnWidth.
     */
    private val mEvidenceColumnCount = 4
    /* 图片条目宽 */
    private var mColumnWidth = -1
    /* 图片条目之间的水平/垂直间距 */
    private var mEvidenceItemMargin = -1

    /**
     * Officer names and IDs as comma-joined strings in matching order, filled by getGroupMember or
     * by the person picker; the IDs are sent as ZFRYID and both go to the problem screens.
     */
    var processer: String? = null
    var processerId: String = ""
    private var sfmc: String? = null

    /* 当前正在被操作的图片集合 */
    var mCurEvidences: SparseArray<Evidence>? = SparseArray()
    /**
     * Next key for new evidence, shared by all containers, so keys only grow; because SparseArray
     * keeps keys sorted, valueAt order then equals the order in which entries were added.
     */
    var index = 0
    /**
     * Maps each container's tag to its evidence list; initView seeds one empty list per container,
     * submit reads it for uploads and addFjxx for attachment metadata.
     */
    val evidenceMap = HashMap<String, SparseArray<Evidence>>()
    /**
     * Record key: the XH extra in states 47, 31 and 95, a generated value in state 79; the problem
     * list and problem screens get it as DCXH.
     */
    private var recordID: String? = null

    private var saveItem: MenuItem? = null
    /**
     * Last problem list from the server; isFillProblem needs it non-empty when sfczhjwt is "9201".
     */
    private var yhArr: JSONArray? = null
    /**
     * Sent as CCWWCSM by packRecord; nothing in this class assigns it another value.
     */
    private var ccwwcsm = ""
    /**
     * Set as soon as the submit confirmation is accepted, before the upload result is known;
     * onPause reads it.
     */
    private var isDoSubmitted = false
    private var isDoSaved = false

    /**
     * Request code for the problem screen; an OK result reloads the problem list.
     */
    private val INSPECT_WT = 527
    /**
     * Menu item IDs; onCreateOptionsMenu adds items with these IDs and onOptionsItemSelected
     * dispatches on the same constants.
     */
    private val MENU_ID_SUBMIT = 31
    private val MENU_ID_SAVE = 47
    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79
    var reviseItem: MenuItem? = null
    var confirmItem: MenuItem? = null
    /**
     * District code from the area picker; packRecord sends it as SSQX only when it is non-empty.
     */
    var qxdm: String? = null

    /**
     * Order matters here: the content view must be set before ButterKnife.bind, and the state
     * extras must be read before initView and initIntent, which both branch on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityZwr20InspectBinding.inflate(layoutInflater)
        mRootView = binding.root
        mViewBinder = CustomViewBinder(mRootView)
        setContentView(mRootView!!)

        initActionBar("现场检查")
        // Binds the @BindView fields; initView dereferences them right after, so binding must come
        // first.
        ButterKnife.bind(this)

        // Missing extras fall back to 47 for the state and 63 for the detail state.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)

        if (mCurrentState == 95) {
            initActionBar("检查详情")
        }

        // initSpinner fills the select elements with codes before initIntent binds any record data
        // to the form.
        initView()
        initSpinner()
        // Tile sizes are computed 300 ms later on the UI thread, once the containers have been
        // laid out.
        initEvidenceItemDimenDelay()

        initIntent()
    }

    /**
     * Fills the officer field from the logged-in user; through getGroupMember this also resets
     * processer and processerId to that user.
     */
    fun initProcessor() {// 执法人员
        editProcessor.setText(getGroupMember())
    }

    /**
     * States 47, 31 and 95 take the record key from XH and load both the record and its problem
     * list, while 79 builds a new record and starts location; any other state loads nothing, so
     * mDataJson stays null and save or submit do nothing.
     */
    private fun initIntent() {
        if (mCurrentState == 47) {
            recordID = intent!!.getStringExtra("XH")
            loadNetData()

            loadWtList()
        } else if (mCurrentState == 31) {
            recordID = intent!!.getStringExtra("XH")
            loadNetData()

            loadWtList()
        } else if (mCurrentState == 79) {
            // RWBH and XSTJMS are optional: both fields are shown if either extra is present, and
            // each is filled only from its own non-empty value.
            val rwbh = intent!!.getStringExtra("RWBH")
            val xstjms = intent!!.getStringExtra("XSTJMS")
            if (!TextUtils.isEmpty(rwbh) || !TextUtils.isEmpty(xstjms)) {
                binding.rwbh.visibility = View.VISIBLE
                binding.xsxxms.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(rwbh)) {
                binding.rwbh.setText(rwbh)
            }
            if (!TextUtils.isEmpty(xstjms) || " " == xstjms) {
                binding.xsxxms.setText(xstjms)
            }
            // 通过时间戳和uuid实现唯一性编号
            val df = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            val uuid = UUID.randomUUID().toString()
            // Worked example: the 14-digit timestamp followed by the 32 hex digits of a UUID with
            // its hyphens removed gives a 46-character key.
            recordID = df + uuid.replace("-", "")

            mDataJson = JSONObject()

            try {
                mDataJson!!.put("XH", recordID)
                // SJLY starts as XZ and becomes RW only when the SJLY extra equals RW; then the
                // company name and code come from the WRYMC and WRYBH extras.
                mDataJson!!.put("SJLY", "XZ")

                val sjly = intent!!.getStringExtra("SJLY")
                if (!TextUtils.isEmpty(sjly) && TextUtils.equals(sjly, "RW")) {
                    mDataJson!!.put("SJLY", "RW")
                    mDataJson!!.put("QYMC", intent!!.getStringExtra("WRYMC"))
                    mDataJson!!.put("TYSHXYDM", intent!!.getStringExtra("WRYBH"))
                    // Pushes mDataJson into the bound views so the prefilled name and code show in
                    // the form.
                    mViewBinder!!.recursiveBindData(mDataJson, true)
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }


            initProcessor()

            // Starts one location request with a scan span of 0; mPinListener stops the request in
            // both its callbacks.
            aLocationPinner.setScanSpan(0)
            aLocationPinner.startLocation(mPinListener)
        } else if (mCurrentState == 95) {//已完成任务查看详情
            recordID = intent!!.getStringExtra("XH")
            loadNetData()
            loadWtList()
        }
    }

    /**
     * Attaches listeners and seeds evidenceMap; it runs after the state extras are read, so the
     * state checks below already see the right mode.
     */
    private fun initView() {
        singleSelectedListener = SingleSelectedListener()

        findViewById<View>(R.id.select_processor).setOnClickListener(this)

        sfsybzlqy.setOnItemSelectedListener(singleSelectedListener)
        sfczhjwt.setOnItemSelectedListener(singleSelectedListener)
        mRegion.setOnClickListener(this)
        mTxtAddress.setOnClickListener(this)
        binding.addWt.setOnClickListener(this)
        findViewById<View>(R.id.indicator).setOnClickListener(this)
        //此处是暂无信用代码的业务处理
        findViewById<View>(R.id.no_code).setOnClickListener { mEditID.setText("000000000000000000") }
        // In state 95 the no-code, officer and location controls are hidden, so the detail view
        // cannot change those values.
        if (mCurrentState == 95) {
            findViewById<View>(R.id.no_code).visibility = View.GONE
            findViewById<View>(R.id.select_processor).visibility = View.GONE
            findViewById<View>(R.id.location_wrapper).visibility = View.GONE
        }

        if (mCurrentState == 79) {
            addTextChangeListener()
        }

        findViewById<View>(R.id.query_history).setOnClickListener(this)
        query.setOnClickListener(this)

        // Each container gets its own empty list under its tag; the tags must differ, or two
        // containers would share one list.
        evidenceMap.put(mQyyaEvidenceContainer.tag.toString(), SparseArray())
        evidenceMap.put(mZxqkEvidenceContainer.tag.toString(), SparseArray())
        evidenceMap.put(mSignatureContainer.tag.toString(), SparseArray())
        //签字
        signingBtn.setOnClickListener(this)
        deleteSignatureBtn.setOnClickListener(this)
    }

    /**
     * 设置部分控件文字可被选中
     */
    fun setSelectable() {
        // 设置成见可被选择
        binding.wrymc.setTextIsSelectable(true)
        binding.wrybh.setTextIsSelectable(true)
        binding.wrydz.setTextIsSelectable(true)
        binding.ssxz.setTextIsSelectable(true)
        binding.region.setTextIsSelectable(true)
        // The region field is enabled but loses its click listener, so a tap no longer opens
        // AreaSelectActivity and its text can be selected instead.
        binding.region.setEnabled(true)
        mRegion.setOnClickListener(null)
        binding.jd.setTextIsSelectable(true)
        binding.wd.setTextIsSelectable(true)
    }


    /**
     * 获取业务数据详情
     */
    private fun loadNetData() {
        // Posts the detail request 100 ms later on the current thread's looper; it reads the XH
        // extra rather than recordID and hands the reply to NetDataProcessor.
        Handler().postDelayed({
            val params = InvokeParams(ServiceType.GET_DETAIL_ZWR_20)
            params.addQueryStringParameter("xh", intent!!.getStringExtra("XH"))
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
            HttpTask(this@ZwryjInspectActivity, "正在加载")
                    .executePost(params, NetDataProcessor(this@ZwryjInspectActivity))
        }, 100)
    }

    /**
     * Adds one tile per stored evidence 400 ms later, after the 300 ms sizing runnables have
     * cleared each container and added its placeholder, so loaded tiles land before the
     * placeholder; a null or empty list adds nothing.
     */
    fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList != null && evidenceList!!.size() > 0) {
            eviContainer!!.postDelayed(Runnable {
                val size = evidenceList.size()
                for (i in 0 until size) {
                    addNameEvidenceItem(eviContainer, evidenceList.valueAt(i))
                }
            }, 400)
        }
    }

    /**
     * 根据从服务器加载的业务数据对界面进行初始化
     */
    fun initLayoutWithData(data: JSONObject?) {
        // Restores the conditional sections of a loaded record, matching what
        // SingleSelectedListener does on a user choice: "9201" in SFSYBZLQY shows bzlqysm as
        // required, and "9201" in SFCZQTHJWT shows the problem section; a null record changes
        // nothing.
        if (data != null) {
            if (TextUtils.equals(data.optString("SFSYBZLQY"), "9201")) {
                bzlqysm.visibility = View.VISIBLE
                bzlqysm.setEmptyMsg("请填写保障类企业说明")
            }

            if (TextUtils.equals(data.optString("SFCZQTHJWT"), "9201")) {
                binding.wtLabel.visibility = View.VISIBLE
                binding.wtListContainer.visibility = View.VISIBLE
                // The add button stays hidden in state 95 even when the section is shown.
                binding.addWt.visibility = if (mCurrentState == 95) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * 初始化"企业照片/整改照片"模块的图片预览的条目尺寸信息
     */

    private fun initEvidenceItemDimenDelay() {
        // 必须要对"企业照片/整改照片"模块所在容器进行延迟计算才能够获取到正确的尺寸信息
        mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10).toInt()
        // Margins are set before measuring; a zero measured width means no layout pass has run yet
        // and falls back to the screen width.
        mQyyaEvidenceContainer.postDelayed(Runnable {
            mQyyaEvidenceContainer!!.setHorizontalMargin(mEvidenceItemMargin)
            mQyyaEvidenceContainer!!.setVerticalMargin(mEvidenceItemMargin)

            var containerWidth = mQyyaEvidenceContainer!!.measuredWidth
            if (containerWidth == 0) {
                containerWidth = DimensionUtils.getScreenWidth(application)
            }
            // Worked example: a 1080 px container with 30 px margins and 20 px left padding gives
            // 1080 - 30*3 = 990, minus 20*2 = 950, so each of the 4 columns is 950/4 = 237 px
            // after integer division.
            containerWidth = containerWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            val availavleWidth = containerWidth - mQyyaEvidenceContainer!!.paddingLeft * 2
            mColumnWidth = availavleWidth / mEvidenceColumnCount

            // 初始化容器
            mQyyaEvidenceContainer!!.removeAllViews()
            addNameEvidenceItem(mQyyaEvidenceContainer, null)
        }, 300)

        // Same sizing and reset for mZxqkEvidenceContainer; it overwrites mColumnWidth with its
        // own result.
        mZxqkEvidenceContainer.postDelayed(Runnable {
            mZxqkEvidenceContainer!!.setHorizontalMargin(mEvidenceItemMargin)
            mZxqkEvidenceContainer!!.setVerticalMargin(mEvidenceItemMargin)

            var containerWidth = mZxqkEvidenceContainer!!.measuredWidth
            if (containerWidth == 0) {
                containerWidth = DimensionUtils.getScreenWidth(application)
            }
            containerWidth = containerWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            val availavleWidth = containerWidth - mZxqkEvidenceContainer!!.paddingLeft * 2
            mColumnWidth = availavleWidth / mEvidenceColumnCount

            // 初始化容器
            mZxqkEvidenceContainer!!.removeAllViews()
            addNameEvidenceItem(mZxqkEvidenceContainer, null)
        }, 300)

        val delay = 300L
        // Same sizing and reset for the signature container, again overwriting mColumnWidth.
        mSignatureContainer.postDelayed(Runnable {
            mSignatureContainer!!.setHorizontalMargin(mEvidenceItemMargin)
            mSignatureContainer!!.setVerticalMargin(mEvidenceItemMargin)

            var containerWidth = mSignatureContainer!!.measuredWidth
            if (containerWidth == 0) {
                containerWidth = DimensionUtils.getScreenWidth(application)
            }
            containerWidth = containerWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            val availavleWidth = containerWidth - mSignatureContainer!!.paddingLeft * 2
            mColumnWidth = availavleWidth / mEvidenceColumnCount

            // 初始化容器
            mSignatureContainer!!.removeAllViews()
            addNameEvidenceItem(mSignatureContainer, null)
        }, delay)
    }

    /**
     * 添加小图片和标题
     * @param evidenceContainer
     * @param e
     */
    fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        // Builds a square image tile mColumnWidth wide with an 11 sp caption below it. A null
        // evidence appends the trailing placeholder; otherwise the tile is inserted just before
        // the last child, so the placeholder must already be there and stays last, which onClick
        // relies on to tell adding from previewing.
        val itemLayout = LinearLayout(this)
        val itemLp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemLayout.orientation = LinearLayout.VERTICAL
        itemLayout.layoutParams = itemLp

        val imageView = ImageView(this@ZwryjInspectActivity)
        val ivLp = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        imageView.layoutParams = ivLp

        val txt = TextView(this@ZwryjInspectActivity)
        val tvLp = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        txt.layoutParams = tvLp
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        itemLayout.addView(imageView)
        itemLayout.addView(txt)

        itemLayout.setOnClickListener(this)

        // The placeholder is clickable and shows the add icon only while filling and only outside
        // the signature container; in state 95 it is an inert blank tile.
        if (e == null) {
            // 填报状态显示"加号"罩层
            if (mCurrentState != 95) {
                if (evidenceContainer == mSignatureContainer) {
                    itemLayout.setOnClickListener(null)
                } else {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView.setImageResource(R.drawable.icon_photo_add)
                }
            } else {
                itemLayout.setOnClickListener(null)
            }

            evidenceContainer?.addView(itemLayout)
        } else {
            // 显示图片
            itemLayout.setOnLongClickListener(this)
            // Signatures are fitted whole into the square, photos are centre-cropped to it.
            imageView.scaleType = if (evidenceContainer != null && evidenceContainer!!.id == R.id.evidences_qz)
                ImageView.ScaleType.FIT_CENTER
            else
                ImageView.ScaleType.CENTER_CROP
            // Example: with only the placeholder present childCount is 1, so the tile goes to
            // index 0; the next goes to index 1, keeping the placeholder last.
            evidenceContainer?.addView(itemLayout, evidenceContainer!!.childCount - 1)

            // 显示图片文件名(使用压缩后的图片路径去除文件名和后缀)
            if (e.imageType == 0) {
                txt.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext).load(e.compressPath).into(imageView)
            } else {
                txt.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext).load(e.link).into(imageView)
            }
        }
    }

    /**
     * State 95 gets revise and confirm items, added hidden and kept in reviseItem and confirmItem;
     * all other states get submit, and states 79 and 47 also get save.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState == 95) {
            menu.add(0, MENU_ID_REVISE, 0, "修改")
            val reviseItem = menu.findItem(MENU_ID_REVISE)
            if (reviseItem != null) {
                reviseItem.setTitle("修改")
                reviseItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                reviseItem.isVisible = false
            }
            this.reviseItem = reviseItem
            menu.add(0, MENU_ID_CONFIRM, 0, "确认")
            val confirmItem = menu.findItem(MENU_ID_CONFIRM)
            if (confirmItem != null) {
                confirmItem.setTitle("确认")
                confirmItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                confirmItem.isVisible = false
            }
            this.confirmItem = confirmItem
        } else {
            // Save appears only in states 79 and 47, so state 31 offers submit alone.
            if (mCurrentState == 79 || mCurrentState == 47) {
                menu.add(0, MENU_ID_SAVE, 1, "保存")
                val saveItem = menu.findItem(MENU_ID_SAVE)
                if (saveItem != null) {
                    saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
                this.saveItem = saveItem
            }

            menu.add(0, MENU_ID_SUBMIT, 2, "提交")
            val submitItem = menu.findItem(MENU_ID_SUBMIT)
            if (submitItem != null) {
                submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            this.submitItem = submitItem
        }
        return true
    }

    /**
     * Submit checks required fields first through isRecordEffective, showing the missing-field
     * text in a scroll dialog, then the problem list through isFillProblem; only after both pass
     * does a confirmation dialog call submit(true).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) { // 提交
            if (!isRecordEffective) {
                val scrollMessageDialog = ScrollMessageDialog(this, notEmptyMsg)
                scrollMessageDialog.show()
            } else if (!isFillProblem) {
                val dialog = MessageDialog(this, "请添加问题")
                dialog.show()
            } else {
                val dialog = MessageDialog(this, "确认提交数据？")
                dialog.show()
                // isDoSubmitted is set when the user confirms, before the upload result arrives.
                dialog.setPositiveButton("确认") { dialog, which ->
                    isDoSubmitted = true
                    submit(true)
                }
            }
            return true
        } else if (MENU_ID_SAVE == item.itemId) { // 保存
            // Save skips both checks above; only the PWXKGLLB check inside submit still applies.
            submit(false)
            return true
        } else if (MENU_ID_REVISE == item.itemId) {//修改
            // Revise opens another instance of this screen in state 31 for the same XH and detail
            // state; this instance stays open underneath.
            val intent = Intent(this, ZwryjInspectActivity::class.java)
            intent.putExtra("XH", mDataJson!!.optString("XH"))
            intent.putExtra("STATE", 31)
            intent.putExtra("DETAIL_STATE", mDetailState)
            startActivity(intent)
            return true
        } else if (MENU_ID_CONFIRM == item.itemId) {//确认
            // Confirmation is asked first; only the positive button calls confirm.
            val dialog = MessageDialog(this, "是否确认提交")
            dialog.setPositiveButton("确定") { dialog, which -> confirm() }
            dialog.setNegativeButton("取消", null)
            dialog.show()

            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the affirm request for the current XH with a 60 s timeout; only a result of "1" shows
     * the success dialog, whose button closes the screen, and other results show nothing here.
     */
    private fun confirm() {
        val params = UploadParams(ServiceType.AFFIRM_DATA_ZWR_20)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("xh", mDataJson!!.optString("XH"))
        val task = TimeHttpTask(this@ZwryjInspectActivity, "正在提交...")
        task.setTimeOut(60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    val dialog = MessageDialog(this@ZwryjInspectActivity, "确认成功")
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialog, which -> this@ZwryjInspectActivity.finish() }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
            }
        })
    }

    /**
     * 获取字典表中某个类别编码对应的内容
     * @param illegalType
     * @return
     */
    private fun getText(illegalType: String?): String {
        var content = ""
        try {
            if (illegalType != null) {
                val select = DbHelper.getDao().selector(CommonCode::class.java)
                select.where("DMZBH", "=", illegalType)
                val code = select.findFirst()
                content = code.content
            }
        } catch (e: DbException) {
            e.printStackTrace()
        }

        return content
    }

    /**
     * 封装业务数据
     */
    private fun packRecord(): JSONObject {
        // Reads every bound view into a fresh JSONObject, then adds values kept outside the views:
        // officer IDs, area codes and CCWWCSM, plus JD and WD when a fix exists; it does not touch
        // mDataJson, which submit merges the result into.
        val recordJson = JSONObject()
        // 遍历所有的
        mViewBinder!!.recursiveFetchJson(recordJson)
        try {
            recordJson.put("ZFRYID", processerId)
            recordJson.put("SSSF", provId)
            recordJson.put("SSDS", cityId)
            recordJson.put("CCWWCSM", ccwwcsm)
            // An empty district code leaves SSQX out, and submit later writes it as an empty
            // string.
            if (!TextUtils.isEmpty(qxdm)) {
                recordJson.put("SSQX", qxdm)
            }

            if (mPinnedLocation != null) {
                recordJson.put("JD", "" + mPinnedLocation!!.longitude)
                recordJson.put("WD", "" + mPinnedLocation!!.latitude)
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return recordJson
    }

    /**
     * Keys that must always reach the server; after the merge in submit, any of them that
     * packRecord did not produce are sent as empty strings.
     */
    private fun resetEditField() {
        mEditField.clear()
        mEditField.add("SSSF")
        mEditField.add("SSDS")
        mEditField.add("SSQX")
        mEditField.add("SSXZ")
        mEditField.add("SSCZ")
        mEditField.add("BZLQYSM")
        mEditField.add("ZYYJJPYQ")
        mEditField.add("JTMS")
        mEditField.add("XCQKMS")
    }

    private fun submit(submit: Boolean) {
        // Without a loaded or newly created record there is nothing to merge into, so save and
        // submit do nothing.
        if (mDataJson == null) {
            return
        }
        // 重置以下字段的标记状态，未填写的字段提交空值
        resetEditField()

        // Disabled to block repeat taps; the early return below and both upload callbacks enable
        // it again.
        submitItem?.setEnabled(false)

        val newRecord = packRecord()
        // PWXKGLLB is required for save as well as submit: a missing key returns the null fallback
        // and an empty value returns empty, and both stop here with a tip that scrolls to the
        // field.
        if (TextUtils.isEmpty(newRecord.optString("PWXKGLLB", null))) {
            submitItem?.setEnabled(true)
            showDischargePermitRequireTip()
            return
        }

        // Every packed value is copied into mDataJson as a string, overwriting loaded values, and
        // each key found is struck off mEditField.
        val it = newRecord.keys()
        var key: String
        while (it.hasNext()) {
            key = it.next()
            try {
                mDataJson!!.put(key, newRecord.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        // Example: with no area chosen, provId and cityId are null, so SSSF and SSDS are missing
        // from the packed record, stay in mEditField and are written here as empty strings.
        if (mEditField.size > 0) {
            for (key in mEditField) {
                try {
                    mDataJson!!.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // FJXX is rebuilt from evidenceMap on every save or submit, so it lists exactly the local
        // images present at that moment.
        addFjxx(mDataJson!!)
        val loadingMsg: String
        val serviceType: ServiceType
        val successMsg: String
        // Submit from state 31 calls the update service and from any other state the submit
        // service; save always calls the save service.
        if (submit) {
            loadingMsg = "正在提交..."
            successMsg = "提交成功"
            if (mCurrentState == 31) {
                serviceType = ServiceType.UPDATE_DATA_ZWR_20
            } else {
                serviceType = ServiceType.SUBMIT_DATA_ZWR_20
            }
        } else {
            loadingMsg = "正在保存..."
            successMsg = "保存成功"
            serviceType = ServiceType.SAVE_DATA_ZWR_20
        }

        val params = UploadParams(serviceType)
        // Asks for the connection to be closed after this response.
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        // 替换成json格式的key、value
        params.addFormData("data", mDataJson!!.toString())

        // 收集图片
        val paths = evidenceMap.keys
        // Only local images whose compressed file exists are attached, each as a part named by
        // StringUtils.parseFileName of its path, which is the same value generateFjxx writes as
        // NAME for that image.
        if (!evidenceMap.isEmpty()) {
            for (path in paths) {
                val sa = evidenceMap[path] ?: continue
                val size = sa.size()
                if (size > 0) {
                    for (i in 0 until size) {
                        val e = sa.valueAt(i)
                        if (e.imageType == 1) {
                            continue
                        }
                        val imgPath = e.compressPath
                        val file = File(imgPath)
                        if (!TextUtils.isEmpty(imgPath) && file.exists() && file.isFile) {
                            params.addBodyParameter(StringUtils.parseFileName(imgPath), file, "application/octet-stream")
                        }
                    }
                }
            }
        }

        val task = TimeHttpTask(this@ZwryjInspectActivity, loadingMsg)
        // 上传签名照片，需要设置超时时间
        // 5分钟超时
        task.setTimeOut(5 * 60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {

                // Only result "1" shows the success dialog and leaves the screen, and only then are
                // the compressed files cleaned up. The re-enabling below runs whatever the result is.
                if ("1" == result.optString("result")) {
                    val dialog = MessageDialog(this@ZwryjInspectActivity, successMsg)
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialog, which ->
                        if (mCurrentState == 31) {
                            // 修改页面提交后回到主界面
                            val mainIntent = Intent(applicationContext, TabMainActivity::class.java)

                            if (mDetailState == 47) {
                                mainIntent.setClass(applicationContext, TabMainActivity::class.java)
                            }
                            // CLEAR_TOP with SINGLE_TOP brings back an existing TabMainActivity
                            // and removes the screens above it instead of stacking a new one.
                            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(mainIntent)
                            finish()
                        } else if (mCurrentState == 47 || mCurrentState == 79) {
                            finish()
                        }
                    }
                }
                // 清除sd卡上的压缩文件，减少占用空间
                val sparseArray = mCurEvidences
                // After a "1" result each compressed copy in mCurEvidences is deleted from disk;
                // entries with an empty path are skipped.
                if ("1" == result.optString("result") && sparseArray != null && sparseArray.size() > 0) {
                    val size = sparseArray.size()
                    var path: String?
                    var e: Evidence
                    for (i in 0 until size) {
                        e = sparseArray.valueAt(i)
                        path = e.compressPath
                        if (!TextUtils.isEmpty(path)) {
                            FileUtils.deleteFiles(path)
                        }
                    }
                }

                if (submitItem != null) {
                    submitItem!!.setEnabled(true)
                }
            }

            // On failure the submit item is enabled again so the user can retry; the values
            // already merged into mDataJson stay there.
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                if (submitItem != null) {
                    submitItem!!.setEnabled(true)
                }
            }
        })
    }

    /**
     * 限制验证
     */
    private fun handleRestrict(): Boolean {

        submit(true)
        return true
    }

    /**
     * 将添加的执法图片封装到FJXX字段中
     */
    private fun addFjxx(jo: JSONObject) {
        // Builds FJXX as an array of objects with LX and NAME, one per local image, each
        // container's images tagged with their own LX code; with an empty map an empty array is
        // still written.
        val fjxx = JSONArray()
        if (!evidenceMap.isEmpty()) {
            // Lookups go by string resources, so a resource that matches no container tag yields
            // null, which generateFjxx skips.
            val xcqk = evidenceMap[getString(R.string.evidence_zwr_xcqk)]
            val zxqk = evidenceMap[getString(R.string.evidence_zwr_zxqk)]
            val yacs = evidenceMap[getString(R.string.evidence_zwr_qyya)]
            val qz = evidenceMap[getString(R.string.signature_dc)]
            generateFjxx(fjxx, xcqk, "HJWTZP")
            generateFjxx(fjxx, zxqk, "QYSJZXQKZP")
            generateFjxx(fjxx, yacs, "YJYACSZP")
            // 签字图片
            generateFjxx(fjxx, qz, "QZWJ")
        }
        try {
            jo.put("FJXX", fjxx)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Appends one entry per local image, using the file name of its compressed path as NAME; a
     * null or empty list adds nothing.
     */
    private fun generateFjxx(fjxx: JSONArray, evidences: SparseArray<Evidence>?, name: String) {
        var fj: JSONObject
        var path: String?
        if (evidences == null || evidences!!.size() <= 0) {
            return
        }

        val size = evidences!!.size()
        for (i in 0 until size) {

            val e = evidences!!.valueAt(i)
            // Network images of type 1 are skipped. Example: three entries of types 0, 1 and 0 add
            // two objects.
            if (e.imageType == 1) {
                continue
            }
            path = e.compressPath
            path = StringUtils.parseFileName(path)

            fj = JSONObject()
            try {
                fj.put("LX", name)
                fj.put("NAME", path)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }

            fjxx.put(fj)
        }
    }

    /**
     * 检测数据是否被提交或保存
     * @return
     */
    private fun tipForExit(): Boolean {
        var untreated = false
        if (!isDoSubmitted && !isDoSaved) {
            val dialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            dialog.show()
            dialog.setPositiveButton(
                "退出"
            ) { dialog, which -> this@ZwryjInspectActivity.finish() }

            untreated = true
        }

        return untreated
    }

    /**
     * True unless sfczhjwt holds "9201"; then at least one problem must be loaded. Example: "9201"
     * with yhArr null or of length 0 gives false and blocks submit.
     */
    private val isFillProblem: Boolean
        get() = if ("9201" != binding.sfczhjwt.bindValue) {
            true
        } else yhArr != null && yhArr!!.length() != 0

    /**
     * 检查记录是否有效
     */
    private val isRecordEffective: Boolean
        get() {
            // Fetching into a throwaway object makes the binder recompute notEmptyMsg, which this
            // getter stores as a side effect for the submit dialog; with no binder the message is
            // null and the record counts as valid.
            val recordJson = JSONObject()
            // 遍历所有的
            if (mViewBinder != null) {
                mViewBinder!!.recursiveFetchJson(recordJson)
            }
            notEmptyMsg = mViewBinder?.notEmptyMsg
            return TextUtils.isEmpty(notEmptyMsg)
        }

    override fun onPause() {
        super.onPause()

        // isRecordEffective is evaluated only when nothing was submitted, and each evaluation
        // refreshes notEmptyMsg.
        if (!isDoSubmitted && isRecordEffective && !isDoSaved) {
            // 对表单中的数据进行封装
            packRecord()
        }
    }


    /**
     * Loads the valid code rows once, ordered by ZXPRIORITY, and gives the same list to every
     * select element with its own category; any exception, a database failure included, is printed
     * and leaves the remaining selects unfilled.
     */
    protected fun initSpinner() {
        try {
            codes = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1").orderBy("ZXPRIORITY")
                    .findAll()
            initSingleSelectElement(sczt, codes, "ZWR20_SCZT")
            initSingleSelectElement(binding.pwxkgllbType, codes, "DC_PWXKGLLB")
            initSingleSelectElement(yjqdjb, codes, "ZWR20_YJQDJB")
            initSingleSelectElement(binding.rwly, codes, "ZWR20_RWLY")
            initSingleSelectElement(sfsy39hy, codes, "COMMON_SF")
            initSingleSelectElement(sfazzxyqxdycyc, codes, "SFSZYCYCGSP")

            initSingleSelectElement(sfsybzlqy, codes, "COMMON_SF")
            initMultiSelectElement(sfls, codes, "ZWR20_SFLS", null)
            initSingleSelectElement(sfczhjwt, codes, "COMMON_SF")
            initSingleSelectElement(binding.hylb, codes, "DC_HYLB")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 点击事件处理方法
     * @param v 被点击的View
     */
    override fun onClick(v: View) {
        val parent: ViewParent
        val indexOfChild: Int

        when (v.id) {
            R.id.select_processor -> {
                // The chosen officers come back in onActivityResult under SELECTPERSONCODE.
                startActivityForResult(Intent(this, SelectPersonActivity::class.java), SELECTPERSONCODE)
            }
            //签字
            R.id.signature -> {
                showSignatureWindow()
            }

            //清空签字
            R.id.delete_signature -> {
                // With only the placeholder left there is no signature to clear; otherwise the
                // first tile goes through onLongClick, which for the signature container asks to
                // delete it directly.
                if (mSignatureContainer.childCount <= 1) {
                    return;
                }
                val child = mSignatureContainer.getChildAt(0)
                onLongClick(child)
            }

            // Shows a waiting text and blocks repeat taps; location starts 500 ms later, and
            // mPinListener restores the text and makes it clickable again.
            R.id.location_address -> {
                mTxtAddress.text = "定位中..."
                mTxtAddress.isClickable = false

                Handler().postDelayed({
                    aLocationPinner.setScanSpan(0)
                    aLocationPinner.startLocation(mPinListener)
                }, 500)
            }

            R.id.query -> {
                val intent = Intent()
                intent.setClass(this, HyWebViewActivity::class.java)
                startActivity(intent)
            }

            R.id.query_history -> {
                // History lookup needs a name; the same name is sent both as WRYMC and as search.
                if (TextUtils.isEmpty(mEditName.text)) {
                    Toast.makeText(applicationContext, "请先填写污染源名称", Toast.LENGTH_LONG).show()
                    return
                }
                val intent = Intent(this, CompanyHistoryActivity::class.java)
                intent.putExtra("WRYMC", mEditName.text.toString())
                intent.putExtra("search", mEditName.text.toString())
                startActivity(intent)
            }

            R.id.region -> startActivityForResult(Intent(this, AreaSelectActivity::class.java), SELECTAREAINFO)

            // New problems are tied to this record through DCXH; as on every problem request from
            // this screen, state 31 adds SFXYQR=1.
            R.id.add_wt -> {
                val intent = Intent(this, ZwryjIssuesActivity::class.java)
                intent.putExtra("DCXH", recordID)
                intent.putExtra("STATE", 79)
                intent.putExtra("isShow", "no")
                intent.putExtra("DETAIL_STATE", mDetailState)
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
            }

            else -> {
                // Any other click comes from an evidence tile: its container becomes current and
                // selects its evidence list. The last child is the placeholder, which adds a photo
                // or, in the signature container, opens the signature window; any earlier tile is
                // previewed.
                parent = v.parent
                if (parent !is AutoLineFeedLayout) {
                    return
                }
                mCurEvidenceContainer = parent
                mCurEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]

                indexOfChild = mCurEvidenceContainer!!.indexOfChild(v)
                if (indexOfChild == mCurEvidenceContainer!!.childCount - 1) {
                    if ((mCurEvidenceContainer as ViewGroup).id == mSignatureContainer.id) {
                        showSignatureWindow()
                    } else {
                        pickEvidence()
                    }

                } else {
                    // The tile index matches the SparseArray position as long as tiles and entries
                    // are added in the same order, which addNameEvidenceItem and PicHandleTask
                    // keep.
                    previewEvidence(indexOfChild - 0)
                }
            }
        }
    }

    /**
     * 长按监听(删除、重命名操作)
     */
    override fun onLongClick(v: View): Boolean {
        //已完成数据查看详情时，无法删除任何操作

        if (mCurrentState == 95 &&
                mDetailState == 63)
            // In state 95 with detail state 63 the long press is not consumed, so nothing can be
            // deleted or renamed.
            return false
        //如果不是父 ViewGroup
        val parent: ViewParent = v.parent
        // A view outside an evidence container is consumed without any action.
        if (parent !is AutoLineFeedLayout) {
            return true
        }
        mCurEvidenceContainer = parent
        mCurEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]

        // Signature tiles go straight to the delete confirmation; photo tiles get an action sheet
        // for delete, rename or cancel.
        if (mCurEvidenceContainer != null && mCurEvidenceContainer!!.id == mSignatureContainer.id) {
            deletePics(v)
            return true
        } else {
            val dialog = ActionSheetDialog(this)
            with(dialog) {
                setDeleteListener(View.OnClickListener {
                    deletePics(v) // 删除图片操作
                    dismiss()
                })
                setRenameListener(View.OnClickListener {
                    renamePic(v) //重命名图片操作
                    dismiss()
                })
                setCancelListener(View.OnClickListener { it ->
                    dismiss()
                })

                show()
            }

            return true
        }
    }

    /**
     * 删除指定的条目
     * @param
     */
    private fun deletePics(v: View) {
        // The index is read when the dialog opens and used for both the SparseArray and the
        // container, which relies on tiles and entries sharing one order.
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val message = MessageDialog(this@ZwryjInspectActivity, "您是否要移除该证据？")
        message.setTitle("移除提示")
        message.show()
        message.setPositiveButton("移除") { dialog, which ->
            val ea = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
            val evidence = ea!!.valueAt(index)
            if (evidence != null) {
                // Local images lose their compressed file; any other type is deleted on the server
                // through deletePicFromServer. In both cases the entry and its tile are then
                // removed.
                if (evidence.imageType == 0) {
                    val path = evidence.compressPath
                    if (!TextUtils.isEmpty(path)) {
                        // 删除本地压缩图片
                        FileUtils.deleteFiles(path)
                    }
                } else {
                    // 删除服务器图片
                    deletePicFromServer(evidence, false)
                }
                // 从集合中移除Evidence
                ea.removeAt(index)
                // 从容器中移除当前条目
                mCurEvidenceContainer!!.removeViewAt(index)
            }
        }
    }

    /**
     * 清空签字
     *
     * @param evidence
     */
    fun deleteSignature(evidence: Evidence) {
        //删除服务器图片
        deletePicFromServer(evidence, false)
        // Deletes the image on the server and the file at localPath, not compressPath; the
        // evidence list and the tiles are left as they are.
        val path = evidence.localPath
        if (!TextUtils.isEmpty(path)) {
            // 删除本地图片
            FileUtils.deleteFiles(path!!)
        }
    }

    /**
     * 对某条图片进行重命名
     *
     * @param v
     * 被按下的View
     */
    private fun renamePic(v: View): Boolean {
        // Focus moves to the tile before the dialog opens. The dialog offers the current name
        // without extension: the original file name for local images, the name from the link for
        // network images; an empty entry does nothing.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val ea = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
        val evidence = ea!!.valueAt(index)
        val dialog = RenameDialog(this)
        if (evidence != null) {
            val path = evidence.compressPath // 获取压缩图片的绝对路径
            val orignPath = evidence.localPath
            val mLink = evidence.link
            var imgName = FileHelper.parseFileNameNoSuffix(orignPath) // 获取原始文件名
            if (evidence.imageType == 1) {
                imgName = FileHelper.parseFileNameNoSuffix(mLink) // 仅获取文件名（去除后缀）
            }
            dialog.setText(imgName)
            dialog.setPositiveButton("确定"
            ) { _, _ ->
                val text = dialog.text
                if (!TextUtils.isEmpty(text)) {
                    if (evidence.imageType == 0) {
                        // A local rename stops at once if a file with the new name already exists
                        // next to the original.
                        if (FileHelper.exist(orignPath, text)) {
                            // 同名判断
                            val errorMessage = MessageDialog(
                                    this@ZwryjInspectActivity, "同名文件已存在"
                            )
                            errorMessage.show()
                            return@setPositiveButton
                        }

                        // Both the original and the compressed file are renamed. A renamed file
                        // keeps its new path; the tile label changes only if both return a path.
                        val oNewPath = FileHelper.renameTo(this@ZwryjInspectActivity, orignPath, text)
                        val cNewPath = FileHelper.renameTo(this@ZwryjInspectActivity, path, text)
                        if (!TextUtils.isEmpty(oNewPath) && !TextUtils.isEmpty(cNewPath)) {
                            evidence.localPath = oNewPath
                            evidence.compressPath = cNewPath

                            val index = mCurEvidenceContainer!!.indexOfChild(v)
                            val child = mCurEvidenceContainer!!.getChildAt(index)
                            if (child is LinearLayout) {
                                val lv = child
                                // The caption is the tile's last child, as built by
                                // addNameEvidenceItem.
                                val lastIndex = lv.childCount - 1
                                val textChild = lv.getChildAt(lastIndex)
                                if (textChild is TextView) {
                                    textChild.text = FileHelper.parseFileNameNoSuffix(cNewPath)
                                }
                            }
                            val dialog = MessageDialog(this@ZwryjInspectActivity, "重命名成功")
                            dialog.show()
                        } else {
                            if (!TextUtils.isEmpty(oNewPath)) evidence.localPath = oNewPath
                            if (!TextUtils.isEmpty(cNewPath)) evidence.compressPath = cNewPath
                        }
                    } else {
                        renamePicFromServer(v, evidence, text)
                    }
                }
            }
            dialog.show()
        }
        return true
    }

    /**
     * 对服务器上的图片进行重命名
     *
     * @param v
     * 被点击View
     * @param evidence
     * 图片条目对象
     * @param picNewName
     * 新的图片名称
     */
    private fun renamePicFromServer(v: View, evidence: Evidence, picNewName: String) {
        // Renames a network image on the server by its eid; RenamePicCallback handles the reply
        // with the evidence and tile.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        //获取图片的内部id
        val eid = evidence.eid
        //获取图片实际路径,取一串数字
        val mLink = evidence.link
        // Worked example: a link ending in /abc.jpg gives start at the last slash and end at the
        // last dot, so the old name is abc; it is only printed.
        val start = mLink!!.lastIndexOf("/")
        val end = mLink.lastIndexOf(".")
        val orignPicName = mLink.substring(start + 1, end)
        System.out.println("照片原名字为$orignPicName")

        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", eid)
        params.addQueryStringParameter("name", picNewName)

        HttpTask(this, "重命名中...").executePost(
                params, true, RenamePicCallback(evidence, this, v)
        )
    }

    /**
     * 拍摄 OR 选择证据
     */
    private fun pickEvidence() {
        // 调用自平台的图片浏览Activity
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        // Opens the image browser by its action, allowing at most 10 images from the Camera
        // folder; the paths come back comma-joined under REQUEST_IMAGE_PICK.
        intent.putExtra("RESULT_NUM", 10) // 最大选择数量
        intent.putExtra("bucketName", "Camera") // 设置需要显示的图片夹
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * 图片预览
     * @param position   当前选择的位置
     */
    private fun previewEvidence(position: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        // 图片预览
        intent.putExtra("showType", 2)
        // Position is the SparseArray position of the tapped tile; a null entry returns without
        // opening anything. Network images pass their link, local ones their compressed path, as
        // image_paths.
        val e = mCurEvidences!!.valueAt(position) ?: return

        var path: String?
        if (e.imageType == 1) {
            // 网络图片
            path = e.link
            intent.putExtra("image_paths", path)
        } else {
            // 本地图片(压缩图片)
            path = e.compressPath
            intent.putExtra("image_paths", path)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // 获得返回结果
                val imagePaths = data!!.getStringExtra("IMAGE_PATH")
                // Example: a,b splits into two paths, each handled by PicHandleTask.
                val images = imagePaths.split(",").toTypedArray()
                val queue = LinkedBlockingQueue<Runnable>()
                // A single-thread executor runs the compression off the UI thread; shutdown lets
                // the queued task finish and then lets the thread end.
                val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue)
                PicHandleTask().executeOnExecutor(executor, *images)
                executor.shutdown()
            }
        } else if (requestCode == SELECTPERSONCODE) {
            if (resultCode == Activity.RESULT_OK) {
                processer = ""
                processerId = ""
                val list = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT")
                // Each person adds a leading comma and the first comma is stripped afterwards, so
                // two people give A,B and 1,2; an empty list leaves both strings empty.
                for (xx in list) {
                    processer += "," + xx.xm
                    processerId += "," + xx.yhid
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
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing map entry becomes an empty string.
                val addressInfo = data.getSerializableExtra("addressInfo") as Map<*, *>

                sfmc = if (addressInfo["provName"] == null) "" else addressInfo["provName"].toString()
                dsmc = if (addressInfo["cityName"] == null) "" else addressInfo["cityName"].toString()
                qxmc = if (addressInfo["districtName"] == null) "" else addressInfo["districtName"].toString()
                // Province, city and district names are joined without separators for display, and
                // their IDs are kept for packRecord.
                mRegion.text = "" + sfmc!! + dsmc!! + qxmc!!

                provId = if (addressInfo["provId"] == null) "" else addressInfo["provId"].toString()
                cityId = if (addressInfo["cityId"] == null) "" else addressInfo["cityId"].toString()
                qxdm = if (addressInfo["districtId"] == null) "" else addressInfo["districtId"].toString()
            }
        } else if (requestCode == INSPECT_WT) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloaded only on RESULT_OK from the problem screen.
                loadWtList()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 选择的图片如果已经被添加则不添加
     * @param path 选择的图片路径
     * @return 如果图片已存在则返回true
     */
    private fun isEvidenceExist(path: String): Boolean {
        // Compares the picked path with localPath of each local image in the current list.
        if (mCurEvidences != null) {
            val size = mCurEvidences!!.size()
            val min = 0
            // With an empty list max is -1, so the range is empty and the method returns false.
            val max = size - 1
            var e: Evidence? = null
            for (i in min..max) {
                e = mCurEvidences!!.valueAt(i)
                // 此处也可以考虑直接进行md5判断
                if (e!!.imageType == 0 && e!!.localPath == path) {
                    // 图片重复
                    return true
                }
            }
        }

        return false
    }
    /**
     * On success the fix is kept for packRecord, the address and coordinates fill the form and the
     * request is stopped; on failure only the relocate text changes. Both callbacks make the
     * relocate text clickable again.
     */
    private val mPinListener = object : ALocationHelper.APinLocationListener {
        override fun onSuccess(location: AMapLocation) {
            mTxtAddress.text = "点击手动定位"
            mTxtAddress.isClickable = true

            println("定位完成")
            mPinnedLocation = location
            val address = location.address
            val lon = location.longitude
            val lat = location.latitude
            mEditAddress.setText(address)
            mTxtJd.text = lon.toString()
            mTxtWd.text = lat.toString()
            aLocationPinner.stopRequestLocation()
        }

        override fun onFailure(errorCode: Int) {
            mTxtAddress.text = "定位失败，点击手动定位"
            mTxtAddress.isClickable = true

            aLocationPinner.stopRequestLocation()
        }
    }

    private fun loadWtList() {
        // Fetches the problems for recordID; on a "1" result yhArr is replaced, and the list is
        // redrawn only when data is present, while errors leave the current list as it is.
        val params = InvokeParams(ServiceType.GET_ZWR_20_WT_LIST)
        params.addQueryStringParameter("DCXH", recordID)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    yhArr = result.optJSONArray("data")
                    if (yhArr != null) {
                        addWtItem(yhArr!!)
                    }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * 动态生成问题列表的条目
     */
    private fun addWtItem(ar: JSONArray) {
        // Clears the container and adds one row per problem from item_yl, titled with WTNR; the
        // copy button is always hidden and delete is hidden in state 95.
        binding.wtListContainer.removeAllViews()
        val arSize = ar.length()
        for (i in 0 until arSize) {
            val ylObj = ar.optJSONObject(i)
            val ciew = LayoutInflater.from(this)
                    .inflate(R.layout.item_yl, null)
            val itemTitle = ciew.findViewById<TextView>(R.id.item_yl_title)
            val delete = ciew.findViewById<TextView>(R.id.item_yl_delete)
            val copy = ciew.findViewById<TextView>(R.id.item_yl_copy)
            copy.visibility = View.GONE
            if (mCurrentState == 95) {
                delete.visibility = View.GONE
            }
            delete.setOnClickListener { v -> deleteYl(ylObj.optString("XH")) }
            copy.setOnClickListener { v ->
                val intent = Intent(this, ZwryjIssuesActivity::class.java)
                intent.putExtra("STATE", 63)
                intent.putExtra("XH", ylObj.optString("XH"))
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
            }
            ciew.setOnClickListener { v ->
                val intent = Intent(this@ZwryjInspectActivity, ZwryjIssuesActivity::class.java)
                intent.putExtra("XH", ylObj.optString("XH"))

                // Rows open the problem screen for their XH with state 79 passed on as 47 and any
                // other state passed through, along with the current officers.
                intent.putExtra("STATE", if (mCurrentState == 79) 47 else mCurrentState)
                intent.putExtra("DETAIL_STATE", mDetailState)
                intent.putExtra("ZFRY", processer)
                intent.putExtra("ZFRYID", processerId)
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
            }
            itemTitle.text = ylObj.optString("WTNR")
            binding.wtListContainer.addView(ciew)
        }
    }
    private fun deleteYl(xh: String) {
        // Sends the problem's XH both inside the data JSON and as a form field, with this record's
        // key as qyxh; a "1" result reloads the list.
        val params = UploadParams(ServiceType.DELETE_ZWR_20_WT)
        val deleteContent = JSONObject()
        try {
            deleteContent.put("ZFRY", processer)
            deleteContent.put("ZFRYID", processerId)
            deleteContent.put("xh", xh)
            if (mCurrentState == 31) {
                deleteContent.put("SFXYQR", "1")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.addFormData("data", deleteContent.toString())
        params.addFormData("xh", xh)
        params.addFormData("qyxh", recordID)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    val data = result.optJSONObject("data")

                    loadWtList()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * 获取当前登录用户对应的执法人员
     * @return
     */
    fun getGroupMember(): String? {
        // Overwrites processer and processerId with the logged-in user's member name and ID,
        // replacing any earlier choice from the picker.
        val user = SystemConfig.getInstance().loginedUser
        processer = user.member
        processerId = user.memberId
        return processer
    }

    /**
     * 更新控件状态
     * @param view 控件
     * @param needError true：需要校验，false：不需要校验
     */
    private fun updateViewNotEmpty(view: View?, needError: Boolean) {
        if (needError) {
            view!!.visibility = View.VISIBLE
        } else {
            view!!.visibility = View.GONE
        }

        if (view is ILabelView) {
            val label = view.labelText
            if (view is PropertyView) {
                if (needError && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请填写$label")
                } else {
                    view.setEmptyMsg("")
                    view.bindValue = ""
                }
            } else if (view is SingleSelectElement) {
                if (needError && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请选择$label")
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is MultiSelectElement) {
                if (needError && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请选择$label")
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is LabelBindableEdit) {
                if (needError && view.visibility == View.VISIBLE
                        && "备注" != label) {
                    view.setEmptyMsg("请填写$label")
                } else {
                    view.setEmptyMsg("")
                    view.bindValue = ""
                }
            } else if (view is ButtonLabelView) {
                if (needError && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请填写$label")
                } else {
                    view.setEmptyMsg("")
                    view.bindValue = ""
                }
            }
        } else if (view is BindableEditText) {
            val hint = view.hint
            if (needError && view.visibility == View.VISIBLE) {
                view.setEmptyMsg("请填写$hint")
            } else {
                view.setEmptyMsg("")
                view.bindValue = ""
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    public override fun clearJsonNull(jsonObject: JSONObject) {
        // Turns every value that is empty or the text null in any case into an empty string
        // through JsonUtils.put; keys are collected first and written in a second pass. Example: a
        // value NULL becomes empty and a value x stays.
        val keyIterator = jsonObject.keys()
        var key: String? = null
        var value: String? = null
        val removeKeys = ArrayList<String>()
        while (keyIterator.hasNext()) {
            key = keyIterator.next()
            value = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                removeKeys.add(key)
            }
        }
        for (i in removeKeys.indices) {
            JsonUtils.put(jsonObject, removeKeys[i], "")
        }
    }

    /**
     * 显示签字图片
     */
    private fun showSignatureWindow() {
        // Makes the signature container and its list current, then anchors the signature window to
        // the placeholder tile with a stroke of 4 dp in pixels and a scale factor of 6.
        mCurEvidenceContainer = mSignatureContainer
        mCurEvidences = evidenceMap[mSignatureContainer.tag.toString()]
        val index = mSignatureContainer.childCount - 1
        val targetChild = mSignatureContainer.getChildAt(index)

        val signView: SignPopWindow = InspectSignWindow(this)
        var strokeWidth = 4
        strokeWidth = DimensionUtils.dip2Px(this, strokeWidth).toInt()
        signView.signView.paint.strokeWidth = strokeWidth.toFloat()
        signView.setScaleFactor(6)
        signView.showAtLocation(
                targetChild, Gravity.CENTER,
                DimensionUtils.getScreenWidth(this),
                DimensionUtils.getScreenHeight(this)
        )
    }

    private fun showDischargePermitRequireTip() {
        // The go button scrolls the form to the PWXKGLLB select's top minus 16 dp.
        val scrollView = binding.rootScroll
        AlertDialog.Builder(this).setTitle("表单检验").setMessage("请选择排污许可管理类型")
                .setPositiveButton("去选择") { dialog, which -> scrollView.smoothScrollTo(0, binding.pwxkgllbType.top - DimensionUtils.dip2Px(this@ZwryjInspectActivity, 16).toInt()) }.create().show()
    }

    fun addTextChangeListener() {}

    /**
     * Attached in initView only to sfsybzlqy and sfczhjwt: "9201" in sfczhjwt shows the problem
     * section and its add button outside state 95, and "9201" in sfsybzlqy makes bzlqysm required;
     * any other value hides the section, and for bzlqysm also clears it.
     */
    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: SingleSelectElement) {

            val viewId = parent.id
            val value = parent.bindValue
            if (viewId == R.id.sfczhjwt) {
                val isYl = "9201" == value
                binding.wtLabel.visibility=if (isYl) View.VISIBLE else View.GONE
                binding.wtListContainer.visibility=if (isYl) View.VISIBLE else View.GONE
                binding.addWt.visibility=if (isYl && mCurrentState != 95) View.VISIBLE else View.GONE
            } else if (viewId == R.id.sfsybzlqy) {
                if ("9201" == value) {
                    bzlqysm.visibility = View.VISIBLE
                    bzlqysm.setEmptyMsg("请填写保障类企业说明")

                } else {
                    bzlqysm.visibility = View.GONE
                    bzlqysm.setEmptyMsg("")
                    bzlqysm.bindValue = ""
                }
            }
        }
    }

    /**
     * Compresses the picked images on the executor thread and adds them to the current container
     * on the UI thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        override fun doInBackground(vararg images: String): List<Evidence>? {
            val evidences: MutableList<Evidence> = ArrayList()
            for (path in images) {
                // A path already held as a local image in mCurEvidences is skipped.
                if (isEvidenceExist(path)) {
                    continue
                }
                val e = Evidence()
                e.eid = UUID.randomUUID().toString()
                e.name = FileUtils.parseFileName(path)
                e.localPath = path

                // 进行图片压缩处理(处理后的放入到compress/目录下)
                val date = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                var compressSrc = SystemConfig.getInstance().fileRootPath + "compress/" +
                        date + "_" + FileUtils.parseFileName(e.localPath)
                // The copy goes under compress/ in the file root with a timestamp prefix; while
                // that name exists a counter is inserted, so date_name becomes date_1_name, then
                // date_2_name, until a free name is found.
                var n = 1
                while (File(compressSrc).exists()) {
                    compressSrc = SystemConfig.getInstance().fileRootPath + "compress/" + date + "_" + n++ + "_" + FileUtils.parseFileName(e.localPath)
                }
                // Scales the original into the copy with 841 as both size bounds.
                ImageHelper.scaleImage(
                        e.localPath, 841F, 841F, compressSrc)
                // 存放图片压缩到本地的路径
                e.compressPath = compressSrc
                evidences.add(e)
            }

            return evidences
        }

        override fun onPostExecute(result: List<Evidence>?) {
            // Each evidence goes into mCurEvidences under the next index and gets a tile in
            // mCurEvidenceContainer; both are read at this moment, so they must still point at the
            // container that started the pick.
            if (result != null && result.size > 0) {
                for (e in result!!) {
                    // 添加到evidence集合中 方便后续操作
                    mCurEvidences!!.put(index++, e)
                    // 添加条目
                    addNameEvidenceItem(mCurEvidenceContainer, e)
                }
            }
        }
    }

    companion object {
        /**
         * Request codes for the person and area pickers; each must differ from the other request
         * codes handled in onActivityResult.
         */
        const val SELECTPERSONCODE = 47
        //省市区选择
        private const val SELECTAREAINFO = 287

        private const val SELECT_AREAINFO_QX = 303
        private const val INSPECT_YL = 319
    }

}
