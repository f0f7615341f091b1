/*
 * Lets a user fill in, edit or view one issue record, made of form fields bound through a
 * CustomViewBinder, an issue-type spinner read from a local table, and a grid of photo evidence.
 * The STATE extra picks the path. Some values start a fresh record with a generated ID, and others
 * first load the record from the server. Picked photos are compressed one at a time off the main
 * thread, then stored in mCurEvidences and shown as tiles before the add tile, which stays last in
 * the AutoLineFeedLayout. Saving merges the bound fields into mDataJson, lists the new photos
 * under FJXX and uploads that JSON together with the compressed files.
 */
package com.alrolix.supervise.gty.special201806.tpf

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
 * 问题填报、详情页面。
 */
class TpfIssuesActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Request code passed to startActivityForResult in pickEvidence and matched in
     * onActivityResult, so only image browser results are handled.
     */
    private val REQUEST_IMAGE_PICK = 0x10f

    private lateinit var binding: ActivitySuperviseIssuesBinding
    private var mViewBinder: CustomViewBinder? = null
    /**
     * Container of the tile last clicked or long-pressed; picked photos are added into it, and the
     * delete and rename code read tile positions from it.
     */
    private var mCurEvidenceContainer: AutoLineFeedLayout? = null// 当前图片容器
    private val mEvidenceColumnCount = 4 //图片选择默认4列
    /**
     * Stays -1 until the delayed sizing in initEvidenceItemDimenDelay runs about 300 ms after
     * onCreate; loadEvidences waits 400 ms so server tiles are built after the size is set.
     */
    private var mColumnWidth = -1
    private var mEvidenceItemMargin = -1
    /**
     * Photos are keyed by the growing counter index, not by tile position; valueAt walks keys in
     * ascending order, which matches the order in which tiles were inserted.
     */
    private val mCurEvidences = SparseArray<Evidence>()
    /**
     * Record that is sent on save; it stays null until initIntent or loadNetData fills it, and
     * submit returns early while it is null.
     */
    private var mDataJson: JSONObject? = null
    /**
     * Next key for mCurEvidences; it only ever increases, including after deletions.
     */
    var index: Int = 0

    /**
     * Cleared at the start of submit; any name still in it after the merge is saved as an empty
     * string.
     */
    private val mEditField = ArrayList<String>() // 未编辑成功的字段值
    private var isDoSaved: Boolean = false

    private var isDoSubmitted: Boolean = false

    private var mRootView: View? = null //根容器
    private var submitItem: MenuItem? = null
    private val MENU_ID_SUBMIT = 0x1f
    /**
     * Read from the STATE and DETAIL_STATE extras, with defaults 47 and 63 when the extras are
     * absent.
     */
    private var mCurrentState: Int = 0
    private var mDetailState: Int = 0

    private var notEmptyMsg: String? = null
    private var recordID: String? = null
    private var codes: List<CommonCode>? = null// 问题类型代码集合

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuperviseIssuesBinding.inflate(LayoutInflater.from(this))
        mViewBinder = CustomViewBinder(binding.root)
        setContentView(binding.root)
        initActionBar("问题填报")
        // With no STATE extra the default 47 sends initIntent down the loadNetData branch.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        if (mCurrentState == 95) {
            initActionBar("问题详情")
        }
        // Views and the spinner are set up first, then tile sizing is scheduled, and only then may
        // initIntent start a network load whose callback binds data into those views.
        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        initIntent()
    }

    private fun initIntent() {
        if (mCurrentState == 79) {
            // ID is 14 timestamp digits followed by the 32 hex characters of a UUID with its
            // dashes removed, 46 characters in all.
            recordID = DateUtils.formatDate(Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "")
            mDataJson = JSONObject()
            try {
                // State 79 makes no request, so mDataJson starts with only XTXH and WTDM, copied
                // from the XTXH and PIC extras.
                mDataJson!!.put("XTXH", intent.getStringExtra("XTXH"))
                mDataJson!!.put("WTDM",  intent.getStringExtra("PIC"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (mCurrentState == 47 || mCurrentState == 31
                || mCurrentState == 95) {
            // States 47, 31 and 95 keep the XH that the server returns, because packRecord
            // overwrites XH only for states 79 and 63.
            loadNetData()
        } else if (mCurrentState == 63) {
            // State 63 loads an existing record but gets a new ID, which packRecord later writes
            // into XH; loadNetData also skips copying server photos in this state.
            recordID = DateUtils.formatDate(Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "")
            loadNetData()
        }
    }

    private fun loadNetData() {
        val params = InvokeParams(ServiceType.GET_DETAIL_TPFZB)
        // Sends the XH extra as xh and the logged-in user ID as yhid.
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                // Only a result of "1" is acted on; any other reply leaves mDataJson and the form
                // untouched.
                if ("1" == result.optString("result")) {
                    val data: JSONObject? = result.optJSONObject("data")
                    mDataJson = data
                    // Empty or "null" values are turned into empty strings before binding; data!!
                    // throws if the reply has no data object.
                    clearJsonNull(data!!)//把有空值的部分置空
                    initLayoutWithData(data)
                    // Binding passes false in state 95 and true in every other state; what the
                    // flag changes is decided inside CustomViewBinder.
                    if (mCurrentState == 95)
                        mViewBinder!!.recursiveBindData(data, false) //绑定表格中所有的子元素
                    else
                        mViewBinder!!.recursiveBindData(data, true)
                    // Server photos come from the FJXX array and are not copied when a loaded
                    // record is saved under a new ID in state 63.
                    if (mCurrentState != 63) {
                        //加载服务器图片数据
                        val evidences = data.optJSONArray("FJXX")
                        if (evidences != null && evidences.length() > 0) {
                            val evidenceList = BeanUtil.convertArrayStr2Entitys<Evidence>(evidences.toString(), object : TypeToken<List<Evidence>>() {
                            }.type)
                            for (evidence in evidenceList) {
                                // imageType 1 marks a server photo: submit does not upload it,
                                // generateFjxx leaves it out, and delete and rename go through
                                // server calls.
                                evidence.imageType = 1
                                // Keys continue from the current index, so they never clash with
                                // photos picked earlier.
                                mCurEvidences.put(index++, evidence)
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
     * 加载图片证据的子项
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>, eviContainer: AutoLineFeedLayout?) {
        // Nothing is posted when the array is empty.
        if (evidenceList != null && evidenceList.size() > 0) {
            // The 400 ms delay runs after the 300 ms sizing task, so the add tile exists by then
            // and each photo tile is inserted before it.
            eviContainer!!.postDelayed({
                for (i in 0 until evidenceList.size()) {
                    addNameEvidenceItem(eviContainer, evidenceList.valueAt(i))
                }
            }, 400)

        }
    }

    /**
     * 延时初始化图片证据的尺寸
     */
    private fun initEvidenceItemDimenDelay() {
        // Delayed so the container has been measured; if its measured width is still 0, the screen
        // width is used instead.
        binding.evidencesContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            binding.evidencesContainer.horizontalMargin = mEvidenceItemMargin
            binding.evidencesContainer.verticalMargin = mEvidenceItemMargin
            val containerWidth = binding.evidencesContainer.measuredWidth
            // Example: a 1080 px container with a 30 px margin (10 dp at 3x density) gives 1080 -
            // 30*3 = 990.
            val width = (if (containerWidth == 0) DimensionUtils.getScreenWidth(application) else containerWidth) - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            // Continuing the example with zero padding, 990 / 4 gives a column width of 247 px,
            // using integer division.
            mColumnWidth = (width - binding.evidencesContainer.paddingLeft * 2) / mEvidenceColumnCount
            // Clearing the container first and then adding the add tile makes the add tile the
            // only child, so later tiles are inserted before it.
            binding.evidencesContainer.removeAllViews()
            addNameEvidenceItem(binding.evidencesContainer, null)
        }, 300)
    }

    /**
     * 增加图片采集
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?) {
        // Each tile is a vertical LinearLayout holding a square image and a caption; the activity
        // handles its clicks and finds the tile's position with indexOfChild.
        val linearLayout = LinearLayout(this)
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.layoutParams = params
        val imageView = ImageView(this)
        imageView.layoutParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        val textView = TextView(this)
        textView.layoutParams = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        linearLayout.addView(imageView)
        linearLayout.addView(textView)
        linearLayout.setOnClickListener(this)
        linearLayout.setOnLongClickListener(this)
        // A null evidence builds the add tile; in state 95 it gets no icon and its click listener
        // is removed, but the long-click listener stays.
        if (e == null) {
            if (mCurrentState != 95) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(R.drawable.icon_photo_add)
            } else {
                linearLayout.setOnClickListener(null)
            }
            evidenceContainer?.addView(linearLayout)
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Inserting at childCount - 1 keeps the add tile last; on an empty container the index
            // is -1, which addView treats as appending.
            evidenceContainer!!.addView(linearLayout, evidenceContainer.childCount - 1)
            // Local photos show the compressed copy and its file name; server photos load from
            // their link.
            if (e.imageType == 0) {
                textView.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext).load(e.compressPath).into(imageView)
            } else {
                textView.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext).load(e.link).into(imageView)
            }
        }

    }

    private fun initLayoutWithData(data: JSONObject) {
    }

    private fun initView() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save item is added only when STATE is not 95, and submitItem keeps it so it can be
        // disabled during an upload.
        if (mCurrentState != 95) {
            //初始化保存按钮
            menu.add(0, MENU_ID_SUBMIT, 1, "保存")
            val item = menu.findItem(MENU_ID_SUBMIT)
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            submitItem = item
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (MENU_ID_SUBMIT == id) {
            // The validity check makes the binder collect the fields; a non-empty notEmptyMsg
            // blocks the save and is shown in a scrolling dialog.
            if (isRecordEffective) {
                // Set before the request result is known; tipForExit and onPause read it.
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
     * 解析参数并转换成JSON对象
     */
    private fun packRecord(): JSONObject {
        // States 79 and 63 write the generated recordID into XH of mDataJson; other states keep
        // the loaded XH.
        if (mCurrentState == 79 || mCurrentState == 63) {
            try {
                mDataJson?.put("XH", recordID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        val record = JSONObject()
        // The returned record holds only what the binder collects, plus SFXYQR copied from the
        // intent.
        mViewBinder!!.recursiveFetchJson(record)
        try {
            record.put("SFXYQR", intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return record
    }

    /**
     * 重置标记编辑字段值
     */
    private fun resetEditField() {
        mEditField.clear()
    }

    /**
     * 提交记录
     */
    private fun submit() {
        // Returns without any message while no record has been created or loaded.
        if (mDataJson == null)
            return

        resetEditField()
        if (submitItem != null)
            // The save item is disabled for the duration of the upload and enabled again in both
            // the success and the error callbacks.
            submitItem!!.isEnabled = false
        val record = packRecord()
        var key: String
        val iterator = record.keys()
        while (iterator.hasNext()) {
            key = iterator.next()
            try {
                // Each collected key overwrites mDataJson with its string form; exceptions are
                // caught per key, so one failure does not stop the other keys.
                mDataJson!!.put(key, record.getString(key))
                if (mEditField.contains(key))
                    mEditField.remove(key)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        //未编辑字段置空保存
        if (mEditField.size > 0) {
            for (field in mEditField) {
                try {
                    mDataJson!!.put(field, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }
        //添加图片
        addFjxx(mDataJson!!)
        // Multipart upload with yhid, the whole record as the data field, and one file part per
        // local photo.
        val params = UploadParams(ServiceType.GET_DETAIL_TPF_ZB)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", mDataJson!!.toString())
        Log.d("upload---",mDataJson!!.toString())
        // 图片集合
        if (mCurEvidences.size() > 0) {
            var evidence: Evidence
            for (i in 0 until mCurEvidences.size()) {
                evidence = mCurEvidences.valueAt(i)
                // Server photos are skipped, as are local photos whose compressed file path is
                // empty or whose file no longer exists.
                if (evidence.imageType == 1)
                    continue
                val filePath = evidence.compressPath
                val file = File(filePath)
                if (!TextUtils.isEmpty(filePath) && file.exists() && file.isFile) {
                    // The part name is the file name from compressPath, the same value that
                    // generateFjxx writes as NAME, so the server can match parts to FJXX entries.
                    params.addBodyParameter(StringUtils.parseFileName(filePath), file, "application/octet-stream")
                }
            }
        }

        val task = TimeHttpTask(this, "正在提交...")
        // Timeout of 300000 ms, which is five minutes.
        task.setTimeOut(300000)
        task.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    val dialog = MessageDialog(this@TpfIssuesActivity, "提交成功")
                    dialog.show()
                    val buttonText: CharSequence = "确定"
                    // Pressing OK sets RESULT_OK and closes the screen.
                    dialog.setNegativeButton(buttonText) { dialogInterface, i ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    // After a successful save, compressed copies are deleted, while the original
                    // picked files are kept; entries with an empty compressPath are skipped.
                    if (mCurEvidences.size() > 0) {
                        val count = mCurEvidences.size()
                        if (count > 0) {
                            var idx = 0
                            // Visits indexes 0 through count - 1 and breaks after the last one.
                            while (true) {
                                val evi = mCurEvidences.valueAt(idx)
                                if (!TextUtils.isEmpty(evi.compressPath))
                                    FileUtils.deleteFiles(evi.compressPath)
                                if (idx + 1 >= count)
                                    break
                                ++idx
                            }
                        }
                    }
                } else {
                    // On a failed save the server message is shown and the screen stays open.
                    val dialog = MessageDialog(this@TpfIssuesActivity, response.optString("message"))
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialogInterface, i ->
                    }
                }
                // Enabled again whether the server accepted the record or not.
                if (submitItem != null)
                    submitItem!!.isEnabled = true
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
     * 添加图片type,name信息
     */
    private fun addFjxx(submitRecord: JSONObject) {
        val tpxxArray = JSONArray()
        // The type is passed as an empty string, so every entry gets an empty LX.
        generateFjxx(tpxxArray, mCurEvidences, "")
        try {
            submitRecord.put("FJXX", tpxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 遍历构建照片的type,name
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {
        // Example: two local photos and one server photo produce two entries, each with LX and
        // NAME.
        if (sparseArray != null && sparseArray.size() > 0) {
            var evidence: Evidence
            for (i in 0 until sparseArray.size()) {
                evidence = sparseArray.valueAt(i)
                if (evidence.imageType == 1)  //过滤掉服务器已经上传的图片
                    continue
                val name = StringUtils.parseFileName(evidence.compressPath)
                val tpObj = JSONObject()
                try {
                    tpObj.put("LX", type)
                    tpObj.put("NAME", name)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                tpxxArray.put(tpObj)
            }
        }
    }

    private val isRecordEffective: Boolean
        get() {
            // The collected record is thrown away; the call is made so the binder computes
            // notEmptyMsg.
            val record = JSONObject()
            mViewBinder!!.recursiveFetchJson(record)
            notEmptyMsg = mViewBinder!!.notEmptyMsg
            return TextUtils.isEmpty(notEmptyMsg)
        }

    /**
     * 提示退出确认应用
     */
    private fun tipForExit(): Boolean {
        // Returns true when a confirm dialog was shown, and in that case the dialog's exit button
        // finishes the activity; returns false once a submit has been started or a save flag is
        // set.
        if (!isDoSubmitted && !isDoSaved) {
            val dialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            dialog.show()
            dialog.setPositiveButton("退出") { dialogInterface, i -> finish() }
            return true
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        // When nothing was submitted and the form passes validation, packRecord runs, which writes
        // the generated XH into mDataJson in states 79 and 63.
        if (!isDoSubmitted && isRecordEffective && !isDoSaved)
            packRecord()
    }

    protected fun initSpinner() {
        try {
            val commonCodes = ArrayList<CommonCode>()
            // Issue types are the rows of the common code table whose DMJBH is TPF_WTLX.
            val sql = "select * from T_ZFPT_GGDMZ W where DMJBH='TPF_WTLX'"
            codes = DbHelper.getDao().getEntitysBySql(sql, object : TypeToken<List<CommonCode>>() {

            }.type)
            // A null query result leaves the list empty; any exception is printed and the spinner
            // is left without setup.
            if (codes != null) {
                commonCodes.addAll(codes!!)
            }
            initSingleSelectElement(binding.inspectEnvironmentType, commonCodes, "all")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.evidences_container -> {
            }
            else -> {
            }
        }
        // Only evidence tiles have an AutoLineFeedLayout parent; remembering the parent tells
        // onPostExecute which container to add picked photos to.
        if (v.parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = v.parent as AutoLineFeedLayout
            val index = mCurEvidenceContainer!!.indexOfChild(v)
            // Example: with three photo tiles plus the add tile, index 3 opens the picker and
            // indexes 0 to 2 open a preview.
            if (index == mCurEvidenceContainer!!.childCount - 1)
                pickEvidence()
            else
                previewEvidence(index)
        }
    }

    override fun onLongClick(view: View): Boolean {
        // Long-press does nothing when STATE is 95 and DETAIL_STATE is 63.
        if (mCurrentState == 95 && mDetailState == 63)
            return false
        if (view.parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = view.parent as AutoLineFeedLayout
            // A position at or past the number of photos is the add tile, so no action sheet is
            // shown for it.
            if (mCurEvidenceContainer!!.indexOfChild(view) >= mCurEvidences.size())
                return true
            val actionSheetDialog = ActionSheetDialog(this)
            actionSheetDialog.setDeleteListener {
                deletePics(view)
                actionSheetDialog.dismiss()
            }
            actionSheetDialog.setRenameListener {
                renamePic(view)
                actionSheetDialog.dismiss()
            }
            actionSheetDialog.setCancelListener { actionSheetDialog.dismiss() }
            actionSheetDialog.show()
            return true
        }
        return true
    }

    /**
     * 移除指定索引图片。
     */
    private fun deletePics(v: View) {
        //移除指定索引删除图片
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        // The position is read before the dialog opens and used when removal is confirmed.
        val dialog = MessageDialog(this@TpfIssuesActivity, "您是否要移除该照片？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") { dialogInterface, i ->
            val evidence = mCurEvidences.valueAt(index)
            // Local photos lose only their compressed copy; server photos are removed through
            // deletePicFromServer.
            if (evidence != null) {
                if (evidence.imageType == 0) {
                    val path = evidence.compressPath
                    if (!TextUtils.isEmpty(path))
                        FileUtils.deleteFiles(path)
                } else {
                    deletePicFromServer(evidence, false)
                }
                // The array entry and the tile are removed at the same position, which keeps later
                // positions aligned.
                mCurEvidences.removeAt(index)
                mCurEvidenceContainer!!.removeViewAt(index)
            }
        }
    }

    /**
     * 重命名图片
     */
    private fun renamePic(v: View): Boolean {
        // Focus is moved to the tile before the dialog opens.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        //定位到序号。
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val evidence = mCurEvidences.valueAt(index)//获得序号对应的图片对象
        //创建重命名对话框
        val renameDialog = RenameDialog(this)
        if (evidence != null) {
            val compressPath = evidence.compressPath
            val localPath = evidence.localPath
            val link = evidence.link
            // The dialog is prefilled with the name without its suffix, taken from the original
            // local path, or from the link for a server photo.
            val oldName = FileHelper.parseFileNameNoSuffix(localPath)//原名

            renameDialog.text = if (evidence.imageType == 1)
                FileHelper.parseFileNameNoSuffix(link)
            else
                oldName
            renameDialog.setPositiveButton("确定") { dialogInterface, i ->
                val newName = renameDialog.text//获得对话框输入值
                if (!TextUtils.isEmpty(newName)) {
                    //判断本地还是服务端的图片
                    if (evidence.imageType == 0) {
                        //判断重名
                        if (FileHelper.exist(localPath, newName)) {
                            // A name that already exists next to the local file stops the rename
                            // with a message.
                            MessageDialog(this@TpfIssuesActivity, "同名文件已存在").show()
                            return@setPositiveButton
                        }
                        //进行重名命
                        val newLocalPath = FileHelper.renameTo(this@TpfIssuesActivity, localPath, newName)
                        val newCompressPath = FileHelper.renameTo(this@TpfIssuesActivity, compressPath, newName)
                        // localPath is updated whenever its own rename returned a path, even if
                        // renaming the compressed copy failed.
                        if (!TextUtils.isEmpty(newLocalPath)) {
                            evidence.localPath = newLocalPath
                        }
                        // The compressed path and the label change only when both the original
                        // and the compressed file were renamed.
                        if (!TextUtils.isEmpty(newLocalPath) && !TextUtils.isEmpty(newCompressPath)) {
                            //重命名成功后，修改图片对象值
                            evidence.localPath = newLocalPath
                            evidence.compressPath = newCompressPath
                            // The position is looked up again when confirming, because other tiles
                            // may have been removed while the dialog was open.
                            val index = mCurEvidenceContainer!!.indexOfChild(v)//获取命名后图片对应的序号
                            val evidenceContainerChildView = mCurEvidenceContainer!!.getChildAt(index)//获取命名后图片对应的控件
                            if (evidenceContainerChildView is LinearLayout) {
                                val lytRoot = evidenceContainerChildView//获取控件
                                val lastChild = lytRoot.getChildAt(lytRoot.childCount - 1)//获取命名后图片对应控件的最后一个子控件
                                if (lastChild is TextView) {
                                    // The caption is taken from the new compressed path, the same
                                    // source used when the tile was built.
                                    lastChild.text = FileHelper.parseFileNameNoSuffix(newCompressPath)//重命名控件的值
                                }
                            }
                            MessageDialog(this@TpfIssuesActivity, "重命名成功").show()
                        }

                    } else {
                        // Server photos are renamed by a request rather than on disk.
                        renamePicFromServer(v, evidence, newName)
                    }
                }
            }
            renameDialog.show()
        }
        return true
    }

    /**
     * 重命名服务器图片
     */
    private fun renamePicFromServer(v: View, evidence: Evidence, renameText: String) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val id = evidence.eid//当前文件的id
        val link = evidence.link// 服务器链接
        // Example: a link ending in /dir/photo.jpg gives "photo"; this value is only printed.
        val front = link.lastIndexOf("/")
        val end = link.lastIndexOf(".")
        val ysm = link.substring(front + 1, end)//原名
        println("照片原名字为" + ysm)
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        // Sends the photo's eid as xh and the new name as name.
        params.addQueryStringParameter("xh", id)
        params.addQueryStringParameter("name", renameText)
        HttpTask(this, "重命名中...").executePost(params, true, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(jsonObject: JSONObject) {
                val txt = jsonObject.optString("message")
                // On result 1 the link is replaced by newLink and the caption updated; the server
                // message is shown in every case.
                if (jsonObject.optInt("result") == 1) {
                    val newLink = jsonObject.optString("newLink")
                    evidence.link = newLink
                    val index1 = mCurEvidenceContainer!!.indexOfChild(v)
                    val evidenceContainerChildView_gai = mCurEvidenceContainer!!.getChildAt(index1)
                    if (evidenceContainerChildView_gai is LinearLayout) {
                        val lytRoot_gai = evidenceContainerChildView_gai
                        val lastChild_gai = lytRoot_gai.getChildAt(lytRoot_gai.childCount - 1)
                        if (lastChild_gai is TextView) {
                            lastChild_gai.text = FileHelper.parseFileNameNoSuffix(newLink)//重命名控件的值
                        }
                    }
                }
                val dialog = MessageDialog(this@TpfIssuesActivity, txt)
                dialog.show()
                println("返回结果$txt")

            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * 点击“+”图标选择图片
     */
    private fun pickEvidence() {
        // Opens the image browser through an implicit action, passing 10 as RESULT_NUM and Camera
        // as bucketName.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * 预览图片
     */
    private fun previewEvidence(index: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        // Returns without starting a preview when the position has no photo.
        val evidence = mCurEvidences.valueAt(index) ?: return
        if (evidence.imageType == 1)
            intent.putExtra("image_paths", evidence.link)
        else
            intent.putExtra("image_paths", evidence.compressPath)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == Activity.RESULT_OK) {
            // IMAGE_PATH holds comma-separated paths; for example "a.jpg,b.jpg" gives two paths.
            val selectedImagesStr = data!!.getStringExtra("IMAGE_PATH")
            val paths = selectedImagesStr!!.split(",").toTypedArray()
            //创建线程队列
            val poolWorkQueue = LinkedBlockingQueue<Runnable>()
            // With one core and one maximum thread, paths are handled one at a time; shutdown lets
            // the queued task finish and then ends the thread.
            val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, poolWorkQueue)
            PicHandleTask().executeOnExecutor(executor, *paths)
            executor.shutdown()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 图片信息处理的异步任务
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {

        /**
         * Runs off the main thread; paths that are already in the list as local photos are
         * skipped.
         */
        override fun doInBackground(vararg paths: String): List<Evidence> {
            val evidenceList = ArrayList<Evidence>()
            var evidence: Evidence
            for (path in paths) {
                if (isEvidenceExist(path))
                    continue
                evidence = Evidence()
                evidence.eid = UUID.randomUUID().toString()
                evidence.name = FileUtils.parseFileName(path)
                evidence.localPath = path
                val time = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                // Compressed name is root + "compress/" + timestamp + "_" + file name; if that
                // file exists, 1, 2 and so on are inserted after the timestamp until a free name
                // is found.
                var compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + time + "_" + FileUtils.parseFileName(evidence.localPath)
                var n = 1
                while (File(compressPath).exists()) {
                    compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + time + "_" + n++ + "_" + FileUtils.parseFileName(evidence.localPath)
                }
                // The original is passed to scaleImage with 841 by 841 as the bounds, and the
                // output is written to compressPath.
                ImageHelper.scaleImage(evidence.localPath, 841f, 841f, compressPath)
                evidence.compressPath = compressPath
                evidenceList.add(evidence)
            }
            return evidenceList
        }

        /**
         * Runs on the main thread; each photo takes the next key and gets a tile in the container
         * remembered when the add tile was clicked.
         */
        override fun onPostExecute(evidenceList: List<Evidence>?) {
            if (evidenceList != null && evidenceList.size > 0) {
                for (evi in evidenceList) {
                    mCurEvidences.put(index++, evi)
                    addNameEvidenceItem(mCurEvidenceContainer, evi)
                }
            }
        }
    }

    /**
     * Compares only local photos, by original path; server photos never count as a match.
     */
    private fun isEvidenceExist(path: String): Boolean {
        val count = mCurEvidences.size()
        if (count > 0) {
            var i = 0
            while (i < count) {
                val e = mCurEvidences.valueAt(i)
                if (e.imageType == 0 && path == e.localPath)
                    return true
                i++
            }
        }
        return false
    }

    /**
     * Replaces top-level values that are empty or read as "null" in any case with an empty string;
     * for example {"A":null,"B":"NULL","C":"x"} ends with A and B set to "".
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val iterator = jsonObject.keys()
        var key = ""
        var value: String?
        val keyList = ArrayList<String>()
        while (iterator.hasNext()) {
            key = iterator.next()
            value = jsonObject.optString(key, "")
            // JSONObject.NULL reads as "null" through optString, so JSON nulls are caught by the
            // same test.
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true))
                keyList.add(key)
        }
        // Keys are gathered first and written afterwards, so the object is not changed while its
        // keys are being iterated.
        for (i in keyList) {
            JsonUtils.put(jsonObject,i, "")
        }
    }

    companion object {

        private const val SELECTAREAINFO = 0x11f
        private const val SELECT_AREAINFO_QX = 0x12f
        const val SELECTPERSONCODE = 0x2f
        private const val INSPECT_YL = 0x13f
    }
}
