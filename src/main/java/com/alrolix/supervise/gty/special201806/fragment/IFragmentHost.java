/*
 * Declares the contract that activities implement so fragments can be added, removed and titled on
 * them, and nests an image picker fragment that uses it. The picker shows a grid whose first cell
 * is a camera tile, followed by recent photos or one album, and back navigation switches to a
 * sorted album list. Selections live in mSelectedPictures, matched by imagePath, and the count is
 * capped by the intent's RESULT_NUM extra (default 9). The activity result carries the
 * comma-joined selection or a single camera file path. Results arrive through onActivityResult or
 * through handleResult when the activity is an IOnResultHolder.
 */
package com.alrolix.supervise.gty.special201806.fragment;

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

import androidx.fragment.app.Fragment;

import com.alrolix.supervise.gty.special201806.IOnResultHolder;
import com.alrolix.supervise.gty.special201806.IOnResultable;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.ImageItem;
import com.alrolix.supervise.gty.special201806.bean.ImageSet;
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
import java.util.List;
import java.util.Map;

/**
 * @description Fragment宿主接口定义，需要承载Fragment跳转的Activity需要实现该接口
 */
public interface IFragmentHost {

	/**
	 * 添加一个Fragment
	 * 
	 * @param fragment
	 */
	public void addFragment(Fragment fragment);

	/**
	 * 移除一个Fragment
	 * 
	 * @param fragment
	 */
	public void removeFragment(Fragment fragment);

	/**
	 * 获取宿主的Title
	 * 
	 * @return
	 */
	public CharSequence getHostTitle();

	/**
	 * ImageBrowserFragment calls this from onCreate to show its heading on the host.
	 */
	public void setTitle(String title);

	/**
	 * 图片浏览页面
	 */
	@FragmentAction(action = "com.alrolix.supervise.gty.special201806.IMAGE_BROWSER")
	class ImageBrowserFragment extends BaseFragment implements
			View.OnClickListener, AdapterView.OnItemClickListener, IOnResultable {

		/**
		 * 最多选择图片的数量信息
		 */
		public final int TOTAL_IMAGE_NUM = 9;

		/**
		 * Request code for the camera launch; on RESULT_OK the file evidenceSaveDir +
		 * cameraPictureName becomes the result.
		 */
		public static final int REQUEST_GET_IMAGE = 1001;
		/**
		 * 请求查看选中的图片
		 */
		private static final int REQUEST_PREVIEW_IMAGE = 1002;
		/**
		 * Result extra key, holding either one camera file path or the selected items joined by
		 * commas.
		 */
		public static final String P_RESULT_IMAGE_PATH = "IMAGE_PATH";

		/**
		 * 执行该操作需要返回选择结果的图片数量,整型
		 */
		public static final String P_REQUIRE_RESULT_NUM = "RESULT_NUM";
		/**
		 * 直接进入某个相册的标识符
		 */
		public static final String P_OPTION_BUCKET_ID = "bucketId";
		/**
		 * 直接进入某个相册的名称
		 */
		public static final String P_OPTION_BUCKET_NAME = "bucketName";
		/**
		 * 取消菜单项的ID
		 */
		public static final int MENU_ID_CANCLE = 1;
		
		/**照片的存储路径**/
		private String evidenceSaveDir;

		/**
		 * 相册文件夹列表
		 */
		private ListView mAlbumFolderList;
		/**
		 * Preview and complete buttons are enabled only while at least one picture is selected.
		 */
		private TextView btnPreviewImage;
		private TextView btnPickComplete;

		/**
		 * Whether this grid is shown decides what back does: show albums, or cancel and finish.
		 */
		private GridView mPictureGridView;

		private View mRootView;
		/**
		 * Name of the file the camera is asked to write, saved in onSaveInstanceState so the
		 * result path can be rebuilt after recreation.
		 */
		private String cameraPictureName = null;

		/**
		 * Created on the first loadPictures call; later loads refill this same adapter.
		 */
		private ImageBrowerAdapter mBrowserAdapter = null;
		/**
		 * 记录已经选中的图片记录
		 */
		private List<ImageItem> mSelectedPictures = new ArrayList<ImageItem>();


		/** 相册文件读取工具对象 */
		private AlbumHelper mAlbumAccessor;
		/** 相册文件夹 */
		List<ImageSet> mAlbumFolders = null;
		/** 相册文件夹适配器 */
		AlbumFolderListAdapter mAlbumAdapter = null;

		public ImageBrowserFragment() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Restores the pending camera file name written by onSaveInstanceState.
			if (savedInstanceState != null) {
				cameraPictureName = savedInstanceState.getString("cameraPictureName");
			}
			getFragmentHost().setTitle("相册");
		}

		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putString("cameraPictureName", cameraPictureName);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			mRootView = inflater.inflate(R.layout.activity_image_brower_layout,
					container, false);

