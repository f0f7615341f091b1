package com.alrolix.supervise.gty.special201806.bean;

import android.content.Context;
import android.widget.ImageView;

import com.alrolix.supervise.gty.special201806.utils.ImageHelper;

/**
 * 相册中的一张图片。无路径的项用作拍照格
 */
public class ImageItem {
    /**
     * 图片文件路径
     */
    public String imagePath;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 把图片显示到 ImageView
     */
    public void syncImageView(Context context, ImageView imageView) {
        ImageHelper.syncImageView(context, imageView, imagePath);
    }

    /**
     * 返回图片路径，已选图片按此拼接成以逗号分隔的路径串
     */
    @Override
    public String toString() {
        return imagePath;
    }
}
