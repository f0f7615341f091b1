/*
 * Drives one on-site inspection form in a mode read from the STATE extra: 79 builds a new record
 * locally, 47 and 31 load an existing record and its problem list from the server, and 95 shows it
 * read-only. Photos and signatures live in three AutoLineFeedLayout containers whose tags key
 * evidenceMap, and each container keeps an add placeholder as its last child, with new tiles
 * inserted before it. Saving and submitting share submit(), which merges the view binder's JSON
 * into mDataJson, adds the FJXX attachment list and uploads the local compressed images. A menu
 * submit first validates the form, then requests a fresh location fix, and the upload starts from
 * that fix's success callback. Several steps are posted with short delays. The popups for
 * enterprise, local and nearby matches fill the name field while its text watcher is removed.
 */
package com.alrolix.supervise.gty.special201806.dc

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.amap.api.location.AMapLocation
import com.baidu.location.BDLocation
import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.TabMainActivity
import com.alrolix.supervise.gty.special201806.activity.AreaSelectActivity
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.activity.SelectPersonActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.EnterpriseInfo
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord
import com.alrolix.supervise.gty.special201806.bean.ZfryXx
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivitySuperviseBinding
import com.alrolix.supervise.gty.special201806.fragment.PopupFragment
import com.alrolix.supervise.gty.special201806.fragment.TaskType
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.login.LoginUser
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement
import com.alrolix.supervise.gty.special201806.view.RadioElement
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow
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
import com.fenrito.android.platform.view.CustomViewBinder

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xutils.ex.DbException

/**
 * 现场检查
 */
class SuperviseActivity : BaseActivity(), RadioElement.IOnCheckChangeListener, AdapterView.OnItemClickListener, View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener {
    lateinit var binding: ActivitySuperviseBinding
    /**
     * Screen mode from the STATE extra, default 79. 79 creates a new record, and 47 and 31 load an
     * existing one. 31 also adds SFXYQR=1 to problem requests and uses the update service. 95 is
     * read-only detail. Any other value leaves recordID null and loads nothing.
     */
    var mCurrentState = 0
    /**
     * DETAIL_STATE extra, default 63. It is passed on to problem screens and revise launches. When
     * it is 31 it switches a submit to the update service, and in state 95 it lets a successful
     * submit finish the screen.
     */
    var mDetailState = 0
    var mRootView: View? = null
    var mEvidences: List<Evidence>? = null
    var mQyEvidences: List<Evidence>? = null
    var mQzEvidences: List<Evidence>? = null
    /**
     * Container the user last tapped, long-pressed or opened the signature pad for. It is set
     * before any pick, preview, removal or signature, so the result lands in the right group.
     */
    lateinit var mCurEvidenceContainer: AutoLineFeedLayout
    /**
     * evidenceMap entry for mCurEvidenceContainer, reassigned together with it. isEvidenceExist,
     * previewEvidence, onItemClick and onLongClick read it with !!, so a tap, long press or
     * signature button must have set it first.
     */
    var mCurEvidences: SparseArray<Evidence>? = null;
    private var saveItem: MenuItem? = null
    private var submitItem: MenuItem? = null
    var reviseItem: MenuItem? = null
    var confirmItem: MenuItem? = null
    // set by the detail reply, which may come before the menu exists
    var showRevise = false
    var showConfirm = false

    /**
     * Set true only by the submit location callback, just before it calls submit(true).
     */
    private var isDoSaved: Boolean = false
    private var isDoSubmitted: Boolean = false;
    private var recordID: String? = null
    /**
     * Fix from the manual locate button. When non-null, packRecord writes its latitude and
     * longitude as WD and JD after the binder's values, so the fix wins for those keys.
     */
    private var mPinnedLocation: AMapLocation? = null
    /**
     * Dropdown for local record matches. It is created once and reused, with new content on each
     * call.
     */
    private var mDropdownWindow: PopupWindow? = null
    /**
     * Enterprise match dropdown. It is set back to null when dismissed with the back key, so the
     * next match builds a fresh window.
     */
    private var mEnterDropdownWindow: PopupWindow? = null
    private var mNearbyWindow: PopupWindow? = null
    /**
     * Working copy of the whole record that submit() uploads as the data form field. It is
     * lateinit, so reading it before assignment throws; initIntent assigns it only on the
     * new-record path.
     */
    lateinit var mDataJson: JSONObject
    /**
     * When non-null, packRecord keeps its XH, CJR and CJSJ instead of this screen's own id, user
     * and start time.
     */
    private var mExistRecord: JSONObject? = null
    private var mSpinnerSjType: MultiSelectElement? = null
    /**
     * Time the screen was created. packRecord formats it as both CJSJ and KSSJ, while XGSJ and
     * JSSJ take the time of packing.
     */
    private var mSuperviseStart: Date? = null
    /**
     * Last problem list returned with result 1. The submit check requires it to be non-empty when
     * the environment-problem choice is 1, and a failed reload does not clear it.
     */
    private var yhArr: JSONArray? = null

    /**
     * Menu item ids are compared only with item.itemId, never with mCurrentState, although 31, 47,
     * 63 and 79 also appear as state values.
     */
    private val MENU_ID_SUBMIT = 31
    private val MENU_ID_SAVE = 47

    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79
    /**
     * onActivityResult handles 0x10F (271) for the image pick and 0x20F (527) for the problem
     * screen, plus SELECTPERSONCODE 47 and SELECTAREAINFO 287 from the companion. All four differ,
     * so each result reaches exactly one branch.
     */
    private val REQUEST_IMAGE_PICK = 0x10F;
    /**
     * Thumbnails per row. Used with the item margin to compute mColumnWidth.
     */
    private val mEvidenceColumnCount = 4;
    private val INSPECT_WT = 0x20F;
    /**
     * Stays -1 until initEvidenceItemDimenDelay runs. Because -1 equals MATCH_PARENT in layout
     * params, a tile built before then would stretch to the full width.
     */
    private var mColumnWidth = -1;
    private var mEvidenceItemMargin = -1;
    /**
     * Sent as ZFRY to the problem screen and with problem deletion.
     */
    var processer: String? = null
    /**
     * Comma-joined ids of the chosen enforcement staff, sent as ZFRYID. It starts as the logged-in
     * user's memberId through getGroupMember and is replaced by the person picker result.
     */
    var processerId: String = ""
    /**
     * One SparseArray per evidence container, keyed by the container's tag string. initView
     * creates the three entries, and submit uploads every local image found in any of them.
     */
    val evidenceMap: MutableMap<String, SparseArray<Evidence>> = HashMap()
    /**
     * Keys that must reach the server. submit refills the list, removes each key the form produced
     * and writes the remaining ones as empty strings.
     */
    private val mEditField = ArrayList<String>()
    /**
     * Code lists by group, read by EnvironmentTypeListener. initSpinner resets it to an empty map.
     */
    private var commonMap: HashMap<String, List<CommonCode>>? = null;
    private var taskItems: ArrayList<String>? = null;
    private var taskValues: ArrayList<String>? = null
    private var taskMap: HashMap<String, String>? = null
    private var itemAndValues: HashMap<String, String>? = null

    var mViewBinder: CustomViewBinder? = null
    private var pwxkgllbItemSelectedListener: PwxkgllbItemSelectedListener? = null
    private var taskItemSelectedListener: TaskItemSelectedListener? = null

    /**
     * Callback for the manual locate button. It restores the button and keeps the fix in
     * mPinnedLocation. It copies the address into wrydz only while that field is empty, so a typed
     * address is never overwritten. It then fills the longitude and latitude fields and stops the
     * locator after this one fix.
     */
    private val mAPinListener = object : ALocationHelper.APinLocationListener {
        override fun onSuccess(location: AMapLocation) {
            binding.locationAddress!!.text = "点击手动定位"
            binding.locationAddress!!.isClickable = true
            mPinnedLocation = location
            val address = location.address
            val longitude = location.longitude
            val latitude = location.latitude
            println("定位完成" + (!TextUtils.isEmpty(address) && TextUtils.isEmpty(binding.wrydz.text)) + address)
            if (!TextUtils.isEmpty(address) && TextUtils.isEmpty(binding.wrydz.text)) {
                binding.wrydz.setText(address)
            }

            binding.jd.setText(longitude.toString())
            binding.wd.setText(latitude.toString())
            aLocationPinner.stopRequestLocation()
        }

        // Leaves all fields untouched and makes the button clickable again so the user can retry.
        override fun onFailure(errorCode: Int) {
            binding.locationAddress!!.text = "定位失败，点击手动定位"
            binding.locationAddress!!.isClickable = true
            aLocationPinner.stopRequestLocation()
        }
    }

    // 供提交的定位
    private var submitJd = 0.0
    private var submitWd = 0.0
    /**
     * Second step of a menu submit. The fix is stored only in submitJd and submitWd (sent as SCJD
     * and SCWD), not in mPinnedLocation or the form, and then the upload starts. On failure the
     * locator stops and no upload happens.
     */
    private val mASubmitPinListener = object : ALocationHelper.APinLocationListener {
        override fun onSuccess(location: AMapLocation) {
            binding.locationAddress!!.text = "点击手动定位"
            binding.locationAddress!!.isClickable = true
            val longitude = location.longitude
            val latitude = location.latitude
            submitJd = longitude
            submitWd = latitude
            aLocationPinner.stopRequestLocation()
            isDoSaved = true
            submit(true)
        }

        override fun onFailure(errorCode: Int) {
            aLocationPinner.stopRequestLocation()
        }
    }

