/*
 * Loads one inspection record (the XH extra) from the server and lets the user edit it, attach
 * photos and manage its issue rows. It posts the record back as a save or as a confirmed
 * submission. onCreate builds the views, and initIntent then starts two requests: the record
 * detail after a 100 ms delay, and the issue list, which loadWtList rebuilds into the containers
 * of wtContainerList. Photos live in evidenceMap, with one SparseArray per photo container keyed
 * by that container's tag. A tap or long press on a thumbnail sets mCurEvidenceContainer and
 * mCurEvidences, which the picker result, preview, delete and rename paths read afterwards. submit
 * packs the bound fields, an FJXX list and the new local files into one multipart upload, and
 * mCurrentState values such as 31, 47, 79 and 95 decide which controls show and where the screen
 * goes after success.
 */
package com.alrolix.supervise.gty.special201806.tpfzg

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
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord
import com.alrolix.supervise.gty.special201806.bean.TpfzghcEvidence
import com.alrolix.supervise.gty.special201806.bean.ZfryXx
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityTpfzghcInspect1Binding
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

/**
 * The activity is its own click, long-click and radio-check listener. Every view registered in
 * initView, every evidence item and every RadioElement in hasWtList therefore routes through the
 * single onClick, onLongClick and onCheck below, which tell the views apart by id or by parent.
 */
class TpfzghcInspectActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener, RadioElement.IOnCheckChangeListener {

    /**
     * Taken from the XH extra in initIntent. It is sent as xh by loadWtList, as XTXH when adding
     * an issue, as XH when opening an issue row, and as qyxh by deleteYl.
     */
    private var recordID: String? = null
    /**
     * Request code passed to startActivityForResult in pickEvidence; onActivityResult matches it
     * to start a PicHandleTask on the returned paths.
     */
    private val REQUEST_IMAGE_PICK = 0x10F
    private val mEvidenceColumnCount = 4// 四列
    /**
     * Stays -1 until initEvidenceItemDimenDelay computes it. Every thumbnail and caption built by
     * addNameEvidenceItem uses it as width, and -1 equals the Android MATCH_PARENT constant, so an
     * item built earlier would be laid out to fill its parent.
     */
    private var mColumnWidth = -1// 列宽
    private var mEvidenceItemMargin = -1
    /**
     * Running key for every evidence put into any evidence SparseArray, by loadFiles and
     * PicHandleTask alike. It only grows and is shared by all containers, so keys never repeat and
     * a SparseArray's sorted keys follow insertion order. This keeps valueAt(i) aligned with child
     * i of the matching container, which deletePics, renamePic and previewEvidence rely on.
     */
    var index = 0
    /**
     * Comma-joined names of the chosen staff, built in onActivityResult from SelectPersonActivity
     * or set by getGroupMember. It is sent as ZFRY when opening issue rows and in deleteYl.
     */
    var processer: String? = null//执法人员
    /**
     * Comma-joined ids matching processer in the same order. packRecord writes it as ZFRYID over
     * whatever the view binder put there.
     */
    var processerId = ""
    var provId: String? = null
    var cityId: String? = null
    @BindView(R.id.region)
    lateinit var mRegion: TextView
    var confirmItem: MenuItem? = null
    var reviseItem: MenuItem? = null
    lateinit var mRootView: View
    /**
     * submit returns at once while this is null, and confirm and the revise menu dereference it
     * with !!, so those actions depend on the detail response having set it.
     */
    var mDataJson: JSONObject? = null
    @BindView(R.id.task_processor)
    lateinit var editProcessor: BindableTextView
    lateinit var binding: ActivityTpfzghcInspect1Binding
    /**
     * The photo container last tapped or long-pressed. PicHandleTask.onPostExecute adds new
     * thumbnails here, and deletePics and renamePic index its children.
     */
    internal var mCurEvidenceContainer: AutoLineFeedLayout? = null
    /**
     * Points at the array of the container last tapped or long-pressed. PicHandleTask checks
     * duplicates against a copy of it, taken when the task is created.
     */
    private var mCurEvidences: SparseArray<TpfzghcEvidence>? = SparseArray()
    var tpfzghcDatafjXXEvidences = SparseArray<TpfzghcEvidence>()
    var tpfWtzgfjXXEvidences = SparseArray<TpfzghcEvidence>()
    @BindView(R.id.wrymc)
    lateinit var mEditName: EditText
    @BindView(R.id.wrybh)
    lateinit var mEditID: TextView
    @BindView(R.id.wrydz)
    lateinit var mEditAddress: EditText
    @BindView(R.id.location_address)
    lateinit var mTxtAddress: TextView
    @BindView(R.id.jd)
    lateinit var mTxtJd: TextView
    @BindView(R.id.wd)
    lateinit var mTxtWd: TextView
    /**
     * Assigned as an empty list in initView, so the loops that attach click listeners to add
     * buttons or hide them in state 95 run zero times.
     */
    private lateinit var addBtnList: List<TextView>
    /**
     * Containers that get an add tile, can open the picker and are listed in FJXX by addFjxx.
     * Their tags are evidenceMap keys.
     */
    private lateinit var picContainerList: List<AutoLineFeedLayout>
    /**
     * Containers that only show files loaded from tPfWtzgData. No add tile is created for them,
     * and onClick only ever previews their items.
     */
    private lateinit var picContainerListWtFj: List<AutoLineFeedLayout>
    private var curWtContainer: LinearLayout? = null
    private lateinit var hasWtList: List<RadioElement>
    /**
     * Maps each issue-list container to its issue code. loadWtList inverts it to find a container
     * per code, and doAddIssue looks up the code sent as PIC.
     */
    private lateinit var wtContainerList: Map<LinearLayout, String>
    /**
     * Refilled by resetEditField on every submit, so repeated submits never grow the list.
     */
    private val mEditField = ArrayList<String>()
    private var isDoSaved = false//是否做过保存操作
    private var isDoSubmitted = false//是否做过提交操作
    /**
     * When true, the options menu gets save and confirm items, long presses open the delete/rename
     * sheet, and issue rows open in STATE 47 instead of 95. It is compared with == true, so null
     * behaves like false.
     */
    var sfkbj: Boolean? = false
    /**
     * One SparseArray per photo container, keyed by the container's tag string. initView creates
     * every entry before any lookup, since loadFiles and deletePics dereference the lookup with
     * !!.
     */
    private val evidenceMap = HashMap<String, SparseArray<TpfzghcEvidence>>()
    private var sfmc: String? = null
    private var dsmc: String? = null
    private var qxmc: String? = null
    /**
     * District id from the area picker; empty string when the picker result had no districtId.
     */
    internal var mDistrict: String? = null
    /**
     * Last successful location fix. packRecord writes its longitude and latitude as JD and WD only
     * when it is non-null, so without a fix the record keeps whatever the binder collected for
     * those keys.
     */
    private var mPinnedLocation: AMapLocation? = null
    private var ywchs: Int = -1
    private var jhgzhs: Int = -1
    /**
     * Issue array from the last successful loadWtList. isFillProblem checks its WTDM values
     * against the yes/no radios.
     */
    private var yhArr: JSONArray? = null
    private var ccwwcsm = ""

