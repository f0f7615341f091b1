/*
 * Runs one inspection record screen that can start a new record, load an existing one for editing,
 * or show it read-only, chosen by the STATE extra. onCreate binds the layout, wires listeners and
 * sizes the picture grid. initIntent then either builds a fresh record JSON with a generated XH
 * and starts a location fix, or fetches the record and its issue list from the server. submit
 * gathers form values through the CustomViewBinder into mDataJson, adds the chosen people, region,
 * location and picture list, and posts them as a save, submit or update. Issues are edited in
 * TpfIssuesActivity and reloaded through loadWtList whenever that screen returns OK.
 */
package com.alrolix.supervise.gty.special201806.tpf1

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
import com.alrolix.supervise.gty.special201806.databinding.ActivityTpfInspect1Binding
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.login.LoginUser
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
import com.google.gson.reflect.TypeToken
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
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xutils.ex.DbException

/**现场检查记录
 *
 */
class TpfInspectActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener, RadioElement.IOnCheckChangeListener {


    /**
     * Inflated in onCreate; its root is also the view handed to CustomViewBinder, so the binder
     * works over the same view tree that is shown on screen.
     */
    private lateinit var binding: ActivityTpfInspect1Binding

    /**
     * Shows the comma-joined names of the chosen people; new records fill it from the logged-in
     * user, and results from SelectPersonActivity replace it.
     */
    @BindView(R.id.task_processor)
    lateinit var editProcessor: BindableTextView

    @BindView(R.id.wrymc)
    lateinit var mEditName: EditText
    @BindView(R.id.wrybh)
    lateinit var mEditID: TextView
    @BindView(R.id.wrydz)
    lateinit var mEditAddress: EditText
    @BindView(R.id.region)
    lateinit var mRegion: TextView
    @BindView(R.id.location_address)
    lateinit var mTxtAddress: TextView
    @BindView(R.id.jd)
    lateinit var mTxtJd: TextView
    @BindView(R.id.wd)
    lateinit var mTxtWd: TextView
    /**
     * Record JSON that submit merges the form into and then sends. State 79 creates it here with
     * XH and SJLY. submit returns at once while it is null, and the revise and confirm actions
     * read XH from it.
     */
    internal var mDataJson: JSONObject? = null


    /**
     * The four add buttons, in the same order as hasWtList and the containers in wtContainerList;
     * initView hides all of them in state 95.
     */
    private lateinit var addBtnList: List<TextView>

    /**
     * The four yes/no flags; initView registers this activity as their change listener, so onCheck
     * shows or hides the matching issue section whenever one changes.
     */
    private lateinit var hasWtList: List<RadioElement>

    /**
     * Picture containers. Each container's tag string is its key into evidenceMap and the LX value
     * written to FJXX, so every container needs a tag, and two containers with the same tag would
     * share one picture list.
     */
    private lateinit var picContainerList: List<AutoLineFeedLayout>

    internal var cityId: String? = null
    /**
     * Comma-joined ids of the chosen people, sent as ZFRYID and passed to the issue screens;
     * processer holds the names in the same order.
     */
    internal var processerId: String = ""
    internal var processer: String? = null

    private var mExistRecord: SuperviseRecord? = null

    /**
     * Set to true as soon as the submit dialog is confirmed, before the request has returned;
     * onPause reads it.
     */
    private var isDoSubmitted: Boolean = false


    internal lateinit var mRootView: View
    /**
     * Last message from the binder about required fields left empty. It is refreshed each time
     * isRecordEffective is read, and it is shown in a ScrollMessageDialog when submit is blocked.
     */
    private var notEmptyMsg: String? = null


    /**
     * Last successful location fix. When it is set, packRecord sends its longitude and latitude as
     * JD and WD; otherwise packRecord adds no coordinates of its own.
     */
    private var mPinnedLocation: AMapLocation? = null

    private var singleSelectedListener: SingleSelectedListener? = null
    /**
     * Region ids from AreaSelectActivity, sent as SSSF and SSDS by packRecord. mDistrict is sent
     * as SSQX only when it is not empty.
     */
    internal var provId: String? = null
    private var qxmc: String? = null
    private var sfmc: String? = null
    private var dsmc: String? = null
    /**
     * Screen mode read from the STATE extra, 47 when the extra is absent. initIntent, the menu and
     * several views branch on 47, 31, 79 and 95, and 95 hides the add, select and location
     * controls.
     */
    internal var mCurrentState: Int = 0
    /**
     * Read from DETAIL_STATE, 63 when absent, and passed on to TpfIssuesActivity and to the revise
     * screen. In state 95 a value of 63 also turns off long-press on pictures.
     */
    internal var mDetailState: Int = 0
    internal var mDistrict: String? = null
    private var codes: List<CommonCode>? = null

    internal var mViewBinder: CustomViewBinder? = null
    /**
     * Menu items for state 95. Both are created hidden and kept in these fields, so their
     * visibility can be changed after the menu has been built.
     */
    internal var reviseItem: MenuItem? = null
    internal var confirmItem: MenuItem? = null
    private var saveItem: MenuItem? = null
    private var submitItem: MenuItem? = null
    /**
     * Id of the record on this screen, taken from the XH extra or generated in state 79. It is
     * sent as XTXH to load issues and as qyxh when deleting one, and it is passed to
     * TpfIssuesActivity as XTXH.
     */
    private var recordID: String? = null
    /**
     * Issue container whose add button was pressed most recently.
     */
    private var curWtContainer: LinearLayout? = null
    /**
     * Maps each issue container to its issue code. onClick reads the code as the PIC extra, and
     * loadWtList turns the map around to route each issue row by its WTDM.
     */
    private lateinit var wtContainerList: Map<LinearLayout, String>
    /**
     * Issue rows from the last successful loadWtList; isFillProblem checks their WTDM values
     * against the yes/no flags.
     */
    private var yhArr: JSONArray? = null
    private var isDoSaved: Boolean = false
    private var ywchs: Int = -1
    private var jhgzhs: Int = -1

    /**
     * Request code for the image browser opened by pickEvidence; onActivityResult compresses the
     * paths it returns.
     */
    private val REQUEST_IMAGE_PICK = 271
    /**
     * Number of picture tiles per row, used when mColumnWidth is computed.
     */
    private val mEvidenceColumnCount = 4
    /**
     * Tile width in pixels, -1 until initEvidenceItemDimenDelay sets it. Each tile's image is a
     * square of this size, and its label has the same width.
     */
    private var mColumnWidth = -1
    private var mEvidenceItemMargin = -1
    /**
     * Container the user last tapped or long-pressed. PicHandleTask adds tiles here, and
     * deletePics and renamePic index into it, so it has to be set before any of them runs.
     */
    internal var mCurEvidenceContainer: AutoLineFeedLayout? = null
    /**
     * The evidenceMap entry for mCurEvidenceContainer. Map lookup returns the same SparseArray
     * object, so writes through this field also change evidenceMap, which submit reads.
     */
    private var mCurEvidences: SparseArray<Evidence>? = SparseArray()
    /**
     * Pictures per container, keyed by container tag. Within each SparseArray the keys rise in the
     * order pictures were added, so valueAt(i) is the picture shown by child i of that container.
     */
    private val evidenceMap: MutableMap<String, SparseArray<Evidence>> = HashMap()
    /**
     * Sent as CCWWCSM by packRecord.
     */
    private var ccwwcsm: String = ""
    /**
     * Request code for TpfIssuesActivity; an OK result reloads the issue list.
     */
    private val INSPECT_WT = 527//问题

