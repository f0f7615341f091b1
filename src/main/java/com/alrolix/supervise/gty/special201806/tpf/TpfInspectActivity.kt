/*
 * Drives a form for one record: it starts a new record or loads one by the XH extra, fills bound
 * fields, attaches photos, manages linked issue rows, and saves, submits or confirms it.
 * mCurrentState, from the STATE extra, selects the branch throughout: MENU_ID_SAVE and
 * MENU_ID_SUBMIT load a record, MENU_ID_CONFIRM starts one, and 95 is read-only. Photos live in
 * evidenceMap, one SparseArray per container tag, ordered like that container's child views. Issue
 * rows come from loadWtList, are grouped by WTDM into nine containers, and are edited in
 * TpfIssuesActivity, whose OK result reloads them.
 */
package com.alrolix.supervise.gty.special201806.tpf

import android.app.Activity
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
import com.alrolix.supervise.gty.special201806.databinding.ActivityTpfInspectBinding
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
import com.alrolix.supervise.gty.special201806.view.RadioElement
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement
import com.bumptech.glide.Glide
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.HttpTask
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.BeanUtil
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
import org.xutils.ex.DbException

/**
 * Acts as its own click, long-click and radio-check listener, so onClick, onLongClick and onCheck
 * tell their sources apart by view id or by the type of the parent view.
 */
class TpfInspectActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener, RadioElement.IOnCheckChangeListener {

    /**
     * Request codes for startActivityForResult; SELECTPERSONCODE and SELECTAREAINFO are matched in
     * onActivityResult.
     */
    companion object {
        private const val INSPECT_YL = 319
        private const val SELECTAREAINFO = 287
        const val SELECTPERSONCODE = 47
        private const val SELECT_AREAINFO_QX = 303
    }

    /**
     * Holds the STATE extra: one of the MENU_ID values or 95. initIntent, the menu, the listeners
     * and the submit path all branch on it, and it falls back to MENU_ID_SAVE when the extra is
     * missing.
     */
    var mCurrentState = 0
    /**
     * The DETAIL_STATE extra, defaulting to MENU_ID_REVISE. It is passed on to child screens.
     * Together with state 95 it blocks long-press editing of photos, and it is checked again after
     * a successful update.
     */
    var mDetailState = 0
    /**
     * mDistrict, provId and cityId are filled by the area picker in onActivityResult. packRecord
     * writes them as SSQX, SSSF and SSDS.
     */
    var mDistrict: String? = null
    var provId: String? = null
    var cityId: String? = null
    /**
     * Last successful location fix. packRecord sends its longitude and latitude as JD and WD only
     * when it is non-null.
     */
    private var mPinnedLocation: AMapLocation? = null
    private var mExistRecord: SuperviseRecord? = null

    internal var mRootView: View? = null
    /**
     * Set when the user confirms a submit. onPause and tipForExit read it together with isDoSaved.
     */
    private var isDoSubmitted: Boolean = false //是否提交过
    private var isDoSaved: Boolean = false //是否保存过
    /**
     * The photo container the user last tapped or long-pressed, and its list from evidenceMap.
     * Picked images and deletions apply to this pair, so both must be set before pickEvidence or
     * deletePics runs.
     */
    internal var mCurEvidenceContainer: AutoLineFeedLayout? = null//当前的证据容器
    private var mCurEvidences: SparseArray<Evidence>? = SparseArray<Evidence>()//当前的证据组

    private val REQUEST_IMAGE_PICK = 0x0010f //图片选择返回结果
    private val mEvidenceColumnCount = 4//证据展示列数
    /**
     * Filled in initEvidenceItemDimenDelay and -1 until then. Every tile is sized from
     * mColumnWidth.
     */
    private var mColumnWidth = -1//证据展示列宽
    private var mEvidenceItemMargin = -1//证据展示Item的间距

    private var ywchs = -1
    private var jhgzhs = -1

    /**
     * Menu item ids. The same values double as STATE codes passed between screens, so changing one
     * value changes both meanings.
     */
    private val MENU_ID_SUBMIT = 31
    private val MENU_ID_SAVE = 47
    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79

    /**
     * Kept so the items can be toggled later. reviseItem and confirmItem are created hidden, and
     * submitItem is disabled while a submit request runs.
     */
    var reviseItem: MenuItem? = null
    var confirmItem: MenuItem? = null
    private var saveItem: MenuItem? = null
    private var submitItem: MenuItem? = null

    /**
     * Active code rows loaded once in initSpinner and shared by all selectors.
     */
    private var codes: List<CommonCode>? = null

    /**
     * 记录修改的部分
     */
    private val mEditField = ArrayList<String>()

    /**
     * Built over the root view in onCreate. Its recursiveFetchJson turns the bound views into the
     * JSON that packRecord and isRecordEffective use.
     */
    var mViewBinder: CustomViewBinder? = null

    /**
     * Shows the names of the chosen processors. The matching ids are kept in processerId.
     */
    @BindView(R.id.task_processor)
    lateinit var editProcessor: BindableTextView

    @BindView(R.id.location_address)
    lateinit var mTxtAddress: TextView

    @BindView(R.id.wrybh)
    lateinit var mEditID: TextView

    @BindView(R.id.jd)
    lateinit var mTxtJd: TextView

    @BindView(R.id.wd)
    lateinit var mTxtWd: TextView

    @BindView(R.id.wrymc)
    lateinit var mEditName: EditText

    @BindView(R.id.wrydz)
    lateinit var mEditAddress: EditText


    private lateinit var binding: ActivityTpfInspectBinding


    /**
     * 举证信息
     */
    private val evidenceMap = HashMap<String, SparseArray<Evidence>>()

    private var ccwwcsm = ""


    /**
     * Order matters here. The binding root must be the content view before ButterKnife.bind.
     * initView must fill picContainerList before initEvidenceItemDimenDelay iterates it, otherwise
     * the lateinit read throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTpfInspectBinding.inflate(layoutInflater)
        mRootView = binding.root
        mViewBinder = CustomViewBinder(mRootView)
        setContentView(mRootView)
        initActionBar("现场检查")
        ButterKnife.bind(this)

        // Both extras fall back to menu ids, so an intent without STATE takes the MENU_ID_SAVE
        // branch.
        mCurrentState = intent.getIntExtra("STATE", MENU_ID_SAVE)
        mDetailState = intent.getIntExtra("DETAIL_STATE", MENU_ID_REVISE)

        // State 95 only changes the title here. The read-only behaviour comes from the checks
        // spread through initView, the menu code and the item builders.
        if (mCurrentState == 95) {//确认
            initActionBar("检查详情")

        }

        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        // 从列表界面传来的xh
        initIntent()

    }


    /**
     * Filled in initView. addBtnList and the nine issue containers share the numbering 1 to 9.
     * wtContainerList maps each container to the WTDM code used to group rows and to send as the
     * PIC extra.
     */
    private lateinit var picContainerList: List<AutoLineFeedLayout>
    private lateinit var hasWtList: List<RadioElement>
    private lateinit var addBtnList: List<TextView>
    private lateinit var wtContainerList: Map<LinearLayout, String>

    /**
     * Comma-joined ids of the chosen processors. getGroupMember or the person picker fills it, and
     * it is sent as ZFRYID.
     */
    var processerId: String = ""

