/*
 * Drives an inspection form whose fields are bound from JSON and read back through a
 * CustomViewBinder over the inflated layout. Several select fields show, hide and require other
 * fields depending on the code they hold. The STATE intent extra decides whether a new record
 * starts with a generated key, an existing one is loaded from the server, or the form is shown
 * without a save action. Photo evidence lives in two parallel structures that must stay in step:
 * the SparseArray mCurEvidences, and the tiles of an AutoLineFeedLayout whose last child is the
 * add tile. Picked images are compressed on one background thread. Saving merges the form values
 * into the loaded JSON, lists new attachments under FJXX and posts everything with the compressed
 * files as multipart parts.
 */
package com.alrolix.supervise.gty.special201806.mgd1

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
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xutils.ex.DbException

/**
 * Implements click and long-click itself, so every evidence tile it creates routes to onClick
 * (pick or preview) and onLongClick (remove).
 */
class MgdYlInspectActivity : BaseActivity(), View.OnClickListener,
    View.OnLongClickListener {
    private var mRootView: View? = null

    /**
     * Screen mode from the STATE extra, defaulting to 47. 79 and 63 start new records, while 47,
     * 31 and 95 load one. 95 has no save item, and 31 saves through the update service.
     */
    private var mCurrentState: Int = 0
    /**
     * From the DETAIL_STATE extra, default 63; only read together with mCurrentState 95, to block
     * long-press removal of evidence.
     */
    private var mDetailState: Int = 0
    private var mCurZgfs: String? = null


    @BindView(R.id.gznd)
    lateinit var gznd: SingleSelectElement

    @BindView(R.id.sjsfwcgz)
    lateinit var sjsfwcgz: SingleSelectElement

    @BindView(R.id.wwcgzjtqx)
    lateinit var wwcgzjtqx: LabelBindableEdit

    @BindView(R.id.gzqqnfs)
    lateinit var gzqqnfs: SingleSelectElement

    @BindView(R.id.gzqqnfssm)
    lateinit var gzqqnfssm: PropertyView

    @BindView(R.id.sfyccyycnsb)
    lateinit var sfyccyycnsb: SingleSelectElement

    @BindView(R.id.jtqxjncqcs)
    lateinit var jtqxjncqcs: LabelBindableEdit

    @BindView(R.id.gzhqnfsjsblx)
    lateinit var gzhqnfsjsblx: SingleSelectElement

    @BindView(R.id.gzhqnfsjsblxqt)
    lateinit var gzhqnfsjsblxqt: PropertyView

    @BindView(R.id.dwgdqk)
    lateinit var dwgdqk: SingleSelectElement

    @BindView(R.id.dfbtzcjlsqk)
    lateinit var dfbtzcjlsqk: SingleSelectElement

    @BindView(R.id.gzmyd)
    lateinit var gzmyd: LabelBindableEdit

    @BindView(R.id.evidences_container_xz)
    lateinit var mCzEvidenceContainer: AutoLineFeedLayout

    /**
     * The record being edited: created empty for state 79, otherwise the server's data object.
     * submit writes form values straight into it, so it is both the loaded source and the request
     * body.
     */
    private var mDataJson: JSONObject? = null
    /**
     * Set once validation passes on save; from then on onPause no longer validates and packs.
     */
    private var isDoSubmitted: Boolean = false
    private var isDoSaved: Boolean = false
    /**
     * Filled by isRecordEffective from the binder; an empty value means every shown required field
     * has a value.
     */
    private var notEmptyMsg: String? = null
    private var processer: String? = null
    /**
     * Request code matched in onActivityResult for results of the image browser started by
     * pickEvidence.
     */
    private val REQUEST_IMAGE_PICK = 271
    private var mViewBinder: CustomViewBinder? = null

    /**
     * Tiles per row; together with the margin it fixes mColumnWidth, the side of each square tile.
     */
    private val mEvidenceColumnCount = 4
    /**
     * Stays -1 until the delayed sizing pass in initEvidenceItemDimenDelay runs, so tiles should
     * not be built before then.
     */
    private var mColumnWidth = -1
    private var mEvidenceItemMargin = -1

    private var codes: List<CommonCode>? = null
    private var submitItem: MenuItem? = null
    private var reviseItem: MenuItem? = null
    private var confirmItem: MenuItem? = null
    private var singleSelectedListener: SingleSelectedListener? = null

    /**
     * Evidence keyed by the running counter index. Keys only grow and tiles are inserted in the
     * same order, so position i of this array matches child i of the container. onClick,
     * previewEvidence and deletePics rely on that match.
     */
    private val mCurEvidences = SparseArray<Evidence>()
    /**
     * Next key for mCurEvidences; it is never reset, so keys of removed entries are not reused.
     */
    var index = 0

    /**
     * Container of the tile last tapped or long-pressed. PicHandleTask adds new tiles to it, so a
     * tap on the add tile must set it before a pick result arrives.
     */
    private var mCurEvidenceContainer: AutoLineFeedLayout? = null

    /**
     * One worker with an unbounded queue, so several pick results are compressed one batch at a
     * time, in arrival order.
     */
    private val mPicExecutor = ThreadPoolExecutor(
            1, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()
    )

    /**
     * Keys that submit sends as empty strings when the packed form lacks them; refilled by
     * resetEditField on every submit.
     */
    private val mEditField = ArrayList<String>()

    private val MENU_ID_SUBMIT = 31

    companion object {
        const val SELECTPERSONCODE = 47
        private const val SELECTAREAINFO = 287
        private const val INSPECT_YL = 319
        private const val SELECT_AREAINFO_QX = 303

    }

    /**
     * Matches a number's text ending in a dot followed only by zeros, such as "12.0" or "-3.00".
     * getString uses it to print such values without the fraction.
     */
    private val intPattern = Pattern.compile("^[-\\+]?[\\d]*\\.0*$")
    /**
     * Primary key for new records: 14 digits of local time in yyyyMMddHHmmss, followed by a UUID
     * with its dashes removed (32 hex characters), 46 characters in all.
     */
    private var recordID: String? = null

    /**
     * Order matters here. The binder and ButterKnife need the inflated root. Listeners are set
     * before data arrives, so bound values can toggle fields. Select options load before binding,
     * and the tile sizing pass is queued before any evidence loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRootView = LayoutInflater.from(this).inflate(
                R.layout.activity_yl_inspect_mgd_new, LinearLayout(this), false
        )
        // The binder walks this root both to fill views from JSON and to read them back in
        // packRecord and isRecordEffective.
        mViewBinder = CustomViewBinder(mRootView!!)
        setContentView(mRootView!!)

        initActionBar("用户检查")
        ButterKnife.bind(this)

        mCurrentState = intent.getIntExtra("STATE", 47)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)
        // State 95 only changes the title here; its other effects come from onCreateOptionsMenu,
        // addEvidenceItem and the false flag passed to recursiveBindData in loadNetData.
        if (mCurrentState == 95) {
            initActionBar("用户详情")
        }
        initView()
        initSpinner()

        initEvidenceItemDimenDelay()

        initIntent()
    }

    /**
     * Chooses between a fresh record and a server load by mCurrentState. Any other state leaves
     * mDataJson null, and submit then returns without sending.
     */
    private fun initIntent() {
        // A new record holds only the CZXH extra; its XH is added later by packRecord from
        // recordID.
        if (mCurrentState == 79) {
            val dfstr = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")

            var s = UUID.randomUUID().toString()
            s = s.replace("-", "")
            recordID = dfstr + s
            // 新增状态，生成主表xh
            mDataJson = JSONObject()
            try {
                mDataJson?.put("CZXH", intent.getStringExtra("CZXH"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else if (mCurrentState == 47 || mCurrentState == 31 || mCurrentState == 95) {
            loadNetData()
        } else if (mCurrentState == 63) {
            // State 63 loads the existing record's fields but gets a new key, and loadNetData
            // skips its attachments. Saving then goes through the save service under the new XH.
            val dfstr = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
            var s = UUID.randomUUID().toString()
            s = s.replace("-", "")
            recordID = dfstr + s
            loadNetData()
        }
    }

    /**
     * One shared listener serves all seven selects and tells them apart by view id.
     */
    private fun initView() {
        singleSelectedListener = SingleSelectedListener()
        gznd.setOnItemSelectedListener(singleSelectedListener)
        gzqqnfs.setOnItemSelectedListener(singleSelectedListener)
        sjsfwcgz.setOnItemSelectedListener(singleSelectedListener)
        sfyccyycnsb.setOnItemSelectedListener(singleSelectedListener)
        gzhqnfsjsblx.setOnItemSelectedListener(singleSelectedListener)

        dwgdqk.setOnItemSelectedListener(singleSelectedListener)
        dfbtzcjlsqk.setOnItemSelectedListener(singleSelectedListener)
    }

    /**
     * Posts the XH extra and the logged-in user id. On result "1" it normalises nulls, sets field
     * visibility and binds values. Unless the state is 63, it also turns FJXX entries into
     * evidence tiles.
     */
    private fun loadNetData() {
        val params = InvokeParams(ServiceType.GET_DETAIL_YH_MGD_20)
        params.addQueryStringParameter("xh", intent.getStringExtra("XH"))
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().userId)
        val task = HttpTask(this, "正在加载")
        task.executePost(params, object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(result: JSONObject) {
                if ("1" == result.optString("result")) {
                    mDataJson = result.optJSONObject("data")
                    // Nulls become empty strings first, so the equality checks in
                    // initLayoutWithData and the bound views see "" rather than "null".
                    clearJsonNull(mDataJson!!)
                    // Visibility and required messages are set before the values are bound.
                    initLayoutWithData(mDataJson)
                    if (mCurrentState == 95) {
                        mViewBinder!!.recursiveBindData(mDataJson, false)
                    } else {
                        mViewBinder!!.recursiveBindData(mDataJson, true)
                    }

                    // 影像附件
                    if (mCurrentState != 63) {
                        val yxfjs = mDataJson!!.optJSONArray("FJXX")
                        if (yxfjs != null && yxfjs.length() > 0) {
                            val evidences = BeanUtil.convertArrayStr2Entitys<Evidence>(yxfjs.toString(), object : TypeToken<List<Evidence>>() {

                            }.type)
                            for (e in evidences) {
                                // imageType 1 marks evidence already on the server. It is shown
                                // from link, skipped by the upload and by FJXX, and removed
                                // through deletePicFromServer.
                                e.imageType = 1
                                mCurEvidences.put(index++, e)
                            }
                            loadEvidences(mCurEvidences, mCzEvidenceContainer)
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
     * Null or empty input adds nothing.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout) {
        if (evidenceList == null || evidenceList.size() <= 0) {
            return
        }
        // The 400 ms delay falls after the 300 ms sizing pass queued in onCreate. The tiles then
        // get the computed width, and the add tile already exists to insert before.
        eviContainer.postDelayed({
            val eviSize = evidenceList.size()
            if (eviSize > 0) {
                for (i in 0 until eviSize) {
                    val e = evidenceList.valueAt(i)
                    addEvidenceItem(eviContainer, e)
                }
            }
        }, 400)
    }

    /**
     * Sets the same visibility the select listener would set for the loaded codes, without firing
     * it. Example: GZND "101961" with SJSFWCGZ "10197" shows sjsfwcgz and wwcgzjtqx and hides
     * gzqqnfs, gzhqnfsjsblx, dwgdqk, dfbtzcjlsqk and gzmyd. Any other GZND hides sjsfwcgz and
     * shows those five.
     */
    private fun initLayoutWithData(data: JSONObject?) {
        if (data != null) {
            val gznd = data.optString("GZND")
            updateViewNotEmpty(sjsfwcgz, "101961" == gznd)
            if (gznd == "101961") {
                val sjsfwcgz = data.optString("SJSFWCGZ")
                updateViewNotEmpty(wwcgzjtqx, "10197" == sjsfwcgz)

                updateViewNotEmpty(this.gzqqnfs, "10197" != sjsfwcgz)
                updateViewNotEmpty(this.gzhqnfsjsblx, "10197" != sjsfwcgz)
                updateViewNotEmpty(this.dwgdqk, "10197" != sjsfwcgz)
                updateViewNotEmpty(this.dfbtzcjlsqk, "10197" != sjsfwcgz)
                updateViewNotEmpty(this.gzmyd, "10197" != sjsfwcgz)

            } else {
                updateViewNotEmpty(this.gzqqnfs, "101961" != gznd)
                updateViewNotEmpty(this.gzhqnfsjsblx, "101961" != gznd)
                updateViewNotEmpty(this.dwgdqk, "101961" != gznd)
                updateViewNotEmpty(this.dfbtzcjlsqk, "101961" != gznd)
                updateViewNotEmpty(this.gzmyd, "101961" != gznd)
            }
            // Each remaining dependent field is shown only for one code of its parent, read from
            // the same keys the selects bind.
            val gzqdqnfs = data.optString("GZQDQNFS")
            updateViewNotEmpty(this.gzqqnfssm, "10175" == gzqdqnfs)

            val sfyccyycnsb = data.optString("SFYCCYYCNSB")
            updateViewNotEmpty(this.jtqxjncqcs, "10198" == sfyccyycnsb)

            val gzhqnfs = data.optString("GZHQNFSJSBLX")
            updateViewNotEmpty(this.gzhqnfsjsblxqt, "10184" == gzhqnfs)
        }
    }

    /**
     * Runs after 300 ms so the container has usually been measured; if its width is still 0, the
     * screen width is used instead.
     */
    private fun initEvidenceItemDimenDelay() {
        mCzEvidenceContainer.postDelayed({
            mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
            mCzEvidenceContainer.setHorizontalMargin(mEvidenceItemMargin)
            mCzEvidenceContainer.setVerticalMargin(mEvidenceItemMargin)
            val eviWidth = mCzEvidenceContainer.measuredWidth
            val containerWidth = if (eviWidth == 0)
                DimensionUtils.getScreenWidth(application)
            else
                eviWidth
            // Worked example: width 1080 px, margin 30 px and paddingLeft 30 px give remain 1080 -
            // 3*30 = 990. The column is then (990 - 60) / 4 = 232 px.
            val remainWidth =
                    containerWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1)
            mColumnWidth =
                    (remainWidth - mCzEvidenceContainer.paddingLeft * 2) / mEvidenceColumnCount
            // Clearing and then adding a null evidence leaves exactly one child, the add tile,
            // which stays last from here on.
            mCzEvidenceContainer.removeAllViews()
            addEvidenceItem(mCzEvidenceContainer, null)
        }, 300)
    }

    /**
     * A null evidence makes the add tile; in state 95 it is a blank tile with no click handler. A
     * real evidence gets a long-press handler so it can be removed.
     */
    private fun addEvidenceItem(evidenceContainer: AutoLineFeedLayout, e: Evidence?) {
        val iv = ImageView(this)
        iv.layoutParams = ViewGroup.LayoutParams(mColumnWidth, mColumnWidth)

        iv.setOnClickListener(this)
        if (e == null) {
            if (mCurrentState != 95) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setImageResource(R.drawable.icon_photo_add)
            } else {
                iv.setOnClickListener(null)
            }
            evidenceContainer.addView(iv)
        } else {
            iv.scaleType = ImageView.ScaleType.CENTER_CROP

            iv.setOnLongClickListener(this)

            // Inserting at childCount - 1 places the image just before the add tile, keeping the
            // add tile last; onClick uses that to tell picking from previewing.
            evidenceContainer.addView(iv, evidenceContainer.childCount - 1)

            // Local evidence (imageType 0) shows the originally picked file at localPath; any
            // other type loads from the server link.
            if (e.imageType == 0) {
                Glide.with(applicationContext).load(e.localPath).into(iv)
            } else {
                Glide.with(applicationContext).load(e.link).into(iv)
            }
        }
    }

    /**
     * Builds a vertical cell: a square image over a file-name label. The label is the cell's last
     * child, which the rename code finds with getChildAt(childCount - 1). Listeners sit on the
     * wrapper, so the wrapper is the container child that onClick and onLongClick index.
     */
    private fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout, e: Evidence?) {
        val cellWrapper = LinearLayout(this)

        val wrapperParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        cellWrapper.orientation = LinearLayout.VERTICAL
        cellWrapper.layoutParams = wrapperParams

        val iv = ImageView(this)
        val innerChildParams = LinearLayout.LayoutParams(
                mColumnWidth,
                mColumnWidth
        )
        iv.layoutParams = innerChildParams

        val title = TextView(this)
        title.layoutParams =
                LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)

        cellWrapper.addView(iv)
        cellWrapper.addView(title)

        cellWrapper.setOnClickListener(this)
        cellWrapper.setOnLongClickListener(this)

        if (e == null) {
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            iv.setImageResource(R.drawable.icon_photo_add)

            evidenceContainer.addView(cellWrapper)
        } else {
            iv.scaleType = ImageView.ScaleType.CENTER_CROP

            evidenceContainer.addView(cellWrapper, evidenceContainer.childCount - 1)
            if (e.imageType == 0) {
                // Local titles come from the compressed copy's name, the same name renamePic
                // writes back after a rename.
                title.text = FileHelper.parseFileNameNoSuffix(e.compressPath)
                Glide.with(applicationContext).load(e.compressPath).into(iv)
            } else {
                title.text = FileHelper.parseFileNameNoSuffix(e.link)
                Glide.with(applicationContext).load(e.link).into(iv)
            }

        }
    }

    /**
     * No save item in state 95, so that mode offers no way to submit.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState != 95) {
            menu.add(0, MENU_ID_SUBMIT, 1, "保存")
            submitItem = menu.findItem(MENU_ID_SUBMIT)
            submitItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    /**
     * Save validates first. On failure the binder's collected message is shown in a scrollable
     * dialog and nothing is sent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (MENU_ID_SUBMIT == item.itemId) {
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
     * Looks up the first CommonCode whose DMZBH equals the given code and returns its content; a
     * null code or a DbException gives "".
     */
    private fun getText(illegalType: String?): String {
        if (illegalType != null) {
            try {
                val selector = DbHelper.getDao().selector(CommonCode::class.java)
                selector.where("DMZBH", "=", illegalType)
                val commonCode = selector.findFirst()
                return commonCode.content
            } catch (e: DbException) {
                e.printStackTrace()
            }

        }
        return ""
    }

    /**
     * For the new-record states 79 and 63, the generated recordID is written into mDataJson as XH.
     * The returned object holds only the binder's current field values plus the SFXYQR extra, not
     * the rest of mDataJson.
     */
    private fun packRecord(): JSONObject {
        if (mCurrentState == 79 || mCurrentState == 63) {
            try {
                mDataJson!!.put("XH", recordID)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // 属性
        val json = JSONObject()
        // Fills json with the values the binder reads from the bound views.
        mViewBinder!!.recursiveFetchJson(json)
        try {
            json!!.put("SFXYQR", intent.getStringExtra("SFXYQR"))

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * Lists the editable keys that must reach the server even when emptied, so a cleared field
     * overwrites the stored value.
     */
    private fun resetEditField() {
        mEditField.clear()
        mEditField.add("HZXM")
        mEditField.add("GZND")
        mEditField.add("GZQDQNFS")
        mEditField.add("GZQDQNFSQT")
        mEditField.add("WWCGZJTQX")
        mEditField.add("JTQXJNCQCS")
        mEditField.add("GZHQNFSJSBLXQT")
        mEditField.add("GZMYD")
    }

    /**
     * Disables the save item while the request runs; both callbacks re-enable it. Values from
     * packRecord overwrite same-named keys in mDataJson, and keys left in mEditField are then sent
     * as "".
     */
    private fun submit() {
        if (mDataJson == null) {
            return
        }
        resetEditField()
        if (submitItem != null) {
            submitItem!!.isEnabled = false
        }
        var serviceType: ServiceType = ServiceType.SAVE_YH_MGD_20
        val submitRecord = mDataJson!!
        val ext = packRecord()
        // Example: if ext holds GZND and GZMYD, both are copied and removed from mEditField, and
        // the six other listed keys are put as "".
        val extKeys = ext!!.keys()
        while (extKeys.hasNext()) {
            val key = extKeys.next()
            try {
                submitRecord.put(key, ext.getString(key))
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
                    submitRecord.put(key, "")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        addFjxx(submitRecord)

        // Only state 31 uses the update service; every other state, 63 included, uses the save
        // service.
        if (mCurrentState == 31) {
            serviceType = ServiceType.UPDATE_YH_MGD_20
        }
        val params = UploadParams(serviceType)
        params.addHeader("Connection", "close")

        params.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        params.addFormData("data", submitRecord.toString())

        Log.d("upload---", submitRecord.toString())

        // Parts are named by StringUtils.parseFileName of compressPath, the same call generateFjxx
        // uses for NAME. Every uploaded part therefore has an FJXX entry of the same name. Server
        // evidence and missing files are skipped.
        if (mCurEvidences != null && mCurEvidences.size() > 0) {
            val size = mCurEvidences.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val evidence = mCurEvidences.valueAt(i)
                    if (evidence.imageType == 1) {
                        continue
                    }
                    val path = evidence.compressPath
                    val f = File(path)
                    if (!TextUtils.isEmpty(path) && f.exists() && f.isFile) {
                        params.addBodyParameter(
                                StringUtils.parseFileName(path),
                                f, "application/octet-stream"
                        )
                    }
                }
            }
        }

        val task = TimeHttpTask(this, "正在提交...")
        // Five minutes, 300000 ms, for the upload of several compressed images.
        task.setTimeOut(5 * 60 * 1000)
        task.executePost(
                params,
                true,
                object : SuperviseResponseProcessor<JSONObject>() {

                    // The success dialog closes the screen with RESULT_OK only when its button is
                    // pressed. A result other than "1" shows nothing here and leaves the screen
                    // open with its data.
                    override fun onSuccessTyped(response: JSONObject) {
                        if ("1" == response.optString("result")) {
                            val dialog = MessageDialog(
                                    this@MgdYlInspectActivity, "提交成功"
                            )
                            dialog.show()
                            dialog.setNegativeButton("确定") { dialog, which ->
                                this@MgdYlInspectActivity.setResult(RESULT_OK)
                                this@MgdYlInspectActivity.finish()
                            }
                        }
                        // Compressed copies are deleted once the server has accepted the submit;
                        // the originals at localPath are left alone.
                        if ("1" == response.optString("result") && mCurEvidences != null && mCurEvidences.size() > 0) {
                            val size = mCurEvidences.size()
                            if (size > 0) {
                                for (i in 0 until size) {
                                    val e = mCurEvidences.valueAt(i)
                                    if (!TextUtils.isEmpty(e.compressPath)) {
                                        FileUtils.deleteFiles(e.compressPath)
                                    }
                                }
                            }
                        }
                        if (submitItem != null) {
                            submitItem!!.isEnabled = true
                        }
                    }

                    // On failure the compressed copies stay on disk, so a later save can upload
                    // them again.
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        super.onError(ex, isOnCallback)
                        ex.printStackTrace()
                        if (submitItem != null) {
                            submitItem!!.isEnabled = true
                        }
                    }
                }
        )
    }

    /**
     * Always sets FJXX, as an empty array when no local images exist, replacing any FJXX that came
     * with the loaded record.
     */
    private fun addFjxx(submitRecord: JSONObject?) {
        val tpxxArray = JSONArray()
        generateFjxx(tpxxArray, mCurEvidences, "")

        try {
            submitRecord!!.put("FJXX", tpxxArray)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Adds one {LX, NAME} object per local evidence (imageType 0), in key order; LX is the given
     * type, "" when called from addFjxx.
     */
    private fun generateFjxx(tpxxArray: JSONArray, sparseArray: SparseArray<Evidence>?, type: String) {
        // 附件名称
        if (null != sparseArray && sparseArray.size() > 0) {
            val evidenceSize = sparseArray.size()
            if (evidenceSize > 0) {
                for (k in 0 until evidenceSize) {
                    val pic = sparseArray.valueAt(k)
                    if (pic.imageType == 1) {
                        continue
                    }
                    val name = StringUtils.parseFileName(pic.compressPath)

                    val picJson = JSONObject()
                    try {
                        picJson.put("LX", type)
                        picJson.put("NAME", name)
                    } catch (e: JSONException) {

                        e.printStackTrace()
                    }

                    tpxxArray.put(picJson)
                }
            }
        }

    }


    /**
     * Returns true when it has shown the exit prompt, which happens while nothing was saved or
     * submitted; the screen then closes only through the prompt's button. false lets the caller go
     * on as usual.
     */
    private fun tipForExit(): Boolean {
        if (!isDoSubmitted && !isDoSaved) {
            val dialog = MessageDialog(
                    this@MgdYlInspectActivity, "数据未保存或提交，是否确定退出？"
            )
            dialog.show()
            dialog.setPositiveButton("退出") { dialog, which -> finish() }
            return true
        }
        return false
    }

    /**
     * Fetches into a throwaway object only so the binder recomputes notEmptyMsg from the emptyMsg
     * values set by updateViewNotEmpty; an empty message passes.
     */
    private fun isRecordEffective(): Boolean {
        val json = JSONObject()
        mViewBinder!!.recursiveFetchJson(json)
        notEmptyMsg = mViewBinder!!.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }

    /**
     * Validates on every pause until a submit, refreshing notEmptyMsg; for new records packRecord
     * also writes XH into mDataJson here.
     */
    override fun onPause() {
        super.onPause()
        if (!isDoSubmitted && isRecordEffective() && !isDoSaved) {
            packRecord()

        }
    }

    /**
     * Reads all valid codes (SFYX = "1") once, ordered by ZXPRIORITY, and lets
     * initSingleSelectElement give each select the group named by its key. Any exception is only
     * printed, leaving the selects unfilled.
     */
    protected fun initSpinner() {
        try {
            codes = DbHelper.getDao().selector(CommonCode::class.java)
                    .where("SFYX", "=", "1")
                    .orderBy("ZXPRIORITY")
                    .findAll()

            initSingleSelectElement(gznd, codes, "MGD20_GZND")
            initSingleSelectElement(gzqqnfs, codes, "MGD20_GZQDQNFS")
            initSingleSelectElement(sjsfwcgz, codes, "MGD20_SJSFWCGZ")
            initSingleSelectElement(sfyccyycnsb, codes, "MGD20_SFYCCYYCNSB")
            initSingleSelectElement(gzhqnfsjsblx, codes, "MGD20_GZHQNFSJSBLX")
            initSingleSelectElement(dwgdqk, codes, "MGD20_DWGDQK")
            initSingleSelectElement(dfbtzcjlsqk, codes, "MGD20_DFBTZCJLSQK")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Only taps on children of an AutoLineFeedLayout count, and the tapped tile's container is
     * remembered so new images go back to it.
     */
    override fun onClick(v: View) {
        when (v.id) {
            else -> {
            }
        }

        val vp = v.parent
        if (vp is AutoLineFeedLayout) {
            mCurEvidenceContainer = vp

            // The last child is the add tile and starts picking; any other index previews the
            // evidence at the same position in mCurEvidences.
            val index = mCurEvidenceContainer!!.indexOfChild(v)
            if (index == mCurEvidenceContainer!!.childCount - 1) {
                pickEvidence()
            } else {
                previewEvidence(index)
            }
        }
    }

    /**
     * Long press is ignored only for state 95 with detail state 63. Otherwise it opens the remove
     * prompt and returns true, so no click follows.
     */
    override fun onLongClick(view: View): Boolean {
        if (mCurrentState == 95 && mDetailState == 63) {
            return false
        }

        val vp = view.parent
        if (vp is AutoLineFeedLayout) {
            mCurEvidenceContainer = vp
            deletePics(view)
        }

        return true
    }

    /**
     * The index is taken when the prompt opens and used when it is confirmed. Local evidence loses
     * its compressed copy on disk, while server evidence goes to deletePicFromServer. The entry
     * and the tile are removed at the same position, keeping later positions aligned.
     */
    private fun deletePics(v: View) {
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val dialog = MessageDialog(this@MgdYlInspectActivity, "您是否要移除该证据？")
        dialog.setTitle("移除提示")
        dialog.show()

        dialog.setPositiveButton("移除") { dialogInterface, i ->
            val e = mCurEvidences.valueAt(index)
            if (e != null) {
                if (e.imageType == 0) {
                    val localPath = e.compressPath
                    if (!TextUtils.isEmpty(localPath)) {
                        FileUtils.deleteFiles(localPath)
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
     * Works on the tile's position in mCurEvidenceContainer. For local evidence, the original and
     * the compressed file are both renamed, and the entry is updated only if both renames return a
     * path. Server evidence goes through renamePicFromServer, and an empty name does nothing.
     */
    private fun renamePic(v: View): Boolean {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val index = mCurEvidenceContainer!!.indexOfChild(v)
        val e = mCurEvidences.valueAt(index)
        val rd = RenameDialog(this)
        if (e != null) {
            val compressPath = e.compressPath
            val localName = e.localPath
            val serverName = e.link

            var oldName = FileHelper.parseFileNameNoSuffix(localName)
            if (e.imageType == 1) {
                oldName = FileHelper.parseFileNameNoSuffix(serverName)
            }
            rd.setText(oldName)
            rd.setPositiveButton("确定") { dialog, which ->
                val name = rd.getText()
                if (!TextUtils.isEmpty(name)) {
                    // 确定不为空
                    if (e.imageType == 0) {
                        // 原地址文件名
                        if (FileHelper.exist(localName, name)) {
                            // When FileHelper.exist reports the name as taken, a message is shown
                            // and no file is renamed.
                            MessageDialog(this, "同名文件已存在").show()
                            return@setPositiveButton
                        } else {
                            val context = this@MgdYlInspectActivity
                            // 1.原地址文件名
                            val newLocalName = FileHelper.renameTo(
                                    context, localName, name!!
                            )
                            // 2.压缩地址文件名
                            val newComName = FileHelper.renameTo(
                                    context, compressPath, name!!
                            )
                            if (!TextUtils.isEmpty(newLocalName) && !TextUtils.isEmpty(
                                            newComName
                                    )
                            ) {
                                e.localPath = newLocalName
                                e.compressPath = newComName
                                // 重命名ui
                                val index = mCurEvidenceContainer!!.indexOfChild(v)
                                val childAt = mCurEvidenceContainer!!.getChildAt(index)
                                if (childAt is LinearLayout) {
                                    val childActCnt = childAt.childCount
                                    val textView = childAt.getChildAt(childActCnt - 1)
                                    if (textView is TextView) {
                                        textView.text = FileHelper.parseFileNameNoSuffix(
                                                newComName
                                        )
                                    }
                                }
                                MessageDialog(context, "重命名成功").show()
                            }
                        }
                    } else {
                        renamePicFromServer(v, e, name!!)
                    }
                }
            }
            rd.show()
        }
        return true
    }

    /**
     * oldName is the text between the last "/" and the last "." of link; for example
     * ".../img/p01.jpg" gives "p01". It is only printed. The request sends the evidence id as xh
     * together with the new name.
     */
    private fun renamePicFromServer(v: View, e: Evidence, name: String) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus()
        val xh = e.eid
        val serverName = e.link
        val oldName: String
        oldName = serverName.substring(serverName.lastIndexOf("/") + 1, serverName.lastIndexOf("."))

        println("照片原名字为$oldName")

        // 执行重命名逻辑
        val params = InvokeParams(ServiceType.RENAME_PIC_ZXXD_LJFS)
        params.addQueryStringParameter("xh", xh)
        params.addQueryStringParameter("name", name)

        val task = HttpTask(this, "重命名中...")
        task.executePost(
                params,
                true,
                object : ResponseProcessor<JSONObject>() {
                    override fun onSuccessTyped(jsonObject: JSONObject) {
                        val msg = jsonObject.optString("message")
                        // On result 1 the link is replaced by newLink and the label under the tile
                        // is updated; the server message is shown whatever the result.
                        if (jsonObject.optInt("result") == 1) {
                            val newLink = jsonObject.optString("newLink")
                            e.link = newLink
                            // 重命名
                            val index = mCurEvidenceContainer!!.indexOfChild(v)
                            val childAt = mCurEvidenceContainer!!.getChildAt(index)
                            if (childAt is LinearLayout) {
                                val childActCnt = childAt.childCount
                                val textView = childAt.getChildAt(childActCnt - 1)
                                if (textView is TextView) {
                                    textView.text = FileHelper.parseFileNameNoSuffix(
                                            newLink

                                    )
                                }
                            }
                        }
                        MessageDialog(this@MgdYlInspectActivity, msg).show()
                        println("返回结果" + msg as String)
                    }

                    override fun onError(ex: Throwable, isOnCallback: Boolean) {}
                }
        )
    }

    /**
     * Passes RESULT_NUM 10 and bucketName "Camera" to the image browser; its reply arrives in
     * onActivityResult under REQUEST_IMAGE_PICK.
     */
    private fun pickEvidence() {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * Server evidence is shown by link, local evidence by its compressed copy; position must match
     * mCurEvidences as described on that field.
     */
    private fun previewEvidence(position: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val e = mCurEvidences.valueAt(position)
        if (e == null) {
            return
        }
        if (e.imageType == 1) {
            intent.putExtra("image_paths", e.link)
        } else {
            intent.putExtra("image_paths", e.compressPath)
        }
        startActivity(intent)
    }

    /**
     * IMAGE_PATH holds one or more paths joined by commas. Each path becomes one vararg of a
     * PicHandleTask queued on the single-thread executor.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK) {
            val imagePath = data!!.getStringExtra("IMAGE_PATH")
            PicHandleTask().executeOnExecutor(
                    mPicExecutor, *imagePath.split(",").toTypedArray()
            )
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * onPreExecute runs on the main thread and snapshots the local paths already present.
     * doInBackground compresses only new paths, and onPostExecute adds the results on the main
     * thread.
     */
    private inner class PicHandleTask : AsyncTask<String, Void, List<Evidence>>() {
        /**
         * The snapshot is taken when the task starts, so a task waiting in the queue does not see
         * images added by earlier tasks; onPostExecute checks again.
         */
        private val existPaths = HashSet<String?>()

        override fun onPreExecute() {
            for (i in 0 until mCurEvidences.size()) {
                val e = mCurEvidences.valueAt(i)
                if (e.imageType == 0) {
                    existPaths.add(e.localPath)
                }
            }
        }

        override fun doInBackground(vararg params: String): List<Evidence>? {
            val eList = ArrayList<Evidence>()
            var path: String
            // existPaths is not updated inside this loop, so a path repeated in one batch is
            // filtered only in onPostExecute.
            for (str in params) {
                path = str
                if (!existPaths.contains(path)) {
                    val e = Evidence()
                    // Random id; local evidence is sent only by file name in FJXX, so this id
                    // stays on the device.
                    e.eid = UUID.randomUUID().toString()
                    e.name = FileUtils.parseFileName(path)
                    e.localPath = path
                    val dateStr = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                    val compPath = SystemConfig.getInstance().getFileRootPath() + "compress/"
                    // Example name: "<root>compress/<yyyyMMddHHmmss>_IMG_1.jpg". If that path is
                    // taken, a number and "_" go before the file name.
                    var compressName = compPath + dateStr + "_" + FileUtils
                            .parseFileName(e.localPath)
                    // With n starting at 1, the retries are "<stamp>_1_<name>", "<stamp>_2_<name>"
                    // and so on, until a free path is found.
                    var n = 1
                    while (File(compressName).exists()) {
                        compressName = compPath + dateStr + "_" + n++ + "_" + FileUtils
                                .parseFileName(e.localPath)
                    }
                    // Asks ImageHelper for an 841 x 841 scaled copy written to compressName; the
                    // original at localPath is left in place.
                    ImageHelper.scaleImage(e.localPath, 841f, 841f, compressName)
                    e.compressPath = compressName
                    eList.add(e)
                }
            }
            return eList
        }

        override fun onPostExecute(eList: List<Evidence>?) {
            var e: Evidence
            // A null or empty result list adds nothing.
            if (eList == null || eList.size <= 0) return
            for (o in eList) {
                e = o
                // Skips images that another task, or an earlier entry of this batch, has already
                // added. Each new one is stored under the next index and its tile placed before
                // the add tile.
                if (isEvidenceExist(e.localPath ?: "")) {
                    continue
                }
                mCurEvidences.put(index++, e)
                addEvidenceItem(mCurEvidenceContainer!!, e)
            }
        }
    }

    /**
     * True only for local evidence with exactly this original path; server evidence never matches.
     */
    private fun isEvidenceExist(path: String): Boolean {
        if (mCurEvidences != null) {
            val size = mCurEvidences.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val e = mCurEvidences.valueAt(i)
                    if (e.imageType == 0 && e.localPath == path) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns defaultValue for a missing or null key. Number values whose text matches intPattern
     * lose the fraction: 12.0 gives "12" and -3.00 gives "-3", while 12.5 stays "12.5". An integer
     * such as 7 prints as "7" through toString, since its text has no dot.
     */
    fun getString(map: Map<*, *>, key: String?, defaultValue: String): String {
        var result = defaultValue
        val resultObj = map[key]
        if (resultObj != null) {
            if (resultObj is Number) {
                val matcher = intPattern.matcher(resultObj.toString())
                if (matcher.matches()) {
                    result = resultObj.toLong().toString()
                    return result
                }
            }
            result = resultObj.toString()
        }

        return result
    }

    /**
     * Shows or hides the view and keeps its validation in step. A shown field gets an emptyMsg
     * built from its label, which the binder reports while the field is empty. A hidden field gets
     * an empty message and its value or selection cleared, so it is not required and keeps no
     * stale answer.
     */
    private fun updateViewNotEmpty(view: View?, notEmpty: Boolean) {
        if (notEmpty)
            view!!.visibility = View.VISIBLE
        else
            view!!.visibility = View.GONE

        if (view is ILabelView) {
            val hintText = view.labelText
            if (view is PropertyView) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.emptyMsg = "请填写$hintText"
                } else {
                    view.emptyMsg = ""
                    view.bindValue = ""
                }
            } else if (view is SingleSelectElement) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.emptyMsg = "请选择$hintText"
                } else {
                    view.emptyMsg = ""
                    view.resetSelection()
                }
            } else if (view is MultiSelectElement) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.emptyMsg = "请选择$hintText"
                } else {
                    view.emptyMsg = ""
                    view.resetSelection()
                }
            } else if (view is LabelBindableEdit) {
                // A LabelBindableEdit whose label equals the literal compared here is never
                // required, even when shown.
                if (notEmpty && view.visibility == View.VISIBLE && "备注" != hintText) {
                    view.emptyMsg = "请填写$hintText"
                } else {
                    view.emptyMsg = ""
                    view.bindValue = ""
                }
            } else if (view is ButtonLabelView) {
                if (notEmpty && view.visibility == View.VISIBLE) {
                    view.emptyMsg = "请填写$hintText"
                } else {
                    view.emptyMsg = ""
                    view.bindValue = ""
                }
            }
        } else if (view is BindableEditText) {
            // BindableEditText has no label, so its hint text builds the message instead.
            val hintText = view.hint
            if (notEmpty && view.visibility == View.VISIBLE) {
                view.emptyMsg = "请填写$hintText"
            } else {
                view.emptyMsg = ""
                view.bindValue = ""
            }
        }
    }

    /**
     * shutdown lets queued compress tasks finish but accepts no new ones.
     */
    override fun onDestroy() {
        mPicExecutor.shutdown()
        super.onDestroy()
    }

    // 重置布局
    private fun resetChildView(viewGroup: ViewGroup?) {
        // Clears each direct child by type. An evidence container is emptied down to a lone add
        // tile, and mCurEvidences is cleared with it. A LinearLayout is entered only when tagged
        // "evidence_wrapper".
        if (viewGroup == null) {
            return
        }
        val vpCnt = viewGroup.childCount
        if (vpCnt > 0) {
            /*遍历所有子视图 */
            for (i in 0 until vpCnt) {
                val v = viewGroup.getChildAt(i)
                if (v is RadioElement) {
                    v.clearCheck()
                } else if (v is PropertyView) {
                    v.bindValue = null
                } else if (v is LabelBindableEdit) {
                    v.bindValue = null
                } else if (v is SingleSelectElement) {
                    v.resetSelection()
                } else if (v is MultiSelectElement) {
                    v.resetSelection()
                } else if (v is ButtonLabelView) {
                    v.bindValue = null
                } else if (v is AutoLineFeedLayout) {
                    // 过虑证据布局
                    v.removeAllViews()
                    // Re-adding the add tile keeps the rule that it is the container's last child.
                    this.addEvidenceItem(v, null)
                    mCurEvidences.clear()
                } else if (v is LinearLayout) {
                    if (v.tag != null && TextUtils.equals(v.tag.toString(), "evidence_wrapper")) {
                        resetChildView(v)
                    }
                }
            }
        }
    }

    /**
     * Replaces empty and "null" strings with "", on the top level only; JSONObject.NULL counts,
     * since its optString is "null". Nested objects keep their values. Example: {"A": null, "B":
     * "x"} becomes {"A": "", "B": "x"}.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val keys = jsonObject.keys()
        // 先收集空值键，遍历结束后再替换
        val nullKeys = ArrayList<String>()
        while (keys.hasNext()) {
            val k = keys.next()
            val value = jsonObject.optString(k, "")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                nullKeys.add(k)
            }
        }
        for (k in nullKeys) {
            JsonUtils.put(jsonObject, k, "")
        }
    }

    /**
     * Each select's change re-evaluates only the fields that depend on it. It then fires
     * performOnSelect on dependent selects, so their own children follow their possibly reset
     * values.
     */
    private inner class SingleSelectedListener : SingleSelectElement.OnItemSelectedListener {
        override fun onItemSelected(parent: SingleSelectElement) {
            val parentID = parent.id
            val vb = parent.bindValue
            when (parentID) {
                R.id.gznd -> {
                    // The code "101961" shows sjsfwcgz and hides the five follow-up fields; any
                    // other value, an empty one included, does the opposite.
                    updateViewNotEmpty(this@MgdYlInspectActivity.sjsfwcgz, "101961" == vb)
                    updateViewNotEmpty(this@MgdYlInspectActivity.gzqqnfs, "101961" != vb)

                    updateViewNotEmpty(this@MgdYlInspectActivity.gzhqnfsjsblx, "101961" != vb)
                    updateViewNotEmpty(this@MgdYlInspectActivity.dwgdqk, "101961" != vb)
                    updateViewNotEmpty(this@MgdYlInspectActivity.dfbtzcjlsqk, "101961" != vb)
                    updateViewNotEmpty(this@MgdYlInspectActivity.gzmyd, "101961" != vb)

                    // Re-firing is needed because updateViewNotEmpty may have reset these selects;
                    // their dependents wwcgzjtqx, gzqqnfssm and gzhqnfsjsblxqt must follow.
                    sjsfwcgz.performOnSelect()
                    gzqqnfs.performOnSelect()
                    gzhqnfsjsblx.performOnSelect()
                }

                R.id.sjsfwcgz -> {
                    updateViewNotEmpty(this@MgdYlInspectActivity.wwcgzjtqx, "10197" == vb)
                    // Only while gznd holds "101961" does sjsfwcgz control the group; there, an
                    // empty value or "10197" hides all five fields.
                    if ("101961" == this@MgdYlInspectActivity.gznd.bindValue) {
                        updateViewNotEmpty(this@MgdYlInspectActivity.gzqqnfs, !TextUtils.isEmpty(vb) && "10197" != vb)
                        updateViewNotEmpty(this@MgdYlInspectActivity.gzhqnfsjsblx, !TextUtils.isEmpty(vb) && "10197" != vb)

                        updateViewNotEmpty(this@MgdYlInspectActivity.dwgdqk, !TextUtils.isEmpty(vb) && "10197" != vb)
                        updateViewNotEmpty(this@MgdYlInspectActivity.dfbtzcjlsqk, !TextUtils.isEmpty(vb) && "10197" != vb)

                        updateViewNotEmpty(this@MgdYlInspectActivity.gzmyd, !TextUtils.isEmpty(vb) && "10197" != vb)

                        gzqqnfs.performOnSelect()
                        gzhqnfsjsblx.performOnSelect()
                    }
                }

                R.id.gzqqnfs -> {
                    // gzqqnfssm shows only for 10175, as jtqxjncqcs does only for 10198 and
                    // gzhqnfsjsblxqt only for 10184; hiding clears each one's value.
                    updateViewNotEmpty(this@MgdYlInspectActivity.gzqqnfssm, "10175" == vb)
                }

                R.id.sfyccyycnsb -> {
                    updateViewNotEmpty(this@MgdYlInspectActivity.jtqxjncqcs, "10198" == vb)
                }

                R.id.gzhqnfsjsblx -> {
                    updateViewNotEmpty(this@MgdYlInspectActivity.gzhqnfsjsblxqt, "10184" == vb)
                }
                else -> {

                }
            }
        }
    }
}
