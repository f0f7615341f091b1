/*
 * Lets the user pick images from device albums or take a new photo, and returns the chosen paths
 * to the host activity as its result. The fragment switches between two views: a grid of one
 * album's images and a list of all album folders. The grid's first cell is a placeholder that
 * launches the camera. Back from the grid opens the folder list, and back from the folder list
 * cancels. Selections live in mSelectedPictures across album switches, are capped by the
 * RESULT_NUM intent extra (default 9), and are reapplied by image path to each newly loaded grid.
 * Activity results arrive through onActivityResult or, when the host implements IOnResultHolder,
 * through handleResult, and both handle them the same way.
 */
package com.alrolix.supervise.gty.special201806;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.bean.ImageItem;
import com.alrolix.supervise.gty.special201806.bean.ImageSet;
import com.alrolix.supervise.gty.special201806.fragment.BaseFragment;
import com.alrolix.supervise.gty.special201806.fragment.FragmentAction;
import com.alrolix.supervise.gty.special201806.utils.AlbumHelper;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.DistillStrategy;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.util.SystemFunctionHelper;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @描述：相册浏览Fragment
 */
@FragmentAction(action = "com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
public class ImageBrowserFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, IOnResultable {
	/**
	 * Keys of extras read from the host activity's intent: a bucket id or name picks the first
	 * album shown, and RESULT_NUM caps the selection; IMAGE_PATH keys the returned result.
	 */
	public static final String P_OPTION_BUCKET_ID = "bucketId";
	public static final String P_OPTION_BUCKET_NAME = "bucketName";
	public static final String P_REQUIRE_RESULT_NUM = "RESULT_NUM";
	public static final String P_RESULT_IMAGE_PATH = "IMAGE_PATH";

	/**
	 * Request code for the preview activity; a RESULT_OK from it ends the pick with the current
	 * selection.
	 */
	private static final int REQUEST_PREVIEW_IMAGE = 1002;

	/**
	 * Selection cap used when the intent carries no RESULT_NUM extra.
	 */
	public final int TOTAL_IMAGE_NUM = 9;

	private GridView mPictureGridView;
	private ListView mAlbumFolderList;
	/**
	 * File name of the photo being taken; set just before the camera starts and saved in
	 * onSaveInstanceState, so the result can still rebuild the path if the fragment is recreated
	 * in between.
	 */
	private String cameraPictureName = null;

	private ImageBrowerAdapter mBrowserAdapter = null;
	private AlbumHelper mAlbumAccessor;
	/**
	 * Images selected across every album browsed; entries are matched by imagePath rather than
	 * object identity (see changeSelectedItem and initSelectedStatus).
	 */
	private List<ImageItem> mSelectedPictures = new ArrayList<>();
	private TextView btnPreviewImage;
	private TextView btnPickComplete;

	/**
	 * Queried and sorted once, on the first visit to the folder view, then reused.
	 */
	List<ImageSet> mAlbumFolders = null;
	AlbumFolderListAdapter mAlbumAdapter = null;

	/**
	 * 拍照存放的路径
	 */
	private String evidenceSaveDir;

	public static final int MENU_ID_CANCLE = 1;
	/**
	 * Kept from onCreateOptionsMenu so onHiddenChanged can rebuild the cancel item.
	 */
	Menu mMenu = null;

	private View mRootView;

	/**
	 * listview的适配器，用于显示相册
	 */
	public class AlbumFolderListAdapter extends UniversalAdapter<ImageSet> {
		/**
		 * Indicator bitmap drawn once per adapter and shared by every row.
		 */
		private Bitmap aheadIdentify = null;

		public AlbumFolderListAdapter(Context context, List<ImageSet> folders) {
			super(context, folders, R.layout.list_item_album_folders);
			aheadIdentify = BitmapUtils.drawItemNextIndicator(mContext);
		}

		@Override
		public void bindViewsData(int position, View anchor, ImageSet folder) {
			ImageView firstPicIcon = ViewUtils.findViewAutoConvert(anchor, R.id.first_pic_icon);
			TextView folderName = ViewUtils.findViewAutoConvert(anchor, R.id.folder_name);
			ImageView aheadIdentify = ViewUtils.findViewAutoConvert(anchor, R.id.ahead_folder_identify);
			// get(0) assumes every folder holds at least one image, which becomes the folder's
			// cover.
			folder.imageList.get(0).syncImageView(mContext, firstPicIcon);
			if (aheadIdentify.getBackground() == null) {
				aheadIdentify.setImageBitmap(this.aheadIdentify);
			}
			// Example: a bucket "Camera" holding 12 images is labelled "Camera(12)".
			folderName.setText(folder.bucketName + "(" + folder.imageList.size() + ")");
		}

		@Override
		public Map<String, Object> getMapData(int position) {
			return null;
		}

	}

	/**
	 * gridview的适配器，用于显示相册内容
	 */
	public class ImageBrowerAdapter extends UniversalAdapter<ImageItem> {
		public ImageBrowerAdapter(Context context, List<ImageItem> images) {
			super(context, images, R.layout.grid_item_image_browser);
		}

		@Override
		public void bindViewsData(int position, View anchor, ImageItem image) {
			// Position 0 is the camera cell: its text shows while the check sign and thumbnail are
			// hidden; every other position shows an image with its selection state.
			TextView camera = ViewUtils.findViewAutoConvert(anchor, R.id.image_camera);
			camera.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			// Mask and check icon follow isSelected(), so a redraw after a folder reload shows the
			// flags set by initSelectedStatus.
			anchor.findViewById(R.id.pic_checked_mask).setBackgroundColor(image.isSelected() ? Color.parseColor("#80dddddd") : Color.TRANSPARENT);
			ImageView checkSign = ViewUtils.findViewAutoConvert(anchor, R.id.check_sign);
			checkSign.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			checkSign.setBackgroundResource(image.isSelected() ? R.drawable.icon_check_down : R.drawable.icon_check_up);
			ImageView thumb = ViewUtils.findViewAutoConvert(anchor, R.id.pic_thumb);
			thumb.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
			// A thumbnail not yet laid out has no width, so it is given a square of the computed
			// column width.
			if (thumb.getWidth() <= 0) {
				thumb.setLayoutParams(new RelativeLayout.LayoutParams(caculateColumnWidth(), caculateColumnWidth()));
			}
			if (position == 0) {
				// The camera cell has no thumbnail to give it height, so the cell itself is forced
				// square.
				anchor.setLayoutParams(new AbsListView.LayoutParams(caculateColumnWidth(), caculateColumnWidth()));
			} else {
				image.syncImageView(mContext, thumb);
			}
		}

		@Override
		public Map<String, Object> getMapData(int position) {
			return null;
		}

	}

	/***
	 * 
	 * decription: 获取系统相机的路径
	 * 
	 * @return
	 */
	public String getPicturePath() {
		// Uses the "Camera" folder only if it exists as a directory, otherwise falls back to DCIM
		// root.
		String phoneDir = Environment.getExternalStorageDirectory().getAbsolutePath();

		// 先检查Camera文件夹，如果没有，在检查DCIM
		String subDir = "/DCIM/Camera/";
		// Example: with storage root /sdcard, returns /sdcard/DCIM/Camera/ when that directory
		// exists, otherwise /sdcard/DCIM/ whether or not DCIM exists.
		File zdirFile = new File(phoneDir + subDir);
		if (zdirFile != null && zdirFile.exists() && zdirFile.isDirectory()) {
			return phoneDir + subDir;
		} else {
			subDir = "/DCIM/";
			return phoneDir + subDir;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending camera file name so a photo taken before recreation still resolves
		// to the right path.
		if (savedInstanceState != null) {
			cameraPictureName = savedInstanceState.getString("cameraPictureName");
		}
		// 设置HostActivity的标题
		getFragmentHost().setTitle("相册");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraPictureName", cameraPictureName);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.activity_image_brower_layout, container, false);
		// Must run before any loading, because it assigns the views that loadPictures and
		// exchangeAdapterViewVisibility use.
		initView();
		// Hosts implementing IOnResultHolder forward activity results to handleResult.
		if (getActivity() instanceof IOnResultHolder) {
			((IOnResultHolder) getActivity()).registerResponseor(this);
		}

		// The album helper has to exist before the delayed load below runs.
		mAlbumAccessor = new AlbumHelper(getActivity(), true);
		// The first load is posted 100 ms later; it uses the bucketId extra if set, else the
		// bucketName extra, else recent images.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadPictures(getDesigntedLocation(), getActivity().getIntent().getStringExtra(P_OPTION_BUCKET_NAME));
			}
		}, 100);
		return mRootView;
	}

	@Override
	public boolean onBackPress() {
		// Always consumes the key: from the grid it opens the folder list, and only the folder
		// view finishes the activity.
		this.pressBackKey();
		return true;
	}

	/**
	 * 初始化View
	 */
	public void initView() {
		// Camera photos go to the public DCIM/Camera directory; both the camera launch and the
		// result path are built from this plus cameraPictureName.
		evidenceSaveDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";

		mPictureGridView = (GridView) mRootView.findViewById(R.id.image_grid);
		// Large tablets get five columns; otherwise the layout's column count stands.
		if (DimensionUtils.isLargeTablet(getActivity())) {
			mPictureGridView.setNumColumns(5);
		}
		// Grid and list share one item listener; onItemClick tells them apart by view type.
		mPictureGridView.setOnItemClickListener(this);

		mAlbumFolderList = (ListView) mRootView.findViewById(R.id.album_folder_list);
		mAlbumFolderList.setOnItemClickListener(this);

		btnPreviewImage = (TextView) mRootView.findViewById(R.id.preview_image);
		btnPickComplete = (TextView) mRootView.findViewById(R.id.complete);

		btnPreviewImage.setOnClickListener(this);
		btnPickComplete.setOnClickListener(this);
	}

	private void loadPictures(String bucketId) {
		// Loads by folder id only, as when a folder row is tapped.
		this.loadPictures(bucketId, null);
	}

	/**
	 * 加载指定文件夹图片ID
	 * 
	 * @param bucketId
	 */
	private void loadPictures(String bucketId, String bucketName) {
		// Showing the grid also shows the operation button bar.
		exchangeAdapterViewVisibility(true);

		List<ImageItem> images = new ArrayList<ImageItem>();
		// The empty item at index 0 backs the camera cell, so real images start at grid position
		// 1.
		images.add(new ImageItem());
		// Source order: bucket id, then bucket name, then recent images; a name with no matching
		// folder leaves only the camera cell.
		if (!TextUtils.isEmpty(bucketId)) {
			images.addAll(mAlbumAccessor.getImagesSetListById(bucketId).imageList);
		} else if (!TextUtils.isEmpty(bucketName)) {
			ImageSet si = mAlbumAccessor.getImagesSetListByName(bucketName);
			if (si != null) {
				images.addAll(si.imageList);
			}
		} else {
			images.addAll(mAlbumAccessor.getRecentBitmap());
		}

		// Marks images already picked in other folders before they are bound.
		initSelectedStatus(images);

		// The adapter is created on the first load and refilled in place afterwards, so the grid
		// keeps one adapter.
		if (mBrowserAdapter == null) {
			mBrowserAdapter = new ImageBrowerAdapter(getActivity(), images);
			mPictureGridView.setAdapter(mBrowserAdapter);
		} else {
			mBrowserAdapter.clearData();
			mBrowserAdapter.addData(images);
			mBrowserAdapter.notifyDataSetChanged();
		}
		// Button state follows mSelectedPictures, which switching folders does not clear.
		this.resetOperateBtns();
	}

	/**
	 * 已经选择过的图片需要进行标识
	 * 
	 * @param images
	 */
	private void initSelectedStatus(List<ImageItem> images) {
		// With nothing selected, items keep whatever flags they came with.
		if (mSelectedPictures.size() > 0) {
			// Collects the selected paths, then flags each loaded item by whether its path is in
			// that list.
			List<String> titles = StringUtils.distillItemsTitle(mSelectedPictures, new DistillStrategy<ImageItem>() {
				@Override
				public String getTitle(ImageItem item) {
					return item.imagePath;
				}

			});

			for (ImageItem item : images) {
				item.setSelected(titles.contains(item.imagePath));
			}
		}
	}

	private void loadAlbumFolders() {
		exchangeAdapterViewVisibility(false);
		// Later visits reuse the same list and only refresh the existing adapter.
		if (mAlbumFolders == null) {
			mAlbumFolders = mAlbumAccessor.getImagesSetList();
			// Orders folders by bucketName through the LetterOrder comparison helper.
			Collections.sort(mAlbumFolders, new FileUtils.LetterOrder<ImageSet>() {
				@Override
				public int compare(ImageSet lhs, ImageSet rhs) {
					return compareName(lhs.bucketName, rhs.bucketName);
				}
			});
			mAlbumAdapter = new AlbumFolderListAdapter(getActivity(), mAlbumFolders);
			mAlbumFolderList.setAdapter(mAlbumAdapter);
		} else {
			mAlbumAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 在不同的适配器之间进行切换显示状态
	 * 
	 * @param isShowGrid
	 */
	private void exchangeAdapterViewVisibility(boolean isShowGrid) {
		this.mPictureGridView.setVisibility(isShowGrid ? View.VISIBLE : View.GONE);
		this.mAlbumFolderList.setVisibility(isShowGrid ? View.GONE : View.VISIBLE);
		mRootView.findViewById(R.id.opration_linear).setVisibility(isShowGrid ? View.VISIBLE : View.GONE);
		System.gc();
	}

	private String getDesigntedLocation() {
		// Null when the host intent has no bucketId extra, which loadPictures treats as no id.
		return this.getActivity().getIntent().getStringExtra(P_OPTION_BUCKET_ID);
	}

	public void resetOperateBtns() {
		// Example: three selected images show "选择(3)" with both buttons enabled; none shows "请选择"
		// with both disabled.
		if (mSelectedPictures.size() > 0) {
			btnPickComplete.setText("选择(" + mSelectedPictures.size() + ")");
			this.btnPreviewImage.setEnabled(true);
			this.btnPickComplete.setEnabled(true);
		} else {
			btnPickComplete.setText("请选择");
			this.btnPreviewImage.setEnabled(false);
			this.btnPickComplete.setEnabled(false);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		mMenu = menu;
		// Clearing first keeps repeated calls from adding a second cancel item.
		mMenu.clear();
		initMenu(mMenu);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden) {
			// Rebuilds the cancel item when the fragment becomes visible again; mMenu must already
			// have been set by onCreateOptionsMenu.
			mMenu.clear();
			initMenu(mMenu);
		}
		super.onHiddenChanged(hidden);
	}

	private void initMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_ID_CANCLE, 0, "取消").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Cancel finishes the activity without setting a result explicitly.
		case MENU_ID_CANCLE:
			getActivity().finish();
			break;
		// The action-bar home button behaves like the back key.
		case android.R.id.home:
			pressBackKey();
			break;
		}
		// Every item is reported as handled, including unknown ids.
		return true;
	}

	private void pressBackKey() {
		// isShown tells which of the two views is currently active.
		if (mPictureGridView.isShown()) {
			this.loadAlbumFolders();
		} else {
			getActivity().setResult(Activity.RESULT_CANCELED);
			getActivity().finish();
		}
	}

	public static final int REQUEST_GET_IMAGE = 1001;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results are not handled here and only go on to the superclass.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_GET_IMAGE: // 如果是获取图片
				Intent intent = new Intent();
				// 将拍照的图片路径附在intent中，返回给父Activity
				String photoPath = evidenceSaveDir + cameraPictureName;
				intent.putExtra(P_RESULT_IMAGE_PATH, photoPath);

				// Asks the media scanner to index the new photo so media queries can find it.
				getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(evidenceSaveDir + cameraPictureName))));

				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
				break;
			case REQUEST_PREVIEW_IMAGE:
				// A preview returning OK ends the pick with whatever is selected.
				this.completeAndBackToAlbum();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 设置Result并且回退到相册首页
	 */
	private void completeAndBackToAlbum() {
		// Example: two selected items are joined with "," into one IMAGE_PATH value; an empty
		// selection returns RESULT_CANCELED instead.
		if (mSelectedPictures.size() > 0) {
			String imagePaths = StringUtils.joinStringItem(mSelectedPictures, ",");
			Intent intent = new Intent();
			intent.putExtra(P_RESULT_IMAGE_PATH, imagePaths);
			getActivity().setResult(Activity.RESULT_OK, intent);
		} else {
			getActivity().setResult(Activity.RESULT_CANCELED);
		}
		getActivity().finish();
	}

	@Override
	public void onClick(View view) {
		int viewID = view.getId();

		if (R.id.preview_image == viewID) {
			this.previewPictures();
		} else if (R.id.complete == viewID) {
			this.completeAndBackToAlbum();
		}
	}

	/**
	 * 预览图片
	 */
	private void previewPictures() {
		Intent intent = new Intent();
		// Preview is opened by action string with showType 2 and one path: ImageShowActivity shows
		// one image, the first selected.
		intent.setAction("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
		// Needs at least one selection; resetOperateBtns enables the preview button only then.
		String imagePaths = mSelectedPictures.get(0).imagePath;
		intent.putExtra("showType", 2);
		intent.putExtra("image_paths", imagePaths);
		// Started from the fragment, so the result returns with REQUEST_PREVIEW_IMAGE.
		this.startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The folder list is a ListView and the picture grid a GridView, so the adapter view's
		// type picks the handler.
		if (adapter instanceof ListView) {
			onListItemClick(adapter, view, position, id);
		} else {
			onGridItemClick(adapter, view, position, id);
		}
	}

	private void onListItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// Tapping a folder replaces the grid contents with that folder's images.
		String bucketId = mAlbumAdapter.getItem(position).bucketId;
		this.loadPictures(bucketId);
	}

	private void onGridItemClick(AdapterView<?> adapter, View view, int position, long id) {
		if (position == 0) {
			// Each shot gets a new file name, stored before launch so the result handler can
			// rebuild the path.
			cameraPictureName = DateUtils.generateSerialNum() + ".jpg";
			SystemFunctionHelper.startupCameraWithPath(getActivity(), REQUEST_GET_IMAGE, evidenceSaveDir + cameraPictureName);
		} else {
			ImageItem image = mBrowserAdapter.getItem(position);
			// Toggles first, then reverts below if the cap is hit.
			image.setSelected(!image.isSelected());
			ImageView checkBox = ViewUtils.findViewAutoConvert(view, R.id.check_sign);
			// 得到传入的最大可选择数量
			int maxSize = getActivity().getIntent().getIntExtra(ImageBrowserFragment.P_REQUIRE_RESULT_NUM, TOTAL_IMAGE_NUM);
			if ((mSelectedPictures.size() >= maxSize) && (image.isSelected())) {
				image.setSelected(false);
				Toast.makeText(getActivity(), "已经达到最大数量", Toast.LENGTH_SHORT).show();
			}
			View mask = view.findViewById(R.id.pic_checked_mask);
			// The mask is sized to the tapped cell before it is coloured.
			mask.setLayoutParams(new RelativeLayout.LayoutParams(view.getWidth(), view.getHeight()));
			mask.setBackgroundColor(image.isSelected() ? Color.parseColor("#80dddddd") : Color.TRANSPARENT);
			checkBox.setBackgroundResource(image.isSelected() ? R.drawable.icon_check_down : R.drawable.icon_check_up);

			// The shared list is synced only after the final flag is known, then the buttons are
			// refreshed.
			this.changeSelectedItem(image);
			this.resetOperateBtns();
		}
	}

	/**
	 * 更改选中列表
	 * 
	 * @param image
	 */
	private void changeSelectedItem(ImageItem image) {
		ImageItem selectedItem = null;
		// Looks for an entry with the same imagePath and stops at the first match.
		for (Iterator<ImageItem> iter = this.mSelectedPictures.iterator(); iter.hasNext();) {
			ImageItem item = iter.next();
			selectedItem = item.imagePath.equals(image.imagePath) ? item : null;
			if (selectedItem != null) {
				break;
			}
		}
		// Adds on select only when no entry with that path exists and removes the matched entry on
		// deselect, so this path never adds duplicates.
		if (image.isSelected() && (selectedItem == null)) {
			mSelectedPictures.add(image);
		}
		if (!image.isSelected() && (selectedItem != null)) {
			mSelectedPictures.remove(selectedItem);
		}
	}

	/*
	 * 计算显示的列宽
	 */
	public int caculateColumnWidth() {
		int columnWidth = 0;
		// Before API 16 GridView has no getColumnWidth, so the width is derived: screen width
		// minus grid padding, minus 3dp per gap between columns, divided by the column count.
		// Example: 1080px screen, no padding, 3 columns, 9px spacing gives (1080 - 18) / 3 = 354.
		if (Build.VERSION.SDK_INT < 16) {
			columnWidth = DimensionUtils.getScreenWidth(getActivity()) - mPictureGridView.getPaddingLeft() - mPictureGridView.getPaddingRight();
			int colSpacing = DimensionUtils.dip2Px(getActivity(), 3);
			columnWidth = (columnWidth - (mPictureGridView.getNumColumns() - 1) * colSpacing) / mPictureGridView.getNumColumns();
		} else {
			columnWidth = mPictureGridView.getColumnWidth();
		}
		return columnWidth;
	}

	@Override
	public boolean handleResult(int requestCode, int resultCode, Intent data) {
		// Handles results like onActivityResult, but returns true for any RESULT_OK, even with an
		// unknown request code, and false for other result codes.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case REQUEST_GET_IMAGE: // 如果是获取图片
				Intent intent = new Intent();
				// 将拍照的图片路径附在intent中，返回给父Activity
				String photoPath = evidenceSaveDir + cameraPictureName;
				intent.putExtra(P_RESULT_IMAGE_PATH, photoPath);

				getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(evidenceSaveDir + cameraPictureName))));

				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().finish();
				break;
			case REQUEST_PREVIEW_IMAGE:
				this.completeAndBackToAlbum();
				break;
			}
			return true;
		}
		return false;
	}
}