    /**
     * The two edit states and state 95 fetch the record and its issue list by XH. The new-record
     * branch builds a fresh mDataJson instead, fills the processor from the logged-in user and
     * starts a location request, which the listener stops after its first result.
     */
    private fun initIntent() {
        if (mCurrentState == MENU_ID_SAVE) {
            recordID = intent.getStringExtra("XH")
            /**从列表过来加载网络数据*/
            loadNetData()
            loadWtList()

        } else if (mCurrentState == MENU_ID_SUBMIT) {// 修改
            recordID = intent.getStringExtra("XH")
            /**从列表过来加载网络数据*/
            loadNetData()
            loadWtList()

        } else if (mCurrentState == MENU_ID_CONFIRM) {//新增
            // The new id is a 14-digit timestamp followed by the UUID with its four dashes
            // removed, so 14 + 32 = 46 characters. The id is stored as XH together with SJLY set
            // to XZ.
            val nowDate = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            val uuid = UUID.randomUUID().toString()
            recordID = nowDate + uuid.replace("-", "")
            mDataJson = JSONObject()
            try {
                mDataJson!!.put("XH", recordID)
                mDataJson!!.put("SJLY", "XZ")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            //自动填报执法人员等信息
            initProcessor()

            //自动定位
            aLocationPinner.setScanSpan(0)
            aLocationPinner.startLocation(mPinListener)

        } else if (mCurrentState == 95) {
            recordID = intent.getStringExtra("XH")

            loadNetData()
            loadWtList()

        }


    }

    /**
     * Fills the processor field with the logged-in user's member name. getGroupMember also stores
     * the matching id in processerId.
     */
    fun initProcessor() {
        val member = getGroupMember()
        editProcessor.setText(member)

    }

    /**
     * Running key shared by every evidence SparseArray. Keys only grow, so each array's valueAt
     * order equals insertion order, which matches the order in which thumbnails are inserted
     * before the add tile.
     */
    var index = 0
    /**
     * 加载网络数据
     */
    private fun loadNetData() {
        // The request is posted 100 ms later through a Handler on the main thread. The record id
        // is read from the intent again, and the response goes to InspectDataProcessor.
        Handler().postDelayed({
            val params = InvokeParams(ServiceType.GET_DETAIL_TPF)
            params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            val loginedUser = SystemConfig.getInstance().loginedUser
            params.addQueryStringParameter("yhid", loginedUser.userId)

            val task = HttpTask(this, "正在加载")
            task.executePost(params, InspectDataProcessor(this))
        }, 100)

    }

    /**
     * 加载附件
     */
    fun loadFiles(data: JSONObject) {
        // FJXX holds one array per container tag. Each item becomes an Evidence with imageType 1,
        // so it is shown from its link rather than a local file. It is stored under the next
        // index, and then the container's whole list is drawn. The !! depends on initView having
        // created an array for every tag.
        val tpxxObj = data.optJSONObject("FJXX")
        if (tpxxObj != null) {
            for (eviContainer in picContainerList) {
                val picArr = tpxxObj.optJSONArray(eviContainer.tag.toString())
                if (picArr != null && picArr.length() > 0) {
                    val evidences = BeanUtil.convertArrayStr2Entitys<Evidence>(picArr.toString(), EvidenceListTypeToken().type)

                    for (e in evidences) {
                        e.imageType = 1
                        evidenceMap[eviContainer.tag.toString()]!!.put(index++, e)
                    }
                    loadEvidences(evidenceMap[eviContainer.tag.toString()], eviContainer)

                }
            }
        }
    }

    /**
     * Adds a view for every evidence in the list after a 400 ms post on the container. By then the
     * add tile from initEvidenceItemDimenDelay exists, so each item is inserted before it.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        evidenceList?.let {
            if (evidenceList.size() > 0) {
                //有附件，延时添加
                eviContainer!!.postDelayed(
                        {
                            val evidenceCount = evidenceList.size()
                            if (evidenceCount > 0) {
                                for (i in 0 until evidenceCount) {
                                    val e = evidenceList.valueAt(i)
                                    addNameEvidenceItem(eviContainer, e)
                                }
                            }
                        }
                        , 400)
            }

        }
    }


    /**
     * 回显初始化界面
     */
    fun initLayoutWithData(data: JSONObject) {
        // Replays the selection listener for the year selector and the two method selectors, so
        // their dependent fields get the visibility that matches values already bound.
        singleSelectedListener?.onItemSelected(binding.tbnd)
        singleSelectedListener?.onItemSelected(binding.rlhtlJcfs)
        singleSelectedListener?.onItemSelected(binding.rldwfrlJcfs)


    }


    /**
     * 初始化证据项的布局参考数据
     * 根据屏幕宽度节点，和分列数动态生成证据布局
     */
    private fun initEvidenceItemDimenDelay() {
        // The four columns share the screen width left after one margin between each pair of
        // columns and one margin at each edge. Example: a 1080 px screen with a 30 px margin gives
        // (1080 - 90 - 60) / 4 = 232 after integer division.
        mEvidenceItemMargin = DimensionUtils.dip2Px(this.application, 10)
        val screenWdith = DimensionUtils.getScreenWidth(applicationContext)
        mColumnWidth =
                (screenWdith - mEvidenceItemMargin
                        * (mEvidenceColumnCount - 1) - mEvidenceItemMargin * 2) / mEvidenceColumnCount

        // Each container starts with one child, the add tile. Later thumbnails are inserted in
        // front of it, so the last child stays that tile.
        for (eviContainer in picContainerList) {
            eviContainer.horizontalMargin = mEvidenceItemMargin
            eviContainer.verticalMargin = mEvidenceItemMargin
            addNameEvidenceItem(eviContainer, null)
        }

    }

    /**
     * 外层包装的layout
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        // Builds a vertical tile: a square image mColumnWidth wide with a caption below. When e is
        // null, this is the add tile, appended last; in state 95 it has no icon and no click.
        // Otherwise it is a long-pressable thumbnail inserted at childCount - 1, just before the
        // add tile.
        val layoutWrapper = LinearLayout(this)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutWrapper.orientation = LinearLayout.VERTICAL
        layoutWrapper.layoutParams = layoutParams
        val iv = ImageView(this)
        iv.layoutParams = android.widget.LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        val tv = TextView(this)
        tv.layoutParams = android.widget.LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        layoutWrapper.addView(iv)
        layoutWrapper.addView(tv)
        layoutWrapper.setOnClickListener(this)
        if (e == null) {
            if (mCurrentState != 95) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setImageResource(R.drawable.icon_photo_add)
            } else {
                layoutWrapper.setOnClickListener(null)
            }

            if (evidenceContainer != null) {
                evidenceContainer.addView(layoutWrapper)

            }
        } else {
            layoutWrapper.setOnLongClickListener(this)

            iv.scaleType = ImageView.ScaleType.CENTER_CROP

            if (evidenceContainer != null) {
                evidenceContainer.addView(layoutWrapper, evidenceContainer.childCount - 1)

            }


            // imageType 0 is a local picture shown from its compressed file; any other value is
            // shown from its server link. The caption is the file name without its suffix.
            if (e.imageType == 0) {
                tv.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext).load(e.compressPath).into(iv)


            } else {
                tv.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext).load(e.link).into(iv)


            }

        }

    }

    /**
     * Handles location results. On success it fills the address, longitude and latitude views and
     * keeps the fix for packRecord. On either outcome it stops location requests and makes the
     * address label clickable again, so the user can retry by hand.
     */
    private val mPinListener = object : ALocationHelper.APinLocationListener {
        override fun onSuccess(location: AMapLocation) {
            mTxtAddress.text = "点击手动定位"
            mTxtAddress.setClickable(true)
            println("定位完成")
            mPinnedLocation = location
            val address = location.address
            val jd = location.longitude
            val wd = location.latitude


            mEditAddress.setText(address)
            mTxtJd.text = jd.toString()
            mTxtWd.text = wd.toString()
            aLocationPinner.stopRequestLocation()

        }

        override fun onFailure(errorCode: Int) {
            mTxtAddress.text = "定位失败，点击手动定位"
            mTxtAddress.setClickable(true)

            aLocationPinner.stopRequestLocation()


        }
    }


    private val INSPECT_WT = 0x20f


    @BindView(R.id.region)
    lateinit var mRegion: TextView;

    private fun initView() {
        // The five photo containers. Their tags key evidenceMap and the FJXX arrays, and they
        // become the LX values of submitted attachment entries.
        picContainerList = listOf(binding.evidencesContainerJbxx, binding.evidencesContainerRldwrz,
                binding.evidencesContainerRldwfrl, binding.evidencesContainerPflhs, binding.evidencesContainerPehs)

        hasWtList = listOf(binding.QYXXSF, binding.RSXHLSF, binding.MYCYZBSF,
                binding.DWFRSF, binding.TYHLSF, binding.RLHRZSF, binding.GRSYDLSF,
                binding.TLGCPFSF, binding.GRBSF)
        addBtnList = listOf(binding.addWt1, binding.addWt2, binding.addWt3,
                binding.addWt4, binding.addWt5, binding.addWt6, binding.addWt7,
                binding.addWt8, binding.addWt9)
        // Maps each issue container to the WTDM code of its rows. onClick reads it to send PIC,
        // and loadWtList inverts it to find the container for each group.
        wtContainerList = mapOf(binding.wtListContainer1 to "JBXX", binding.wtListContainer2 to "RLXHL",
                binding.wtListContainer3 to "CYYZB", binding.wtListContainer4 to "DWFRL", binding.wtListContainer5 to "RZHTL",
                binding.wtListContainer6 to "TYHL", binding.wtListContainer7 to "SYDL",
                binding.wtListContainer8 to "TLGCPF", binding.wtListContainer9 to "PEHS")

        singleSelectedListener = SingleSelectedListener()


        //弹出人员选择的页面
        findViewById<View>(R.id.select_processor).setOnClickListener(this)
        //设置检测方式、填报年度的联动
        binding.rldwfrlJcfs.setOnItemSelectedListener(singleSelectedListener)
        binding.rlhtlJcfs.setOnItemSelectedListener(singleSelectedListener)
        binding.tbnd.setOnItemSelectedListener(singleSelectedListener)

        mRegion.setOnClickListener(this)

        //选择地址
        mTxtAddress.setOnClickListener(this)
        // Every add-issue button routes through onClick, which turns add_wt1..add_wt9 into the
        // matching container.
        addBtnList.forEachIndexed { index, textView ->
            textView.setOnClickListener(this)
        }
        findViewById<View>(R.id.indicator).setOnClickListener(this)
        // Writes a fixed string of zeros into the ID field.
        findViewById<View>(R.id.no_code).setOnClickListener {
            mEditID.setText("000000000000000000")

        }
        // In state 95 the controls that start editing flows are hidden, leaving a read-only form.
        if (mCurrentState == 95) {//确认
            findViewById<View>(R.id.no_code).visibility = View.GONE
            findViewById<View>(R.id.select_processor).visibility = View.GONE
            findViewById<View>(R.id.location_wrapper).visibility = View.GONE
            addBtnList.forEachIndexed { index, textView ->
                textView.visibility = View.GONE
            }
        }

        if (mCurrentState == MENU_ID_CONFIRM) {//新增
            addTextChangeListener()

        }

        findViewById<View>(R.id.query_history).setOnClickListener(this)
        // One empty SparseArray per photo container tag. loadFiles, the click handlers and submit
        // rely on these entries existing.
        picContainerList.forEachIndexed { index, autoLineFeedLayout ->
            evidenceMap.put(autoLineFeedLayout.tag.toString(), SparseArray<Evidence>())

        }


        // Each yes/no group reports to onCheck, which shows or hides its issue section.
        hasWtList.forEachIndexed { index, element ->
            element.setChangeListener(this)
        }

    }

    /**
     * Lets the user select and copy the identity and location texts, and removes the region
     * picker's click.
     */
    fun setSelectable() {
        binding.wrymc.setTextIsSelectable(true)
        binding.wrybh.setTextIsSelectable(true)
        binding.wrydz.setTextIsSelectable(true)
        binding.region.setTextIsSelectable(true)
        binding.region.setEnabled(true)
        mRegion.setOnClickListener(null)
        binding.jd.setTextIsSelectable(true)
        binding.wd.setTextIsSelectable(true)


    }

    //执法人员
    internal var processer: String? = null
    private var qxmc: String? = null
    private var dsmc: String? = null
    private var sfmc: String? = null

    /**
     * Caches the logged-in user's member name and member id in processer and processerId, and
     * returns the name.
     */
    fun getGroupMember(): String? {
        val user = SystemConfig.getInstance().loginedUser
        processer = user.member
        processerId = user.memberId
        return processer
    }

    /**
     * 重置待编辑的字段
     */
    private fun resetEditField() {
        // Keys that submit must always send. Any of them that packRecord does not produce is sent
        // as an empty string.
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

    /**
     * State 95 gets revise and confirm items, both added hidden. Every other state gets submit.
     * Save is added only for the new-record state and MENU_ID_SAVE, so the editing state
     * MENU_ID_SUBMIT has no save item.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState == 95) {
            menu.add(0, MENU_ID_REVISE, 0, "修改")
            reviseItem = menu.findItem(MENU_ID_REVISE)?.apply {
                title = "修改"
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                isVisible = false
            }
            menu.add(0, MENU_ID_CONFIRM, 0, "确认")
            confirmItem = menu.findItem(MENU_ID_CONFIRM)?.apply {
                title = "确认"
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                isVisible = false
            }
        } else {
            if (mCurrentState == MENU_ID_CONFIRM || mCurrentState == MENU_ID_SAVE) {
                menu.add(0, MENU_ID_SAVE, 1, "保存")
                saveItem = menu.findItem(MENU_ID_SAVE)?.apply {
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
            menu.add(0, MENU_ID_SUBMIT, 2, "提交")
            submitItem = menu.findItem(MENU_ID_SUBMIT)?.apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
        return true
    }

    /**
     * Submit runs only after isRecordEffective passes and the user confirms; otherwise the
     * collected messages are listed. Save calls submit(false) at once. Revise reopens this screen
     * for the same XH in state MENU_ID_SUBMIT and keeps mDetailState.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            if (isRecordEffective()) {
                val dialog = MessageDialog(this, "确认提交数据？")
                dialog.show()
                dialog.setPositiveButton("确认") { dialog, v ->
                    isDoSubmitted = true
                    submit(true)
                }
            } else {
                ScrollMessageDialog(this, notEmptyMsg).show()
            }
            return true
        }
        if (MENU_ID_SAVE == item.itemId) {
            submit(false)
            return true
        }
        if (MENU_ID_REVISE == item.itemId) {
            val intent = Intent(this, TpfInspectActivity::class.java)
            intent.putExtra("XH", mDataJson!!.optString("XH"))
            intent.putExtra("STATE", MENU_ID_SUBMIT)//修改
            intent.putExtra("DETAIL_STATE", mDetailState)
            startActivity(intent)
            return true
        }
        if (MENU_ID_CONFIRM == item.itemId) {
            MessageDialog(this, "是否确认提交")
                    .setPositiveButton("确定") { dialog, v -> confirm() }
                    .setNegativeButton("取消", null).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends only the user id and the record XH to the confirm service, with a 60-second timeout.
     * The screen closes only after a result of 1, once the user dismisses the dialog.
     */
    private fun confirm() {
        val params = UploadParams(ServiceType.AFFIRM_DATA_TPF)
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        params.addFormData("xh", mDataJson!!.optString("XH"))
        val task = TimeHttpTask(this, "正在提交...")
        task.setTimeOut(60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {//等于1表示成功
                    val dialog = MessageDialog(this@TpfInspectActivity, "确认成功")
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialog, v -> finish() }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
            }
        })
    }


