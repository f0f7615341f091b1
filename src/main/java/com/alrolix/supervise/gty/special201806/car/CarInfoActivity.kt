/*
 * Runs one editable record form: the fields are filled from and read back into JSON through a
 * CustomViewBinder, and two signature containers (evidencesOne and evidencesTwo) each show a row
 * of tiles backed by a SparseArray in evidenceMap, keyed by the container's tag. onCreate
 * schedules column sizing 300 ms later, which resets each container to a lone "+" tile. It then
 * either seeds a new record with a generated XH or fetches an existing one 100 ms later. Fetched
 * signatures are turned into tiles 400 ms after the data arrives, so they land in front of that
 * "+" tile. Tapping "+" opens a signature pad, tapping any other tile previews it, and a long
 * press deletes it. Submitting validates the form, merges the fields into mDataJson, lists the new
 * signatures under FJXX and uploads their files in one multipart request.
 */
package com.alrolix.supervise.gty.special201806.car

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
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
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.databinding.ActivityCarInfoBinding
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
import java.util.Calendar
import java.util.Date
import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One onClick serves both date fields and every evidence tile, and tiles are told apart by having
 * an AutoLineFeedLayout parent; onLongClick acts only on tiles.
 */
class CarInfoActivity : BaseActivity(), View.OnLongClickListener, View.OnClickListener {

    lateinit var binding: ActivityCarInfoBinding
    /**
     * Built over binding.root in onCreate, so it reaches every bound view; it fills them from JSON
     * (recursiveBindData) and collects them back (recursiveFetchJson).
     */
    lateinit var mViewBinder: CustomViewBinder
    /**
     * The list of whichever container was last tapped or long-pressed; onClick and onLongClick set
     * it before addSignature, previewEvidence or deletePics dereference it with !!.
     */
    var mCurEvidences: SparseArray<Evidence>? = null
    /**
     * The record that is finally submitted: seeded with XH, LC and JCZ for a new record, replaced
     * by the server's data object when loading, then overwritten field by field with form values
     * in submit().
     */
    var mDataJson: JSONObject = JSONObject()
    var mCurEvidenceContainer: AutoLineFeedLayout? = null
    private val MENU_ID_SUBMIT = 31
    /**
     * Kept so submit() can disable the button while a request is in flight and enable it again
     * when the request finishes.
     */
    private var submitItem: MenuItem? = null
    /**
     * Either "startTime" or "endTime", assigned in onClick just before initTime is called.
     */
    private lateinit var timeType: String

    /**
     * Holds one list per signature container, keyed by the container's tag string. loadNetData and
     * addFjxx look the lists up by R.string.signature_one and R.string.signature_two, so those
     * strings must equal the tags that initView registers.
     */
    val evidenceMap = HashMap<String, SparseArray<Evidence>>()
    /**
     * Number of tiles per row; it is used only in the column width formula.
     */
    private val mEvidenceColumnCount = 3
    private var mColumnWidth = -1//照片显示的列宽
    private var mEvidenceItemMargin = -1//证据项目的margin宽，用来给列宽减除
    /**
     * Either the XH extra passed in the Intent, or a generated value when there is none.
     */
    private var recordID: String? = null

    /**
     * 是否点了提交
     */
    private var isDoSubmitted: Boolean = false

    /**
     * 不为空的提示信息
     */
    private var notEmptyMsg: String? = null
    /**
     * initView must run before initIntent, because loading an existing record writes into the
     * evidenceMap entries that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarInfoBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        mViewBinder = CustomViewBinder(binding.root)

        initActionBar("监督帮扶用车单")
        initView()
        initEvidenceItemDimenDelay()
        initIntent()

    }

    private fun initView() {
        binding.yckssj.setOnClickListener(this)
        binding.ycjssj.setOnClickListener(this)
        // Each container starts with an empty list; every later lookup uses the same tag string.
        evidenceMap.put(binding.evidencesOne.tag.toString(), SparseArray<Evidence>())
        evidenceMap.put(binding.evidencesTwo.tag.toString(), SparseArray<Evidence>())

    }

    /**
     * Shared key counter for every SparseArray put, whether from server data or from a new
     * signature. Because it only grows, each list's ascending key order matches insertion order,
     * which is the order its tiles are added.
     */
    var index = 0
    /**
     * 初始化列数据，延迟300ms
     */
    private fun initEvidenceItemDimenDelay() {
        initEvidenceItemDimenDelay(binding.evidencesOne)
        initEvidenceItemDimenDelay(binding.evidencesTwo)
    }

