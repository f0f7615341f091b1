/*
 * Holds only a click-callback interface, with no state or methods of its own.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.view.View;

/**
 * 悬浮菜单; 程序中只用到其点击回调(首页按菜单项id打开设置、操作手册)
 */
public class FloatingView {

    public interface OnFloatViewClickListener {
        void onFloatViewClick(View view);
    }
}
