/*
 * Shows a popup for typing a message, with the layout inflated once in the constructor. When
 * shown, it asks for the soft keyboard and window resizing; when dismissed, it hides the keyboard
 * again through the kept edit field.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alrolix.supervise.gty.special201806.R;

/**
 * @ClassName SendMsgPopupWindow
 */
public class SendMsgPopupWindow extends PopupWindow {
    private final Context mContext;
    private EditText editText;

    public SendMsgPopupWindow(Context context) {

        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_send_msg, null);
        // Kept so that dismiss can pass the field to KeyboardUtils.hideSoftInput.
        editText = (EditText) view.findViewById(R.id.ed_comment);
        setContentView(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        KeyboardUtils.hideSoftInput(mContext, editText);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // This call replaces the mode set just above, so the combined flags apply: the window
        // resizes and the keyboard is requested as visible.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // These modes are set before super.showAtLocation so they apply to the window being shown.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        super.showAtLocation(parent, gravity, x, y);
    }
}
