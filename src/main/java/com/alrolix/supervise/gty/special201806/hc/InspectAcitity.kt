/*
 * Loads one record by its XH extra, binds it into a form, manages its photo evidence and saves or
 * submits it to the server. onCreate reads the STATE and DETAIL_STATE extras, wires listeners and
 * fills the code pickers, then initIntent fetches the detail (states 47, 31 and 95) and always the
 * list of linked issues. The detail response fills mRecord, mDataJson and the evidence array; in
 * state 95 it binds with the flag false and turns on the revise and confirm items according to
 * DETAIL_STATE. Photo tiles sit in an AutoLineFeedLayout whose last child is the add tile, and
 * evidenceMap holds their Evidence objects in a SparseArray keyed by the shared counter index.
 * submit writes the form's fields over mDataJson, attaches compressed local images, picks the
 * service from save/submit and the states, and deletes the compressed copies after a successful
 * result.
 */
package com.alrolix.supervise.gty.special201806.hc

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
import com.alrolix.supervise.gty.special201806.TabMainActivity
import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.activity.FirstReviewActivity
import com.alrolix.supervise.gty.special201806.activity.ImproveInfoActivity
import com.alrolix.supervise.gty.special201806.activity.SelectPersonActivity
import com.alrolix.supervise.gty.special201806.bean.CommonCode
import com.alrolix.supervise.gty.special201806.bean.Evidence
import com.alrolix.supervise.gty.special201806.bean.InspectRecord
import com.alrolix.supervise.gty.special201806.bean.ZfryXx
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityInspectNewBinding
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity
import com.alrolix.supervise.gty.special201806.fragment.TaskType
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.utils.FileHelper
import com.alrolix.supervise.gty.special201806.utils.ImageHelper
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.RadioElement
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
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own click, long-click, radio and single-select listener, so onClick and
 * onLongClick branch on the view id or on the clicked view's parent.
 */
class InspectAcitityKt : BaseActivity(), View.OnClickListener, View.OnLongClickListener ,RadioElement.IOnCheckChangeListener,SingleSelectElement.OnItemSelectedListener{
    /**
     * Read only by tipForExit: while both flags are false, leaving goes through a confirmation
     * dialog.
     */
    private var isDoSaved = false
    private var isDoSubmitted = false

    /**
     * Comes from the STATE extra and defaults to 79 when the extra is missing. It chooses whether
     * the detail is fetched, which menu items exist, how the form is bound and which service
     * submit calls.
     */
    private var mCurrentState:Int = 0
    /**
     * Comes from the DETAIL_STATE extra and defaults to 63. In state 95 it decides which menu
     * items become visible. It is also passed on to the issue screen and to the revise intent.
     */
    private var mDetailState:Int = 0
    /**
     * Set from the XH extra only in states 47, 31 and 95, and null otherwise. packRecord sends it
     * as XH and loadWtList sends it as HCXH.
     */
    private var recordID: String? = null
    /**
     * The "data" object of the detail response, after clearJsonNull has run on it; the FJXX
     * evidence array is read from it.
     */
    private var detailJson: JSONObject? = null
    /**
     * Parsed from the detail JSON. The onClick branches read its DCJCXH and name, so those views
     * only act after the detail has loaded.
     */
    private var mRecord: InspectRecord? = null
    private var mExistRecord: InspectRecord? = null
    /**
     * The same object as detailJson. submit writes form values into it in place, so unbound fields
     * from the server are sent back.
     */
    private var mDataJson: JSONObject? = null
    /**
     * A comma-joined id list. It is taken from ZFRYID in the detail, from the person picker, or
     * from the logged-in user's memberId, and packRecord sends it as ZFRYID.
     */
    private var processerId: String? = null
    /**
     * Binds the whole root view. Its recursiveFetchJson also computes notEmptyMsg for required
     * fields.
     */
    private lateinit var mViewBinder: CustomViewBinder
    /**
     * Covers only the dc_detail_container subtree.
     */
    private lateinit var mDcDetailBiner: CustomViewBinder
    private var mInspectStart: Date? = null
    /**
     * The issue rows from loadWtList. Submitting is blocked while any row's SFJC equals "未检查".
     */
    private var yhArr: JSONArray? = null


    private var saveItem: MenuItem? = null
    private var submitItem: MenuItem? = null
    private var reviseItem: MenuItem? = null
    private var confirmItem: MenuItem? = null
    /**
     * Set in the detail callback. invalidateOptionsMenu then rebuilds the menu so
     * onCreateOptionsMenu applies them.
     */
    private var confirmVisible: Boolean = false
    private var reviseVisible: Boolean = false
    /**
     * Taken from the binder after each isRecordEffective call. An empty value means every required
     * field is filled.
     */
    private var notEmptyMsg: String? = null

    private var mEvidences: List<Evidence>? = null
    /**
     * The evidence array of the container last clicked or long-clicked. Pick results and removals
     * are applied to it.
     */
    var mCurEvidences: SparseArray<Evidence>? = null
    /**
     * Assigned when a tile is clicked or long-clicked, so it is set before pickEvidence's result
     * arrives and before a removal runs.
     */
    lateinit var mCurEvidenceContainer: AutoLineFeedLayout
    private lateinit var mRootView: View
    private lateinit var binding:ActivityInspectNewBinding

