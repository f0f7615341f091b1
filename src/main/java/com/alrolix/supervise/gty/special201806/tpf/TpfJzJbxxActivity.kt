/*
 * Shows and edits one record's fields and its photo attachments, and uploads the record as
 * multipart form data. onCreate reads the mode from the intent, binds spinners, and sizes the
 * photo grid after a delay; initIntent then either starts an empty record or loads one from the
 * server. Photo tiles in binding.evidencesContainer stay in step with mCurEvidences, and the
 * trailing tile opens the picker. Saving runs isRecordEffective, then submit, which merges the
 * form into mDataJson, blanks the fields listed in resetEditField that the form did not supply,
 * adds FJXX, and attaches local image files.
 */
package com.alrolix.supervise.gty.special201806.tpf

import android.app.Activity
import android.content.Context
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
import com.alrolix.supervise.gty.special201806.databinding.ActivityTpfJzBinding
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

/**
 * Registers itself as the click and long-click listener of every photo tile that
 * addNameEvidenceItem builds, so onClick and onLongClick tell tiles apart by their position in the
 * parent layout.
 */
class TpfJzJbxxActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {
    private lateinit var binding: ActivityTpfJzBinding
    private lateinit var mViewBinder: CustomViewBinder

    /**
     * Request code passed to startActivityForResult in pickEvidence and matched in
     * onActivityResult.
     */
    private val REQUEST_IMAGE_PICK = 271
    private var mRootView: View? = null

    private var codes: List<CommonCode>? = null

    /**
     * Both stay -1 until the delayed task in initEvidenceItemDimenDelay runs, so tiles must not be
     * built before then.
     */
    private var mColumnWidth = -1
    private var mEvidenceItemMargin = -1
    /**
     * Record sent by submit: a fresh object in state 79, otherwise the server's data object, and
     * null in any state initIntent does not handle, in which case submit does nothing.
     */
    private var mDataJson: JSONObject? = null

    lateinit var mCurEvidenceContainer: AutoLineFeedLayout
    /**
     * Keys come from the ever-growing index counter and are never reused, so valueAt(i) follows
     * insertion order and matches the i-th tile in the container.
     */
    private val mCurEvidences = SparseArray<Evidence>()
    var index = 0
    private var isDoSaved = false