    private lateinit var singleSelectedListener: SingleSelectedListener
    var mViewBinder: CustomViewBinder? = null
    var mCurrentState: Int = 0
    var mDetailState: Int = 0
    private var notEmptyMsg: String? = null
    private var mExistRecord: SuperviseRecord? = null

    private val INSPECT_WT = 527
    private val MENU_ID_SUBMIT = 31
    private val MENU_ID_SAVE = 47
    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79

    /**
     * Both callbacks stop location requests and make the address label clickable again, because
     * onClick disables it while a fix is pending. Each tap therefore yields at most one fix before
     * the user must tap again.
     */
    private val mPinListener = object : ALocationHelper.APinLocationListener {
        override fun onSuccess(location: AMapLocation) {
            mTxtAddress.text = "点击手动定位"
            mTxtAddress.isClickable = true
            println("定位完成")
            // Kept so packRecord can send the exact coordinates of this fix, independent of what
            // is shown in the text views.
            mPinnedLocation = location
            val address = location.address
            val jingDu = location.longitude
            val weiDu = location.latitude
            mEditAddress.setText(address)
            mTxtJd.text = jingDu.toString()
            mTxtWd.text = weiDu.toString()
            //关闭定位
            aLocationPinner.stopRequestLocation()
        }

        override fun onFailure(errCode: Int) {
            mTxtAddress.text = "定位失败，点击手动定位"
            mTxtAddress.isClickable = true
            //关闭定位
            aLocationPinner.stopRequestLocation()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTpfzghcInspect1Binding.inflate(layoutInflater)
        mRootView = binding.root
        mViewBinder = CustomViewBinder(mRootView)
        setContentView(mRootView)
        initActionBar("检查详情")
        ButterKnife.bind(this)
        // STATE falls back to 47 and DETAIL_STATE to 63 when the launching intent omits them.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        initView()

        initSpinner()
        initEvidenceItemDimenDelay()
        initIntent()

    }

    /**
     * Fills the processor label from the logged-in user. Through getGroupMember this also resets
     * processer and processerId, replacing any earlier selection.
     */
    fun initProcessor() {
        val yhName = getGroupMember()
        editProcessor.text = yhName
    }

    private fun initIntent() {
        // Read once here; submit reads the XH extra again from the intent instead of using this
        // field.
        recordID = intent.getStringExtra("XH")
        loadNetData()
        loadWtList()
    }

    /**
     * Wires the static listeners and creates the evidenceMap entries. Each container's tag becomes
     * its evidenceMap key and, for picContainerList, the LX value in FJXX, so two containers with
     * the same tag would share one array.
     */
    private fun initView() {
        picContainerList = listOf(binding.evidencesContainerPehs)
        picContainerListWtFj = listOf(binding.evidencesContainerTpfWtzgfjXX)

        addBtnList = listOf()
        hasWtList = listOf(binding.SFCZBZQ, binding.SFZSJSFWJGZR)
        wtContainerList = mapOf(
            binding.wtListContainer1 to "NXZJ"
        )
        singleSelectedListener = SingleSelectedListener()


        mRootView.findViewById<View>(R.id.select_processor).setOnClickListener(this)
        mRegion.setOnClickListener(this)
        mTxtAddress.setOnClickListener(this)
        for (addBtn in addBtnList) {
            addBtn.setOnClickListener(this)
        }
        mRootView.findViewById<View>(R.id.indicator).setOnClickListener(this)

        mRootView.findViewById<View>(R.id.no_code).setOnClickListener {
            mEditID.text = "000000000000000000"
        }
        // State 95 hides the no-code button, the processor picker, the location block and the add
        // buttons. addNameEvidenceItem also leaves the add tile without a click listener in this
        // state.
        if (mCurrentState == 95) {
            mRootView.findViewById<View>(R.id.no_code).visibility = View.GONE
            mRootView.findViewById<View>(R.id.select_processor).visibility = View.GONE
            mRootView.findViewById<View>(R.id.location_wrapper).visibility = View.GONE
            for (addBtn in addBtnList) {
                addBtn.visibility = View.GONE
            }
        }
        if (mCurrentState == 79) {
            addTextChangeListener()
        }
        mRootView.findViewById<View>(R.id.query_history).setOnClickListener(this)
        // Created before loadFiles or any tap can look them up; later code uses !! on these
        // lookups.
        for (layout in picContainerList) {
            evidenceMap[layout.tag.toString()] = SparseArray()
        }
        for (layout in picContainerListWtFj) {
            evidenceMap[layout.tag.toString()] = SparseArray()
        }
        // Routes changes of these radios to onCheck, which shows or hides the related description
        // views.
        for (hasWt in hasWtList) {
            hasWt.setChangeListener(this)
        }
    }

    /**
     * Turns the main fields into selectable text and removes the region click listener, so the
     * area picker can no longer be opened from this label.
     */
    fun setSelectable() {
        binding.wrymc.setTextIsSelectable(true)
        binding.wrybh.setTextIsSelectable(true)
        binding.wrydz.setTextIsSelectable(true)
        binding.region.setTextIsSelectable(true)
        binding.region.isEnabled = true
        mRegion.setOnClickListener(null)
        binding.jd.setTextIsSelectable(true)
        binding.wd.setTextIsSelectable(true)
    }


    /**
     * Posts the detail request after 100 ms with xh from the intent and the logged-in user id. The
     * response goes to LoadNetDataResponseProcessor, which is given this activity.
     */
    private fun loadNetData() {
        Handler().postDelayed({
            val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW_APPDETAIL)
            params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
            HttpTask(this, "正在加载").executePost(params, LoadNetDataResponseProcessor(this))
        }, 100)
    }