    /**
     * The binders are built before setContentView. The evidence array is registered before
     * initIntent starts the detail request, because the callback fills that array.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInspectNewBinding.inflate(LayoutInflater.from(this))
        mRootView = binding.root
        val dcDetailContainer = mRootView.findViewById<View>(R.id.dc_detail_container)
        mDcDetailBiner = CustomViewBinder(dcDetailContainer)
        mViewBinder = CustomViewBinder(mRootView)
        setContentView(mRootView)
        initActionBar("核查")

        // Without extras the screen runs in state 79: no detail is fetched, and both save and
        // submit are offered.
        mCurrentState = intent.getIntExtra("STATE", 79)
        mDetailState = intent.getIntExtra("DETAIL_STATE", 63)

        if (mCurrentState == 95) {
            initActionBar("检查详情")
        }

        binding.selectProcessor.setOnClickListener(this)
        this.findViewById<View>(R.id.select_processor).setOnClickListener(this)
        // Runs after a 300 ms delay so the container has a measured width when column sizes are
        // computed.
        initEvidenceItemDimenDelay()

        mInspectStart = Date()
        // The indicator is shown only after a successful detail response, and that response also
        // assigns mRecord, which the indicator's click reads with !!.
        binding.indicator.visibility = View.INVISIBLE
        binding.indicator.setOnClickListener(this)
        // The container's tag string is the key into evidenceMap. loadNetData, onClick,
        // onLongClick and submit all look the array up by the same tag.
        evidenceMap.put(binding!!.evidencesContainer.tag.toString(), SparseArray<Evidence>())

        binding.dcxx.setOnClickListener(this)
        binding.csxx.setOnClickListener(this)
        binding.dfzgxx.setOnClickListener(this)

        //处罚
        binding.sflacf.setOnItemSelectedListener(this)
        binding.sfysjl.setOnItemSelectedListener(this)
        binding.sfczxjfyzg.setOnItemSelectedListener(this)

        // initSpinner queries the local database synchronously, before either network request is
        // started.
        initSpinner()
        initIntent()
    }

    /**
     * Reads every CommonCode row with SFYX "1" once, ordered by ZXPRIORITY, and lets each element
     * pick its own code type from that list. If the query throws, the exception is printed and
     * none of the elements are initialised.
     */
    private fun initSpinner(){
        try{
            val allCodes = DbHelper.getDao().selector(CommonCode::class.java)
                    .where("SFYX", "=", "1")
                    .orderBy("ZXPRIORITY")
                    .findAll()

            initSingleSelectElement(binding.sfzlzg,allCodes,"COMMON_SF")
            initSingleSelectElement(binding.sflacf,allCodes,"HC_SFLACF")
            initSingleSelectElement(binding.sfysjl,allCodes,"COMMON_SF")
            initSingleSelectElement(binding.sfczxjfyzg,allCodes,"COMMON_SF")
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * States 47, 31 and 95 read XH and fetch the detail, and state 95 also hides the processor
     * picker. Every state then loads the issue list, which is sent a null HCXH when no XH was
     * read.
     */
    private fun initIntent() {
        if (mCurrentState == 47) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
        }else if (mCurrentState == 31) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
        }else if (mCurrentState == 95) {
            recordID = intent.getStringExtra("XH")
            loadNetData()
            binding.selectProcessor.visibility = View.GONE
        }

        loadWtList()
    }


    /**
     * Reads XH from the intent again; it is the same value initIntent stored in recordID. The
     * request is posted with the user id and XH while TimeHttpTask shows a loading message.
     */
    private fun loadNetData(){
        val xh = intent.getStringExtra("XH")
        val request = InvokeParams(ServiceType.GET_HCJC_DETAIL_ZX_NEW)

        val detailProcessor = object : ResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                response.let{
                    // Any result other than "1" is ignored here, and no message is shown.
                    if(it.optString("result") == "1"){
                        binding.indicator.visibility = View.VISIBLE
                        detailJson = it.optJSONObject("data")
                        detailJson?.let{
                            // Runs before the JSON is converted and bound, so null or "null"
                            // values reach the bean and the form as "".
                            clearJsonNull(it)
                            val beanStr = it.toString()
                            mRecord = BeanUtil.convertJsonStr2Entity(beanStr, InspectRecord::class.java)
                            mDataJson = it
                            processerId = it.optString("ZFRYID")
                            processer = it.optString("ZFRY")

                            // Shows the conditional fields that the stored values require before
                            // the binder fills them.
                            initLayoutWithData(it)



                            // Worked cases in state 95: DETAIL_STATE 47 shows revise only; 31
                            // shows revise and confirm only when SFYQR is "0"; any other detail
                            // state shows neither item.
                            if(mCurrentState == 95){
                                val sfyqr = it.optString("SFYQR")
                                when(mDetailState){
                                    47 ->{
                                        this@InspectAcitityKt.reviseVisible = true
                                        this@InspectAcitityKt.invalidateOptionsMenu()
                                    }
                                    31 ->{
                                        if("0" == sfyqr){
                                            this@InspectAcitityKt.reviseVisible = true
                                            this@InspectAcitityKt.confirmVisible = true
                                            this@InspectAcitityKt.invalidateOptionsMenu()
                                        }
                                    }
                                }
                                mViewBinder.recursiveBindData(it, false)
                                clearHint(mRootView)
                            }else{
                                mViewBinder.recursiveBindData(it, true)
                            }

                            // If the record names no processor, the logged-in user's group members
                            // are shown and their ids are stored in processerId.
                            if(TextUtils.isEmpty(processerId)){
                                initProcessor()
                            }

                            // Server attachments are marked imageType 1. Tiles and previews then
                            // load them from their link, and submit does not upload them again.
                            detailJson?.optJSONArray("FJXX")?.let {
                                mEvidences = BeanUtil.convertArrayStr2Entitys(it.toString(),object: TypeToken<List<Evidence>>() {}.type)
                                mEvidences?.let {
                                    it.forEach {evi ->
                                        evi.imageType = 1
                                        val array = evidenceMap[binding!!.evidencesContainer.tag.toString()]
                                        if (array == null) return@forEach
                                        // Keys come from the shared counter, so later picks
                                        // continue after them: three server images take keys 0 to
                                        // 2, and the next picked photo gets 3.
                                        array.put(index++, evi)
                                    }

                                    val list = evidenceMap[binding!!.evidencesContainer.tag.toString()]
                                    // Loading is delayed by 400 ms (see loadEvidences), after the
                                    // 300 ms post that creates the add tile.
                                    loadEvidences(list, binding.evidencesContainer)
                                }
                            }
                        }

                    }
                }
             }

