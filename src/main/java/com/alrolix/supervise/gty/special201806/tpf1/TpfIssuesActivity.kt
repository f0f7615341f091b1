/*
 * Drives a form screen for entering, editing or viewing one issue record together with its photo
 * attachments. onCreate reads the STATE and DETAIL_STATE extras and loads code lists from the
 * local database. It then lays out the photo grid after a delay and either starts an empty JSON
 * record or fetches an existing one, whose fields CustomViewBinder binds into the form. Photo
 * tiles sit in an AutoLineFeedLayout whose last child is the add tile, and their positions line up
 * with mCurEvidences, which click, long-click, delete and rename all index by position. Picked
 * images are compressed on a background task, and the save menu merges form values into mDataJson
 * and posts it with the new image files as a multipart upload.
 */
package com.alrolix.supervise.gty.special201806.tpf1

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

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.databinding.ActivityTpfIssuesBinding
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.alrolix.supervise.gty.special201806.utils.ImageHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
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
import com.fenrito.android.platform.view.CustomViewBinder

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * **@Description: 新增、修改问题
 *
 */
class TpfIssuesActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Request code passed to startActivityForResult in pickEvidence and matched in
     * onActivityResult to tell the image browser's result apart.
     */
    private val REQUEST_IMAGE_PICK = 271

    /**
     * Set from the clicked tile's parent in onClick and onLongClick. Delete, rename and
     * PicHandleTask.onPostExecute then use it, so it must be assigned before any of them runs.
     */
    lateinit var mCurEvidenceContainer: AutoLineFeedLayout

    /**
     * Number of thumbnails per row; used with the item margin to split the container width into
     * equal square columns.
     */
    private val mEvidenceColumnCount = 4

    /**
     * Attachments keyed by the running counter index. Because keys only grow and each new tile is
     * inserted just before the add tile, valueAt(i) matches the container child at position i.
     */
    private val mCurEvidences = SparseArray<Evidence>()

    /**
     * Next key for mCurEvidences, incremented after each put, both for server attachments in
     * loadNetData and for new images in PicHandleTask.
     */
    var index = 0

    /**
     * CommonCode rows read once in initSpinner. They are later reused to fill the jtwt selector
     * when data loads or when the problem type changes; they stay null if the query throws.
     */
    private var codes: List<CommonCode>? = null

    /**
     * Screen mode from the STATE extra, default 47. 79 and 63 create a fresh recordID, and 95
     * shows the detail title, binds the form with false, hides the save menu and leaves the add
     * tile inert.
     */
    private var mCurrentState: Int = 0

    /**
     * Checked with isDoSubmitted by tipForExit and onPause; nothing in this class sets it to true.
     */
    private var isDoSaved = false

    private var isDoSubmitted = false

    /**
     * Validation message copied from mViewBinder by isRecordEffective; shown in a
     * ScrollMessageDialog when saving is refused.
     */
    private var notEmptyMsg: String? = null

    private lateinit var mViewBinder: CustomViewBinder

    /**
     * Square tile size in pixels, -1 until the delayed setup in initEvidenceItemDimenDelay
     * computes it; tiles built earlier would get -1 as their layout size.
     */
    private var mColumnWidth = -1

    private var mEvidenceItemMargin = -1

    /**
     * Record sent on save. It is a new object with XTXH and WTDM in state 79, or the server's data
     * object after loadNetData. submit returns at once while it is null.
     */
    private var mDataJson: JSONObject? = null

    /**
     * From the DETAIL_STATE extra, default 63; only consulted by onLongClick together with
     * mCurrentState.
     */
    private var mDetailState = 0

    /**
     * Generated in initIntent for states 79 and 63 and written to mDataJson as XH by packRecord,
     * so those modes save under a new key.
     */
    private var recordID: String? = null

    private val mEditField = ArrayList<String>()

    /**
     * Menu.FIRST is 1, so the save item id is 31.
     */
    private val MENU_ID_SUBMIT = Menu.FIRST + 30

    /**
     * Kept so submit can disable the save button while a request runs and re-enable it when the
     * response or an error arrives.
     */
    private var submitItem: MenuItem? = null

    companion object {
        val SELECTPERSONCODE = 47
        private val SELECT_AREAINFO_QX = 303
        private val SELECTAREAINFO = 287
        private val INSPECT_YL = 0x013F
    }
    private lateinit var binding: ActivityTpfIssuesBinding
    /**
     * Order matters: initSpinner fills codes before initIntent starts loadNetData, whose response
     * passes codes to initLayoutWithData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTpfIssuesBinding.inflate(LayoutInflater.from(this))
        mViewBinder = CustomViewBinder(binding.root)
        setContentView(binding.root)
        initActionBar("问题填报")

        // Default 47 when no STATE extra is given, which falls into the load-from-server branch of
        // initIntent.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        if (mCurrentState == 95) {
            initActionBar("问题详情")
        }
        initView()
        initSpinner()
        // Schedules the grid setup 300 ms later; evidence tiles loaded from the server are posted
        // 400 ms after the response, so the add tile and mColumnWidth exist before they are
        // inserted.
        initEvidenceItemDimenDelay()
        initIntent()

    }

    /**
     * Chooses between starting a blank record (79), loading an existing one (47, 31, 95), and
     * loading one but saving it under a new key (63). Other values leave mDataJson null, so saving
     * does nothing.
     */
    private fun initIntent() {
        when (mCurrentState) {
            79 ->// 新增
            {
                val date = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                val uuid = UUID.randomUUID().toString()
                // A 14-digit timestamp plus the 32 hex digits of a UUID with its dashes removed
                // gives a 46-character key, e.g. "20240101120000" followed by 32 hex characters.
                recordID = date + uuid.replace("-".toRegex(), "")
                mDataJson = JSONObject()
                try {
                    // The WTDM field is filled from the PIC extra here, while the NXZJ check below
                    // reads the WTDM extra.
                    mDataJson!!.put("XTXH", intent.getStringExtra("XTXH"))
                    mDataJson!!.put("WTDM", intent.getStringExtra("PIC"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                // The three result fields start hidden in the layout and are only revealed for the
                // NXZJ type; initLayoutWithData applies the same rule to loaded data.
                if ("NXZJ" == intent.getStringExtra("WTDM")) {
                    binding.ZXJG.visibility=View.VISIBLE
                    binding.JCJG.visibility=View.VISIBLE
                    binding.HCJG.visibility=View.VISIBLE
                }
            }

            // All three modes fetch the record by the XH extra; state 95 then binds it read-only.
            47, 31, 95 ->
                // 查看状况详情
                loadNetData()

            // Loads the existing record's fields but, with a new recordID and no loaded
            // attachments (see loadNetData), saving creates a separate record.
            63 -> {
                val date = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                val uuid = UUID.randomUUID().toString()
                recordID = date + uuid.replace("-".toRegex(), "")
                loadNetData()
            }
            else -> {
            }
        }
    }

    /**
     * One listener instance handles both selectors and branches on the view id.
     */
    private fun initView() {
        val singleSelectedListener = SingleSelectedListener()
        binding.wtnd.setOnItemSelectedListener(singleSelectedListener)
        binding.inspectEnvironmentType.setOnItemSelectedListener(singleSelectedListener)

    }

    /**
     * 加载网络数据
     */
    private fun loadNetData() {
        // Sends the XH extra and the logged-in user id as query parameters.
        val params = InvokeParams(ServiceType.GET_DETAIL_TPFZB_NEW)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {

            @Throws(Exception::class)
            override fun onSuccessTyped(result: JSONObject) {

                // The result field is compared as the string "1"; any other value leaves the form
                // empty with no message.
                if ("1" == result.optString("result")) {
                    val data = result.optJSONObject("data")

                    mDataJson = data
                    // Replaces empty, JSON-null and "null" values with "" before binding, so the
                    // form never shows the literal text null.
                    clearJsonNull(data)
                    initLayoutWithData(data)
                    // The boolean passed to recursiveBindData differs only for state 95, the same
                    // mode that hides the save menu.
                    if (mCurrentState == 95) {
                        mViewBinder.recursiveBindData(data, false)
                    } else {
                        mViewBinder.recursiveBindData(data, true)
                    }
                    // In state 63 the server attachments are skipped, so a copy saved under the
                    // new recordID starts with no photos.
                    if (mCurrentState != 63) {
                        val arr = data.optJSONArray("FJXX")
                        if (arr != null && arr.length() > 0) {
                            val evidenceSet = BeanUtil.convertArrayStr2Entitys<Evidence>(arr.toString(), object : TypeToken<List<Evidence>>() {

                            }.type)

                            // Server attachments are marked imageType 1, which makes submit and
                            // generateFjxx skip them and makes preview and rename use their link
                            // instead of a local path.
                            evidenceSet.forEach {
                                it.imageType = 1
                                mCurEvidences.put(index++, it)
                            }
                            loadEvidences(mCurEvidences, binding.evidencesContainer)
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
     * Posts tile creation 400 ms later and adds the tiles in key order, each inserted just before
     * the add tile; a null or empty list does nothing.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList == null || evidenceList.size() <= 0) {
            return
        }
        // The delay lets the 300 ms grid setup run first. If the container were still empty,
        // lastIndex in addNameEvidenceItem would be -1, and addView appends at -1, which would put
        // the photo after the add tile.
        eviContainer!!.postDelayed(Runnable {

            val size = evidenceList.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val evidence = evidenceList.valueAt(i)
                    addNameEvidenceItem(eviContainer, evidence)
                }
            }
        }, 400)


    }

    /**
     * 根据现有数据，初始化显示不同的布局节点
     */
    private fun initLayoutWithData(data: JSONObject?) {

        // data may be null here, so wtdm is null and the NXZJ branch is skipped without an error.
        val wtdm = data?.optString("WTDM")
        if ("NXZJ" == wtdm) {
            binding.ZXJG.visibility=View.VISIBLE
            binding.JCJG.visibility=View.VISIBLE
            binding.HCJG.visibility=View.VISIBLE
        }

        // The loaded WTLX value selects which jtwt options are built from codes under
        // "TPF_NEW_JTWT".
        val jtwtCode = data?.optString("WTLX")

        initSingleSelectElement(binding.jtwt, codes, "TPF_NEW_JTWT", jtwtCode)

    }

    /**
     * 延时初始化上传点缩略图的宽度除法
     */
    private fun initEvidenceItemDimenDelay() {
        // Deferred by 300 ms so the container has been measured; a measured width of 0 falls back
        // to the screen width.
        binding.evidencesContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)

            binding.evidencesContainer.setHorizontalMargin(mEvidenceItemMargin)
            binding.evidencesContainer.setVerticalMargin(mEvidenceItemMargin)

            var w = binding.evidencesContainer.measuredWidth
            if (w == 0) {
                w = DimensionUtils.getScreenWidth(application)
            }
            // Subtracts the gaps between columns: with 4 columns there are 3 gaps. For example, a
            // 1080 px width and a 30 px margin leave 1080 - 90 = 990.
            w = w - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            // Continuing the example with no padding, 990 / 4 gives 247 px per tile with integer
            // division; left padding is subtracted twice to cover both sides.
            mColumnWidth = (w - binding.evidencesContainer.paddingLeft * 2) / mEvidenceColumnCount


            // Clears the container so the add tile created next is the only child and stays the
            // last one.
            binding.evidencesContainer.removeAllViews()
            addNameEvidenceItem(binding.evidencesContainer, null)

        }, 300)
    }


    /**
     * Builds one tile, a vertical LinearLayout with a square image and an 11 sp caption. A null
     * evidence makes the add tile at the end; otherwise a photo tile is inserted just before the
     * last child so the add tile stays last.
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        val itemRoot = LinearLayout(this)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemRoot.orientation = LinearLayout.VERTICAL
        itemRoot.layoutParams = lp

        val iv = ImageView(this)
        val imageViewParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        iv.layoutParams = imageViewParams

        val tv = TextView(this)
        val textViewParams = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.layoutParams = textViewParams
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        itemRoot.addView(iv)
        itemRoot.addView(tv)
        itemRoot.setOnClickListener(this)
        itemRoot.setOnLongClickListener(this)

        // The add tile keeps the long-click listener, but onLongClick returns early for the last
        // child.
        if (e == null)
        // add button
        {
            // In state 95 the add tile is still appended, so the last-child rule holds, but it
            // gets no image and no click listener.
            if (mCurrentState != 95) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setImageResource(R.drawable.icon_photo_add)
            } else {
                itemRoot.setOnClickListener(null)
            }

            evidenceContainer?.addView(itemRoot)
        } else {

            // Photos are cropped to fill the square tile, while the add icon is fitted whole.
            iv.scaleType = ImageView.ScaleType.CENTER_CROP

            // Requires the add tile to be present; photo tiles always go at its current index,
            // pushing it one place right.
            val lastIndex = evidenceContainer!!.childCount - 1
            evidenceContainer.addView(itemRoot, lastIndex)

            /* Glide -> load compress image */
            if (e.imageType == 0) {
                // New local images (imageType 0) show and caption the compressed file; server
                // images use their link.
                tv.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext).load(e.compressPath).into(iv)
            } else {
                tv.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext).load(e.link).into(iv)
            }
        }
    }

    /**
     * In state 95 no save item is added, so submitItem stays null and the null checks in submit
     * cover it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState != 95) {
            menu.add(
                    Menu.NONE, MENU_ID_SUBMIT, Menu.FIRST, "保存"
            )
            val item = menu.findItem(MENU_ID_SUBMIT)
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            submitItem = item
        }
        return true
    }

    /**
     * A save that fails validation shows notEmptyMsg and still consumes the menu event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            // isDoSubmitted is set as soon as a valid save starts, before the server answers, so
            // onPause skips its work even if the upload later fails.
            if (isRecordEffective()) {
                isDoSubmitted = true
                submit()
            } else {
                ScrollMessageDialog(this, notEmptyMsg).show()
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads all bound form values into a fresh object and adds SFXYQR from the intent. For states
     * 79 and 63 it also writes XH into mDataJson itself, not into the returned object.
     */
    private fun packRecord(): JSONObject {
        if (mCurrentState == 79 || mCurrentState == 63) {

            try {
                mDataJson?.put("XH", recordID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // The result holds only what the view binder returns, so fields of mDataJson that have no
        // view are left untouched by the merge in submit.
        val jsonObject = JSONObject()
        mViewBinder.recursiveFetchJson(jsonObject)

        try {
            // If the SFXYQR extra is missing, putting a null value removes the key rather than
            // storing null.
            jsonObject.put("SFXYQR", intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }

    private fun resetEditField() {
        mEditField.clear()
    }

    /**
     * Merges the form into mDataJson, adds the FJXX list, then posts the JSON and each new
     * compressed image as one multipart request. The save button stays disabled until the callback
     * re-enables it.
     */
    private fun submit() {
        // Without a base record there is nothing to merge into; states other than 79, 47, 31, 95
        // and 63, or a failed load, end here.
        if (mDataJson == null) {
            return
        }

        resetEditField()

        // Disabling the item before sending prevents a second upload while the first is in flight.
        if (submitItem != null) {
            submitItem!!.isEnabled = false
        }
        val targetJson = mDataJson
        val packedJson = packRecord()
        // Every value is copied as a string via getString, so numbers or nested objects in the
        // form output reach the server as text.
        for (key in packedJson.keys()) {
            try {
                targetJson!!.put(key, packedJson.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // Keys still listed after the merge are blanked to "" in the target record.
        if (mEditField.size > 0) {
            for (key in mEditField) {
                try {
                    targetJson!!.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // FJXX is replaced with a list of only the newly added local files; server attachments are
        // not listed.
        addFjxx(targetJson!!)

        val params = UploadParams(ServiceType.GET_DETAIL_TPF_ZB_NEW)


        // Asks the server to close the connection after this long upload instead of keeping it
        // open.
        params.addHeader("Connection", "close")

        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", targetJson.toString())

        Log.d("upload---", targetJson.toString())

        // Each local image is sent as a body part named by its file name, the same name
        // generateFjxx puts in NAME, so the JSON entries and the files correspond.
        if (mCurEvidences != null && mCurEvidences.size() > 0) {
            val size = mCurEvidences.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val evidence = mCurEvidences.valueAt(i)
                    // Server images are already stored remotely and are neither uploaded nor
                    // listed in FJXX.
                    if (evidence.imageType == 1) {
                        continue
                    }
                    val filePath = evidence.compressPath
                    val file = File(filePath)
                    // Missing or non-regular files are skipped quietly, yet their FJXX entry was
                    // already added by addFjxx.
                    if (!TextUtils.isEmpty(filePath) && file.exists() && file.isFile) {
                        params.addBodyParameter(StringUtils.parseFileName(filePath), file,
                                "application/octet-stream")
                    }
                }
            }
        }

        val httpTask = TimeHttpTask(this, "正在提交...")
        // 5 × 60 × 1000 = 300000 ms, a five-minute limit for uploads with many images.
        httpTask.setTimeOut(5 * 60 * 1000)
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            @Throws(Exception::class)
            override fun onSuccessTyped(response: JSONObject) {
                // On success the activity only finishes once the dialog's 确定 button is pressed,
                // reporting RESULT_OK to the caller.
                if ("1" == response.optString("result")) {

                    val messageDialog = MessageDialog(this@TpfIssuesActivity, "提交成功")
                    messageDialog.show()
                    messageDialog.setNegativeButton(
                            "确定"
                    ) { dialog, which ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // Compressed copies are deleted after a successful upload; server attachments
                    // have no compressPath and are skipped by the empty check.
                    if (mCurEvidences != null && mCurEvidences.size() > 0) {
                        val size = mCurEvidences.size()
                        if (size > 0) {
                            for (i in 0 until size) {
                                val evidence = mCurEvidences.valueAt(i)
                                if (!TextUtils.isEmpty(evidence.compressPath)) {
                                    FileUtils.deleteFiles(evidence.compressPath)
                                }
                            }
                        }
                    }
                } else {
                    val messageDialog = response.optString("message")?.let { MessageDialog(this@TpfIssuesActivity, it) }
                    messageDialog!!.show()
                    messageDialog.setNegativeButton(
                            "确定"
                    ) { dialog, which -> }
                }
                // Runs after both the success and the failure branch, so the user can save again
                // if the dialog is dismissed without finishing.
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
     * Always writes an FJXX array, empty when there are no new local images.
     */
    private fun addFjxx(_submitRecord: JSONObject) {
        val fjxxArray = JSONArray()
        generateFjxx(fjxxArray, mCurEvidences, "")

        try {
            _submitRecord.put("FJXX", fjxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Adds one {LX, NAME} object per local image in key order, with LX taken from type ("" from
     * addFjxx) and NAME the compressed file name; a null or empty array adds nothing.
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {
        if (sparseArray == null || sparseArray.size() <= 0) {
            return
        }
        val size = sparseArray.size()
        if (size > 0) {

            for (i in 0 until size) {
                val evidence = sparseArray.valueAt(i)
                // Only imageType 0 entries are described, matching the files that submit attaches.
                if (evidence.imageType == 1) {
                    continue
                }
                val name = StringUtils.parseFileName(evidence.compressPath)
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("LX", type)
                    jsonObject.put("NAME", name)

                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                tpxxArray.put(jsonObject)
            }
        }
    }

    /**
     * Returns true when it shows the leave-confirmation dialog, meaning the caller should not exit
     * yet, and false when a save or submit has already happened.
     */
    private fun tipForExit(): Boolean {
        if (isDoSubmitted || isDoSaved) {
            // Do nothing
        } else {
            val msg = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            msg.show()
            msg.setPositiveButton(
                    "退出"
            ) { dialog, which -> finish() }
            return true
        }
        return false
    }

    /**
     * Fetches into a throwaway object only so that mViewBinder recomputes notEmptyMsg; an empty
     * message means every required field is filled.
     */
    private fun isRecordEffective(): Boolean {
        val tempJson = JSONObject()

        mViewBinder.recursiveFetchJson(tempJson)

        notEmptyMsg = mViewBinder.notEmptyMsg

        return TextUtils.isEmpty(notEmptyMsg)
    }

    /**
     * Re-runs validation on each pause, which also refreshes notEmptyMsg, and returns early once
     * submitted or while required fields are empty.
     */
    override fun onPause() {
        super.onPause()
        if (isDoSubmitted || !isRecordEffective()) {
            return
        }

        // The packed object is not kept; the call's only lasting effect is writing XH into
        // mDataJson for states 79 and 63.
        if (!isDoSaved) {
            packRecord()
        }
    }

    /**
     * Wrapped in try so a database failure leaves codes null and the selectors uninitialised
     * rather than crashing onCreate.
     */
    protected fun initSpinner() {
        try {
            // Only rows with SFYX equal to "1" are kept, sorted by ZXPRIORITY, and shared by every
            // selector on the screen.
            codes = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll()
            initSingleSelectElement(binding.wtnd, codes, "TPF_ND")

            // The WTDM extra is passed to the type selector's init, the same value initIntent
            // compares with "NXZJ".
            initSingleSelectElement(binding.inspectEnvironmentType, codes, "TPF_NEW_WTLX", intent.getStringExtra("WTDM"))

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only tiles inside an AutoLineFeedLayout react: the last child opens the picker, and any
     * other position previews the photo with the same index in mCurEvidences.
     */
    override fun onClick(v: View) {
        val id = v.id
        val parent = v.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            val index = parent.indexOfChild(v)
            // In state 95 the add tile has no click listener, so this branch is reached only in
            // modes that allow adding.
            if (index == mCurEvidenceContainer.childCount - 1) {
                pickEvidence()
            } else {
                previewEvidence(index)
            }
        }

    }

    /**
     * 长按监听
     */
    override fun onLongClick(view: View): Boolean {
        // Long press is turned off only when both states are 95 and 63; in all other cases the
        // delete and rename sheet is shown for thumbnails.
        if (mCurrentState == 95 && mDetailState == 63) {
            return false
        }

        // Remembers the container so deletePics and renamePic, which run later from the sheet, can
        // find the tile's position.
        val parent = view.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            // Long-pressing the add tile is consumed but opens nothing.
            if (parent.indexOfChild(view) == parent.childCount - 1) {
                return true
            }

            //对话框
            val dialog = ActionSheetDialog(this)
            dialog.setDeleteListener(View.OnClickListener {
                //删除照片
                deletePics(view)
                dialog.dismiss()
            })

            dialog.setRenameListener(View.OnClickListener {
                //照片重新命名
                renamePic(view)
                dialog.dismiss()
            })

            dialog.setCancelListener(View.OnClickListener { dialog.dismiss() })
            dialog.show()

        }

        return true
    }

    /**
     * Asks for confirmation, then removes the image at the tile's position from both mCurEvidences
     * and the container, keeping the two aligned. A local image's compressed file is deleted; a
     * server image goes to deletePicFromServer.
     */
    private fun deletePics(v: View) {
        val index = mCurEvidenceContainer.indexOfChild(v)
        val msg = MessageDialog(this, "您是否要移除该照片？")
        msg.setTitle("移除提示")
        msg.show()
        // The position is read before the dialog opens, so it relies on the tile order not
        // changing while the dialog is showing.
        msg.setPositiveButton(
                "移除"
        ) { dialog, which ->
            val evidenceTemp = mCurEvidences.valueAt(index)
            if (evidenceTemp != null) {
                if (evidenceTemp.imageType == 0) {
                    val imageName = evidenceTemp.compressPath
                    if (!TextUtils.isEmpty(imageName)) {
                        FileUtils.deleteFiles(imageName)
                    }
                } else {
                    deletePicFromServer(evidenceTemp, false)
                }

                // removeAt shifts later entries down by one, just as removeViewAt does for the
                // tiles, so positions stay matched after the removal.
                mCurEvidences.removeAt(index)
                mCurEvidenceContainer.removeViewAt(index)
            }
        }
    }

    /**
     * 重命名照片
     */
    private fun renamePic(v: View): Boolean {

        // Moves focus onto the tile, which takes it away from any text field being edited before
        // the dialog opens.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()

        val index = mCurEvidenceContainer.indexOfChild(v)
        // Position-based lookup, valid because tile order mirrors mCurEvidences; the dialog is
        // only shown when an evidence is found there.
        val evidenceTemp = mCurEvidences.valueAt(index)
        val dialog = RenameDialog(this)

        if (evidenceTemp != null) {
            val compressPath = evidenceTemp.compressPath
            val localPath = evidenceTemp.localPath
            val link = evidenceTemp.link
            // The suggested name comes from the link for server images and from the original local
            // path for new ones, without the extension.
            val tempName = if (evidenceTemp.imageType == 1) {
                FileHelper.parseFileNameNoSuffix(link)
            } else {
                FileHelper.parseFileNameNoSuffix(localPath)
            }
            dialog.text = tempName

            dialog.setPositiveButton(
                    "确定"
            ) { _, _ ->
                val newName = dialog.text


                // An empty name closes the dialog and changes nothing.
                if (!TextUtils.isEmpty(newName)) {
                    //重命名 判断照片类型 0 本地 1 服务端
                    if (evidenceTemp.imageType == 0) {
                        //重命名
                        if (FileHelper.exist(localPath, newName)) {
                            // FileHelper.exist checks the new name against localPath; a clash
                            // stops the rename before either file is touched.
                            MessageDialog(this, "同名文件已存在").show()
                            return@setPositiveButton
                        }
                        // Both the original and the compressed file are renamed. localPath is
                        // updated if its rename worked even when the compressed rename failed.
                        val finalPath = FileHelper.renameTo(this, localPath, newName)
                        val compressedFilePath = FileHelper.renameTo(this, compressPath, newName)
                        if (!TextUtils.isEmpty(finalPath)) {
                            evidenceTemp.localPath = finalPath
                        }

                        // The caption and the success message change only when both renames
                        // returned a path, because the caption shows the compressed file name.
                        if (!TextUtils.isEmpty(finalPath) && !TextUtils.isEmpty(compressedFilePath)) {

                            evidenceTemp.localPath = finalPath
                            evidenceTemp.compressPath = compressedFilePath
                            val index = mCurEvidenceContainer.indexOfChild(v)
                            val child = mCurEvidenceContainer.getChildAt(index)

                            if (child is LinearLayout) {
                                val textChild = child.getChildAt(child.childCount - 1)
                                if (textChild is TextView) {
                                    textChild.text = FileHelper.parseFileNameNoSuffix(compressedFilePath)
                                }
                            }
                            MessageDialog(this, "重命名成功").show()
                        }
                    } else {
                        /*重命名服务器照片*/
                        renamePicFromServer(v, evidenceTemp, newName)
                    }
                }

            }
            dialog.show()
        }
        return true
    }

    /**
     * 重命名服务端照片
     */
    private fun renamePicFromServer(v: View, evidence: Evidence, newName: String) {
        // Takes focus on the tile again, since this can be reached from the rename dialog as well.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()

        val eid = evidence.eid
        val link = evidence.link
        // The text between the last "/" and the last "." is only logged; for ".../img/a1.jpg" it
        // is "a1". A link with no dot or a dot before the last slash would make substring throw.
        val name = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."))
        println("照片原名字为$name")
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", eid)
        params.addQueryStringParameter("name", newName)
        HttpTask(this, "重命名中...").executePost(params, true, object : ResponseProcessor<JSONObject>() {

            @Throws(Exception::class)
            override fun onSuccessTyped(jsonObject: JSONObject) {
                val msg = jsonObject.optString("message")
                // Here result is read as an int, unlike the string comparisons elsewhere. On 1 the
                // evidence link and the caption take the returned newLink, and the server message
                // is shown either way.
                if (jsonObject.optInt("result") == 1) {
                    val newLink = jsonObject.optString("newLink")
                    evidence.link = newLink
                    val index = mCurEvidenceContainer.indexOfChild(v)
                    val child = mCurEvidenceContainer.getChildAt(index)

                    if (child is LinearLayout) {
                        val textChild = child.getChildAt(child.childCount - 1)
                        if (textChild is TextView) {
                            textChild.text = FileHelper.parseFileNameNoSuffix(newLink)
                        }
                    }
                }
                MessageDialog(this@TpfIssuesActivity, msg).show()
                println("返回结果$msg")
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * Opens the app's image browser by action name with RESULT_NUM 10 and the "Camera" bucket; the
     * chosen paths come back to onActivityResult.
     */
    private fun pickEvidence() {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * Shows one image by its link or compressed path, depending on where it is stored; a missing
     * entry at that position returns without opening anything.
     */
    private fun previewEvidence(position: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val evidence = mCurEvidences.valueAt(position) ?: return

        if (evidence.imageType == 1) {
            intent.putExtra("image_paths", evidence.link)
        } else {
            intent.putExtra("image_paths", evidence.compressPath)
        }
        startActivity(intent)
    }

    /**
     * Expects IMAGE_PATH to hold comma-separated paths, e.g. "a.jpg,b.jpg" gives two entries, and
     * hands them all to one PicHandleTask.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            val result = data!!.getStringExtra("IMAGE_PATH")
            val paths = result!!.split(",").toTypedArray()
            val queue = LinkedBlockingQueue<Runnable>()
            // A single-thread pool runs the task apart from the default AsyncTask executor;
            // shutdown lets the queued task finish and then ends the thread.
            val handlerExecutor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue)
            PicHandleTask().executeOnExecutor(handlerExecutor, *paths)
            handlerExecutor.shutdown()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compares only new local images by their original path, so picking the same file twice adds
     * one tile; server images never match.
     */
    private fun isEvidenceExist(path: String): Boolean {
        if (mCurEvidences != null) {
            val size = mCurEvidences!!.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val temp = mCurEvidences!!.valueAt(i)
                    if (temp.imageType == 0 && temp.localPath == path) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 将json中的value为空或null的项设置为空字符串""
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        // Keys are gathered first and rewritten after the loop, so the object is not changed while
        // its key iterator is in use.
        val iter = jsonObject.keys()
        val list = ArrayList<String>()
        while (iter.hasNext()) {
            val key = iter.next()
            val value = jsonObject.optString(key, "")
            // optString gives "null" for JSON null, so both real nulls and the text "null" in any
            // letter case count as empty; nested objects stringify to non-empty text and are kept.
            if (!TextUtils.isEmpty(value) && !value.equals("null", ignoreCase = true)) {
                continue
            } else {
                list.add(key)
            }
        }

        for (key in list) {
            JsonUtils.put(jsonObject, key, "")
        }
    }

    /**
     * Runs on the executor from onActivityResult and turns paths into compressed Evidence entries,
     * then adds them as tiles on the main thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        /**
         * Already attached paths are skipped, so the returned list may be shorter than the input
         * or empty.
         */
        override fun doInBackground(vararg paths: String): List<Evidence> {
            val result = ArrayList<Evidence>()
            for (path in paths) {
                if (!isEvidenceExist(path)) {
                    val temp = Evidence()
                    temp.eid = java.util.UUID.randomUUID().toString()
                    temp.setName(FileUtils.parseFileName(path))
                    temp.localPath = path
                    val date = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")

                    // The name is the compress folder under fileRootPath, a timestamp and the
                    // original file name. If that file exists, a counter is inserted:
                    // 20240101120000_1_a.jpg, then _2_, and so on until the name is free.
                    var compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + date + "_" + FileUtils.parseFileName(temp.localPath)
                    var n = 1
                    while (File(compressPath).exists()) {
                        compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + date + "_" + n++ + "_" + FileUtils.parseFileName(temp.localPath)
                    }
                    // ImageHelper.scaleImage writes the scaled copy to compressPath; that copy is
                    // what the tile shows and what submit uploads.
                    ImageHelper.scaleImage(temp.localPath, 841f, 841f, compressPath)
                    temp.compressPath = compressPath
                    result.add(temp)
                }
            }
            return result
        }

        /**
         * Each new entry gets the next key and a tile before the add tile, in the same order,
         * which keeps positions aligned.
         */
        override fun onPostExecute(list: List<Evidence>?) {
            if (list != null && list.size > 0) {
                for (evidence in list) {
                    mCurEvidences.put(index++, evidence)
                    addNameEvidenceItem(mCurEvidenceContainer, evidence)
                }
            }
        }
    }

    /**
     * Reacts to selections in the two selectors registered in initView.
     */
    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {

        override fun onItemSelected(parent: SingleSelectElement) {
            val viewId = parent.id
            val bindValue = parent.bindValue

            when (viewId) {
                // Changing the problem type rebuilds the jtwt options from codes under
                // "TPF_NEW_JTWT", passing the newly chosen bindValue.
                R.id.inspect_environment_type -> {
                    //问题建议编号选择项
                    initSingleSelectElement(binding.jtwt, codes, "TPF_NEW_JTWT", bindValue)
                }

                // Only in state 79 does a year choice prefill fields: selecting "2019" fills ZXJG,
                // HCJG and JCJG from the ZXJG_2019, HCJG_2019 and JCJG_2019 extras; other text
                // leaves them as they are.
                R.id.wtnd -> {
                    if (mCurrentState == 79) {
                        if (binding.wtnd.text == "2019" || binding.wtnd.text == "2020") {
                            binding.ZXJG.setText(intent.getStringExtra("ZXJG_" + binding.wtnd.text))
                            binding.HCJG.setText(intent.getStringExtra("HCJG_" + binding.wtnd.text))
                            binding.JCJG.setText(intent.getStringExtra("JCJG_" + binding.wtnd.text))
                        }

                    }

                }
                else -> {
                }
            }
        }
    }

}