    /**
     * Converts server attachment arrays into evidence beans. Each bean is marked imageType 1,
     * which elsewhere means the file already lives on the server: upload and FJXX skip it, preview
     * and the caption use MAPPATH, and delete goes through deletePicFromServer.
     * tPfWtzgData.TpfWtzgfjXX fills the picContainerListWtFj containers and tpfzghcData.fjxx fills
     * picContainerList. The array is read once per container, so every container in a list would
     * receive the same files.
     */
    fun loadFiles(data: JSONObject) {
        val tpfWtzgData = data.optJSONObject("tPfWtzgData")
        if (tpfWtzgData != null) {
            for (layout in picContainerListWtFj) {
                val tpfWtzgfjXXJryArray = tpfWtzgData.optJSONArray("TpfWtzgfjXX")
                if (tpfWtzgfjXXJryArray != null && tpfWtzgfjXXJryArray.length() > 0) {
                    val wtEvidences: List<TpfzghcEvidence> = BeanUtil.convertArrayStr2Entitys(tpfWtzgfjXXJryArray.toString(), LoadFilesEvidenceToken1().type)
                    for (evidence in wtEvidences) {
                        evidence.imageType = 1
                        // A fresh global index keeps the SparseArray ordered by arrival, after any
                        // entries already in it.
                        evidenceMap[layout.tag.toString()]!!.put(index++, evidence)
                    }
                    loadEvidences(evidenceMap[layout.tag.toString()], layout)
                }

            }
        }
        if (data.optJSONObject("tpfzghcData") != null) {
            for (layout in picContainerList) {
                val fjxxArray = data.optJSONObject("tpfzghcData")!!.optJSONArray("fjxx")
                if (fjxxArray != null && fjxxArray.length() > 0) {
                    val evidences: List<TpfzghcEvidence> = BeanUtil.convertArrayStr2Entitys(fjxxArray.toString(), LoadFilesEvidenceToken2().type)
                    for (evidence in evidences) {
                        evidence.imageType = 1
                        evidenceMap[layout.tag.toString()]!!.put(index++, evidence)
                    }
                    loadEvidences(evidenceMap[layout.tag.toString()], layout)
                }
            }
        }
    }

    /**
     * After 400 ms, adds a view for every entry currently in the array, including entries added
     * during the wait. It does not skip entries that already have a view, so each call should
     * follow a batch of new entries into an array with no views yet.
     */
    private fun loadEvidences(evidenceArray: SparseArray<TpfzghcEvidence>?, body: AutoLineFeedLayout?) {
        if (evidenceArray != null && evidenceArray.size() > 0) {
            body!!.postDelayed(Runnable {
                var len = evidenceArray.size()
                for (i in 0 until len) {
                    val evidence = evidenceArray.valueAt(i)
                    addNameEvidenceItem(body, evidence)
                }
            }, 400)
        }

    }

    /**
     * 初始化附件容器的item宽高
     */
    private fun initEvidenceItemDimenDelay() {
        // Derives a square column size for four columns. The screen width loses three gaps between
        // columns plus one margin on each side. Example: 1080 px wide, 10 dp = 30 px at density 3
        // gives (1080 - 90 - 60) / 4 = 930 / 4 = 232 px under integer division.
        mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
        val sw = DimensionUtils.getScreenWidth(applicationContext)
        mColumnWidth = (sw - (mEvidenceColumnCount - 1) * mEvidenceItemMargin - mEvidenceItemMargin * 2) / mEvidenceColumnCount
        for (layout in picContainerList) {
            layout.setHorizontalMargin(mEvidenceItemMargin)
            layout.setVerticalMargin(mEvidenceItemMargin)
            // Appends the add tile. It stays the last child because addNameEvidenceItem inserts
            // every evidence before it, and onClick treats the last child of these containers as
            // the pick action.
            addNameEvidenceItem(layout, null)
        }
    }


