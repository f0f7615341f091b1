/*
 * Loads one issue record from the server using the XH and shxxxh extras, binds it into a form
 * through CustomViewBinder, and shows its photo attachments in a four-column grid whose last cell
 * picks new photos. mCurrentState, read from the STATE extra, decides three things: whether the
 * form is bound editable (95) or read-only, whether the save item and add cell are active, and
 * whether server attachments are loaded (any state but 63). Server attachments and locally picked,
 * compressed photos share mCurEvidences. Its position order must match the grid's child order,
 * because clicks, deletes and renames turn a child index straight into valueAt. Saving checks
 * required fields, packs the form plus an FJXX list of local photos, and uploads them with the
 * files in one multipart request; on success the compressed copies are deleted and the activity
 * can finish with RESULT_OK.
 */
package com.alrolix.supervise.gty.special201806.tpfzg

import android.app.Dialog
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
import android.widget.Toast

import com.alrolix.supervise.gty.special201806.R
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.TpfzghcEvidence
import com.alrolix.supervise.gty.special201806.databinding.ActivityTpfzghcIssuesBinding
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog
import com.alrolix.supervise.gty.special201806.dialog.RenameDialog
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.alrolix.supervise.gty.special201806.utils.ImageHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.fenrito.android.platform.db.DbHelper
import com.fenrito.android.platform.dialog.MessageDialog
import com.fenrito.android.platform.http.ErrorResolverFactory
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
 * 问题详情界面
 */
