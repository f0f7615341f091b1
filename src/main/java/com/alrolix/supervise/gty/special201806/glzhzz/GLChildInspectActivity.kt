/*
 * Drives one Android screen that creates, edits or shows a single record, with a strip of photo
 * attachments. The integer STATE extra picks the mode. New records start from a JSON holding QYXH.
 * Other modes fetch the record, clear its null values and bind it into the form through
 * CustomViewBinder, and outside state 63 they also show its remote attachments. Photos live in
 * mCurEvidences, keyed by the running index counter so that their order matches the children of
 * mCzEvidenceContainer, whose last child is the add button. Saving checks the binder's empty
 * messages, merges the form into mDataJson, blanks missing edit fields and posts the record with
 * the local photo files in one multipart upload.
 */
package com.alrolix.supervise.gty.special201806.glzhzz

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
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

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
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
import com.fenrito.android.platform.view.CustomViewBinder

import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xutils.ex.DbException

/**
 * Each photo item is itself the click and long-click target, so onClick and onLongClick tell the
 * add button from a photo only by the item's position within its AutoLineFeedLayout.
 */
class GLChildInspectActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    companion object {
        private const val INSPECT_YL = 319
        private const val SELECTAREAINFO = 287
        const val SELECTPERSONCODE = 47
        private const val SELECT_AREAINFO_QX = 303
    }

    private lateinit var mRootView: View

    /**
     * Request code that ties onActivityResult back to pickEvidence; results with any other code
     * only reach the base class.
     */
    private val REQUEST_IMAGE_PICK = 271

    //每行的图片个数
    private val mEvidenceColumnCount = 4
    //图片宽度

    private var mColumnWidth = -1
    //图片边距
    private var mEvidenceItemMargin = -1

    //当前的照片容器
    var mCurEvidenceContainer: AutoLineFeedLayout? = null

    //图片存放容器
    private val mCurEvidences: SparseArray<Evidence> = SparseArray()

    /**
     * Next key for mCurEvidences, shared by loadNetData and PicHandleTask. It only ever grows, so
     * SparseArray's ascending key order equals insertion order, which is also the order of the
     * photo items before the add button. previewEvidence, deletePics and renamePic rely on this
     * when they use a view position as a SparseArray position.
     */
    var index:Int = 0

    private var singleSelectedListener: SingleSelectedListener? = null

    /**
     * Built over the inflated root in onCreate; every method that binds, fetches or validates form
     * data dereferences it with !!, so they all assume onCreate has run.
     */
    private var mViewBinder: CustomViewBinder? = null

    //代码表数据
    private var codes: List<CommonCode>? = null


    /** 提交按钮  */
    private var submitItem: MenuItem? = null

    private var reviseItem: MenuItem? = null

    private var confirmItem: MenuItem? = null

    private var isDoSaved: Boolean = false

    /**
     * Set when a save passes validation; together with isDoSaved it decides whether tipForExit
     * asks before leaving and whether onPause packs the record.
     */
    private var isDoSubmitted: Boolean = false

    /**
     * Filled by isRecordEffective from the binder; empty means the form passed, otherwise the text
     * is shown in a ScrollMessageDialog.
     */
    private var notEmptyMsg: String? = null

    private var processer: String? = null

    //用于保存数据
    private var recordID: String? = null

    //用于提交数据
    private var mDataJson: JSONObject? = null


    /**
     * Keys the submitted record must carry; submit refills it before each save, strikes the keys
     * the form supplied and sends the rest as empty strings.
     */
    private val mEditField: MutableList<String> = ArrayList()

    /**
     * Comes from the STATE extra, 47 when absent, and selects the branch in initIntent, the save
     * service, whether a save item exists and how loaded data is bound.
     */
    private var mCurrentState:Int = 0//传过来的类型

    /**
     * Only onLongClick reads it: with STATE 95 and this value 63, long press does nothing.
     */
    private var mDetailState:Int = 0//传过来的详情类型

    /**
     * Menu.FIRST is 1, so the save item's id is 31.
     */
    private val MENU_ID_SUBMIT = Menu.FIRST + 30

    /**
     * The only photo strip on this layout. ButterKnife fills this and the fields below during
     * onCreate, so none of them may be used before bind.
     */
    @BindView(R.id.evidences_container_xz)
    lateinit var mCzEvidenceContainer: AutoLineFeedLayout

    @BindView(R.id.zzqrllx)
    lateinit var zzqrllx: LabelBindableEdit

    @BindView(R.id.rllx)
    lateinit var rllx: SingleSelectElement

    @BindView(R.id.glyt)
    lateinit var glyt: SingleSelectElement

    @BindView(R.id.zllx)
    lateinit var zllx: SingleSelectElement

    @BindView(R.id.sfwczl)
    lateinit var sfwczl: SingleSelectElement

    @BindView(R.id.jcqk)
    lateinit var jcqk: SingleSelectElement

    /**
     * 存储一个正则表达式
     */
    private val intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*$")

    private var mCurZgfs: String? = null


    /**
     * Order matters here. The binder and ButterKnife need the inflated root set as the content
     * view first, the selects are filled from the local code table before initIntent starts the
     * load, and the strip setup is posted before loadEvidences can post any photo items.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        // A temporary LinearLayout parent with attachToRoot false lets the root's layout params be
        // resolved without attaching it.
        mRootView = LayoutInflater.from(this).inflate(R.layout.activity_gl_inspect_gl, LinearLayout(this), false)
        mViewBinder = CustomViewBinder(mRootView)
        setContentView(mRootView)
        initActionBar("锅炉检查")
        ButterKnife.bind(this)
        // Missing extras default to 47 and 63, and 47 takes the load-only branch of initIntent.
        mCurrentState = intent.getIntExtra("STATE",47)
        mDetailState = intent.getIntExtra("DETAIL_STATE",63)
        // Only the title changes here; state 95 also hides the save item, blanks the add button
        // and binds data with false instead of true.
        if(mCurrentState == 95){//详情
            initActionBar("锅炉详情")
        }

        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        initIntent()

    }

    /**
     * State 79 gets a fresh recordID and a JSON holding QYXH, with nothing loaded; 47, 31 and 95
     * only load; 63 loads and also gets a fresh recordID, which packRecord writes as XH. Any other
     * state leaves mDataJson null, and submit then returns without doing anything.
     */
    private fun initIntent() {

        if (mCurrentState == 79){ //新增
            // The ID is 14 timestamp characters ("HH" is the 24-hour field) plus 32 hex characters
            // of a UUID without dashes, 46 in all.
            recordID = DateUtils.formatDate(Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "")
            // submit does nothing while mDataJson is null, so this line is what makes saving
            // possible for a new record.
            mDataJson = JSONObject()
            try {
                mDataJson!!.put("QYXH", intent.getStringExtra("QYXH"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }else if (mCurrentState == 47 || mCurrentState == 31 || mCurrentState == 95){ //详情  详情没有操作按钮，单独处理
            loadNetData()

        }else if (mCurrentState == 63){ //编辑
            recordID = DateUtils.formatDate(Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "")
            loadNetData()
        }
    }


    private fun initView() {
        // Only rllx gets the listener, since it is the only select whose choice changes another
        // field.
        singleSelectedListener = SingleSelectedListener()
        rllx.setOnItemSelectedListener(singleSelectedListener)
    }

    /**
     * 从后台获取数据
     */
    private fun loadNetData() {
        // Posts the XH extra and the logged-in user id. The returned data becomes mDataJson, the
        // base that submit later merges form values into, so keys the form does not show go back
        // to the server unchanged.
        val params = InvokeParams(ServiceType.GET_DETAIL_GL_GLZHZZ)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)

        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                // Only a result of "1" is handled; any other value leaves the form unbound and
                // shows nothing here.
                if ("1" == result.optString("result")) {
                    val data = result.optJSONObject("data")
                    mDataJson = data
                    // Nulls become "" before binding, so views never show the text "null".
                    // initLayoutWithData runs before the bind, so the clearing that
                    // updateViewNotEmpty does on a hidden field cannot erase a value bound
                    // afterwards.
                    clearJsonNull(data)
                    initLayoutWithData(data)// 设置控件可见性
                    if (mCurrentState == 95){
                        mViewBinder!!.recursiveBindData(data,false)
                    }else{
                        mViewBinder!!.recursiveBindData(data,true)
                    }

                    // In state 63 remote attachments are skipped, so an edit starts with an empty
                    // strip and a new recordID.
                    if (mCurrentState != 63){//如果不是编辑的话
                        //获取附件
                        val evidences = data.optJSONArray("FJXX")
                        if (evidences != null && evidences.length() > 0) {
                            val evidenceLists = BeanUtil.convertArrayStr2Entitys<Evidence>(evidences.toString(), object : TypeToken<List<Evidence>>() {

                            }.type)
                            for (evidence in evidenceLists) {
                                //网络获取的附件均标记为远程图片
                                evidence.imageType = 1
                                // Keys continue from the shared index counter; loadEvidences then
                                // draws all stored photos once the strip has its width.
                                mCurEvidences.put(index++,evidence)
                            }
                            loadEvidences(mCurEvidences,mCzEvidenceContainer) //加载佐证容器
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
     * Does nothing for null or empty input. The 400 ms delay falls after the 300 ms strip setup,
     * so each item is inserted before the add button with mColumnWidth already computed. The
     * do-while runs at least once, which the count check above allows.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer!!.postDelayed({
                val count = evidenceList.size()
                if (count > 0) {
                    var index = 0
                    do {
                        addNameEvidenceItem(eviContainer, evidenceList.valueAt(index++))
                    } while (index < count)
                }
            }, 400)  //等待获取view的高宽之后再进行加载
        }
    }

    /**
     * Null data changes nothing. A missing RLLX reads as "" through optString, which hides zzqrllx
     * and clears its requirement.
     */
    private fun initLayoutWithData(data: JSONObject?) {
        if (data != null ){
            val rllx_data = data.optString("RLLX","")
            // zzqrllx is shown and required only when RLLX equals "10254". SingleSelectedListener
            // applies the same rule whenever the selection changes.
            updateViewNotEmpty(zzqrllx, "10254" == rllx_data)  //燃气　液化气
        }

    }

    /**
     * Sets 10 dp gaps on the strip, computes the square item size, then clears the strip and adds
     * the add button as its only child. If the strip has not been measured yet, the screen width
     * is used instead.
     */
    private fun initEvidenceItemDimenDelay() {
        //由于在初始化时，无法正确获取到相关的宽高，所以等待300ms再进行处理
        mCzEvidenceContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            mCzEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin)
            mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin)
            var parentWidth = mCzEvidenceContainer.measuredWidth
            if (parentWidth == 0) {
                parentWidth = DimensionUtils.getScreenWidth(application)
            }
            // Three gaps sit between four columns, and the left padding is counted for both sides.
            // Example: a width of 1080 px and a 30 px gap give 1080 - 30 × 3 = 990, and with
            // paddingLeft 15 the column is (990 - 30) / 4 = 240 px.
            val itemWidthSum = parentWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            mColumnWidth = (itemWidthSum - mCzEvidenceContainer.paddingLeft * 2) / mEvidenceColumnCount
            mCzEvidenceContainer.removeAllViews()
            addNameEvidenceItem(mCzEvidenceContainer, null)
        }, 300)
    }

    /**
     * Builds one item: a square image mColumnWidth wide with a file-name label under it, the label
     * being the last child that the rename paths update. A null evidence builds the add button and
     * appends it. Any other evidence is inserted just before the current last child, so the add
     * button stays last.
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        val item = LinearLayout(this)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        item.orientation = LinearLayout.VERTICAL
        item.layoutParams = params
        val imageView = ImageView(this)
        imageView.layoutParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)

        //图片名字纯样式
        val tvFileName = TextView(this)
        tvFileName.layoutParams = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvFileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        item.addView(imageView)
        item.addView(tvFileName)
        // Both listeners sit on the whole item, so onClick and onLongClick receive the item whose
        // parent is the strip, not the inner image.
        item.setOnClickListener(this)//这里是设置给整个item
        item.setOnLongClickListener(this)
        if (e == null) {//说明是添加按钮
            if (mCurrentState!=95){
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(R.drawable.icon_photo_add)
            }else{
                // In state 95 the add item is still added, blank and without a click listener, so
                // the position checks that treat the last child as the add button still hold.
                item.setOnClickListener(null)
            }

            evidenceContainer?.addView(item)
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            evidenceContainer!!.addView(item, evidenceContainer.childCount - 1)

            // imageType 0 loads the compressed local copy; any other value is treated as remote
            // and loads from link.
            if (e.imageType == 0){ //照片名称
                tvFileName.setText(FileHelper.parseFileNameNoSuffix(e.compressPath))  //加载本地的名称
                Glide.with(applicationContext).load(e.compressPath).into(imageView)
            }else{
                tvFileName.setText(FileHelper.parseFileNameNoSuffix(e.link))   //加载网络的名称
                Glide.with(applicationContext).load(e.link).into(imageView)
            }
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without this item there is no way to start a save, so state 95 is read-only; submitItem
        // then stays null, which submit's null checks allow for.
        if (mCurrentState != 95) {
            menu.add(Menu.NONE, MENU_ID_SUBMIT, 1, "保存")
            val item = menu.findItem(MENU_ID_SUBMIT)
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            submitItem = item
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (MENU_ID_SUBMIT == id) {
            // Validation also fills notEmptyMsg, which the else branch shows.
            if (isRecordEffective()) {
                // The flag is set before the upload's outcome is known, so a failed upload still
                // counts as submitted for tipForExit and onPause.
                isDoSubmitted = true
                submit()
            } else {//如果不合法
                val msgDialog = ScrollMessageDialog(this, notEmptyMsg)
                msgDialog.show()
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    //获取一个code的value
    private fun getText(illegalType: String?): String {
        // Returns the content of the first CommonCode whose DMZBH equals the argument, or "" for
        // null input or a database error.
        if (illegalType != null) {
            try {
                val selector = DbHelper.getDao().selector(CommonCode::class.java)
                selector.where("DMZBH", "=", illegalType)
                val commonCode = selector.findFirst() as CommonCode
                return commonCode.content
            } catch (e: DbException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /**
     * 打包自动收集处理结果记录的json格式数据
     *
     * @return 处理结果
     */
    private fun packRecord(): JSONObject {
        // For states 79 and 63, XH is written into mDataJson itself, not into the returned object.
        // The returned object holds only the form values plus SFXYQR from the intent, and submit
        // merges it on top of mDataJson.
        if (mCurrentState == 79 || mCurrentState == 63){
            try {
                mDataJson!!.put("XH", recordID )  //此处的XH是新增时候随机生成
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val submitRecord = JSONObject()
        mViewBinder!!.recursiveFetchJson(submitRecord)
        try {//添加由外面传过来的判断
            submitRecord.put("SFXYQR", intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return submitRecord
    }

    /**
     * Nine keys. Calling this before each save brings back keys that an earlier save struck from
     * the list.
     */
    private fun resetEditField() {
        mEditField.clear()
        mEditField.add("TS")
        mEditField.add("ZZDS")
        mEditField.add("RLLX")
        mEditField.add("ZZQRLLX")
        mEditField.add("GLYT")
        mEditField.add("ZLLX")
        mEditField.add("JTZZQK")
        mEditField.add("SFWCZL")
        mEditField.add("JCQK")
    }

    /**
     * Returns at once when mDataJson is null. The save item stays disabled until either callback
     * runs, so a second tap cannot start another post while one is in flight.
     */
    private fun submit() {
        if (mDataJson == null) {
            return
        }
        resetEditField()
        submitItem?.isEnabled = false
        // submitRecord is mDataJson itself, so merged values stay in it after the request and a
        // later save starts from them.
        val submitRecord = mDataJson!!
        val record = packRecord()
        record.keys().forEach {
            try {
                // getString turns every form value into a string. A key that cannot be read is
                // logged and stays on the blank list if it is one of the edit fields.
                submitRecord.put(it, record.getString(it))
                if (mEditField.contains(it)) {
                    mEditField.remove(it)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Example: if the form JSON has no ZZQRLLX key, that key stays in the list and goes out as
        // "".
        if (mEditField.size > 0) {
            mEditField.forEach {
                try {
                    submitRecord.put(it, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        addFjxx(submitRecord)
        var type: ServiceType = ServiceType.SAVE_GL_GLZHZZ
        // Only state 31 uses the update service; every other state uses the save service.
        if (mCurrentState == 31) {
            type = ServiceType.UPDATE_GL_GLZHZZ
        }

        val params = UploadParams(type)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The whole record travels as the single form field "data" next to the user id, and the
        // files are added as extra parts below.
        params.addFormData("data", submitRecord.toString())

        Log.d("upload---", submitRecord.toString())

        if (mCurEvidences != null && mCurEvidences.size() > 0) {
            val count = mCurEvidences.size()
            if (count > 0) {
                var index = 0
                do {
                    val e = mCurEvidences.valueAt(index++)
                    if (e.imageType != 1){//判断是否是远程的图片 1为远程的
                        val file = File(e.compressPath)
                        // Each part is named with the same StringUtils.parseFileName of
                        // compressPath that generateFjxx writes as NAME, so FJXX entries and
                        // uploaded parts share names.
                        if (!TextUtils.isEmpty(e.compressPath) && file.exists() && file.isFile) {
                            params.addBodyParameter(StringUtils.parseFileName(e.compressPath), file, "application/octet-stream")
                        }
                    }

                } while (index < count)
            }
        }

        val httpTask = TimeHttpTask(this, "正在提交...")
        // 1000 × 60 × 5 = 300000 ms, five minutes, for the multipart upload.
        httpTask.setTimeOut(1000 * 60 * 5)
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // The activity closes with RESULT_OK only when the user taps the success dialog's
                // button.
                if ("1" == response.optString("result")) {
                    val msgDialog = MessageDialog(this@GLChildInspectActivity, "提交成功")
                    msgDialog.show()
                    msgDialog.setNegativeButton("确定") { _, _ ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                // Compressed copies are deleted once the server accepts the save. Originals at
                // localPath are kept.
                if ("1" == response.optString("result") && mCurEvidences != null && mCurEvidences.size() > 0) {
                    val count = mCurEvidences.size()
                    if (count > 0) {
                        var index = 0
                        do {
                            val e = mCurEvidences.valueAt(index++)
                            if (!TextUtils.isEmpty(e.compressPath)) {
                                FileUtils.deleteFiles(e.compressPath)
                            }
                        } while (index < count)
                    }
                }
                // Re-enabled after any answer from the server, so a result other than "1" lets the
                // user try the save again.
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

    /**
     * The FJXX array loaded from the server is replaced by one that lists only the local photos;
     * the type argument is "".
     */
    private fun addFjxx(submitRecord: JSONObject) {
        val fjxxArray = JSONArray()
        generateFjxx(fjxxArray, mCurEvidences, "")
        try {
            submitRecord.put("FJXX", fjxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * 生成附件信息
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {
        // Each local evidence becomes an object with LX set to type and NAME set to the compressed
        // file's name. Remote evidences, imageType 1, are left out.
        if (sparseArray != null && sparseArray.size() > 0) {
            val count = sparseArray.size()
            if (count > 0) {
                var index = 0
                do {
                    val evidence = sparseArray.valueAt(index++)
                    if (evidence.imageType != 1){//判断是否是远程的图片 1为远程的
                        val tpName = StringUtils.parseFileName(evidence.compressPath)
                        val submitTpxx = JSONObject()
                        try {
                            submitTpxx.put("LX", type)
                            submitTpxx.put("NAME", tpName)
                        } catch (e1: JSONException) {
                            e1.printStackTrace()
                        }

                        tpxxArray.put(submitTpxx)
                    }

                } while (index < count)
            }
        }
    }

    /**
     * Returns true when it showed the leave prompt, false when the record counts as submitted or
     * saved; only the prompt's "退出" button finishes the activity.
     */
    private fun tipForExit(): Boolean {
        var haveTip = false
        if (!isDoSubmitted && !isDoSaved) {
            val msgDialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            msgDialog.show()
            msgDialog.setPositiveButton("退出") { _, _ ->
                finish()
            }
            haveTip = true
        }
        return haveTip
    }


    /**
     * The form is fetched before getNotEmptyMsg is read, and the fetched JSON is then dropped;
     * only the message decides validity.
     */
    private fun isRecordEffective(): Boolean {
        val submitRecord = JSONObject()
        mViewBinder!!.recursiveFetchJson(submitRecord)
        notEmptyMsg = mViewBinder!!.getNotEmptyMsg()
        return TextUtils.isEmpty(notEmptyMsg)
    }

    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            packRecord()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Keys are collected first and changed afterwards, so the object is not modified while its key
     * iterator runs. Example: {"A": null, "B": "", "C": "NULL", "D": 0} sets A, B and C to "" and
     * keeps D, because JSONObject.NULL reads as "null". Nested objects are not cleaned.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        //清除jsonObject中值为事“null”的键值对
        val iterator = jsonObject.keys()
        val nullExistKeys = ArrayList<String>()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                nullExistKeys.add(key)
            }
        }

        for (key in nullExistKeys) {
            JsonUtils.put(jsonObject, key, "")
        }
    }

    /**
     * Reads the valid codes (SFYX = "1"), ordered by ZXPRIORITY, once, and hands the same list to
     * each select with its own type key. Any exception, including the cast, leaves the remaining
     * selects unfilled.
     */
    protected fun initSpinner() {
        try {
            codes = DbHelper.getDao().selector(CommonCode::class.java)
                    .where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll() as MutableList<CommonCode>?
            initSingleSelectElement(rllx, codes, "GLZL_RLLX")
            initSingleSelectElement(glyt, codes, "GLZL_GLYT")
            initSingleSelectElement(zllx, codes, "GLZL_ZLLX")
            initSingleSelectElement(sfwczl, codes, "GLZL_SFZLWC")
            initSingleSelectElement(jcqk, codes, "GLZL_JCQK")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Switching rllx away from the required value hides zzqrllx and clears its value through
     * updateViewNotEmpty, so a stale entry is not sent with the record.
     */
    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {


        override fun onItemSelected(parent: SingleSelectElement) {
            val id = parent.id
            val bindValue = parent.bindValue
            if (id == R.id.rllx) {
                updateViewNotEmpty(zzqrllx, "10254" == bindValue) //燃气 液化气
            }
        }
    }

    /**
     * Views outside an AutoLineFeedLayout are ignored. The clicked strip is stored in
     * mCurEvidenceContainer, which PicHandleTask later adds to, so a pick must start from this
     * click. The last child is the add button; any other position is also the photo's position in
     * mCurEvidences.
     */
    override fun onClick(v: View) {
        val id = v.id
        val parent = v.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            val index = parent.indexOfChild(v)
            if (index == mCurEvidenceContainer!!.childCount - 1) {//说明点击的是添加按钮
                pickEvidence()
            } else {
                previewEvidence(index)
            }
        }
    }

    override fun onLongClick(view: View): Boolean {
        // Returns false only for state 95 with detail state 63, leaving the long press unconsumed.
        // Otherwise every long press is consumed, but the action sheet opens only for photo items,
        // never for the trailing add button.
        if (mCurrentState == 95 && mDetailState == 63){ //如果是来自任务或者未完成的详情或者初始化的详情，注销长按事件。
            return false
        }else{
            val parent = view.parent

            if (parent is AutoLineFeedLayout && parent.indexOfChild(view) < parent.childCount - 1) {
                mCurEvidenceContainer = parent
                val dialog = ActionSheetDialog(this)
                dialog.setDeleteListener { _ ->
                    deletePics(view)
                    dialog.dismiss()
                }
                dialog.setRenameListener { _ ->
                    renamePic(view)
                    dialog.dismiss()
                }
                dialog.setCancelListener { _ -> dialog.dismiss() }
                dialog.show()
            }
            return true
        }

    }

    /**
     * The position is taken when the dialog opens and used on confirm for both removeAt and
     * removeViewAt, which keeps the data and the views aligned. A local photo loses only its
     * compressed copy, and the picked original stays; a remote one is handed to
     * deletePicFromServer with false.
     */
    private fun deletePics(v: View) {
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val msgDialog = MessageDialog(this, "您是否要移除该照片？")
        msgDialog.setTitle("移除提示")
        msgDialog.show()
        msgDialog.setPositiveButton("移除") { _, _ ->
            val evidence = mCurEvidences.valueAt(index)
            if (evidence != null) {
                if (evidence.imageType == 0) { //0为本地
                    val compressPath = evidence.compressPath
                    if (!TextUtils.isEmpty(compressPath)) {
                        FileUtils.deleteFiles(compressPath)
                    }
                }else{
                    deletePicFromServer(evidence,false)
                }
                mCurEvidences.removeAt(index)
                mCurEvidenceContainer!!.removeViewAt(index)
            }
        }
    }

    /**
     * The dialog starts with the original local file's name, or for a remote photo the name taken
     * from link. An empty new name does nothing. For a local photo, FileHelper.exist checks for a
     * clash next to localPath before both the original and the compressed copy are renamed; a
     * remote photo goes to renamePicFromServer. Always returns true.
     */
    private fun renamePic(v: View):Boolean {//从服务器或者本地重命名
        v.setFocusable(true)
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val evidence = mCurEvidences.valueAt(index)
        val renameDialog = RenameDialog(this)
        if (evidence != null) {
            val compressPath = evidence.compressPath
            val localPath = evidence.localPath
            val link = evidence.link
            val oldName = FileHelper.parseFileNameNoSuffix(localPath)
            val name = if (evidence.imageType == 1) FileHelper.parseFileNameNoSuffix(link) else oldName
            renameDialog.setText(name)
            renameDialog.setPositiveButton("确定") //重命名成功之后要给container修改对应的文件名，同时回调修改集合的文件名
            { _, _ ->
                val newName = renameDialog.text
                if (!TextUtils.isEmpty(newName)){
                    if (evidence.imageType == 0){ //0为本地
                        if (FileHelper.exist(localPath, newName)) {
                            MessageDialog(this@GLChildInspectActivity, "同名文件已存在").show()
                            return@setPositiveButton
                        } else {
                            val renamedLocalTo = FileHelper.renameTo(this@GLChildInspectActivity, localPath, newName)
                            val renamedCompressTo = FileHelper.renameTo(this@GLChildInspectActivity, compressPath, newName)
                            // A renamed file keeps its new path in the evidence; the label
                            // changes only when both were renamed. The label is the last child of
                            // the item, the TextView added after the image.
                            if (!TextUtils.isEmpty(renamedLocalTo) && !TextUtils.isEmpty(renamedCompressTo)) {
                                evidence.setLocalPath(renamedLocalTo)
                                evidence.setCompressPath(renamedCompressTo)
                                // The item's position is looked up again at confirm time rather
                                // than reusing the index taken when the dialog opened.
                                val curIndex = mCurEvidenceContainer!!.indexOfChild(v)
                                val itemView = mCurEvidenceContainer!!.getChildAt(curIndex)
                                if (itemView is LinearLayout) {
                                    val childView = itemView.getChildAt(itemView.childCount - 1)
                                    if (childView is TextView) {
                                        childView.text = FileHelper.parseFileNameNoSuffix(renamedCompressTo)
                                    }
                                }
                                MessageDialog(this@GLChildInspectActivity, "重命名成功").show()
                            } else {
                                if (!TextUtils.isEmpty(renamedLocalTo)) evidence.setLocalPath(renamedLocalTo)
                                if (!TextUtils.isEmpty(renamedCompressTo)) evidence.setCompressPath(renamedCompressTo)
                            }
                        }

                    }else{//如果远程要重命名，走网络
                        renamePicFromServer(v,evidence,newName)
                    }


                }
            }
            renameDialog.show()
        }

        return true
    }

    /*
    重命名远程图片
     */
    private fun renamePicFromServer(v: View, evidence:  Evidence, name: String) {

        // Sends the evidence's eid as xh along with the new name; oldLinkName is only printed.
        v.setFocusable(true)
        v.setFocusableInTouchMode(true)
        v.requestFocus()
        val xh:String = evidence.eid
        val linkName = evidence.link
        // Takes the text between the last "/" and the last "." of link; for example,
        // ".../a/photo.jpg" gives "photo".
        val oldLinkName = linkName.substring(linkName.lastIndexOf("/")+ 1,linkName.lastIndexOf("."))
        println("照片原名字为$oldLinkName")
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", xh)
        params.addQueryStringParameter("name", name)

        val task = HttpTask(this@GLChildInspectActivity, "重命名中...")
        task.executePost(params, true,object: ResponseProcessor<JSONObject>(){

            override fun onSuccessTyped(jsonObject: JSONObject) {
                val msg = jsonObject.optString("message")

                // On a result of 1, the server's newLink replaces link and the label shows its
                // file name; the server's message is shown whatever the result.
                if (jsonObject.optInt("result") == 1){ //=1时成功  ==0时失败
                    val newLink = jsonObject.optString("newLink")//这个是改名后的网络路径
                    evidence.setLink(newLink)
                    val curIndex = mCurEvidenceContainer!!.indexOfChild(v)
                    val itemView = mCurEvidenceContainer!!.getChildAt(curIndex)
                    if (itemView is LinearLayout) {
                        val childView = itemView.getChildAt(itemView.childCount - 1)
                        if (childView is TextView) {
                            childView.text = FileHelper.parseFileNameNoSuffix(newLink)
                        }
                    }
                }

                MessageDialog(this@GLChildInspectActivity, msg).show()

                println("返回结果$msg")

            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                MessageDialog(this@GLChildInspectActivity, "重命名失败").show()
            }
        })
    }




    /**
     * Opens the image browser by its action string, passing 10 as RESULT_NUM and "Camera" as
     * bucketName; onActivityResult expects the chosen paths back as one comma-separated IMAGE_PATH
     * extra.
     */
    private fun pickEvidence() {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * index is the item's position in the strip, read as a position in mCurEvidences. A remote
     * photo passes its link, a local one its compressed copy.
     */
    private fun previewEvidence(index: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)

        val evidence = mCurEvidences.valueAt(index)
                ?: return
        if (evidence.imageType == 1){

            intent.putExtra("image_paths", evidence.link)
        }else{
            intent.putExtra("image_paths", evidence.compressPath)
        }

        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On RESULT_OK, non-null data and IMAGE_PATH are assumed. Example: "a.jpg,b.jpg" sends two
        // paths through one PicHandleTask on a single-thread executor; calling shutdown right
        // after still lets that queued task run, and the thread then ends.
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            val images = data!!.getStringExtra("IMAGE_PATH")
            var paths = images!!.split(",").toTypedArray()

            val localList = LinkedBlockingQueue<Runnable>()
            val localExecutor: ExecutorService = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, localList)
            val handleTask = PicHandleTask()
            handleTask.executeOnExecutor(localExecutor, *paths)
            localExecutor.shutdown()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /*
    判断照片是否存在
     */
    private fun isEvidenceExist(path: String): Boolean {
        // Compares only local evidences, by their original localPath, so picking the same file
        // twice adds it once; remote evidences never match.
        var eviences = mCurEvidences
        if (eviences != null) {
            var count = eviences.size()
            if (count > 0) {
                var index = 0
                do {
                    var evidence = mCurEvidences.valueAt(index++)
                    if (evidence.imageType == 0){ //0为本地
                        if (evidence.localPath == path) {
                            return true
                        }
                    }

                } while (index < count)
            }
        }
        return false
    }

    /**
     * doInBackground checks for duplicates and writes the compressed copies off the main thread;
     * onPostExecute then adds the results to mCurEvidences and to the strip on the main thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        override fun doInBackground(vararg params: String): List<Evidence> {
            val evidences = ArrayList<Evidence>()
            for (path in params) {
                if (!isEvidenceExist(path)) {
                    val e = Evidence()
                    e.setEid(UUID.randomUUID().toString())
                    e.setName(FileUtils.parseFileName(path))
                    e.setLocalPath(path)
                    val curCompressTime = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                    // The copy goes under compress/ in the file root as <14-digit time>_<original
                    // name>; for example, IMG_1.jpg becomes <root>compress/<time>_IMG_1.jpg.
                    val compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + curCompressTime + "_" + FileUtils.parseFileName(e.localPath)
                    ImageHelper.scaleImage(e.localPath, 841f, 841f, compressPath)
                    // The path is stored whether or not scaling wrote a file; submit checks that
                    // the file exists before it uploads it.
                    e.setCompressPath(compressPath)
                    evidences.add(e)
                }
            }
            return evidences
        }

        override fun onPostExecute(evidences: List<Evidence>?) {
            if (evidences != null && evidences.size > 0) {
                for (evidence in evidences) {
                    // Keys continue from the shared index, so new photos sort after loaded ones.
                    // Each view goes just before the add button of mCurEvidenceContainer, the
                    // strip recorded by the last click.
                    mCurEvidences!!.put(index++,evidence)
                    addNameEvidenceItem(mCurEvidenceContainer!!, evidence)
                }
            }
        }
    }

    /**
     * 从map中取出key对应的值并转为字符串，整数形式的数字去掉小数部分
     */
    fun getString(map: Map<*, *>, key: String?, defaultValue:String): String {
        // intPattern matches an optional sign, digits, a dot and nothing but zeros after it.
        // Example: 12.0 prints as "12.0", matches, and returns "12"; 12.5 returns "12.5"; the
        // Integer 12 prints as "12", has no dot, and returns "12" unchanged. A missing or null
        // value gives defaultValue.
        val value = map[key] ?: return defaultValue

        if (value is Number) {
            if (intPattern.matcher(value.toString()).matches()) {
                return value.toLong().toString()
            }
        }

        return value.toString()
    }



    /**
     * @param view 某一个视图控件
     * @param notEmpty 是否指示该控件不能为空
     */
    private fun updateViewNotEmpty(view: View, notEmpty: Boolean) {
        // Visibility follows notEmpty, so each VISIBLE check below amounts to notEmpty alone. A
        // required field gets a message made of "请填写" or "请选择" plus its label; a hidden one has
        // its message and value cleared. A LabelBindableEdit labelled "备注" never gets a message.
        if (notEmpty) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        // ILabelView types are tested first. BindableEditText, which builds its message from its
        // hint instead of a label, is handled only when the view is not an ILabelView.
        if (view is ILabelView) {
            val labelText = view.labelText
            if (view is PropertyView) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请填写$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            } else if (view is SingleSelectElement) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请选择$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is MultiSelectElement) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请选择$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.resetSelection()
                }
            } else if (view is LabelBindableEdit) {
                if (notEmpty && view.visibility == View.VISIBLE && "备注" != labelText) {
                    view.setEmptyMsg("请填写$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            } else if (view is ButtonLabelView) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.setEmptyMsg("请填写$labelText")
                } else {
                    view.setEmptyMsg("")
                    view.setBindValue("")
                }
            }
        } else if (view is BindableEditText) {
            val hint = view.hint
            if (notEmpty && view.visibility == View.VISIBLE) {
                view.setEmptyMsg("请填写$hint")
            } else {
                view.setEmptyMsg("")
                view.setBindValue("")
            }
        }
    }


    /**
     * 重置ViewGroup下的数据
     * @param viewGroup ViewGroup
     */
    private fun resetChildView(viewGroup: ViewGroup?) {
        // Clears each known input type and recurses only into LinearLayouts tagged
        // "evidence_wrapper". The specific types are tested before plain LinearLayout, so a view
        // of one of those types never takes the recursion branch. Resetting a strip leaves just
        // the add button and empties mCurEvidences as a whole.
        if (viewGroup == null) {
            return
        }
        val childCount = viewGroup.childCount
        if (childCount > 0) {
            var index = 0
            do {
                val view = viewGroup.getChildAt(index++)
                if (view is RadioElement) {
                    view.clearCheck()
                } else if (view is PropertyView) {
                    view.setBindValue(null)
                } else if (view is LabelBindableEdit) {
                    view.setBindValue(null)
                } else if (view is SingleSelectElement) {
                    view.resetSelection()
                } else if (view is MultiSelectElement) {
                    view.resetSelection()
                } else if (view is ButtonLabelView) {
                    view.setBindValue(null)
                } else if (view is AutoLineFeedLayout) {
                    view.removeAllViews()
                    addNameEvidenceItem(view, null)
                    mCurEvidences.clear()
                } else if (view is LinearLayout) {
                    if (view.getTag() != null && TextUtils.equals(view.getTag().toString(), "evidence_wrapper")) {
                        resetChildView(view)
                    }
                }
            } while (index < childCount)
        }
    }


}
