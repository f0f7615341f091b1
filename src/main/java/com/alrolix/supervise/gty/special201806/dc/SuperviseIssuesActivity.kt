/*
 * Runs an issue form that starts either blank or from a fetched server record, manages a grid of
 * photo evidence, and submits the form with new photos as one multipart upload. onCreate reads the
 * STATE and DETAIL_STATE extras, fills the category selectors, schedules the evidence grid sizing,
 * and then, by state, creates a record id, fetches the record, or both. Fetched photos and newly
 * picked photos go into mCurEvidences under the ever-growing index. The grid holds one tile per
 * entry followed by a trailing add tile, and the code uses a tile's child position as its position
 * in mCurEvidences. Submitting merges the bound form fields into mDataJson, lists the local photos
 * in FJXX and posts them with their compressed files.
 */
package com.alrolix.supervise.gty.special201806.dc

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
import java.util.Date
import java.util.UUID
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SuperviseIssuesActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private val REQUEST_IMAGE_PICK = 271
    /**
     * Set from the STATE extra (47 if absent). It chooses which branch initIntent takes, whether
     * the save menu and a clickable add tile exist (not in 95), and the flag passed to
     * recursiveBindData.
     */
    private var mCurrentState: Int = 0
    /**
     * Set just before submit starts, so tipForExit and onPause treat the form as submitted even if
     * the upload then fails.
     */
    private var isDoSubmitted: Boolean = false
    private var isDoSaved: Boolean = false
    private var submitItem: MenuItem? = null
    /**
     * Stays -1 until the delayed sizing in initEvidenceItemDimenDelay runs.
     */
    private var mEvidenceItemMargin = -1
    /**
     * Entry order matches the grid's child order, because new tiles are always inserted just
     * before the add tile and deletions remove the same position from both.
     */
    private val mCurEvidences = SparseArray<Evidence>()
    private val mEvidenceColumnCount = 4
    /**
     * Stays -1 until the delayed sizing runs; any tile built earlier gets -1, which Android layout
     * params read as MATCH_PARENT.
     */
    private var mColumnWidth = -1

    /**
     * Next key for mCurEvidences. It only grows, so keys are never reused after deletions.
     */
    var index: Int=0
    /**
     * Grid that received the last tap or long press. Delete, rename and
     * PicHandleTask.onPostExecute use it with !!, so one of the click handlers must have set it
     * first.
     */
    var mCurEvidenceContainer: AutoLineFeedLayout? = null

    /**
     * Record body that is sent on submit. In state 79 it is a new object holding DCXH; in states
     * that fetch, it is the server's data object. Submit does nothing while it is null.
     */
    private var mDataJson: JSONObject? = null

    /**
     * From the DETAIL_STATE extra (63 if absent); together with state 95 it turns off the
     * long-press menu.
     */
    private var mDetailState: Int = 0

    /**
     * A yyyyMMddHHmmss stamp followed by a UUID with its dashes stripped: 14 digits plus 32 hex
     * characters, so 46 characters.
     */
    private var recordID: String? = null

    /**
     * Refilled on each submit; keys the form supplies are removed, and the leftovers are sent as
     * empty strings.
     */
    private val mEditField = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before CustomViewBinder wraps its root and before any init method
        // reads mBinding.
        mBinding= ActivitySuperviseIssuesBinding.inflate(LayoutInflater.from(this))
        mViewBinder = CustomViewBinder(mBinding.root)
        setContentView(mBinding.root)
        initActionBar("问题填报")
        // The action bar title is replaced below when the state is 95.
        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        if (mCurrentState == 95){
            initActionBar("问题详情")
        }
        initView()
        initSpinner()
        // Posted with a delay so the grid can be measured. The photo load in loadNetData waits
        // longer so the add tile exists first.
        initEvidenceItemDimenDelay()
        initIntent()
    }
    private fun initIntent(){
        // 79 builds a local record without fetching. 63 makes a new id and still fetches. Any
        // state not listed leaves mDataJson null, so submit will send nothing.
        when(mCurrentState){
            79 ->{val strDate = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                val uuid = UUID.randomUUID().toString()
                recordID = strDate + uuid.replace("-","")
                mDataJson=JSONObject()
                try {
                    // A missing DCXH extra puts null, which org.json treats as removing the key,
                    // so DCXH is then absent.
                    mDataJson!!.put("DCXH",intent.getStringExtra("DCXH"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                } }
            47 ,31,95 ->loadNetData()
            63 ->{
                val strDate = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                val uuid = UUID.randomUUID().toString()
                recordID = strDate + uuid.replace("-","")
                loadNetData() }
        }
    }

    /**
     * Assigned at the start of onCreate, before anything reads them.
     */
    private lateinit var mBinding:ActivitySuperviseIssuesBinding
    private lateinit var mViewBinder:CustomViewBinder

    /**
     *
     *  CONSTANT NUMBER
     * */
    companion object {
        private const val SELECTAREAINFO = 287
        private const val SELECT_AREAINFO_QX = 303
        private const val INSPECT_YL = 319

        const val SELECTPERSONCODE = 47
    }

    /**
     * Filled by isRecordEffective from the view binder and shown when validation fails.
     */
    private var notEmptyMsg: String? = null

    private fun loadNetData() {
        // Posts the XH extra and the user id. Only result "1" is handled; any other result leaves
        // the form as it is, without a message.
        val params = InvokeParams(ServiceType.GET_DCJC_WT_DETAIL)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        val httpTask = HttpTask(this@SuperviseIssuesActivity, "正在加载")
        httpTask.executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    val data = result.optJSONObject("data")
                    mDataJson=data
                    // Null or "null" values become "" before binding, so views don't show the
                    // literal text null.
                    clearJsonNull(data)
                    // The type selector is filled from the record's WTLB value before the values
                    // are bound.
                    initLayoutWithData(data)
                    when(mCurrentState){
                        95 -> mViewBinder.recursiveBindData(data, false)
                        else ->mViewBinder.recursiveBindData(data, true)
                    }
                    // In state 63 the record's server photos are not shown; only newly picked
                    // photos appear.
                    if (mCurrentState != 63) {
                        val fjxxArray = data.optJSONArray("FJXX")
                        if (null != fjxxArray && fjxxArray.length() > 0) {
                            val tempEvidences = BeanUtil.convertArrayStr2Entitys<Evidence>(fjxxArray.toString(), object : TypeToken<List<Evidence>>() {

                            }.getType())
                            for (e in tempEvidences) {
                                // imageType 1 marks server photos. They load by link, are left out
                                // of the upload and FJXX, and are deleted and renamed through the
                                // server.
                                e.imageType = 1
                                // Keys continue from index, so later picks cannot collide with
                                // these entries.
                                mCurEvidences.put(index++, e)
                            }
                            loadEvidences(mCurEvidences, mBinding.evidencesContainer)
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
     * 延迟加载已有证据图片
     * */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout) {
        // A null or empty list adds nothing.
        if (null == evidenceList || evidenceList.size() <= 0) return
        // The 400 ms delay runs after the 300 ms sizing step, which sets mColumnWidth and inserts
        // the add tile that each photo is placed before.
        eviContainer.postDelayed({
            val size = evidenceList.size()
            for (i in 0 until size) {
                addNameEvidenceItem(eviContainer, evidenceList.valueAt(i))
            }
        }, 400)
    }

    private fun initLayoutWithData(data: JSONObject?) {
        // Only valid codes (SFYX 1) whose FBH equals the record's WTLB are used, ordered by
        // ZXPRIORITY.
        val list = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1").and("FBH","=",data?.optString("WTLB")).orderBy("ZXPRIORITY").findAll()
        initSingleSelectElement(mBinding.inspectEnvironmentType,list, "all")
    }

    /**
     *
     * 延迟计算证据项尺寸并添加新增项
     * */
    private fun initEvidenceItemDimenDelay() {
        // Sets a 10 dp gap on both axes and derives a square column width for four columns.
        mBinding.evidencesContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            mBinding.evidencesContainer.setHorizontalMargin(mEvidenceItemMargin)
            mBinding.evidencesContainer.setVerticalMargin(mEvidenceItemMargin)
            var contentWidth = mBinding.evidencesContainer.measuredWidth
            // Falls back to the screen width if the grid has not been measured yet.
            if (contentWidth == 0) {
                contentWidth = DimensionUtils.getScreenWidth(application)
            }
            // For example, with width 1080 px and a 30 px margin: 1080 - 30*3 = 990. With
            // paddingLeft 15: (990 - 30) / 4 = 240 px per column. Padding is doubled on the
            // assumption that the right padding equals the left.
            contentWidth -= mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            mColumnWidth = (contentWidth - mBinding.evidencesContainer
                .paddingLeft * 2) / mEvidenceColumnCount

            // Leaves the add tile (e == null) as the only child, so the last child is the add tile
            // from here on.
            mBinding.evidencesContainer.removeAllViews()
            addNameEvidenceItem(mBinding.evidencesContainer, null)
        }, 300)
    }

    /**
     *
     * 新增item 证据
     *
     * */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout, e: Evidence?) {
        // A tile is a vertical layout: a square image mColumnWidth wide with a small label under
        // it showing the file name without its extension.
        val item = LinearLayout(this)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        item.orientation = LinearLayout.VERTICAL
        item.layoutParams= layoutParams
        val imageView = ImageView(this)
        imageView.layoutParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)

        // 图片下面命名
        val tv = TextView(this)
        tv.layoutParams = LinearLayout.LayoutParams(mColumnWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,11f)

        item.addView(imageView)
        item.addView(tv)
        // Every tile gets the click listener; onClick tells the add tile from photos by its
        // position.
        item.setOnClickListener(this)

        // The add tile is appended at the end. In state 95 it has no image and no click listener.
        if (e == null) {
            if (mCurrentState != 95) {
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                imageView.setImageResource(R.drawable.icon_photo_add)
            } else {
                item.setOnClickListener(null)
            }
            evidenceContainer?.addView(item)
        } else {
            item.setOnLongClickListener(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Inserted before the last child, so the add tile stays last and the tile's position
            // matches its entry in mCurEvidences.
            evidenceContainer.addView(item, evidenceContainer.childCount - 1)
            // Local photos show the compressed copy; server photos load from their link.
            if (e.imageType == 0) {
                tv.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext).load(e.getCompressPath()).into(imageView)
            } else {
                tv.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext).load(e.getLink()).into(imageView)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // State 95 gets no menu item. The item is titled 保存 but runs the full submit.
        if (mCurrentState != 95) {
            // 提交
            menu.add(Menu.NONE, MENU_ID_SUBMIT, 1, "保存")

            val submitItem = menu.findItem(MENU_ID_SUBMIT)
            if (null != submitItem) {
                submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            this.submitItem = submitItem
        }
        return true
    }

    /**
     * Initialized when the object is built, so it is set before the menu callbacks read it.
     */
    private val MENU_ID_SUBMIT = 31

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.getItemId()) {
            // isRecordEffective also refreshes notEmptyMsg, which the dialog shows when a required
            // field is empty.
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
     * 包装巡查记录数据
     */
    private fun packRecord(): JSONObject {
        // 提交服务器为json数据格式
        if (mCurrentState == 79 || mCurrentState == 63) {
            // In states 79 and 63 the generated recordID becomes XH, so in 63 the fetched data is
            // sent under a new id.
            try {
                mDataJson!!.put("XH", recordID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // Returns only the view values plus SFXYQR; submit does the merge into mDataJson.
        val recordJson = JSONObject()
        mViewBinder.recursiveFetchJson(recordJson)
        try {
            // A missing SFXYQR extra is null, which org.json treats as removing the key.
            recordJson.put("SFXYQR",intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return recordJson
    }

    /**
     *
     * 编辑问题表单时
     *
     * */
    private fun resetEditField() {
        // These keys must be present in the submitted data even when the form does not produce
        // them.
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
     * 提交数据到服务器
     */
    private fun submit() {
        // With no record, nothing is sent and the save item stays enabled.
        val dataJson = mDataJson ?: return
        resetEditField()
        // Disabled to block a second submit, then re-enabled in both callbacks.
        submitItem?.isEnabled = false
        val recordJson = packRecord()
        val keys = recordJson.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            try {
                // getString turns every form value into a string and overwrites any server value
                // under the same key.
                dataJson.put(key, recordJson.getString(key))
                if (mEditField.contains(key)) {
                    mEditField.remove(key)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // For example, if the form did not produce JCQK, the data gets "JCQK":"".
        if (mEditField.size > 0) {
            for (key in mEditField) {
                try {
                    dataJson.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // FJXX is rebuilt from local photos only, so server photos are not listed in it.
        addFjxx(dataJson)

        val params = UploadParams(ServiceType.SUBMIT_DCJC_WT)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", dataJson.toString())

        Log.d("upload---", dataJson.toString())

        val size = mCurEvidences.size()
        if (size > 0) {
            for (i in 0 until size) {
                val e = mCurEvidences.valueAt(i)
                // Each part is named by the file name with its extension, the same NAME that
                // generateFjxx writes. A listed file that no longer exists is skipped here but
                // stays in FJXX.
                if (e.imageType != 1) {// 不是从网络加载的
                    val imagePath = e.compressPath
                    val imageFile = File(imagePath)
                    if (!TextUtils.isEmpty(imagePath) && imageFile.exists() && imageFile.isFile()) {
                        params.addBodyParameter(StringUtils.parseFileName(imagePath), imageFile, "application/octet-stream")
                    }
                }
            }
        }

        val httpTask: HttpTask = TimeHttpTask(this@SuperviseIssuesActivity, "正在提交...")
        // 300000 ms, that is five minutes.
        httpTask.setTimeOut(300000)
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            public override fun onSuccessTyped(response: JSONObject) {
                // On success, OK returns RESULT_OK and closes the screen. The compressed copies
                // are deleted at once; the original picked files are left alone.
                if ("1" == response.optString("result")) {
                    val messageDialog = MessageDialog(this@SuperviseIssuesActivity,"提交成功")
                    messageDialog.show()
                    messageDialog.setNegativeButton("确定") { _,_ ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // 清除缓存
                    val evidences = mCurEvidences
                    if (null != evidences && evidences.size() > 0) {
                        val size = evidences.size()
                        for (i in 0 until size) {
                            val e = evidences.valueAt(i)
                            if (!TextUtils.isEmpty(e.compressPath)) {
                                FileUtils.deleteFiles(e.compressPath)
                            }
                        }
                    }
                } else {
                    // The server's message is shown, and the form stays open for another try.
                    val messageDialog = MessageDialog(this@SuperviseIssuesActivity, response.optString("message"))
                    messageDialog.show()
                    messageDialog.setNegativeButton("确定") { _,_ -> }
                }
                submitItem?.isEnabled = true
            }

            public override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                submitItem?.isEnabled = true
            }
        })
    }

    private fun addFjxx(submitRecord: JSONObject) {
        // Replaces any FJXX array that came from the server.
        val fjxxArray = JSONArray()

        // 生成附件信息
        generateFjxx(fjxxArray, mCurEvidences, "")

        try {
            submitRecord.put("FJXX", fjxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     *
     * 附件信息加工
     * */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {
        // Each local entry adds {"LX": type, "NAME": file name}. With type "" and a compressed
        // file named 20xx_a.jpg, that gives {"LX":"","NAME":"20xx_a.jpg"}.
        if (sparseArray != null && sparseArray.size() > 0) {
            val size = sparseArray.size()
            for (i in 0 until size) {
                val e = sparseArray.valueAt(i)
                if (e.imageType != 1) {// 不是从网络加载的
                    val imageName = StringUtils.parseFileName(e.compressPath)
                    val fj = JSONObject()
                    try {
                        fj.put("LX", type)
                        fj.put("NAME", imageName)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    tpxxArray.put(fj)
                }
            }
        }
    }

    /**
     * 提示
     * @return true 弹出提示；false 不弹出提示，直接退出
     */
    private fun tipForExit(): Boolean {
        // Shows the confirm dialog only if neither flag is set and returns true; otherwise it
        // returns false so the caller can leave at once.
        return if (!isDoSubmitted && !isDoSaved) {
            MessageDialog(this,"数据未保存或提交，是否确定退出？").apply {
                show()
                setPositiveButton("退出"){_,_ ->
                    finish()
                }
            }
            true
        } else false
    }

    /**
     * Fetches into a throwaway object only so the binder computes notEmptyMsg; an empty message
     * means the form is valid.
     */
    private fun isRecordEffective(): Boolean {
        // 保存为json数据格式
        val recordJson = JSONObject()
        mViewBinder.recursiveFetchJson(recordJson)

        notEmptyMsg = mViewBinder.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }

    override fun onPause() {
        super.onPause()
        // Runs validation on every pause, which also refreshes notEmptyMsg.
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            // 保存
            packRecord()
        }
    }

    /**
     * The last child of a grid is the add tile and opens the picker; any other position previews
     * that entry.
     */
    override fun onClick(v: View) {
        when (v.id) {
            else -> {
                // 由于item是动态的，所以依照事件源的父容器区分类型
                val parent = v.parent
                if (parent is AutoLineFeedLayout) {
                    mCurEvidenceContainer = parent
                    val idx = mCurEvidenceContainer!!.indexOfChild(v)
                    if (idx == parent.childCount - 1) {
                        pickEvidence()
                    } else {
                        previewEvidence(idx)
                    }
                }
            }
        }
    }

    /**
     * Only photo tiles have this listener. It is refused only when state is 95 and detail state is
     * 63 together.
     */
    override fun onLongClick(view: View): Boolean {
        // 详情状态下不允许编辑
        if (mCurrentState == 95
                && mDetailState == 63) return false
        val parent = view.parent
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            val dialog = ActionSheetDialog(this@SuperviseIssuesActivity)
            dialog.setDeleteListener {
                deletePics(view)
                dialog.dismiss()
            }
            dialog.setRenameListener {
                renamePic(view)
                dialog.dismiss()
            }
            dialog.setCancelListener { dialog.dismiss() }
            dialog.show()
        }
        return true
    }

    private fun deletePics(v: View) {
        // The position is taken when the dialog opens and used for both the data and the view. The
        // position < size check keeps the add tile out.
        val position = mCurEvidenceContainer!!.indexOfChild(v)
        val dialog = MessageDialog(this@SuperviseIssuesActivity, "您是否要移除该照片？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") { dia, which ->
            val e = if (position < mCurEvidences.size()) mCurEvidences.valueAt(position) else null
            if (null != e) {
                // Local photos delete their compressed copy; server photos go through
                // deletePicFromServer.
                if (e.imageType == 0) {
                    val path = e.compressPath
                    if (!TextUtils.isEmpty(path)) {
                        FileUtils.deleteFiles(path)
                    }
                } else {
                    deletePicFromServer(e,false)
                }
                // Removing the same position from both keeps the list and the grid in step.
                mCurEvidences.removeAt(position)
                mCurEvidenceContainer!!.removeViewAt(position)
            }
        }
    }
    /**
     *
     * 附件重命名   本地 远程
     *
     * */
    private fun renamePic(v: View): Boolean {
        // The dialog is prefilled with the link name for server photos, or with the original file
        // name for local ones.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val position = mCurEvidenceContainer!!.indexOfChild(v)
        val e = if (position < mCurEvidences.size()) mCurEvidences.valueAt(position) else null
        val dialog = RenameDialog(this@SuperviseIssuesActivity)
        if (null != e) {
            val compressPath = e.compressPath
            val localPath = e.localPath
            val link= e.link
            val oldName = FileHelper.parseFileNameNoSuffix(localPath)
            dialog.setText(if(e.imageType==1)  FileHelper.parseFileNameNoSuffix(link) else oldName)
            dialog.setPositiveButton("确定") { _, _ ->
                val newName = dialog.text
                if (!TextUtils.isEmpty(newName)) {
                    if (e.imageType == 0){
                        // The name clash is checked against the original file's location. Both the
                        // original and the compressed file are renamed to the new name.
                        if (FileHelper.exist(localPath, newName)) {
                            MessageDialog(this@SuperviseIssuesActivity, "同名文件已存在").show()
                        } else {
                            val result = FileHelper.renameTo(this@SuperviseIssuesActivity,localPath, newName)
                            val newCompressPath = FileHelper.renameTo(this@SuperviseIssuesActivity,compressPath, newName)
                            // A renamed file keeps its new path in the entry; the label changes
                            // only if both the original and the compressed file were renamed.
                            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(newCompressPath)) {
                                // 重新命名成功
                                e.localPath = result
                                // The tile's position is read again when the user confirms, not
                                // taken from the earlier lookup.
                                e.compressPath = newCompressPath
                                val positionTemp = mCurEvidenceContainer!!.indexOfChild(v)
                                val itemLayout = mCurEvidenceContainer!!.getChildAt(positionTemp)
                                if (itemLayout is LinearLayout) {
                                    val ll = itemLayout
                                    // The label is the tile's last child, added after the image in
                                    // addNameEvidenceItem.
                                    val tv = ll.getChildAt(ll.childCount - 1)
                                    if (tv is TextView) {
                                        tv.text = FileHelper.parseFileNameNoSuffix(newCompressPath)
                                    }
                                }
                                MessageDialog(this@SuperviseIssuesActivity, "重命名成功").show()
                            } else {
                                if (!TextUtils.isEmpty(result)) e.localPath = result
                                if (!TextUtils.isEmpty(newCompressPath)) e.compressPath = newCompressPath
                            }
                        }
                    }else{
                        // Server photos are renamed by id; the local files are not touched.
                        renamePicFromServer(v,e,newName)
                    }
                }
            }
            dialog.show()
        }
        return true
    }
    /**
     *
     * 远程重命名图片
     *
     * */
    private fun renamePicFromServer(v: View,e: Evidence, newName: String){
        // Sends the entry's eid as xh together with the new name.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val xh = e.getEid()
        var name = e.getLink()
        // For example, a link ending in /photos/b.jpg gives "b". This name is only printed.
        name = name.substring(name.lastIndexOf("/")+1,name.lastIndexOf("."))
        println("照片原名字为"+name)
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh",xh)
        params.addQueryStringParameter("name",newName)
        val httpTask = HttpTask(this@SuperviseIssuesActivity, "重命名中...")
        httpTask.executePost(params, true,object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(jsonObject: JSONObject) {
                var msg = jsonObject.optString("message")
                // On result 1, newLink replaces the link and the label. The server message is
                // shown whatever the result.
                if (jsonObject.optInt("result") == 1) {
                    // 重新命名成功
                    val newLink = jsonObject.optString("newLink")
                    e.setLink(newLink)
                    val positionTemp = mCurEvidenceContainer!!.indexOfChild(v)
                    val itemLayout = mCurEvidenceContainer!!.getChildAt(positionTemp)
                    if (itemLayout is LinearLayout) {
                        val ll = itemLayout
                        val tv = ll.getChildAt(ll.childCount - 1)
                        if (tv is TextView) {
                            tv.text = FileHelper.parseFileNameNoSuffix(newLink)
                        }
                    }
                }
                MessageDialog(this@SuperviseIssuesActivity, msg).show()
                println("返回结果"+msg)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    /**
     * 选取照片作为证据
     */
    private fun pickEvidence() {
        // Passes the extras this image browser expects; the chosen paths come back in
        // onActivityResult.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        this.startActivityForResult(intent, REQUEST_IMAGE_PICK)

    }

    /**
     * clickIndex is a grid position, which the code uses directly as the position in
     * mCurEvidences.
     */
    private fun previewEvidence(clickIndex: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val e = mCurEvidences.valueAt(clickIndex) ?: return
        if (e.imageType == 1){
            intent.putExtra("image_paths", e.getLink())
        }else{
            intent.putExtra("image_paths", e.getCompressPath())
        }
        this.startActivity(intent)
    }

    /**
     * 在后台压缩选取的图片并生成证据
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {
        /**
         * Runs off the main thread. Paths already present as local evidence are skipped.
         */
        override fun doInBackground(vararg path: String): List<Evidence> {
            val tempList = ArrayList<Evidence>()
            for (p in path) {
                if (isEvidenceExist(p)) continue
                val e = Evidence()
                e.eid = UUID.randomUUID().toString()
                e.name = FileUtils.parseFileName(p)
                e.localPath = p

                val strDate = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                // The copy goes to compress/ under the file root, named by timestamp and original
                // name, e.g. <stamp>_a.jpg.
                val newPath = SystemConfig.getInstance().fileRootPath + "compress/" + strDate + "_" + FileUtils.parseFileName(e.localPath)
                ImageHelper.scaleImage(e.localPath,841f,841f, newPath)

                e.compressPath = newPath

                tempList.add(e)
            }
            return tempList
        }

        /**
         * Runs on the main thread, then appends under the next keys and inserts tiles before the
         * add tile of the grid that opened the picker.
         */
        override fun onPostExecute(evidences: List<Evidence>?) {
            if (null != evidences && evidences.size > 0) {
                for (e in evidences) {
                    mCurEvidences.put(index++,e )
                    addNameEvidenceItem(mCurEvidenceContainer!!, e)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            REQUEST_IMAGE_PICK -> {
                if (resultCode == Activity.RESULT_OK) {
                    // IMAGE_PATH is comma-separated, so "a.jpg,b.jpg" yields two paths handled by
                    // one task.
                    val pickResult = data!!.getStringExtra("IMAGE_PATH")
                    val pickResultArray = pickResult.split(",").toTypedArray()
                    val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>()
                    // A one-thread pool runs the single task. shutdown lets the queued task finish
                    // before the thread exits.
                    val threadPool = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, workQueue)
                    PicHandleTask().executeOnExecutor(threadPool, *pickResultArray)
                    threadPool.shutdown()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun isEvidenceExist(path: String): Boolean {
        val size = mCurEvidences.size()
        if (size > 0) {
            for (i in 0 until size) {
                val e = mCurEvidences.valueAt(i)
                // Only local entries are compared, by their original path. After a rename the old
                // path no longer matches, so it can be picked again.
                if (e.imageType == 0 && e.localPath == path) {
                    return true
                }
            }
        }
        return false
    }

    private fun initView(){
        // Changing the classification reloads the type selector.
        mBinding.inspectEnvironmentClassify.setOnItemSelectedListener(ItemSelectListener())
    }

    private inner class ItemSelectListener : SingleSelectElement.OnItemSelectedListener{
        override fun onItemSelected(parent: SingleSelectElement) {
            when(parent.id){
                R.id.inspect_environment_classify ->{
                    val code = parent.bindValue
                    // The old type choice is cleared before the list is replaced by the codes
                    // whose FBH is the chosen classification.
                    mBinding!!.inspectEnvironmentType.resetSelection()
                    val list = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1").and("FBH","=",code).orderBy("ZXPRIORITY").findAll()
                    initSingleSelectElement(mBinding.inspectEnvironmentType,list, "all")
                }
            }
        }
    }


    private var codes:List<CommonCode>?=null
    /**
     * 初始化Spinner控件
     */
    protected fun initSpinner() {
        // Loads valid classifications except the five listed DMZBH codes, ordered by ZXPRIORITY.
        // On any error the stack trace is printed and the selector stays empty.
        try {
            DbHelper.getDao().selector(CommonCode::class.java)
            val sql=DbHelper.getDao().selector(CommonCode::class.java).where("SFYX","=","1")
                    .and("DMZBH","!=","DC_WTLX_9")
                    .and("DMZBH","!=","DC_WTLX_91")
                    .and("DMZBH","!=","DC_WTLX_92")
                    .and("DMZBH","!=","DC_WTLX_93")
                    .and("DMZBH","!=","DC_WTLX_94").orderBy("ZXPRIORITY")

            initSingleSelectElement(mBinding.inspectEnvironmentClassify,sql.findAll(),"DC_WTLX")
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only top-level keys are handled. Keys are collected first and changed afterwards, so the
     * object is not changed while its key iterator is in use.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val keys = jsonObject.keys()
        val tempKeys = ArrayList<String>()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.optString(key, "")
            // A JSON null reads as "null" through optString. So {"A":null,"B":"null","C":"x"}
            // becomes {"A":"","B":"","C":"x"}; nested objects read as non-empty text and are left
            // alone.
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase =  true)) {
                tempKeys.add(key)
            }
        }
        for (tempKey in tempKeys) {
            JsonUtils.put(jsonObject, tempKey, "")
        }
    }
}
