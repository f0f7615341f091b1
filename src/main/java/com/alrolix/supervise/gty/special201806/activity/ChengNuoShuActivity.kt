package com.alrolix.supervise.gty.special201806.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.alrolix.supervise.gty.special201806.SystemConfig
import com.alrolix.supervise.gty.special201806.databinding.ActivityChengNuoShuBinding
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor
import com.alrolix.supervise.gty.special201806.net.InvokeParams
import com.alrolix.supervise.gty.special201806.net.ServiceType
import com.alrolix.supervise.gty.special201806.net.UploadParams
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow
import com.bumptech.glide.Glide
import com.fenrito.android.platform.util.DateUtils
import com.fenrito.android.platform.util.DimensionUtils
import com.fenrito.android.platform.util.StringUtils
import org.json.JSONObject
import java.io.File
import java.util.Date

/**
 * 承诺书。TYPE 95 (党建管理) only shows it; opened from the H5 login check, 同意 lets the user sign it, sends the
 * signature (SUBMIT_QSSJCNS) and leads on to the home screen. QUERY_QSSJCNS gives the signature and date of a signed one.
 */
class ChengNuoShuActivity : BaseActivity() {
    private lateinit var binding: ActivityChengNuoShuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChengNuoShuBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initActionBar("承诺书")
        binding.tvTime.text = DateUtils.formatDate(Date(), "yyyy年MM月dd日")
        val type = intent.getIntExtra("TYPE", 0)
        binding.cbTongyi.visibility = if (type == 95) View.GONE else View.VISIBLE
        binding.cbTongyi.setOnClickListener { sign() }
        loadCommitment()
    }

    private fun loadCommitment() {
        val params = InvokeParams(ServiceType.QUERY_QSSJCNS)
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().loginedUser.userId)
        TimeHttpTask(this).executePost(params, false, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                val data = response.optJSONObject("data")
                // Only a signed commitment shows its signature and the date it was signed; otherwise today's date stays.
                if ("1" == response.optString("result") && "1" == data?.optString("SFQSSJCNS")) {
                    val signed = DateUtils.parseDate(data.optString("QSSJ"), DateUtils.FORMAT_DATE_TIME_S)
                    binding.tvTime.text = DateUtils.formatDate(signed, "yyyy年MM月dd日")
                    if (!TextUtils.isEmpty(data.optString("QMLJ"))) {
                        Glide.with(this@ChengNuoShuActivity).load(data.optString("QMLJ")).into(binding.imgQianming)
                    }
                }
            }
        })
    }

    private fun sign() {
        val popWindow = object : SignPopWindow(this) {
            override fun onConfirmBtnClick(filePath: String, signBitmap: Bitmap?, signBitmapStr: String?) {
                // An empty board gives no bitmap: nothing is sent.
                if (signBitmap == null) {
                    Toast.makeText(this@ChengNuoShuActivity, "请签名", Toast.LENGTH_SHORT).show()
                    return
                }
                binding.imgQianming.setImageBitmap(signBitmap)
                submit(filePath)
            }
        }
        popWindow.signView.paint.setStrokeWidth(DimensionUtils.dip2Px(this, 4).toFloat())
        popWindow.setScaleFactor(6)
        popWindow.showAtLocation(binding.root, Gravity.CENTER, DimensionUtils.getScreenWidth(this), DimensionUtils.getScreenHeight(this))
    }

    private fun submit(signPath: String) {
        val user = SystemConfig.getInstance().loginedUser
        val params = UploadParams(ServiceType.SUBMIT_QSSJCNS)
        params.addFormData("yhid", user.userId)
        params.addFormData("XM", user.name)
        params.addFormData("QSSJ", DateUtils.formatDate(Date(), DateUtils.FORMAT_DATE_TIME_S))
        params.addBodyParameter(StringUtils.parseFileName(signPath), File(signPath), "application/octet-stream")
        TimeHttpTask(this, "正在提交...").executePost(params, true, object : SuperviseResponseProcessor<JSONObject>() {
            override fun onSuccessTyped(response: JSONObject) {
                if ("1" == response.optString("result")) {
                    user.isQianshu = "1"
                    startActivity(Intent(this@ChengNuoShuActivity, MainActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(this@ChengNuoShuActivity, response.optString("message", "提交失败"), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}