    /**
     * 初始化列样式，延迟300ms
     */
    private fun initEvidenceItemDimenDelay(evidenceLayout: AutoLineFeedLayout) {
        // Runs once per container 300 ms after onCreate; both runs write the same shared margin
        // and column width.
        evidenceLayout.postDelayed({
            // The 10 dp gap is applied between tiles in both directions, and it is also subtracted
            // in the width formula.
            mEvidenceItemMargin = DimensionUtils.dip2Px(this@CarInfoActivity, 10)
            evidenceLayout.setHorizontalMargin(mEvidenceItemMargin)
            evidenceLayout.setVerticalMargin(mEvidenceItemMargin)

            // Example: a 1080 px screen, a 30 px margin and 30 px left padding give (1080 - 30*2 -
            // 30*2) / 3 = 960 / 3 = 320 px per tile. The right padding is assumed equal to the
            // left.
            mColumnWidth = (DimensionUtils.getScreenWidth(this@CarInfoActivity)
                    - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - evidenceLayout.getPaddingLeft() * 2) / mEvidenceColumnCount

            //先把全部都清掉
            evidenceLayout.removeAllViews()
            //添加“拍照”图标
            addNameEvidenceItem(evidenceLayout, null)

        }, 300)
    }

    /**
     * Builds one tile, a vertical LinearLayout holding a square mColumnWidth image above a small
     * caption. A null evidence makes the "+" tile, which is appended at the end; any other
     * evidence is inserted just before the last child, so the "+" tile stays last.
     */
    internal fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout, e: Evidence?) {
        val verticalLayout = LinearLayout(this)
        val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        verticalLayout.orientation = LinearLayout.VERTICAL
        verticalLayout.layoutParams = layoutParams

        val imageView = ImageView(this)
        imageView.layoutParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)

        val textView = TextView(this)
        textView.layoutParams = LinearLayout.LayoutParams(mColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        verticalLayout.addView(imageView)
        verticalLayout.addView(textView)

        // The tile itself gets both listeners; onClick and onLongClick find its container through
        // getParent().
        verticalLayout.setOnClickListener(this)
        verticalLayout.setOnLongClickListener(this)

        if (e == null) {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView.setImageResource(R.drawable.icon_photo_add)
            evidenceContainer.addView(verticalLayout)
        } else {
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            // Inserting at childCount - 1 relies on the "+" tile already being present. Tiles then
            // keep the same order as their entries in the list, so a child index can be used as a
            // valueAt index.
            evidenceContainer.addView(verticalLayout, evidenceContainer.getChildCount() - 1)
            // A value of 1 is set in loadNetData for server copies and shown from getLink();
            // anything else is a local file, shown and captioned from getCompressPath().
            if (e.imageType == 0) {
                textView.setText(FileHelper.parseFileNameNoSuffix(e.getCompressPath()))
                Glide.with(this).load(e.getCompressPath()).into(imageView)
            } else {
                textView.setText(FileHelper.parseFileNameNoSuffix(e.getLink()))
                Glide.with(this).load(e.getLink()).into(imageView)
            }
        }
    }

    private fun initIntent() {
        // An empty or missing XH extra means a new record is being created.
        recordID = intent.getStringExtra("XH")
        if (TextUtils.isEmpty(recordID)) {
            val dateString = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            val uuid = UUID.randomUUID().toString()
            // The ID is the 14-digit yyyyMMddHHmmss stamp followed by the 32 hex digits of a UUID
            // with its dashes removed, 46 characters in all.
            recordID = dateString + uuid.replace("-", "")
            mDataJson = JSONObject()
            mDataJson.put("XH", recordID)
            mDataJson.put("LC", SystemConfig.getInstance().loginedUser.lc)
            mDataJson.put("JCZ", SystemConfig.getInstance().loginedUser.jcz)

            mViewBinder.recursiveBindData(mDataJson, true)
        } else {
            loadNetData()
        }
    }
    /**
     * 加载服务器端该手动填表的原始数据以及相关证据图片
     */
    private fun loadNetData() {
        // The request is sent 100 ms later from the main-thread Handler. Nothing happens unless
        // result is "1" and a data object is present; errors go only to the default
        // ResponseProcessor handling.
        Handler().postDelayed({

            val dataParams = InvokeParams(ServiceType.GET_CAR_INFO)
            dataParams.addQueryStringParameter("xh", intent.getStringExtra("XH"))
            dataParams.addQueryStringParameter("yhid",
                    SystemConfig.getInstance().loginedUser.userId)
            val httpTask = HttpTask(this, "正在加载")
            httpTask.executePost(dataParams, object : ResponseProcessor<JSONObject>() {
                override fun onSuccessTyped(result: JSONObject) {
                    val res = result.optString("result")
                    if ("1" == res) {
                        val data = result.optJSONObject("data")
                        if (data != null) {
                            mDataJson = data
                            // Null and "null" values are blanked before binding, so the views show
                            // empty text instead of the word null.
                            clearJsonNull(data)
                            mViewBinder.recursiveBindData(data, true)

                            var array = data.optJSONArray("SJZP")
                            if (array != null && array.length() > 0) {
                                // The anonymous TypeToken subclass keeps the List<Evidence>
                                // generic type for Gson, which turns the SJZP array into Evidence
                                // objects.
                                val evidenceArray = BeanUtil.convertArrayStr2Entitys<Evidence>(array.toString(), object : TypeToken<List<Evidence>>() {

                                }.type)
                                for (e in evidenceArray) {
                                    // Marking these entries as server copies means previews use
                                    // the link, deletion goes through deletePicFromServer, and
                                    // submit() neither uploads them nor lists them in FJXX.
                                    e.imageType = 1
                                    evidenceMap[getString(R.string.signature_one)]!!.put(index++, e)
                                }

                                // SJZP entries feed the signature_one list and evidencesOne, and
                                // JCZZP entries below feed signature_two and evidencesTwo.
                                loadEvidences(evidenceMap[getString(R.string.signature_one)], binding.evidencesOne)
                            }

                            array = data.optJSONArray("JCZZP")
                            if (array != null && array.length() > 0) {
                                val evidenceArray = BeanUtil.convertArrayStr2Entitys<Evidence>(array.toString(), object : TypeToken<List<Evidence>>() {

                                }.type)
                                for (e in evidenceArray) {
                                    e.imageType = 1
                                    evidenceMap[getString(R.string.signature_two)]!!.put(index++, e)
                                }

                                loadEvidences(evidenceMap[getString(R.string.signature_two)], binding.evidencesTwo)
                            }
                        }
                    }
                }

                override fun onError(ex: Throwable, isOnCallback: Boolean) {
                    super.onError(ex, isOnCallback)
                }
            })
        }, 100)
    }

    /**
     * 把证据加载进去
     */
    internal fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout) {
        //需等考核数据恢复后，又等列宽(延迟300ms)恢复后list才可能有数据
        if (evidenceList != null && evidenceList.size() > 0) {
            // Values are added in ascending key order, which is insertion order, and each one goes
            // in front of the "+" tile.
            eviContainer.postDelayed({
                val size = evidenceList.size()
                for (i in 0 until size) {
                    addNameEvidenceItem(eviContainer, evidenceList.valueAt(i))
                }
            }, 400)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The end date can be picked only after the start field has text; otherwise a toast
            // asks the user to choose the start time first.
            R.id.ycjssj -> {
                timeType = "endTime"
                val startTime = binding.yckssj.text.toString().trim()
                if (startTime != "") {
                    initTime(timeType)
                } else {
                    Toast.makeText(this@CarInfoActivity, "请您先选择用车开始时间", Toast.LENGTH_SHORT).show()
                }

            }
            R.id.yckssj -> {
                timeType = "startTime"
                initTime(timeType)
            }
            else -> {

                var parent = v.parent
                // Only tiles have an AutoLineFeedLayout parent, so any other view is ignored here.
                if (parent !is AutoLineFeedLayout) {
                    return
                }
                //当当前的短按发生后，同时记录这个按下的证据list和对应的container，便于生成证据后填充在这个container中
                mCurEvidenceContainer = parent
                // The container's tag gives the same key that initView registered, so new
                // signatures and previews use this container's own list.
                mCurEvidences = evidenceMap.get(parent.getTag().toString())

                val position = parent.indexOfChild(v)
                // The last child is always the "+" tile, because addNameEvidenceItem inserts every
                // evidence tile before it.
                if (position == parent.getChildCount() - 1) { //最后一个“＋”号的点击
                    addSignature(v)
                } else { //进入图片预览
                    // The child index doubles as the SparseArray valueAt index, because tiles and
                    // entries are kept in the same order.
                    previewEvidence(position)
                }
            }
        }
    }

    /**
     * The callback writes into mCurEvidences and mCurEvidenceContainer, which the tap that opened
     * the pad set. A signature therefore lands in the container whose "+" was tapped.
     */
    private fun addSignature(v: View) {
        val popWindow = object : SignPopWindow(this@CarInfoActivity) {
            override fun onConfirmBtnClick(filePath: String, signBitmap: Bitmap?, signBitmapStr: String?) {
                // An empty board gives a null bitmap: nothing is handed to the form.
                if (signBitmap == null) return
                // Only the saved file path is used from here on, so the bitmap's pixel memory is
                // released straight away.
                signBitmap.recycle()

                //填充证据
                val e = Evidence()
                // A random eid is needed because deletePicFromServer sends the eid as xh; name,
                // localPath and compressPath all come from the saved file's path.
                e.eid = UUID.randomUUID().toString()
                e.name = FileUtils.parseFileName(filePath)
                e.localPath = filePath

                val dateStr = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                e.compressPath = filePath
                // The next shared index keeps this entry last in ascending key order, which
                // matches its tile being placed just before "+".
                mCurEvidences!!.put(index++, e)
                addNameEvidenceItem(mCurEvidenceContainer!!, e)

            }
        }

        // Sets a 4 dp stroke, converted to pixels, on the signature view's paint.
        val width = DimensionUtils.dip2Px(this@CarInfoActivity, 4)
        popWindow.signView.paint.setStrokeWidth(width.toFloat())
        popWindow.setScaleFactor(6)
        popWindow.showAtLocation(v, Gravity.CENTER, DimensionUtils.getScreenWidth(this@CarInfoActivity), DimensionUtils.getScreenHeight(this@CarInfoActivity))
    }

    /**
     * Returning true consumes the long press, so no click (and no preview) follows it.
     */
    override fun onLongClick(view: View): Boolean {
        val parent = view.getParent()
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            // The list is looked up by tag in the same way onClick does it, so deletePics works on
            // the list of the pressed container.
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer?.getTag().toString())

            deletePics(view)
        }

        return true
    }

    private fun previewEvidence(position: Int) {
        // Opens the viewer through this implicit action with showType 2. Server copies pass their
        // link and local files pass their compress path; a null entry means nothing is started.
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val e = mCurEvidences!!.valueAt(position)
            ?: return
        if (e.imageType == 1) {
            intent.putExtra("image_paths", e.getLink())
        } else {
            intent.putExtra("image_paths", e.getCompressPath())
        }
        startActivity(intent)
    }

    /**
     * 当图片被长按的时候，将触发本方法。本方法中弹出删除对话框，点击移除的时候删除图片
     */
    private fun deletePics(v: View) {
        // The index is captured before the dialog opens; the confirm handler later removes this
        // same index from both the list and the container.
        val position = mCurEvidenceContainer!!.indexOfChild(v)
        // The last child is the "+" item, which has no evidence to remove.
        if (position == mCurEvidenceContainer!!.getChildCount() - 1) return
        val dialog = MessageDialog(this, "您是否要移除签名？")
        dialog.setTitle("移除提示")
        dialog.show()
        dialog.setPositiveButton("移除") { dialog, v ->
            val evidences = evidenceMap.get(mCurEvidenceContainer!!.getTag().toString())
            val e = evidences!!.valueAt(position)
            if (e != null) {
                // Local signatures have their compressed file deleted from disk. Server copies are
                // deleted remotely with showMessage false, so no message dialog appears.
                if (e.imageType == 0) {
                    val filePath = e.getCompressPath()
                    if (!TextUtils.isEmpty(filePath)) {
                        FileUtils.deleteFiles(filePath)
                    }
                } else {
                    deletePicFromServer(e, false)
                }
                // SparseArray.removeAt is index-based like valueAt, so the entry and the tile at
                // the same position leave together.
                evidences.removeAt(position)
                mCurEvidenceContainer!!.removeViewAt(position)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds one always-visible submit item; its reference is stored so submit() can toggle it.
        menu.add(0, MENU_ID_SUBMIT, 2, "提交")
        val item = menu.findItem(MENU_ID_SUBMIT)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        submitItem = item
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
            // Submission happens only when the view binder reports no empty-field message;
            // otherwise that message is shown in a scrolling dialog.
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
     * The fetched JSON is thrown away: fetching only makes the binder work out getNotEmptyMsg(),
     * and a null or empty message means the form is valid.
     */
    private fun isRecordEffective(): Boolean {
        val record = JSONObject()
        mViewBinder.recursiveFetchJson(record)
        notEmptyMsg = mViewBinder.getNotEmptyMsg()
        return TextUtils.isEmpty(notEmptyMsg)
    }

    /**
     * 提交数据
     */
    private fun submit() {
        // Disabling the item blocks a second submit; both onSuccessTyped and onError enable it
        // again.
        submitItem?.setEnabled(false)

        //1.获取填表数据
        val submitRecord = packRecord()//填表json值

        // Each form field overwrites the key of the same name in mDataJson, with getString turning
        // non-string values into strings. Keys that the form does not produce keep their loaded or
        // seeded values.
        val iterator = submitRecord.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            try {
                mDataJson.put(key, submitRecord.getString(key))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // FJXX has to be in mDataJson before it is serialized into the "data" form field below.
        addFjxx(mDataJson)
        val uploadType = ServiceType.SUBMIT_CAR_INFO
        val param = UploadParams(uploadType)
        param.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        param.addFormData("data", mDataJson.toString())
        Log.d("upload---", mDataJson.toString())

        //2.获取签名和证据
        if (!evidenceMap.isEmpty()) {
            val keySet = evidenceMap.keys
            for (key in keySet) {
                val evidenceList = evidenceMap[key]
                if (evidenceList != null && evidenceList.size() > 0) {
                    val size = evidenceList.size()
                    for (i in 0 until size) {
                        val e = evidenceList.valueAt(i)
                        if (e.imageType != 1) {
                            val filePath = e.getCompressPath()
                            val file = File(filePath)
                            if (!TextUtils.isEmpty(filePath) && file.exists() && file.isFile) {
                                val parameterName = StringUtils.parseFileName(filePath)
                                param.addBodyParameter(parameterName, file, "application/octet-stream")
                            }
                        }
                    }
                }
            }
        }
        //3.发起提交请求
        val httpTask = TimeHttpTask(this, "正在提交...")
        // The timeout is 1 × 60 × 1000 = 60,000 ms.
        httpTask.setTimeOut(1 * 60 * 1000)
        httpTask.executePost(param, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject?) {
                // Closing the success dialog returns RESULT_OK to the caller and finishes this
                // screen.
                if ("1" == response?.optString("result")) {
                    val dialog = MessageDialog(this@CarInfoActivity, "提交成功")
                    dialog.show()
                    dialog.setNegativeButton("确定") { dialog, widget ->
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                // Runs only when result is "1", so the files stay for a retry otherwise. Entries
                // with an empty compress path are skipped.
                if ("1" == response?.optString("result") && !evidenceMap.isEmpty()) {
                    val keySet = evidenceMap.keys
                    for (key in keySet) {
                        val evidenceList = evidenceMap[key]
                        if (evidenceList != null && evidenceList.size() > 0) {
                            val size = evidenceList.size()
                            for (i in 0 until size) {
                                val e = evidenceList.valueAt(i)
                                if (!TextUtils.isEmpty(e.getCompressPath())) {
                                    FileUtils.deleteFiles(e.getCompressPath())
                                }
                            }
                        }
                    }
                }
                // The item is enabled again whatever the result; if the result was "1" the
                // dialog's button will still finish the activity.
                submitItem!!.setEnabled(true)
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ex.printStackTrace()
                // The button is enabled again so the user can retry after the default error
                // handling.
                submitItem!!.setEnabled(true)
            }
        })
    }

    /**
     * 添加签字照片和文件名称
     */
    private fun addFjxx(submitRecord: JSONObject?) {
        // FJXX is always written, as an empty array when there is nothing new. Example: one new
        // signature in each list gives two objects, the first with LX "SJZP" and the second with
        // LX "JCZZP", each with NAME set to its file name.
        val tpxxArray = JSONArray()
        if (!evidenceMap.isEmpty()) {

            val yhSignushList = evidenceMap[getString(R.string.signature_one)]
            val jczSignurList = evidenceMap[getString(R.string.signature_two)]

            generateFjxx(tpxxArray, yhSignushList, "SJZP")
            generateFjxx(tpxxArray, jczSignurList, "JCZZP")
        }
        if (submitRecord != null) {
            try {
                submitRecord.put("FJXX", tpxxArray)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Appends one {LX, NAME} object per local entry in key order; null or empty lists add nothing.
     */
    private fun generateFjxx(tpxxArray: JSONArray, evidenceList: SparseArray<Evidence>?, type: String) {
        if (evidenceList != null && evidenceList.size() > 0) {
            val size = evidenceList.size()
            for (i in 0 until size) {
                val e = evidenceList.valueAt(i)
                if (e.imageType != 1) {//仅上传新照片
                    val parameterName = StringUtils.parseFileName(e.getCompressPath())
                    val json = JSONObject()
                    try {
                        json.put("LX", type)
                        json.put("NAME", parameterName)
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }

                    tpxxArray.put(json)
                }
            }
        }
    }
    /**
     * 组装填表数据
     */
    private fun packRecord(): JSONObject {
        // Returns the form values freshly collected from the views; submit() merges them into
        // mDataJson.
        val record = JSONObject()
        mViewBinder.recursiveFetchJson(record)//填表输入框字段值转换为json字符串

        return record
    }

    private fun initTime(type: String) {
        val picker = DatePicker(this)
        picker.setCanLoop(true)//开启滚动循环
        picker.setWheelModeEnable(true)//开启滚轮半透明效果
        picker.setTopPadding(15)
        // Dates can be picked from 1900-1-1 to 2099-12-31.
        picker.setRangeStart(1900, 1, 1)//日期范围开始
        val currentTimeMillis = System.currentTimeMillis()
        val currentDate = Date(currentTimeMillis)
        val calendar = Calendar.getInstance()
        picker.setRangeEnd(2099, 12, 31)//日期范围结束
        // Calendar.MONTH counts from 0, so 1 is added to preselect today's month.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))//当前日期
        picker.setWeightEnable(true)
        picker.setCanLoop(false)
        picker.setTopBackgroundColor(Color.parseColor("#FFED5338"))//设置Title的背景颜色
        picker.setTopHeight(50)//设置topbar的高度
        picker.setTopLineColor(Color.parseColor("#FFFFFFFF"))//设置Title的顶部线颜色
        picker.setTopLineHeight(1)//设置Title的顶部线高度
        if (type == "startTime") {
            picker.setTitleText("选择开始时间")
        } else {
            picker.setTitleText("选择结束时间")
        }

        picker.setTitleTextColor(Color.parseColor("#FFFFFFFF"))//设置字体颜色
        picker.setTitleTextSize(16)//设置字体大小
        picker.setCancelTextColor(Color.parseColor("#FFFFFFFF"))//取消按钮字体颜色
        picker.setCancelTextSize(17)//取消按钮字体大小
        picker.setSubmitTextColor(Color.parseColor("#FFFFFFFF"))//确定按钮字体颜色
        picker.setSubmitTextSize(17)//确定按钮字体大小
        picker.setSelectedTextColor(Color.parseColor("#FF333333"))//确定选择的字体颜色
        picker.setUnSelectedTextColor(Color.parseColor("#FF999999"))//未选中的字体颜色
        picker.setWheelModeEnable(false)//关闭滚轮半透明效果
        val config = LineConfig()
        config.setColor(Color.parseColor("#DDDDDD"))//线颜色
        config.setAlpha(120)       //线透明度
        picker.setLineConfig(config)
        picker.setBackgroundColor(Color.parseColor("#FFFFFFFF"))

        picker.setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day ->
            val dateStr = "$year-$month-$day"
            if (type == "startTime") {
                binding.yckssj.setText(dateStr)
            } else {
                val startTime = binding.yckssj.text.toString().trim()
                // Only a result of 1 from DateUtil.compare_date keeps the chosen end date; any
                // other result clears the end field and shows a toast.
                val com_dat = DateUtil.compare_date(startTime, dateStr)
                if(com_dat==1){
                    binding.ycjssj.setText(dateStr)
                }else{
                    binding.ycjssj.setText("")
                    Toast.makeText(this@CarInfoActivity, "结束时间不能再开始时间之前", Toast.LENGTH_SHORT).show()
                }

            }
        })
        picker.show()

    }

    override fun clearJsonNull(jsonObject: JSONObject) {

        // Keys are collected first and changed only after the loop, so the JSONObject is not
        // modified while its key iterator is in use.
        val iterator = jsonObject.keys()
        val removeKeyList = ArrayList<String>()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = jsonObject.optString(key, "")
            // optString turns JSONObject.NULL into "null", so a null value, the text "null" in any
            // case, or an empty string all match. Example: A=null, B="NULL" and C="x" gives A and
            // B set to "", and C left unchanged.
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                removeKeyList.add(key)
            }
        }
        for (removeKey in removeKeyList) {
            JsonUtils.put(jsonObject, removeKey, "")
        }
    }

    /**
     * Sends the evidence's eid as xh with TYPE "YC". The server message is shown only when result
     * is 1 and the caller asked for it.
     */
    override fun deletePicFromServer(evidence: Evidence, showMessage: Boolean) {
        val delXh = evidence.getEid()

        val invokeParams = InvokeParams(ServiceType.DELETE_PIC_ZX_NEW)
        invokeParams.addQueryStringParameter("xh", delXh)
        invokeParams.addQueryStringParameter("TYPE", "YC")
        val httpTask = TimeHttpTask(this, "删除照片中...")
        httpTask.executePost(invokeParams, true, object :  ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(jsonObject: JSONObject) {
                val msg = jsonObject.optString("message")
                val result = jsonObject.optInt("result")
                if (result == 1 && showMessage) {
                    MessageDialog(this@CarInfoActivity, msg).show()
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                val resolver = ErrorResolverFactory.newResolver(this@CarInfoActivity, ex)
                // Default error handling runs only when ErrorResolverFactory has a resolver for
                // this exception; otherwise the dialog from getDialog() is simply dismissed.
                if (resolver != null) {
                    super.onError(ex, isOnCallback)
                } else {
                    getDialog().dismiss()
                }
            }
        })
    }

}
