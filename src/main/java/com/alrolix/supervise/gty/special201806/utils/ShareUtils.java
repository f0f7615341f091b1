/*
 * Shows a share panel as a dialog at the bottom of the screen with two share targets. Each click
 * dismisses the dialog, passes the file path to SocialProxy, and shows a toast when SocialProxy
 * reports that no matching app was found. The window's position, width and height are set before
 * show().
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 显示分享面板
     * @param filepath  需要分享的文件路径
     */
    public static void showSharePanel(final Context context, final String filepath) {
        LayoutInflater mInflaterDate = LayoutInflater.from(context);
        View mSharePanel = mInflaterDate.inflate(R.layout.layout_share_panel, null);
        View shareToQQ = mSharePanel.findViewById(R.id.share_to_qq);
        final Dialog dialog = new Dialog(context, R.style.SharePanelStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(mSharePanel);
        shareToQQ.setOnClickListener((View view) -> {

            // Dismissing first means the panel is already closed when the other app's screen
            // opens.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // 未分享成功
            if (!SocialProxy.shareToQQ(context, filepath)) {
                Toast.makeText(context, "您未安装手机QQ，不能使用QQ分享", Toast.LENGTH_SHORT).show();
            }
        });
        mSharePanel.findViewById(R.id.share_to_webchat).setOnClickListener((View view) -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (!SocialProxy.shareToWebchat(context, filepath)) {
                Toast.makeText(context, "您未安装微信，不能使用微信分享", Toast.LENGTH_SHORT).show();
            }
        });

        Window window = dialog.getWindow();
        // With no window the method returns before show(), so the panel never appears even though
        // its listeners are set.
        if (null == window) {
            return;
        }
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.SharePanelAnimation); // 添加动画

        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        // With Gravity.BOTTOM, y is the offset from the bottom edge, so the panel sits 20 dp above
        // it.
        lp.y = DimensionUtils.dip2Px(context, 20); // 新位置Y坐标
        lp.width = DimensionUtils.getScreenWidth(context, 95); // 宽度
        // measure(0, 0) passes UNSPECIFIED specs in both directions, so getMeasuredHeight returns
        // the panel's natural content height, which then becomes the window height.
        mSharePanel.measure(0, 0);
        lp.height = mSharePanel.getMeasuredHeight(); // 高度
        window.setAttributes(lp);
        dialog.show();
    }

}