    /**
     * Name-field watcher that asks the server whether the name is whitelisted once the text has at
     * least three characters. Popups that fill the name remove this watcher first and add it back
     * after, so a programmatic fill starts no extra lookup.
     */
    private val mEditListener = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            if (!TextUtils.isEmpty(s) && s.length >= 3) {
                // 匹配白名单现场
                matchWhiteList(s.toString())
            }
        }
    }
    /**
     * Runs an enterprise lookup on every change of the code field with no minimum length. An
     * emptied field sends an empty key.
     */
    private val wrybhListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            matchEnterpriseRecord(s.toString())
        }
    }
    /**
     * Matches number text that has a dot followed only by zeros, such as 12.0, -3. or 5.00.
     * getString uses it to print such values as whole numbers.
     */
    private val intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*\$") // 小数部分全为0的数值

    /**
     * Steps run in a set order. The view binder needs the inflated root, and initSpinner fills the
     * select lists before initIntent starts the requests that bind data into them.
     * initEvidenceItemDimenDelay must set mColumnWidth and add the three placeholders before any
     * evidence tile is loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuperviseBinding.inflate(LayoutInflater.from(this))
        mRootView = binding.root
        mViewBinder = CustomViewBinder(mRootView)
        setContentView(mRootView)
        initActionBar("现场检查")
        // Without a STATE extra the screen opens as a new record (79). State 95 also gets the
        // detail title.
        mCurrentState = intent.getIntExtra("STATE", 79);
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63);
        if (mCurrentState == 95) {
            initActionBar("检查详情")
        }

        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        mSuperviseStart = Date();
        initIntent();
    }

    /**
     * Wires the listeners and creates the evidenceMap entry for each container tag. In state 95 it
     * hides every editing control so the detail view cannot change the record.
     */
    private fun initView() {
        binding.isExistEnvironmentProblem!!.setChangeListener(this)
        taskItemSelectedListener = TaskItemSelectedListener();
        binding.taskType.setOnItemSelectedListener(taskItemSelectedListener)
        pwxkgllbItemSelectedListener = PwxkgllbItemSelectedListener()
        binding.pwxkgllbType.setOnItemSelectedListener(pwxkgllbItemSelectedListener)
        binding.selectProcessor.setOnClickListener(this)
        binding.region.setOnClickListener(this)
        // For sources without a code: fills wrybh with a fixed run of zeros.
        binding.noCode.setOnClickListener({
            binding.wrybh.setText("000000000000000000")
        })
        binding.locationAddress.setOnClickListener(this)
        binding.wryMatch.setOnClickListener(this)
        binding.queryHistory.setOnClickListener(this)
        binding.addWt.setOnClickListener(this)
        // The keys come from the layout tags. onClick, onLongClick and submit look up the groups
        // by the same tag strings.
        evidenceMap[binding.evidencesContainer.tag.toString()] = SparseArray()
        evidenceMap[binding.evidencesContainerQy.tag.toString()] = SparseArray()
        evidenceMap[binding.evidencesQz.tag.toString()] = SparseArray()
        binding.signature.setOnClickListener(this)
        binding.deleteSignature.setOnClickListener(this)
        if (mCurrentState == 95) {
            // 详情模式下
            binding.locationWrapper.visibility = View.GONE
            binding.noCode.visibility = View.GONE
            binding.selectProcessor.visibility = View.GONE
            binding.wryMatch.visibility = View.GONE
            binding.noCode.visibility = View.GONE
            binding.addWt.visibility = View.GONE
            binding.signature.visibility = View.GONE
            binding.deleteSignature.visibility = View.GONE
        }
    }

    /**
     * New-record setup, posted 100 ms after onCreate. It defaults the processor to the logged-in
     * member, marks SFCZHJWT as 0 and copies WRYMC, WRYBH, WRYDZ and RWNR from the extras into
     * mDataJson. A missing extra or the text null (any case) becomes an empty string. mDataJson
     * must already exist, which initIntent ensures before calling this.
     */
    private fun initDelay() {
        val handler = Handler()
        handler.postDelayed({
            initProcessor();
            // 巡检状态设置
            JsonUtils.put(mDataJson, "SFCZHJWT", "0");
            val rwbh = intent.getStringExtra("RWBH")
            val xstjms = intent.getStringExtra("XSTJMS")
            // Both task fields appear when either extra has text, even if only one of them does.
            if (!TextUtils.isEmpty(rwbh) || !TextUtils.isEmpty(xstjms)) {
                binding.rwbh.visibility = View.VISIBLE;
                binding.xsxxms.visibility = View.VISIBLE;
            }

            if (!TextUtils.isEmpty(rwbh)) {
                binding.rwbh.setText(rwbh);
            }
            if (!TextUtils.isEmpty(xstjms) || (" " == xstjms)) {
                if (xstjms.length > 16) {
                    binding.xsxxms.setText(xstjms);
                } else {
                    binding.xsxxms.setText(xstjms);
                }
            }
            var wrymc = intent.getStringExtra("WRYMC")
            if (TextUtils.isEmpty(wrymc) || "null".equals(wrymc, true)) {
                wrymc = ""
            }
            JsonUtils.put(mDataJson, "WRYMC", wrymc) // 污染源名称

            var wrybh = intent.getStringExtra("WRYBH");
            if (!TextUtils.isEmpty(wrybh) && !"null".equals(wrybh, true)) {
                JsonUtils.put(mDataJson, "WRYBH", wrybh); //污染源编号
            } else {
                JsonUtils.put(mDataJson, "WRYBH", "")
            }
            var wrydz = intent.getStringExtra("WRYDZ");
            if (!TextUtils.isEmpty(wrydz) && !"null".equals(wrydz, true)) {
                JsonUtils.put(mDataJson, "WRYDZ", wrydz); //污染源地址
            } else {
                JsonUtils.put(mDataJson, "WRYDZ", "")
            }

            var rwnr = intent.getStringExtra("RWNR")
            if (TextUtils.isEmpty(rwnr) ||
                "null".equals(rwnr, true)
            ) {
                rwnr = ""
            }
            JsonUtils.put(mDataJson, "RWNR", rwnr) //任务内容

            // Binding runs after all four puts, so the form shows the cleaned values, and a preset
            // task content then locks the task select.
            this.mViewBinder!!.recursiveBindData(mDataJson, true);
            // 不为空时，不可以修改
            if (!TextUtils.isEmpty(rwnr)) {
                binding.taskType!!.setEnabled(false)
            }
        }, 100)
    }

    /**
     * Shows the logged-in member's name. Through getGroupMember it also sets processerId to that
     * member's id as a side effect.
     */
    fun initProcessor() {
        val member = getGroupMember()
        binding.taskProcessor!!.setText(member)
    }

    /**
     * For 47, 31 and 95, recordID comes from the XH extra and both the detail and the problem list
     * are requested. For 79 a new id is built from a 14-digit yyyyMMddHHmmss stamp plus the 32 hex
     * characters of a dash-free UUID, 46 characters in all. That id goes into a fresh mDataJson
     * before initDelay.
     */
    private fun initIntent() {
        if (mCurrentState == 47) {
            recordID = intent.getStringExtra("XH");
            // 取得检查详情
            loadNetData();
            // 取得问题列表
            loadWtList();
        } else if (mCurrentState == 31) {
            recordID = intent.getStringExtra("XH");
            // 取得检查详情
            loadNetData();
            // 取得问题列表
            loadWtList();
        } else if (mCurrentState == 79) {
            // 新增时,才生成id
            val currentTime = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            var uuid = UUID.randomUUID().toString().replace("-", "");
            recordID = currentTime + uuid;
            mDataJson = JSONObject();
            try {
                mDataJson.put("XH", recordID);
                initDelay();
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (mCurrentState == 95) {
            recordID = intent.getStringExtra("XH");
            // 取得检查详情
            loadNetData();
            // 取得问题列表
            loadWtList();
        }
    }

    /**
     * <p>
     * 标题: 初始化选择图片项
     * <p/>
     */
    private fun initEvidenceItemDimenDelay() {
        // 初始化宽度
        val width = DimensionUtils.getScreenWidth(applicationContext)
        mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
        binding.evidencesContainer.setHorizontalMargin(mEvidenceItemMargin)
        binding.evidencesContainer.setVerticalMargin(mEvidenceItemMargin)
        binding.evidencesContainerQy.setHorizontalMargin(mEvidenceItemMargin)
        binding.evidencesContainerQy.setVerticalMargin(mEvidenceItemMargin)
        binding.evidencesQz.setHorizontalMargin(mEvidenceItemMargin)
        binding.evidencesQz.setVerticalMargin(mEvidenceItemMargin)
        // Four columns share the screen after three gaps and two outer margins. With a 1080 px
        // screen and a 10 dp margin of 30 px, (1080 - 3*30 - 2*30) / 4 = 930 / 4 = 232 px per
        // side; integer division drops the remainder.
        mColumnWidth = ((width - (mEvidenceColumnCount - 1) * mEvidenceItemMargin - mEvidenceItemMargin * 2) / mEvidenceColumnCount)
        // Each container starts with exactly one placeholder. Later tiles are inserted before it,
        // so it stays the last child.
        addNameEvidenceItem(binding.evidencesContainer, null);
        addNameEvidenceItem(binding.evidencesContainerQy, null);
        addNameEvidenceItem(binding.evidencesQz, null);
    }


    /**
     * <p>
     * 标题: 添加一个拍照选择项
     * <p/>
     */
    fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, evidence: Evidence?) {
        val itemContainer = LinearLayout(this)
        val itemLayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemContainer.setOrientation(LinearLayout.VERTICAL)
        itemContainer.setLayoutParams(itemLayoutParams)

        val evidenceView = ImageView(this)
        val evidenceLayoutParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        evidenceView.setLayoutParams(evidenceLayoutParams)

        val nameView = TextView(this)
        val nameLayoutParams = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        nameView.setLayoutParams(nameLayoutParams)
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        itemContainer.addView(evidenceView)
        itemContainer.addView(nameView)
        itemContainer.setOnClickListener(this)

        if (evidence == null) {// null为添加项
            // In detail mode, and in the signature container, the placeholder has no click
            // listener and no image. Signatures are therefore added only through the signature
            // button.
            if (mCurrentState == 95) { // 详情模式,无添加项
                itemContainer.setOnClickListener(null)
            } else {
                if (evidenceContainer == binding.evidencesQz) {
                    itemContainer.setOnClickListener(null)
                } else {
                    evidenceView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                    evidenceView.setImageResource(R.drawable.icon_photo_add)
                }
            }

            // Appended at the end, which keeps the placeholder as the last child.
            evidenceContainer?.addView(itemContainer)
        } else {
            itemContainer.setOnLongClickListener(this)
            // 设置图片视图图片对齐方式
            evidenceView.setScaleType(if (evidenceContainer?.id == R.id.evidences_qz) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP);

            // Inserted at childCount - 1, just before the placeholder. If the container is still
            // empty the index is -1, which addView treats as an append.
            evidenceContainer?.addView(itemContainer, evidenceContainer.childCount - 1)
            // 加载图片
            if (evidence.imageType == 0) { // 本地图片
                nameView.text = FileHelper.parseFileNameNoSuffix(evidence.getCompressPath())
                Glide.with(applicationContext).load(evidence.getCompressPath()).into(evidenceView)
            } else { // 服务器图片
                nameView.text = FileHelper.parseFileNameNoSuffix(evidence.getLink())
                Glide.with(applicationContext).load(evidence.getLink()).into(evidenceView)
            }
        }
    }


    /**
     * <p>
     * 标题: 从服务器获取证据信息
     * <p/>
     */
    private fun loadNetData() {
        val handler = Handler();
        handler.postDelayed({
            val params = InvokeParams(ServiceType.GET_XCJC_DETAIL_ZX_NEW)
            params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId);
            val task = HttpTask(this, "正在加载")
            task.executePost(params, DetailResponseProcessor(this))
        }, 100)
    }


    /**
     * Makes the source fields selectable for copying and removes the region click handler, so
     * tapping the region no longer opens the area picker.
     */
    fun setSelectable() {
        binding.wrymc.setTextIsSelectable(true);
        binding.wrybh.setTextIsSelectable(true);
        binding.wrydz.setTextIsSelectable(true);
        binding.ssxz.setTextIsSelectable(true);
        binding.region.setTextIsSelectable(true);
        binding.region.setEnabled(true);
        binding.region.setOnClickListener(null);
        binding.jd.setTextIsSelectable(true);
        binding.wd.setTextIsSelectable(true);
    }


    /**
     * <p>
     * 标题: 加载证据列表
     * <p/>
     *
     * @param evidenceList
     * @param eviContainer
     */
    fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer!!.postDelayed(Runnable {
                for (nIndex in 0 until (evidenceList.size())) {
                    addNameEvidenceItem(eviContainer, evidenceList.valueAt(nIndex))
                }
            }, 400)
        }
    }

    /**
     * Fetches the problems linked to recordID, sent as DCXH. The list is rebuilt only when result
     * is 1; otherwise the shown rows and yhArr stay as they were. It runs again after a deletion
     * and after a problem screen returns OK.
     */
    private fun loadWtList() {
        val params = InvokeParams(ServiceType.GET_DCJC_WT_LIST)
        params.addQueryStringParameter("DCXH", recordID)
        val task = HttpTask(this, "正在加载")
        task.executePost(params, object : ResponseProcessor<JSONObject>() {
            @Throws(JSONException::class)
            override fun onSuccessTyped(tData: JSONObject) {
                val result = tData.optString("result")
                if ("1" == result) {
                    yhArr = tData.optJSONArray("data")
                    yhArr?.let {
                        addWtItem(it)
                    }
                }
            }

            @Throws(Exception::class)
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * Clears and rebuilds the problem list with one row per entry, titled with its 1-based number
     * and WTNR; the first entry shows 1、 followed by its text. The copy button is hidden on every
     * row, and the delete button is hidden in state 95. Tapping a row opens the problem screen for
     * that entry.
     */
    private fun addWtItem(yhjson: JSONArray) {
        binding.wtListContainer.removeAllViews();
        var size = yhjson.length();
        for (i in 0 until size) {
            var yhObj = yhjson.optJSONObject(i)
            val view = LayoutInflater.from(this).inflate(R.layout.item_yl, null);
            val tvTitle: TextView = view.findViewById(R.id.item_yl_title);
            val tvDel = view.findViewById<TextView>(R.id.item_yl_delete)
            val tvCopy = view.findViewById<TextView>(R.id.item_yl_copy);
            tvCopy.setVisibility(View.GONE)
            if (mCurrentState == 95) {
                tvDel.setVisibility(View.GONE)
            }
            // Delete shows the problem text for confirmation, then deletes by the entry's XH.
            tvDel.setOnClickListener {
                AlertDialog.Builder(this)
                    .setMessage(yhObj.optString("WTNR"))
                    .setTitle("是否删除")
                    .setPositiveButton("删除",
                        { dialog, _ ->
                            var questionid = yhObj.optString("XH")
                            deleteYl(questionid);
                        })
                    .setNegativeButton("取消", null)
                    .show()
            }
            tvCopy.setOnClickListener {
                if (TextUtils.isEmpty(binding.taskType.getBindValue())) {
                    MessageDialog(this, "请选择任务内容").show()
                    return@setOnClickListener
                }
                var wtIntent = Intent(this, SuperviseIssuesActivity::class.java);
                wtIntent.putExtra("STATE", 63);
                wtIntent.putExtra("XH", yhObj.optString("XH"));
                wtIntent.putExtra("RWNR", binding.taskType.getBindValue());
                if (mCurrentState == 31) {
                    wtIntent.putExtra("SFXYQR", "1");
                }
                startActivityForResult(wtIntent, INSPECT_WT);
            }

            view.setOnClickListener({
                var wtIntent = Intent(this, SuperviseIssuesActivity::class.java);
                wtIntent.putExtra("XH", yhObj.optString("XH"));
                // A problem opened from a new record (79) is opened with state 47, as an existing
                // problem; other states pass through unchanged.
                val newState =
                    if (79 == mCurrentState) 47 else mCurrentState;
                wtIntent.putExtra("STATE", newState);
                // 巡检详情状态
                wtIntent.putExtra("DETAIL_STATE", mDetailState);
                wtIntent.putExtra("ZFRY", processer)
                wtIntent.putExtra("ZFRYID", processerId);
                wtIntent.putExtra("RWNR", binding.taskType.getBindValue());
                if (mCurrentState == 31) {
                    wtIntent.putExtra("SFXYQR", "1");
                }
                startActivityForResult(wtIntent, INSPECT_WT);
            })
            tvTitle.setText((i + 1).toString() + "、" + yhObj.optString("WTNR"));
            binding.wtListContainer.addView(view)
        }
    }

    /**
     * Posts the deletion with the problem id both inside the data JSON and as the xh field, plus
     * this record's id as qyxh. A result of 1 reloads the list. A JSON error while building data
     * is only logged, so the request still goes out.
     */
    private fun deleteYl(questionid: String) {
        val params = UploadParams(ServiceType.DELETE_DCJC_WT)
        var obj = JSONObject();
        try {
            obj.put("ZFRY", processer)
            obj.put("ZFRYID", processerId);
            obj.put("xh", questionid);
            if (mCurrentState == 31) {
                obj.put("SFXYQR", "1");
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        params.addFormData("data", obj.toString());
        params.addFormData("xh", questionid);
        params.addFormData("qyxh", recordID);
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId);
        val task = HttpTask(this, "正在加载")
        task.executePost(params, object : ResponseProcessor<JSONObject>() {
            @Throws(JSONException::class)
            override fun onSuccessTyped(tData: JSONObject) {
                val result = tData.optString("result")
                if ("1" == result) {
                    val obj = tData.optJSONObject("data")
                    loadWtList();
                }
            }

            @Throws(Exception::class)
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }


    /**
     * State 95 gets revise and confirm. Every other state gets submit, and only 79 and 47 also get
     * save, so state 31 can only submit.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState == 95) {
            // Revise and confirm show once the detail reply allows them (showRevise, showConfirm).
            menu.add(0, MENU_ID_REVISE, 0, "修改");
            reviseItem = menu.findItem(MENU_ID_REVISE)?.apply {
                setTitle("修改")
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setVisible(showRevise)
            }
            menu.add(0, MENU_ID_CONFIRM, 0, "确认");
            confirmItem = menu.findItem(MENU_ID_CONFIRM)?.apply {
                setTitle("确认")
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setVisible(showConfirm)
            }
        } else {
            if (mCurrentState == 79 || mCurrentState == 47) {
                menu.add(0, MENU_ID_SAVE, 1, "保存");
                saveItem =
                    menu.findItem(MENU_ID_SAVE)?.apply { setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }
            }
            menu.add(0, MENU_ID_SUBMIT, 2, "提交");
            submitItem =
                menu.findItem(MENU_ID_SUBMIT)?.apply { setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Submit checks run in order, and the first failure stops with a dialog: region, then
        // permit category, then a non-empty problem list when the problem choice is 1, then
        // signature consistency, then the view binder's check. Only after the user confirms does
        // getSubmitLocation start, and the upload follows from its success callback.
        if (MENU_ID_SUBMIT == item.itemId) {
            // 存在环境问题时必须添加问题
            var isExistEnvironmentProblem = binding.isExistEnvironmentProblem!!.getBindValue();
            // 污染源地区
            if (TextUtils.isEmpty(binding.region.bindValue)) {
                MessageDialog(this, "污染源地区必填").show();
                return true;
            }
            // 排污许可管理类别
            if (TextUtils.isEmpty(binding.pwxkgllbType.bindValue)) {
                MessageDialog(this, "排污许可管理类别必填").show();
                return true;
            }
            if ("1" == isExistEnvironmentProblem) {
                if (yhArr == null || yhArr!!.length() == 0) {
                    val dialog = MessageDialog(this, "请添加存在的问题")
                    dialog.show()
                    dialog.setNegativeButton("确定") { tage, _ ->
                        tage.dismiss();
                    }
                    return true;

                }
            }
            // Checked only while no reason for not signing (wqzyy) is filled. One signature image
            // with an empty position fails, and a filled position with no signature image also
            // fails. Having both, or neither, passes.
            var isZftz2Failed = false;
            if (TextUtils.isEmpty(binding.wqzyy.text)) {
                var qzEvidence = evidenceMap.get(binding.evidencesQz.tag.toString());
                var qzry = TextUtils.isEmpty(binding.qzryzw.text);
                if (qzEvidence!!.size() > 0 && qzry) {
                    isZftz2Failed = true;
                }
                // 已填写签字人员职务但没有签字
                else if (!qzry && qzEvidence!!.size() <= 0) {
                    isZftz2Failed = true;
                }
            }
            if (isZftz2Failed) {
                val dialog = MessageDialog(this, "请企业人员签字并填写签字人员职务")
                dialog.show()
                dialog.setNegativeButton("确定") { tage, _ ->
                    tage.dismiss()
                }
                return true;
            }
            if (isRecordEffective()) {
                val dialog = MessageDialog(this, "确认提交数据？")
                dialog.show()
                dialog.setPositiveButton("确认") { _, _ ->
                    // 获取提交时坐标
                    getSubmitLocation();

                }
            } else {
                // notEmptyMsg was just set by isRecordEffective.
                val dialog = MessageDialog(this, notEmptyMsg)
                dialog.show()
            }

            return true
        }

        // Save needs only a name, a region and a permit category. It skips the binder check and
        // the location fix and calls submit(false).
        if (MENU_ID_SAVE == item.itemId) {

            val wylx = binding.pwxkgllbType.getBindValue();
            val wylxName = binding.pwxkgllbType.getText();
            val szdq = binding.region.getBindValue();

            if (TextUtils.isEmpty(this@SuperviseActivity.binding.wrymc.text)) {
                MessageDialog(this, "请填写企业名称后再保存").show()
            } else if (TextUtils.isEmpty(binding.region.bindValue)) {
                MessageDialog(this, "污染源地区必填").show();
            }
            // 排污许可管理类别
            else if (TextUtils.isEmpty(binding.pwxkgllbType.bindValue)) {
                MessageDialog(this, "排污许可管理类别必填").show();
            } else {
                this@SuperviseActivity.submit(false);
            }
            return true
        }
        // Reopens this screen for the same XH in state 31 with the current detail state; the
        // detail screen itself stays open.
        if (MENU_ID_REVISE == item.itemId) {
            val reviseIntent = Intent(this, SuperviseActivity::class.java)
            reviseIntent.putExtra("XH", mDataJson.optString("XH"))
            reviseIntent.putExtra("STATE", 31);
            reviseIntent.putExtra("DETAIL_STATE", mDetailState);
            startActivity(reviseIntent);
            return true
        }
        // Confirm goes straight to submit(true) with no field checks and no new fix. SCJD and SCWD
        // then carry whatever submitJd and submitWd hold, which is 0.0 unless a submit fix
        // succeeded earlier.
        if (MENU_ID_CONFIRM == item.itemId) {
            val dialog = MessageDialog(this, "是否确认提交")
            dialog.setPositiveButton("确定") { _, _ ->
                this@SuperviseActivity.submit(true)
            }.setNegativeButton("取消", null).show()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the submit fix 500 ms later with scan span 0. The upload follows only from
     * mASubmitPinListener.onSuccess.
     */
    private fun getSubmitLocation() {
        val handler = Handler()
        handler.postDelayed({
            aLocationPinner.setScanSpan(0);
            aLocationPinner.startLocation(mASubmitPinListener);
        }, 500)
    }

    /**
     * Returns the content of the code whose DMZBH equals illegalType. A null input or a
     * DbException gives an empty string.
     */
    private fun getText(illegalType: String?): String {
        var name = "";
        try {
            if (illegalType != null) {
                val wylxSelector = DbHelper.getDao().selector(CommonCode::class.java)
                wylxSelector.where("DMZBH", "=", illegalType)
                name = (wylxSelector.findFirst() as CommonCode).content
            }
        } catch (e: DbException) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Builds the upload record. The view binder values come first, and the fixed keys written
     * after them override any binder value with the same name. These are the id, the user as CJR,
     * XGR and YHID, the start and end times, the processor ids, the area ids and names, the submit
     * fix and the manual pin. SSQX is added only when a district was chosen, and the WRYXH, RWXH
     * and SJLY extras are written last.
     */
    private fun packRecord(): JSONObject {
        val record = JSONObject()
        this.mViewBinder!!.recursiveFetchJson(record);
        try {
            record.put("XH", recordID);
            val kssj = DateUtils.formatDate(mSuperviseStart, "yyyy-MM-dd HH:mm:ss");
            val jssj = DateUtils.formatDate(Date(), "yyyy-MM-dd HH:mm:ss");
            val user = SystemConfig.getInstance().loginedUser;
            val yhId = user.userId;
            record.put("CJR", yhId)
            record.put("XGR", yhId);
            record.put("YHID", yhId);
            record.put("CJSJ", kssj);
            record.put("XGSJ", jssj);
            record.put("KSSJ", kssj);
            record.put("JSSJ", jssj);
            record.put("ZFRYID", processerId);
            record.put("SSSF", provId);
            record.put("SSDS", cityId);
            if (!TextUtils.isEmpty(mDistrict)) {
                record.put("SSQX", mDistrict);
            }
            record.put("SFMC", sfmc);
            record.put("DSMC", dsmc);
            record.put("QXMC", qxmc);

            JsonUtils.put(record, "SCJD", submitJd);
            JsonUtils.put(record, "SCWD", submitWd);
            if (mPinnedLocation != null) {
                record.put("WD", "" + mPinnedLocation!!.latitude);
                record.put("JD", "" + mPinnedLocation!!.longitude);
            }
            // 当选择到历史企业时，应该延用历史企业的数据
            if (mExistRecord != null) {
                record.put("XH", this.mExistRecord!!.optString("XH"))
                record.put("CJR", this.mExistRecord!!.optString("CJR"))
                record.put(
                    "CJSJ",
                    this.mExistRecord!!.optString("CJSJ")
                )
            }
            record.put("WRYXH", this.intent.getStringExtra("WRYXH"))
            record.put("RWXH", this.intent.getStringExtra("RWXH"))
            record.put("SJLY", this.intent.getStringExtra("SJLY"))
        } catch (e: JSONException) {
            e.printStackTrace();
        }
        return record;
    }

    private fun resetEditField() {
        mEditField.clear()
        mEditField.add("XWGBH")
        mEditField.add("XCQK")
        mEditField.add("QZRYZW")
        mEditField.add("WQZYYBZ")
    }

    /**
     * Shared save and submit path. It disables the submit item, which every reply and a failed
     * cluster check enable again. It copies each packed key into mDataJson, so earlier values not
     * on the form survive. It blanks the mEditField keys the form did not produce, adds FJXX,
     * picks the service and uploads the data with the local compressed images.
     */
    private fun submit(isSubmit: Boolean) {
        // 置空编辑列表
        resetEditField()
        //找到提交按钮，并设置不可点击
        if (submitItem != null) {
            submitItem!!.setEnabled(false);
        }
        val obj = packRecord();
        // 校验
        if (!checkIndustryClusterContent(obj)) {
            submitItem?.setEnabled(true)
            return
        }

        val it = obj.keys()

        while (it.hasNext()) {
            val key = it.next()
            try {
                // getString gives the text form of each value, so numbers and nested values are
                // stored in mDataJson as strings.
                mDataJson.put(key, obj.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // If the form produced XCQK and WQZYYBZ, then XWGBH and QZRYZW remain here and are written
        // as empty strings, so the server receives all four keys.
        if (mEditField.size > 0) {
            for (s in mEditField) {
                try {
                    mDataJson.put(s, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        // 附件
        addFjxx(mDataJson)
        var loadingTxt = "正在提交..."
        var successMsg = "提交成功"
        //提交
        val spi = if (isSubmit) {
            var temp = ServiceType.SUBMIT_XCJC_ZX_NEW

            if (mCurrentState == 31 || mDetailState == 31) {
                temp = ServiceType.UPTATE_XCJC_DATA_ZX_NEW
            }
            temp
        } else {
            // 保存
            loadingTxt = "正在保存..."
            successMsg = "保存成功"
            ServiceType.SAVE_DCJC_ZX_NEW
        }
        val params = UploadParams(spi)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", mDataJson.toString())
        Log.d("upload---", mDataJson.toString())
        // Server images (imageType 1) and compressed paths that are empty, missing or not a file
        // are skipped. Each attached file's form name is its parsed file name, the same name
        // generateFjxx writes into FJXX.
        val evidenceKeys = evidenceMap.keys
        if (!evidenceMap.isEmpty()) {
            for (evidenceKey in evidenceKeys) {
                val evidenceList = evidenceMap[evidenceKey]
                if (evidenceList == null || evidenceList.size() <= 0) {
                    continue
                }
                val size = evidenceList.size()
                for (i in 0 until size) {
                    val evidenceModel = evidenceList.valueAt(i) as Evidence
                    // 如果非本地图片不上传
                    if (evidenceModel.imageType == 1) {
                        continue
                    }
                    //上传图片，压缩后的
                    val path = evidenceModel.getCompressPath()
                    val evidenceFile = File(path)
                    if (TextUtils.isEmpty(path) || !evidenceFile.exists() || !evidenceFile.isFile()) {
                        continue
                    }
                    params.addBodyParameter(StringUtils.parseFileName(path), evidenceFile, "application/octet-stream")
                }
            }
        }
        val task = TimeHttpTask(this, loadingTxt)
        // Upload timeout of 60 * 1000 ms, that is 60 s.
        task.setTimeOut(60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            @Throws(JSONException::class)
            override fun onSuccessTyped(tData: JSONObject) {
                val result = tData.optString("result")
                if ("1" == result) {
                    val dialog = MessageDialog(this@SuperviseActivity, successMsg)
                    dialog.show()
                    //确定
                    dialog.setNegativeButton("确定") { _, _ ->
                        if (mCurrentState == 31) { // 修改后直接跳转到首页
                            val intent = Intent(applicationContext, TabMainActivity::class.java)
                            if (mDetailState == 47) {
                                intent.setClass(
                                    applicationContext,
                                    TabMainActivity::class.java
                                );
                            }
                            intent.putExtra("TaskType", TaskType.DC)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                            finish()
                        } else if (mCurrentState == 47 || mCurrentState == 79
                            || (mCurrentState == 95 && mDetailState == 31)
                        ) {
                            finish()
                        }
                    }
                }
                // After a result of 1 the compressed copies are deleted at once, without waiting
                // for the dialog. Only the compressed paths are deleted; the local paths are not
                // touched here.
                if ("1" == result && evidenceMap != null && evidenceMap.size > 0) {
                    for (evidenceKey in evidenceKeys) {
                        val evidenceList = evidenceMap[evidenceKey]
                        if (evidenceList == null || evidenceList.size() <= 0) {
                            continue
                        }
                        for (i in 0 until (evidenceList.size())) {
                            val target = evidenceList.valueAt(i) as Evidence
                            if (!TextUtils.isEmpty(target.getCompressPath())) {
                                FileUtils.deleteFiles(target.getCompressPath())
                            }
                        }

                    }
                }
                submitItem?.setEnabled(true);
            }


            @Throws(Exception::class)
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                submitItem?.setEnabled(true);
            }
        })
    }

    /**
     * <p>
     * 标题: 将证据文件添加到FJXX字段，用于前台解析
     * <p/>
     *
     * @param submitRecord
     */
    private fun addFjxx(submitRecord: JSONObject) {
        val tpxxArray = JSONArray()
        if (!evidenceMap.isEmpty()) {
            val xcjcList = evidenceMap.get(getString(R.string.evidence_xcjc))
            val qyList = evidenceMap.get(getString(R.string.evidence_qy))
            val qzList = evidenceMap.get(getString(R.string.signature_dc))
            generateFjxx(tpxxArray, xcjcList, "XCZP")
            generateFjxx(tpxxArray, qyList, "QYZP")
            generateFjxx(tpxxArray, qzList, "QZWJ")
        }

        try {
            // lx = "XCZP":现场照片;lx = "QYZP":企业照;lx = "QZWJ":签字文件
            submitRecord.put("FJXX", tpxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * <p>
     * 标题: 获取指定类型附件JSON数组
     * <p/>
     *
     * @param tpxxArray
     * @param sparseArray
     * @param type
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {

        if (sparseArray != null && sparseArray.size() > 0) {
            for (i in 0 until sparseArray.size()) {
                val evidence = sparseArray.valueAt(i) as Evidence
                if (evidence.imageType == 1) { // 非本地图片，无需提交
                    continue
                }
                val fjName = StringUtils.parseFileName(evidence.getCompressPath())
                val tpxxObj = JSONObject()
                try {
                    tpxxObj.put("LX", type)
                    tpxxObj.put("NAME", fjName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                tpxxArray.put(tpxxObj)
            }
        }
    }

    /**
     * Filled by isRecordEffective from the view binder. An empty value means the record passes.
     */
    private var notEmptyMsg: String? = null
    /**
     * Fetches the form into a throwaway object only so that the view binder refreshes notEmptyMsg.
     * The record is valid when that message is empty.
     */
    private fun isRecordEffective(): Boolean {
        val obj = JSONObject()

        this.mViewBinder!!.recursiveFetchJson(obj);
        notEmptyMsg = this.mViewBinder!!.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }


    /**
     * Back first closes an open local-match or nearby popup and is consumed. The enterprise popup
     * is closed by its own key listener.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDropdownWindow != null && mDropdownWindow!!.isShowing()) {
                mDropdownWindow!!.dismiss()
                return true
            }
            if (mNearbyWindow != null && mNearbyWindow!!.isShowing()) {
                mNearbyWindow!!.dismiss()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    /**
     * Loads all CommonCode rows with SFYX = 1 in ZXPRIORITY order once, and each select takes its
     * own group by key. Any exception is only logged, which leaves the selects without items.
     */
    private fun initSpinner() {
        try {
            commonMap = HashMap<String, List<CommonCode>>()
            val selector = DbHelper.getDao().selector(CommonCode::class.java)
            selector.where("SFYX", "=", "1").orderBy("ZXPRIORITY")
            val now = selector.findAll()
            // 插入公用列表
            initSingleSelectElement(binding.sczt, now, "DC_SCZT")
            initSingleSelectElement(binding.taskType, now, "RWNR")
            initSingleSelectElement(binding.hylb, now, "DC_HYLB")
            initSingleSelectElement(binding.pwxkgllbType, now, "DC_PWXKGLLB")
            initSingleSelectElement(binding.czqkType, now, "DC_CZQK")
            initSingleSelectElement(binding.xkzjcxxType, now, "DC_XKZJCXX")
            initSingleSelectElement(binding.pfkxxType, now, "DC_PFKXX")
            initSingleSelectElement(binding.xkzhdgfxType, now, "DC_XKZHDGFX")
            initSingleSelectElement(binding.zwssyxqkType, now, "DC_ZWSSYXQK")
            initSingleSelectElement(binding.wzzpfqkType, now, "DC_WZZPFQK")
            initSingleSelectElement(binding.tzjlType, now, "DC_TZJL")
            initSingleSelectElement(binding.zxbgType, now, "DC_ZXBG")
            initSingleSelectElement(binding.zxjcType, now, "DC_ZXJC")
            initSingleSelectElement(binding.xcjcjgType, now, "DC_XCJCJG")


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only the environment-problem radio is handled. The choice counts as yes when the tapped
     * button's text equals 是. Yes shows the problem label and list, and the add button appears
     * only for yes outside state 95.
     */
    override fun onCheck(checkView: View) {
        val parent = checkView.getParent() as RadioElement
        val checked = "是" == (checkView as RadioButton).getText().toString()

        when (parent.getId()) {
            R.id.is_exist_environment_problem -> {
                binding.wtLabel.visibility = if (checked) View.VISIBLE else View.GONE
                binding.wtListContainer.visibility = if (checked) View.VISIBLE else View.GONE

                binding.addWt.visibility =
                    if (!checked || mCurrentState == 95)
                        View.GONE else View.VISIBLE

            }
        }
    }

    /**
     * Sends the given coordinates. The indicator shows and the nearby popup is built only when
     * result is 1 with a non-empty list; otherwise the indicator hides.
     */
    private fun queryNearbyRecord(location: BDLocation) {
        val params = InvokeParams(ServiceType.QUERY_WRY_SITES_DATA_ZX)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addQueryStringParameter("jd", "" + location.longitude)
        params.addQueryStringParameter("wd", "" + location.latitude)
        val task = TimeHttpTask(this)
        task.executePost(params, false, object : SuperviseResponseProcessor<JSONObject>() {
            @Throws(JSONException::class)
            override fun onSuccessTyped(tData: JSONObject) {
                val result = tData.optString("result")
                if ("1" == result) {
                    val records = tData.optJSONArray("data")
                    if (records != null && records.length() > 0) {
                        findViewById<View>(R.id.indicator).visibility = View.VISIBLE
                        showNearbyRecord(records)
                    } else {
                        findViewById<View>(R.id.indicator).visibility = View.GONE
                    }
                } else {
                    findViewById<View>(R.id.indicator).visibility = View.GONE
                }
            }

            @Throws(Exception::class)
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
            }
        })
    }


    /**
     * Categories _1 and _2 show the management block and hide the registration number field, and
     * _3 does the reverse. Any other value, including none, hides both.
     */
    private inner class PwxkgllbItemSelectedListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: SingleSelectElement) {
            val parentId = parent.getId();
            val bindValue = parent.getBindValue();
            if ("DC_PWXKGLLB_1".equals(bindValue) || "DC_PWXKGLLB_2".equals(bindValue)) {
                binding.djbhEdit.visibility = View.GONE;
                binding.includeManagement.visibility = View.VISIBLE;
            } else if ("DC_PWXKGLLB_3".equals(bindValue)) {
                binding.includeManagement.visibility = View.GONE;
                binding.djbhEdit.visibility = View.VISIBLE;
            } else {
                binding.djbhEdit.visibility = View.GONE;
                binding.includeManagement.visibility = View.GONE;
            }

        }
    }


    /**
     * The industry-cluster field is visible only when the task content equals
     * CODE_INDUSTRY_CLUSTER, and checkIndustryClusterContent then requires it at submit.
     */
    private inner class TaskItemSelectedListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: SingleSelectElement) {
            val parentId = parent.getId();
            val bindValue = parent.getBindValue();
            var industryCluster = binding.industryCluster as TextView
            // Hiding the field clears it, so no stale cluster name is submitted.
            if (CODE_INDUSTRY_CLUSTER == bindValue) {
                industryCluster.visibility = View.VISIBLE
            } else {
                industryCluster.visibility = View.GONE;
                industryCluster.text = "";
            }

        }
    }

    // 根据二级问题类型刷新三级问题类型
    private inner class EnvironmentTypeListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: SingleSelectElement) {
            val bindValue = parent.getBindValue();
            val codes = commonMap!!.get("HJWTLXSJ2018")
            if (codes != null && codes.size > 0) {
                val items = ArrayList<String>()
                val values = ArrayList<String>()
                for (code in codes) {
                    if (TextUtils.equals(bindValue, code.fbh.toString())) {
                        val value = code.code
                        items.add(code.content)
                        values.add(value)
                    }
                }
                if (items.size >= 1 && values.size >= 1) {
                    mSpinnerSjType!!.visibility = View.VISIBLE
                    mSpinnerSjType!!.setEmptyMsg("请选择三级问题类型")
                    mSpinnerSjType!!.resetSelection()
                    mSpinnerSjType!!.setItemValues(values)
                    mSpinnerSjType!!.bindAdapterData(items)
                } else {
                    mSpinnerSjType!!.visibility = View.GONE
                    mSpinnerSjType!!.setEmptyMsg("")
                    mSpinnerSjType!!.resetSelection()
                }
            }
        }
    }


    // 点击必选项
    override fun onClick(v: View) {
        if (v.id == R.id.signature) {
            // The signature button targets the signature container and anchors the pad on its last
            // child, the placeholder.
            this@SuperviseActivity.mCurEvidenceContainer = binding.evidencesQz;
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.tag.toString())
            var childCount = binding.evidencesQz.childCount;
            var latestView = binding.evidencesQz.getChildAt(childCount - 1);
            addSignature(latestView);
        }
        if (v.id == R.id.delete_signature) {
            // 因有默认一张
            if (binding.evidencesQz.childCount > 1) {
                // Removes the first signature tile through the same confirmation as a long press.
                var latestView = binding.evidencesQz.getChildAt(0);
                // 长按删除
                onLongClick(latestView)
            }
        }

        if (v.id == R.id.query_history) {
            if (TextUtils.isEmpty(binding.wrymc.text)) {
                Toast.makeText(applicationContext, "请先填写污染源名称", Toast.LENGTH_LONG).show()
                return;
            }
            var intent = Intent(this, CompanyHistoryActivity::class.java);
            intent.putExtra("WRYMC", binding.wrymc.text.toString())
            intent.putExtra("search", binding.wrymc.text.toString());
            startActivity(intent);
            return;
        }
        // Shows progress and blocks repeat taps until a pin callback restores the button. The fix
        // starts 500 ms later.
        if (v.id == R.id.location_address) {
            binding.locationAddress.setText("定位中...")
            binding.locationAddress.setClickable(false)
            val handler = Handler()
            handler.postDelayed({
                aLocationPinner.setScanSpan(0)
                aLocationPinner.startLocation(this.mAPinListener)
            }, 500)
            return
        }
        if (v.id == R.id.select_processor) {
            val requestCode = SELECTPERSONCODE
            val selectPersonIntent = Intent(this, SelectPersonActivity::class.java)
            this.startActivityForResult(selectPersonIntent, requestCode)
            return
        }
        if (v.id == R.id.region) {
            val requestCode = SELECTAREAINFO
            val selectAreaIntent = Intent(this, AreaSelectActivity::class.java)
            this.startActivityForResult(selectAreaIntent, requestCode)
            return
        }
        if (v.id == R.id.wry_match) {
            matchEnterpriseRecord(binding.wrymc!!.text.toString())
            return
        }
        // A new problem needs a task content first. The problem screen gets this record's id as
        // DCXH and state 79.
        if (v.id == R.id.add_wt) {
            if (TextUtils.isEmpty(binding.taskType.getBindValue())) {
                MessageDialog(this, "请选择任务内容").show()
                return;
            }
            var wtIntent = Intent(this, SuperviseIssuesActivity::class.java);
            wtIntent.putExtra("DCXH", recordID);
            wtIntent.putExtra("RWNR", binding.taskType.getBindValue());
            wtIntent.putExtra("STATE", 79);
            // 巡检详情状态
            wtIntent.putExtra("DETAIL_STATE", mDetailState);
            if (mCurrentState == 31) {
                wtIntent.putExtra("SFXYQR", "1");
            }
            startActivityForResult(wtIntent, INSPECT_WT);
            return
        }
        val parent = v.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.tag.toString())
            // 获取索引
            val index = mCurEvidenceContainer.indexOfChild(v)
            // 如果是最后一项，签字或跳出自定义相册，多选
            if (index == mCurEvidenceContainer.childCount - 1) {
                val containerId = mCurEvidenceContainer.id
                if (containerId == binding.evidencesQz.id) {
                    addSignature(v)
                } else {
                    pickEvidence()
                }

            } else {
                // 否则查看图片
                previewEvidence(index)
            }
        }

    }

    /**
     * <p>
     * 标题: 添加签字项
     * <p/>
     *
     * @param v
     */
    private fun addSignature(v: View) {
        val signWindow: SignPopWindow = SuperviseSignWindow(this)
        signWindow.signView.paint.strokeWidth = DimensionUtils.dip2Px(this, 4).toFloat()
        signWindow.setScaleFactor(6)
        val popupWidth = DimensionUtils.getScreenWidth(this);
        val popupHeight = DimensionUtils.getScreenHeight(this);
        signWindow.showAtLocation(v, Gravity.CENTER, popupWidth, popupHeight);
    }

    /**
     * <p>
     * 标题: 已经保存过的记录可在重复搜索显示
     * <p/>
     *
     * @param wrymc
     */
    private fun matchInfo(wrymc: String) {
        val data = Bundle()
        data.putString("WRYMC", wrymc)
        val location = IntArray(2)
        binding.wrymc.getLocationInWindow(location)
        val viewHeight = binding.wrymc.getHeight()
        val startY = location[1] + viewHeight;
        PopupFragment.newInstance(startY, data, true).show(supportFragmentManager, "tags")
    }

    /**
     * <p>
     * 标题: 长按移除指定的证据
     * <p/>
     *
     * @param v
     * @return
     */
    override fun onLongClick(v: View): Boolean {

        // 判断是否移除指定照片
        val parent = v.getParent()
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer.tag.toString())
            // 获取索引
            val index = mCurEvidenceContainer.indexOfChild(v)
            // 弹出确认删除对话框
            val dialog = MessageDialog(this, "您是否要移除该证据？")
            dialog.setTitle("移除提示")
            dialog.show()
            dialog.setPositiveButton("移除") { _, _ ->
                // 删除相关证据文件
                val target = mCurEvidences!!.valueAt(index)

                if (target != null) {
                    if (target.imageType == 0) {
                        // 先删本地压缩图
                        val path = target.getCompressPath()
                        if (!TextUtils.isEmpty(path)) {
                            FileUtils.deleteFiles(path)
                        }
                    } else { // 服务端图片
                        deletePicFromServer(target, false)
                    }

                    mCurEvidences!!.removeAt(index)
                    mCurEvidenceContainer.removeViewAt(index)
                }

            }

        }

        return true
    }

    /**
     * A position equal to the evidence count is the add slot after the last evidence; any smaller
     * position previews that evidence.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (position == mCurEvidences!!.size()) { // 添加项
            pickEvidence()
        } else { // 查看图片
            previewEvidence(position)
        }

    }

    /**
     * Opens the image browser by action with RESULT_NUM 10 and bucketName Camera. The
     * comma-separated result returns through onActivityResult.
     */
    private fun pickEvidence() {
        val pickImgIntent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        pickImgIntent.putExtra("RESULT_NUM", 10)
        pickImgIntent.putExtra("bucketName", "Camera")
        startActivityForResult(pickImgIntent, REQUEST_IMAGE_PICK)
    }

    // 大图查看
    private fun previewEvidence(position: Int) {
        val previewImgIntent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        previewImgIntent.putExtra("showType", 2)
        val target = mCurEvidences!!.valueAt(position) ?: return
        if (target.imageType == 1) {
            previewImgIntent.putExtra("image_paths", target.getLink())
        } else {
            previewImgIntent.putExtra("image_paths", target.getCompressPath())
        }

        startActivity(previewImgIntent)
    }

    internal var index = 0

    fun getIndex(): Int {
        return index
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Each request code has its own branch, and results other than RESULT_OK are ignored. super is
     * called after every branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // IMAGE_PATH holds comma-separated paths. Each path not already in mCurEvidences,
                // compared by local path, becomes a new Evidence with a random eid. For a,b with b
                // already present, one Evidence is created, for a.
                val imgPaths: String = data!!.getStringExtra("IMAGE_PATH");
                val imgPathArray = imgPaths.split(",")
                for (nIndex in imgPathArray.indices) {
                    val imgPath = imgPathArray[nIndex];
                    if (!isEvidenceExist(imgPath)) {
                        val evidence = Evidence();

                        evidence.setEid(UUID.randomUUID().toString());
                        evidence.setName(FileUtils.parseFileName(imgPath))
                        evidence.setLocalPath(imgPath);
                        // Each imported image gets its own single-thread executor to run
                        // CompressImageTask.
                        val workQueue = LinkedBlockingQueue<Runnable>();
                        val threadPoolExecutor = ThreadPoolExecutor(
                            1, 1,
                            0L, TimeUnit.MILLISECONDS, workQueue
                        );

                        val importTask = CompressImageTask(evidence, this);
                        importTask.executeOnExecutor(threadPoolExecutor);
                        // shutdown does not cancel the queued task: the task still runs, and the
                        // thread ends once it is done.
                        threadPoolExecutor.shutdown();
                    }
                }
            }
        }
        // 选择执法人员
        else if (requestCode == SELECTPERSONCODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Names and ids are joined with a leading comma that is stripped afterwards.
                // Picking A (id 1) and B (id 2) gives A,B and 1,2, and an empty pick clears both.
                var jgText = "";
                processerId = "";
                val recvUnitList = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT") as ArrayList<ZfryXx>;
                for (d in recvUnitList) {
                    jgText = jgText + "," + d.xm
                    processerId = processerId + "," + d.yhid
                }
                if (jgText.startsWith(",")) {
                    jgText = jgText.substring(1)
                }
                if (processerId.startsWith(",")) {
                    processerId = processerId.substring(1)
                }

                binding.taskProcessor.setText(jgText);
            }
        }
        // 选取区域
        else if (requestCode == SELECTAREAINFO) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // The area names are concatenated without separators for display, and missing
                    // keys become empty strings. A missing district id leaves mDistrict empty, so
                    // packRecord omits SSQX.
                    val provInfo = data.getSerializableExtra("addressInfo") as Map<*, *>
                    sfmc = provInfo["provName"]?.toString() ?: "";
                    dsmc = provInfo["cityName"]?.toString() ?: "";
                    qxmc = provInfo["districtName"]?.toString() ?: "";
                    var textValue = sfmc + dsmc + qxmc;
                    binding.region.setText(textValue);
                    provId = provInfo["provId"]?.toString() ?: "";
                    cityId = provInfo["cityId"]?.toString() ?: "";
                    mDistrict = if (provInfo["districtId"] != null) provInfo["districtId"].toString() else ""
                }
            }
        } else if (requestCode == INSPECT_WT) {
            // A problem screen returning OK reloads the list, so yhArr reflects the change before
            // the next submit check.
            if (resultCode == Activity.RESULT_OK) {
                loadWtList()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)


    }


    /**
     * Linear scan of mCurEvidences comparing local paths exactly. It requires mCurEvidences to be
     * set, which the tap that opened the picker does.
     */
    private fun isEvidenceExist(path: String): Boolean {
        val size = mCurEvidences!!.size()
        var isExist = false
        for (nIndex in 0 until (size)) {
            val evidence = mCurEvidences!!.valueAt(nIndex)
            if (evidence.getLocalPath() == path) {
                isExist = true
                break
            }
        }
        return isExist
    }

    /**
     * <p>
     * 标题: 模糊匹配本地记录
     * <p/>
     *
     * @param keyword
     */
    private fun matchLocalRecord(keyword: String?) {
        try {
            val recordSelector = DbHelper.getDao().selector(SuperviseRecord::class.java)
            recordSelector.where("WRYMC", "LIKE", "%" + keyword + "%").orderBy("XGSJ", true);
            val records = recordSelector.findAll()

            tipForLocalRecord(records)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shows nothing for a null or empty list. The window is created once, but its content is
     * rebuilt on every call. The items are 16 sp single lines separated by 1 dp of the grey
     * background.
     */
    private fun tipForLocalRecord(records: List<SuperviseRecord>?) {
        if (records != null && records.size > 0) {
            val dip2Px = DimensionUtils.dip2Px(this, 10)
            if (mDropdownWindow == null) {
                mDropdownWindow = PopupWindow(this)
                mDropdownWindow!!.isOutsideTouchable = true
                //设置profileNameView的宽度
                mDropdownWindow!!.width = binding.wrymc.width - binding.wrymc.paddingLeft + dip2Px
                mDropdownWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val bg = resources.getDrawable(android.R.drawable.dialog_holo_light_frame)
                mDropdownWindow!!.setBackgroundDrawable(bg as Drawable)
            }
            val layout = LinearLayout(this)
            layout.orientation = LinearLayout.VERTICAL
            layout.setBackgroundColor(Color.parseColor("#DDDDDD"))
            layout.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = DimensionUtils.dip2Px(this, 10)
            val borderWidth = DimensionUtils.dip2Px(this, 1)
            for (nIndex in records.indices) {
                val tipItem = TextView(this);
                tipItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                tipItem.setTextColor(Color.parseColor("#666666"))
                tipItem.setBackgroundColor(Color.WHITE)
                tipItem.isSingleLine = true
                tipItem.ellipsize = TextUtils.TruncateAt.END
                tipItem.setPadding(padding, padding, padding, padding)
                val itemLayoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                if (nIndex > 0) {
                    itemLayoutParams.topMargin = borderWidth
                }
                tipItem.setLayoutParams(itemLayoutParams)
                tipItem.setText(records.get(nIndex).wrymc)
                tipItem.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mDropdownWindow!!.dismiss()
                        binding.wrymc.removeTextChangedListener(mEditListener)
                        // Binds the whole saved record into the form, not just the name.
                        val recordJson = BeanUtil.entitys2JsonObj(records.get(nIndex))
                        mViewBinder!!.recursiveBindData(recordJson, true);
                        binding.wrymc.addTextChangedListener(mEditListener)
                    }
                })
                layout.addView(tipItem)
            }
            mDropdownWindow!!.setContentView(layout)
            mDropdownWindow!!.showAsDropDown(binding.wrymc, binding.wrymc.paddingLeft - dip2Px, 0)
        }
    }

    /**
     * <p>
     * 标题: 显示当前位置附近的执法记录
     * <p/>
     *
     * @param records
     */
    private fun showNearbyRecord(records: JSONArray) {
        if (mNearbyWindow == null) {
            mNearbyWindow = PopupWindow(this)
            //设置profileNameView的宽度
            mNearbyWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
            mNearbyWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mNearbyWindow!!.isOutsideTouchable = true
            mNearbyWindow!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#FFEDED")))
            val layout = RelativeLayout(this)
            layout.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 设置标题
            val titleView = TextView(this)
            titleView.setText("当前位置发现执法记录：")
            titleView.id = R.id.location_tip_title
            val titleLayoutParam =
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            titleLayoutParam.leftMargin = DimensionUtils.dip2Px(this, 10)
            titleView.setLayoutParams(titleLayoutParam)
            layout.addView(titleView)
            // 设置关闭
            val closeTvView = TextView(this)
            closeTvView.setText("关闭")
            closeTvView.id = R.id.location_tip_close
            closeTvView.gravity = Gravity.CENTER
            closeTvView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            closeTvView.setTextColor(Color.WHITE)
            closeTvView.setBackgroundColor(resources.getColor(R.color.theme_color))
            val padding = DimensionUtils.dip2Px(this, 10)
            closeTvView.setPadding(padding, padding, padding, padding)
            val closeLayoutParam =
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            closeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            closeTvView.setLayoutParams(closeLayoutParam)
            closeTvView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mNearbyWindow!!.dismiss()
                }
            })
            layout.addView(closeTvView)
            // 设置列表
            val listView = ListView(this)
            listView.id = R.id.location_tip_list
            val divider = DimensionUtils.dip2Px(this, 1)
            listView.setDividerHeight(divider)
            val listParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            listParams.addRule(RelativeLayout.BELOW, R.id.location_tip_title)
            listParams.addRule(RelativeLayout.ABOVE, R.id.location_tip_close)
            listView.setLayoutParams(listParams)
            val values = ArrayList<JSONObject>()
            for (nIndex in 0 until (records.length())) {
                val record = records.optJSONObject(nIndex)
                values.add(record)
            }
            val adapter = NearbyRecordAdapter(this, values)
            listView.setAdapter(adapter)
            listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                    mNearbyWindow!!.dismiss()
                    binding.wrymc!!.removeTextChangedListener(mEditListener)
                    mViewBinder!!.recursiveBindData(values[position], true)

                    binding.wrymc!!.addTextChangedListener(mEditListener)
                }
            })

            layout.addView(listView)
            mNearbyWindow!!.contentView = layout
        }
    }

    /**
     * Queries the whitelist by name and the user's LC, and WhiteListResponseProcessor handles the
     * reply. Any exception while sending is only logged.
     */
    private fun matchWhiteList(wrymc: String) {
        try {
            val params = InvokeParams(ServiceType.GET_IN_WHITE_LIST);
            params.addQueryStringParameter("WRYMC", wrymc);
            params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
            val task = TimeHttpTask(this);
            task.executePost(params, false, WhiteListResponseProcessor());
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Looks up enterprises by key and LC. Only a result of 1 with a non-empty data array is
     * converted to EnterpriseInfo through Gson and shown. Other replies show nothing and leave any
     * open dropdown as it is.
     */
    private fun matchEnterpriseRecord(keyword: String) {
        try {
            val params = InvokeParams(ServiceType.GET_ENTERPRISE_INFO_ZX_NEW)
            params.addQueryStringParameter("key", keyword)
            params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc())
            val task = TimeHttpTask(this)
            task.executePost(params, false, object : SuperviseResponseProcessor<JSONObject>() {
                @Throws(JSONException::class)
                override fun onSuccessTyped(tData: JSONObject) {
                    val result = tData.optString("result")
                    if ("1" == result) {
                        val dataArray = tData.optJSONArray("data")
                        if (dataArray != null && dataArray.length() > 0) {
                            val matchRecords: List<EnterpriseInfo> = BeanUtil.convertArrayStr2Entitys(
                                dataArray.toString(),
                                object : TypeToken<List<EnterpriseInfo>>() {}.type
                            )
                            tipForEnterpriseInfo(matchRecords)
                        }
                    }
                }

                @Throws(Exception::class)
                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                    ex.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * List adapter over the nearby records. Rows are reused through a ViewHolder kept in the view
     * tag, and each shows only WRYMC.
     */
    private inner class NearbyRecordAdapter(context: Context, val mData: MutableList<JSONObject>) :
        BaseAdapter() {
        private val mInflater: LayoutInflater

        override fun getCount(): Int {
            return mData.size
        }

        override fun getItem(position: Int): Any {
            return mData[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val holder: ViewHolder
            if (convertView == null) {
                holder = ViewHolder()
                convertView = this.mInflater.inflate(R.layout.item_location_tip, null)
                holder.label = convertView!!.findViewById(R.id.location_tip) as TextView
                convertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            holder.label!!.setText(mData[position].optString("WRYMC"))
            return convertView
        }

        internal inner class ViewHolder {
            var label: TextView? = null
        }

        init {
            this.mInflater = LayoutInflater.from(context)
        }
    }

    /**
     * <p>
     * 标题: 显示匹配到的企业信息
     * <p/>
     *
     * @param records
     */
    private fun tipForEnterpriseInfo(records: List<EnterpriseInfo>?) {
        if (records != null && records.size > 0) {
            val dip2Px = DimensionUtils.dip2Px(this, 10)
            if (mEnterDropdownWindow == null) {
                mEnterDropdownWindow = PopupWindow(this)
                mEnterDropdownWindow!!.isFocusable = true
                mEnterDropdownWindow!!.isOutsideTouchable = true
                //设置profileNameView的宽度
                mEnterDropdownWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
                mEnterDropdownWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val bg = resources.getDrawable(android.R.drawable.dialog_holo_light_frame)
                mEnterDropdownWindow!!.setBackgroundDrawable(bg as Drawable)
            }

            val scrollView = ScrollView(this)
            scrollView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val layout = LinearLayout(this)
            layout.orientation = LinearLayout.VERTICAL
            layout.setBackgroundColor(Color.parseColor("#DDDDDD"))
            layout.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = DimensionUtils.dip2Px(this, 10)
            val borderWidth = DimensionUtils.dip2Px(this, 1)
            for (nIndex in records.indices) {
                val tipLayout = LinearLayout(this)
                tipLayout.orientation = LinearLayout.VERTICAL
                val itemLayoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (nIndex > 0) {
                    itemLayoutParams.topMargin = borderWidth
                }
                tipLayout.layoutParams = itemLayoutParams
                // 唯一码布局
                val codeLayout = LinearLayout(this)
                codeLayout.orientation = LinearLayout.HORIZONTAL
                codeLayout.setBackgroundColor(Color.WHITE)
                val whiteListView = TextView(this)
                whiteListView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                whiteListView.setTextColor(Color.parseColor("#458B00"))
                whiteListView.text = "[白名单]"
                whiteListView.visibility = View.GONE
                if ("1" == records.get(nIndex).sfbmd) {
                    whiteListView.visibility = View.VISIBLE
                }
                whiteListView.setPadding(padding, padding, 0, padding)
                codeLayout.layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                codeLayout.addView(whiteListView)
                val enterCodeView = TextView(this)
                enterCodeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                enterCodeView.setTextColor(Color.parseColor("#666666"))
                enterCodeView.setBackgroundColor(Color.WHITE)
                enterCodeView.isSingleLine = true
                enterCodeView.ellipsize = TextUtils.TruncateAt.END
                enterCodeView.setPadding(padding, padding, padding, padding)
                enterCodeView.layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                enterCodeView.text = records.get(nIndex).wrymc
                codeLayout.addView(enterCodeView)
                tipLayout.addView(codeLayout)
                // 污染源编号
                val enterNameView = TextView(this)
                enterNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                enterNameView.setTextColor(Color.parseColor("#666666"))
                enterNameView.setBackgroundColor(Color.WHITE)
                enterNameView.isSingleLine = true
                enterNameView.ellipsize = TextUtils.TruncateAt.END
                enterNameView.setPadding(padding, 0, padding, padding)
                enterNameView.layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                enterNameView.text = records.get(nIndex).wryid
                tipLayout.addView(enterNameView)
                tipLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mEnterDropdownWindow!!.dismiss()
                        binding.wrymc.removeTextChangedListener(mEditListener)

                        // 选取后只自动填入编号和名称
                        val WRYIdentification = records.get(nIndex).wryid
                        val WRYName = records.get(nIndex).wrymc

                        binding.wrybh.setText(WRYIdentification)
                        binding.wrymc.setText(WRYName)
                        binding.wrymc.addTextChangedListener(mEditListener)

                    }
                })
                layout.addView(tipLayout)
            }
            // Focusable content lets the key listener receive back, which dismisses the window and
            // drops it, so the next match creates a new one.
            layout.isFocusable = true
            layout.isFocusableInTouchMode = true
            layout.setOnKeyListener(
                    object : View.OnKeyListener {
                        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                mEnterDropdownWindow!!.dismiss()
                                mEnterDropdownWindow = null
                                return true
                            }
                            return false
                        }
                    })
            scrollView.addView(layout)
            mEnterDropdownWindow!!.contentView = scrollView
            mEnterDropdownWindow!!.showAsDropDown(binding.wrymc, binding.wrymc.paddingLeft - dip2Px, 0)
        }
    }

    // 取值，整数形式的数值去掉小数部分
    fun getString(map: Map<*, *>, key: String?, defaultValue: String): String {
        var value = defaultValue
        val o = map[key]
        if (o != null) {
            if (o is Number && intPattern.matcher(o.toString()).matches()) {
                value = o.toLong().toString()
                return value
            }
            value = o.toString()
        }
        return value
    }

    /**
     * Writes an empty string for every key whose value is empty or the text null in any case. This
     * also covers JSON null, since optString renders it as null. The keys are collected during the
     * scan and rewritten after it.
     */
    public override fun clearJsonNull(jsonObject: JSONObject) {
        // 置空
        val itr = jsonObject.keys()
        val finalDeleteKeys = ArrayList<String>()
        while (itr.hasNext()) {
            val key = itr.next() as String
            val realValue = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(realValue) || "null".equals(realValue, true)) {
                finalDeleteKeys.add(key)
            }

        }
        for (delKey in finalDeleteKeys) {
            // 空或null字符串置为空
            JsonUtils.put(jsonObject, delKey, "")
        }

    }

    /**
     * Area ids and names from the area picker. packRecord sends them as SSSF, SSDS and SSQX, and
     * SFMC, DSMC and QXMC.
     */
    var provId: String? = null
    var cityId: String? = null
    private var sfmc: String? = null
    private var dsmc: String? = null
    private var qxmc: String? = null
    var mDistrict: String? = null

    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        var itemTxt = parent.selectedItem.toString();
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }

    /**
     * Returns the logged-in member name. As a side effect it resets processerId to that member's
     * id, replacing any earlier picker result.
     */
    fun getGroupMember(): String {
        val loginedUser: LoginUser = SystemConfig.getInstance().loginedUser
        val member: String = loginedUser.member
        val memberId: String = loginedUser.memberId
        processerId = memberId
        return member
    }

    companion object {
        /**
         * Task content code whose selection requires an industry-cluster name.
         */
        const val CODE_INDUSTRY_CLUSTER = "20120";

        private const val SELECTAREAINFO = 287

        const val SELECTPERSONCODE = 47
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    // 产业集群值校验
    private fun checkIndustryClusterContent(formData: JSONObject): Boolean {
        val content = formData.optString("RWNR", null)
        val clusterName = formData.optString("CYJQMC", null)
        return if (CODE_INDUSTRY_CLUSTER == content && TextUtils.isEmpty(clusterName)) {
            AlertDialog.Builder(this)
                    .setTitle("表单校验")
                    .setMessage("任务内容选择【产业集群排查整治】时，需填写【产业集群名称】")
                    .setPositiveButton("去填写") { dialog, _ ->
                        dialog.dismiss()
                        binding.scrollView.smoothScrollTo(0, binding.industryCluster.top)
                    }
                    .setNegativeButton("关闭") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            false
        } else true
    }

}