    /**
     * Fetches all issue rows for recordID, clears every container, groups the rows by WTDM and
     * hands each group to addWtItem. A WTDM with no container reaches addWtItem with null and is
     * not shown. Example: rows coded JBXX, JBXX and TYHL give two items in wtListContainer1 and
     * one in wtListContainer6.
     */
    private fun loadWtList() {
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB)
        params.addQueryStringParameter("XTXH", recordID)
        val task = HttpTask(this, "正在加载")
        task.executePost(params, object : ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    // yhArr keeps the latest rows. Containers are cleared before grouping, so a
                    // group with no rows left leaves its container empty.
                    yhArr = result.optJSONArray("data")
                    val containerMap = mutableMapOf<String, LinearLayout>()
                    //清空容器
                    wtContainerList.forEach { (t, u) ->
                        containerMap[u] = t
                        t.removeAllViews()
                    }
                    val list = mutableMapOf<String, JSONArray>()


                    yhArr?.let {
                        for (i in 0 until it.length()) {
                            val yhObj = it.getJSONObject(i)
                            val wtdm = yhObj.optString("WTDM")
                            if (list[wtdm] == null) {
                                list[wtdm] = JSONArray()
                            }
                            list[wtdm]?.put(yhObj)
                        }

                        list.forEach {
                            addWtItem(it.value, containerMap[it.key])
                        }
                    }

                }
            }


            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * Redraws one container from its rows. The copy action is hidden for every row, and delete is
     * hidden in state 95. Delete calls deleteYl with the row's XH, and a tap on the row opens
     * TpfIssuesActivity for it.
     */
    private fun addWtItem(data: JSONArray?, wtContainer: LinearLayout?) {
        wtContainer?.removeAllViews()

        data?.let {
            for (i in 0 until it.length()) {
                val obj = it.optJSONObject(i)
                //add views


                val edView = LayoutInflater.from(this@TpfInspectActivity).inflate(R.layout.item_yl, null)
                val tv = edView.findViewById<TextView>(R.id.item_yl_title)
                val tv_delete = edView.findViewById<TextView>(R.id.item_yl_delete)
                val tv_copy = edView.findViewById<TextView>(R.id.item_yl_copy)
                tv_copy.visibility = View.GONE
                if (mCurrentState == 95) {//确认

                    tv_delete.visibility = View.GONE
                }
                tv_delete.setOnClickListener {
                    val oldXh = obj.optString("XH")
                    deleteYl(oldXh)


                }
                tv_copy.setOnClickListener {

                    val intent = Intent(this@TpfInspectActivity, TpfIssuesActivity::class.java)
                    intent.putExtra("STATE", MENU_ID_REVISE)
                    intent.putExtra("XH", obj.optString("XH"))
                    if (mCurrentState == MENU_ID_SUBMIT) {//修改
                        intent.putExtra("SFXYQR", "1")

                    }
                    startActivityForResult(intent, INSPECT_WT)
                }

                edView.setOnClickListener {

                    val intent = Intent(this@TpfInspectActivity, TpfIssuesActivity::class.java)

                    intent.putExtra("XH", obj.optString("XH"))
                    // On a new record (MENU_ID_CONFIRM), existing issue rows open in state
                    // MENU_ID_SAVE; other states pass through unchanged. SFXYQR 1 is added only
                    // while editing, as deleteYl and the add path in onClick also do.
                    intent.putExtra("STATE", if (mCurrentState == MENU_ID_CONFIRM) MENU_ID_SAVE else mCurrentState)
                    intent.putExtra("DETAIL_STATE", mDetailState)
                    intent.putExtra("ZFRY", processer)
                    intent.putExtra("ZFRYID", processerId)

                    if (mCurrentState == MENU_ID_SUBMIT) {//修改
                        intent.putExtra("SFXYQR", "1")

                    }
                    startActivityForResult(intent, INSPECT_WT)
                }

                tv.text = obj.optString("WTLXMC")
                wtContainer?.addView(edView)
            }


        }
    }


    /**
     * 删除问题记录
     */
    private fun deleteYl(xh: String) {

        // Sends the row XH both inside the data JSON and as a form field, with the parent record
        // id as qyxh. On result 1 the whole issue list is reloaded rather than a single view
        // removed.
        val params = UploadParams(ServiceType.GDELETE_TPFZB)
        val data = JSONObject()
        try {
            data.put("ZFRY", processer)
            data.put("ZFRYID", processerId)
            data.put("xh", xh)
            if (mCurrentState == MENU_ID_SUBMIT) {//修改
                data.put("SFXYQR", "1")

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.addFormData("data", data.toString())
        params.addFormData("xh", xh)
        params.addFormData("qyxh", recordID)
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        val task = HttpTask(this, "正在加载")
        task.executePost(params, object : ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {//等于1表示成功
                    val data = result.optJSONObject("data")
                    //刷新数据
                    loadWtList()
                }
            }


            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })

    }

    fun addTextChangeListener() {
    }

    private var singleSelectedListener: SingleSelectedListener? = null

    /**
     * Loads the active code rows (SFYX = 1) ordered by ZXPRIORITY once, then gives that list and a
     * code-type key to each selector. A failure is only printed, and the selectors are left
     * unfilled.
     */
    protected fun initSpinner() {
        try {
            codes = DbHelper.getDao().selector(CommonCode::class.java)
                    .where("SFYX", "=", "1").orderBy("ZXPRIORITY")
                    .findAll()

            initSingleSelectElement(binding.tbnd, codes, "TPF_ND")

            initSingleSelectElement(binding.sczt, codes, "TPF_SCZT")
            //燃料供应
            initSingleSelectElement(binding.RLDWMYLY, codes, "TPF_MYLY")
            initSingleSelectElement(binding.MYLY, codes, "TPF_MYLY")

            //数据来源
            initSingleSelectElement(binding.TLGCTSYLY, codes, "TPF_TL_SJLY")
            initSingleSelectElement(binding.TYHLSJLY, codes, "TPF_TYHL_SJLY")


            //燃料获取
            initSingleSelectElement(binding.JSFS, codes, "TPF_GRB_JSFS")


            initSingleSelectElement(binding.rldwfrlJcfs, codes, "TPF_JCFS")
            initSingleSelectElement(binding.rlhtlJcfs, codes, "TPF_JCFS")
            initSingleSelectElement(binding.rlSjly, codes, "TPF_SJLY")

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * add_wt1..add_wt9 only choose a container and fall through to open a new issue for it; every
     * other branch returns. Inside a photo container, position decides the action: the last child
     * is the add tile and starts picking, and any other child previews the evidence at the same
     * index.
     */
    override fun onClick(v: View) {
        var container: LinearLayout? = null

        when (v.id) {
            R.id.add_wt1 -> container = binding.wtListContainer1
            R.id.add_wt2 -> container = binding.wtListContainer2
            R.id.add_wt3 -> container = binding.wtListContainer3
            R.id.add_wt4 -> container = binding.wtListContainer4
            R.id.add_wt5 -> container = binding.wtListContainer5
            R.id.add_wt6 -> container = binding.wtListContainer6
            R.id.add_wt7 -> container = binding.wtListContainer7
            R.id.add_wt8 -> container = binding.wtListContainer8
            R.id.add_wt9 -> container = binding.wtListContainer9

            R.id.location_address -> {
                mTxtAddress.text = "定位中..."
                mTxtAddress.setClickable(false)
                // Location restarts 500 ms later. The label stays unclickable until mPinListener
                // reports a result.
                Handler().postDelayed({
                    aLocationPinner.setScanSpan(0)
                    aLocationPinner.startLocation(mPinListener)
                }, 500)

                return
            }

            //历史
            R.id.query_history -> {
                // History search needs a name first. The name is sent both as WRYMC and as search.
                if (TextUtils.isEmpty(mEditName.text)) {
                    Toast.makeText(applicationContext, "请先填写污染源名称", Toast.LENGTH_LONG).show();
                    return
                }

                val intent = Intent(this, CompanyHistoryActivity::class.java)
                intent.putExtra("WRYMC", mEditName.text.toString())
                intent.putExtra("search", mEditName.text.toString())
                startActivity(intent)
                return
            }

            R.id.region -> {
                val intent1 = Intent(this@TpfInspectActivity, AreaSelectActivity::class.java)
                startActivityForResult(intent1, SELECTAREAINFO)
                return
            }
            R.id.select_processor -> {
                val intent = Intent(this@TpfInspectActivity, SelectPersonActivity::class.java)
                startActivityForResult(intent, SELECTPERSONCODE)

                return
            }

            else -> {
                // The evidence for child position pos is valueAt(pos). This holds because keys
                // increase in insertion order and thumbnails are placed in front of the add tile
                // in that same order.
                if (v.parent is AutoLineFeedLayout) {
                    mCurEvidenceContainer = v.parent as AutoLineFeedLayout
                    mCurEvidences = evidenceMap[mCurEvidenceContainer?.tag.toString()]
                    val pos = mCurEvidenceContainer!!.indexOfChild(v)
                    val total = mCurEvidenceContainer!!.childCount
                    if (pos == total - 1) {
                        pickEvidence()
                    } else {

                        previewEvidence(pos)
                    }
                }
                return
            }
        }
        // Opens TpfIssuesActivity for a new row. XTXH links it to this record, and PIC carries the
        // container's WTDM code. The INSPECT_WT result reloads the list.
        container?.let {
            val wtdm = wtContainerList[container]
            curWtContainer = container
            val intent = Intent(this@TpfInspectActivity, TpfIssuesActivity::class.java)
            intent.putExtra("XTXH", recordID)
            intent.putExtra("PIC", wtdm.toString())
            intent.putExtra("STATE", MENU_ID_CONFIRM)
            intent.putExtra("DETAIL_STATE", mDetailState)
            if (mCurrentState == MENU_ID_SUBMIT) {//修改
                intent.putExtra("SFXYQR", "1")
            }
            startActivityForResult(intent, INSPECT_WT)
        }

    }

    private var curWtContainer: LinearLayout? = null

    /**
     * Only thumbnails have this listener. In state 95 with DETAIL_STATE MENU_ID_REVISE the press
     * is not consumed. Otherwise the container and its list become current, and an action sheet
     * offers delete and rename.
     */
    override fun onLongClick(view: View): Boolean {
        if (mCurrentState == 95 && mDetailState == MENU_ID_REVISE) {
            return false
        }

        if (view.parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = view.parent as AutoLineFeedLayout
            mCurEvidences = evidenceMap[mCurEvidenceContainer?.tag.toString()]

            val dialog = ActionSheetDialog(this)
            dialog.setDeleteListener {
                deletePics(view)
                dialog.dismiss()
            }
            dialog.setRenameListener {
                renamePic(view)
                dialog.dismiss()
            }
            dialog.setCancelListener { dialog.dismiss() }
            dialog.show()
        }
        return true
    }

    private var yhArr: JSONArray? = null

    /**
     * The view's child index is read before the dialog and used for both the SparseArray entry and
     * the view, so the two stay aligned. A local image loses its compressed file; a server image
     * goes to deletePicFromServer.
     */
    private fun deletePics(v: View) {
        val index = mCurEvidenceContainer!!.indexOfChild(v)

        val dialog = MessageDialog(this, "您是否要移除该证据？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") { dialog, v ->
            val evidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
            val evidence = evidences!!.valueAt(index)
            if (evidence != null) {
                if (evidence.imageType == 0) {
                    val path = evidence.compressPath
                    if (!TextUtils.isEmpty(path)) {
                        FileUtils.deleteFiles(path)
                    }

                } else {
                    deletePicFromServer(evidence, false)

                }


                evidences.removeAt(index)
                mCurEvidenceContainer!!.removeViewAt(index)

            }
        }
    }


    /**
     * Asks the server to rename the evidence identified by eid to newName, and passes the evidence
     * and view to the response processor. oldName is the link's last segment without its
     * extension, for example photo for a link ending in /a/photo.jpg; it is only printed.
     */
    private fun renamePicFromServer(v: View, evidence: Evidence, newName: String) {
        v.run {
            this.isFocusable = true
            this.isFocusableInTouchMode = true
            this.requestFocus()
        }

        val xh = evidence.eid
        val fileServerName = evidence.link!!
        val oldName = fileServerName.substring(fileServerName.lastIndexOf("/") + 1, fileServerName.lastIndexOf("."))
        println("照片原名字为" + oldName)
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", xh)
        params.addQueryStringParameter("name", newName)
        val task = HttpTask(this, "重命名中...")
        task.executePost(params, true, RenamePicResponseProcessor(evidence, this@TpfInspectActivity, v))

    }

    /**
     * Reports whether a local image with this original path is already in the current container,
     * so picking the same file twice adds it once. Server images are not compared.
     */
    private fun isEvidenceExist(path: String): Boolean {
        if (mCurEvidences != null && mCurEvidences!!.size() > 0) {
            for (i in 0 until mCurEvidences!!.size()) {
                val evidence = mCurEvidences!!.valueAt(i)
                if (evidence.imageType == 0 && evidence.localPath == path) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * Pre-fills the dialog with the current name: the link's name for server images, the original
     * file's name otherwise. An empty new name does nothing. Local images are renamed on disk, and
     * server images through renamePicFromServer.
     */
    private fun renamePic(v: View): Boolean {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()

        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val evidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]


        val evidence = evidences!!.valueAt(index)
        val dialog = RenameDialog(this)

        if (evidence != null) {
            val localPath = evidence.localPath
            val compressPath = evidence.compressPath
            val link = evidence.link


            val oldName = FileHelper.parseFileNameNoSuffix(localPath)
            val fileName = if (evidence.imageType == 1) FileHelper.parseFileNameNoSuffix(link) else oldName

            dialog.setText(fileName)
            dialog.setPositiveButton("确定") { v1, view ->
                val newName = dialog.text

                if (!TextUtils.isEmpty(newName)) {
                    if (evidence.imageType == 0) {
                        // A local rename is refused if the name already exists. Both the original
                        // and the compressed file are renamed, and the compressed path and the
                        // title change only if both renames return a path.
                        val exist = FileHelper.exist(localPath, newName)
                        if (exist) {
                            MessageDialog(this, "同名文件已存在").show()
                        } else {
                            val path = FileHelper.renameTo(this, localPath, newName)
                            val newCompressPath = FileHelper.renameTo(this, compressPath, newName)
                            if (!TextUtils.isEmpty(path)) {
                                evidence.localPath = path
                            }
                            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(newCompressPath)) {
                                evidence.localPath = path
                                evidence.compressPath = newCompressPath

                                // The position is looked up again to reach the tile's caption,
                                // which is its last child.
                                val position = mCurEvidenceContainer!!.indexOfChild(v)
                                val layoutWrapper = mCurEvidenceContainer!!.getChildAt(position)
                                if (layoutWrapper is LinearLayout) {
                                    val title = layoutWrapper.getChildAt(layoutWrapper.childCount - 1)
                                    if (title is TextView) {
                                        title.text = FileHelper.parseFileNameNoSuffix(newCompressPath)
                                    }
                                }

                                MessageDialog(this@TpfInspectActivity, "重命名成功").show()
                            }

                        }
                    } else {
                        renamePicFromServer(v, evidence, newName)
                    }
                }

            }
            dialog.show()
        }

        return true

    }

    /**
     * Opens the image browser by its action string. It answers under REQUEST_IMAGE_PICK with
     * comma-separated paths in IMAGE_PATH, which onActivityResult handles.
     */
    private fun pickEvidence() {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * Shows one image: server items by link, local items by compressed path. index is the child
     * position, which equals the SparseArray position.
     */
    private fun previewEvidence(index: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val e = mCurEvidences!!.valueAt(index)
        if (e == null) {
            return
        }
        if (e.imageType == 1) {
            intent.putExtra("image_paths", e.link)

        } else {
            intent.putExtra("image_paths", e.compressPath)

        }


        startActivity(intent)
    }

    /**
     * Applies visibility rules after a selection. For each method selector, the value 12001 shows
     * the first block and hides the second; any other non-empty value does the opposite; an empty
     * value hides both. The year selector shows the two year forms only for 2019.
     */
    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: SingleSelectElement) {
            val id = parent.id
            val value = parent.getBindValue()
            when (id) {
                R.id.rldwfrl_jcfs -> {
                    var re = if (TextUtils.isEmpty(value)) false else "12001" == value
                    var visible = if (re) View.VISIBLE else View.GONE
                    binding.jcbzsffhyq.visibility = visible
                    binding.yqsffhyq.visibility = visible
                    binding.czgc.visibility = visible
                    binding.DWZXJCJZJL.visibility = visible
                    binding.DWZXJCTZJL.visibility = visible
                    binding.DWZXJCYSSJ.visibility = visible
                    binding.DWZXJCRYZZ.visibility = visible
                    binding.DWZXJCQSF.visibility = visible
                    binding.DWZXJCRLYLY.visibility = visible

                    re = TextUtils.isEmpty(value) || "12001" == value
                    visible = if (re) View.GONE else View.VISIBLE
                    binding.jcjgsfyzz.visibility = visible
                    binding.jcbgzsx.visibility = visible
                    binding.DWWTJCJGMC.visibility = visible
                    binding.DWWTJCSYJL.visibility = visible
                    binding.DWWTJCSYRY.visibility = visible
                    binding.DWWTJCQSF.visibility = visible
                    binding.DWSBGRY.visibility = visible
                }
                R.id.rlhtl_jcfs -> {
                    var re = if (TextUtils.isEmpty(value)) false else "12001" == value
                    var visible = if (re) View.VISIBLE else View.GONE
                    binding.thlcdfhyq.visibility = visible
                    binding.jcjlbzyq.visibility = visible
                    binding.syssffhyq.visibility = visible
                    binding.HTLZXJCZD.visibility = visible
                    binding.HTLZXJCJZJL.visibility = visible
                    binding.HTLZXJCTZJL.visibility = visible
                    binding.HTLZXJCYSSJ.visibility = visible
                    binding.HTLZXJCRYZZ.visibility = visible

                    re = TextUtils.isEmpty(value) || "12001" == value
                    visible = if (re) View.GONE else View.VISIBLE
                    binding.jcjgsfjbzz.visibility = visible
                    binding.jcbgsfzs.visibility = visible
                    binding.HTLWTJCJGMC.visibility = visible
                    binding.HTLWTJCSYJL.visibility = visible
                    binding.HTLWTJCSYRY.visibility = visible
                    binding.HTLWTJCQSF.visibility = visible
                    binding.HTLSBGRY.visibility = visible
                }


                R.id.tbnd -> {
                    binding.yearForm1.visibility = if ("2019" == value) View.VISIBLE else View.GONE
                    binding.yearForm2.visibility = if ("2019" == value) View.VISIBLE else View.GONE

                }

                else -> {

                }


            }
        }

    }

    /**
     * Dispatches by request code: picked images, chosen processors, a chosen area, or a finished
     * issue edit, which reloads the issue list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                val paths = data!!.getStringExtra("IMAGE_PATH")!!

                // All picked paths go to one PicHandleTask on a private single-thread pool.
                // shutdown right after lets the queued work finish and then ends the thread.
                val pathList = paths.split(",")
                //执行异步任务进行压缩
                val blockingQueue = LinkedBlockingQueue<Runnable>()
                val threadPoolExecutor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, blockingQueue)
                PicHandleTask().executeOnExecutor(threadPoolExecutor, *pathList.toTypedArray())
                threadPoolExecutor.shutdown()


            }
        } else if (requestCode == SELECTPERSONCODE) {//人员选择

            if (resultCode == Activity.RESULT_OK) {
                // The processor fields are rebuilt from the picker result. Example: people A and B
                // give ,A,B, which the prefix checks turn into A,B. An empty list leaves both
                // fields empty.
                processer = ""
                processerId = ""
                // 人员
                val list = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT")!!
                for (user in list) {
                    processer += "," + user.xm
                    processerId += "," + user.yhid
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
                // Absent keys become empty strings. The region text joins the province, city and
                // district names with no separator.
                val extra = data.getSerializableExtra("addressInfo") as Map<String, Any>
                sfmc = if (extra["provName"] == null) "" else extra["provName"]!!.toString()
                dsmc = if (extra["cityName"] == null) "" else extra["cityName"]!!.toString()
                qxmc = if (extra["districtName"] == null) "" else extra["districtName"]!!.toString()
                mRegion.setText(sfmc + dsmc + qxmc)
                provId = if (extra["provId"] == null) "" else extra["provId"]!!.toString()
                cityId = if (extra["cityId"] == null) "" else extra["cityId"]!!.toString()
                mDistrict = if (extra["districtId"] == null) "" else extra["districtId"]!!.toString()
            }

        } else if (requestCode == INSPECT_WT) {

            if (resultCode == Activity.RESULT_OK) {
                loadWtList()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compresses picked images in the background, then adds them to the current container on the
     * main thread. Only paths not already present are handled. Each gets a random eid and a
     * compressed copy under compress/ in the file root.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        override fun doInBackground(vararg args: String): List<Evidence>? {
            val list = ArrayList<Evidence>()
            for (localPath in args) {
                if (!isEvidenceExist(localPath)) {
                    val evi = Evidence()
                    val uidStr = UUID.randomUUID().toString()
                    evi.eid = uidStr

                    evi.name = FileUtils.parseFileName(localPath)
                    evi.localPath = localPath

                    //压缩图片
                    val nowDate = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                    // The compressed name is the timestamp, an underscore and the original name.
                    // If that file exists, a counter is inserted, giving T_name, then T_1_name,
                    // T_2_name and so on until a free name is found.
                    var compressPath = (SystemConfig.getInstance().fileRootPath
                            + "compress/" + nowDate + "_"
                            + FileUtils.parseFileName(evi.localPath!!))
                    var n = 1
                    while (File(compressPath).exists()) {
                        compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + nowDate + "_" + n++ + "_" + FileUtils.parseFileName(evi.localPath!!)
                    }
                    // ImageHelper.scaleImage gets 841 for both dimensions and writes its output to
                    // compressPath.
                    ImageHelper.scaleImage(evi.localPath!!, 841.0f, 841.0f, compressPath)
                    evi.compressPath = compressPath
                    list.add(evi)
                }
            }
            return list
        }


        /**
         * New evidences go into mCurEvidences under fresh index keys and are drawn into
         * mCurEvidenceContainer, the container tapped before picking.
         */
        override fun onPostExecute(evidences: List<Evidence>?) {
            if (evidences != null && evidences.size > 0) {
                for (e in evidences) {
                    mCurEvidences!!.put(index++, e)
                    addNameEvidenceItem(mCurEvidenceContainer, e)


                }
            }
        }
    }


    /**
     * 获取信息
     * 默认值设置
     */
    private fun packRecord(): JSONObject {
        // Starts from what the view binder collects, then adds ZFRYID, SSSF, SSDS and CCWWCSM.
        // SSQX is added only for a non-empty district, and JD and WD, as strings, only after a
        // location fix. In org.json, putting a null value removes the key, so an unset provId
        // leaves SSSF out and submit then sends it empty.
        val obj = JSONObject()
        mViewBinder!!.recursiveFetchJson(obj)
        try {
            obj.put("ZFRYID", processerId)

            obj.put("SSSF", provId)
            obj.put("SSDS", cityId)
            obj.put("CCWWCSM", ccwwcsm)

            if (!TextUtils.isEmpty(mDistrict)) {
                obj.put("SSQX", mDistrict)
            }
            if (mPinnedLocation != null) {
                obj.put("JD", "" + mPinnedLocation!!.longitude) // 经度
                obj.put("WD", "" + mPinnedLocation!!.latitude) // 纬度
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return obj
    }

    /**
     * The full record that submit sends. The new-record branch of initIntent creates it, and
     * submit does nothing while it is null.
     */
    var mDataJson: JSONObject? = null

    private var recordID: String? = null

    private fun submit(isSubmit: Boolean) {
        // Without mDataJson nothing is sent, and the submit item stays enabled.
        if (mDataJson == null) {
            return
        }

        resetEditField()
        submitItem?.let {
            submitItem?.isEnabled = false
        }

        val data = mDataJson!!

        // Every collected value is copied into mDataJson as a string and removed from mEditField.
        // The listed keys still left are then set to empty. Example: with no district chosen, SSQX
        // is missing from the record and is sent as an empty string, replacing any loaded value.
        val record = packRecord()
        val iterator = record.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            try {
                data.put(key, record.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        if (mEditField.size > 0) {
            for (s in mEditField) {
                try {
                    data.put(s, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        // FJXX is rebuilt from evidenceMap on every call.
        addFjxx(data)
        val label: String
        val successMsg: String
        var type: ServiceType
        // Submit uses the update service in the editing state MENU_ID_SUBMIT and the submit
        // service otherwise. Save always uses the save service.
        if (isSubmit) {

            label = "正在提交..."
            successMsg = "提交成功"
            type = ServiceType.SUBMIT_DATA_TPF
            if (mCurrentState == MENU_ID_SUBMIT) {//修改
                type = ServiceType.UPDATE_DATA_TPF

            }
        } else {
            label = "正在保存..."
            successMsg = "保存成功"
            type = ServiceType.SAVE_DATA_TPF
        }
        val params = UploadParams(type)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId())
        params.addFormData("data", data.toString())
        val keys = evidenceMap.keys
        // Only local images are uploaded. Each is a part named after its compressed file, which is
        // also the NAME that generateFjxx writes. Server images are skipped, and files that no
        // longer exist are left out.
        if (!evidenceMap.isEmpty()) {
            for (key in keys) {
                val currentContainer = evidenceMap[key] ?: continue
                if (currentContainer.size() <= 0) {
                    continue
                }

                for (i in 0 until currentContainer.size()) {
                    val e = currentContainer.valueAt(i)
                    if (e.imageType == 1) {continue}

                    val imageName = e?.compressPath
                    val f = File(imageName)
                    if (!TextUtils.isEmpty(imageName) && f.exists() && f.isFile) {
                        params.addBodyParameter(StringUtils.parseFileName(imageName), f, "application/octet-stream")
                    }

                }
            }


        }


        // The upload has five minutes before it times out.
        val task = TimeHttpTask(this, label)
        task.setTimeOut(5 * 60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {//等于1表示成功
                    val dialog = MessageDialog(this@TpfInspectActivity, successMsg)
                    dialog.show()

                    // After success, the editing state returns to TabMainActivity with CLEAR_TOP
                    // and SINGLE_TOP and closes this screen. The save and new-record states just
                    // close.
                    dialog.setNegativeButton("确定") { dialog, v ->
                        if (mCurrentState == MENU_ID_SUBMIT) {//修改

                            val intent = Intent(applicationContext, TabMainActivity::class.java)
                            if (mDetailState == MENU_ID_SAVE) {
                                intent.setClass(applicationContext, TabMainActivity::class.java)

                            }
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)

                            finish()
                        } else if (mCurrentState == MENU_ID_SAVE || mCurrentState == MENU_ID_CONFIRM) {
                            finish()

                        }
                    }
                }


                // This runs only when result is "1". It deletes compressed files only for
                // mCurEvidences, the container touched last.
                if ("1" == result.optString("result") && mCurEvidences != null && mCurEvidences!!.size() > 0) {
                    val total = mCurEvidences!!.size()
                    if (total > 0) {
                        for (i in 0 until total) {
                            val e = mCurEvidences!!.valueAt(i)
                            if (!TextUtils.isEmpty(e.compressPath)) {
                                FileUtils.deleteFiles(e.compressPath)
                            }
                        }

                    }
                }
                // The submit item is enabled again whether or not the result was 1.
                if (submitItem != null) {
                    submitItem?.isEnabled = true
                }


            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                if (submitItem != null) {
                    submitItem?.isEnabled = true
                }

            }
        })
    }

    /**
     * Returns the content of the first code row whose DMZBH equals illegalType. A null argument or
     * a DbException gives an empty string.
     */
    private fun getText(illegalType: String?): String {
        if (illegalType != null) {
            try {
                val selector = DbHelper.getDao().selector(CommonCode::class.java)
                selector.where("DMZBH", "=", illegalType)

                val code = selector.findFirst()
                return code!!.content
            } catch (e: DbException) {
                e.printStackTrace()
            }

        }
        return ""
    }


    /**
     * Submits at once without the confirm dialog and reports true.
     */
    private fun handleRestrict(): Boolean {
        submit(true)
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    //region 增加图片信息

    private fun addFjxx(submitRecord: JSONObject) {

        // Builds FJXX in picContainerList order, one entry per local image. FJXX is set even when
        // no images exist, so the record then carries an empty array.
        val tpxx: JSONArray = JSONArray()
        if (!evidenceMap.isEmpty()) {
            for (currentContainer in picContainerList) {
                generateFjxx(tpxx, evidenceMap[currentContainer.tag.toString()], currentContainer.tag.toString())

            }

        }
        try {
            submitRecord.put("FJXX", tpxx)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


    }

    /**
     * Each local evidence adds an object with LX set to the container tag and NAME set to the
     * compressed file name. Server images (imageType 1) are skipped, so images already stored are
     * not listed again.
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {

        if (sparseArray == null || sparseArray.size() <= 0) {
            return
        }

        val total = sparseArray.size()
        if (total > 0) {
            for (i in 0 until total) {
                val e = sparseArray.valueAt(i)
                if (e.imageType == 1) {continue}

                val imageName = StringUtils.parseFileName(e?.compressPath)
                val tpxxIndexObj = JSONObject()
                try {
                    tpxxIndexObj.put("LX", type)
                    tpxxIndexObj.put("NAME", imageName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                tpxxArray.put(tpxxIndexObj)

            }

        }


    }

    //endregion

    /**
     * 退出检查
     *
     * @return
     */
    private fun tipForExit(): Boolean {
        // Shows an exit confirmation only when neither a submit nor a save happened, and returns
        // whether it was shown, so the caller can tell if the dialog now decides about finishing.
        var isShow = false
        if (!isDoSubmitted && !isDoSaved) {
            isShow = true
            val dialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            dialog.show()
            dialog.setPositiveButton("退出") { v, tag -> finish() }
        }
        return isShow
    }

    private var notEmptyMsg: String? = null
    /**
     * Runs the binder over a throwaway object only to collect its notEmptyMsg. An empty message
     * means every required field is filled. The message is kept for the dialog in
     * onOptionsItemSelected.
     */
    private fun isRecordEffective(): Boolean {
        val data = JSONObject()
        mViewBinder?.recursiveFetchJson(data)
        notEmptyMsg = mViewBinder?.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }


    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            packRecord()
        }
    }

    /**
     * Replaces every value that reads as empty or as the text null, in any case, with an empty
     * string. Example: keys A = "null" and B = "x" become A = "" and B = "x". Keys are collected
     * during the loop and rewritten after it.
     */
    public override fun clearJsonNull(jsonObject: JSONObject) {
        val keys = jsonObject.keys()
        val remove = ArrayList<String>()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.optString(key, "")

            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                remove.add(key)
            }

        }

        for (rm in remove) {
            JsonUtils.put(jsonObject, rm, "")

        }

    }


    /**
     * Shows or hides a field and keeps its required-field message in step. A visible field gets a
     * message built from its label, or from its hint for a BindableEditText. A hidden field gets
     * none and has its value or selection cleared. A LabelBindableEdit labelled 备注 never gets a
     * message.
     */
    private fun updateViewNotEmpty(view: View, notEmpty: Boolean) {
        val visibility = if (notEmpty) View.VISIBLE else View.GONE
        view.visibility = visibility
        if (view is ILabelView) {
            // 根据label决定emptyMsg
            val label = (view as ILabelView).getLabelText()
            if (view is PropertyView) {
                view.setEmptyMsg(if (notEmpty && view?.getVisibility() == View.VISIBLE) "请填写$label" else "")
                if (!notEmpty) {
                    view.setBindValue("")
                }
            } else if (view is SingleSelectElement) {
                view.setEmptyMsg(if (notEmpty && view?.getVisibility() == View.VISIBLE) "请选择$label" else "")
                if (!notEmpty) {
                    view.resetSelection()
                }
            } else if (view is MultiSelectElement) {
                view.setEmptyMsg(if (notEmpty && view?.getVisibility() == View.VISIBLE) "请选择$label" else "")
                if (!notEmpty) {
                    view.resetSelection()
                }
            } else if (view is LabelBindableEdit) {
                view.setEmptyMsg(
                        if (notEmpty && view?.getVisibility() == View.VISIBLE && "备注" != label) "请填写$label"
                        else ""
                )

                if (!notEmpty) {
                    view.setBindValue("")
                }
            } else if (view is ButtonLabelView) {
                view.setEmptyMsg(
                        if (notEmpty && view?.getVisibility() == View.VISIBLE) "请填写$label" else ""
                )

                if (!notEmpty) {
                    view.setBindValue("")
                }
            }


        } else if (view is BindableEditText) {
            val hint = view.getHint()
            view.setEmptyMsg(if (notEmpty && view?.getVisibility() == View.VISIBLE) "请填写$hint" else "")
            if (!notEmpty) {
                view.setBindValue("")
            }

        }


    }

    //region select lisener
    override fun onCheck(checkView: View) {
        // The checked button's parent must be the RadioElement group. For each yes/no group, the
        // value 1 shows its issue label and container, and any other value hides them. The add
        // button follows too, except in state 95, where it stays hidden. Example: QYXXSF set to 1
        // shows wtLabel1, wtListContainer1 and addWt1.
        val areaGroup = checkView?.parent as RadioElement ?: throw NullPointerException("null cannot be cast to non-null type com.alrolix.supervise.gty.special201806.view.RadioElement")
        val checkedView = checkView as RadioElement.RadioElementBtn
        val value = checkedView.value

        var visibility = View.GONE
        var checkValue = true
        when (areaGroup.id) {

            R.id.RLHRZSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel5.visibility = visibility
                binding.wtListContainer5.visibility = visibility
                binding.addWt5.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.DWFRSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel4.visibility = visibility
                binding.wtListContainer4.visibility = visibility
                binding.addWt4.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.TYHLSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel6.visibility = visibility
                binding.wtListContainer6.visibility = visibility
                binding.addWt6.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.GRSYDLSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel7.visibility = visibility
                binding.wtListContainer7.visibility = visibility
                binding.addWt7.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.TLGCPFSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel8.visibility = visibility
                binding.wtListContainer8.visibility = visibility
                binding.addWt8.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.GRBSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel9.visibility = visibility
                binding.wtListContainer9.visibility = visibility
                binding.addWt9.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.QYXXSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel1.visibility = visibility
                binding.wtListContainer1.visibility = visibility
                binding.addWt1.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.RSXHLSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel2.visibility = visibility
                binding.wtListContainer2.visibility = visibility
                binding.addWt2.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            R.id.MYCYZBSF -> {
                checkValue = "1" == value
                visibility = if (checkValue) View.VISIBLE else View.GONE
                binding.wtLabel3.visibility = visibility
                binding.wtListContainer3.visibility = visibility
                binding.addWt3.visibility = if (mCurrentState == 95) View.GONE else visibility
            }
            else -> {
            }
        }
    }
    //endregion
}