class TpfzghcIssuesActivity : BaseActivity(), View.OnClickListener, View.OnLongClickListener {
    /**
     * Request code passed to startActivityForResult in pickEvidence and matched again in
     * onActivityResult.
     */
    private val REQUEST_IMAGE_PICK = 271 //照片选择请求
    /**
     * Number of photo cells per grid row; together with the item margin it gives mColumnWidth.
     */
    private val mEvidenceColumnCount = 4
    /**
     * Cell size in pixels, -1 until the delayed block in initEvidenceItemDimenDelay sets it; every
     * cell built by addNameEvidenceItem uses it for the image's width and height and the label's
     * width.
     */
    private var mColumnWidth = -1
    /**
     * Spacing between cells, set to 10dp converted to pixels in the same delayed block.
     */
    private var mEvidenceItemMargin = -1
    /**
     * Item id of the save action, offset from Menu.FIRST so it cannot clash with the base menu
     * ids.
     */
    private val MENU_ID_SUBMIT = Menu.FIRST + 30
    /**
     * Attachments keyed by the ever-growing index counter. Keys only increase and new cells are
     * inserted just before the add cell, so valueAt(i) belongs to grid child i. deletePics removes
     * at the same position in both to keep that match.
     */
    private val mCurEvidences = SparseArray<TpfzghcEvidence>()
    /**
     * Only ever cleared, in resetEditField before each submit.
     */
    private val mEditField = ArrayList<String>() //编辑的字段名
    /**
     * Detail object from the last successful load. submit returns at once while it is null, and
     * packRecord writes XH into it for states 79 and 63.
     */
    private var mDataJson: JSONObject? = null
    private lateinit var binding: ActivityTpfzghcIssuesBinding
    private var mRootView: View? = null
    private var mCurrentState = 0 //当前界面状态
    private var mDetailState = 0 //详情的状态
    private var mViewBinder: CustomViewBinder? = null
    /**
     * Stays null in state 95 because no save item is added then, so every use checks it first.
     */
    private var submitItem: MenuItem? = null
    private var recordID: String? = null
    /**
     * Next key for mCurEvidences; it is incremented for each added attachment and never decreased,
     * so keys stay unique after deletions.
     */
    var index = 0 // evidence的下标
    /**
     * Grid that the last click or long click came from; onPostExecute adds picked photos to it, so
     * the picker must be opened through onClick for this to be set.
     */
    private var mCurEvidenceContainer: AutoLineFeedLayout? = null
    /**
     * Filled by isRecordEffective from the binder; an empty value means every required field is
     * filled.
     */
    private var notEmptyMsg: String? = null //必填项提示信息
    private var codes: List<CommonCode>? = null
    /**
     * Set when save is tapped with valid data, before the request finishes, and read by tipForExit
     * and onPause.
     */
    private var isDoSubmitted = false
    private var isDoSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before CustomViewBinder wraps its root, and the state must be
        // read before initView and the menu depend on it. The selects are filled from the local
        // database before the detail request goes out. The 300 ms measurement block is posted
        // first, so the add cell already exists when the 400 ms evidence population runs after the
        // response.
        binding = ActivityTpfzghcIssuesBinding.inflate(LayoutInflater.from(this))
        mViewBinder = CustomViewBinder(binding.root)
        setContentView(binding.root)
        initActionBar("问题详情")
        // Falls back to SELECTPERSONCODE when the launching intent carries no STATE.
        mCurrentState = intent.getIntExtra("STATE", SELECTPERSONCODE)
        initView()
        initSpinner()
        initEvidenceItemDimenDelay()
        initIntent()

    }

    private fun initIntent(){
        // 加载详情数据
        loadNetData()
    }

    // 整改措施包含选项"20220722-9"时显示整改措施描述
    private fun initView(){
        // Listener on the ZGCS multi-select. When the bound value contains the option code checked
        // below, it shows the description field ZGCSMS; otherwise it hides that field.
        binding.ZGCS.setOnItemSelectedListener { element ->
            val id = element.id
            val bindValue = element.bindValue
            if (id == R.id.ZGCS) {
                if (bindValue.contains("20220722-9")) {
                    binding.ZGCSMS.visibility = View.VISIBLE
                } else {
                    binding.ZGCSMS.visibility = View.GONE
                    // Clearing on hide means a description typed earlier does not stay behind in
                    // the hidden field.
                    binding.ZGCSMS.setText("")
                }
            }
        }
    }

    private fun loadNetData() {
        // Sends xh, shxxxh and the logged-in user id with a loading dialog. On result "1" it
        // stores the data object, turns null values into empty strings, binds the data and builds
        // the server attachments. Any other result leaves the form unbound with no message, and
        // errors go to the default handler.
        val params = InvokeParams(ServiceType.GET_LIST_TPFZB_NEW_APPDETAILWT)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("shxxxh", intent.getStringExtra("shxxxh"))
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        HttpTask(this, "正在加载").executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    val data = result.optJSONObject("data")
                    mDataJson = data
                    // Runs before binding so that views receive "" instead of the text "null".
                    clearJsonNull(data);
                    initLayoutWithData(data);
                    // recursiveBindData gets false only in state 95; the read-only branch also
                    // disables each select and text input one by one.
                    if (mCurrentState == 95) {
                        mViewBinder!!.recursiveBindData(data, false)
                    } else {
                        //界面详情只读显示
                        mViewBinder!!.recursiveBindData(data, true)
                        binding.WTLX.setEnabled(false)
                        binding.WTSSFL.setEnabled(false)
                        binding.WTFLCZQX.setEnabled(false)
                        binding.wtnd.setEnabled(false);
                        binding.SFZGWC.setEnabled(false)
                        binding.ZGQKMS.setEditTextEnabled(false);
                        binding.WTXS.setEditTextEnabled(false);
                    }
                    val baseUrl: String = SystemConfig.getInstance().serviceUrl
                    // The image host is the service URL without its last path segment, e.g.
                    // ".../app/svc" becomes ".../app"; each MAPPATH is prefixed with it, so the
                    // stored paths become full addresses.
                    val imgUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"))

                    if (mCurrentState != 63) {
                        val wtlxfjxx = data.optJSONArray("wtlxfjxx")
                        if (wtlxfjxx != null && wtlxfjxx.length() > 0) {
                            for (i in 0 until wtlxfjxx.length()) {
                                // This changes the JSON in place, so the MAPPATH values inside
                                // mDataJson are updated too.
                                wtlxfjxx.optJSONObject(i).put("MAPPATH",imgUrl+wtlxfjxx.optJSONObject(i).optString("MAPPATH"))
                            }
                            val evidenceList = BeanUtil.convertArrayStr2Entitys<TpfzghcEvidence>(wtlxfjxx.toString(), object : TypeToken<List<TpfzghcEvidence>>() {}.type)
                            for (e in evidenceList) {
                                // imageType 1 marks a server attachment: submit does not upload it
                                // again, deleting it calls the server, and renaming it is refused.
                                e.imageType=1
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


    private fun loadEvidences(evidenceList: SparseArray<TpfzghcEvidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList == null || evidenceList.size() <= 0) {
            return
        }
        // Appends the entries in position order after 400 ms, which is later than the 300 ms block
        // that clears the grid, sets mColumnWidth and adds the add cell that new cells are
        // inserted before. The size is read again inside the posted block.
        eviContainer!!.postDelayed({
            val size = evidenceList.size()
            if (size <= 0) {
                return@postDelayed
            }
            for (i in 0 until size) {
                val e = evidenceList.valueAt(i)
                addNameEvidenceItem(eviContainer, e)
            }
        }, 400)
    }

    private fun initEvidenceItemDimenDelay() {
        val evidencesContainer = binding.evidencesContainer
        // Measures after a delay so that the container has a width; a zero measured width falls
        // back to the screen width.
        evidencesContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            evidencesContainer.setHorizontalMargin(mEvidenceItemMargin)
            evidencesContainer.setVerticalMargin(mEvidenceItemMargin)
            val containerWidth = evidencesContainer.measuredWidth
            val realContainerWidth = if (containerWidth == 0) DimensionUtils.getScreenWidth(application) else containerWidth
            val realMarginsWidth = mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            // E.g. a 1080 px container with 30 px margins and 15 px left padding gives (1080 −
            // 3×30 − 15×2) / 4 = 240 px per cell; the left padding is doubled to stand for both
            // sides.
            mColumnWidth = (realContainerWidth - realMarginsWidth - evidencesContainer.paddingLeft * 2) / mEvidenceColumnCount
            // Clears the grid and adds the add cell (e == null), which then stays the last child
            // because evidence cells are always inserted before it.
            evidencesContainer.removeAllViews()
            addNameEvidenceItem(evidencesContainer, null)
        }, 300)
    }

    /**
     * 新增照片
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout, e: TpfzghcEvidence?) {
        //图片决定是否能点击
        val container = LinearLayout(this)
        // Each cell is a vertical LinearLayout holding a square ImageView of mColumnWidth and,
        // below it, a TextView label; renamePic later finds the label as the layout's last child.
        val itemLp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.setLayoutParams(itemLp)
        container.orientation = LinearLayout.VERTICAL
        //iamgeview展示图片
        val ivItem = ImageView(this)
        val ivLp = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)
        ivItem.setLayoutParams(ivLp)
        //Textview 显示名称
        val tvItem = TextView(this)
        val tvLp = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tvItem.setLayoutParams(tvLp)
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        container.addView(ivItem)
        container.addView(tvItem)
        // The listeners go on the cell rather than on the image, so onClick and onLongClick see
        // the grid as view.parent.
        container.setOnClickListener(this)
        container.setOnLongClickListener(this)
        // With e == null the add cell is built: outside state 95 it shows the add icon; in state
        // 95 it has no image and no click listener, so nothing can be picked. Either way it is
        // appended at the end.
        if (e == null) {
            if (mCurrentState != 95) {
                ivItem.scaleType = ImageView.ScaleType.FIT_CENTER
                ivItem.setImageResource(R.drawable.icon_photo_add)
            } else {
                container.setOnClickListener(null)
            }
            if (evidenceContainer != null) {
                evidenceContainer.addView(container)
            }
        } else {
            ivItem.scaleType = ImageView.ScaleType.CENTER_CROP
            // Inserting at childCount - 1, just before the add cell, keeps the grid order aligned
            // with mCurEvidences.
            evidenceContainer.addView(container, evidenceContainer.childCount - 1)
            //本地照片显示压缩后的图片
            if (e.imageType == 0) {
                tvItem.text = FileHelper.parseFileNameNoSuffix(e.getCompressPath())
                Glide.with(applicationContext).load(e.getCompressPath()).into(ivItem)
            } else {
                tvItem.text = FileHelper.parseFileNameNoSuffix(e.getMAPPATH())
                Glide.with(applicationContext).load(e.getMAPPATH()).into(ivItem)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save item is added only outside state 95 and kept in submitItem so that submit can
        // disable it while the upload runs.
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
            // Save checks required fields first; if any are missing, the binder's message is shown
            // in a scrolling dialog. isDoSubmitted is set before the request is sent, so it stays
            // true even if the upload fails.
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

    private fun packRecord(): JSONObject {
        // For states 79 and 63, recordID is written as XH into mDataJson, not into the object this
        // method returns.
        if (mCurrentState == 79 || mCurrentState == 63) {
            try {
                mDataJson?.put("XH", recordID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The payload is a fresh object filled with the current form values by recursiveFetchJson,
        // plus SFXYQR copied from the launching intent.
        val submitRecord = JSONObject()
        mViewBinder!!.recursiveFetchJson(submitRecord)
        try {
            submitRecord.put("SFXYQR", intent.getStringExtra("SFXYQR"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return submitRecord
    }

    private fun resetEditField() {
        mEditField.clear()
    }

    private fun submit() {
        // Disables save, then packs the form and adds FJXX. It sends a multipart request with the
        // user id, QKXH from the loaded detail, and the record as a JSON string under data.
        if (mDataJson == null) {
            return
        }
        resetEditField()
        if (submitItem != null) {
            submitItem!!.isEnabled = false
        }
        val submitRecord = packRecord()
        addFjxx(submitRecord)
        val params = UploadParams(ServiceType.UPDATE_TPFZB_NEW_APPDETAILWT)
        params.addHeader("Connection", "close")
        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("zfryid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("zfryid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("qkxh", mDataJson?.optString("QKXH"))
        params.addFormData("data", submitRecord.toString())
        Log.d("upload---", submitRecord.toString())
        if (mCurEvidences != null && mCurEvidences.size() > 0) {
            val size = mCurEvidences.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val e = mCurEvidences.valueAt(i)
                    // Each local attachment whose compressed file exists becomes a file part named
                    // by its file name, the same name that generateFjxx writes as NAME.
                    if (e.imageType != 1) {
                        val path = e.getCompressPath()
                        val file = File(path)
                        if (!TextUtils.isEmpty(path) && file.exists() && file.isFile) {
                            params.addBodyParameter(StringUtils.parseFileName(path), file, "application/octet-stream")
                        }
                    }
                }
            }
        }
        val httpTask = TimeHttpTask(this, "正在提交...")
        // Upload timeout of 300000 ms, which is five minutes.
        httpTask.setTimeOut(300000)
        httpTask.executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                // Result "1" shows a success dialog whose button sets RESULT_OK and finishes the
                // activity; the compressed copies are deleted right away, before that button is
                // pressed. Any other result shows the server's message.
                if ("1" == response.optString("result")) {
                    val dialog = MessageDialog(this@TpfzghcIssuesActivity, "提交成功")
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialog1: Dialog?, v: View? ->
                        //返回标识
                        setResult(RESULT_OK)
                        finish()
                    }
                    //删除缓存附件
                    if (mCurEvidences != null && mCurEvidences.size() > 0) {
                        val size = mCurEvidences.size()
                        if (size > 0) {
                            for (i in 0 until size) {
                                val e = mCurEvidences.valueAt(i)
                                if (!TextUtils.isEmpty(e.getCompressPath())) FileUtils.deleteFiles(e.getCompressPath())
                            }
                        }
                    }
                } else {
                    val dialog = MessageDialog(this@TpfzghcIssuesActivity, response.optString("message"))
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialog12: Dialog?, v: View? -> }
                }
                // The save item is enabled again after every response and after an error, so the
                // user can retry.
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

    private fun addFjxx(submitRecord: JSONObject) {
        // An empty array is written when no local photos exist, so the FJXX key is still present.
        val tpxxArray = JSONArray()
        generateFjxx(tpxxArray, mCurEvidences, "")
        try {
            submitRecord.put("FJXX", tpxxArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one {LX: type, NAME: compressed file name} object for each attachment whose
     * imageType is not 1, in position order; called from addFjxx with an empty type, so LX is "".
     */
    private fun generateFjxx(tpxxArray: JSONArray, es: SparseArray<TpfzghcEvidence>?, type: String) {
        if (es == null || es.size() <= 0) {
            return
        }
        val size = es.size()
        if (size <= 0) {
            return
        }
        for (i in 0 until size) {
            val e = es.valueAt(i)
            if (e.imageType != 1) {
                val compressPath = e.getCompressPath()
                val name = StringUtils.parseFileName(compressPath)
                val fjxxItem = JSONObject()
                try {
                    fjxxItem.put("LX", type)
                    fjxxItem.put("NAME", name)
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
                tpxxArray.put(fjxxItem)
            }
        }
    }

    /**
     * 数据没有保存或者提交时提示
     * @return 是否提示，true:不退出;false:退出
     */
    private fun tipForExit(): Boolean {
        // Returns false once save was tapped or isDoSaved is set. Otherwise it shows a confirm
        // dialog and returns true, and finish is called only from that dialog's exit button.
        if (isDoSubmitted || isDoSaved) {
            return false
        }
        val dialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
        dialog.show()
        dialog.setPositiveButton("退出") { dialog1: Dialog?, v: View? -> finish() }
        return true
    }

    private fun isRecordEffective(): Boolean {
        // Fetches the form into a throwaway object only so the binder recomputes notEmptyMsg; the
        // updated message is also what the save dialog shows.
        val record = JSONObject()
        mViewBinder!!.recursiveFetchJson(record)
        notEmptyMsg = mViewBinder!!.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }

    override fun onPause() {
        super.onPause()
        // On each pause, while nothing was saved or submitted and the required fields are filled,
        // packRecord runs again, including its XH write into mDataJson for states 79 and 63.
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            packRecord()
        }
    }

    protected fun initSpinner() {
        try {
            // Reads the common codes with SFYX = "1", ordered by ZXPRIORITY, once and gives the
            // same list to each select with its own code type; an exception is printed and leaves
            // the later selects without options.
            codes = DbHelper.getDao().selector(CommonCode::class.java).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll()
            initSingleSelectElement(binding.WTSSFL, codes, "TPF_WTSSFL")
            initSingleSelectElement(binding.WTFLCZQX, codes, "VOCS_WTFLCZQX")
            initSingleSelectElement(binding.wtnd, codes, "TPF_ND")
            initSingleSelectElement(binding.CFQK, codes, "DBWT_CFQK")
            initMultiSelectElement(binding.ZGCS, codes, "DBWT_ZGCS", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Every view falls to the else branch, and only children of an AutoLineFeedLayout, meaning
        // grid cells, react. The last child opens the picker; any other child previews the
        // attachment at the same position in mCurEvidences.
        when (v.id) {
            else -> {
                val pp = v.parent
                if (pp is AutoLineFeedLayout) {
                    // 选中项
                    mCurEvidenceContainer = pp
                    val index = pp.indexOfChild(v)
                    // 最后一项为添加按钮，其余为证据预览
                    if (index == mCurEvidenceContainer!!.childCount - 1) {
                        pickEvidence()
                    } else {
                        previewEvidence(index)
                    }
                }
            }
        }
    }

    override fun onLongClick(view: View): Boolean {
        // Returns false only for state 95 with mDetailState 63, which leaves the event unconsumed.
        if (mCurrentState == 95 && mDetailState == 63) {
            return false
        }
        val pp = view.parent
        if (pp is AutoLineFeedLayout) {
            // An index at or past mCurEvidences.size() is the add cell; it consumes the press
            // without showing a menu, while other cells get a delete / rename / cancel sheet.
            if (pp.indexOfChild(view) >= mCurEvidences.size()) {
                return true
            }
            mCurEvidenceContainer = pp
            val dialog = ActionSheetDialog(this)
            dialog.setDeleteListener() { _ ->
                deletePics(view)
                dialog.dismiss()
            }
            dialog.setRenameListener() { _ ->
                renamePic(view)
                dialog.dismiss()
            }
            dialog.setCancelListener() { _ ->
                dialog.dismiss()
            }
            dialog.show()
        }
        return true
    }

    /**
     * 删除照片
     */
    private fun deletePics(v: View) {
        val pp = mCurEvidenceContainer
        // The index is read when the confirm dialog opens and used after confirmation. A local
        // item loses its compressed file; any other item triggers the server delete without a
        // message. The entry and the view are removed at the same index right away, without
        // waiting for the server.
        val index = pp!!.indexOfChild(v)
        val message = MessageDialog(this, "您是否要移除该照片？")
        message.setTitle("移除提示")
        message.show()
        message.setPositiveButton("移除") { dialog: Dialog?, view: View? ->
            //图片类型为服务端返回类型时调用接口删除
            val e = mCurEvidences.valueAt(index)
            if (e != null) {
                if (e.imageType == 0) {
                    val path = e.getCompressPath()
                    if (!TextUtils.isEmpty(path)) FileUtils.deleteFiles(path)
                } else {
                    deletePicFromServer(e, false)
                }
                //移除数据
                mCurEvidences.removeAt(index)
                //移除视图
                mCurEvidenceContainer!!.removeViewAt(index)
            }
        }
    }

    /**
     * 调用接口删除图片信息
     */
    fun deletePicFromServer(evidence: TpfzghcEvidence, showMessage: Boolean) {
        val xh = evidence.getEid()
        // Posts the attachment's eid as xh. Result 1 shows the server's message only when
        // showMessage is true, and other results are silent. On error, the default handling runs
        // only when ErrorResolverFactory returns a resolver.
        val params = InvokeParams(ServiceType.DELETE_PIC_ZX_NEW)
        params.addQueryStringParameter("xh", xh)
        val httpTask = TimeHttpTask(this, "删除照片中...")
        httpTask.executePost(params, true, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(jsonObject: JSONObject) {
                val msg = jsonObject.optString("message")
                val result = jsonObject.optInt("result") //1为删除成功
                if (result == 1) {
                    if (showMessage) MessageDialog(this@TpfzghcIssuesActivity, msg).show()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                val errorResolver = ErrorResolverFactory.newResolver(this@TpfzghcIssuesActivity, ex)
                if (errorResolver != null) {
                    super.onError(ex, isOnCallback)
                } else {
                    dialog.dismiss()
                }
            }
        })
    }

    //长按证据图标可以进行重命名操作
    private fun renamePic(v: View): Boolean {
        // Requests focus on the long-pressed cell. Only attachments whose imageType is not 1 open
        // the rename dialog, prefilled with the original local file name without its extension.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val pp = mCurEvidenceContainer
        val index = pp!!.indexOfChild(v)
        val e = mCurEvidences.valueAt(index)
        val rd = RenameDialog(this)
        if (e != null && e.imageType != 1) {
            //照片压缩路径
            val compressPath = e.getCompressPath()
            val localPath = e.localPath
            val mApppath = e.getMAPPATH()
            val oldName = FileHelper.parseFileNameNoSuffix(localPath)
            rd.text = if (e.imageType == 1) FileHelper.parseFileNameNoSuffix(mApppath) else oldName
            rd.setPositiveButton("确定") { dialog: Dialog?, view: View? ->
                val newName = rd.text
                // An empty name does nothing. A name that FileHelper.exist reports for localPath
                // shows a message and renames nothing.
                if (!TextUtils.isEmpty(newName)) {
                    // 本地照片
                    if (e.imageType == 0) {
                        // 名字已经存在
                        if (FileHelper.exist(localPath, newName)) {
                            MessageDialog(this@TpfzghcIssuesActivity, "同名文件已存在").show()
                        } else {
                            // Both the original and the compressed file are renamed. The compressed
                            // path and label change only if both renames return a path.
                            val newLocalPath = FileHelper.renameTo(this, localPath, newName)
                            val newCompressPath = FileHelper.renameTo(this, compressPath, newName)
                            if (!TextUtils.isEmpty(newLocalPath)) {
                                e.localPath = (newLocalPath)
                            }
                            if (TextUtils.isEmpty(newLocalPath) || TextUtils.isEmpty(newCompressPath)) {
                                // 重命名失败时不做处理
                            } else {
                                e.localPath = (newLocalPath)
                                e.setCompressPath(newCompressPath)
                                //更新列表
                                val indexToUpdate = mCurEvidenceContainer!!.indexOfChild(v)
                                val containers = mCurEvidenceContainer!!.getChildAt(indexToUpdate)
                                if (containers is LinearLayout) {
                                    val child = containers.getChildAt(containers.childCount - 1)
                                    if (child is TextView) {
                                        child.text = FileHelper.parseFileNameNoSuffix(newCompressPath)
                                    }
                                }
                                //提示命名成功
                                MessageDialog(this, "重命名成功").show()
                            }
                        }
                    } else {
                        Toast.makeText(this@TpfzghcIssuesActivity, "已提交附件不能重命名", Toast.LENGTH_LONG).show()
                    }
                }
            }
            rd.show()
        } else {
            Toast.makeText(this, "已提交附件不能重命名", Toast.LENGTH_LONG).show()
        }
        return true
    }

    /**
     * 调用接口重命名服务端图片
     */
    private fun renamePicFromServer(v: View, e: TpfzghcEvidence, newName: String) {
        // Asks the server to rename a server attachment by its eid. The old name is the part of
        // MAPPATH between the last "/" and the last "."; for ".../img/a1.jpg" that is "a1", and it
        // is only printed.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val xh = e.getEid()
        val oldName = e.getMAPPATH()
        val startIndex = oldName.lastIndexOf("/") + 1 //按照/截取
        val endIndex = oldName.lastIndexOf(".") //按照.结束
        val oldNames = oldName.substring(startIndex, endIndex) //得到原照片的名字
        println("照片原名字为$oldNames")
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", xh)
        params.addQueryStringParameter("name", newName)
        val httpTask = HttpTask(this,"重命名中...")
        httpTask.executePost(params, true, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(jsonObject: JSONObject) {
                val msg = jsonObject.optString("message")
                val result = jsonObject.optInt("result") //1为成功
                // On result 1, newLink replaces MAPPATH and the cell label; the server's message
                // is shown for every result.
                if (result == 1) {
                    val newLink = jsonObject.optString("newLink") //新的路径
                    e.setMAPPATH(newLink)
                    val pp = mCurEvidenceContainer
                    //更新列表
                    val indexToUpdate = pp!!.indexOfChild(v)
                    val containers = mCurEvidenceContainer!!.getChildAt(indexToUpdate)
                    if (containers is LinearLayout) {
                        val child = containers.getChildAt(containers.childCount - 1)
                        if (child is TextView) {
                            child.text = FileHelper.parseFileNameNoSuffix(newLink)
                        }
                    }
                }
                MessageDialog(this@TpfzghcIssuesActivity, msg).show()
                println("返回结果$msg")
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }

    private fun pickEvidence() {
        //自定义相册预览界面
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    //查看证据
    private fun previewEvidence(position: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        // position is the grid child index, used as a position in mCurEvidences; a null entry
        // returns without opening anything. Server items pass their full MAPPATH and local ones
        // their compressed path.
        val e = mCurEvidences.valueAt(position) ?: return
        if (e.imageType == 1) {
            intent.putExtra("image_paths", e.getMAPPATH())
        } else {
            intent.putExtra("image_paths", e.getCompressPath())
        }
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            //选择照片的返回，多个路径以逗号分隔
            val imgPath = data!!.getStringExtra("IMAGE_PATH")
            // E.g. IMAGE_PATH "a.jpg,b.jpg" gives two paths, handled in order by a single task.
            val paths = imgPath!!.split(",").toTypedArray()
            //单线程线程池处理照片
            val blockingQueue = LinkedBlockingQueue<Runnable>()
            val threadPoolExecutor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, blockingQueue)// 提交任务
            PicHandleTask().executeOnExecutor(threadPoolExecutor, *paths)
            // The executor has one thread; shutting it down right after submission still lets the
            // queued task finish, and the thread then stops.
            threadPoolExecutor.shutdown()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Compression runs in doInBackground. onPostExecute runs on the main thread and adds each new
     * evidence under the next index key and into mCurEvidenceContainer, the grid that was clicked
     * last.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<TpfzghcEvidence>>() {
        override fun doInBackground(vararg paths: String): List<TpfzghcEvidence> {
            val result: MutableList<TpfzghcEvidence> = ArrayList()
            for (path in paths) {
                //已选过的照片跳过
                if (isEvidenceExist(path)) {
                    continue
                }
                // New local evidence gets a random UUID as eid and keeps its original path as
                // localPath.
                val e = TpfzghcEvidence()
                e.setEid(UUID.randomUUID().toString())
                e.setName(FileUtils.parseFileName(path))
                e.localPath = (path)
                val date = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                //生成压缩图片
                var out = SystemConfig.getInstance().fileRootPath.toString() + "compress/" + date + "_" + FileUtils.parseFileName(e.localPath)
                var n = 1
                while (File(out).exists()) {
                    out = SystemConfig.getInstance().fileRootPath.toString() + "compress/" + date + "_" + n++ + "_" + FileUtils.parseFileName(e.localPath)
                }
                ImageHelper.scaleImage(e.localPath, 841f, 841f, out)
                e.setCompressPath(out)
                result.add(e)
            }
            return result
        }

        override fun onPostExecute(list: List<TpfzghcEvidence>?) {
            if (list == null || list.size <= 0) {
                return
            }
            for (e in list) {
                mCurEvidences.put(index++, e)
                addNameEvidenceItem(mCurEvidenceContainer!!, e)
            }
        }
    }

    private fun isEvidenceExist(path: String): Boolean {
        if (mCurEvidences != null) {
            val size = mCurEvidences.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val e = mCurEvidences.valueAt(i)
                    //照片已存在
                    if (e.imageType == 0 && e.localPath == path) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 清空 json null 值
     *
     * @param jsonObject
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        // Keys are collected first and written afterwards, so the object is not changed while its
        // key iterator runs. optString turns a JSON null into "null", so {"A": null, "B": "", "C":
        // "x"} ends with A and B set to "" and C unchanged. A string "null" in any case is also
        // cleared, and only top-level keys are checked.
        val keys = jsonObject.keys()
        val keyList: MutableList<String> = ArrayList()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.optString(key, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                keyList.add(key)
            }
        }
        for (key in keyList) {
            JsonUtils.put(jsonObject, key, "")
        }
    }

    private fun initLayoutWithData(data: JSONObject?) {
    }


    private class MultiSelectedListener : MultiSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: MultiSelectElement) {
            val id = parent.id
            val value = parent.bindValue
            if (id == R.id.ZGCS) {
                value.contains("20220722-9")
            }
        }
    }
    companion object {
        /**
         * Default screen state used when the launching intent passes no STATE.
         */
        const val SELECTPERSONCODE = 47
        private const val SELECTAREAINFO = 287
        private const val SELECT_AREAINFO_QX = 303
        private const val INSPECT_YL = 319
    }
}
