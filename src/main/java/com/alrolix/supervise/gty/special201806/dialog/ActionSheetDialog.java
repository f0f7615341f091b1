/*
 * Shows a bottom-anchored sheet with delete, rename and cancel buttons inflated from a layout
 * resource. The constructor builds the view, then sizes the window to the full screen width and to
 * the content's own height. Callers attach behaviour afterwards through the three listener
 * setters, which work on buttons found once at construction.
 */
package com.alrolix.supervise.gty.special201806.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alrolix.supervise.gty.special201806.R;

/**
 * 底部上菜单弹出框
 *
 */
public class ActionSheetDialog extends Dialog {

    /**
     * Found once in the constructor; the setters below only replace their click listeners.
     */
    private final Button mBtnDelete;
    private final Button mBtnCancel;
    private final Button mBtnRename;

    public ActionSheetDialog(Context context) {
        super(context, R.style.BottomDialog);

        // 获取自定义布局文件sheet.xml的视图
        LinearLayout sheetContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_sheet, null);
        mBtnDelete = (Button) sheetContent.findViewById(R.id.btn_delete);
        mBtnRename = (Button) sheetContent.findViewById(R.id.btn_rename);
        mBtnCancel = (Button) sheetContent.findViewById(R.id.btn_cancel);

        setContentView(sheetContent);

        // 获得dialog的window窗口
        Window window = getWindow();

        // 设置window的布局中的重心为下
        window.setGravity(Gravity.BOTTOM);

        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero offsets keep the window flush against the bottom edge chosen by the gravity above.
        lp.x = 0;
        lp.y = 0;

        // 窗口的宽度充满全屏
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // 窗口高度根据不同内容自适应
        sheetContent.measure(0, 0);
        // measure(0, 0) passes MeasureSpec 0, which is UNSPECIFIED with size 0, so the measured
        // height is the content's natural height.
        lp.height = sheetContent.getMeasuredHeight();

        lp.alpha = 9f; // 透明度
        window.setAttributes(lp);
    }

    public void setDeleteListener(View.OnClickListener listener){
        mBtnDelete.setOnClickListener(listener);
    }

    public void setRenameListener(View.OnClickListener listener){
        mBtnRename.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener){
        mBtnCancel.setOnClickListener(listener);
    }


}
