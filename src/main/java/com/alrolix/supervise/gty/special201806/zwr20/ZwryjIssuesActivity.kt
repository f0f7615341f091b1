/*
 * Lets the user fill in, save or view a problem record with photo evidence, on a screen whose mode
 * comes from the "STATE" intent extra. Depending on that state, onCreate either starts a blank
 * record or loads one from the server, binds its JSON fields into the views through
 * CustomViewBinder, and shows its photos as tiles. Photos live in two places that must stay in
 * step: the mCurEvidences array and the tiles of an AutoLineFeedLayout, whose last child is always
 * the add tile. Picking, compressing, renaming and deleting all edit both at the same position.
 * Submitting merges the view values into mDataJson, lists the local photos under FJXX and uploads
 * them with it in one multipart request.
 */
package com.alrolix.supervise.gty.special201806.zwr20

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
import com.alrolix.supervise.gty.special201806.databinding.ActivitySuperviseIssuesBinding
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

class ZwryjIssuesActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Request code for the picker launched by pickEvidence; onActivityResult only handles results
     * that carry this code.
     */
    private val REQUEST_IMAGE_PICK = 271
    /**
     * Number of tiles per row; the tile width is derived from it in initEvidenceItemDimenDelay.
     */
    private val mEvidenceColumnCount = 4
    /**
     * 每个证据项的宽度
     */
    private var mColumnWidth = -1
    /**
     * 每个照片的水平和垂直间距
     */
    private var mEvidenceItemMargin = -1
    /**
     * The tile container the user last tapped; onPostExecute, deletePics and renamePic all work on
     * this container.
     */
    private var mCurEvidenceContainer: AutoLineFeedLayout? = null

    /**
     * Photos in the same order as their tiles: keys come from the growing index field, so
     * valueAt(i) matches tile i, and the add tile sits after them.
     */
    private val mCurEvidences = SparseArray<Evidence>()
    private lateinit var binding: ActivitySuperviseIssuesBinding
    private var mViewBinder: CustomViewBinder? = null

    /**
     * The record sent on submit: a fresh object holding DCXH for state 79, otherwise the "data"
     * object loaded from the server.
     */
    private var mDataJson: JSONObject? = null
    /**
     * Field keys that submit must send even when no view supplies them; resetEditField refills it
     * before each submit.
     */
    private val mEditField = ArrayList<String>()
    /**
     * Message from the view binder naming the required fields that are still empty; an empty value
     * means the form passed validation.
     */
    private var notEmptyMsg: String? = null
    /**
     * Set as soon as a save starts, before the server answers; onPause and tipForExit read it.
     */
    private var isDoSubmitted = false
    private var isDoSaved = false
    private var submitItem: MenuItem? = null
    private var mRootView: View? = null
    private val MENU_ID_SUBMIT = Menu.FIRST + 30

    private var mCurrentState = 0 // 当前操作状态
    private var mDetailState = 0// 详情的操作状态
    private var recordID: String? = null//巡查记录ID
    //问题类型
    private var codes: List<CommonCode>? = null
    /**
     * The "isShow" extra, "no" when absent; "no" hides the classification view and fills the
     * source list in initSpinner.
     */
    private var isshow = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuperviseIssuesBinding.inflate(LayoutInflater.from(this))
        mViewBinder = CustomViewBinder(binding.root)
        setContentView(binding.root)

        initActionBar("问题填报")
        // The state defaults to 47 and the detail state to 63 when the extras are missing; the
        // state decides loading, editability and the save menu.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        isshow = intent.getStringExtra("isShow") ?: "no"
        if (mCurrentState == 95) {
            initActionBar("问题详情")
        }
        // The order matters: isshow must be read before initView and initSpinner, and
        // initEvidenceItemDimenDelay must post its tile setup before initIntent can trigger
        // loadEvidences.
        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        initIntent()
    }

    private fun initIntent() {
        if (mCurrentState == 79) {
            // A new record key: a 14-digit timestamp followed by the dashless UUID's 32 hex
            // characters, 46 characters in all; packRecord writes it as XH.
            recordID = DateUtils.formatDate(Date(), "yyyyMMddHHmmss") + (UUID.randomUUID().toString()).replace("-", "")
            mDataJson = JSONObject()
            try {
                mDataJson!!.put("DCXH", intent.getStringExtra("DCXH"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        } else if (mCurrentState == 31 || mCurrentState == 47 || mCurrentState == 95) {
            // States 31, 47 and 95 edit or show an existing record under its own XH.
            loadNetData()
        } else if (mCurrentState == 63) {
            // State 63 also loads an existing record but gets a new key, so the save goes out
            // under a new XH; loadNetData skips its photos.
            recordID = DateUtils.formatDate(Date(), "yyyyMMddHHmmss") + (UUID.randomUUID().toString()).replace("-", "")
            loadNetData()
        }
    }

    private fun initView() {
        if ("no" == isshow) {
            binding.inspectEnvironmentClassify.visibility = View.GONE
        }
    }

    /**
     * Fetches the record named by the XH extra for the logged-in user. A "result" of "1" means
     * success; any other answer leaves the form empty.
     */
    private fun loadNetData() {
        val params = InvokeParams(ServiceType.GET_ZWR_20_WT_DETAIL)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid",SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    mDataJson = result.optJSONObject("data")
                    // Server nulls become empty strings before binding, so views do not show the
                    // text "null".
                    clearJsonNull(mDataJson!!)
                    initLayoutWithData(mDataJson!!)
                    if (mCurrentState == 95) {//设为禁用
                        // The second argument is false in state 95, so the bound views are
                        // read-only; every other state binds them editable.
                        mViewBinder!!.recursiveBindData(mDataJson!!, false)
                    } else {
                        mViewBinder!!.recursiveBindData(mDataJson!!, true)
                    }

                    if (mCurrentState != 63) {//该状态下照片不回显
                        //加载照片或附件
                        val evidences = mDataJson!!.optJSONArray("FJXX")
                        if (evidences != null && evidences.length() > 0) {
                            // Attachments from the server are marked imageType 1, so preview and
                            // rename use their link and upload skips them.
                            val evidenceList = BeanUtil.convertArrayStr2Entitys<Evidence>(evidences.toString(), object : TypeToken<List<Evidence>>() {

                            }.type)
                            for (e in evidenceList) {
                                e.imageType = 1
                                mCurEvidences.put(index++, e)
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
     * Adds a tile for each photo, in array order, after a 400 ms delay. That is longer than the
     * 300 ms setup in initEvidenceItemDimenDelay, so the column width is known and the add tile
     * exists before the photos are inserted ahead of it.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?,
                              eviContainer: AutoLineFeedLayout?) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer!!.postDelayed( {
                val size = evidenceList.size()
                for (i in 0 until size) {
                    val e = evidenceList.valueAt(i)
                    addNameEvidenceItem(eviContainer, e)
                }
            },  400)
        }
    }

    /**
     * Next key for mCurEvidences; it only increases, so keys stay unique even after deletes remove
     * entries.
     */
    var index = 0

    /**
     * Sizes the tiles once the container has had time to lay out, then clears it and adds the lone
     * add tile. Example: a 1080 px container, a 10 dp margin of 30 px at 3x density and no padding
     * gives (1080 − 30·3 − 0) / 4 = 247 px per column.
     */
    private fun initEvidenceItemDimenDelay() {
        binding.evidencesContainer.postDelayed( {
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            binding.evidencesContainer.horizontalMargin = mEvidenceItemMargin
            binding.evidencesContainer.verticalMargin = mEvidenceItemMargin
            var containerWidth = binding.evidencesContainer.measuredWidth
            // A container not measured yet reports 0, so the screen width is used instead.
            containerWidth = if (containerWidth == 0)
                DimensionUtils.getScreenWidth(application)
            else
                containerWidth

            val availableWidth = containerWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            val widthWithPadding = availableWidth - binding.evidencesContainer.paddingLeft * 2

            mColumnWidth = widthWithPadding / mEvidenceColumnCount

            binding.evidencesContainer.removeAllViews()
            addNameEvidenceItem(binding.evidencesContainer, null)
        },  300)
    }

    /**
     * Builds one tile: a square image mColumnWidth wide over an 11sp label. A null evidence makes
     * the add tile, which is appended; a photo tile is inserted just before the last child, so the
     * add tile stays last and tile positions keep matching mCurEvidences.
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout, e: Evidence?) {
        val temp = LinearLayout(this)
        temp.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        temp.orientation = LinearLayout.VERTICAL

        val imageView = ImageView(this)
        val imagePara = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        imageView.layoutParams = imagePara

        val textView = TextView(this)
        val textPara = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = textPara
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)


        temp.addView(imageView)
        temp.addView(textView)
        temp.setOnClickListener(this)

        if (e == null) {
            // In state 95 the add tile has no image and no click listener, so no photos can be
            // added, but it still fills the last slot that onClick checks.
            if (mCurrentState != 95) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(R.drawable.icon_photo_add)
            } else {
                temp.setOnClickListener(null)
            }
            evidenceContainer?.addView(temp)
        } else {
            temp.setOnLongClickListener(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP

            evidenceContainer.addView(temp, evidenceContainer.childCount - 1)
            // Local photos show the compressed copy and its file name; server photos show the link
            // and the name taken from it.
            if (e.imageType == 0) {
                textView.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext).load(e.compressPath).into(imageView)
            } else {
                textView.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext).load(e.link).into(imageView)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save action exists in every state except the read-only state 95.
        if (mCurrentState != 95) {
            menu.add(0, MENU_ID_SUBMIT, 1, "保存")
            val item = menu.findItem(MENU_ID_SUBMIT)
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            submitItem = item
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            // The form is checked first; when required fields are empty, their message is shown in
            // a scrolling dialog and nothing is sent.
            if (isRecordEffective()) {
                isDoSubmitted = true
                submit()
            } else {
                ScrollMessageDialog(this@ZwryjIssuesActivity, notEmptyMsg).show()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the view values plus the SFXYQR extra as a new object. For states 79 and 63 it also
     * writes recordID into mDataJson as XH, which changes mDataJson itself.
     */
    private fun packRecord(): JSONObject {

        if (mCurrentState == 79 || mCurrentState == 63) {
            try {
                mDataJson!!.put("XH", recordID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val jsons = JSONObject()
        mViewBinder!!.recursiveFetchJson(jsons)
        try {
            // Android's JSONObject.put removes the key when the value is null, so SFXYQR is left
            // out when the extra is missing.
            jsons.put("SFXYQR", intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsons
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
     * Builds the final record and uploads it with the local photo files. The save button stays
     * disabled until a response or an error comes back.
     */
    private fun submit() {
        if (mDataJson == null) {
            return
        }
        resetEditField()
        submitItem?.setEnabled(false)
        val jsonObject = packRecord()
        val iter = jsonObject.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            try {
                // Every value is copied into mDataJson as a string. Each listed key found among
                // them is struck off mEditField, so only the missing keys are left.
                mDataJson!!.put(key, jsonObject.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // Listed fields that no view supplied are sent as empty strings, which replaces any loaded
        // value.
        if (mEditField.size > 0) {
            for (key in mEditField) {
                try {
                    mDataJson!!.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        // FJXX is replaced, so the loaded server attachment list is not sent back; it names only
        // the local photos.
        addFjxx(mDataJson!!)
        val params = UploadParams(ServiceType.SUBMIT_ZWR_20_WT)

        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", mDataJson!!.toString())
        Log.d("upload---", mDataJson!!.toString())
        val size = mCurEvidences.size()
        for (i in 0 until size) {
            val e = mCurEvidences.valueAt(i)
            // Only local photos whose compressed file still exists are attached. Each part is
            // named after its file name, the same name generateFjxx writes into FJXX.
            if (e.imageType != 1) {
                val filePath = e.compressPath
                val f = File(filePath)
                if (!TextUtils.isEmpty(filePath) && f.exists() && f.isFile) {//判断是否有照片需要上传
                    val fileName = StringUtils.parseFileName(filePath)
                    params.addBodyParameter(fileName, f, "application/octet-stream")
                }
            }

        }
        val timeOutTask = TimeHttpTask(this, "正在提交...")
        // Passes 300000 to TimeHttpTask's setTimeOut.
        timeOutTask.setTimeOut(3000*100)
        timeOutTask.executePost(params, true,
                object : SuperviseResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(response: JSONObject) {
                        if ("1" == response.optString("result")) {
                            val dialog = MessageDialog(this@ZwryjIssuesActivity, "提交成功")
                            dialog.show()
                            dialog.setNegativeButton("确定") { dialog12, id ->
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            // After success, every compressed copy is deleted from disk; the
                            // original files stay.
                            for (i in 0 until mCurEvidences.size()) {
                                val e = mCurEvidences.valueAt(i)
                                if (!TextUtils.isEmpty(e.compressPath)) {
                                    FileUtils.deleteFiles(e.compressPath)
                                }
                            }
                        } else {
                            val dialog = MessageDialog(this@ZwryjIssuesActivity, response.optString("message"))
                            dialog.show()
                            dialog.setNegativeButton("确定") { dialog1, id -> }
                        }
                        // Reached on both success and failure, so the user can save again after a
                        // server error.
                        submitItem?.setEnabled(true)
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        ex.printStackTrace()
                        submitItem?.setEnabled(true)
                    }
                })
    }

    /**
     * Stores the local photo list as FJXX on the given record, with an empty LX for each entry.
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
     * 组装保存的检查附件
     *
     * @param tpxxArray
     * @param evis
     */
    private fun generateFjxx(tpxxArray: JSONArray, evis: SparseArray<Evidence>?, type: String) {
        if (evis != null && evis.size() > 0) {
            for (i in 0 until evis.size()) {
                val e = evis.valueAt(i)
                // Server photos (imageType 1) are left out. Example: two local picks and one
                // loaded photo give two entries, each holding LX and NAME.
                if (e.imageType != 1) { //保存时只有本地照片
                    val filePath = e.compressPath
                    val fileName = StringUtils.parseFileName(filePath)
                    val fileInfo = JSONObject()
                    try {
                        fileInfo.put("LX", type)
                        fileInfo.put("NAME", fileName)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    tpxxArray.put(fileInfo)
                }
            }
        }
    }

    /**
     * Returns true after showing an exit prompt when nothing was saved or submitted; the activity
     * finishes only if the user picks exit. Returns false when there is nothing to warn about.
     */
    private fun tipForExit(): Boolean {
        if (!isDoSubmitted && !isDoSaved) {
            val dialog = MessageDialog(this@ZwryjIssuesActivity, "数据未保存或提交，是否确定退出？")
            dialog.show()
            dialog.setPositiveButton("退出"
            ) { dialog1, id -> finish() }
            return true
        }
        return false
    }


    /**
     * Fetches into a throwaway object only so the binder computes notEmptyMsg; an empty message
     * means every required field is filled.
     */
    private fun isRecordEffective(): Boolean {
        val jsonObject = JSONObject()
        mViewBinder!!.recursiveFetchJson(jsonObject)
        notEmptyMsg = mViewBinder!!.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }

    override fun onPause() {
        super.onPause()
        // Runs only for a valid form that has not been submitted or saved; the packed object is
        // thrown away, so the only lasting effect is the XH written into mDataJson for states 79
        // and 63.
        if (!isDoSubmitted && isRecordEffective()) {
            if (!isDoSaved){
                packRecord()
            }
        }
    }


    /**
     * 初始化所有的下拉列表选择框
     */
    protected fun initSpinner() {
        try {
            // Both lists are loaded into inspectEnvironmentType: first the active codes ordered by
            // ZXPRIORITY, used only when isshow is "no", and then, in every case, the problem
            // types from the SQL query.
            if ("no" == isshow) {
                val targets = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1")
                        .orderBy("ZXPRIORITY")
                        .findAll()

                initSingleSelectElement(binding.inspectEnvironmentType, targets, "all")//问题来源
            }

            val targets2 = ArrayList<CommonCode>()

            // Selects code rows whose DMJBH is one of the two given values and whose FBH is
            // '10500'.
            codes = DbHelper.getDao().getEntitysBySql("select * from T_ZFPT_GGDMZ W where (DMJBH='HJWTLX2018' OR DMJBH='DC_WTLX_TY') and FBH='10500'", object : TypeToken<List<CommonCode>>() {

            }.type)
            if (codes != null)
                targets2.addAll(codes!!)
            initSingleSelectElement(binding.inspectEnvironmentType, targets2, "all")//问题类型
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Tapping a tile remembers its container. The last child is the add tile and opens the picker;
     * any other position previews the photo at that same position in mCurEvidences.
     */
    override fun onClick(v: View) {
        val viewId = v.id
        val parent = v.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            val index = parent.indexOfChild(v)
            if (index == parent.childCount - 1) {
                pickEvidence()
            } else {
                previewEvidence(index)
            }
        }
    }

    override fun onLongClick(view: View): Boolean {
        // In state 95 with detail state 63 the long click is not consumed and no menu opens; in
        // other cases any tile in a tile container gets the delete, rename and cancel sheet.
        if (mCurrentState == 95 && mDetailState == 63) {
            return false
        }
        val parent = view.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            val dialog = ActionSheetDialog(this)
            dialog.setDeleteListener {
                deletePics(view)
                dialog.dismiss()
            }
            dialog.setRenameListener {
                renamePic(view)
                dialog.dismiss()

            }
            dialog.setCancelListener {
                dialog.dismiss()
            }
            dialog.show()
        }

        return true
    }

    private fun deletePics(v: View) {
        // The position is taken before the confirm dialog opens and is then used for both the
        // array and the container, so the two stay aligned.
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val dialog = MessageDialog(this@ZwryjIssuesActivity, "您是否要移除该照片？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除"
        ) { dialog1, id ->
            val e = mCurEvidences.valueAt(index)
            if (e != null) {
                // A local photo only loses its compressed copy; a server photo is passed to
                // deletePicFromServer.
                if (e.imageType == 0) {
                    val compressPath = e.compressPath
                    if (!TextUtils.isEmpty(compressPath)) {
                        FileUtils.deleteFiles(compressPath)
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
     * Opens a rename dialog filled with the current name: the original file name for local photos,
     * the link's name for server photos. Local files are renamed on disk here; server photos go to
     * renamePicFromServer.
     */
    private fun renamePic(v: View): Boolean {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        var flag = true
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val e = mCurEvidences.valueAt(index)
        val dialog = RenameDialog(this@ZwryjIssuesActivity)
        if (e != null) {
            val compressPath = e.compressPath
            val localPath = e.localPath
            val link = e.link
            var name = FileHelper.parseFileNameNoSuffix(e.localPath)
            if (e.imageType == 1) {
                name = FileHelper.parseFileNameNoSuffix(link)
            }
            dialog.setText(name)
            dialog.setPositiveButton("确定"
            ) { dialog12, id ->
                val rename = dialog.text
                if (!TextUtils.isEmpty(rename)) {
                    if (e.imageType == 0) {
                        // The original and the compressed copy are both renamed. A renamed file
                        // keeps its new path; the label changes only if both renames succeed.
                        if (!FileHelper.exist(localPath, rename)) {
                            var newPath = FileHelper.renameTo(this@ZwryjIssuesActivity, localPath, rename)
                            val newCompredde = FileHelper.renameTo(this@ZwryjIssuesActivity, compressPath, rename)
                            if (!TextUtils.isEmpty(newPath) && !TextUtils.isEmpty(newCompredde)) {
                                e.localPath = newPath
                                e.compressPath = newCompredde

                                val index = mCurEvidenceContainer!!.indexOfChild(v)
                                val temp = mCurEvidenceContainer!!.getChildAt(index)
                                if (temp is LinearLayout) {
                                    val count = temp.childCount
                                    val textView = temp.getChildAt(count - 1)
                                    if (textView is TextView) {
                                        // The label is taken from the renamed compressed file, the
                                        // same source addNameEvidenceItem uses for local tiles.
                                        textView.text = FileHelper.parseFileNameNoSuffix(newCompredde)
                                    }
                                }

                                MessageDialog(this@ZwryjIssuesActivity, "重命名成功").show()
                            } else {
                                if (!TextUtils.isEmpty(newPath)) e.localPath = newPath
                                if (!TextUtils.isEmpty(newCompredde)) e.compressPath = newCompredde
                            }

                        } else {
                            MessageDialog(this@ZwryjIssuesActivity, "同名文件已存在").show()
                        }
                    } else {
                        //更改服务器的照片名字
                        renamePicFromServer(v, e, rename)
                    }
                }
            }
            dialog.show()
        }
        return flag
    }



    /**
     * Asks the server to rename the photo with this eid. On result 1 the evidence adopts the
     * returned newLink and its tile label is updated; the server message is shown in every case.
     */
    private fun renamePicFromServer(v: View, e: Evidence, rename: String) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val eid = e.eid
        val link = e.link
        // Takes the text between the last "/" and the last "."; for example ".../pics/abc.jpg"
        // gives "abc". It is only printed.
        val oldname = link.substring(link.lastIndexOf("/") + 1, link.lastIndexOf("."))
        println("照片原名字为$oldname")

        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", eid)
        params.addQueryStringParameter("name", rename)
        HttpTask(this@ZwryjIssuesActivity, "重命名中...").executePost(params, true, object : ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(jsonObject: JSONObject) {

                val resultMsg = jsonObject.optString("message")
                if (jsonObject.optInt("result") == 1) {
                    val newLink = jsonObject.optString("newLink")

                    e.link = newLink
                    // The position is looked up again when the answer arrives, because tiles may
                    // have moved while the request was running.
                    val index = mCurEvidenceContainer!!.indexOfChild(v)
                    val temp = mCurEvidenceContainer!!.getChildAt(index)
                    if (temp is LinearLayout) {
                        val count = temp.childCount
                        val textView = temp.getChildAt(count - 1)
                        if (textView is TextView) {
                            textView.text = FileHelper.parseFileNameNoSuffix(newLink)
                        }
                    }
                }
                MessageDialog(this@ZwryjIssuesActivity, resultMsg).show()
                println("返回结果" + resultMsg)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }


    private fun pickEvidence() {
        // Starts the picker through its custom action with a RESULT_NUM of 10 and the Camera
        // bucket; the answer comes back to onActivityResult.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    private fun previewEvidence(position: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2) // 查看照片的状态
        // Returns without starting a preview when there is no photo at this position.
        val e = mCurEvidences.valueAt(position) ?: return
        if (e.imageType == 1) { // 服务端的照片
            intent.putExtra("image_paths", e.link)
        } else {
            intent.putExtra("image_paths", e.compressPath)
        }
        startActivity(intent)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            // IMAGE_PATH holds the chosen paths joined by commas; for example "/a.jpg,/b.jpg"
            // becomes two paths.
            val imgPaths = data!!.getStringExtra("IMAGE_PATH")
            val localPaths = imgPaths!!.split(",").toTypedArray()

            val taskQueue = LinkedBlockingQueue<Runnable>()
            // A one-thread executor runs the compression off the main thread. shutdown lets the
            // queued task finish and then ends the thread.
            val exeService = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, taskQueue)
            PicHandleTask().executeOnExecutor(exeService, *localPaths)
            exeService.shutdown()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compresses picked images in the background and then adds them as tiles on the main thread.
     * The tiles go into mCurEvidenceContainer, which onClick set when the add tile was tapped.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        override fun doInBackground(vararg pathArr: String): List<Evidence> {
            val evidenceList = ArrayList<Evidence>()
            for (p in pathArr) {
                // A path already held as a local photo is skipped, so picking the same image twice
                // adds it once.
                if (!isEvidenceExist(p)) {
                    val e = Evidence()
                    e.eid = UUID.randomUUID().toString()
                    e.name = FileUtils.parseFileName(p)
                    e.localPath = p
                    val fileTime = DateUtils.formatDate(Date(),
                            "yyyyMMddHHmmss")
                    var compressPath = (SystemConfig.getInstance().fileRootPath
                            + "compress/" + fileTime + "_"
                            + FileUtils.parseFileName(e.localPath))
                    var n = 1
                    // Avoids overwriting an existing copy: if "T_name" exists under compress/,
                    // "T_1_name", then "T_2_name" and so on are tried, where T is the 14-digit
                    // timestamp.
                    while (File(compressPath).exists()) {
                        compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + fileTime + "_" + n++ + "_" + FileUtils.parseFileName(e.localPath)
                    }
                    // Writes a scaled copy to compressPath, passing 841 as both size arguments;
                    // the original is left in place.
                    ImageHelper.scaleImage(e.localPath, 841f, 841f, compressPath)
                    e.compressPath = compressPath
                    evidenceList.add(e)
                }
            }
            return evidenceList
        }

        override fun onPostExecute(result: List<Evidence>?) {
            if (result != null && result.size > 0) {
                for (e in result) {
                    // Each new photo takes the next key and its tile goes before the add tile,
                    // keeping array and tile order the same.
                    mCurEvidences.put(index++, e)
                    addNameEvidenceItem(mCurEvidenceContainer!!, e)
                }
            }
        }
    }

    /**
     * True when a local photo (imageType 0) already has this original path; server photos are
     * never matched.
     */
    private fun isEvidenceExist(path: String): Boolean {
        var flag = false
        for (i in 0 until mCurEvidences.size()) {
            val e = mCurEvidences.valueAt(i)
            if (e.imageType == 0 && e.localPath == path) {
                flag = true
                break
            }
        }
        return flag
    }

    /**
     * Replaces empty values, and values that read as "null" in any case, with "". The keys are
     * gathered first and changed afterwards, so the object is not modified while its keys are
     * being iterated.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val iter = jsonObject.keys()
        val emptyKeyList = ArrayList<String>()
        while (iter.hasNext()) {
            val key = iter.next()
            // optString turns JSONObject.NULL into the text "null", which is why that text is
            // checked as well as the empty string.
            val value = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                emptyKeyList.add(key)
            }
        }

        for (key in emptyKeyList) {
            JsonUtils.put(jsonObject, key, "")
        }
    }


    private fun initLayoutWithData(data: JSONObject) {
    }


    companion object {
        const val SELECTPERSONCODE = 47
        private const val SELECT_AREAINFO_QX = 303
        private const val SELECTAREAINFO = 287

        private const val INSPECT_YL = 319
    }
}
