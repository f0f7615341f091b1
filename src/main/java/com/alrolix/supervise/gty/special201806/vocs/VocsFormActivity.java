/*
 * Shared photo handling and upload for the forms that extend this class. initEvidenceContainer
 * sizes a four-column grid and adds the trailing plus item. loadEvidences adds server photos, and
 * onActivityResult starts PicHandleTask to compress picked images off the main thread; each photo
 * enters mCurEvidences and the container together. Tapping the plus opens the picker, tapping a
 * photo opens a viewer, and a long press removes the photo from both. addFiles and putFjxx collect
 * only local photos, and upload sends the form and deletes the compressed copies on success.
 */
package com.alrolix.supervise.gty.special201806.vocs;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VOCs检查与治理措施表单的共同部分：照片与上传。加号图片始终是照片容器的最后一个子View（只读时为空白），
 * 第 i 个子View对应 mCurEvidences.valueAt(i)。
 */
public abstract class VocsFormActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
	private static final int REQUEST_IMAGE_PICK = 271;// 选择本地图片
	private static final int EVIDENCE_COLUMN_COUNT = 4;

	protected boolean detailView;// 只读：无加号，不能移除
	protected boolean isDoSubmitted = false;
	private AutoLineFeedLayout mEvidenceContainer;
	/**
	 * This stays -1 until the delayed setup in initEvidenceContainer computes it, so items must
	 * not be added before then.
	 */
	private int mColumnWidth = -1;
	/**
	 * Keys come from the ever-increasing index, so key order equals insertion order and valueAt(i)
	 * lines up with container child i.
	 */
	private SparseArray<Evidence> mCurEvidences = new SparseArray<>();
	/**
	 * The counter only grows and is never reused after a removal.
	 */
	private int index = 0;

	protected void initEvidenceContainer(final AutoLineFeedLayout container) {
		mEvidenceContainer = container;
		// The setup is delayed 300 ms to read a measured width; if the width is still 0, the
		// screen width is used instead.
		container.postDelayed(new Runnable() {
			@Override
			public void run() {
				int margin = DimensionUtils.dip2Px(getApplication(), 10);
				container.setHorizontalMargin(margin);
				container.setVerticalMargin(margin);
				int width = container.getMeasuredWidth();
				if (width == 0) {
					width = DimensionUtils.getScreenWidth(getApplication());
				}
				// Example: width 1080, margin 30 and left padding 24 give (1080 - 90 - 48) / 4 =
				// 235 px per square.
				mColumnWidth = (width - margin * (EVIDENCE_COLUMN_COUNT - 1) - container.getPaddingLeft() * 2) / EVIDENCE_COLUMN_COUNT;
				// Clearing first leaves the plus item as the only child, and so the last one.
				container.removeAllViews();
				addEvidenceItem(null);
			}
		}, 300);
	}

	/**
	 * 显示服务器上已有的照片
	 */
	protected void loadEvidences(JSONArray jsonArray) {
		if (jsonArray == null || jsonArray.length() == 0) return;
		List<Evidence> evidenceList = BeanUtil.convertArrayStr2Entitys(jsonArray.toString(), new TypeToken<List<Evidence>>() {
		}.getType());
		for (Evidence evidence : evidenceList) {
			// imageType 1 marks photos from the server; the code here treats any other value as a
			// local pick.
			evidence.imageType = 1;
			mCurEvidences.put(index++, evidence);
		}
		// The 400 ms delay is longer than the 300 ms setup, so when both start together the plus
		// item and the column width exist before photos are inserted ahead of the plus item.
		mEvidenceContainer.postDelayed(new Runnable() {
			@Override
			public void run() {
				for (int i = 0; i < mCurEvidences.size(); i++) {
					addEvidenceItem(mCurEvidences.valueAt(i));
				}
			}
		}, 400);
	}

	/**
	 * 本次新选照片的附件信息 {LX, NAME}
	 */
	protected void putFjxx(JSONArray fjxx, String lx) throws JSONException {
		for (int i = 0; i < mCurEvidences.size(); i++) {
			Evidence evi = mCurEvidences.valueAt(i);
			// Server photos are skipped, so only new local photos are listed.
			if (evi.imageType == 1) continue;
			JSONObject obj = new JSONObject();
			obj.put("LX", lx);
			obj.put("NAME", StringUtils.parseFileName(evi.getCompressPath()));
			fjxx.put(obj);
		}
	}

	protected void addFiles(UploadParams params, List<String> compressPaths) {
		addFiles(params, mCurEvidences, compressPaths);
	}

	protected void addFiles(UploadParams params, SparseArray<Evidence> evidences, List<String> compressPaths) {
		if (evidences == null) return;
		for (int i = 0; i < evidences.size(); i++) {
			Evidence evi = evidences.valueAt(i);
			if (evi.imageType == 1) continue;
			String filePath = evi.getCompressPath();
			// Entries with no compressed file, or whose file is missing, are left out of both the
			// request and compressPaths.
			if (TextUtils.isEmpty(filePath)) continue;
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				// Each file is a body part named after its own file name, the same name that
				// putFjxx records as NAME.
				params.addBodyParameter(StringUtils.parseFileName(filePath), file, "application/octet-stream");
				compressPaths.add(filePath);
			}
		}
	}

	/**
	 * 上传表单及照片：上传中禁用 items，成功后删除压缩图片，确定后以 RESULT_OK 关闭页面
	 */
	protected void upload(UploadParams params, String progressMsg, final String successMsg, final String failMsg,
			final List<String> compressPaths, final MenuItem... items) {
		setEnabled(items, false);
		HttpTask task = new TimeHttpTask(this, progressMsg);
		// The timeout is 300000 ms, which is five minutes.
		task.setTimeOut(300000);
		task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
			@Override
			public void onSuccessTyped(JSONObject result) {
				setEnabled(items, true);
				// Only a result of "1" counts as success; anything else shows the server's
				// message, or failMsg when there is none.
				if ("1".equals(result.optString("result"))) {
					isDoSubmitted = true;
					// Compressed copies are deleted only after success, so a failed upload can be
					// sent again with the same files.
					for (String path : compressPaths) {
						FileUtils.deleteFiles(path);
					}
					MessageDialog dialog = new MessageDialog(VocsFormActivity.this, successMsg);
					dialog.show();
					dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
						@Override
						public void onClick(Dialog dialog, View v) {
							// The activity closes with RESULT_OK only after the user confirms the
							// dialog.
							setResult(RESULT_OK);
							finish();
						}
					});
				} else {
					new MessageDialog(VocsFormActivity.this, result.optString("message", failMsg)).show();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// Menu items are re-enabled on both success and error, so the user can submit
				// again after a failure.
				setEnabled(items, true);
			}
		});
	}

	private static void setEnabled(MenuItem[] items, boolean enabled) {
		// Null items in the array are skipped.
		for (MenuItem item : items) {
			if (item != null) item.setEnabled(enabled);
		}
	}

	private void addEvidenceItem(Evidence evidence) {
		ImageView ivEvidence = new ImageView(this);
		ivEvidence.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
		// A null evidence means the plus item; in read-only mode it is a blank square with no
		// listener, so it cannot open the picker.
		if (evidence == null) {
			if (!detailView) {
				ivEvidence.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ivEvidence.setImageResource(R.drawable.icon_photo_add);
				ivEvidence.setOnClickListener(this);
			}
			mEvidenceContainer.addView(ivEvidence);
			return;
		}
		ivEvidence.setOnClickListener(this);
		if (!detailView) ivEvidence.setOnLongClickListener(this);
		ivEvidence.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The photo is inserted before the last child, so the plus item stays last.
		mEvidenceContainer.addView(ivEvidence, mEvidenceContainer.getChildCount() - 1);
		// Server photos load from their link, and local ones from the compressed file.
		Glide.with(getApplicationContext()).load(evidence.imageType == 1 ? evidence.getLink() : evidence.getCompressPath()).into(ivEvidence);
	}

	@Override
	public void onClick(View v) {
		// Only the photo squares and the plus item are handled here.
		if (v.getParent() != mEvidenceContainer) return;
		int idx = mEvidenceContainer.indexOfChild(v);
		// The last child is the plus item; any other index is a photo.
		if (idx == mEvidenceContainer.getChildCount() - 1) {
			Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER");
			intent.putExtra("RESULT_NUM", 10);
			intent.putExtra("bucketName", "Camera");
			startActivityForResult(intent, REQUEST_IMAGE_PICK);
		} else {
			// valueAt(idx) finds the right photo because child index i pairs with the i-th stored
			// evidence.
			Evidence evi = mCurEvidences.valueAt(idx);
			Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
			intent.putExtra("showType", 2);
			intent.putExtra("image_paths", evi.imageType == 1 ? evi.getLink() : evi.getCompressPath());
			startActivity(intent);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getParent() != mEvidenceContainer) return false;
		final int idx = mEvidenceContainer.indexOfChild(v);
		MessageDialog dialog = new MessageDialog(this, "您是否要移除该照片？");
		dialog.setTitle("移除提示");
		dialog.show();
		dialog.setPositiveButton("移除", new BaseDialog.OnDialogButtonClickListener() {
			@Override
			public void onClick(Dialog dialog, View view) {
				// idx was captured when the dialog opened, so the pairing must still hold when the
				// remove button is pressed.
				Evidence evi = mCurEvidences.valueAt(idx);
				if (evi == null) return;
				// Local photos delete their compressed copy, while server photos are passed to
				// deletePicFromServer.
				if (evi.imageType == 0) {
					if (!TextUtils.isEmpty(evi.getCompressPath())) FileUtils.deleteFiles(evi.getCompressPath());
				} else {
					deletePicFromServer(evi, false);
				}
				// Removing at the same position in both keeps the child order and the evidence
				// order aligned.
				mCurEvidences.removeAt(idx);
				mEvidenceContainer.removeViewAt(idx);
			}
		});
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_IMAGE_PICK == requestCode && RESULT_OK == resultCode && data != null) {
			String str = data.getStringExtra("IMAGE_PATH");
			if (!TextUtils.isEmpty(str)) {
				// A one-thread executor runs the task; shutdown still lets the queued task finish
				// before the thread ends.
				ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
				// The picker returns its paths joined by commas.
				new PicHandleTask().executeOnExecutor(executor, str.split(","));
				executor.shutdown();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private boolean isEvidenceExist(SparseArray<Evidence> evidences, String path) {
		for (int i = 0; i < evidences.size(); i++) {
			Evidence evi = evidences.valueAt(i);
			// Only local entries are compared, by their original path, so an image already in the
			// list is not added again.
			if (evi.imageType == 0 && path.equals(evi.getLocalPath())) return true;
		}
		return false;
	}

	private class PicHandleTask extends AsyncTask<String, Void, List<Evidence>> {
		// A copy taken on the main thread; doInBackground must not read mCurEvidences itself.
		private final SparseArray<Evidence> existing = mCurEvidences.clone();

		@Override
		protected List<Evidence> doInBackground(String... params) {
			List<Evidence> list = new ArrayList<>();
			for (String imagePath : params) {
				if (isEvidenceExist(existing, imagePath)) continue;
				Evidence evi = new Evidence();
				evi.setEid(UUID.randomUUID().toString());
				evi.setName(FileUtils.parseFileName(imagePath));
				evi.setLocalPath(imagePath);
				String compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/"
						+ DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + "_" + FileUtils.parseFileName(imagePath);
				for (int n = 1; new File(compressPath).exists(); n++) {
					compressPath = SystemConfig.getInstance().getFileRootPath() + "compress/" + DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + "_" + n + "_" + FileUtils.parseFileName(imagePath);
				}
				// ImageHelper.scaleImage is given 841 as both size bounds and compressPath as the
				// output.
				ImageHelper.scaleImage(imagePath, 841.0F, 841.0F, compressPath);
				evi.setCompressPath(compressPath);
				list.add(evi);
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<Evidence> list) {
			for (Evidence evi : list) {
				// onPostExecute runs on the main thread, so mCurEvidences and the container are
				// updated together here, continuing the shared index.
				mCurEvidences.put(index++, evi);
				addEvidenceItem(evi);
			}
		}
	}
}
