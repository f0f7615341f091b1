/*
 * Hosts a DWebView page named by the "url" extra and exposes JsApi to its JavaScript. It shows
 * load progress and answers the page's file chooser by launching an image browser activity.
 * onActivityResult turns the returned paths into Uris for the held chooser callback, or sends it
 * null through clearUploadMessage. The back key moves through web history before leaving the
 * activity.
 */
package com.alrolix.supervise.gty.special201806

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.content.FileProvider

import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityWebMainBinding
import com.alrolix.supervise.gty.special201806.web.JsApi
import com.tencent.smtt.sdk.ValueCallback

import java.io.File

import wendu.dsbridge.DWebView

open class WebMainActivity : BaseActivity() {
    private lateinit var binding: ActivityWebMainBinding
    /**
     * Request code that onActivityResult matches to recognise the image browser's result.
     */
    private val REQUEST_IMAGE_PICK = 0x10f
    private var mUploadCallBack: ValueCallback<Uri>? = null
    /**
     * Held from onShowFileChooser until the image browser returns, then set to null so a result is
     * delivered at most once.
     */
    private var mUploadCallBackAboveL: android.webkit.ValueCallback<Array<Uri>>? = null


    var index: Int = 0

    @SuppressLint("AddJavascriptInterface", "ApplySharedPref")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setTranslucentStatus(true)
        binding = ActivityWebMainBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        var url = intent.getStringExtra("url")

        // Turns on remote debugging of web contents for every WebView in the app.
        DWebView.setWebContentsDebuggingEnabled(true)

        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: android.webkit.ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView the app handles the chooser and will answer
                // through the stored callback.
                mUploadCallBackAboveL = filePathCallback
                pickEvidence()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    binding.progress.visibility = View.GONE
                } else {
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.progress = newProgress
                }
            }
        }

        binding.webview.addJavascriptObject(JsApi(this), null)

        // 加载页面，设置url地址
        if (!url!!.startsWith("http://") && !url.startsWith("https://"))
            binding.webview.loadUrl("file:///android_asset/h5/index.html#/$url")
        else binding.webview.loadUrl(url)
    }

    private fun pickEvidence() {
        //上传文件
        val intent = Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
        intent.putExtra("RESULT_NUM", 10)
        intent.putExtra("bucketName", "Camera")
        startActivityForResult(intent, REQUEST_IMAGE_PICK)
    }

    /**
     * 图片上传返回
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == REQUEST_IMAGE_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // Comma-separated paths; both !! throw if there is no data or no "IMAGE_PATH"
                // extra. For "a.jpg,,b.jpg" the empty entry is skipped, as is any path that is not
                // an existing file.
                val paths =
                    data!!.getStringExtra("IMAGE_PATH")!!
                val imageList = paths.split(",").toTypedArray()
                val uris =
                    arrayListOf<Uri>()
                for (path in imageList) {
                    if (TextUtils.isEmpty(path)) continue
                    val file =
                        File(path)
                    if (file.exists() && file.isFile) {
                        // From Android N, file Uris are replaced by FileProvider content Uris,
                        // whose authority must match the manifest's provider.
                        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            FileProvider.getUriForFile(
                                this,
                                packageName + ".fileprovider", file
                            )
                        } else {
                            Uri.fromFile(file)
                        }
                        uris.add(uri)
                    }
                }

                // If nothing usable was picked, the callback still gets null through
                // clearUploadMessage, so the page is not left waiting; a successful delivery
                // returns before super.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mUploadCallBackAboveL != null && uris.isNotEmpty()) {
                    mUploadCallBackAboveL?.onReceiveValue(uris.toTypedArray())
                    mUploadCallBackAboveL = null
                    return
                } else {
                    clearUploadMessage()
                }
            } else {
                clearUploadMessage()
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends null to any pending callback, which cancels the page's file chooser, and clears it.
     */
    private fun clearUploadMessage() {
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL?.onReceiveValue(null)
            mUploadCallBackAboveL = null
        }
        if (mUploadCallBack != null) {
            mUploadCallBack?.onReceiveValue(null)
            mUploadCallBack = null
        }
    }

    /**
     * Back goes to the previous web page while one exists; otherwise the default key handling
     * runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