    /**
     * One counter for SparseArray keys, shared by every container and by both server and picked
     * pictures. Keys therefore only grow and never repeat while the activity lives, which keeps
     * SparseArray order equal to insertion order.
     */
    var index: Int = 0

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTpfInspect1Binding.inflate(layoutInflater)
        mRootView = binding.root
        // The binder is built on the inflated root before setContentView, so it sees exactly the
        // views that end up on screen.
        mViewBinder = CustomViewBinder(mRootView) //设置数据绑定对象
        setContentView(mRootView)
        initActionBar("现场检查")
        // ButterKnife looks up the @BindView fields in the content view, so this call has to come
        // after setContentView.
        ButterKnife.bind(this)
        // Missing extras fall back to 47 and 63, so an intent without STATE opens the screen in
        // state 47 and loads the record named by XH.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        if (mCurrentState == 95) {
            initActionBar("检查详情")
        }

        // initView assigns picContainerList, which initEvidenceItemDimenDelay loops over, so this
        // order is required. initIntent runs last because it may start network loads and a
        // location fix that fill these views.
        initView()
        initSpinner()
        initEvidenceItemDimenDelay() //设置证据项的大小属性
        initIntent()
    }

    /**
     * Fills the processor field through getGroupMember, which also sets processer and processerId
     * from the logged-in user.
     */
    fun initProcessor() {
        val groupMember = getGroupMember()
        editProcessor.text = groupMember
    }


    /**
     * States 47, 31 and 95 take XH from the intent and load both the record and its issue list.
     * State 79 instead creates a new record locally, fills the people from the logged-in user and
     * starts a location fix. Any other state loads nothing.
     */
    private fun initIntent() {
        if (mCurrentState == 47) {
            this.recordID = intent.getStringExtra("XH")
            loadNetData()
            loadWtList()
        } else if (mCurrentState == 31) {
            this.recordID = intent.getStringExtra("XH")
            loadNetData()
            loadWtList()
        } else if (mCurrentState == 79) {
            val currDate = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            val uuid = UUID.randomUUID().toString()
            // The record id is 14 timestamp digits plus the 32 hex characters of a UUID without
            // dashes, 46 characters in all.
            recordID = currDate + uuid.replace("-", "")//创建这次检查记录的id
            // A new record holds only XH and SJLY until submit merges the form into it.
            mDataJson = JSONObject()
            try {
                mDataJson!!.put("XH", recordID)
                mDataJson!!.put("SJLY", "XZ")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            initProcessor()
            aLocationPinner.setScanSpan(0)
            aLocationPinner.startLocation(mPinListener) //开始定位
        }else if (mCurrentState == 95) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
            loadWtList()
        }
    }

    /**
     * Collects the views the other methods loop over, wires the click and change listeners, and in
     * state 95 hides the controls that would change the record.
     */
    private fun initView() {
        picContainerList = listOf(
                binding.evidencesContainerPehs)
        hasWtList = listOf(
        binding.SFCZNXZJ, binding.SFCZBZQ, binding.SFCZBGF, binding.SFCZQTWT)

        addBtnList = listOf(binding.addWt1, binding.addWt2, binding.addWt3, binding.addWt4)
        wtContainerList = mapOf<LinearLayout, String>(
                binding.wtListContainer1 to "NXZJ",//弄虚作假
                binding.wtListContainer2 to "ZBZ",//准不准
                binding.wtListContainer3 to "BGF",//不规范
                binding.wtListContainer4 to "QTWT")//其他问题
        singleSelectedListener = SingleSelectedListener()
        findViewById<View>(R.id.select_processor).setOnClickListener(this)
        mRegion.setOnClickListener(this)//行政区划
        mTxtAddress.setOnClickListener(this)
        for (addBtn in addBtnList) {
            addBtn.setOnClickListener(this)
        }
        findViewById<View>(R.id.indicator).setOnClickListener(this)
        findViewById<View>(R.id.no_code).setOnClickListener { v -> mEditID.text = "000000000000000000" }
        if (mCurrentState == 95) {//详情不能修改
            findViewById<View>(R.id.no_code).visibility = View.GONE
            findViewById<View>(R.id.select_processor).visibility = View.GONE
            findViewById<View>(R.id.location_wrapper).visibility = View.GONE
            for (addBtn in addBtnList) {
                addBtn.visibility = View.GONE
            }
        }
        if (mCurrentState == 79){
            addTextChangeListener()
        }
        findViewById<View>(R.id.query_history).setOnClickListener(this)
        // Gives every picture container an empty SparseArray, so evidenceMap lookups by these tags
        // never return null later in loadFiles, onClick or submit.
        for (layout in picContainerList) {
            evidenceMap[layout.tag.toString()] = SparseArray()
        }
        for (element in hasWtList) {
            element.setChangeListener(this)
        }
    }

    /**
     * Makes the identity and location fields selectable for copying, and removes the region click
     * listener so the area picker can no longer be opened from it.
     */
    internal fun setSelectable() {
        binding.wrymc.setTextIsSelectable(true)
        binding.wrybh.setTextIsSelectable(true)
        binding.wrydz.setTextIsSelectable(true)
        binding.region.setTextIsSelectable(true)
        binding.region.setEnabled(true)
        mRegion.setOnClickListener(null)
        binding.jd.setTextIsSelectable(true)
        binding.wd.setTextIsSelectable(true)

    }

    /**
     * Posts the detail request 100 ms later on a Handler created on the calling thread. The
     * request sends the XH extra and the logged-in user's id, and LoadNetDataResponseProcessor
     * receives the reply.
     */
    private fun loadNetData() {
        val activity:TpfInspectActivity = this
        Handler().postDelayed({
            val params = InvokeParams(ServiceType.GET_DETAIL_TPF_NEW)
            params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
            val httpTask = HttpTask(activity, "正在加载")
            httpTask.executePost(params, LoadNetDataResponseProcessor(activity))
        }, 100)

    }


    /**
     * Reads FJXX, an object keyed by container tag, and turns each array into Evidence items. Each
     * item is marked imageType 1 so it loads from its link, stored under a fresh index key, and
     * then the container is drawn. Containers whose tag is missing from FJXX or whose array is
     * empty stay as they are. For example, two pictures arriving while index is 0 get keys 0 and
     * 1, and index ends at 2.
     */
    internal fun loadFiles(data: JSONObject) {
        var jsonArray: JSONArray?
        val fjxx = data.optJSONObject("FJXX")
        if (fjxx != null) {
            for (eviContainer in picContainerList) {
                jsonArray = fjxx.optJSONArray(eviContainer.tag.toString())
                if (jsonArray != null && jsonArray.length() > 0) {
                    val evidences = BeanUtil.convertArrayStr2Entitys<Evidence>(jsonArray.toString(), object : TypeToken<kotlin.collections.List<Evidence>>() {}.type)
                    val iterator = evidences.iterator()
                    while (iterator.hasNext()) {
                        val evidence = iterator.next()
                        evidence.imageType = 1
                        evidenceMap[eviContainer.tag.toString()]!![index++] = evidence

                    }
                    loadEvidences(evidenceMap[eviContainer.tag.toString()], eviContainer)
                }
            }
        }
    }

    /**
     * Adds one tile per stored picture, in SparseArray order, 400 ms later on the container's
     * message queue. The plus tile is already in the container by then, so each new tile goes in
     * just before it.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList != null && evidenceList.size() > 0) {
            val activity = this
            eviContainer!!.postDelayed({
                var i = 0
                val count = evidenceList.size()
                while (i < count) {
                    activity.addNameEvidenceItem(eviContainer, evidenceList.valueAt(i))
                    i++
                }
            }, 400)

        }
    }

    /**
     * 根据屏幕宽度计算证据项的宽度和间距，并为每个证据容器添加加号项
     */
    private fun initEvidenceItemDimenDelay() {

        mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10).toInt()
        val screenWidth = DimensionUtils.getScreenWidth(applicationContext)
        // Three gaps between columns plus one on each side are subtracted before dividing. On a
        // 1080 px screen with a 30 px margin: (1080 - 90 - 60) / 4 = 930 / 4 = 232 px after
        // integer division.
        mColumnWidth = (screenWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                - mEvidenceItemMargin * 2) / mEvidenceColumnCount
        for (eviContainer in picContainerList) {
            eviContainer.setHorizontalMargin(mEvidenceItemMargin)
            eviContainer.setVerticalMargin(mEvidenceItemMargin)
            this.addNameEvidenceItem(eviContainer, null)//添加最后一个加号的view
        }

    }

    /**
     * Builds one tile: a vertical LinearLayout holding a square image of mColumnWidth and an 11sp
     * name label below it. renamePic and renamePicFromServer rely on that label being the last
     * child. A null evidence makes the plus tile, appended at the end. Any other evidence is
     * inserted at childCount - 1, just before the plus, which keeps the plus last and keeps the
     * tiles in SparseArray order.
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {

        val evidenceItem = LinearLayout(this)
        val pictureLayout = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        evidenceItem.orientation = LinearLayout.VERTICAL
        evidenceItem.layoutParams = pictureLayout
        //设置照片
        val iv = ImageView(this)
        iv.layoutParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        //设置照片名称
        val nameTextView = TextView(this)
        nameTextView.layoutParams = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        evidenceItem.addView(iv)
        evidenceItem.addView(nameTextView)
        // Every tile routes to onClick, which tells the plus tile from a picture by its position
        // in the container.
        evidenceItem.setOnClickListener(this)//绑定点击事件
        if (e == null) {//参数e是null，证明是添加最后一个加号的view
            if (mCurrentState != 95) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setImageResource(R.drawable.icon_photo_add)
            } else {
                // In state 95 the plus tile is still added, blank and with no click listener, so
                // it keeps the last slot that the index checks expect.
                evidenceItem.setOnClickListener(null)
            }
            evidenceContainer?.addView(evidenceItem)
        } else {
            // Only picture tiles get a long-press listener, so the plus tile cannot be deleted or
            // renamed.
            evidenceItem.setOnLongClickListener(this)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            evidenceContainer?.addView(evidenceItem, evidenceContainer?.childCount!! - 1)
            // imageType 0 shows the compressed local file and any other value shows the server
            // link; in both cases the label is the file name without its suffix.
            if (e.imageType == 0) {
                val imagePath = e.compressPath
                val fileName = FileHelper.parseFileNameNoSuffix(imagePath)
                nameTextView.text = fileName
                Glide.with(applicationContext).load(imagePath).into(iv)
            } else {
                val eUri = e.link
                val fileName = FileHelper.parseFileNameNoSuffix(eUri)
                nameTextView.text = fileName
                Glide.with(applicationContext).load(eUri).into(iv)
            }

        }
    }

    // 菜单ID
    private val MENU_ID_SUBMIT = 31
    /**
     * Item ids compared in onOptionsItemSelected.
     */
    private val MENU_ID_SAVE = 47
    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79
    /**
     * State 95 gets revise and confirm items, both hidden at first. States 79 and 47 get save and
     * submit, and state 31 gets submit only. The order values 1 and 2 place save before submit.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState == 95) {//详情页面
            menu.add(Menu.NONE, MENU_ID_REVISE, Menu.NONE, "修改")
            val menuItem = menu.findItem(MENU_ID_REVISE)
            menuItem?.title = "修改"

            menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (menuItem != null) {
                menuItem.isVisible = false
            }
            reviseItem = menuItem

            menu.add(Menu.NONE, MENU_ID_CONFIRM, Menu.NONE, "确认")
            val menuComplete = menu.findItem(MENU_ID_CONFIRM)
            menuComplete?.title = "确认"
            menuComplete?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (menuComplete != null) {
                menuComplete.isVisible = false
            }
            confirmItem = menuComplete
        } else {

            if (mCurrentState == 79 || mCurrentState == 47) {
                menu.add(Menu.NONE, MENU_ID_SAVE, 1, "保存")
                val menuItem = menu.findItem(MENU_ID_SAVE)
                menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                saveItem = menuItem
            }

            menu.add(Menu.NONE, MENU_ID_SUBMIT, 2, "提交")
            val menuItem = menu.findItem(MENU_ID_SUBMIT)
            menuItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            submitItem = menuItem
        }

        return true
    }

    /**
     * Submit runs two checks before it asks: required fields through isRecordEffective, then issue
     * coverage through isFillProblem. Save skips both checks and posts at once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.getItemId()) {
            if (isRecordEffective) {
                // isFillProblem shows its own message when a category has no matching issue, also
                // when the issue list is empty or null.
                if (!isFillProblem) {
                    return true
                }

                // Only the dialog's confirm button sends the record; closing the dialog any other
                // way leaves the record and isDoSubmitted unchanged.
                val msgDialog = MessageDialog(this, "确认提交数据？")
                msgDialog.show()

                msgDialog.setPositiveButton("确认") {
                    dialog, which ->
                    isDoSubmitted = true
                    submit(true)
                }
            } else {
                // notEmptyMsg was refreshed by the isRecordEffective read just above.
                ScrollMessageDialog(this, notEmptyMsg).show()
            }
            return true
        }
        if (MENU_ID_SAVE == item.getItemId()) {//保存记录
            submit(false)
            return true
        }
        if (MENU_ID_REVISE == item.getItemId()) {//重新修改
            // Revise opens a new instance of this screen in state 31 for the same XH and keeps
            // mDetailState; this instance stays on the back stack under it.
            val intent = Intent(this, TpfInspectActivity::class.java)
            intent.putExtra("XH", mDataJson!!.optString("XH"))
            intent.putExtra("STATE", 31)
            intent.putExtra("DETAIL_STATE", mDetailState)
            startActivity(intent)
            return true
        }
        if (MENU_ID_CONFIRM == item.getItemId()) {//确认
            // The confirm action asks first, and only its positive button calls confirm().
            var msgDialog = MessageDialog(this, "是否确认提交")
            msgDialog.setPositiveButton("确定") { dialog, which ->
                confirm()
            }.setNegativeButton("取消", null ).show()

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts the user id and the record's XH to the confirm service with a 60 second timeout. Only
     * a result of "1" is handled here: it shows a dialog whose button closes the screen.
     */
    private fun confirm() {
        val params = UploadParams(ServiceType.AFFIRM_DATA_TPF_NEW)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("xh", mDataJson!!.optString("XH"))

        val httpTask: HttpTask = TimeHttpTask(this, "正在提交...")
        httpTask.setTimeOut(60 * 1000)
        httpTask.executePost(params,true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(ret: JSONObject) {
                if ("1" == ret.optString("result")) {
                    val msgDialog = MessageDialog(this@TpfInspectActivity, "确认成功")
                    msgDialog.show()
                    msgDialog.setNegativeButton("确定") {dialog , which ->
                        finish()
                    }
                }

            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
            }
        })
    }





    private fun getText(illegalType: String?): String {
        var illegalType = illegalType
        if (illegalType != null) {
            try {
                val selector = DbHelper.getDao().selector(CommonCode::class.java)
                selector.where("DMZBH", "=", illegalType)
                val code = selector.findFirst()
                illegalType = code.content
                return illegalType
            } catch (e: DbException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /**
     * Starts from a new object that the binder fills from the form, then adds the people ids,
     * region ids, CCWWCSM and, when known, the district and the pinned coordinates. In org.json,
     * put with a null value removes the key, so with no region chosen SSSF and SSDS are absent and
     * submit writes them as empty strings.
     */
    private fun packRecord(): JSONObject {
        val submitRecord = JSONObject()
        mViewBinder!!.recursiveFetchJson(submitRecord)
        try {
            submitRecord.put("ZFRYID", processerId)
            submitRecord.put("SSSF", provId)
            submitRecord.put("SSDS", cityId)
            submitRecord.put("CCWWCSM", ccwwcsm)
            if (!TextUtils.isEmpty(mDistrict)) {
                submitRecord.put("SSQX", mDistrict)
            }
            if (mPinnedLocation != null) {
                submitRecord.put("JD", "" + mPinnedLocation!!.longitude)
                submitRecord.put("WD", "" + mPinnedLocation!!.latitude)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return submitRecord
    }


    /**
     * Keys that submit must send even when packRecord leaves them out; resetEditField refills the
     * list before every merge.
     */
    private val mEditField: ArrayList<String> = ArrayList()

    /**
     * Lists the region, remark and description keys that are cleared to an empty string whenever
     * the form does not supply them.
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
        mEditField.add("XCQKMS")//现场情况描述
    }

    /**
     * Merges packRecord's values over mDataJson, writes an empty string for each mEditField key
     * packRecord did not supply, adds FJXX, then posts the record and every new compressed
     * picture. isSubmit false saves; true submits, or updates in state 31. The submit item stays
     * disabled until the reply or the error arrives.
     */
    private fun submit(isSubmit: Boolean) {

        if (mDataJson == null) {
            return
        }
        resetEditField()
        submitItem?.setEnabled(false)
        // submitRecord is mDataJson itself, not a copy, so the merge changes the stored record and
        // a later save or submit starts from the merged values.
        val submitRecord = mDataJson!!
        val record = packRecord()
        val keys = record.keys()
        while (keys.hasNext()) {
            val key = keys.next()

            try {
                // getString turns every value into text, so numbers or arrays from the form are
                // sent as strings.
                submitRecord.put(key, record.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        // For example, when mDistrict is empty and the form gives no SSQX, SSQX stays in
        // mEditField and is written as an empty string here, replacing whatever the loaded record
        // held.
        if (mEditField.size > 0) {
            for (key in mEditField) {
                try {
                    submitRecord.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        addFjxx(submitRecord)
        val loadMsg: String
        val successMsg: String
        var requestType: ServiceType
        if (isSubmit) {
            loadMsg = "正在提交..."
            successMsg = "提交成功"
            requestType = ServiceType.SUBMIT_DATA_TPF_NEW
            if (mCurrentState == 31){
                requestType = ServiceType.UPDATE_DATA_TPF_NEW
            }
        } else {
            requestType = ServiceType.SAVE_DATA_TPF_NEW
            loadMsg = "正在保存..."
            successMsg = "保存成功"
        }
        val params = UploadParams(requestType)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", submitRecord.toString())
        var i: Int
        // Only pictures with an imageType other than 1 whose compressed file still exists are
        // uploaded, each as a body part named after its file. Pictures that came in through FJXX
        // are left out.
        val pics = evidenceMap.keys
        if (!evidenceMap.isEmpty()) {
            var picArr: SparseArray<Evidence>?
            var evidence: Evidence?
            var picPath: String
            var  picFile:File
            var picName: String
            for (picType in pics) {
                picArr = evidenceMap[picType]
                if (picArr != null && picArr.size() > 0) {
                    i = 0
                    val pic_count = picArr.size()
                    while (i < pic_count) {
                        evidence = picArr.valueAt(i)
                        if (evidence.imageType != 1) {
                            picPath = evidence.compressPath
                            picFile = File(picPath)
                            if (!TextUtils.isEmpty(picPath) && picFile.exists() && picFile.isFile()) {
                                picName = StringUtils.parseFileName(picPath)
                                params.addBodyParameter(picName, picFile, "application/octet-stream")
                            }
                        }
                        i++

                    }
                }
            }
        }
        //执行上传,超时时间设为5分钟
        val httpTask: HttpTask = TimeHttpTask(this, loadMsg)
        httpTask.setTimeOut(5 * 60 * 1000)
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(ret: JSONObject) {
                if ("1" == ret.optString("result")) {

                    val msgDialog = MessageDialog(this@TpfInspectActivity, successMsg)
                    msgDialog.show()
                    msgDialog.setNegativeButton("确定") {
                        dialog, which ->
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
                // This runs only when the result field is "1". It removes compressed copies only,
                // never the original picture.
                if ("1" == ret.optString("result") && mCurEvidences != null && mCurEvidences!!.size() > 0) {
                    var i = 0
                    val count = mCurEvidences!!.size()
                    while (i < count) {
                        val evidence = mCurEvidences!!.valueAt(i)
                        if (!TextUtils.isEmpty(evidence.compressPath)) {
                            FileUtils.deleteFiles(evidence.compressPath)
                        }
                        i++
                    }
                }
                // The submit item is enabled again on both success and error, so the user can try
                // again.
                submitItem?.setEnabled(true)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                submitItem?.setEnabled(true)
            }
        })
    }

    private fun handleRestrict(): Boolean {
        submit(true)
        return true
    }



    /**
     * Builds FJXX as one array of entries with LX and NAME across all containers, in
     * picContainerList order. With no local pictures it is an empty array, which still replaces
     * any FJXX already in the record.
     */
    private fun addFjxx(submitRecord: JSONObject) {
        val tpxx = JSONArray()
        var picArr: SparseArray<Evidence>?
        if (!evidenceMap.isEmpty()) {
            for (layout in picContainerList) {
                picArr = evidenceMap[layout.tag.toString()]
                generateFjxx(tpxx, picArr, layout.tag.toString())
            }
        }
        try {
            submitRecord.put("FJXX", tpxx)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Adds one entry per local picture, with LX set to the container tag and NAME set to the
     * compressed file's name, the same name submit uses for that picture's upload part. Entries
     * with imageType 1 are skipped.
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {
        if (sparseArray != null && sparseArray.size() > 0) {
            var evidence:Evidence
            var  picName:String
            var tuPian: JSONObject?
            var i = 0
            val count = sparseArray.size()
            while (i < count) {
                evidence = sparseArray.valueAt(i)
                if (evidence.imageType != 1) {
                    picName = StringUtils.parseFileName(evidence.compressPath)
                    tuPian = JSONObject()
                    try {
                        tuPian.put("LX", type)
                        tuPian.put("NAME", picName)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    tpxxArray.put(tuPian)
                }
                i++

            }
        }
    }

    private fun tipForExit(): Boolean {
        if (!isDoSubmitted && !isDoSaved ) {
            val msgDialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            msgDialog.show()
            msgDialog.setPositiveButton("退出") { dialog, which -> finish() }
            return true
        }
        return false
    }

    /**
     * Runs the binder into a throwaway object only so that notEmptyMsg is refreshed. The record
     * counts as complete when that message is empty, and that includes the case where mViewBinder
     * is null.
     */
    private val isRecordEffective: Boolean
        get() {
            val keyCache = JSONObject()
            mViewBinder?.recursiveFetchJson(keyCache)
            notEmptyMsg = mViewBinder?.notEmptyMsg
            return TextUtils.isEmpty(notEmptyMsg)
        }

    /**
     * Passes when no flag is "1". Otherwise each flag set to "1" needs at least one issue row
     * whose WTDM is its code. The flags are checked in order, and the first one that fails shows
     * its message and returns false. For example, SFCZBZQ "1" with rows only of WTDM NXZJ gives
     * the set {NXZJ}, so the ZBZ message is shown.
     */
    private val isFillProblem: Boolean

        get() {
            if (binding.SFCZNXZJ.bindValue != "1" &&
                    binding.SFCZBZQ.bindValue != "1" &&
                    binding.SFCZBGF.bindValue != "1"&&binding.SFCZQTWT.bindValue != "1"

            ) {
                return true
            }
            // A flag is "1" but no issue rows are loaded, so no category can be satisfied. An empty
            // list lets the checks below name the missing category.
            if (yhArr == null || yhArr!!.length() == 0) {
                yhArr = JSONArray()
            }
            val set = HashSet<String>()
            var i = 0
            val len = yhArr!!.length()
            while (i < len) {
                set.add(yhArr!!.getJSONObject(i).optString("WTDM"))
                i++
            }
            if (binding.SFCZNXZJ.bindValue == "1") {
                if (!set.contains("NXZJ")) {
                    MessageDialog(this, "请添加弄虚作假问题").show()
                    return false
                }
            }
            if (binding.SFCZBZQ.bindValue == "1") {
                if (!set.contains("ZBZ")) {
                    MessageDialog(this, "请添加准不准问题").show()
                    return false
                }
            }
            if (binding.SFCZBGF.bindValue == "1") {
                if (!set.contains("BGF")) {
                    MessageDialog(this, "请添加不规范问题").show()
                    return false
                }
            }
            if (binding.SFCZQTWT.bindValue == "1") {
                if (!set.contains("QTWT")) {
                    MessageDialog(this, "请添加其他问题").show()
                    return false
                }
            }
            return true
        }


    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted
                && isRecordEffective && !isDoSaved) {
            packRecord()
        }
    }


    /**
     * Loads the active codes (SFYX = "1") ordered by ZXPRIORITY and hands them to
     * initSingleSelectElement for the sczt selector under the TPF_SCZT key. On any error the stack
     * trace is printed and the selector gets none of these codes.
     */
    protected fun initSpinner() {
        try {
            codes = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll()
            initSingleSelectElement(binding.sczt, codes, "TPF_SCZT")

        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Buttons with ids are matched first. Picture tiles are created without an id, so they fall
     * through to the else branch, which finds their container from the tile's parent.
     */
    override fun onClick(v: View) {

        when (v.id) {
            R.id.select_processor -> {//执法人员

                startActivityForResult(Intent(this, SelectPersonActivity::class.java), SELECTPERSONCODE)
                return
            }
            R.id.region -> {//行政区划
                startActivityForResult(Intent(this, AreaSelectActivity::class.java), SELECTAREAINFO)
                return
            }

            R.id.query_history -> {//查看历史
                if (TextUtils.isEmpty(mEditName.text)) {
                    Toast.makeText(applicationContext, "请先填写污染源名称", Toast.LENGTH_LONG).show()
                    return
                }
                val intent = Intent(this, CompanyHistoryActivity::class.java)
                intent.putExtra("WRYMC", mEditName.text.toString())
                intent.putExtra("search", mEditName.text.toString())
                startActivity(intent)
                return
            }
            // Each add button opens TpfIssuesActivity in state 79 for this record, passing its
            // issue code and the six result values from the form. An OK result comes back through
            // INSPECT_WT and reloads the list.
            R.id.add_wt1, R.id.add_wt2, R.id.add_wt3, R.id.add_wt4 -> {
                val wtContainer: LinearLayout?
                val wtdm: String
                when (v.id) {
                    R.id.add_wt1 -> {
                        wtContainer = binding.wtListContainer1
                        wtdm = "NXZJ"
                    }
                    R.id.add_wt2 -> {
                        wtContainer = binding.wtListContainer2
                        wtdm = "ZBZ"
                    }

                    R.id.add_wt3 -> {

                        wtContainer = binding.wtListContainer3
                        wtdm = "BGF"
                    }
                    R.id.add_wt4 -> {

                        wtContainer = binding.wtListContainer4
                        wtdm = "QTWT"
                    }
                    else -> {
                        wtdm = ""
                        wtContainer = null
                    }
                }
                // PIC is looked up in wtContainerList and equals wtdm for the four buttons; for
                // example add_wt3 gives BGF.
                val PIC_TYPE = wtContainerList[wtContainer].toString()
                curWtContainer = wtContainer

                val intent = Intent(this, TpfIssuesActivity::class.java)
                intent.putExtra("XTXH", recordID)//记录编号
                intent.putExtra("PIC", PIC_TYPE)
                intent.putExtra("WTDM", wtdm)
                intent.putExtra("ZXJG_2019", binding.ZXJG2019.bindValue)
                intent.putExtra("ZXJG_2020", binding.ZXJG2020.bindValue)
                intent.putExtra("HCJG_2019", binding.HCJG2019.bindValue)
                intent.putExtra("HCJG_2020", binding.HCJG2020.bindValue)
                intent.putExtra("JCJG_2019", binding.JCJG2019.bindValue)
                intent.putExtra("JCJG_2020", binding.JCJG2020.bindValue)
                intent.putExtra("STATE", 79)//新增
                intent.putExtra("DETAIL_STATE", mDetailState)
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
                return
            }
            R.id.location_address -> {
                // The label switches to a waiting text and stops taking clicks so a second tap
                // cannot start another fix; mPinListener restores it on both success and failure.
                mTxtAddress.setText("定位中...")
                mTxtAddress.setClickable(false)
                Handler().postDelayed({
                    aLocationPinner.setScanSpan(0)
                    aLocationPinner.startLocation(mPinListener) //开始定位
                }, 500)

            }


            else -> {
                val parentView = v.parent
                if (parentView is AutoLineFeedLayout) {
                    mCurEvidenceContainer = parentView
                    mCurEvidences = evidenceMap[parentView.tag.toString()]
                    // The child index doubles as the SparseArray position used by previewEvidence.
                    // This holds because tiles are inserted in key order just before the plus
                    // tile.
                    val indexOfChild = mCurEvidenceContainer!!.indexOfChild(v)
                    if (indexOfChild == mCurEvidenceContainer!!.childCount - 1) {//最后一个加号项
                        pickEvidence()
                    } else {
                        previewEvidence(indexOfChild)
                    }
                }

            }
        }

    }


    /**
     * Returns false in state 95 with detail state 63, leaving the press unhandled. Otherwise a
     * long press on a picture tile sets the current container and list and opens a sheet with
     * delete and rename; the sheet closes after either action.
     */
    override fun onLongClick(view: View): Boolean {
        // 详情状态下禁止长按操作照片
        if (mCurrentState == 95){
            if(mDetailState == 63)
            return false
        }


        val parent = view.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            mCurEvidences = evidenceMap[parent.tag.toString()]
            val dialog = ActionSheetDialog(this)
            dialog.setDeleteListener { deleteView ->
                //删除照片
                deletePics(view)
                dialog.dismiss()
            }
            dialog.setRenameListener { renameView ->
                renamePic(view)

                dialog.dismiss()
            }
            dialog.setCancelListener { dialog.dismiss() }
            dialog.show()
            return true
        }
        return true
    }

    /**
     * 移除照片
     *
     * @param v 要移除的view
     */
    private fun deletePics(v: View) {
        // The position is taken before the dialog opens and is used for both the SparseArray and
        // the container, so removing both at the same index keeps them aligned. Local pictures
        // lose their compressed file, and other pictures are passed to deletePicFromServer with
        // false.
        val position = mCurEvidenceContainer!!.indexOfChild(v)
        val dialog = MessageDialog(this, "您是否要移除该证据？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") {
            dialog, which ->
            val eArray = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
            val e = eArray!!.valueAt(position)
            if (e != null) {
                if (e.imageType == 0) {
                    val imagePath = e.compressPath
                    if (!TextUtils.isEmpty(imagePath)) {
                        FileUtils.deleteFiles(imagePath)
                    }
                } else {
                    deletePicFromServer(e, false)
                }
                eArray.removeAt(position)
                //将该照片所在的容器也删除
                mCurEvidenceContainer!!.removeViewAt(position)
            }
        }
    }

    /**
     * 重命名照片
     *
     * @param v
     */
    private fun renamePic(v: View): Boolean {
        // Prefills the dialog with the link's file name for server pictures, or the original
        // file's name otherwise, and ignores an empty name. For a local picture a clash reported
        // by FileHelper.exist shows a message; otherwise both the original and the compressed copy
        // are renamed. Server pictures go through renamePicFromServer.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val position = mCurEvidenceContainer!!.indexOfChild(v)
        val eArray = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
        val e = eArray!!.valueAt(position)

        val renameDialog = RenameDialog(this)
        if (e != null) {
            val imagePath = e.compressPath
            val loadPath = e.localPath
            val imageLink = e.link
            val oldName = FileHelper.parseFileNameNoSuffix(loadPath)
            renameDialog.setText(if (e.imageType == 1) FileHelper.parseFileNameNoSuffix(imageLink) else oldName)
            val activity:TpfInspectActivity = this
            renameDialog.setPositiveButton("确定", { dialog, which ->
                val text = renameDialog.text
                if (!TextUtils.isEmpty(text)) {
                    if (e.imageType == 0) {
                        if (FileHelper.exist(loadPath, text)) {
                            MessageDialog(activity, "同名文件已存在")
                                    .show()
                            return@setPositiveButton
                        }
                        val filePath = FileHelper.renameTo(this@TpfInspectActivity,
                                loadPath, text)
                        val newCompressPath = FileHelper.renameTo(this@TpfInspectActivity, imagePath, text)
                        if (!TextUtils.isEmpty(filePath)) {
                            e.localPath = filePath
                        }
                        // The compressed path and the label change only when both renames returned
                        // a path.
                        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(newCompressPath)) {
                            e.localPath = filePath
                            e.compressPath = newCompressPath
                            // The label is the tile's last child, as addNameEvidenceItem builds
                            // it.
                            val index = mCurEvidenceContainer!!.indexOfChild(v)
                            val childView = mCurEvidenceContainer!!.getChildAt(index)
                            if (childView is LinearLayout) {
                                val linearLayout = childView as LinearLayout?
                                val child = linearLayout!!.getChildAt(linearLayout.childCount - 1)
                                if (child is TextView) {
                                    (child as TextView?)!!.text = FileHelper.parseFileNameNoSuffix(newCompressPath)
                                }
                            }
                            MessageDialog(this@TpfInspectActivity, "重命名成功").show()
                        }
                    } else {
                        renamePicFromServer(v, e, text)
                    }
                }
            })
            renameDialog.show()
        }
        return true
    }

    /**
     * Sends the picture's eid as xh together with the new name. On result "1" the link is replaced
     * only when the reply carries newLink, and the tile label is then redrawn from the link, so
     * without newLink the label keeps the old name.
     */
    private fun renamePicFromServer(v: View, e: Evidence, newName: String) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val id = e.eid
        val picLink = e.link

        val picOldName = picLink!!.substring(picLink.lastIndexOf("/")+1, picLink.lastIndexOf("."))// 旧照片名
        println("照片原名字为$picOldName")
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", id)
        params.addQueryStringParameter("name", newName)
        HttpTask(this, "重命名中...").executePost(params, true, object : ResponseProcessor<JSONObject>() {
            public override fun onSuccessTyped(ret: JSONObject) {
                if ("1" == ret.optString("result")) {
                    val newLink = ret.optString("newLink")
                    if (!TextUtils.isEmpty(newLink)) {
                        e.link = newLink
                    }
                    if (v is LinearLayout) {
                        val child = v.getChildAt(v.childCount - 1)
                        if (child is TextView) {
                            child.text = FileHelper.parseFileNameNoSuffix(e.link)
                        }
                    }
                    MessageDialog(this@TpfInspectActivity, "重命名成功").show()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * 选择证据文件
     */
    private fun pickEvidence() {
        // Opens the app's image browser by action, with RESULT_NUM 10 and the Camera bucket; the
        // chosen paths come back comma-joined under IMAGE_PATH.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * 显示证据文件
     *
     * @param position
     */
    private fun previewEvidence(position: Int) {
        // Shows the picture at the tapped position: the link for imageType 1, the compressed file
        // otherwise. It opens nothing when no evidence is stored at that position.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val evidence = mCurEvidences!!.valueAt(position) ?: return
        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.link)
        } else {
            intent.putExtra("image_paths", evidence.compressPath)
        }

        startActivity(intent)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == Activity.RESULT_OK) {//选择图片后返回
                // The paths arrive comma-joined; for example "a.jpg,b.jpg" gives two paths, both
                // handled by one PicHandleTask.
                val imgPaths = data!!.getStringExtra("IMAGE_PATH")!!
                val imgPathArray = imgPaths.split(",").toTypedArray()
                val linkedBlockingQueue = LinkedBlockingQueue<Runnable>()
                // A one-thread pool runs this single task; shutdown lets the queued task finish
                // and then ends the thread.
                val poolExecutor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, linkedBlockingQueue)
                PicHandleTask().executeOnExecutor(poolExecutor, *imgPathArray)
                poolExecutor.shutdown()
            }
        } else if (requestCode == SELECTPERSONCODE) {//选择执法人员
            if (resultCode == Activity.RESULT_OK) {
                // Names and ids are rebuilt from scratch with a leading comma that is stripped
                // afterwards: people A and B give ",A,B", which becomes "A,B". An empty list
                // leaves both fields empty.
                processer = ""
                processerId = ""
                val personList = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT")
                for (person in personList!!) {
                    processer = processer + "," + person.xm
                    processerId = processerId + "," + person.yhid
                }

                if (processer!!.startsWith(",")) {
                    processer = processer!!.substring(1)
                }

                if (processerId.startsWith(",")) {
                    processerId = processerId.substring(1)
                }
                editProcessor.text = processer
            }

        } else if (requestCode == SELECTAREAINFO) {//行政区划
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Missing names and ids become empty strings. The label joins the names with no
                // separator, so province P, city C and district D show as "PCD".
                val addressInfo = data.getSerializableExtra("addressInfo") as Map<*, *>
                sfmc = if (addressInfo["provName"] == null) "" else addressInfo["provName"].toString()
                dsmc = if (addressInfo["cityName"] == null) "" else addressInfo["cityName"].toString()
                qxmc = if (addressInfo["districtName"] == null) "" else addressInfo["districtName"].toString()
                var address: String? = ""
                address += sfmc + dsmc + qxmc
                mRegion.text = address
                provId = if (addressInfo["provId"] == null) "" else addressInfo["provId"].toString()
                cityId = if (addressInfo["cityId"] == null) "" else addressInfo["cityId"].toString()
                mDistrict = if (addressInfo["districtId"] != null) addressInfo["districtId"].toString() else ""
            }
        } else if (requestCode == INSPECT_WT) {//问题
            if (resultCode == Activity.RESULT_OK) {
                loadWtList()
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fetches the issue rows for recordID. Only on result "1" does it keep them in yhArr, empty
     * all four containers, group the rows by WTDM in first-seen order and redraw each group. Rows
     * whose WTDM matches no container are not shown, because addWtItem receives a null container
     * for them.
     */
    private fun loadWtList() {
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW)
        params.addQueryStringParameter("XTXH", recordID)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            public override fun onSuccessTyped(ret: JSONObject) {
                if ("1" == ret.optString("result")) { // 有数据返回

                    yhArr = ret.optJSONArray("data")
                    val container = LinkedHashMap<String, LinearLayout>()
                    for ((listContainer, title) in wtContainerList) {
                        container[title] = listContainer
                        listContainer.removeAllViews()
                    }
                    val hash = LinkedHashMap<String, JSONArray>()
                    if (yhArr != null) {
                        var i = 0
                        val len = yhArr!!.length()
                        while (i < len) {
                            val obj = yhArr!!.getJSONObject(i)
                            val lx = obj.optString("WTDM")
                            if (hash[lx] == null) {
                                hash.put(lx, JSONArray())
                            }
                            hash[lx]?.put(obj)
                            i++
                        }
                        for (en in hash.entries) {
                            addWtItem(en.value, container[en.key])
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
     * Inflates one item_yl row per issue, showing WTLXMC. The copy button is always hidden, and
     * the delete button is hidden in state 95. Tapping a row reopens that issue in
     * TpfIssuesActivity: in state 47 when this screen is in 79, otherwise in this screen's own
     * state, together with the current people.
     */
    private fun addWtItem(data: JSONArray, wtContainer: LinearLayout?) {
        if (wtContainer != null) {
            wtContainer.removeAllViews()
        }
        var i = 0
        val count = data.length()
        while (i < count) {
            val obj = data.optJSONObject(i)

            val itemView = LayoutInflater.from(this).inflate(R.layout.item_yl, null)
            val title = itemView.findViewById<TextView>(R.id.item_yl_title)
            val deleteBtn = itemView.findViewById<TextView>(R.id.item_yl_delete)
            val copyBtn = itemView.findViewById<TextView>(R.id.item_yl_copy)
            copyBtn.visibility = View.GONE

            if (mCurrentState == 95) {
                deleteBtn.visibility = View.GONE//详情页面不能删除
            }
            deleteBtn.setOnClickListener {
                val xh = obj.optString("XH")
                deleteYl(xh)
            }
            copyBtn.setOnClickListener {

                val intent = Intent(this@TpfInspectActivity, TpfIssuesActivity::class.java)
                intent.putExtra("STATE", 63)
                intent.putExtra("XH", obj.optString("XH"))
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
            }
            itemView.setOnClickListener {
                //查看或修改问题
                val intent = Intent(this@TpfInspectActivity, TpfIssuesActivity::class.java)
                intent.putExtra("XH", obj.optString("XH"))
                intent.putExtra("STATE", if (mCurrentState == 79) 47 else mCurrentState)
                intent.putExtra("DETAIL_STATE", mDetailState)
                intent.putExtra("WTDM", obj.optString("WTDM"))
                intent.putExtra("ZFRY", processer)
                intent.putExtra("ZFRYID", processerId)
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
            }
            title.text = obj.optString("WTLXMC")
            wtContainer?.addView(itemView)
            i++
        }
    }

    /**
     * Sends the issue XH twice: inside the data JSON, along with the people and, in state 31, the
     * SFXYQR flag; and as a form field, with qyxh set to recordID. Result "1" reloads the list,
     * which also refreshes yhArr for isFillProblem.
     */
    private fun deleteYl(xh: String) {

        val params = UploadParams(ServiceType.GDELETE_TPFZB_NEW)
        val obj = JSONObject()
        try {
            obj.put("ZFRY", processer)
            obj.put("ZFRYID", processerId)
            obj.put("xh", xh)
            if(mCurrentState == 31){
                obj.put("SFXYQR","1")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // 记录数据信息
        params.addFormData("data", obj.toString())
        params.addFormData("xh", xh)
        params.addFormData("qyxh", recordID)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)

        val httpTask = HttpTask(this, "正在加载")
        httpTask.executePost(params, object : ResponseProcessor<JSONObject>() {
            public override fun onSuccessTyped(ret: JSONObject) {
                if ("1" == ret.optString("result")) { // 有数据返回
                    ret.optJSONObject("data")
                    loadWtList()
                }

            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }


    /**
     * 判断是否已经添加了该照片
     *
     * @param path
     * @return
     */
    private fun isEvidenceExist(path: String?): Boolean {

        // Compares only the local pictures of the current container, by their original path, so
        // PicHandleTask skips a file picked twice for the same container. Server pictures never
        // match.
        if (mCurEvidences != null && mCurEvidences!!.size() > 0) {
            var e: Evidence
            var i = 0
            val count = mCurEvidences!!.size()
            while (i < count) {
                e = mCurEvidences!!.valueAt(i)
                if (e.imageType == 0) {
                    if (e.localPath == path) {
                        return true
                    }
                }
                i++

            }
        }
        return false
    }

    /**
     * Sets processer and processerId from the logged-in user's member fields and returns the
     * names.
     */
    fun getGroupMember(): String? {
        val loginedUser: LoginUser = SystemConfig.getInstance().loginedUser
        processer = loginedUser.member
        processerId = loginedUser.memberId
        return processer
    }

    /**
     * Compresses each picked image in the background into a file under fileRootPath plus
     * compress/. Then, on the main thread, it stores the new Evidence items under fresh index keys
     * in mCurEvidences and draws their tiles in mCurEvidenceContainer.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {
        override fun doInBackground(vararg paths: String): List<Evidence> {
            val evidences = ArrayList<Evidence>()
            var evidence: Evidence
            for (path in paths) {
                if (!isEvidenceExist(path)) {
                    evidence = Evidence()
                    // Each picked picture gets a random eid.
                    evidence.eid = UUID.randomUUID().toString()
                    evidence.name = FileUtils.parseFileName(path)
                    evidence.localPath = path
                    val time = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                    var compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + time + "_" + FileUtils.parseFileName(evidence.localPath)
                    var n = 1
                    // Existing files are never overwritten: if T_a.jpg already exists it tries
                    // T_1_a.jpg, then T_2_a.jpg, and so on, where T is the 14-digit time.
                    while (File(compressPath).exists()) {
                        compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + time + "_" + n++ + "_" + FileUtils.parseFileName(evidence.localPath)
                    }
                    // The scaled copy at compressPath is the file that is shown, uploaded and
                    // later deleted; the original at localPath is left in place.
                    ImageHelper.scaleImage(evidence.localPath, 841f, 841f,
                            compressPath)

                    evidence.compressPath = compressPath
                    evidences.add(evidence)
                }
            }
            return evidences
        }

        override fun onPostExecute(evidences: List<Evidence>?) {
            if (evidences != null && evidences.size > 0) {
                for (ev in evidences) {
                    mCurEvidences!![index++] = ev
                    this@TpfInspectActivity.addNameEvidenceItem(mCurEvidenceContainer, ev)
                }
            }
        }


    }
    /**
     * Handles one fix. On success it stores the location for packRecord, overwrites the address
     * field and fills longitude and latitude, then makes the location label clickable again. On
     * failure only the label changes. Both paths stop location updates.
     */
    private val mPinListener: ALocationHelper.APinLocationListener = object : ALocationHelper.APinLocationListener {//单次定位监听

        override fun onSuccess(location: AMapLocation) {
            mTxtAddress.text = "点击手动定位"
            mTxtAddress.isClickable = true
            println("定位完成")
            mPinnedLocation = location
            val address = location.address
            val lon = location.longitude
            val lat = location.latitude
            mEditAddress.setText(address)
            mTxtJd.text = lon.toString() + ""
            mTxtWd.text = lat.toString() + ""
            aLocationPinner.stopRequestLocation()
        }

        override fun onFailure(errorCode: Int) {
            mTxtAddress.text = "定位失败，点击手动定位"
            mTxtAddress.isClickable = true
            aLocationPinner.stopRequestLocation()
        }
    }




    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: SingleSelectElement) {
            val selectedIndex = parent.id
            val selectedCode = parent.bindValue
        }
    }


    private fun updateViewNotEmpty(view: View, isNotEmpty: Boolean) {
        if (isNotEmpty) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }


        if (view is ILabelView) {
            val label = view.labelText
            if (view is PropertyView) {
                if (isNotEmpty && view.visibility == View.VISIBLE) {
                    view.emptyMsg = "请填写$label"
                    return
                }
                view.emptyMsg = ""
                view.bindValue = ""
            } else if (view is SingleSelectElement) {
                if (isNotEmpty && view.visibility == View.VISIBLE) {
                    view.emptyMsg = "请选择$label"
                    return
                }
                view.emptyMsg = ""
                view.resetSelection()
            } else if (view is MultiSelectElement) {
                if (isNotEmpty && view.visibility == View.VISIBLE) {
                    view.emptyMsg = "请选择$label"
                    return
                }
                view.emptyMsg = ""
                view.resetSelection()
            } else if (view is LabelBindableEdit) {
                if (isNotEmpty && view.visibility == View.VISIBLE && "备注" != label) {
                    view.emptyMsg = "请填写$label"
                    return
                }
                view.emptyMsg = ""
                view.setBindValue("")
            } else if (view is ButtonLabelView) {
                if (isNotEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请填写$label")
                    return
                }
                view.setEmptyMsg("")
                view.setBindValue("")
            }
        } else if (view is BindableEditText) {
            val label = view.hint
            if (isNotEmpty && view.visibility == View.VISIBLE) {
                view.emptyMsg = "请填写$label"
            } else {
                view.emptyMsg = ""
                view.bindValue = ""
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Collects the keys whose value reads as "" or as "null" in any letter case, then writes an
     * empty string to each. A JSON null reads as "null" through optString, so it becomes an empty
     * string too.
     */
    public override fun clearJsonNull(jsonObject: JSONObject) {
        val keys = jsonObject.keys()
        val list = ArrayList<String>()
        var temp = ""
        while (keys.hasNext()) {
            val key = keys.next()
            temp = jsonObject.optString(key, "")
            if ("" == temp
                    || "null".equals(temp, ignoreCase = true)) {
                list.add(key)
            }
        }
        for (key in list) {
            JsonUtils.put(jsonObject, key, "")
        }
    }

/**
 * Each flag shows its label and list container when its value is "1" and hides them otherwise; its
 * add button also needs a state other than 95. Any other radio id is ignored.
 */
override fun onCheck(checkView: View) {
    // 判断 选中与未选中并且当前的状态不是详情页
    val radios = checkView.parent as RadioElement
    // 具体是哪个radiobtn都不重要，只需其值
    val value = (checkView as RadioElement.RadioElementBtn).value
    when (radios.id){
        R.id.SFCZNXZJ->{
            binding.wtLabel1.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.wtListContainer1.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.addWt1.visibility = if(value == "1"&&mCurrentState != 95) View.VISIBLE else View.GONE
        }
        R.id.SFCZBZQ->{
            binding.wtLabel2.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.wtListContainer2.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.addWt2.visibility = if(value == "1"&&mCurrentState != 95) View.VISIBLE else View.GONE
        }
        R.id.SFCZBGF->{
            binding.wtLabel3.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.wtListContainer3.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.addWt3.visibility = if(value == "1"&&mCurrentState != 95) View.VISIBLE else View.GONE
        }
        R.id.SFCZQTWT->{//是否存在其他问题
            binding.wtLabel4.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.wtListContainer4.visibility = if(value == "1") View.VISIBLE else View.GONE
            binding.addWt4.visibility = if(value == "1"&&mCurrentState != 95) View.VISIBLE else View.GONE
        }
    }

}


    internal fun initLayoutWithData(data: JSONObject) {

    }


    internal fun addTextChangeListener() {}


    companion object {

        /**
         * Request code for SelectPersonActivity; SELECTAREAINFO is the one used for
         * AreaSelectActivity.
         */
        const val SELECTPERSONCODE = 47//选择执法人员
        private const val SELECTAREAINFO = 287//区域

        private const val SELECT_AREAINFO_QX = 303//选择区县
        private const val INSPECT_YL = 319
    }

}