			// initView must run first because loadPictures and the adapters use the views it looks
			// up.
			initView();

			// Registers so the activity can route results to handleResult.
			if (getActivity() instanceof IOnResultHolder) {
				IOnResultHolder holder = (IOnResultHolder) getActivity();
				holder.registerResponseor(this);
			}

			/**实例化工具对象**/
			mAlbumAccessor = new AlbumHelper(getActivity(), true);

			// Posted with a 100 ms delay so loading runs after onCreateView returns; a null bucket
			// id loads recent pictures.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadPictures(null);
				}
			}, 100);

			return mRootView;
		}

		/**
		 * 获取存储照片的目录
		 * 
		 * @return
		 */
		public String getPicturePath() {
			// Returns DCIM + "/Camrea/" when that directory exists, otherwise DCIM + "/DCIM/".
			String rootDir = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).getAbsolutePath();
			String pictureDir = rootDir + "/Camrea/";
			File dir = new File(pictureDir);
			if (!dir.exists() || !dir.isDirectory()) {
				pictureDir = rootDir + "/DCIM/";
			}

			return pictureDir;
		}

		@Override
		public boolean onBackPress() {
			// Returning true marks the back press as handled by pressBackKey.
			pressBackKey();

			return true;
		}

		public void initView() {
			// Directory the camera writes into and the prefix of the camera result path.
			evidenceSaveDir = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).getAbsolutePath()
					+ "/Camera/";

			mPictureGridView = (GridView) mRootView
					.findViewById(R.id.image_grid);
			// Large tablets get 5 columns; otherwise the count comes from the layout.
			if (DimensionUtils.isLargeTablet(getActivity())) {
				mPictureGridView.setNumColumns(5);
			}
			// Grid and album list share one listener; onItemClick tells them apart by type.
			mPictureGridView.setOnItemClickListener(this);

			mAlbumFolderList = (ListView) mRootView
					.findViewById(R.id.album_folder_list);
			mAlbumFolderList.setOnItemClickListener(this);

			btnPreviewImage = (TextView) mRootView
					.findViewById(R.id.preview_image);
			btnPickComplete = (TextView) mRootView.findViewById(R.id.complete);
			btnPreviewImage.setOnClickListener(this);
			btnPickComplete.setOnClickListener(this);
		}

		/**
		 * 加载图片
		 */
		private void loadPictures(String bucketId) {
			loadPictures(bucketId, null);
		}

		/**
		 * 加载图片
		 */
		private void loadPictures(String bucketId, String bucketName) {
			// Shows the grid and the operation bar and hides the album list.
			exchangeAdapterViewVisibility(true);

			// Index 0 holds an empty ImageItem that the adapter draws as the camera tile.
			List<ImageItem> dataList = new ArrayList<ImageItem>();
			// 增加一项拍照功能
			dataList.add(new ImageItem());

			// A bucket id takes priority over a bucket name; with neither, recent pictures are
			// loaded.
			if (!(TextUtils.isEmpty(bucketId))) {
				ImageSet imageSet = mAlbumAccessor
						.getImagesSetListById(bucketId);
				dataList.addAll(imageSet.imageList);
			} else if (!TextUtils.isEmpty(bucketName)) {
				ImageSet imageSet = mAlbumAccessor
						.getImagesSetListByName(bucketName);
				if (imageSet != null)
					dataList.addAll(imageSet.imageList);
			} else {
				dataList.addAll(mAlbumAccessor.getRecentBitmap());
			}
			// Re-marks items picked in other albums as checked, matching them by path.
			initSelectedStatus(dataList);

			// A new adapter is built only once; later loads clear and refill it.
			if (mBrowserAdapter == null) {
				mBrowserAdapter = new ImageBrowerAdapter(getActivity(),
						dataList);
				mPictureGridView.setAdapter(mBrowserAdapter);
			} else {
				mBrowserAdapter.clearData();
				mBrowserAdapter.addData(dataList);
				mBrowserAdapter.notifyDataSetChanged();
			}

			// Keeps the button labels and enabled state in line with the kept selection.
			resetOperateBtns();
		}

		/**
		 * 获取相册文件夹信息
		 */
		private void loadAlbumFolders() {
			// Shows the album list and hides the grid and the operation bar.
			exchangeAdapterViewVisibility(false);

			// Folders are read and sorted once and then cached, so later calls only refresh the
			// list.
			if (mAlbumFolders == null) {
				mAlbumFolders = mAlbumAccessor.getImagesSetList();
				// Orders folders by bucketName using LetterOrder's compareName.
				Collections.sort(mAlbumFolders,
						new FileUtils.LetterOrder<ImageSet>() {

							@Override
							public int compare(ImageSet lhs, ImageSet rhs) {
								return compareName(lhs.bucketName,
										rhs.bucketName);
							}

						});
				mAlbumAdapter = new AlbumFolderListAdapter(getActivity(),
						mAlbumFolders);
				mAlbumFolderList.setAdapter(mAlbumAdapter);
			} else {
				mAlbumAdapter.notifyDataSetChanged();
			}
		}

		/**
		 * 计算哪些已经被选中，把选中标志位置上
		 * 
		 * @param dataList
		 */
		private void initSelectedStatus(List<ImageItem> dataList) {
			// 给选中的图片标记
			if (mSelectedPictures.size() > 0) {

				// Collects the imagePath of each selected picture to match against the loaded
				// items.
				List<String> selectedIdxs = StringUtils.distillItemsTitle(
						mSelectedPictures, new DistillStrategy<ImageItem>() {
							@Override
							public String getTitle(ImageItem item) {
								return item.imagePath;
							}

						});

				// Every loaded item is set to selected or cleared; with no selection the whole
				// loop is skipped and flags stay as loaded.
				for (ImageItem item : dataList) {
					if (selectedIdxs.contains(item.imagePath)) {
						item.setSelected(true);
					} else
						item.setSelected(false);
				}
			}
		}

		/**
		 * 切换GRIDVIEW与LISTVIEW的显示状态
		 * 
		 * @param showTag
		 *            显示标示，true:显示图片列表，false:显示相册列表
		 */
		private void exchangeAdapterViewVisibility(boolean showTag) {
			// true shows the grid and operation bar; false shows only the album list.
			mPictureGridView.setVisibility(showTag ? View.VISIBLE : View.GONE);
			mAlbumFolderList.setVisibility(showTag ? View.GONE : View.VISIBLE);

			mRootView
					.findViewById(R.id.opration_linear)
					.setVisibility(
							showTag ? View.VISIBLE : View.GONE);
			System.gc();
		}

		/**
		 * Reads the bucketId extra from the hosting activity's intent.
		 */
		private String getDesigntedLocation() {
			return getActivity().getIntent().getStringExtra(
					IFragmentHost.ImageBrowserFragment.P_OPTION_BUCKET_ID);
		}

		/**
		 * 根据已选图片数量刷新操作按钮状态
		 */
		public void resetOperateBtns() {

			// With 3 selected, the complete button reads "选择(3)" and both buttons are enabled.
			if (mSelectedPictures.size() > 0) {
				btnPickComplete.setText("选择(" + mSelectedPictures.size() + ")");
				btnPreviewImage.setEnabled(true);
				btnPickComplete.setEnabled(true);

			} else {
				btnPickComplete.setText("请选择");
				btnPreviewImage.setEnabled(false);
				btnPickComplete.setEnabled(false);
			}
		}

		/** 菜单对象 */
		Menu mMenu = null;

		@Override
		public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
			// Kept so onHiddenChanged can rebuild the items when the fragment is shown again.
			mMenu = menu;
			// Cleared first so the menu holds only the cancel item.
			menu.clear();
			initMenu(menu);
		}

		@Override
		public void onHiddenChanged(boolean hidden) {
			// Rebuilds the cancel item each time the fragment becomes visible again.
			if (!hidden) {
				mMenu.clear();
				initMenu(mMenu);
			}

			super.onHiddenChanged(hidden);
		}

		private void initMenu(Menu menu) {
			MenuItem item = menu.add(0, MENU_ID_CANCLE, 0, "取消");
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Cancel finishes without setting a result; the home button behaves like back.
			switch (item.getItemId()) {
			case MENU_ID_CANCLE:
				getActivity().finish();
				break;
			case android.R.id.home:
				pressBackKey();
				break;

			default:
				break;
			}

			return true;
		}

		/**
		 * 重写后退按钮事件
		 */
		private void pressBackKey() {
			// From the grid, back opens the album list; from the album list it cancels and
			// finishes.
			if (mPictureGridView.isShown()) {
				loadAlbumFolders();
			} else {
				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only RESULT_OK is handled; the branches match handleResult.
			if (Activity.RESULT_OK == resultCode) {
				switch (requestCode) {
				case REQUEST_GET_IMAGE: {
					Intent intent = new Intent();
					intent.putExtra(P_RESULT_IMAGE_PATH, evidenceSaveDir + cameraPictureName);
					// Asks the media scanner to index the new photo so it shows up in later album
					// queries.
					getActivity().sendBroadcast(
							new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.fromFile(new File(evidenceSaveDir
											+ cameraPictureName))));

					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
					break;
				// Returning from preview with OK finishes with the current selection.
				case REQUEST_PREVIEW_IMAGE: {
					completeAndBackToAlbum();
				}
					break;

				default:
					break;
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

		/**
		 * 完成已选择的图片并退出
		 */
		private void completeAndBackToAlbum() {
			// An empty selection finishes with RESULT_CANCELED instead of an empty path list.
			if (mSelectedPictures.size() > 0) {
				String resultContent = StringUtils.joinStringItem(
						mSelectedPictures, ",");
				Intent intent = new Intent();
				intent.putExtra(P_RESULT_IMAGE_PATH, resultContent);
				getActivity().setResult(Activity.RESULT_OK, intent);
			} else {
				getActivity().setResult(Activity.RESULT_CANCELED);
			}

			getActivity().finish();
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (R.id.preview_image == id) {
				previewPictures();
			} else if (R.id.complete == id) {
				completeAndBackToAlbum();
			}
		}

		/**
		 * 查看大图
		 */
		private void previewPictures() {
			// Opens the image viewer by action with showType 2 and the selected items joined by
			// commas; its reply comes back as REQUEST_PREVIEW_IMAGE.
			Intent intent = new Intent();
			intent.setAction("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
			String resultContent = StringUtils.joinStringItem(mSelectedPictures,
					",");
			intent.putExtra("showType", 2);
			intent.putExtra("image_paths", resultContent);
			startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
		}

		/**
		 * 图片选择适配器
		 */
		public class ImageBrowerAdapter extends UniversalAdapter<ImageItem> {

			public ImageBrowerAdapter(Context context,
					List<ImageItem> list) {
				super(context, list, R.layout.grid_item_image_browser);
			}

			@Override
			public void bindViewsData(int position, View convertView,
					ImageItem item) {

				// Position 0 is the camera tile: its label is shown and the check sign and
				// thumbnail are hidden.
				TextView camera = (TextView) ViewUtils.findViewAutoConvert(convertView,
						R.id.image_camera);
				camera.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

				// Selected cells get a translucent grey mask; others get a transparent one.
				convertView.findViewById(R.id.pic_checked_mask)
						.setBackgroundColor(
								item.isSelected() ? Color
										.parseColor("#80dddddd") : Color.TRANSPARENT);

				ImageView checkSign = (ImageView) ViewUtils.findViewAutoConvert(
						convertView, R.id.check_sign);
				checkSign.setVisibility(position == 0 ? View.GONE
						: View.VISIBLE);
				checkSign
						.setBackgroundResource(item.isSelected() ? R.drawable.icon_check_down
								: R.drawable.icon_check_up);

				ImageView picThumb = (ImageView) ViewUtils.findViewAutoConvert(convertView,
						R.id.pic_thumb);
				picThumb.setVisibility(position == 0 ? View.GONE
						: View.VISIBLE);
				// Until the thumbnail has been laid out, it is sized as a square of one column
				// width.
				if (picThumb.getWidth() <= 0) {
					picThumb
							.setLayoutParams(new RelativeLayout.LayoutParams(
									caculateColumnWidth(),
									caculateColumnWidth()));
				}

				// The camera cell is made square; other cells load their thumbnail through
				// syncImageView.
				if (position == 0) {
					convertView.setLayoutParams(new AbsListView.LayoutParams(
							caculateColumnWidth(), caculateColumnWidth()));
				} else {
					item.syncImageView(mContext, picThumb);
				}

			}

			@Override
			public Map<String, Object> getMapData(int index) {
				return null;
			}
		}

		public class AlbumFolderListAdapter extends
				UniversalAdapter<ImageSet> {

			/**
			 * Indicator bitmap drawn once in the constructor and reused for every row.
			 */
			private Bitmap aheadIdentify = null;

			public AlbumFolderListAdapter(Context context,
					List<ImageSet> list) {
				super(context, list, R.layout.list_item_album_folders);
				aheadIdentify = BitmapUtils.drawItemNextIndicator(mContext);
			}

			@Override
			public void bindViewsData(int position, View convertview,
					ImageSet imageSet) {
				ImageView firstIcon = (ImageView) ViewUtils.findViewAutoConvert(
						convertview, R.id.first_pic_icon);
				TextView folderName = (TextView) ViewUtils.findViewAutoConvert(
						convertview, R.id.folder_name);
				ImageView aheadIdentifyView = (ImageView) ViewUtils.findViewAutoConvert(
						convertview, R.id.ahead_folder_identify);

				// The folder's first image serves as its cover icon.
				ImageItem firstImage = imageSet.imageList.get(0);

				firstImage.syncImageView(mContext, firstIcon);
				// 如果没有指定背景Drawable，则采用自动生成的指示图
				if (null == aheadIdentifyView.getBackground()) {
					aheadIdentifyView.setImageBitmap(aheadIdentify);
				}
				// For example "Camera(12)" for a folder holding 12 images.
				folderName.setText(imageSet.bucketName + "("
						+ imageSet.imageList.size() + ")");

			}

			@Override
			public Map<String, Object> getMapData(int index) {
				return null;
			}

		}

		/**
		 * 计算每个图片显示的宽度
		 */
		public int caculateColumnWidth() {
			int columnWidth = 0;
			// Below API 16 the width is worked out by hand: 720 px wide, no padding, 4 columns, 6
			// px spacing gives (720 - 3*6) / 4 = 175.
			if (Build.VERSION.SDK_INT < 16) {
				int screenWidth = DimensionUtils.getScreenWidth(getActivity())
						- mPictureGridView.getPaddingLeft()
						- mPictureGridView.getPaddingRight();
				int hSpacing = DimensionUtils.dip2Px(getActivity(), 3);

				columnWidth = (screenWidth
						- (mPictureGridView.getNumColumns() - 1) * hSpacing)
						/ mPictureGridView.getNumColumns();

			} else
				columnWidth = mPictureGridView.getColumnWidth();

			return columnWidth;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// An album list tap opens that album; a grid tap toggles a picture or opens the
			// camera.
			if (adapterView instanceof ListView) {
				onListItemClick(adapterView, view, position, id);
			} else
				onGridItemClick(adapterView, view, position, id);
		}

		/**
		 * 图片集合点击事件
		 * 
		 * @param adapterView
		 * @param view
		 * @param position
		 * @param id
		 */
		private void onListItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Replaces the grid contents with the tapped album's pictures.
			ImageSet imageSet = mAlbumAdapter.getItem(position);
			loadPictures(imageSet.bucketId);
		}

		/**
		 * 图片点击事件
		 * 
		 * @param adapterView
		 * @param view
		 * @param position
		 * @param id
		 */
		private void onGridItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			// The camera tile starts the camera on a new .jpg name in evidenceSaveDir and keeps
			// the name for the result.
			if (position == 0) {
				cameraPictureName = (DateUtils.generateSerialNum() + ".jpg");
				SystemFunctionHelper.startupCameraWithPath(getActivity(),
						REQUEST_GET_IMAGE, evidenceSaveDir + cameraPictureName);
				return;
			}

			ImageItem currentPic = mBrowserAdapter.getItem(position);
			// Toggled first, then undone if over the limit: with a limit of 9 and 9 selected, a
			// tap on an unselected picture is reverted and a toast shown, while deselecting always
			// goes through.
			currentPic.setSelected(!currentPic.isSelected());
			ImageView checkSignAhead = (ImageView) ViewUtils.findViewAutoConvert(view,
					R.id.check_sign);

			int totalSelectedNum = getActivity().getIntent().getIntExtra(
					P_REQUIRE_RESULT_NUM, TOTAL_IMAGE_NUM);
			if (mSelectedPictures.size() >= totalSelectedNum
					&& currentPic.isSelected()) {
				currentPic.setSelected(false);
				Toast.makeText(getActivity(), "已经达到最大数量", Toast.LENGTH_SHORT)
						.show();
			}

			// Mask is stretched to the tapped cell before it is coloured.
			view.findViewById(R.id.pic_checked_mask).setLayoutParams(
					new RelativeLayout.LayoutParams(view.getWidth(),
							view.getHeight()));
			view.findViewById(R.id.pic_checked_mask).setBackgroundColor(
					currentPic.isSelected() ? Color.parseColor("#80dddddd")
							: Color.TRANSPARENT);
			checkSignAhead
					.setBackgroundResource(currentPic.isSelected() ? R.drawable.icon_check_down
							: R.drawable.icon_check_up);

			// Updates the kept selection before the buttons read its size.
			changeSelectedItem(currentPic);

			resetOperateBtns();
		}

		/**
		 * 把改变状态的图片放入到已选的列表内或者移除在列表内的图片
		 * 
		 * @param currentPic
		 */
		private void changeSelectedItem(ImageItem currentPic) {
			// Finds the kept entry with the same imagePath; the cursor stays null when there is no
			// match.
			ImageItem fragmentCursor = null;
			for (ImageItem item : mSelectedPictures) {
				fragmentCursor = item;

				if (!item.imagePath.equals(currentPic.imagePath)) {
					fragmentCursor = null;
				}

				if (null != fragmentCursor)
					break;
			}

			// Adds on select only when absent and removes on deselect only when present, so no
			// path is ever listed twice.
			if (currentPic.isSelected() && (null == fragmentCursor)) {
				mSelectedPictures.add(currentPic);
			}

			if (!currentPic.isSelected() && (null != fragmentCursor)) {
				mSelectedPictures.remove(fragmentCursor);
			}
		}

		@Override
		public boolean handleResult(int requestCode, int resultCode, Intent data) {
			// Returns true for any RESULT_OK to mark the result handled; other result codes return
			// false.
			if (Activity.RESULT_OK == resultCode) {
				switch (requestCode) {
				case REQUEST_GET_IMAGE: {
					Intent intent = new Intent();
					intent.putExtra(P_RESULT_IMAGE_PATH, evidenceSaveDir + cameraPictureName);
					getActivity().sendBroadcast(
							new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.fromFile(new File(evidenceSaveDir
											+ cameraPictureName))));

					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
					break;
				case REQUEST_PREVIEW_IMAGE: {
					completeAndBackToAlbum();
				}
					break;

				default:
					break;
				}
				return true;
			}
			return false;
		}

	}
}
