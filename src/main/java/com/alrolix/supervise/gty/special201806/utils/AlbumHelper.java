/*
 * Reads image paths with their bucket ids and names from the external MediaStore, newest
 * modification first, and builds folder groups or a recent list from them. queryImageSets groups
 * rows by bucket id in a LinkedHashMap, so folders appear in the order of their newest image and
 * each folder keeps the cursor's order. getImagesSetList caches that result unless refresh was
 * requested, and the lookup methods scan it; getRecentBitmap runs its own query on each call.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.alrolix.supervise.gty.special201806.bean.ImageItem;
import com.alrolix.supervise.gty.special201806.bean.ImageSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取系统媒体库中的图片，按所在文件夹（bucket）分组；文件夹与其中的图片都按修改时间从新到旧排列
 */
public class AlbumHelper {

    /**
     * 最近图片的最多张数
     */
    private static final int RECENT_COUNT = 100;

    private final Activity mActivity;
    /**
     * true 时每次读取都重新查询媒体库，false 时只查询一次
     */
    private final boolean mRefresh;
    /**
     * Null until the first getImagesSetList call.
     */
    private List<ImageSet> mImageSets;

    public AlbumHelper(Activity activity, boolean refresh) {
        mActivity = activity;
        mRefresh = refresh;
    }

    /**
     * @return 全部图片文件夹
     */
    public List<ImageSet> getImagesSetList() {
        // With refresh false, images added later are not seen by this helper.
        if (mImageSets == null || mRefresh) {
            mImageSets = queryImageSets();
        }
        return mImageSets;
    }

    /**
     * @return 指定 ID 的文件夹，没有时为 null
     */
    public ImageSet getImagesSetListById(String bucketId) {
        for (ImageSet set : getImagesSetList()) {
            // TextUtils.equals treats two nulls as equal, so a null id matches a folder whose
            // bucket id is null.
            if (TextUtils.equals(bucketId, set.bucketId)) {
                return set;
            }
        }
        return null;
    }

    /**
     * @return 指定名称的文件夹（如 "Camera"），没有时为 null
     */
    public ImageSet getImagesSetListByName(String bucketName) {
        for (ImageSet set : getImagesSetList()) {
            if (TextUtils.equals(bucketName, set.bucketName)) {
                return set;
            }
        }
        return null;
    }

    /**
     * @return 所有文件夹中最近的图片，最多 {@link #RECENT_COUNT} 张
     */
    public List<ImageItem> getRecentBitmap() {
        List<ImageItem> items = new ArrayList<>();
        Cursor cursor = query();
        // The resolver can return null, in which case an empty list is returned.
        if (cursor == null) {
            return items;
        }
        try {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Checking the size first stops after 100 rows without moving the cursor further; the
            // newest-first sort makes these the newest images.
            while (items.size() < RECENT_COUNT && cursor.moveToNext()) {
                items.add(newItem(cursor.getString(dataIndex)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    private List<ImageSet> queryImageSets() {
        Map<String, ImageSet> sets = new LinkedHashMap<>();
        Cursor cursor = query();
        if (cursor != null) {
            try {
                int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketIdIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(bucketIdIndex);
                    // The first row seen for a bucket creates its folder and takes the bucket
                    // name; later rows only append.
                    ImageSet set = sets.get(bucketId);
                    if (set == null) {
                        set = new ImageSet();
                        set.bucketId = bucketId;
                        set.bucketName = cursor.getString(bucketNameIndex);
                        set.imageList = new ArrayList<>();
                        sets.put(bucketId, set);
                    }
                    set.imageList.add(newItem(cursor.getString(dataIndex)));
                    set.count = set.imageList.size();
                }
            } finally {
                cursor.close();
            }
        }
        // Copied into a list in first-seen order; empty when the query returned null or no rows.
        return new ArrayList<>(sets.values());
    }

    private Cursor query() {
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        return mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    private static ImageItem newItem(String path) {
        ImageItem item = new ImageItem();
        item.imagePath = path;
        return item;
    }
}