    private var isDoSubmitted = false
    private var notEmptyMsg: String? = null
    //当前录入的模式
    private var mCurrentState = 47
    /**
     * mCurrentState's initial 47 equals SELECTPERSONCODE (0x2f), which is also the fallback read
     * from the intent.
     */
    private var mDetailState = 63
    private val mEvidenceColumnCount = 4
    //提交时未录入的字段置为空
    private val mEditField = ArrayList<String>()
    private var submitItem: MenuItem? = null
    private val MENU_ID_SUBMIT = 0x1f
    private var recordID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTpfJzBinding.inflate(LayoutInflater.from(this))
        mViewBinder = CustomViewBinder(binding.root)
        setContentView(binding.root)
        initActionBar("机组及生产设施信息")
        // Any value other than 79, 47, 31, 95 or 63 leaves mDataJson null, so the record can't be
        // submitted.
        mCurrentState = intent.getIntExtra("STATE", SELECTPERSONCODE)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        if(mCurrentState==95) {
            initActionBar("机组及生产设施信息")
        }
        initView()
        initSpinner()
        // Must run before loadEvidences: it sets mColumnWidth and adds the trailing add tile that
        // stored photos are inserted in front of.
        initEvidenceItemDimenDelay()
        initIntent()
    }

    private fun initIntent() {
        when (mCurrentState) {
            // New record: the ID is a 14-digit timestamp followed by a UUID with its dashes
            // removed, 46 characters in all, and packRecord later writes it under XH.
            79 -> {
                val date = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                val uuid = UUID.randomUUID().toString().replace("-", "")
                recordID = date + uuid
                mDataJson = JSONObject()
                try {
                    mDataJson?.put("XTXH",intent.getStringExtra("XTXH"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            SELECTPERSONCODE, 31, 95->{
                loadNetData()
            }
            // Loads an existing record but gives it a fresh recordID, so the submit goes out under
            // a new XH, and the attachments of the loaded record are not read.
            63->{
                val date = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                val uuid = UUID.randomUUID().toString().replace("-", "")
                recordID = date + uuid
                loadNetData()
            }
        }
    }

    /**
     * Fetches the record by the XH extra and the logged-in user ID; only a response whose result
     * is "1" changes anything, and errors just go to the base handler.
     */
    private fun loadNetData() {
        val params = InvokeParams(ServiceType.GET_DETAIL_TPFZB)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid",SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }

            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    val data = result.optJSONObject("data")
                    mDataJson = data
                    // Server nulls are blanked before binding, so views show "" rather than the
                    // text "null".
                    clearJsonNull(data)
                    initLayoutWithData(data)
                    if(mCurrentState==95) {
                        // State 95 binds with false and every other state binds with true.
                        mViewBinder.recursiveBindData(data, false)
                    }else{
                        mViewBinder.recursiveBindData(data, true)
                    }
                    //该模式下不加载附件图片
                    if(mCurrentState!=63) {
                        val tpArray = data.optJSONArray("FJXX")
                        if (tpArray != null && tpArray.length() > 0) {
                            val evidenceLists = BeanUtil.convertArrayStr2Entitys<Evidence>(tpArray.toString(), object : TypeToken<List<Evidence>>() {}.getType())
                            for (e in evidenceLists) {
                                // imageType 1 marks a server photo: it is shown from link, it is
                                // never uploaded again, and it is renamed or deleted through the
                                // server.
                                e.imageType = 1
                                mCurEvidences.put(index++, e)
                            }
                            loadEvidences(mCurEvidences, binding.evidencesContainer)
                        }
                    }
                }
            }
        })

    }

    /**
     * The 400 ms delay runs after the server reply, so it always comes after the 300 ms layout
     * task posted in onCreate, which has already set the column width and added the add tile.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>, eviContainer: AutoLineFeedLayout) {
        if (evidenceList.size() > 0) {
            eviContainer.postDelayed({
                val size = evidenceList.size()
                if (size > 0) {
                    for (i in 0 until size) {
                        val e = evidenceList.valueAt(i) as Evidence
                        addNameEvidenceItem(eviContainer, e)
                    }
                }
            }, 400)
        }
    }
    private fun initEvidenceItemDimenDelay() {
        val evidencesContainer = binding.evidencesContainer
        evidencesContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            binding.evidencesContainer.setHorizontalMargin(mEvidenceItemMargin)
            binding.evidencesContainer.setVerticalMargin(mEvidenceItemMargin)
            // measuredWidth is 0 until the first layout pass, hence the screen-width fallback
            // below.
            var containerWidth = binding.evidencesContainer.measuredWidth
            if (containerWidth == 0) {
                //尚未测量时以屏幕宽度代替
                containerWidth = DimensionUtils.getScreenWidth(application)
            }
            // Four columns share the width minus three gaps and padding on both sides, e.g. 1080
            // px wide, 30 px margin and 30 px padding give (1080 - 90 - 60) / 4 = 232 px, using
            // integer division.
            mColumnWidth = (containerWidth - (mEvidenceColumnCount - 1) * mEvidenceItemMargin - binding.evidencesContainer.getPaddingLeft() * 2) / mEvidenceColumnCount
            // Clears the container and leaves only the add tile, with no photo tiles yet.
            binding.evidencesContainer.removeAllViews()
            addNameEvidenceItem(binding.evidencesContainer, null)
        }, 300)
    }
    /**
     * Builds one tile: a square image of mColumnWidth and a name label below it, which renamePic
     * and renamePicFromServer later find as the tile's last child. A null evidence makes the add
     * tile.
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        val context: Context = this
        val itemContainer = LinearLayout(context)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        itemContainer.setOrientation(LinearLayout.VERTICAL)
        itemContainer.setLayoutParams(params)
        val evidenceImageView = ImageView(context)
        evidenceImageView.setLayoutParams(LinearLayout.LayoutParams(mColumnWidth, mColumnWidth))
        val nameTextView = TextView(context)
        nameTextView.setLayoutParams(LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams
                .WRAP_CONTENT))

        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        itemContainer.addView(evidenceImageView)
        itemContainer.addView(nameTextView)
        itemContainer.setOnClickListener(this)
        itemContainer.setOnLongClickListener(this)
        if (e == null) {
            if (mCurrentState != 95) {
                evidenceImageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                evidenceImageView.setImageResource(R.drawable.icon_photo_add)
            } else {
                // In state 95 the add tile does nothing on a tap, so no photos can be picked.
                itemContainer.setOnClickListener(null)
            }
            evidenceContainer?.addView(itemContainer)
        } else {
            evidenceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // Inserting at childCount - 1 puts the photo just before the add tile, so the add tile
            // stays last and tile positions match mCurEvidences order.
            evidenceContainer!!.addView(itemContainer, evidenceContainer.getChildCount() - 1)
            // Local photos (type 0) show the compressed copy, and server photos show their link.
            if (e.imageType == 0) {
                nameTextView.setText(FileHelper.parseFileNameNoSuffix(e.compressPath))
                Glide.with(applicationContext).load(e.compressPath).into(evidenceImageView)
            } else {
                nameTextView.setText(FileHelper.parseFileNameNoSuffix(e.link))
                Glide.with(applicationContext).load(e.link).into(evidenceImageView)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // State 95 gets no save item, so the record cannot be submitted from this screen.
        if (mCurrentState != 95) {
            menu.add(0, MENU_ID_SUBMIT, 1, "保存")
            val item = menu.findItem(MENU_ID_SUBMIT)
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            submitItem = item
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.getItemId()) {
            //判断数据是否完整
            if (isRecordEffective) {
                //执行提交操作
                isDoSubmitted = true
                submit()
            } else {
                ScrollMessageDialog(this, notEmptyMsg).show()
            }
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * In states 79 and 63 it writes recordID into mDataJson under XH as a side effect. It returns
     * only the values read from the form, plus the SFXYQR extra.
     */
    private fun packRecord(): JSONObject {
        if (mCurrentState == 79 || mCurrentState == 63) {
            try {
                mDataJson?.put("XH", recordID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        val submitRecord = JSONObject()
        mViewBinder.recursiveFetchJson(submitRecord)
        try {
            submitRecord.put("SFXYQR",intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        return submitRecord
    }

    /**
     * Fields cleared here are ticked off in submit as the form supplies them; any left over are
     * sent as "".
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
     * Merges the form into mDataJson key by key, so server fields the form does not cover are sent
     * back unchanged.
     */
    private fun submit() {
        if (mDataJson == null) {
            return
        }
        resetEditField()
        // Disabled while the request runs and enabled again in both callbacks, so the user can't
        // send the record twice.
        submitItem?.isEnabled = false
        val submitRecord = packRecord()
        val iterator = submitRecord.keys()
        while (iterator.hasNext()) {
            val next = iterator.next()
            try {
                // getString stores each form value as text; a JSONException on one key is only
                // logged and the loop moves on to the next key.
                mDataJson?.put(next, submitRecord.getString(next))
                if (mEditField.contains(next))
                    mEditField.remove(next)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        if (mEditField.size > 0) {
            for (s in mEditField) {
                try {
                    mDataJson?.put(s, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        addFjxx(mDataJson)
        val params = UploadParams(ServiceType.GET_DETAIL_TPF_ZB)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", mDataJson.toString())
        Log.d("upload---", mDataJson.toString())
        val evidences = mCurEvidences
        // Only local photos whose compressed file still exists become file parts; each part is
        // named by the file name of its compressed path.
        if (evidences.size() > 0) {
            val size = evidences.size()
            for (i in 0 until size) {
                val e = evidences.valueAt(i) as Evidence
                //只有本地文件才会做上传操作
                if (e.imageType != 1) {
                    val path = e.compressPath
                    val imgFile = File(path)
                    if (!TextUtils.isEmpty(path) && imgFile.exists() && imgFile.isFile) {
                        params.addBodyParameter(StringUtils.parseFileName(path),
                                imgFile, "application/octet-stream")
                    }
                }
            }
        }
        val task = TimeHttpTask(this, "正在提交...")
        task.setTimeOut(300000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                submitItem?.isEnabled = true
            }

            // On success the compressed copies are deleted, while the dialog's button closes the
            // screen with RESULT_OK.
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val messageDialog = MessageDialog(this@TpfJzJbxxActivity,
                            "提交成功")
                    messageDialog.show()
                    messageDialog.setNegativeButton("确定") { dialog, which ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    val evi = mCurEvidences
                    if (evi.size() > 0) {
                        val size = evi.size()
                        for (i in 0 until size) {
                            val evidence = evi.valueAt(i) as Evidence
                            if (!TextUtils.isEmpty(evidence.compressPath))
                                FileUtils.deleteFiles(evidence.compressPath)
                        }
                    }
                } else {
                    val messageDialog = MessageDialog(this@TpfJzJbxxActivity,
                            response.optString("message"))
                    messageDialog.show()
                    messageDialog.setNegativeButton("确定") { dialog, which -> }
                }
                submitItem?.isEnabled = true
            }
        })
    }

    /**
     * Replaces FJXX with a list of the local photos only, so server photos loaded at start are not
     * listed here.
     */
    private fun addFjxx(submitRecord: JSONObject?) {
        val tpxxArray = JSONArray()
        generateFjxx(tpxxArray, mCurEvidences, "")
        try {
            submitRecord?.put("FJXX", tpxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>, lx: String) {
        if (sparseArray.size() > 0) {
            val size = sparseArray.size()
            for (i in 0 until size) {
                val evidence = sparseArray.valueAt(i) as Evidence
                //只有本地文件才会做上传操作
                if (evidence.imageType != 1) {
                    // NAME uses the same StringUtils.parseFileName on compressPath that names the
                    // uploaded part in submit, so each entry and its file share a name.
                    val name = StringUtils.parseFileName(evidence.getCompressPath())
                    val obj = JSONObject()
                    try {
                        obj.put("LX", lx)
                        obj.put("NAME", name)

                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    tpxxArray.put(obj)
                }
            }
        }
    }

    /**
     * Returns true after showing the leave prompt when nothing was submitted or saved; the
     * activity finishes only if the user chooses 退出.
     */
    private fun tipForExit(): Boolean {
        if ((!isDoSubmitted && !isDoSaved)) {
            val messageDialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            messageDialog.show()
            messageDialog.setPositiveButton("退出") { dialog, which -> finish() }
            return true
        }
        return false
    }

    /**
     * Each read pulls the form again and stores the binder's notEmptyMsg; the record counts as
     * complete only when that message is empty.
     */
    private val isRecordEffective: Boolean
        get() {
            val submitRecord = JSONObject()
            mViewBinder.recursiveFetchJson(submitRecord)
            notEmptyMsg = mViewBinder.notEmptyMsg
            return TextUtils.isEmpty(notEmptyMsg)
        }


    /**
     * Before any submit, a complete record is packed on pause, which in states 79 and 63 writes XH
     * into mDataJson.
     */
    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted) {
            if (isRecordEffective && !isDoSaved) {
                packRecord()
            }
        }
    }


    protected fun initSpinner() {
        try {
            // Active codes (SFYX = 1) in ZXPRIORITY order; the same list feeds both spinners with
            // a different type key each. A database error is only logged.
            codes = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll()
            initSingleSelectElement(binding.rllx, codes, "TPF_RLLX")
            initSingleSelectElement(binding.jzlx, codes, "TPF_JZLX")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(v: View) {
        val id = v.id
        val parent = v.getParent()
        // Only photo tiles live in an AutoLineFeedLayout; the last child is the add tile, and any
        // other child index is also the photo's position in mCurEvidences.
        if (parent is AutoLineFeedLayout) {
            // Saved here so that the picker result and later deletes or renames act on this
            // container.
            mCurEvidenceContainer = parent
            val indexOfChild = mCurEvidenceContainer.indexOfChild(v)
            if (indexOfChild == mCurEvidenceContainer.childCount - 1) {
                pickEvidence()
            } else {
                previewEvidence(indexOfChild)
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        // Returning false leaves the long press unconsumed in this mode, so no delete or rename
        // sheet appears.
        if (mCurrentState == 95 && mDetailState == 63) {
            return false
        }
        val parent = v.getParent()
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            // A long press on the add tile is consumed and does nothing.
            if (parent.indexOfChild(v) == parent.childCount - 1) return true
            val dialog = ActionSheetDialog(this)
            dialog.setDeleteListener { v1 ->
                deletePics(v)
                dialog.dismiss()
            }
            dialog.setRenameListener { v1 ->
                renamePic(v)
                dialog.dismiss()
            }
            dialog.setCancelListener { v1 -> dialog.dismiss() }
            dialog.show()
        }
        return true
    }

    private fun deletePics(v: View?) {
        // The position is read before the dialog opens; the SparseArray entry and the view at that
        // same position are removed together, so the two stay aligned.
        val indexOfChild = mCurEvidenceContainer.indexOfChild(v)
        val messageDialog = MessageDialog(this, "您是否要移除该照片？")
        messageDialog.setTitle("移除提示")
        messageDialog.show()
        messageDialog.setPositiveButton("移除") { dialog, which ->
            val evidence = mCurEvidences.valueAt(indexOfChild)

            if (evidence != null) {
                //移除本地文件
                if (evidence.imageType == 0) {
                    val path = evidence.compressPath
                    if (!TextUtils.isEmpty(path)) {
                        FileUtils.deleteFiles(path)
                    }
                } else {
                    //从服务器删除
                    deletePicFromServer(evidence, false)
                }
                mCurEvidences.removeAt(indexOfChild)
                mCurEvidenceContainer.removeViewAt(indexOfChild)
            }
        }
    }

    /**
     * Renames a photo by its tile position. An empty new name does nothing, and server photos go
     * through renamePicFromServer.
     */
    private fun renamePic(v: View): Boolean {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val indexOfChild = mCurEvidenceContainer.indexOfChild(v)
        val evidence = mCurEvidences.valueAt(indexOfChild)
        val renameDialog = RenameDialog(this)
        if (evidence != null) {
            val path = evidence.compressPath
            val localPath = evidence.localPath
            val link = evidence.link
            val oldName = FileHelper.parseFileNameNoSuffix(localPath)
            renameDialog.setText(if (evidence.imageType == 1) FileHelper.parseFileNameNoSuffix(link) else oldName)
            renameDialog.setPositiveButton("确定") { dialog, which ->
                val newName = renameDialog.text
                if (!TextUtils.isEmpty(newName)) {
                    if (evidence.imageType == 0) {
                        // A name already taken next to the original file stops the rename, leaving
                        // both files and the evidence unchanged.
                        if (FileHelper.exist(localPath, newName)) {
                            MessageDialog(this@TpfJzJbxxActivity, "同名文件已存在").show()
                            return@setPositiveButton
                        }
                        val newLocalPath = FileHelper.renameTo(this@TpfJzJbxxActivity, localPath, newName)
                        val newCompressPath = FileHelper.renameTo(this@TpfJzJbxxActivity, path, newName)
                        if (!TextUtils.isEmpty(newLocalPath)) {
                            evidence.localPath = newLocalPath
                        }
                        // The compressed path and the label change only when both the original
                        // and the compressed file were renamed. Otherwise it keeps its old one.
                        if (!TextUtils.isEmpty(newLocalPath) && !TextUtils.isEmpty(newCompressPath)) {
                            evidence.localPath = newLocalPath
                            evidence.compressPath = newCompressPath
                            val index = mCurEvidenceContainer.indexOfChild(v)
                            val child = mCurEvidenceContainer.getChildAt(index)
                            if (child is LinearLayout) {
                                val innerLayout = child
                                val lastView = innerLayout.getChildAt(
                                        innerLayout.childCount - 1)
                                if (lastView is TextView) {
                                    lastView.text = FileHelper.parseFileNameNoSuffix(newCompressPath)
                                }
                            }
                            MessageDialog(this@TpfJzJbxxActivity, "重命名成功").show()
                        }
                    } else {
                        renamePicFromServer(v, evidence, newName)
                    }
                }
            }
            renameDialog.show()
        }
        return true
    }

    /**
     * Asks the server to rename the photo with ID eid; only a result of 1 updates link and the
     * tile label, and the server message is shown either way.
     */
    private fun renamePicFromServer(v: View, evidence: Evidence, newName: String) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val xh = evidence.eid
        var olderName = ""
        val link = evidence.link
        val start = link.lastIndexOf("/")
        val end = link.lastIndexOf(".")
        // The old name is the text between the last "/" and the last "." of the link, e.g.
        // ".../files/img01.jpg" gives "img01".
        olderName = link.substring(start + 1, end)
        println("照片原名字为" + olderName)
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", xh)
        params.addQueryStringParameter("name", newName)
        HttpTask(this@TpfJzJbxxActivity, "重命名中...").executePost(params, true, object : ResponseProcessor<JSONObject>() {
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
            override fun onSuccessTyped(jsonObject: JSONObject) {
                val message = jsonObject.optString("message")
                val result = jsonObject.optInt("result")
                if (result == 1) {
                    val nameLink = jsonObject.optString("newLink")
                    evidence.link = nameLink
                    val index = mCurEvidenceContainer.indexOfChild(v)
                    val child = mCurEvidenceContainer.getChildAt(index)
                    if (child is LinearLayout) {
                        val innerLayout = child
                        val lastView = innerLayout.getChildAt(
                                innerLayout.childCount - 1)
                        if (lastView is TextView) {
                            lastView.text = FileHelper.parseFileNameNoSuffix(nameLink)
                        }
                    }
                }
                MessageDialog(this@TpfJzJbxxActivity, message).show()
                println("返回结果" + message)
            }
        })
    }

    private fun pickEvidence() {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        // The picker replies with a comma-joined list of paths under IMAGE_PATH, which
        // onActivityResult reads.
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    private fun previewEvidence(position: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        // The tile position indexes mCurEvidences directly; with no entry there, nothing opens.
        val e = mCurEvidences.valueAt(position) ?: return

        if (e.imageType == 1) {
            intent.putExtra("image_paths", e.link)
        } else {

            intent.putExtra("image_paths", e.compressPath)
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            val paths = data!!.getStringExtra("IMAGE_PATH")!!
            // For example "a.jpg,b.jpg" becomes two paths, each of which PicHandleTask turns into
            // one evidence.
            val pathArray = paths.split(",").toTypedArray()
            val queue = LinkedBlockingQueue<Runnable>()
            // A one-thread pool runs the task away from the default AsyncTask executor; shutdown
            // still lets the queued task finish and then lets the thread end.
            val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    queue)
            PicHandleTask().executeOnExecutor(executor, *pathArray)
            executor.shutdown()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Keys are gathered first and rewritten after the loop, so the object isn't changed while its
     * key iterator is in use. For example {"TS": null, "ZZDS": "NULL", "RLLX": "x"} becomes {"TS":
     * "", "ZZDS": "", "RLLX": "x"}.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val iterator = jsonObject.keys()
        val keys = ArrayList<String>()
        while (iterator.hasNext()) {
            val s = iterator.next()
            val value = jsonObject.optString(s, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                keys.add(s)
            }
        }
        for (key in keys) {
            JsonUtils.put(jsonObject, key, "")
        }
    }

    private fun initView() {

    }

    /**
     * Compresses picked images on the worker thread; onPostExecute then adds them to mCurEvidences
     * and the current container on the main thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        override fun doInBackground(vararg paths: String): List<Evidence> {
            val evidenceList = ArrayList<Evidence>()
            for (s in paths) {
                // Skips any path already held as a local photo, so picking the same image twice
                // adds it only once.
                if (isEvidenceExist(s)) continue
                val e = Evidence()
                e.eid = UUID.randomUUID().toString()
                e.name = FileUtils.parseFileName(s)
                e.localPath = s
                val compressTimestamp = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                //压缩后的文件需与已经存在的区分开来，需要取随机数或者时间戳拼接
                var targetPath = (SystemConfig.getInstance().fileRootPath + "compress/"
                        + compressTimestamp + "_" + FileUtils.parseFileName(e.localPath))
                var n = 1
                // On a name clash a counter goes in after the timestamp: T_img.jpg, then
                // T_1_img.jpg, T_2_img.jpg, and so on until the name is free.
                while (File(targetPath).exists()) {
                    targetPath = SystemConfig.getInstance().fileRootPath + "compress/" + compressTimestamp + "_" + n++ + "_" + FileUtils.parseFileName(e.localPath)
                }
                ImageHelper.scaleImage(e.localPath, 841f, 841f, targetPath)
                e.compressPath = targetPath

                evidenceList.add(e)
            }
            return evidenceList
        }

        override fun onPostExecute(result: List<Evidence>?) {
            if (result != null && result.size > 0) {
                for (evidence in result) {
                    // Keys go on from the shared index, so the new photos follow any server photos
                    // in both mCurEvidences and the tile order.
                    mCurEvidences.put(index++, evidence)
                    addNameEvidenceItem(mCurEvidenceContainer, evidence)
                }
            }
        }
    }

    /**
     * Compares only local photos (type 0) by their original path; server photos never count as
     * duplicates.
     */
    private fun isEvidenceExist(path: String): Boolean {
        val size = mCurEvidences.size()
        if (size > 0) {
            for (i in 0 until size) {
                val evidence = mCurEvidences.valueAt(i) as Evidence
                if (evidence.imageType == 0
                        && evidence.localPath == path)
                    return true
            }
        }
        return false
    }

    private fun initLayoutWithData(data: JSONObject?) {

    }

    companion object {
        private val SELECTAREAINFO = 0x11f
        private val SELECT_AREAINFO_QX = 0x12f
        private val INSPECT_YL = 0x13f
        /**
         * The default state when the intent has no STATE extra; initIntent treats it like 31 and
         * 95, loading the record from the server.
         */
        val SELECTPERSONCODE = 0x2f
    }
}
