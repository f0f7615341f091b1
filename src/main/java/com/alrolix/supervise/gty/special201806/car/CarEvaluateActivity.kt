/*
 * Runs a car scoring form: it either starts a new record with a generated XH or loads an existing
 * one from the server, and binds the record JSON into the views through CustomViewBinder.
 * Signature images are kept per container in evidenceMap and shown as tiles in an
 * AutoLineFeedLayout, where the add tile always stays last. Before a signature is added, previewed
 * or removed, a click handler must first set mCurEvidenceContainer and mCurEvidences. On submit,
 * the values read from the views are merged into mDataJson, an FJXX list is added, and the record
 * is uploaded with the local image files as one multipart request. Layout sizes are set after 300
 * ms and loaded tiles after a further 400 ms, so that the add tile exists before loaded tiles are
 * inserted ahead of it.
 */
package com.alrolix.supervise.gty.special201806.car

import android.app.Activity
import android.graphics.Bitmap
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.databinding.ActivityCarEvaluateBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.utils.DateUtil
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow
import com.alrolix.supervise.gty.special201806.view.timeview.DatePicker
import com.alrolix.supervise.gty.special201806.view.timeview.LineConfig
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ErrorResolverFactory
import com.fenrito.android.platform.http.HttpTask
import com.fenrito.android.platform.http.ResponseProcessor
import com.fenrito.android.platform.util.DateUtils
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.FileUtils
import com.fenrito.android.platform.util.JsonUtils
import com.fenrito.android.platform.util.StringUtils
import com.fenrito.android.platform.util.BeanUtil
import com.fenrito.android.platform.view.AutoLineFeedLayout
import com.fenrito.android.platform.view.CustomViewBinder

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the click and long-click listener for both date fields and for every evidence tile it
 * creates.
 */
class CarEvaluateActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Set by onClick just before initTime runs, to either "startTime" or "endTime".
     */
    private lateinit var timeType: String
    lateinit var binding: ActivityCarEvaluateBinding
    /**
     * The record that submit merges view values into; it is replaced in initIntent or by server
     * data, and submit does nothing while it is null.
     */
    var mDataJson: JSONObject? = JSONObject()
    lateinit var mViewBinder: CustomViewBinder
    /**
     * Taken from the XH extra, or built in initIntent as a 14-digit timestamp followed by the 32
     * hex characters of a UUID with dashes removed, which gives 46 characters.
     */
    private var recordID: String? = null
    private var submitItem: MenuItem? = null
    /**
     * The item id that onOptionsItemSelected matches to start validation and submit.
     */
    private val MENU_ID_SUBMIT = 31
    private var isDoSubmitted = false
    /**
     * Filled by isRecordEffective from the binder; a non-empty value means validation failed, and
     * the text is shown in a ScrollMessageDialog.
     */
    private var notEmptyMsg: String? = null
    /**
     * A running key for the evidence SparseArrays, shared by loaded and newly signed evidence; it
     * only grows, so each new entry sorts after all existing ones and valueAt order follows tile
     * order.
     */
    var index = 0

    /**
     * Keyed by the container tag as a string; each SparseArray holds the evidences of one
     * container, and evidencesTwo's entry is created in initView.
     */
    internal val evidenceMap = HashMap<String, SparseArray<Evidence>>()

    /**
     * Set from the parent of the clicked or long-pressed tile, and read later by the signature
     * callback and the remove dialog.
     */
    protected var mCurEvidenceContainer: AutoLineFeedLayout? = null

    /**
     * 当前证据列表
     */
    protected var mCurEvidences: SparseArray<Evidence>? = null

    /**
     * 证据容器，有多少列
     */
    protected val mEvidenceColumnCount = 3

    /**
     * 证据容器，每个图片的宽度，根据屏幕动态计算
     */
    protected var mColumnWidth = -1

    /**
     * 证据容器，每个图片item之间的margin
     */
    protected var mEvidenceItemMargin = -1


    /**
     * Order matters here: CustomViewBinder needs the inflated root, the evidence map entry must
     * exist before any data is loaded, and the delayed dimension step adds the add tile that
     * loaded tiles are later inserted in front of.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarEvaluateBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        mViewBinder = CustomViewBinder(binding.root)
        initActionBar("车辆打分表")
        initView()
        initEvidenceItemDimenDelay()
        initIntent()
    }
    /**
     * The map entry keyed by evidencesTwo's tag must exist before onClick and onLongClick look up
     * the current list for that container.
     */
    private fun initView() {
        binding.cckssj.setOnClickListener(this@CarEvaluateActivity)
        binding.ccjssj.setOnClickListener(this@CarEvaluateActivity)
        this.evidenceMap[binding.evidencesTwo.tag.toString()] = SparseArray()
        initSpinner()
    }

    /**
     * Reads CommonCode rows with SFYX = 1 and DMJBH = CLLX from the local database, ordered by
     * ZXPRIORITY, and feeds them to cllx; if the query throws, the stack trace is printed and cllx
     * is left unset.
     */
    private fun initSpinner() {
        try {
            val sbhylx =
                DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1")
                    .and("DMJBH", "=", "CLLX").orderBy("ZXPRIORITY").findAll()
            initSingleSelectElement(binding.cllx, sbhylx, "CLLX")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(binding.evidencesTwo)
    }

    /**
     * Waits 300 ms so the layout is attached before it is measured. Example with a 1080 px screen,
     * a 10 dp margin of 30 px and a left padding of 15 px: (1080 - 30 * 2 - 15 * 2) / 3 = 330 px
     * per tile.
     */
    private fun initEvidenceItemDimenDelay(evidenceLayout: AutoLineFeedLayout) {
        evidenceLayout.postDelayed(Runnable {
            mEvidenceItemMargin = DimensionUtils.dip2Px(this, 10)
            evidenceLayout.horizontalMargin = mEvidenceItemMargin
            evidenceLayout.verticalMargin = mEvidenceItemMargin

            mColumnWidth =
                (DimensionUtils.getScreenWidth(this) - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
                        - evidenceLayout.paddingLeft * 2) / mEvidenceColumnCount
            // Clearing first leaves the add tile as the container's only child.
            evidenceLayout.removeAllViews()
            addNameEvidenceItem(evidenceLayout, null)
        }, 300)
    }

    /**
     * 往指定那个证据容器addview
     *
     * @param evidenceContainer
     * @param evidence
     */
    internal fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout, evidence: Evidence?) {
        // Builds one vertical tile with a square image of mColumnWidth and a caption under it;
        // until the delayed dimension step runs, mColumnWidth is -1, which LayoutParams reads as
        // MATCH_PARENT.
        val itemRoot = LinearLayout(this)
        val itemRootParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        itemRoot.orientation = LinearLayout.VERTICAL
        itemRoot.layoutParams = itemRootParams

        val itemIcon = ImageView(this)
        val itemIconParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        itemIcon.layoutParams = itemIconParams

        val itemText = TextView(this)
        val itemTextParams =
            LinearLayout.LayoutParams(mColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        itemText.layoutParams = itemTextParams
        itemText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        itemRoot.addView(itemIcon)
        itemRoot.addView(itemText)

        itemRoot.setOnClickListener(this)
        itemRoot.setOnLongClickListener(this)
        // A null evidence means the add tile, which is appended at the end; a real evidence is
        // inserted at childCount - 1, just before the add tile, so onClick can treat the last
        // child as the add button.
        if (evidence == null) {
            itemIcon.scaleType = ImageView.ScaleType.FIT_CENTER
            itemIcon.setImageResource(R.drawable.icon_photo_add)
            evidenceContainer.addView(itemRoot)
        } else {
            itemIcon.scaleType = ImageView.ScaleType.FIT_CENTER
            evidenceContainer.addView(itemRoot, evidenceContainer.childCount - 1)
            // imageType 0 loads the local compressPath and any other value loads the server link;
            // in both cases the caption is the file name without its suffix.
            if (evidence.imageType == 0) {
                itemText.text = FileHelper.parseFileNameNoSuffix(evidence.compressPath)
                Glide.with(this).load(evidence.compressPath).into(itemIcon)
            } else {
                itemText.text = FileHelper.parseFileNameNoSuffix(evidence.link)
                Glide.with(this).load(evidence.link).into(itemIcon)
            }
        }
    }

    private fun initIntent() {
        recordID = intent.getStringExtra("XH")
        // A missing or empty XH extra means a new record; otherwise the existing record is
        // fetched.
        if (TextUtils.isEmpty(recordID)) {//新增
            val time = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            val uuid = UUID.randomUUID().toString()
            val uuid32 = uuid.replace("-", "")
            recordID = time + uuid32
            mDataJson = JSONObject()
            // A new record starts with only XH plus LC and JCZ from the logged-in user, and
            // recursiveBindData then pushes these values into the views.
            mDataJson!!.put("XH", recordID)
            mDataJson!!.put("LC", SystemConfig.getInstance().loginedUser.lc)
            mDataJson!!.put("JCZ", SystemConfig.getInstance().loginedUser.jcz)
            //将数据绑定到界面
            mViewBinder.recursiveBindData(mDataJson, true)
        } else {//查看或编辑
            loadNetData()
        }
    }

    /**
     * Posts the request after 100 ms with xh and yhid as query parameters; the response fills the
     * form and the evidencesTwo tiles.
     */
    private fun loadNetData() {
        val handler = Handler()
        handler.postDelayed(Runnable {
            val params = InvokeParams(ServiceType.GET_CAR_EVALUATE)
            params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
            HttpTask(this, "正在加载").executePost(
                params,
                object : ResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(result: JSONObject) {
                        // Any other result, or a missing data object, leaves the form as it is,
                        // and no message is shown here.
                        if ("1" == result.optString("result")) {
                            val body = result.optJSONObject("data")
                            if (body != null) {
                                mDataJson = body
                                //空字段会变成“null”的字符串，需要将这些空字段变为空串
                                clearJsonNull(body)
                                //将数据绑定到界面
                                mViewBinder.recursiveBindData(body, true)
                                //初始化证据列表
                                val extInfoArr = body.optJSONArray("FJXX")
                                // FJXX is parsed with Gson into Evidence objects, and an empty or
                                // missing array adds no tiles.
                                if (extInfoArr != null && extInfoArr.length() > 0) {
                                    val evidenceTpxxs = BeanUtil.convertArrayStr2Entitys<Evidence>(
                                        extInfoArr.toString(),
                                        object : TypeToken<List<Evidence>>() {}.getType()
                                    ) as List<Evidence>
                                    for (evidence in evidenceTpxxs) {
                                        // imageType 1 marks server-side evidence: preview uses its
                                        // link, removal calls deletePicFromServer, and submit
                                        // leaves out both its file and its FJXX entry.
                                        evidence.imageType = 1
                                        // The lookup uses the signature_two string rather than the
                                        // container tag, so it relies on that string equalling the
                                        // tag registered in initView; otherwise !! throws.
                                        evidenceMap[getString(R.string.signature_two)]!!.put(
                                            index++,
                                            evidence
                                        )
                                    }
                                    val itemTwo = evidenceMap[getString(R.string.signature_two)]
                                    loadEvidences(itemTwo, binding.evidencesTwo)
                                }
                            }
                        }
                    }

                    // Errors go only to the base processor's handling.
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                    }
                })
        }, 100)
    }

    /**
     * 初始化传入证据容器集合
     */
    internal fun loadEvidences(
        evidenceList: SparseArray<Evidence>?,
        eviContainer: AutoLineFeedLayout
    ) {
        // Returns at once for a null or empty list; otherwise it waits 400 ms before adding the
        // tiles.
        if (evidenceList == null || evidenceList.size() <= 0) {
            return
        }

        eviContainer.postDelayed(object : Runnable {
            override fun run() {
                val len = evidenceList.size()
                if (len <= 0) {
                    return
                }

                // Adds the tiles in ascending key order, and each one is placed before the add
                // tile; the earlier size check lets this loop assume at least one entry.
                var i = 0

                while (true) {
                    addNameEvidenceItem(eviContainer, evidenceList.valueAt(i++))
                    if (i >= len) {
                        break
                    }
                }
            }
        }, 400)
    }

    /**
     * The end field opens only once the start field has non-blank text, and any other view is
     * handled only if it is a tile inside an AutoLineFeedLayout.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cckssj -> {
                timeType = "startTime"
                initTime("startTime")
            }
            R.id.ccjssj -> {
                timeType = "endTime"
                val kssj = binding.cckssj.getText().toString()
                val cckssj = kssj.trim()
                if (cckssj != "") {
                    initTime(timeType)
                } else {
                    Toast.makeText(this@CarEvaluateActivity, "请您先选择用车开始时间", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                var parent = v.parent
                if (parent !is AutoLineFeedLayout) {
                    return
                }
                mCurEvidenceContainer = parent
                //证据列表在此时就得要
                mCurEvidences = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
                // The tile's position matches the SparseArray's valueAt position because both grow
                // in the same order; for example, with children [sig0, sig1, add], tapping sig1
                // gives 1, which maps to valueAt(1), and tapping position 2 opens the signature
                // pad.
                val evidenceIndex = mCurEvidenceContainer!!.indexOfChild(v)
                if (evidenceIndex == mCurEvidenceContainer!!.childCount - 1) {//最后一个
                    addSignature(v)
                } else {
                    previewEvidence(evidenceIndex)
                }
            }
        }

    }

    /**
     * 添加签名
     *
     * @param v
     */
    private fun addSignature(v: View) {
        // The confirm callback keeps only the saved file path, so the bitmap is recycled straight
        // away.
        val signatureWindow = object : SignPopWindow(this@CarEvaluateActivity) {
            override fun onConfirmBtnClick(filePath: String, signBitmap: Bitmap?, signBitmapStr: String?) {
                // An empty board gives a null bitmap: nothing is handed to the form.
                if (signBitmap == null) return
                signBitmap.recycle()
                // The new evidence keeps the default imageType of Evidence and stores the same
                // file path as both localPath and compressPath.
                val evidence = Evidence()
                evidence.eid = UUID.randomUUID().toString()
                evidence.name = FileUtils.parseFileName(filePath)
                evidence.localPath = filePath
                val rzsj = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                evidence.compressPath = filePath
                // Putting the evidence in the list before adding its tile keeps list order and
                // tile order in step for later index lookups.
                mCurEvidences!!.put(index++, evidence)
                addNameEvidenceItem(mCurEvidenceContainer!!, evidence)
            }
        }
        // The pen is 4 dp wide, and the scale factor is passed to SignPopWindow as 6.
        val paintWidth = DimensionUtils.dip2Px(this, 4)
        signatureWindow.signView.paint.setStrokeWidth(paintWidth.toFloat())
        signatureWindow.setScaleFactor(6)
        signatureWindow.showAtLocation(
            v,
            Gravity.CENTER,
            DimensionUtils.getScreenWidth(this),
            DimensionUtils.getScreenHeight(this)
        )
    }

    /**
     * Returning true consumes the long press, so the tile's click handler does not also run.
     * Long-pressing the add tile opens the dialog, but confirming removes nothing.
     */
    override fun onLongClick(view: View): Boolean {
        val parent = view.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            //证据列表在此时就得要
            mCurEvidences = evidenceMap["${mCurEvidenceContainer!!.tag}"]
            deletePics(view)
        }
        return true
    }

    /**
     * 查看相机视频现场现场证据等
     *
     * @param evidenceIndex
     */
    private fun previewEvidence(evidenceIndex: Int) {
        // Opens the image viewer through an implicit intent with showType 2, passing the link for
        // server items and compressPath for local ones.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        // Returns before starting the viewer if there is no value at that position.
        val evidence = mCurEvidences!!.valueAt(evidenceIndex) ?: return

        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.link)
        } else {
            intent.putExtra("image_paths", evidence.compressPath)
        }
        startActivity(intent)
    }

    private fun deletePics(v: View) {
        // The position is read before the dialog opens, and the same position is later used both
        // for the list entry and for the view.
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val dialog = MessageDialog(this, "您是否要移除签名？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") { _, _ ->
            val evidenceList = evidenceMap[mCurEvidenceContainer!!.tag.toString()]
            //添加按钮本身没有对应的证据
            val evidence = if (index < evidenceList!!.size()) evidenceList.valueAt(index) else null
            if (evidence == null) {
                return@setPositiveButton
            }
            // Local items have their file deleted from the device; server items trigger a silent
            // server delete (showMessage false) before the entry is removed locally.
            if (evidence.imageType == 0) {
                val path = evidence.compressPath
                if (!TextUtils.isEmpty(path)) {
                    FileUtils.deleteFiles(path)
                }
            } else {
                deletePicFromServer(evidence, false)
            }

            evidenceList.removeAt(index)
            mCurEvidenceContainer!!.removeViewAt(index)
        }
    }

    /**
     * The submit item is always shown in the action bar, and its reference is kept so submit can
     * disable and re-enable it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_ID_SUBMIT, 2, "提交")
        submitItem = menu.findItem(MENU_ID_SUBMIT)
        submitItem!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            MENU_ID_SUBMIT == item.itemId -> {
                // Validation runs before any network work; if it fails, the binder's message lists
                // the problems.
                if (isRecordEffective) {
                    this.isDoSubmitted = true
                    submit()
                } else {//多条信息校验失败
                    ScrollMessageDialog(this, notEmptyMsg).show()
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }

    }

    /**
     * The values are fetched into a throwaway object only so the binder computes notEmptyMsg;
     * reading this property also updates that field.
     */
    private val isRecordEffective: Boolean
        get() {
            val submitRecord = JSONObject()
            mViewBinder.recursiveFetchJson(submitRecord)
            notEmptyMsg = mViewBinder.notEmptyMsg
            return TextUtils.isEmpty(notEmptyMsg)
        }

    /**
     * Disables the submit item so a second tap cannot start another upload; both response
     * callbacks enable it again.
     */
    private fun submit() {
        if (mDataJson == null) {
            return
        }
        if (submitItem != null) {
            submitItem!!.setEnabled(false)
        }
        val submitRecord = mDataJson
        val lastModifyJson = packRecord()
        // Each view value overwrites the matching key in mDataJson, and getString turns any
        // non-string value into its string form.
        val it = lastModifyJson.keys()
        while (it.hasNext()) {
            val key = it.next()
            try {
                submitRecord!!.put(key, lastModifyJson.getString(key))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // FJXX is built after the merge, so the list built here replaces any FJXX value already in
        // the record.
        addFjxx(submitRecord)
        val params = UploadParams(ServiceType.SUBMIT_CAR_EVALUATE)
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", submitRecord.toString())
        Log.d("upload---", submitRecord.toString())
        // Attaches every local evidence file that exists under its file name; server items are
        // skipped, and continue goes on to the while check with i already advanced.
        if (!evidenceMap.isEmpty()) {
            val itemTwo = evidenceMap.keys
            for (current in itemTwo) {
                val currentEvidenceList = evidenceMap[current]
                if (currentEvidenceList == null || currentEvidenceList.size() <= 0)
                    continue
                val currentEvidenceCount = currentEvidenceList.size()
                var i = 0
                do {
                    val evidence = currentEvidenceList.valueAt(i++)
                    if (evidence.imageType == 1)
                        continue
                    val path = evidence.compressPath
                    val file = File(path)
                    if (!TextUtils.isEmpty(path) && file.exists() && file.isFile) {
                        params.addBodyParameter(
                            StringUtils.parseFileName(path),
                            file,
                            "application/octet-stream"
                        )
                    }

                } while (i < currentEvidenceCount)
            }
        }
        // The upload may take up to 60 seconds before it times out.
        val task = TimeHttpTask(this, "正在提交...")
        task.setTimeOut(60 * 1000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject?) {

                // Only a result of "1" shows the success dialog, and confirming it returns
                // RESULT_OK and closes the form.
                if ("1" == response?.optString("result")) {
                    val dialog = MessageDialog(
                        this@CarEvaluateActivity, "提交成功"
                    )
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialog, which ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                // This runs only when the result is "1". It
                // deletes the local file behind every item that has a compressPath.
                if ("1" == response?.optString("result") && !evidenceMap.isEmpty()) {
                    val itemTwo = evidenceMap.keys
                    for (current in itemTwo) {
                        val currentEvidenceList = evidenceMap[current]
                        if (currentEvidenceList == null || currentEvidenceList.size() <= 0)
                            continue
                        val currentEvidenceCount = currentEvidenceList.size()
                        var i = 0
                        do {
                            val evidence = currentEvidenceList.valueAt(i++)
                            if (!TextUtils.isEmpty(evidence.compressPath)) {
                                FileUtils.deleteFiles(evidence.compressPath)
                            }
                        } while (i < currentEvidenceCount)
                    }
                }
                // Runs for every successful response, whatever the result value, so the user can
                // try again after a rejected submit.
                submitItem!!.isEnabled = true
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                // A failed request also enables the submit item again after the base error
                // handling has run.
                submitItem!!.isEnabled = true
            }

        })
    }

    /**
     * Fills FJXX from the signature_two list only, with type JCZZP; FJXX is always written, so an
     * empty map or list gives an empty array.
     */
    private fun addFjxx(submitRecord: JSONObject?) {
        val arr = JSONArray()
        if (!evidenceMap.isEmpty()) {//收集签名照片
            var currentEvidenceList = evidenceMap[getString(R.string.signature_one)]
            currentEvidenceList = evidenceMap[getString(R.string.signature_two)]
            generateFjxx(arr, currentEvidenceList, "JCZZP")
        }
        if (submitRecord != null) {
            try {
                submitRecord.put("FJXX", arr)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each local item becomes {"LX": type, "NAME": file name}, and NAME is the same name submit
     * uses for that file's body part, which links the two. Server items (imageType 1) are left
     * out.
     */
    private fun generateFjxx(
        tpxxArray: JSONArray,
        sparseArray: SparseArray<Evidence>?,
        type: String
    ) {
        if (sparseArray == null || sparseArray.size() <= 0) {
            return
        }
        val currentEvidenceCount = sparseArray.size()
        var i = 0
        do {
            val evidence = sparseArray.valueAt(i++)
            if (evidence.imageType != 1) {//提交的都是本地新增照片
                val fileName = StringUtils.parseFileName(evidence.compressPath)
                val obj = JSONObject()
                try {
                    obj.put("LX", type)
                    obj.put("NAME", fileName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                tpxxArray.put(obj)
            }
        } while (i < currentEvidenceCount)
    }


    /**
     * 将当前界面值收集在一个json对象中
     *
     * @return
     */
    private fun packRecord(): JSONObject {
        // The binder writes the current value of every bound view into a new object, which submit
        // then merges into mDataJson.
        val outJson = JSONObject()
        mViewBinder.recursiveFetchJson(outJson)
        return outJson
    }

    /**
     * 日期选择
     *
     * @param type 是开始时间还是结束时间
     */
    private fun initTime(type: String) {
        // Allows dates from 1900-01-01 to 2099-12-31 and selects today first; Calendar months
        // start at 0, which is why 1 is added.
        val activity = this
        val picker = DatePicker(this)
        picker.setCanLoop(true)
        picker.setWheelModeEnable(true)
        picker.setTopPadding(15)
        picker.setRangeStart(1900, 1, 1)//允许选择的最早年月日
        val nowTime = System.currentTimeMillis()
        val date = Date(nowTime)
        val cal = Calendar.getInstance()
        picker.setRangeEnd(2099, 12, 31)//允许选择的最晚年月日
        picker.setSelectedItem(
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH)
        )//默认选中时间，以系统当前时间为准
        picker.setWeightEnable(true)
        picker.setCanLoop(false)
        picker.setTopBackgroundColor(Color.parseColor("#FFED5338"))
        picker.setTopHeight(50)//头部高度
        picker.setTopLineColor(Color.parseColor("#FFFFFFFF"))
        picker.setTopLineHeight(1)//头部分割线高度
        if (type == "startTime") {
            picker.setTitleText("选择开始时间")
        } else {
            picker.setTitleText("选择结束时间")
        }
        picker.setTitleTextColor(Color.parseColor("#FFFFFFFF"))//标题颜色
        picker.setTitleTextSize(16)//标题字号
        picker.setCancelTextColor(Color.parseColor("#FFFFFFFF"))//左边取消按钮文字颜色
        picker.setCancelTextSize(17)//左边取消按钮文字字号
        picker.setSubmitTextColor(Color.parseColor("#FFFFFFFF"))//右边确定按钮文字颜色
        picker.setSubmitTextSize(17)//右边确定按钮文字字号
        picker.setSelectedTextColor(Color.parseColor("#FF333333"))//选中项文字颜色
        picker.setUnSelectedTextColor(Color.parseColor("#FF999999"))//其它项文字颜色
        picker.setWheelModeEnable(false)
        val lineConfig = LineConfig()
        lineConfig.setColor(Color.parseColor("#DDDDDD"))//线颜色
        lineConfig.setAlpha(120)//线透明度
        picker.setLineConfig(lineConfig)
        picker.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        picker.setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day ->
            val str = "$year-$month-$day"
            if (type == "startTime") {
                binding.cckssj.setText(str)
            } else {
                val cckssj = binding.cckssj.getText().toString()
                // Only a result of 1 from DateUtil.compare_date keeps the chosen end date; any
                // other value clears the end field and shows a toast.
                val res = DateUtil.compare_date(cckssj.trim(), str)
                if (res == 1) {
                    binding.ccjssj.setText(str)
                } else {
                    binding.ccjssj.setText("")
                    Toast.makeText(activity, "结束时间不能再开始时间之前", Toast.LENGTH_SHORT).show()
                }
            }
        })
        picker.show()
    }

    /**
     * Keys are collected first and changed only afterwards, so the object is not modified while
     * its keys are being iterated.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val keyIt = jsonObject.keys()
        val nullKeys = ArrayList<String>()
        while (keyIt.hasNext()) {
            val key = keyIt.next()
            val value = jsonObject.optString(key, "")
            // optString gives "null" for JSON null values; those values, and empty ones, are set
            // to "" in any letter case, while nested objects and arrays give non-empty text and
            // are kept.
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                nullKeys.add(key)
            }
        }
        for (nullKey in nullKeys) {
            JsonUtils.put(jsonObject, nullKey, "")
        }
    }

    /**
     * Sends the evidence's eid as xh with TYPE set to YC; the server's message is shown only when
     * the result is 1 and showMessage is true.
     */
    override fun deletePicFromServer(evidence: Evidence, showMessage: Boolean) {
        val photoKey = evidence.eid
        val params = InvokeParams(ServiceType.DELETE_PIC_ZX_NEW)
        params.addQueryStringParameter("xh", photoKey)
        params.addQueryStringParameter("TYPE", "YC")
        TimeHttpTask(this, "删除照片中...").executePost(
            params,
            true,
            object : ResponseProcessor<JSONObject>() {
                override fun onSuccessTyped(jsonObject: JSONObject) {
                    val msg = jsonObject.optString("message")
                    if (1 == jsonObject.optInt("result") && showMessage) {
                        MessageDialog(this@CarEvaluateActivity, msg).show()
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    // When ErrorResolverFactory returns a resolver for the exception, the base
                    // error handling runs.
                    val resolver = ErrorResolverFactory.newResolver(this@CarEvaluateActivity, ex)
                    if (resolver != null) {
                        super.onError(ex, isOnCallback)
                    } else {
                        dialog.dismiss()
                    }
                }
            })
    }

}