    /**
     * 如果e为空则添加"添加"视图，否则添加对应的视图
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: TpfzghcEvidence?) {
        // Builds one vertical item: a square image of mColumnWidth and an 11 sp caption under it.
        // Every item gets the activity as click listener so onClick can route by parent and
        // position.
        var evidenceItem: LinearLayout? = null
        evidenceItem = LinearLayout(this)
        val lpWrap = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)    //线性布局
        evidenceItem.orientation = LinearLayout.VERTICAL
        evidenceItem.layoutParams = lpWrap
        val evidenceImg = ImageView(this)
        val lpImg = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        evidenceImg.layoutParams = lpImg
        val evidenceTxt = TextView(this)
        evidenceTxt.layoutParams = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        evidenceTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)


        evidenceItem!!.addView(evidenceImg)
        evidenceItem.addView(evidenceTxt)
        evidenceItem.setOnClickListener(this)


        // A null evidence means the add tile. In state 95 its click listener is removed and no
        // icon is set, so nothing can be picked.
        if (e == null) {
            if (mCurrentState != 95) {
                evidenceImg.scaleType = ImageView.ScaleType.FIT_CENTER
                evidenceImg.setImageResource(R.drawable.icon_photo_add)//添加图片的icon
            } else {
                evidenceItem.setOnClickListener(null)
            }
            evidenceContainer?.addView(evidenceItem)
        } else {
            // Only evidence items get the long-click listener, so the add tile can never be
            // offered for delete or rename.
            evidenceItem.setOnLongClickListener(this)
            evidenceImg.scaleType = ImageView.ScaleType.CENTER_CROP
            // Inserting at childCount - 1 keeps the add tile last. In a container with no children
            // the index is -1, which makes addView append.
            evidenceContainer?.addView(evidenceItem, evidenceContainer.childCount - 1)

            // imageType 0 is a freshly picked local photo, shown from its compressed copy.
            // Anything else is shown from the server MAPPATH. The caption is the file name without
            // its suffix in both cases.
            if (e!!.imageType == 0) {
                evidenceTxt.text = FileHelper.parseFileNameNoSuffix(e!!.compressPath)
                Glide.with(applicationContext).load(e!!.compressPath).into(evidenceImg)
            } else {
                evidenceTxt.text = FileHelper.parseFileNameNoSuffix(e!!.getMAPPATH())
                Glide.with(applicationContext).load(e!!.getMAPPATH()).into(evidenceImg)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Items are added only when sfkbj is true at the time the menu is created. saveItem and
        // submitItem are kept so submit can disable the confirm item while a request is in flight.
        if (sfkbj == true) {
            menu.add(0, MENU_ID_SAVE, 1, "保存")
            val save = menu.findItem(MENU_ID_SAVE)
            save?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            saveItem = save

            menu.add(0, MENU_ID_SUBMIT, 2, "确认")
            val submit = menu.findItem(MENU_ID_SUBMIT)
            submit?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            submitItem = submit
        }
        return true
    }

    /**
     * Save posts with CZZT BC, and the confirm-labelled MENU_ID_SUBMIT posts with CZZT QR. Revise
     * reopens this activity for the same XH with STATE 31. MENU_ID_CONFIRM asks first and then
     * calls confirm.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            submit(true)
            return true
        } else if (MENU_ID_SAVE == item.itemId) {
            submit(false)
            return true
        } else if (MENU_ID_REVISE == item.itemId) {
            val intent = Intent(this, TpfzghcInspectActivity::class.java)
            intent.putExtra("XH", mDataJson!!.optString("XH"))
            intent.putExtra("STATE", 31)
            intent.putExtra("DETAIL_STATE", mDetailState)
            startActivity(intent)
            return true
        } else if (MENU_ID_CONFIRM == item.itemId) {
            val dialog = MessageDialog(this, "是否确认提交")
                    .setPositiveButton("确定") { dialog, which -> confirm() }
                    .setNegativeButton("取消", null)
            dialog.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts yhid and the record's XH, with a 60 s timeout. Only a result of "1" shows the success
     * dialog, whose button finishes the activity; any other result leaves the screen as it is.
     */
    private fun confirm() {
        val params = UploadParams(ServiceType.AFFIRM_DATA_TPF_NEW)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("xh", mDataJson!!.optString("XH"))
        val task = TimeHttpTask(this, "正在提交...")
        task.setTimeOut(60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val okDialog = MessageDialog(this@TpfzghcInspectActivity, "确认成功")
                    okDialog.show()
                    okDialog.setNegativeButton("确定") { dialog, which -> finish() }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
            }
        })
    }

    /**
     * 获取类型名称
     */
    private fun getText(illegalType: String?): String {
        // Looks up the CommonCode row whose DMZBH equals the code and returns its content. A null
        // code or a DbException gives an empty string.
        var illegalName = ""
        if (illegalType != null) {
            try {
                val selector = DbHelper.getDao().selector(CommonCode::class.java)
                selector.where("DMZBH", "=", illegalType)
                val codeInfo = selector.findFirst() as CommonCode
                illegalName = codeInfo.content
            } catch (e: DbException) {
                e.printStackTrace()
            }
        }
        return illegalName
    }

    /**
     * Starts from whatever the view binder writes into a new JSONObject, then sets ZFRYID from
     * processerId. When a fix exists it also sets JD and WD as strings, for example longitude
     * 120.15 becomes "120.15".
     */
    private fun packRecord(): JSONObject {
        val record = JSONObject()
        mViewBinder!!.recursiveFetchJson(record)
        try {
            record.put("ZFRYID",processerId)

            val location = mPinnedLocation
            if (location != null) {
                record.put("JD", "" + location.longitude)
                record.put("WD", "" + location.latitude)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return record
    }

    /**
     * Rebuilt from scratch with nine field keys each time so the list never holds duplicates
     * across repeated submits.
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

    private var saveItem: MenuItem? = null
    private var submitItem: MenuItem? = null
    //confirm 确认提交
    private fun submit(confirm: Boolean) {
        // Without the detail JSON nothing is sent, and the confirm item is not disabled either.
        if (mDataJson == null) {
            return
        }
        resetEditField()
        //disable提交按钮，一个请求没得到响应不能连续发很多请求
        submitItem?.isEnabled = false
        val record = packRecord()
        addFjxx(record)
        val uploadParams = UploadParams(ServiceType.UPDATE_TPFZB_NEW_APPDETAIL)
        uploadParams.addHeader("Connection", "close")
        uploadParams.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        // CZZT tells the server whether this is a confirmation (QR) or a plain save (BC).
        if (confirm == true) {
            record.put("CZZT", "QR")
        } else {
            record.put("CZZT", "BC")
        }
        record.put("XH", intent.getStringExtra("XH"))
        uploadParams.addFormData("data", record.toString())

        // Walks every container's array, including picContainerListWtFj, and attaches only entries
        // whose imageType is not 1 and whose compressed file exists as a regular file. Each part
        // is named by StringUtils.parseFileName of its path, the same function generateFjxx uses
        // for NAME, so each FJXX item names an attached part.
        val keys = evidenceMap.keys
        if (!evidenceMap.isEmpty()) {
            for (key in keys) {
                var evidenceArray = evidenceMap[key]
                if (evidenceArray != null && evidenceArray.size() > 0) {
                    var len = evidenceArray.size()
                    for (i in 0 until len) {
                        val evidence = evidenceArray.valueAt(i)
                        if (evidence.imageType != 1) {
                            val path = evidence.compressPath
                            val photoFile = File(path)
                            if (!TextUtils.isEmpty(path) && photoFile.exists() && photoFile.isFile) {
                                uploadParams.addBodyParameter(StringUtils.parseFileName(path), photoFile, "application/octet-stream")
                            }
                        }
                    }
                }
            }
        }


        val task = TimeHttpTask(this, "正在提交...")
        // Five minutes, against 60 s for confirm, since this request may carry several photo
        // files.
        task.setTimeOut(60 * 1000 * 5)
        task.executePost(uploadParams, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                //提交一个完整失败的请求，重设提交按钮为可用
                submitItem?.isEnabled = true
            }

            override fun onSuccessTyped(response: JSONObject) {

                // Navigation happens only from the success dialog's button. State 31 goes to
                // TabMainActivity with CLEAR_TOP and SINGLE_TOP and then finishes. States 47 and
                // 79 just finish, and any other state leaves the user here.
                if ("1" == response.optString("result")) {
                    val okDialog = MessageDialog(this@TpfzghcInspectActivity, "提交成功")
                    okDialog.show()
                    okDialog.setNegativeButton("确定") { dialog, which ->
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
                if (mCurEvidences != null && mCurEvidences!!.size() > 0) {
                    for (i in 0 until mCurEvidences!!.size()) {
                        val evidence = mCurEvidences!!.valueAt(i)
                    }
                }
                //提交一个完整成功的请求，重设提交按钮为可用
                submitItem?.isEnabled = true
            }
        })
    }

    private fun handleRestrict(): Boolean {
        submit(true)
        return true
    }


    /**
     * Only picContainerList contributes entries. FJXX is always written, as an empty array when
     * there are no new local photos.
     */
    private fun addFjxx(submitRecord: JSONObject) {
        val fjxx = JSONArray()
        if (!evidenceMap.isEmpty()) {

            for (layout in picContainerList) {
                generateFjxx(fjxx, evidenceMap[layout.tag.toString()], layout.tag.toString())
            }

        }
        try {
            submitRecord.put("FJXX", fjxx)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * The parameter shadows the field of the same name. Entries with imageType 1 are skipped, so
     * FJXX lists only new local files. Example: a container tagged T holding two picked photos and
     * one server photo yields two objects, each with LX T and the photo's file name as NAME.
     */
    private fun generateFjxx(fjxx: JSONArray, mCurEvidences: SparseArray<TpfzghcEvidence>?, type: String) {
        if (mCurEvidences != null && mCurEvidences!!.size() != 0) {
            for (i in 0 until mCurEvidences!!.size()) {
                val evidence = mCurEvidences!!.valueAt(i)
                if (evidence.imageType != 1) {
                    val path = evidence.compressPath
                    val fileName = StringUtils.parseFileName(path)
                    val fjxxItem = JSONObject()
                    try {
                        fjxxItem.put("LX", type)
                        fjxxItem.put("NAME", fileName)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    fjxx.put(fjxxItem)
                }
            }
        }
    }

    /**
     * 数据未保存或提交时提示是否退出
     *
     * @return 是否弹出了提示
     */
    private fun tipForExit(): Boolean {
        // Shows the exit prompt and returns true when neither flag is set; finish only happens if
        // the user presses the exit button. Otherwise it returns false and shows nothing.
        if (!isDoSubmitted && !isDoSaved) {
            val dialog = MessageDialog(this@TpfzghcInspectActivity, "数据未保存或提交，是否确定退出？")
            dialog.show()
            dialog.setPositiveButton("退出") { dialog, which -> finish() }
            return true
        }
        return false
    }

    /**
     * 是否有效，目前判断是否该输入的都输入了。
     */
    private fun isRecordEffective(): Boolean {
        // The record itself is thrown away. The fetch is only made so the binder computes
        // notEmptyMsg. An empty or null message, including the case of a null binder, counts as
        // effective.
        val record = JSONObject()
        mViewBinder?.recursiveFetchJson(record)
        notEmptyMsg = mViewBinder?.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }

    private fun isFillProblem(): Boolean {
        // With no issues at all this returns false without showing any message.
        if (yhArr == null || yhArr!!.length() == 0) {
            return false
        }
        // Collects the distinct WTDM codes. Each radio answered "1" then needs at least one issue
        // with its code. Example: SFCZBZQ set to "1" while every issue is NXZJ shows the ZBZ
        // prompt and returns false.
        val typeSet = HashSet<String>()
        for (i in 0 until yhArr!!.length()) {
            typeSet.add(yhArr!!.getJSONObject(i).optString("WTDM"))
        }

        if ("1" == binding.SFCZNXZJ.bindValue) {
            if (!typeSet.contains("NXZJ")) {

                MessageDialog(this, "请添加弄虚作假问题").show()
                return false
            }
        }
        if ("1" == binding.SFCZBZQ.bindValue) {
            if (!typeSet.contains("ZBZ")) {

                MessageDialog(this, "请添加准不准问题").show()
                return false
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // isRecordEffective only runs when nothing was submitted, because && stops at the first
        // false operand.
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            packRecord()
        }
    }

    protected fun initSpinner() {
        // Loads every valid CommonCode row, ordered by ZXPRIORITY, into codes. Any exception
        // leaves codes as it was, null on first use.
        try {
            val selector = DbHelper.getDao().selector(CommonCode::class.java)
            selector.where("SFYX", "=", "1")
            selector.orderBy("ZXPRIORITY")
            codes = selector.findAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Fixed ids are handled first. Anything else is treated as an evidence item whose parent
        // is a photo container.
        when (v.id) {
            R.id.add_wt1 -> {
                doAddIssue(binding.wtListContainer1, "NXZJ")
            }
            R.id.add_wt2 -> {
                doAddIssue(binding.wtListContainer2, "ZBZ")
            }
            R.id.add_wt3 -> {
                doAddIssue(null, "")
            }
            R.id.add_wt4 -> {
                doAddIssue(null, "")
            }
            R.id.location_address -> {
                // The label is made unclickable until mPinListener reports back, which keeps a
                // second tap from starting another request. Location starts 500 ms later.
                mTxtAddress.setText("定位中...")
                mTxtAddress.setClickable(false)
                Handler().postDelayed(Runnable {
                    aLocationPinner.setScanSpan(0)
                    aLocationPinner.startLocation(mPinListener)
                }, 500)
            }
            R.id.select_processor -> startActivityForResult(Intent(this@TpfzghcInspectActivity, SelectPersonActivity::class.java), SELECTPERSONCODE)
            R.id.region -> startActivityForResult(Intent(this, AreaSelectActivity::class.java), SELECTAREAINFO)
            R.id.query_history -> {
                // The history screen is searched by the name field, so an empty name only shows a
                // toast.
                if (TextUtils.isEmpty(mEditName.getText())) {
                    Toast.makeText(applicationContext, "请先填写污染源名称", Toast.LENGTH_LONG).show()
                } else {
                    val intent = Intent(this@TpfzghcInspectActivity, CompanyHistoryActivity::class.java)
                    intent.putExtra("WRYMC", mEditName.getText().toString())
                    intent.putExtra("search", mEditName.getText().toString())
                    startActivity(intent)
                }
            }
            else -> {
                val parent = v.parent


                // Records which container and array the tap belongs to before picking or
                // previewing. Only the last child of a picContainerList container opens the
                // picker; every other item is previewed by its position.
                if (parent is AutoLineFeedLayout) {
                    val layout = parent
                    mCurEvidenceContainer = layout
                    mCurEvidences = evidenceMap[layout.tag.toString()]
                    val indexOfChild = layout.indexOfChild(v)
                    if (indexOfChild == layout.childCount - 1 && picContainerList.contains(layout)) {
                        pickEvidence()
                    } else {
                        previewEvidence(indexOfChild, layout.tag.toString())
                    }
                }


            }
        }
    }

    /**
     * 新增当次隐患
     * @param contaner 问题列表容器
     * @param wtdm 问题代码
     */
    private fun doAddIssue(contaner: LinearLayout?, wtdm: String) {
        // PIC is the issue code mapped to the container. curWtContainer remembers the container,
        // and the INSPECT_WT result makes onActivityResult reload the issue list.
        var pic = wtContainerList[contaner].toString()
        curWtContainer = contaner
        val intent = Intent(this, TpfzghcIssuesActivity::class.java)
        intent.putExtra("XTXH", recordID)
        intent.putExtra("PIC", pic)
        intent.putExtra("WTDM", wtdm)
        intent.putExtra("STATE", 79)
        intent.putExtra("DETAIL_STATE", mDetailState)
        // SFXYQR "1" is passed only in state 31, the state the revise menu launches with.
        if (mCurrentState == 31) {
            intent.putExtra("SFXYQR", "1")
        }
        startActivityForResult(intent, INSPECT_WT)
    }

    override fun onLongClick(view: View): Boolean {
        // Returning false when editing is off leaves the long press unconsumed, so no sheet
        // appears.
        if (sfkbj != true) {
            return false
        }
        val parent = view.parent
        if (parent is AutoLineFeedLayout) {
            val layout = parent
            // Set before the sheet opens because deletePics and renamePic read
            // mCurEvidenceContainer, and look the array up again by its tag.
            mCurEvidenceContainer = layout
            mCurEvidences = evidenceMap[layout.tag.toString()]

            val dialog = ActionSheetDialog(this)

            dialog.setDeleteListener(View.OnClickListener {
                deletePics(view)
                dialog.dismiss()
            })
            dialog.setRenameListener(View.OnClickListener {
                renamePic(view)
                dialog.dismiss()
            })
            dialog.setCancelListener(View.OnClickListener {
                dialog.dismiss()
            })
            dialog.show()
        }
        return true
    }

    private fun deletePics(v: View) {
        // The child index doubles as the SparseArray position, which holds because keys only grow
        // and the add tile sits after all evidence items. It is taken before the dialog, so the
        // item must not move while the dialog is open.
        val indexOfEvidence = mCurEvidenceContainer!!.indexOfChild(v)
        val dialog = MessageDialog(this@TpfzghcInspectActivity, "您是否要移除该证据？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") { dialog, which ->
            //删除图片，删除证据数据，删除添加到container中的evidence视图
            var curEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
            val substance = curEvidences!!.valueAt(indexOfEvidence)
            if (substance != null) {
                // A local photo loses only its compressed copy; the picked original at localPath
                // is not deleted. A server photo is deleted through the network.
                if (substance!!.imageType == 0) {
                    val path = substance!!.compressPath
                    if (!TextUtils.isEmpty(path)) {
                        FileUtils.deleteFiles(path!!)
                    }
                } else {
                    deletePicFromServer(substance, false)
                }

                // The entry and its view are removed at once, whatever the server call later
                // returns.
                curEvidences!!.removeAt(indexOfEvidence)
                mCurEvidenceContainer!!.removeViewAt(indexOfEvidence)
            }
        }
    }

    /**
     * The server photo is identified by the evidence's eid, sent as xh. The response and
     * showMessage go to DeletePicFromServerProcessor.
     */
    fun deletePicFromServer(evidence: TpfzghcEvidence, showMessage: Boolean) {
        val eid = evidence.eid
        val params = InvokeParams(ServiceType.DELETE_PIC_ZX_NEW)
        params.addQueryStringParameter("xh", eid)
        val task = TimeHttpTask(this, "删除照片中...")
        task.executePost(params, true, DeletePicFromServerProcessor(showMessage, this))
    }

    private fun renamePic(v: View): Boolean {
        // Focus is moved onto the item view before the dialog opens.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        var indexOfEvidence = mCurEvidenceContainer!!.indexOfChild(v)
        var evidence: TpfzghcEvidence? = null
        var curEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]

        evidence = curEvidences!!.valueAt(indexOfEvidence)
        val dialog = RenameDialog(this)
        // Only local photos (imageType 0) can be renamed; server photos just get a toast. The
        // dialog is prefilled with the picked file's name without suffix.
        if (evidence != null && evidence!!.imageType != 1) {
            val path = evidence!!.compressPath
            val localPath = evidence!!.localPath
            //获取证据的名字
            val mapPath = evidence!!.getMAPPATH()
            val originName = FileHelper.parseFileNameNoSuffix(localPath)
            dialog.setText(if (evidence!!.imageType == 1) FileHelper.parseFileNameNoSuffix(mapPath) else originName)

            dialog.setPositiveButton("确定") click@{ _, _ ->
                var newName = dialog.text
                // An empty name closes the click handler without doing anything.
                if (TextUtils.isEmpty(newName)) {
                    return@click
                }
                //新图片的名称
                if (evidence!!.imageType == 0) {
                    //首先判读同名文件是否存在
                    if (FileHelper.exist(localPath, newName)) {
                        MessageDialog(this, "同名文件已存在").show()
                        return@click
                    }
                    //重命名文件
                    val newLocalPath = FileHelper.renameTo(this, localPath, newName)
                    val newCompressPath = FileHelper.renameTo(this, path, newName)
                    // localPath takes the new value whenever its rename succeeded, even if
                    // renaming the compressed copy failed. The caption and the success message
                    // need both renames to succeed.
                    if (!TextUtils.isEmpty(newLocalPath)) {
                        evidence!!.localPath = newLocalPath
                    }
                    //如果重命名失败则不重命名
                    if (!TextUtils.isEmpty(newLocalPath) && !TextUtils.isEmpty(newCompressPath)) {
                        evidence!!.localPath = newLocalPath
                        evidence!!.compressPath = newCompressPath
                        val itemIndex = mCurEvidenceContainer!!.indexOfChild(v)
                        val item = mCurEvidenceContainer!!.getChildAt(itemIndex)
                        if (item is LinearLayout) {
                            // The caption is the last child of the item, as built by
                            // addNameEvidenceItem.
                            val txt = item.getChildAt(item.childCount - 1)
                            if (txt is TextView) {
                                txt.text = FileHelper.parseFileNameNoSuffix(newCompressPath)
                            }
                        }

                        MessageDialog(this, "重命名成功").show()
                    }
                } else {
                    Toast.makeText(this,"已提交附件不能重命名",Toast.LENGTH_LONG).show()
                }
            }
            dialog.show()
        } else {
            Toast.makeText(this,"已提交附件不能重命名",Toast.LENGTH_LONG).show()
        }
        return true
    }

    /**
     * Renames a server photo identified by its eid through the RENAME service. curShortName is the
     * part of MAPPATH between the last "/" and the last "." — for "/a/b/photo.jpg" that is
     * "photo". The result goes to RenamePicFromServerProcessor with the evidence and the view.
     */
    private fun renamePicFromServer(renamedView: View, evidence: TpfzghcEvidence, newName: String) {
        renamedView.isFocusable = true
        renamedView.isFocusableInTouchMode = true
        renamedView.requestFocus()
        val picXh = evidence.eid
        val curName = evidence.getMAPPATH()
        val curShortName = curName.substring(curName.lastIndexOf("/") + 1, curName.lastIndexOf("."))
        println("照片原名字为$curShortName")
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", picXh)
        params.addQueryStringParameter("name", newName)
        HttpTask(this, "重命名中...").executePost(params, true, RenamePicFromServerProcessor(evidence, this, renamedView))
    }

    /**
     * 浏览照片
     */
    private fun pickEvidence() {
        // Opens the app's image browser by action name with RESULT_NUM 10 and bucket Camera. The
        // result returns as a comma-joined IMAGE_PATH extra.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * 预览照片
     *
     * @param index
     */
    private fun previewEvidence(index: Int, tag: String) {

        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        // index shadows the field of the same name and is the tapped child's position in
        // mCurEvidences. Only the two tags checked below resolve an evidence; for any other tag
        // the image_paths extra is null.
        intent.putExtra("showType", 2)

        var evidence: TpfzghcEvidence? = null
        if ("TPF_WT_FJ" == tag) {
            evidence = mCurEvidences!!.valueAt(index) as TpfzghcEvidence
        } else if ("TPF_NEW_XCQK" == tag) {
            evidence = mCurEvidences!!.valueAt(index) as TpfzghcEvidence
        }

        // Server photos are previewed from MAPPATH, and local ones from their compressed copy.
        if (evidence != null && evidence!!.imageType == 1) {
            intent.putExtra("image_paths", evidence!!.getMAPPATH())
        } else {
            intent.putExtra("image_paths", evidence?.compressPath)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // Splits the comma-joined paths, so "a.jpg,b.jpg" becomes two entries. One
                // single-thread executor runs one PicHandleTask over all of them. shutdown still
                // lets the queued task run, and its thread ends afterwards.
                val imgPaths = data!!.getStringExtra("IMAGE_PATH")!!
                val arr = imgPaths.split(",").toTypedArray()
                val workQueue = LinkedBlockingQueue<Runnable>()
                val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, workQueue)

                PicHandleTask().executeOnExecutor(executor, *arr)
                executor.shutdown()

            }
        } else if (requestCode == SELECTPERSONCODE) {
            //处理执法人员的返回值
            if (resultCode == RESULT_OK) {
                // Rebuilt from empty each time. Example: persons A (id 1) and B (id 2) give ",A,B"
                // and ",1,2", and the leading comma is then stripped to "A,B" and "1,2". An empty
                // selection leaves both empty.
                processer = ""
                processerId = ""
                val selectPersons = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT")!!
                for (zfryXx in selectPersons) {
                    processer += "," + zfryXx.xm
                    processerId += "," + zfryXx.yhid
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
                // Each missing key becomes an empty string, so the region label shows the
                // available names joined with no separator.
                val addressInfo = data.getSerializableExtra("addressInfo") as Map<String, Any>
                sfmc = addressInfo["provName"]?.toString() ?: ""
                dsmc = addressInfo["cityName"]?.toString() ?: ""
                qxmc = addressInfo["districtName"]?.toString() ?: ""

                mRegion.setText(sfmc + dsmc + qxmc)
                provId = addressInfo["provId"]?.toString() ?: ""
                cityId = addressInfo["cityId"]?.toString() ?: ""
                mDistrict = addressInfo["districtId"]?.toString() ?: ""
            }
        } else if (requestCode == INSPECT_WT) {
            if (resultCode == Activity.RESULT_OK) {
                // Any successful return from the issue screen reloads the list from the server.
                loadWtList()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadWtList() {
        // On result "1" every container in wtContainerList is cleared first. Every issue is then
        // grouped under NXZJ whatever its WTDM, and drawn into the container mapped to NXZJ. Any
        // issue at all makes the first label and container visible. Other results leave the
        // current rows untouched.
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW_APPDATAWT)
        params.addQueryStringParameter("xh", recordID)
        params.addQueryStringParameter("zfryid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }

            @Throws(JSONException::class)
            override fun onSuccessTyped(root: JSONObject) {
                if ("1" == root.optString("result")) {
                    yhArr = root.optJSONArray("data")
                    // Inverts wtContainerList so a grouping code can find its container.
                    var wtCIndex = LinkedHashMap<String, LinearLayout?>()
                    for ((key, value) in wtContainerList) {
                        wtCIndex.put(value, key)
                        key.removeAllViews()
                    }
                    val wtList = LinkedHashMap<String, JSONArray?>()
                    if (yhArr != null) {
                        if (yhArr!!.length() > 0) {
                            binding.wtLabel1.visibility = View.VISIBLE
                            binding.wtListContainer1.visibility = View.VISIBLE
                        }
                    }
                    //问题列表组装
                    if (yhArr != null) {
                        var length = yhArr!!.length()
                        for (i in 0 until length) {
                            val issue = yhArr!!.getJSONObject(i)
                            if (wtList["NXZJ"] == null) {
                                wtList["NXZJ"] = JSONArray()
                            }
                            wtList["NXZJ"]?.put(issue)

                        }
                        for (entry in wtList.entries) {
                            addWtItem(entry.value!!, wtCIndex[entry.key])
                        }

                    }
                }
            }
        })
    }
    /**
     * 从現場检查添加隐患
     *
     * @param data     问题json数组
     * @param wtContainer  问题列表容器
     */
    private fun addWtItem(data: JSONArray, wtContainer: LinearLayout?) {
        // Builds one inflated row per issue with its WT text as title. The copy action is always
        // hidden, and delete is hidden in state 95. With a null container the rows are built but
        // never attached.
        if (wtContainer != null) {
            wtContainer.removeAllViews()
        }

        var length = data.length()
        for (i in 0 until length) {
            val item = data.optJSONObject(i)
            val rootView = LayoutInflater.from(this).inflate(R.layout.tpfzghc_wt_item_yl, null)
            val title = rootView.findViewById<TextView>(R.id.item_yl_title)
            val deleteView = rootView.findViewById<TextView>(R.id.item_yl_delete)
            val copyView = rootView.findViewById<TextView>(R.id.item_yl_copy)

            copyView.visibility = View.GONE

            if (mCurrentState == 95) {
                deleteView.visibility = View.GONE
            }
            // Deletes by the issue's own XH; deleteYl then reloads the whole list.
            deleteView.setOnClickListener {
                deleteYl(item.optString("XH"))
            }
            copyView.setOnClickListener {
                val intent = Intent(this, TpfzghcIssuesActivity::class.java)
                intent.putExtra("STATE", 63)
                intent.putExtra("XH", item.optString("XH"))
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
            }
            rootView.setOnClickListener {
                val intent = Intent(this, TpfzghcIssuesActivity::class.java)
                intent.putExtra("XH", recordID)
                intent.putExtra("shxxxh", item.optString("XH"))
                // The issue screen opens editable (47) only when sfkbj is true, and in state 95
                // otherwise. It receives the current processor names and ids.
                intent.putExtra("STATE", if (sfkbj == true) 47 else 95)
                intent.putExtra("DETAIL_STATE", mDetailState)
                intent.putExtra("WTDM", item.optString("WTDM"))
                intent.putExtra("ZFRY", processer)
                intent.putExtra("ZFRYID", processerId)
                if (mCurrentState == 31) {
                    intent.putExtra("SFXYQR", "1")
                }
                startActivityForResult(intent, INSPECT_WT)
            }
            val wtInfo = item.optString("WT")
            title.text = wtInfo
            if (wtContainer != null) {
                wtContainer.addView(rootView)
            }
        }
    }

    private fun deleteYl(xh: String) {
        // The issue xh is sent both inside the data JSON and as a form field, together with qyxh
        // for this record. Only result "1" reloads the list.
        val params = UploadParams(ServiceType.GDELETE_TPFZB_NEW)
        val json = JSONObject()
        try {
            json.put("ZFRY", processer)
            json.put("ZFRYID", processerId)
            json.put("xh", xh)
            if (mCurrentState == 31) {
                json.put("SFXYQR", "1")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        params.addFormData("data", json.toString())
        params.addFormData("xh", xh)
        params.addFormData("qyxh", recordID)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }

            @Throws(JSONException::class)
            override fun onSuccessTyped(root: JSONObject) {
                if ("1" == root.optString("result")) {
                    val data = root.optJSONObject("data")
                    loadWtList()
                }
            }
        })
    }

    /**
     * 判断一个Evidence是否已存在
     */
    private fun isEvidenceExist(evidences: SparseArray<TpfzghcEvidence>?, path: String): Boolean {
        // Only local entries (imageType 0) are compared, by their original localPath. A picked
        // path matching a server photo is therefore never treated as a duplicate.
        if (evidences != null) {
            for (i in 0 until evidences.size()) {
                val substance = evidences.valueAt(i)
                if (substance.imageType == 0) {
                    if (substance.localPath == path) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object {
        /**
         * Request codes for onActivityResult. SELECTPERSONCODE is the only one visible outside the
         * class.
         */
        const val SELECTPERSONCODE = 47
        private const val SELECTAREAINFO = 0x11f
        private const val INSPECT_YL = 0x13f
        private const val SELECT_AREAINFO_QX = 0x12f
    }

    private var codes: MutableList<CommonCode>? = null


    /**
     * 获取组别人员信息
     *
     * @return 组别人员名称
     */
    fun getGroupMember(): String {
        // Overwrites processer and processerId with the logged-in user's member name and memberId,
        // and returns the name.
        val loginedUser = SystemConfig.getInstance().loginedUser
        val member = loginedUser.member
        processer = member
        val memberId = loginedUser.memberId
        processerId = memberId
        return member
    }

    private fun updateViewNotEmpty(v: View, notEmpty: Boolean) {
        // Shows or hides v and keeps its required-field message in step. A visible required field
        // gets "请填写" or "请选择" plus its label. A hidden or optional field has the message cleared
        // and its value or selection reset.
        var label = ""
        if (notEmpty) {
            v.visibility = View.VISIBLE
        } else {
            v.visibility = View.GONE
        }
        if (v is ILabelView) {
            val theV = v as ILabelView
            label = theV.labelText
            if (v is PropertyView) {
                if (notEmpty && v.visibility == View.VISIBLE) {
                    v.setEmptyMsg("请填写$label")
                } else {
                    v.setEmptyMsg("")
                    v.bindValue = ""
                }
            } else if (v is SingleSelectElement) {
                if (notEmpty && v.visibility == View.VISIBLE) {
                    v.setEmptyMsg("请选择$label")
                } else {
                    v.setEmptyMsg("")
                    v.resetSelection()
                }
            } else if (v is MultiSelectElement) {
                if (notEmpty && v.visibility == View.VISIBLE) {
                    v.setEmptyMsg("请选择$label")
                } else {
                    v.setEmptyMsg("")
                    v.resetSelection()
                }
            } else if (v is LabelBindableEdit) {
                // A LabelBindableEdit labelled 备注 never gets a required message, even when
                // visible.
                if (notEmpty && v.visibility == View.VISIBLE && "备注" != label) {
                    v.setEmptyMsg("请填写$label")
                } else {
                    v.setEmptyMsg("")
                    v.bindValue = ""
                }
            } else if (v is ButtonLabelView) {
                if (notEmpty && v.visibility == View.VISIBLE) {
                    v.setEmptyMsg("请填写$label")
                } else {
                    v.setEmptyMsg("")
                    v.bindValue = ""
                }
            }
        } else if (v is BindableEditText) {
            // Plain BindableEditText views have no label, so their hint text stands in for it.
            label = "${v.hint}"
            if (notEmpty && v.visibility == View.VISIBLE) {
                v.setEmptyMsg("请填写$label")
            } else {
                v.setEmptyMsg("")
                v.bindValue = ""
            }
        }

    }

    fun initLayoutWithData(data: JSONObject?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    public override fun clearJsonNull(data: JSONObject) {
        // Despite the list's name, no key is removed: each empty or "null" value, in any case, is
        // rewritten as "". The keys are gathered first and changed after the loop, so the iterator
        // is never used across writes. Example: {"A":null,"B":"NULL","C":"x"} becomes
        // {"A":"","B":"","C":"x"}, since optString turns JSON null into "null".
        val keys = data.keys()
        val removeKeys = ArrayList<String>()
        while (keys.hasNext()) {
            //get the key field, then get its value, check it and decide to remove or not.
            val keyName = keys.next()
            val valueBean = data.optString(keyName, "")
            if (TextUtils.isEmpty(valueBean) || "null".equals(valueBean, ignoreCase = true)) {
                removeKeys.add(keyName)
            }
        }
        for (key in removeKeys) {
            JsonUtils.put(data, key, "")
        }
    }

    override fun onCheck(checkView: View) {

        // The tapped button's parent is the RadioElement itself, and its id picks which dependent
        // views to toggle. Value "1" shows them and anything else hides them.
        val parent = checkView.parent as RadioElement
        val value = (checkView as RadioElement.RadioElementBtn).value
        when (parent.id) {
            R.id.SFCZNXZJ -> {
                val vs = if ("1" == value) View.VISIBLE else View.GONE
                binding.wtLabel1.visibility = vs
                binding.wtListContainer1.visibility = vs
                // In state 95 the add button stays hidden even when the answer is "1".
                binding.addWt1.visibility = if (mCurrentState == 95) View.GONE else vs
            }
            R.id.SFCZBZQ -> {
                val vs = if ("1" == value) View.VISIBLE else View.GONE
                binding.fxwtms.visibility = vs
            }
            R.id.SFZSJSFWJGZR -> {
                val vs = if ("1" == value) View.VISIBLE else View.GONE
                binding.ZSJSFWJGZRMS.visibility = vs
            }
        }
    }

    /**
     * Runs on a single-thread executor from onActivityResult. Each new path is compressed into a
     * copy, and the finished beans are handed back to the UI thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, MutableList<TpfzghcEvidence>>() {

        /**
         * Cloned when the task is constructed on the UI thread, so the background duplicate check
         * reads a fixed copy rather than the live array.
         */
        private val existEvidences = mCurEvidences?.clone()

        override fun doInBackground(vararg params: String): MutableList<TpfzghcEvidence> {
            val evidences = ArrayList<TpfzghcEvidence>()
            for (param in params) {
                // Paths already picked into this container are skipped, but paths within one batch
                // are not checked against each other.
                if (!isEvidenceExist(existEvidences, param)) {
                    var substance = TpfzghcEvidence()
                    substance.eid = UUID.randomUUID().toString()
                    substance.name = FileUtils.parseFileName(param)
                    substance.localPath = param
                    val time = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                    // The compressed copy goes to fileRootPath + "compress/", named with a
                    // yyyyMMddHHmmss stamp, an underscore and the original file name; if that
                    // path is taken, a number and an underscore go before the file name.
                    var path = SystemConfig.getInstance().fileRootPath + "compress/" + time + "_" + FileUtils.parseFileName(substance.localPath)
                    // The collision counter starts at 1 and rises until a free path is found.
                    var n = 1
                    while (File(path).exists()) {
                        path = SystemConfig.getInstance().fileRootPath + "compress/" + time + "_" + n++ + "_" + FileUtils.parseFileName(substance.localPath)
                    }
                    // The compressed copy is requested with 841 as both bounds. compressPath is
                    // what gets previewed, uploaded and listed in FJXX.
                    ImageHelper.scaleImage(substance.localPath, 841f, 841f, path)
                    substance.compressPath = path
                    evidences.add(substance)
                }
            }
            return evidences
        }

        override fun onPostExecute(substances: MutableList<TpfzghcEvidence>?) {
            // Uses mCurEvidences and mCurEvidenceContainer as they are when the task finishes. New
            // global index keys keep each new view's position equal to its array position.
            if (substances != null && substances.size > 0) {
                for (s in substances) {
                    mCurEvidences!!.put(index++, s)
                    addNameEvidenceItem(mCurEvidenceContainer, s)
                }
            }
        }

    }

    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(element: SingleSelectElement) {

            val elementId = element.id
            val bindValue = element.bindValue

        }

    }

    fun addTextChangeListener() {
    }

}