            /**
             * 请求异常后的回调方法。
             * @param  ex 错误
             * @param  isOnCallback isOnCallback
             */
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                ex.printStackTrace()
            }
        }

        val timeHttpTask = TimeHttpTask(this, "正在加载详情...")
        request.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        request.addQueryStringParameter("xh", xh)
        timeHttpTask.executePost(request, true, detailProcessor)
    }

    private fun initLayoutWithData(detailJson:JSONObject){
        detailJson?.let{
            val sfysjl=it.optString("SFYSJL")
            sfysjl?.let{
                if(TextUtils.equals("9201",it)){
                    binding.ysjlrs.visibility = View.VISIBLE
                    binding.ysjlrs.setEmptyMsg("请填写已送拘留的人数")
                }
            }

            val xjfyzg = it.optString("SFCZXJFYZG")
            xjfyzg?.let{
                if(TextUtils.equals("9201",it)) {
                    binding.xjfyzgmsEdit.visibility = View.VISIBLE
                    binding.xjfyzgmsEdit.setEmptyMsg("请填写虚假敷衍整改描述")
                }
            }
        }
    }


    //加载现场照片
    private var index = 0
    /**
     * The 400 ms post runs after the 300 ms post in initEvidenceItemDimenDelay. By then
     * mColumnWidth is measured and the add tile exists, so each item is inserted before that tile.
     * A null or empty array adds nothing.
     */
    private fun loadEvidences(evidenceList: SparseArray<Evidence>?, eviContainer: AutoLineFeedLayout?) {
        if (evidenceList != null && evidenceList.size() > 0) {
            eviContainer!!.postDelayed({
                val size = evidenceList.size()
                if (size > 0) {
                    for (i in 0 until size) {
                        val e = evidenceList.valueAt(i)
                        addNameEvidenceItem(eviContainer,e)
                    }
                }
            }, 400)
        }
    }

    /**
     * Fills the xcr field with the user's group member names. getGroupMember also sets processerId
     * as a side effect.
     */
    private fun initProcessor() {
        val group = getGroupMember()
        binding.xcr.setText(group)
    }

   

    companion object {
        /**
         * Request code for SelectPersonActivity; onActivityResult matches on it.
         */
        const val SELECTPERSONCODE = 79
    }

    /**
     * Display name taken from ZFRY in the detail, passed to the issue screen together with
     * processerId.
     */
    private var processer:String? = null

    /**
     * The related-record buttons open their screens with STATE 95 and DETAIL_STATE 63 for this
     * record's DCJCXH. Through the `?: return` they do nothing until the detail has loaded.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.indicator) {
            val csIntent = Intent(this, CompanyHistoryActivity::class.java)
            csIntent.putExtra("XH", mRecord!!.getDCJCXH())
            csIntent.putExtra("WRYMC", mRecord!!.getWrymc())
            csIntent.putExtra("search", mRecord!!.getWrymc())
            startActivity(csIntent)
        }else if (v.id == R.id.select_processor) {
            val intent = Intent(this, SelectPersonActivity::class.java)
            startActivityForResult(intent, SELECTPERSONCODE)
        }else if (v.id == R.id.dcxx){
            val dcIntent = Intent(this, SuperviseActivity::class.java)
            dcIntent.putExtra("XH", (mRecord ?: return).getDCJCXH())
            dcIntent.putExtra("STATE", 95)
            dcIntent.putExtra("DETAIL_STATE", 63)
            startActivity(dcIntent)
        }else if (v.id == R.id.csxx){
            val cyIntent = Intent(this, FirstReviewActivity::class.java)
            cyIntent.putExtra("XH", (mRecord ?: return).getDCJCXH())
            cyIntent.putExtra("STATE", 95)
            cyIntent.putExtra("DETAIL_STATE", 63)
            startActivity(cyIntent)
        }else if (v.id == R.id.dfzgxx){
            val improveIntent = Intent(this, ImproveInfoActivity::class.java)
            improveIntent.putExtra("XH", (mRecord ?: return).getDCJCXH())
            improveIntent.putExtra("STATE", 95)
            improveIntent.putExtra("DETAIL_STATE", 63)
            startActivity(improveIntent)
        }else{
            // Evidence tiles have their listener on the LinearLayout, so the parent is the
            // AutoLineFeedLayout. The last child is the add tile and starts a pick; any other
            // child is previewed by its position.
            var parent = v.getParent()
            if (parent is AutoLineFeedLayout) {
                mCurEvidenceContainer = parent
                mCurEvidences = evidenceMap.get(mCurEvidenceContainer!!.getTag().toString())
                // The position is used as a SparseArray value index. This works because keys grow
                // with index and each new tile is inserted just before the add tile, so child i
                // matches valueAt(i).
                val idx = mCurEvidenceContainer!!.indexOfChild(v)
                if (idx == mCurEvidenceContainer!!.childCount - 1) {
                    // add new evidence
                    pickEvidence()
                }else {
                    previewEvidence(idx)
                }
            }
        }
    }

    //添加照片
    private val REQUEST_IMAGE_PICK = 271
    /**
     * Stays -1 until the delayed measurement runs; tile layout params use this value as both width
     * and height.
     */
    private var mColumnWidth = -1
    /**
     * Number of tile columns across the container; the width formula divides by it.
     */
    private val mEvidenceColumnCount = 4
    private var mEvidenceItemMargin: Int = 0

    //检查记录的照片
    private val evidenceMap = HashMap<String, SparseArray<Evidence>>()

    /**
     * Worked example: a measured width of 1080 px, a 30 px margin (10 dp at 3x) and 20 px padding
     * give (1080 - 30*3 - 20*2) / 4 = 950 / 4 = 237 px per column, using integer division. The add
     * tile is then appended.
     */
    private fun initEvidenceItemDimenDelay() {
       binding.evidencesContainer.postDelayed({
               mEvidenceItemMargin = DimensionUtils.dip2Px(application, 10)
               binding.evidencesContainer.setHorizontalMargin(mEvidenceItemMargin)
               binding.evidencesContainer.setVerticalMargin(mEvidenceItemMargin)
               mColumnWidth = (binding.evidencesContainer.measuredWidth - mEvidenceItemMargin * (mEvidenceColumnCount - 1) - binding.evidencesContainer.paddingLeft * 2) / mEvidenceColumnCount
               addNameEvidenceItem(binding.evidencesContainer,null)
        }, 300)
    }


    /**
     * Builds a plain square tile. A null evidence becomes the add tile appended at the end; any
     * other evidence goes before the add tile and loads from localPath.
     */
    private fun addEvidenceItem(e: Evidence?) {
        val iv = ImageView(this@InspectAcitityKt)
        iv.layoutParams = ViewGroup.LayoutParams(mColumnWidth, mColumnWidth)
        iv.setOnClickListener(this)
        if (e == null) {
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            iv.setImageResource(R.drawable.icon_photo_add)
            binding.evidencesContainer.addView(iv)
        } else {
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setOnLongClickListener(this)
            binding.evidencesContainer.addView(iv, binding.evidencesContainer.childCount - 1)
            ImageHelper.load(iv, e.localPath)
        }
    }
    /**
     * Exposes the shared key counter that loadNetData and onActivityResult increase.
     */
    fun getIndex():Int{
        return index;
    }
    fun setIndex(idx:Int){
        index = idx;
    }

    /**
     * Each tile is a vertical LinearLayout holding a square image and an 11 sp caption. A null
     * evidence makes the add tile, which in state 95 has no image and no click listener, so no
     * pick can start there.
     */
    fun addNameEvidenceItem(evidenceContainer: AutoLineFeedLayout?, e: Evidence?){
        val llContainer = LinearLayout(this)
        val viewGroupParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        llContainer.orientation = LinearLayout.VERTICAL
        llContainer.layoutParams = viewGroupParams

        val iv = ImageView(this@InspectAcitityKt)
        iv.layoutParams = LinearLayout.LayoutParams(mColumnWidth, mColumnWidth)

        val tv = TextView(this@InspectAcitityKt)
        tv.layoutParams = LinearLayout.LayoutParams(mColumnWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,11f)
        llContainer.addView(iv)
        llContainer.addView(tv)
        llContainer.setOnClickListener(this)
        if (e == null) {
            if(mCurrentState != 95) {
                iv.scaleType = ImageView.ScaleType.FIT_CENTER
                iv.setImageResource(R.drawable.icon_photo_add)
            }else{
                llContainer.setOnClickListener(null)
            }
            evidenceContainer?.addView(llContainer)
        } else {
            // Long-press removal is offered everywhere except state 95 with DETAIL_STATE 63.
            if (mCurrentState != 95 || mDetailState != 63) llContainer.setOnLongClickListener(this)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            // Inserting at childCount - 1 keeps the add tile last, which onClick depends on.
            evidenceContainer?.addView(llContainer,evidenceContainer.childCount-1)
            // Type 0 is a locally picked photo shown from its compressed copy. Any other type is
            // shown from its server link. The caption is the file name without its suffix.
            if(e.imageType == 0){
                tv.text = FileHelper.parseFileNameNoSuffix(e.getCompressPath())
                Glide.with(applicationContext)
                    .load(e.getCompressPath())
                    .into(iv)
            }else{
                tv.text = FileHelper.parseFileNameNoSuffix(e.getLink())
                Glide.with(applicationContext)
                    .load(e.getLink())
                    .into(iv)
            }
        }
    }

    /**
     * The picker is started through an action string. It returns the chosen paths comma-joined in
     * the IMAGE_PATH extra, which onActivityResult splits.
     */
    private fun pickEvidence() {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * Server images (type 1) are previewed by link and local ones by compressed path. If there is
     * no value at that index, nothing is opened.
     */
    private fun previewEvidence(idx: Int) {
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW")
        intent.putExtra("showType", 2)
        val e = mCurEvidences!!.valueAt(idx) ?: return
        if(e.imageType == 1){
            intent.putExtra("image_paths", e.link)
        }else{
            intent.putExtra("image_paths", e.compressPath)
        }
        this.startActivity(intent)
    }

    /**
     * After the removal is confirmed, a local image's compressed file is deleted, while other
     * types go through deletePicFromServer. The array entry and the view are then removed at the
     * same index so positions stay aligned. Returning true consumes the press, so no click
     * follows.
     */
    override fun onLongClick(v: View): Boolean {
        val parent = v.getParent()
        if (parent is AutoLineFeedLayout) {
            mCurEvidenceContainer = parent
            mCurEvidences = evidenceMap.get(mCurEvidenceContainer!!.getTag().toString())
            val idx = mCurEvidenceContainer!!.indexOfChild(v)
            val dialog = MessageDialog(this@InspectAcitityKt, "您是否要移除该证据？")
            dialog.setTitle("移除提示")
            dialog.show()
            dialog.setPositiveButton("移除") { dialog, which ->
                val e = mCurEvidences!!.valueAt(idx)
                if (e != null) {
                    if(e.imageType == 0){
                        val path = e.compressPath
                        if (!TextUtils.isEmpty(path)) {
                            FileUtils.deleteFiles(path!!)
                        }
                    }else{
                        deletePicFromServer(e,false)
                    }

                    mCurEvidences!!.removeAt(idx)
                    mCurEvidenceContainer!!.removeViewAt(idx)
                }
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == RESULT_OK) {
                 // The !! calls assume a successful pick always carries IMAGE_PATH; the paths are
                 // split on commas.
                 val paths = data!!.getStringExtra("IMAGE_PATH")!!.split(",")

                for (path in paths) {
                    // Only items already in the current array are compared, by localPath.
                    if (isEvidenceExist(path)) {
                        continue
                    } else {
                        val evidence = Evidence()
                        evidence.setEid(UUID.randomUUID().toString())
                        evidence.setName(FileUtils.parseFileName(path))
                        evidence.setLocalPath(path)

                        val blockingQueue = LinkedBlockingQueue<Runnable>()
                        // Each new path gets its own single-thread executor. shutdown lets the
                        // queued task finish and then releases the thread.
                        val executor = ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, blockingQueue)
                        object : AsyncTask<Void, Void, Void>() {

                            override fun doInBackground(vararg params: Void): Void? {
                                val compressName = DateUtils.formatDate(Date(), "yyyyMMddHHmmss")
                                val compressPath = SystemConfig.getInstance().fileRootPath + "compress/" + compressName + "_" + FileUtils.parseFileName(evidence.getLocalPath())
                                // Scales the image to at most 841 by 841 into the compress folder.
                                // The file name is a second-resolution timestamp plus the original
                                // file name.
                                ImageHelper.scaleImage(evidence.getLocalPath()!!, 841f, 841f, compressPath)
                                evidence.setCompressPath(compressPath)
                               return null
                            }

                            override fun onPostExecute(aVoid: Void?) {
                                // Runs on the main thread, so the counter and the view are changed
                                // there. Keys follow the order in which compressions finish, not
                                // the order of the paths.
                                mCurEvidences!!.put(index++, evidence)
                                addNameEvidenceItem(mCurEvidenceContainer,evidence)
                            }
                        }.executeOnExecutor(executor)
                        executor.shutdown()
                    }
                }
            }
        }else if(requestCode == SELECTPERSONCODE) {
            if (resultCode == RESULT_OK) {

                // Worked example: picking A (id 1) and B (id 2) builds ",A,B" and ",1,2", and the
                // leading commas are stripped to give "A,B" and "1,2". An empty result leaves both
                // as "".
                var yhmcs: String = ""
                this.processerId = ""
                val arrayList = data!!.getParcelableArrayListExtra<ZfryXx>("PERSON_RESULT")!!
                for (xxi in arrayList) {
                    yhmcs = yhmcs + "," + xxi.xm
                    this.processerId = this.processerId + "," + xxi.yhid
                }
                if (yhmcs.startsWith(",")){
                    yhmcs =yhmcs.substring(1)
                }
                if (this.processerId!!.startsWith(",")) {
                    this.processerId = processerId!!.substring(1)
                }
                binding.xcr.setText(yhmcs)
            }
        }else if(requestCode == INSPECT_WT){
            if(resultCode == RESULT_OK){
                // Returning from the issue screen with RESULT_OK reloads the rows, so their SFJC
                // status is refreshed.
                loadWtList()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Linear scan of the current evidence array; an empty array gives false.
     */
    private fun isEvidenceExist(path: String): Boolean {
        val size = mCurEvidences!!.size()
        if (size > 0) {
            for (i in 0 until size) {
                val e = mCurEvidences!!.valueAt(i)
                if (e.getLocalPath() == path) {
                    return true
                }
            }
        }
        return false
    }

    private val MENU_ID_SUBMIT = 31
    private val MENU_ID_SAVE = 47
    private val MENU_ID_REVISE = 63
    private val MENU_ID_CONFIRM = 79

    /**
     * State 95 adds revise and confirm, hidden until the detail callback sets their flags. Other
     * states get submit, and states 79 and 47 also get save, so state 31 shows submit only.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (mCurrentState == 95) {
            menu.add(0, MENU_ID_REVISE, 0, "修改")
            reviseItem = menu.findItem(MENU_ID_REVISE)
            reviseItem?.let {
                it.title = "修改"
                it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                it.isVisible = reviseVisible
            }
            menu.add(0, MENU_ID_CONFIRM, 0, "确认")
            confirmItem = menu.findItem(MENU_ID_CONFIRM)
            confirmItem?.let {
                it.title = "确认"
                it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                it.isVisible = confirmVisible
            }
        } else {
            if (mCurrentState == 79 || mCurrentState == 47) {
                menu.add(0, MENU_ID_SAVE, 1, "保存")
                saveItem = menu.findItem(MENU_ID_SAVE)
                saveItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
            menu.add(0, MENU_ID_SUBMIT, 2, "提交")
            submitItem = menu.findItem(MENU_ID_SUBMIT)
            submitItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Submit checks run in order: every issue must be checked, then the form's required
        // fields, then the user confirms. Save skips all of these.
        if (MENU_ID_SUBMIT == item.itemId) {
            // check all inspect item
            if(yhArr != null){
                for (i in 0 until yhArr!!.length()) {
                    val jsonObject = yhArr!!.optJSONObject(i)
                    val sfjc = jsonObject.optString("SFJC")
                    if(TextUtils.equals(sfjc,"未检查")){
                        val dialog = MessageDialog(this, "请检查完所有问题后提交")
                        dialog.show()
                        dialog.setNegativeButton("确定") { dialog, which -> dialog.dismiss() }
                        return true
                    }
                }
            }

            if (isRecordEffective()) {
                val dialog = MessageDialog(this, "确认提交数据？")
                dialog.show()
                dialog.setPositiveButton("确认") { dialog, which -> submit(true) }
            } else {
                val dialog = MessageDialog(this, notEmptyMsg)
                dialog.show()
            }
            return true
        } else if (MENU_ID_SAVE == item.itemId) {
            submit(false)
            return true
        } else if (MENU_ID_REVISE == item.itemId) {
            val intent = Intent(this, InspectAcitityKt::class.java)
            intent.putExtra("XH", mDataJson!!.optString("XH"))
            intent.putExtra("STATE", 31)
            intent.putExtra("DETAIL_STATE", mDetailState)
            startActivity(intent)
            return true
        } else if (MENU_ID_CONFIRM == item.itemId) {
            // Confirm submits after the dialog only and runs neither the issue check nor the
            // required-field check.
            val dialog = MessageDialog(this, "是否确认提交")
            dialog.setPositiveButton("确定") { dialog, which -> submit(true) }
            dialog.setNegativeButton("取消", null)
            dialog.show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Returns true and shows an exit dialog when nothing was saved or submitted, and false
     * otherwise.
     */
    private fun tipForExit(): Boolean {
        if (!this@InspectAcitityKt.isDoSubmitted && !this@InspectAcitityKt.isDoSaved) {
            val dialog = MessageDialog(this, "数据未保存或提交，是否确定退出？")
            dialog.show()
            dialog.setPositiveButton("退出") { dialog, which -> finish() }
            return true
        }
        return false
    }

    /**
     * The fetched JSON is thrown away; the call is made so the binder computes notEmptyMsg.
     */
    private fun isRecordEffective(): Boolean {
        val jsonObj = JSONObject()
        mViewBinder.recursiveFetchJson(jsonObj)
        notEmptyMsg = mViewBinder.notEmptyMsg
        return TextUtils.isEmpty(notEmptyMsg)
    }


    /**
     * The submit item is disabled for the duration of the request and re-enabled by either
     * callback, so it cannot be pressed twice.
     */
    private fun submit(isSubmit: Boolean) {
        if (submitItem != null) {
            submitItem!!.isEnabled = false
        }
        // Form values are written over the loaded detail JSON (an empty object when none was
        // loaded), so fields the form doesn't bind are still sent back. Every merged value is sent
        // as a string.
        val dataBean = mDataJson ?: JSONObject()
        val beanJson = packRecord()

        val keys = beanJson.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                dataBean.put(key, beanJson.getString(key))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }


        var msg = "提交成功"
        var dialogMsg = "正在提交..."
        var request: UploadParams
        // Service choice: save uses SAVE_HC_ZX_NEW; submit uses the update service when either
        // state is 31, and SUBMIT_HCJC_ZX_NEW otherwise. Confirm from state 95 with DETAIL_STATE
        // 31 therefore updates.
        if (isSubmit) {
            request = UploadParams(ServiceType.SUBMIT_HCJC_ZX_NEW)
            if (mCurrentState == 31 || mDetailState == 31) {
                request = UploadParams(ServiceType.UPTATE_HCJC_DATA_ZX_NEW)
            }
        } else {
            request = UploadParams(ServiceType.SAVE_HC_ZX_NEW)
            msg = "保存成功"
            dialogMsg ="正在保存..."
        }
        request.addFormData("yhid", SystemConfig.getInstance().loginedUser.userId)
        // The whole merged record is sent as one string in the data field.
        request.addFormData("data", dataBean.toString())

        Log.d("upload---",dataBean.toString())
        val keySets = evidenceMap.keys
        // add e
        if (!evidenceMap.isEmpty()) {
            for (key in keySets) {
                val evidenceList = evidenceMap[key] ?: continue
                if (evidenceList.size() > 0) {
                    val evidenceListSize = evidenceList.size()
                    if (evidenceListSize > 0) {
                        for (i in 0 until evidenceListSize) {
                            val e = evidenceList.valueAt(i)
                            // Only local images (imageType other than 1) are attached, from their
                            // compressed file and under their file name. A missing file is
                            // skipped.
                            if(e.imageType != 1){
                                val path = e.compressPath
                                val file = File(path)
                                if (!TextUtils.isEmpty(path) && file.exists() && file.isFile) {
                                    request.addBodyParameter(StringUtils.parseFileName(path), file, "application/octet-stream")
                                }
                            }

                        }
                    }
                }
            }
        }

        val timeHttpTask = TimeHttpTask(this, dialogMsg)
        // Timeout of 60000 ms, that is 60 seconds, for the upload.
        timeHttpTask.setTimeOut(60000)
        timeHttpTask.executePost(request, true, (object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                response.let{
                    // On success the dialog's OK button acts by state: state 31 returns to
                    // TabMainActivity on the HC tab and clears the activities above it; states 47
                    // and 79, and 95 with DETAIL_STATE 31, just finish. Any other state stays
                    // open.
                    if(it.optString("result") == "1"){
                        val dialog = MessageDialog(this@InspectAcitityKt, msg)
                        dialog.show()
                        dialog.setNegativeButton("确定"){ dialog, which ->
                                if (mCurrentState == 31) {
                                    val intent = Intent(applicationContext, TabMainActivity::class.java)
                                    if (mDetailState == 47) {
                                        intent.setClass(applicationContext, TabMainActivity::class.java)
                                    }
                                    intent.putExtra("TaskType", TaskType.HC)
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    startActivity(intent)
                                    finish()
                                } else if (mCurrentState == 47
                                    || mCurrentState == 79
                                    || mCurrentState == 95 && mDetailState == 31) {
                                    finish()
                                }
                            }
                        }
                    // Once the server accepts the record the compressed copies are deleted; after a
                    // failed result they are kept so a later submit re-sends the images.
                    if (it.optString("result") == "1" && evidenceMap != null && evidenceMap.isNotEmpty()) {
                        for (key in keySets) {
                            val evidenceList = evidenceMap[key]
                            if (evidenceList != null && evidenceList.size() > 0) {
                                var i = 0
                                val evidenceListSize = evidenceList.size()
                                if (evidenceListSize > 0) {
                                    // The loop runs at least once, which is sound because size was
                                    // checked above; every compressed copy in each array is
                                    // deleted.
                                    while (true) {
                                        val e = evidenceList.valueAt(i)
                                        if (!TextUtils.isEmpty(e.getCompressPath())) {
                                            FileUtils.deleteFiles(e.getCompressPath())
                                        }

                                        i++
                                        if (i >= evidenceListSize) {
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Re-enabled after any response, including a result that is not "1".
                    if (submitItem != null) {
                        submitItem!!.isEnabled = true
                    }
                }
            }

            /**
             * 请求异常后的回调方法。
             * @param  ex 错误
             * @param  isOnCallback isOnCallback
             */
            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                // The base processor handles the error first, then the submit item is enabled
                // again.
                super.onError(ex, isOnCallback)
                if (submitItem != null) {
                    submitItem!!.isEnabled = true
                }
            }
        }))
    }

    /**
     * 获取协会成员
     */
    fun getGroupMember(): String {
        // Returns the logged-in user's member names and, as a side effect, sets processerId to
        // that user's memberId.
        var member = ""
        val bean = SystemConfig.getInstance().loginedUser
        member = bean.member
        processerId = bean.memberId
        return member
    }

    /**
     * The form fields come first, then the fixed keys are added. A null recordID or processerId
     * passed to JSONObject.put removes that key, so a new record is sent without XH.
     */
    private fun packRecord(): JSONObject {
        val json = JSONObject()
        mViewBinder.recursiveFetchJson(json)
        try {
            json.put("XH", recordID)
            val uid = SystemConfig.getInstance().loginedUser.userId
            // CJR and XGR both carry the current user id.
            json.put("CJR", uid)
            json.put("XGR", uid)
            json.put("ZFRYID", processerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return json
    }

    /**
     * Expects the checked view's parent to be a RadioElement: a null parent throws
     * NullPointerException, and any other type fails the cast.
     */
    override fun onCheck(checkView: View) {
        val parent = checkView.parent
        if(parent == null)throw NullPointerException("null cannot be cast to non-null type com.alrolix.supervise.gty.special201806.view.RadioElement")
        (parent as RadioElement).id
    }

    /**
     * Keys are collected first and rewritten after the loop, so the object is not changed while
     * its keys are being iterated. Only top-level keys are handled. Example:
     * {"A":null,"B":"NULL","C":"x"} becomes {"A":"","B":"","C":"x"}.
     */
    override fun clearJsonNull(jsonObject: JSONObject) {
        val iterator = jsonObject.keys()
        val deleteKeys =  mutableListOf<String>()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = jsonObject.optString(key,"")
            if (TextUtils.isEmpty(value) || "null".equals(value, ignoreCase = true)) {
                deleteKeys.add(key)
            }
        }
        for(item in deleteKeys){
            JsonUtils.put(jsonObject,item,"")
        }
    }

    /**
     * Fetches the issues for HCXH. On result "1" it rebuilds the rows and fills sfqbzgwc from
     * zgData when that object exists.
     */
    private fun loadWtList(){
        val request = InvokeParams(ServiceType.GET_HC_WT_LIST)
        request.addQueryStringParameter("HCXH",recordID)

        val listProcessor = object : ResponseProcessor<JSONObject>() {

            override fun onSuccessTyped(response: JSONObject) {
                response.let{
                    if(it.optString("result") == "1"){
                        yhArr = it.optJSONArray("data")
                        yhArr?.let{
                             addWtItem(yhArr!!)
                        }

                        //整改信息
                        it.optJSONObject("zgData")?.let{
                            binding.sfqbzgwc.setText(it.optString("SFQBZGWC"))
                        }

                    }
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        }

        val task = HttpTask(this,"正在加载")
        task.executePost(request, listProcessor)
    }

    /**
     * 添加问题
     */
    private val INSPECT_WT = 527
    /**
     * The container is cleared first, so a reload after returning from an issue does not duplicate
     * rows. Each row's title is WTLXNR followed by SFJC in brackets.
     */
    private fun addWtItem(data:JSONArray){
        binding.wtListContainer.removeAllViews()
        val size = data.length()
        for (i in 0 until size) {
            val obj = data.optJSONObject(i)
            val itemView = LayoutInflater.from(this).inflate(R.layout.item_yl, null)
            val mTvValue = itemView.findViewById<TextView>(R.id.item_yl_title)
            val mTvDelete = itemView.findViewById<TextView>(R.id.item_yl_delete)
            val mTvCopy = itemView.findViewById<TextView>(R.id.item_yl_copy)
            mTvDelete.visibility = View.GONE
            mTvCopy.visibility = View.GONE
            itemView.setOnClickListener{
                    val insIssueIntent = Intent(this, InspectIssuesActivity::class.java)
                    insIssueIntent.putExtra("XH", obj.optString("XH"))// hcxx_xh
                    insIssueIntent.putExtra("WTXH", obj.optString("WTXH"))// wt_xh
                    insIssueIntent.putExtra("HCXH", recordID)
                    // State 79 is passed on as 47, and every other state is passed unchanged.
                    insIssueIntent.putExtra("STATE", if (mCurrentState == 79) 47 else mCurrentState)
                    insIssueIntent.putExtra("DETAIL_STATE", mDetailState)
                    insIssueIntent.putExtra("ZFRY",processer)
                    insIssueIntent.putExtra("ZFRYID",processerId)
                    // SFXYQR "1" is sent only from the revision state, as the DC form does.
                    if (mCurrentState == 31) {
                        insIssueIntent.putExtra("SFXYQR", "1")
                    }
                    this.startActivityForResult(insIssueIntent,INSPECT_WT)
                }
            mTvValue.setText(obj.optString("WTLXNR") + "(" + obj.optString("SFJC") + ")")

            binding.wtListContainer.addView(itemView)
        }

    }

    /**
     * A value of "9201" shows the dependent field and makes it required through its empty message.
     * Any other value hides it and clears both the message and the value, so a hidden field is
     * neither required nor submitted.
     */
    override fun onItemSelected(parent: SingleSelectElement?) {
        parent?.let{
            when(it.id){
                R.id.sfczxjfyzg ->{
                    if(TextUtils.equals("9201",it.bindValue)){
                        binding.xjfyzgmsEdit.visibility = View.VISIBLE
                        binding.xjfyzgmsEdit.setEmptyMsg("请填写虚假敷衍整改描述")
                    }else{
                        binding.xjfyzgmsEdit.visibility = View.GONE
                        binding.xjfyzgmsEdit.setEmptyMsg("")
                        binding.xjfyzgmsEdit.setBindValue("")
                    }
                }
                R.id.sfysjl ->{
                    if(TextUtils.equals("9201",it.bindValue)){
                        binding.ysjlrs.visibility = View.VISIBLE
                        binding.ysjlrs.setEmptyMsg("请填写已送拘留人数")
                    }else{
                        binding.ysjlrs.visibility = View.GONE
                        binding.ysjlrs.setEmptyMsg("")
                        binding.ysjlrs.setBindValue("")
                    }
                }
            }
        }

    }


}
