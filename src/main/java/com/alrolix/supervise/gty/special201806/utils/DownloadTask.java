/*
 * Wraps the xUtils HttpManager from x.http() to run GET/POST requests, file downloads and
 * multipart uploads asynchronously. It also offers a blocking POST and a plain HttpURLConnection
 * download run through an async task. Each asynchronous call follows the same steps: it applies
 * the connect timeout, passes the context and a progress dialog to the processor, and stores the
 * returned Cancelable in mCanceler. The cancel buttons on the download and upload dialogs use that
 * Cancelable, so they only reach the most recent request. Dialogs appear only when a non-empty tip
 * message was given, except the upload dialog, which is always shown.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.dialog.PercentProgressDiaog;
import com.fenrito.android.platform.http.DownloadResponseProcessor;
import com.fenrito.android.platform.http.ParamsWrapper;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.http.UploadResponseProcessor;
import com.fenrito.android.platform.http.impl.IProgressChangeView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.x;

public  class DownloadTask {

	/**
	 * Used whenever mTimeOut is still 0, so calling setTimeOut(0) brings back the 5000 ms default.
	 */
	private static final int TIME_OUT_DEFAULT = 5000;

	private HttpManager mHttpManager;
	@Deprecated
	public static final String TEMP_DOWNLOAD_FILE_SUFFIX = ".dltemp";

	/**
	 * The spinner is created lazily by onPreInvoke and kept for later GET/POST calls on this
	 * instance.
	 */
	private CustomProgressDialog mDialog;// 为请求数据添加一个进度条,
	// 增强用户体验
	private int mTimeOut = 0;

	private Context mContext;

	private DownloadResponseProcessor mDownloadProcessor;

	private PercentProgressDiaog mPercentDiaog;

	private String tipMsg = "正在请求数据...";

	/**
	 * Set from the tip message, then overwritten by each execute call using its showDialog
	 * argument; downloadFile reads whatever value the last call left.
	 */
	private boolean showProgressDiallog;

	public DownloadTask() {
		this(null, null);
	}

	public DownloadTask(Context context) {
		this(context, null);
	}

	/**
	 * A null or empty tipMsg turns off the spinner and the percent dialog built by the
	 * three-argument downloadFile.
	 */
	public DownloadTask(Context context, String tipMsg) {
		this.mContext = context;
		this.tipMsg = tipMsg;
		this.showProgressDiallog = !TextUtils.isEmpty(tipMsg);
		this.mHttpManager = x.http();
	}

	/**
	 * Each new request replaces this reference, so cancelling through it only stops the latest
	 * request started on this instance.
	 */
	private Callback.Cancelable mCanceler = null;

	public void setTimeOut(int milliseconds) {
		this.mTimeOut = milliseconds;
	}

	public HttpManager getHttpProxy() {
		return this.mHttpManager;
	}

	private void onPreInvoke() {
		// The spinner dialog is created once and then reused by later calls on the same instance,
		// shown again if it was dismissed.
		if (mContext != null && showProgressDiallog) {
			if (mDialog == null) {
				mDialog = new CustomProgressDialog(mContext);
				mDialog.setMessage(tipMsg);
			}
			if (!mDialog.isShowing()) {
				mDialog.show();
			}
		}
	}

	// ------------------------------------------- 请求参数POST、GET的请求
	// ---------------------

	public void executePost(ParamsWrapper params, ResponseProcessor processor) {
		this.executePost(params, true, processor);
	}

	public void executeGet(ParamsWrapper params, ResponseProcessor processor) {
		this.executeGet(params, true, processor);
	}

	public void executePost(ParamsWrapper params, boolean showDialog, ResponseProcessor processor) {
		this.execute("POST", params, showDialog, processor);
	}

	public void executeGet(ParamsWrapper params, boolean showDialog, ResponseProcessor processor) {
		this.execute("GET", params, showDialog, processor);
	}

	/**
	 * The method name is compared ignoring case, and any value other than GET is sent as POST.
	 */
	private void execute(String method, ParamsWrapper params, boolean showDialog, ResponseProcessor processor) {
		// 设置请求时长等
		params.setConnectTimeout((mTimeOut == 0) ? TIME_OUT_DEFAULT : mTimeOut);
		// Recomputed on every call, so a call with showDialog false does not reshow a spinner that
		// an earlier call created.
		showProgressDiallog = showDialog && !TextUtils.isEmpty(tipMsg);
		onPreInvoke();
		// With an empty tip message mDialog stays null, so no dialog is attached even when
		// showDialog is true.
		if (showDialog && mDialog != null) {
			processor.setProgressDialog(mDialog);
		}
		if (mContext != null) {
			processor.setContext(mContext);
		}

		if ("GET".equalsIgnoreCase(method)) {
			mCanceler = mHttpManager.get(params.getRequestParams(), processor);
		} else {
			mCanceler = mHttpManager.post(params.getRequestParams(), processor);
		}
	}

	// ------------------------------------------- 请求参数POST、GET的请求
	// ---------------------

	/**
	 * 多次调用时，使用新的参数
	 * 
	 * @param targetPath
	 * @param params
	 * @param processor
	 */
	public void downloadFile(String targetPath, ParamsWrapper params, DownloadResponseProcessor processor) {
		// A new percent dialog is built for each call, and its cancel button acts on whatever
		// mCanceler holds when it is tapped.
		if (showProgressDiallog) {
			mPercentDiaog = new PercentProgressDiaog(mContext, "下载文件");
			setOnClickListener();
		}
		this.downloadFile(targetPath, params, mPercentDiaog, processor);
	}

	// ------------------------------------------- 下载文件
	// ---------------------

	/**
	 * 多次调用时，使用新的参数
	 * 
	 * @param targetPath
	 * @param params
	 * @param progresDialog
	 * @param processor
	 */
	public void downloadFile(String targetPath, ParamsWrapper params, IProgressChangeView progresDialog, DownloadResponseProcessor processor) {
		// 设置请求时长等
		params.setConnectTimeout((mTimeOut == 0) ? TIME_OUT_DEFAULT : mTimeOut);

		// 设置自动重命名
		params.setAutoRename(processor.isAutoRename());
		// 设置自动恢复
		params.setAutoResume(true);

		// Kept as a field because the request below is started with this processor, which receives
		// the target path and context first.
		mDownloadProcessor = processor;
		mDownloadProcessor.setTargetPath(targetPath);
		mDownloadProcessor.setContext(mContext);

		if (mDownloadProcessor == null) {
			Log.i("HttpTask#downloadFile", "参数【DownloadResponseProcessor】不应为null");
			return;
		}

		processor.setProgressView(progresDialog);

		// If a file already exists at the target path, no request is made and no dialog is shown.
		// mCanceler keeps its previous value, and success is reported straight away with that
		// file.
		String localPath = targetPath;
		// 判断本地文件是否存在
		if (new File(localPath).exists()) {
			// 如果存在,直接调用成功的回调函数
			// 完成的回调参数应为目标路径 targetPath
			processor.onDownloadSuccess(new File(localPath));

		} else {
			// The dialog is shown only on the request branch, so a cached file never briefly shows
			// it.
			if (showProgressDiallog) {
				mPercentDiaog.show();
			}
			// createDownloadPath returns its argument, so xUtils saves the data directly at
			// targetPath.
			String downloadPath = createDownloadPath(localPath);
			params.setSaveFilePath(downloadPath);
			mCanceler = mHttpManager.get(params.getRequestParams(), mDownloadProcessor);

		}
	}

	// 下载保存路径即为目标路径
	public static String createDownloadPath(String path) {
		path.lastIndexOf(".");
		// The input comes back as is: "a/b.pdf" gives the save path "a/b.pdf".
		return path;
	}

	/**
	 * mPercentDiaog must already exist; the three-argument downloadFile creates it just before
	 * calling this.
	 */
	public void setOnClickListener() {
		// 取消下载按钮的监听
		mPercentDiaog.setNegativeButton("取消下载", new BaseDialog.OnDialogButtonClickListener() {

			@Override
			public void onClick(Dialog dialog, View view) {
				// The isCancelled check stops repeated taps from cancelling twice; the dialog is
				// dismissed either way.
				if (mCanceler != null && !mCanceler.isCancelled()) {
					mCanceler.cancel();
				}
				mPercentDiaog.dismiss();
			}
		});
	}

	// ------------------------------------------ 文件上传

	/**
	 * 文件上传，采用默认样式的进度对话框
	 * 
	 * @param params
	 * @param processor
	 */

	public void uploadFile(ParamsWrapper params, final ResponseProcessor processor) {
		// This dialog is built and shown whatever the tip message, so a context is needed here.
		PercentProgressDiaog pDiaog = new PercentProgressDiaog(mContext, "上传文件");
		// The background button only hides the dialog and keeps the request running. For an
		// UploadResponseProcessor it also passes the context and a title and switches the
		// processor to background mode.
		pDiaog.setPositiveButton("后台上传", new BaseDialog.OnDialogButtonClickListener() {

			@Override
			public void onClick(Dialog dialog, View view) {
				dialog.dismiss();
				if (processor instanceof UploadResponseProcessor){
					processor.setContext(mContext);
					((UploadResponseProcessor) processor).setTitle("上传文件");
					((UploadResponseProcessor) processor).setBackgroundUpload(true);
				}
			}
		}).setNegativeButton("取消上传", new BaseDialog.OnDialogButtonClickListener() {

			@Override
			public void onClick(Dialog dialog, View view) {
				dialog.dismiss();
				if (mCanceler != null) {
					mCanceler.cancel();
				}
			}
		});
		// The dialog is shown before the request starts and is passed below as the progress view.
		pDiaog.show();
		uploadFile(params, pDiaog, processor);
	}

	public void uploadFile(ParamsWrapper params, IProgressChangeView progresDialog, ResponseProcessor uploadProcessor) {

		// A null processor is only logged, and no request is sent.
		if (uploadProcessor == null) {
			Log.i("HttpTask#uploadFile()", "参数【UploadResponseProcessor】不应为null");
			return;
		}
		if (progresDialog != null && uploadProcessor instanceof UploadResponseProcessor
				) {
				try {
					
					// The progress maximum comes from the request body length. If building the
					// body or reading its length throws, the change view is not attached, but the
					// upload still goes ahead.
					progresDialog.initProgressMax(params.getRequestParams().getRequestBody().getContentLength());
					((UploadResponseProcessor) uploadProcessor).setChangeView(progresDialog);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		// 设置上传
		params.setMultipart(true);
		// 执行文件上传
		mCanceler = mHttpManager.post(params.getRequestParams(), uploadProcessor);
	}

	/**
	 * Blocks the calling thread until the response is parsed into cls. Any Throwable is printed,
	 * and null is returned in its place.
	 */
	public <E> E sendRequest(ParamsWrapper params, Class<E> cls) {
		E e = null;
		try {
			e = mHttpManager.postSync(params.getRequestParams(), cls);
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		return e;
	}
	
	
	
	
	
	

	/**
	 * 下载Url对应的文件
	 * 
	 * @param url
	 * @param localPath
	 * @param callback
	 */
	public void downloadUrlFile(String url, String localPath, final Runnable callback) {
		new UniversalAsyncTask(null) {

			@Override
			protected Object doInBackground(Object... params) {
				// params[0] and params[1] are the url and localPath given to execute below.
				return syncDownloadUrlFile(params[0].toString(), params[1].toString());
			}

			@Override
			protected void onPostExecute(Object object) {
				super.onPostExecute(object);
				// The callback runs only after a full successful copy; a failed download gives no
				// signal.
				boolean flag = (Boolean) object;
				if (flag) {
					if (callback != null) {
						callback.run();
					}
				}
			}

		}.execute(url, localPath);
	}

	/**
	 * Returns true only after the whole response body has been copied to localPath. Any existing
	 * file there is overwritten.
	 */
	private boolean syncDownloadUrlFile(String url, String localPath) {
		boolean result = false;
		// 连接建立后才需要断开
		boolean connected = false;
		HttpURLConnection conn = null;
		InputStream is = null;
		BufferedOutputStream outputStream = null;
		BufferedInputStream bis = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.connect();
			connected = true;
			is = conn.getInputStream();
			if (is == null)
				return result;
			bis = new BufferedInputStream(is);
			File localFile = new File(localPath);
			File parentFile = localFile.getParentFile();
			// Missing parent directories are created before the output stream is opened.
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			outputStream = new BufferedOutputStream(new FileOutputStream(localFile));
			// The body is copied in 2048-byte chunks until read returns -1.
			byte[] buffer = new byte[2048];
			int n = 0;
			while (-1 != (n = bis.read(buffer))) {
				outputStream.write(buffer, 0, n);
			}
			result = true;
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			try {
				// disconnect is skipped when connect() itself threw.
				if (conn != null && connected) {
					conn.disconnect();
				}
				if (outputStream != null) {
					// Closing the buffered output stream writes its last buffered bytes to the
					// file.
					outputStream.close();
					bis.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

}
