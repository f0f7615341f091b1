/*
 * Loads one record from the server, lets the user edit its fields and attach photos, and posts the
 * record and its new photo files back. onCreate reads STATE and DETAIL_STATE, then initIntent
 * calls loadNetData; the response becomes mDataJson, is bound into the form through mViewBinder,
 * and seeds mCurEvidences with server photos. Photo tiles live in evidencesContainer ahead of a
 * trailing add tile, and mCurEvidences and the container's children share positional order, which
 * onClick, deletePics and previewEvidence rely on. New photos come from an external image browser
 * through PicHandleTask, which makes compressed copies. The save menu item validates through
 * isRecordEffective and calls submit, which merges the form values into mDataJson and uploads
 * them.
 */
package com.alrolix.supervise.gty.special201806.hc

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
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectIssuesBinding
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.alrolix.supervise.gty.special201806.utils.ImageHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog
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
import java.util.Date
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles clicks and long clicks on the photo tiles that it builds itself, because every tile, the
 * add tile included, registers this activity for both.
 */
class InspectIssuesActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    private lateinit var binding: ActivityInspectIssuesBinding

    /**
     * Created in onCreate over the root view; it both fills the form from JSON and reads it back,
     * so the !! uses assume onCreate has run.
     */
    private var mViewBinder: CustomViewBinder? = null
    /**
     * Comes from the STATE extra, default 0x2f. The value 0x5f drops the save menu item, binds
     * data with the editable flag false and leaves the add tile with no image or tap action.
     */
    private var mCurrentState: Int = 0
    /**
     * Comes from DETAIL_STATE, default 0x3f; only onLongClick reads it.
     */
    private var mDetailState: Int = 0
    /**
     * Holds the record as returned by the server; submit writes form values into it and uploads
     * it, and returns early while it is still null.
     */
    private var mDataJson: JSONObject? = null

    private val REQUEST_IMAGE_PICK = 0x10f
    private val mEvidenceColumnCount: Int = 4
    /**
     * Stays -1 until the delayed pass in initEvidenceItemDimenDelay sets it; each tile uses it as
     * the side of its square image and the width of its label.
     */
    private var mColumnWidth: Int = -1
    private var mEvidenceItemMargin: Int = -1
    /**
     * Keys come from the running counter index, so they rise in insertion order and valueAt(i)
     * matches the i-th photo tile in the container, which sits before the trailing add tile.
     */
    private val mCurEvidences: SparseArray<Evidence> = SparseArray()
    /**
     * Holds the keys that submit must send; resetEditField refills it, and any key the form does
     * not return is sent as an empty string.
     */
    private val mEditField: ArrayList<String> = ArrayList()
    private var isDoSaved: Boolean = false
    /**
     * Set when the save item passes validation; once it is true, onPause skips its packing step.
     */
    private var isDoSubmitted: Boolean = false
    private var notEmptyMsg: String? = null
    private val MENU_ID_SUBMIT: Int = 31
    private var submitItem: MenuItem? = null

    private var mRootView: View? = null
    /**
     * Holds the container that the last click or long click came from; PicHandleTask adds tiles to
     * it and deletePics removes from it, so it must be set before either runs.
     */
    var mCurEvidenceContainer: AutoLineFeedLayout? = null
    private var recordID: String? = null
    private var codes: List<CommonCode>? = null
    /**
     * Next key for mCurEvidences; it is only ever incremented, so keys stay unique after removals.
     */
    var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInspectIssuesBinding.inflate(LayoutInflater.from(this))
        mViewBinder = CustomViewBinder(binding.root)
        setContentView(binding.root)
        initActionBar("问题填报")

        mCurrentState = intent.getIntExtra("STATE", 0x2f)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 0x3f)
        if (mCurrentState == 0x5f) {
            initActionBar("问题详情")
        }

        // Order matters here: initEvidenceItemDimenDelay posts its 300 ms layout pass before
        // initIntent starts the request, so the add tile and column width exist before
        // loadEvidences, posted later with 400 ms, inserts the server photos.
        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        initIntent()
    }

    private fun initView() {
    }

    private fun initIntent() {
        // Only these three states load the record; when there is no STATE extra, the default 0x2f
        // qualifies.
        if (mCurrentState == 0x2f || mCurrentState == 0x1f || mCurrentState == 0x5f) {
            val xh = intent.getStringExtra("XH")
            // When XH is missing, the id is 46 characters: 14 timestamp digits plus the 32 hex
            // digits of a UUID with its four dashes removed.
            this.recordID = if (TextUtils.isEmpty(xh)) {
                //uid=yyyyMMddHHmmss+UUID
                var DateStr = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                var UUIDStr = UUID.randomUUID().toString()
                DateStr + UUIDStr.replace("-", "")
            } else {
                xh as String
            }
            this.loadNetData()
        }

    }

    private fun loadNetData() {
        // Requests the record by the XH extra and the logged-in user id.
        var params = InvokeParams(ServiceType.GET_HC_WT_DETAIL)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                // Only a result of "1" is used; any other response leaves the form empty and
                // mDataJson null, which makes submit return early.
                if ("1" == result.optString("result")) {
                    var data = result.optJSONObject("data")
                    mDataJson = data
                    // Nulls are cleared before binding so that form fields receive empty strings
                    // rather than the text null.
                    clearJsonNull(data)
                    initLayoutWithData(data)
                    if (mCurrentState == 0x5f) {
                        mViewBinder!!.recursiveBindData(data, false)
                    }else mViewBinder!!.recursiveBindData(data, true)

                    // Server attachments are skipped only when mCurrentState is 63. Each one is
                    // tagged imageType 1, which marks it as server-held for preview, removal,
                    // rename and upload.
                    if (mCurrentState != 63) {
                        val data_FJXX = data.optJSONArray("FJXX")
                        if (data_FJXX != null) {
                            if (data_FJXX.length() > 0) {
                                val eviRoutePhotoList = BeanUtil.convertArrayStr2Entitys<Evidence>(data_FJXX.toString(),
                                        object : TypeToken<List<Evidence>>() {

                                        }.type) as List<Evidence>
                                for (r in eviRoutePhotoList) {
                                    r.imageType = 1
                                    mCurEvidences!!.put(index, r)
                                    index++
                                }
                                loadEvidences(mCurEvidences, binding.evidencesContainer)
                            }
                        }
                    }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })

    }


    private fun initLayoutWithData(data: JSONObject?) {
    }

    /**
     * Posts the work 400 ms later on the container, reads the size again when it runs, then adds
     * one tile per evidence in key order, each placed before the add tile.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout) {
        if (null != evidenceList) {
            if (evidenceList.size() > 0) {
                eviContainer.postDelayed({
                    val size = evidenceList.size()
                    if (size > 0) {
                        for (i in 0 until size) {
                            addNameEvidenceItem(eviContainer, evidenceList.valueAt(i))
                        }
                    }
                }, 400)
            }
        }
    }

    private fun initEvidenceItemDimenDelay() {
        // Runs after 300 ms so the container has usually been measured; when measuredWidth is
        // still 0, the screen width is used instead.
        binding.evidencesContainer.postDelayed({ ->
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            binding.evidencesContainer.setHorizontalMargin(mEvidenceItemMargin)
            binding.evidencesContainer.setVerticalMargin(mEvidenceItemMargin)
            var containerWidth: Int = binding.evidencesContainer.measuredWidth

            containerWidth = if (containerWidth == 0) DimensionUtils.getScreenWidth(application) else containerWidth
            // Worked example: 1080 px wide with a 30 px margin gives 1080 - 3*30 = 990; with 15 px
            // left padding, contentWidth is 990 - 30 = 960, and integer division by 4 gives 240 px
            // per column.
            containerWidth -= (mEvidenceColumnCount - 1) * mEvidenceItemMargin
            var contentWidth: Int = containerWidth - binding.evidencesContainer.paddingLeft * 2
            this.mColumnWidth = contentWidth / mEvidenceColumnCount

            // Clearing first makes the add tile the only child, and because evidence tiles are
            // inserted before it, it stays last.
            binding.evidencesContainer.removeAllViews()
            addNameEvidenceItem(binding.evidencesContainer, null)
        }, 300)
    }

    /**
     * Builds one vertical tile: a square image of mColumnWidth with an 11 sp file-name label under
     * it, with both click listeners pointing at this activity.
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout, e: Evidence?) {

        val imgItem = LinearLayout(this)
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imgItem.orientation = LinearLayout.VERTICAL
        imgItem.layoutParams = lp

        val imgContent = ImageView(this)
        val contentLP = LinearLayout.LayoutParams(this.mColumnWidth, this.mColumnWidth)
        imgContent.layoutParams = contentLP

        val textName = TextView(this)
        val textNameLP = LinearLayout.LayoutParams(this.mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        textName.layoutParams = textNameLP
        textName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        imgItem.addView(imgContent)
        imgItem.addView(textName)

        imgItem.setOnClickListener(this)
        imgItem.setOnLongClickListener(this)

        if (e == null) {
            if (mCurrentState != 0x5f) {
                imgContent.scaleType = ImageView.ScaleType.FIT_CENTER
                imgContent.setImageResource(R.drawable.icon_photo_add)
            } else {
                // In state 0x5f the add tile shows no image and ignores taps, though its
                // long-click listener stays.
                imgItem.setOnClickListener(null)
            }

            evidenceContainer.addView(imgItem)
        } else {
            imgContent.scaleType = ImageView.ScaleType.CENTER_CROP
            // Inserts the tile just before the last child, the add tile, so tile order follows the
            // insertion order of mCurEvidences. With an empty container the index is -1, which
            // appends.
            evidenceContainer.addView(imgItem, evidenceContainer.childCount - 1)

            // imageType 0 is a local photo shown from its compressed copy; any other type loads
            // its server link. In both cases the label is the file name without extension.
            if (e.imageType == 0) {
                textName.text = FileHelper.parseFileNameNoSuffix(e.getCompressPath())
                Glide.with(applicationContext).load(e.getCompressPath()).into(imgContent)
            } else {
                textName.text = FileHelper.parseFileNameNoSuffix(e.getLink())
                Glide.with(applicationContext).load(e.getLink()).into(imgContent)
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save item is added only outside state 0x5f and kept in submitItem so that submit can
        // disable it while the upload runs.
        if (mCurrentState != 0x5f) {
            menu.add(0, MENU_ID_SUBMIT, 1, "保存")
            val item = menu.findItem(MENU_ID_SUBMIT)
            if (null != item) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            submitItem = item
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            // Validation runs first; on failure the binder's notEmptyMsg is shown in a scrolling
            // dialog and nothing is sent.
            if (isRecordEffective) {
                isDoSubmitted = true
                submit()
            } else {
                val tipDlg = ScrollMessageDialog(this, notEmptyMsg)
                tipDlg.show()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the form values in a new object plus SFXYQR from the intent. As a side effect it
     * also writes XH and WTXH, both from the WTXH extra, and HCXH into mDataJson.
     */
    private fun packRecord(): JSONObject {
        if (null != mDataJson) {
            mDataJson!!.put("XH", intent.getStringExtra("WTXH"))
            mDataJson!!.put("WTXH", intent.getStringExtra("WTXH"))
            mDataJson!!.put("HCXH", intent.getStringExtra("HCXH"))
        }
        var record = JSONObject()
        mViewBinder!!.recursiveFetchJson(record)
        try {
            record.put("SFXYQR", intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return record
    }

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
     * Each packed key overwrites mDataJson and is crossed off mEditField, and leftover listed keys
     * are set to "". For example, if the form returns only TS and JCQK, the other seven listed
     * keys go out as empty strings.
     */
    private fun submit() {
        if (mDataJson == null) {
            return
        }

        resetEditField()

        if (submitItem != null) {
            // The item is disabled during the request so it cannot be sent twice; both callbacks
            // enable it again.
            submitItem!!.isEnabled = false
        }
        val submitRecord = packRecord()
        val keys = submitRecord.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                // getString turns non-string values into their text form before they are stored.
                mDataJson!!.put(key, submitRecord.getString(key))

                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        if (mEditField.size > 0) {
            for (key in mEditField) {
                try {
                    mDataJson!!.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // FJXX is rebuilt from local photos only and replaces the server's list in mDataJson.
        addFjxx(mDataJson!!)

        val params = UploadParams(ServiceType.SAVE_HC_WT_ZX_NEW)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", mDataJson!!.toString())
        Log.d("upload---", mDataJson!!.toString())
        // Only local photos whose compressed file exists are attached. Each file part is named by
        // its file name, the same name generateFjxx writes into FJXX NAME.
        if (mCurEvidences.size() > 0) {
            val size = mCurEvidences.size()
            for (i in 0 until size) {
                val e = mCurEvidences.valueAt(i)
                if (e.imageType != 1) {
                    val path = e.getCompressPath()
                    val file = File(path)
                    if (!TextUtils.isEmpty(path) && file.exists() && file.isFile) {
                        params.addBodyParameter(StringUtils.parseFileName(path), file, "application/octet-stream")
                    }
                }
            }
        }
        val executor = TimeHttpTask(this, "正在提交...")
        // 5 * 60 * 1000 = 300000 ms, five minutes.
        executor.setTimeOut(5 * 60 * 1000)
        executor.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            public override fun onSuccessTyped(response: JSONObject) {
                // On result "1", the activity finishes with RESULT_OK only after the dialog is
                // confirmed, and the compressed copies are deleted right away since they have been
                // uploaded.
                if ("1" == response.optString("result")) {
                    val msgDlg = MessageDialog(this@InspectIssuesActivity, "提交成功")
                    msgDlg.show()
                    msgDlg.setNegativeButton("确定")
                    { _, _ ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    val array = mCurEvidences
                    if (array.size() > 0) {
                        var size = array.size()
                        for (i in 0 until size) {
                            val e = array.valueAt(i)
                            if (!TextUtils.isEmpty(e.getCompressPath())) {
                                FileUtils.deleteFiles(e.getCompressPath())
                            }
                        }
                    }
                } else {
                    val msgDlg = MessageDialog(this@InspectIssuesActivity,
                            response.optString("message"))
                    msgDlg.show()
                    msgDlg.setNegativeButton("确定") { dialog, which -> }
                }

                if (submitItem != null) {
                    submitItem!!.isEnabled = true
                }
            }

            public override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                if (submitItem != null) {
                    submitItem!!.isEnabled = true
                }
            }

        })
    }

    private fun addFjxx(submitRecord: JSONObject) {
        val FjxxArray = JSONArray()
        generateFjxx(FjxxArray, mCurEvidences, "")
        try {
            submitRecord.put("FJXX", FjxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Adds one entry per non-server evidence in key order, with LX set to type (empty when called
     * from addFjxx) and NAME set to the compressed file's name; a null or empty array adds
     * nothing.
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {
        if (sparseArray != null && sparseArray.size() > 0) {
            val size = sparseArray.size()
            for (i in 0 until size) {
                val evidence = sparseArray.valueAt(i)
                if (evidence.imageType != 1) {
                    val name = StringUtils.parseFileName(evidence.getCompressPath())
                    val eviObj = JSONObject()
                    try {
                        eviObj.put("LX", type)
                        eviObj.put("NAME", name)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    tpxxArray.put(eviObj)
                }
            }
        }
    }

    /**
     * Returns false with no dialog once the record has been submitted or saved; otherwise it shows
     * a confirm dialog whose positive button finishes the activity, and returns true.
     */
    private fun tipForExit(): Boolean {
        if (isDoSubmitted || isDoSaved) {
            return false
        } else {
            val dlg = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            dlg.show()
            dlg.setPositiveButton("退出") { dialog, which -> finish() }

        }
        return true
    }

    private val isRecordEffective: Boolean
        get() {
            var record = JSONObject()
            // Fetching the form has recursiveFetchJson set notEmptyMsg as a side effect. An empty
            // message means every required field is filled.
            mViewBinder!!.recursiveFetchJson(record)
            notEmptyMsg = mViewBinder!!.notEmptyMsg
            return TextUtils.isEmpty(notEmptyMsg)
        }

    /**
     * Packs only when nothing has been submitted or saved and the form passes validation. The
     * returned record is dropped, so the lasting effect is the XH, WTXH and HCXH values that
     * packRecord writes into mDataJson.
     */
    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted) {
            if (isRecordEffective) {
                if (!isDoSaved) {
                    packRecord()
                }
            }
        }
    }

    /**
     * Loads COMMON_SF codes with SFYX = 1, ordered by ZXPRIORITY, into the inspectEnvironmentType
     * selector; a database error is printed and leaves codes unset.
     */
    protected fun initSpinner() {
        try {
            codes = DbHelper.getDao().selector(CommonCode::class.java)
                    .where("SFYX", "=", "1")
                    .and("DMJBH", "=", "COMMON_SF")
                    .orderBy("ZXPRIORITY")
                    .findAll()
            initSingleSelectElement(binding.inspectEnvironmentType, codes, "COMMON_SF")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The last child of the container is the add tile and opens the picker; any other tile
     * previews the evidence at the same position in mCurEvidences. Views outside an
     * AutoLineFeedLayout are ignored.
     */
    override fun onClick(v: View) {
        val containerId = v.id
        val container = v.parent
        if (container is AutoLineFeedLayout) {
            mCurEvidenceContainer = container
            val childIndex = container.indexOfChild(v)

            if (childIndex == container.childCount - 1) {
                pickEvidence()
            } else {
                previewEvidence(childIndex)
            }
        }
    }

    override fun onLongClick(view: View): Boolean {
        // When mCurrentState is 0x5f and DETAIL_STATE is 63, the press is left unhandled;
        // otherwise it is consumed and a removal dialog opens.
        if (mCurrentState == 0x5f && mDetailState == 63) {
            return false
        }
        val container = view.parent
        if (container is AutoLineFeedLayout) {
            mCurEvidenceContainer = container

            deletePics(view)
        }
        return true
    }


    private fun deletePics(v: View) {
        // The position is taken when the dialog opens, not when removal is confirmed.
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val messageDialog = MessageDialog(this, "您是否要移除该照片？")
        messageDialog.setTitle("移除提示")
        messageDialog.show()
        messageDialog.setPositiveButton("移除") { _, _ ->

            // the trailing "add photo" item has no evidence behind it
            val e = if (index < mCurEvidences.size()) mCurEvidences.valueAt(index) else null

            // A local photo loses its compressed file, and a server photo goes through
            // deletePicFromServer. Removing the same position from mCurEvidences and from the
            // container keeps the two in step.
            if (e != null) {
                if (e.imageType == 0) {
                    val comp = e.getCompressPath()
                    if (!TextUtils.isEmpty(comp)) {
                        FileUtils.deleteFiles(comp)
                    }
                } else {
                    deletePicFromServer(e, false)
                }
                mCurEvidences.removeAt(index)
                mCurEvidenceContainer!!.removeViewAt(index)
            }
        }
    }

    /**
     * Renames the photo found by tile position: for a local photo both the original and the
     * compressed file are renamed, and a server photo goes through renamePicFromServer. It returns
     * true in every case.
     */
    private fun renamePic(v: View): Boolean {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val eviRoutePhoto = mCurEvidences.valueAt(index)
        val dialog = RenameDialog(this)
        if (eviRoutePhoto != null) {

            val compPath = eviRoutePhoto.getCompressPath()
            val localPath = eviRoutePhoto.getLocalPath()
            val link = eviRoutePhoto.getLink()
            val oldFileName: String
            oldFileName = if (eviRoutePhoto.imageType == 1) {
                FileHelper.parseFileNameNoSuffix(link)
            } else {
                FileHelper.parseFileNameNoSuffix(localPath)
            }
            dialog.setText(oldFileName)
            dialog.setPositiveButton("确定") { _, _ ->

                val newName = dialog.text
                // An empty name closes the dialog with no change.
                if (TextUtils.isEmpty(newName)) {
                    return@setPositiveButton
                }
                if (eviRoutePhoto.imageType == 0) {
                    // The rename is refused if a file with the new name already exists beside the
                    // original.
                    if (FileHelper.exist(localPath, newName)) {
                        MessageDialog(this, "同名文件已存在").show()
                    } else {
                        val newOriginFilePath = FileHelper.renameTo(this, localPath, newName)
                        val newCompFilePath = FileHelper.renameTo(this, compPath, newName)
                        // The evidence and its label change only when both renames returned a
                        // path.
                        if (!TextUtils.isEmpty(newOriginFilePath) && !TextUtils.isEmpty(newCompFilePath)) {
                            eviRoutePhoto.setLocalPath(newOriginFilePath)
                            eviRoutePhoto.setCompressPath(newCompFilePath)

//								如果是本地文件直接重命名，如果是服务器文件，要去服务器重命名，然后去更新link
                            val index = mCurEvidenceContainer!!.indexOfChild(v)
                            val imgItem = mCurEvidenceContainer!!.getChildAt(index)
                            if (imgItem is LinearLayout) {
                                val textName = imgItem.getChildAt(imgItem.childCount - 1)
                                if (textName is TextView) {
                                    textName.text = FileHelper.parseFileNameNoSuffix(newCompFilePath)
                                }
                            }
                            MessageDialog(this, "重命名成功").show()
                        }
                    }
                } else {
                    renamePicFromServer(v, eviRoutePhoto, newName)
                }
            }


            dialog.show()
        }
        return true
    }

    /**
     * Sends the evidence's eid and the new name. On result 1 the evidence takes the returned
     * newLink and the tile label shows its name; the server message is shown in both cases.
     */
    private fun renamePicFromServer(v: View, eviRoutePhoto: Evidence, newName: String) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()

        val eid = eviRoutePhoto.getEid()
        val oldLink = eviRoutePhoto.link
        // oldName is only logged. It is the text between the link's last slash and last dot, so a
        // link ending /a/photo1.jpg gives photo1.
        val oldName = oldLink.substring(oldLink.lastIndexOf("/") + 1, oldLink.lastIndexOf("."))

        println("照片原名字为" + oldName)
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", eid)
        params.addQueryStringParameter("name", newName)
        HttpTask(this, "重命名中...").executePost(params, true, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(jsonObject: JSONObject) {
                val message = jsonObject.optString("message")
                val result = jsonObject.optInt("result")
                if (result == 1) {
                    val newLink = jsonObject.optString("newLink")
                    //											 重命名成功，更新eviRoutePhoto的对应link
                    eviRoutePhoto.setLink(newLink)
                    val index = mCurEvidenceContainer!!.indexOfChild(v)
                    val imgItem = mCurEvidenceContainer!!.getChildAt(index)
                    if (imgItem is LinearLayout) {
                        val textName = imgItem.getChildAt(imgItem.childCount - 1)
                        if (textName is TextView) {
                            textName.text = FileHelper.parseFileNameNoSuffix(newLink)
                        }
                    }
                }
                MessageDialog(this@InspectIssuesActivity, message).show()
                println("返回结果" + message)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }


    /**
     * Opens the image browser action with RESULT_NUM 10 and bucketName Camera; its result returns
     * to onActivityResult under REQUEST_IMAGE_PICK.
     */
    private fun pickEvidence() {
        val i = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        i.putExtra("RESULT_NUM", 10)
        i.putExtra("bucketName", "Camera")
        startActivityForResult(i, REQUEST_IMAGE_PICK)
    }

    /**
     * The position maps into mCurEvidences through valueAt; a server photo passes its link and a
     * local one its compressed path.
     */
    private fun previewEvidence(index: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val e = this.mCurEvidences.valueAt(index)
        if (e == null) {
            return
        }

        if (e.imageType == 1) {
            intent.putExtra("image_paths", e.getLink())
        } else {
            intent.putExtra("image_paths", e.getCompressPath())
        }
        startActivity(intent)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {

            val pics = data!!.getStringExtra("IMAGE_PATH")
            // IMAGE_PATH holds comma-separated paths. A one-thread executor runs the task off the
            // main thread, and shutdown lets the queued task finish before the thread ends.
            val picArray = pics.split(",").toTypedArray()
            val aQueue = LinkedBlockingQueue<Runnable>()
            val executor = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, aQueue)
            val picHandleTask = PicHandleTask()
            picHandleTask.executeOnExecutor(executor, *picArray)
            executor.shutdown()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        /**
         * Runs on the executor thread. A path already held as a local evidence in mCurEvidences is
         * skipped; each new path gets a random eid and a compressed copy.
         */
        override fun doInBackground(vararg imagePaths: String): List<Evidence>? {
            val eviRouteList = ArrayList<Evidence>()
            for (path in imagePaths) {
                if (!isEvidenceExist(path)) {
                    val e = Evidence()
                    e.setEid(UUID.randomUUID().toString())
                    e.setName(FileUtils.parseFileName(path))
                    e.setLocalPath(path)

                    val timeLabel = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                    // The copy sits under the file root in compress/, named by the 14-digit time,
                    // an underscore and the original name, so IMG1.jpg becomes that time followed
                    // by _IMG1.jpg; ImageHelper.scaleImage is given 841 for both limits.
                    val newPath = SystemConfig.getInstance().fileRootPath + "compress/" + timeLabel + "_" + FileUtils.parseFileName(e.getLocalPath())
                    ImageHelper.scaleImage(e.getLocalPath(), 841f, 841f, newPath)
                    e.setCompressPath(newPath)
                    eviRouteList.add(e)
                }
            }

            return eviRouteList
        }

        /**
         * Runs on the main thread. Each evidence takes the next index key, and its tile goes into
         * mCurEvidenceContainer, the container that was clicked to start picking.
         */
        override fun onPostExecute(evidences: List<Evidence>?) {
            if (evidences != null && evidences.size > 0) {
                for (e in evidences) {
                    mCurEvidences!!.put(index, e)
                    index++
                    addNameEvidenceItem(mCurEvidenceContainer!!, e)
                }
            }
        }
    }

    /**
     * Only local evidences are matched, by their original path; server photos never count.
     */
    private fun isEvidenceExist(path: String): Boolean {
        for (i in 0 until mCurEvidences.size()) {
            val e = mCurEvidences.valueAt(i)
            if (e.imageType == 0 && path == e.getLocalPath()) {
                return true
            }
        }
        return false
    }

    /**
     * Any top-level value whose text is empty or reads null in any case becomes "", so
     * {"A":"NULL","B":"x"} becomes {"A":"","B":"x"}. JSONObject.NULL also reads as the text null.
     * Keys are gathered first so the object is not changed while its key iterator runs, and nested
     * objects are left as they are.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val keys = jsonObject.keys()
        val resetKeys = ArrayList<String>()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                resetKeys.add(key)
            }
        }

        for (key in resetKeys) {
            JsonUtils.put(jsonObject, key, "")
        }
    }

    companion object {
        const val SELECTPERSONCODE = 47

        private const val SELECTAREAINFO: Int = 0x11f

        private const val SELECT_AREAINFO_QX: Int = 0x12f

        private const val INSPECT_YL: Int = 0x13f
    }
}
