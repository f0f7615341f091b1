/*
 * Builds a rename dialog in code: a title, a message and file-name field inflated from a layout,
 * and a row of confirm and cancel buttons, all on top of BaseDialog. The constructor assembles the
 * views, fixes the window width at 276dp and installs a default cancel button. Callers chain the
 * setters to change the title, message and buttons, then use setText to prefill and select the
 * name and getText to read it back. Both buttons route clicks to the inherited mListener and keep
 * the caller's listener as the view tag.
 */
package com.alrolix.supervise.gty.special201806.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.util.DimensionUtils;

public class RenameDialog extends BaseDialog {

    //内容布局资源
    private final int contentID;
    //消息显示View
    private TextView msgView;
    //可编辑View
    private EditText mFileName;
    //对话框属性
    WindowManager.LayoutParams dialogLayoutParams = null;
    Handler mHandler = new Handler();
    // 附加按钮
    Button btnConfirm,btnCancel;

    public RenameDialog(Context context) {
        super(context);
        // Stored into the inherited context field, which addMainContentView and the resource-id
        // overloads read.
        this.context = context;
        contentID = R.layout.input_new_name;
        // buildContentView must run before setNegativeButton, because it creates btnCancel;
        // reversing the order would dereference a null button.
        setContentView(buildContentView());
        initWidth();
        // The cancel button starts with a null listener, so the dialog is usable before any setter
        // is called.
        setNegativeButton("取消", null);
    }

    /**
     * 初始化宽度
     */
    private void initWidth() {
        dialogLayoutParams = getWindow().getAttributes();
        // The width is converted from dp, so the dialog keeps the same physical size across screen
        // densities.
        dialogLayoutParams.width = DimensionUtils.dip2Px(getContext(),276);
        getWindow().setAttributes(dialogLayoutParams);
    }

    private View buildContentView() {
        LinearLayout rootView = new LinearLayout(getContext());
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setLayoutParams(rootParams);
        rootView.setBackgroundResource(R.drawable.viewjar_dialog_light_gray_frame);
        // The order of addView calls gives the vertical order: title first, then the main block
        // holding content and buttons.
        addTitleView(rootView);

        ViewGroup mainView = addMainView(rootView);
        addMainContentView(mainView);
        addBottomBlock(mainView);
        return rootView;
    }

    /**
     * 添加主显示View
     */
    private void addMainContentView(ViewGroup mainView) {
        View contentView = LayoutInflater.from(context).inflate(contentID,null);
        // Either lookup returns null if the layout lacks that id; setMessage and setMinLines guard
        // against this, but setText and getText do not.
        msgView = (TextView) contentView.findViewById(R.id.message_content);
        mFileName = (EditText) contentView.findViewById(R.id.file_name);
        mainView.addView(contentView);
    }


    /**
     * 添加标题View
     */
    private void addTitleView(ViewGroup rootView) {
        // Assigns the inherited titleView, which setTitle later updates.
        titleView = new TextView(getContext());
        titleView.setText("重命名");
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundResource(R.drawable.viewjar_dialog_title_light_gray_bg);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.parseColor("#666666"));
        titleView.setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor("#999999"));
        rootView.addView(titleView);
    }

    private ViewGroup addMainView(ViewGroup rootView) {
        LinearLayout mainView = new LinearLayout(getContext());
        mainView.setOrientation(LinearLayout.VERTICAL);
        mainView.setBackgroundResource(R.drawable.viewjar_message_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainView.setLayoutParams(params);
        rootView.addView(mainView);
        return mainView;
    }



    /**
     * 添加底部数据块（确定，取消btn）
     */
    private void addBottomBlock(ViewGroup mainView) {
        LinearLayout bottomView = new LinearLayout(getContext());
        bottomView.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 15dp top margin separates the button row from the inflated content.
        bottomParams.topMargin = DimensionUtils.dip2Px(getContext(),15);
        bottomView.setLayoutParams(bottomParams);
        mainView.addView(bottomView);

        btnConfirm = new Button(getContext());
        btnConfirm.setText("确定");
        btnConfirm.setTextSize(18);
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setBackgroundResource(R.drawable.viewjar_selector_sky_blue_btn);
        // Zero width with weight 1 on both buttons splits the row into two equal halves, each with
        // 5dp side margins.
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        confirmParams.weight = 1;
        confirmParams.leftMargin = confirmParams.rightMargin = DimensionUtils.dip2Px(getContext(),5);
        btnConfirm.setLayoutParams(confirmParams);
        bottomView.addView(btnConfirm);

        btnCancel = new Button(getContext());
        btnCancel.setText("取消");
        btnCancel.setTextSize(18);
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.weight = 1;
        cancelParams.leftMargin = cancelParams.rightMargin = DimensionUtils.dip2Px(getContext(),5);
        btnCancel.setLayoutParams(cancelParams);
        bottomView.addView(btnCancel);
    }



    public RenameDialog setTitle(String title) {
        // A null or empty title is ignored, so the default title stays.
        if (!TextUtils.isEmpty(title)) {
            if (titleView != null)
                titleView.setText(title);
        }
        return this;
    }

    public RenameDialog setPositiveButton(CharSequence text, OnDialogButtonClickListener listener) {
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setTag(listener);
        btnConfirm.setText(text);
        // The cancel button is reset to the default text and gray style, so a custom negative text
        // set earlier is replaced: after setNegativeButton("No") then setPositiveButton, it reads
        // 取消 again. Call setNegativeButton afterwards to keep custom text.
        btnCancel.setText("取消");
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
        btnConfirm.setOnClickListener(mListener);
        return this;
    }

    public RenameDialog setNegativeButton(CharSequence text, OnDialogButtonClickListener listener) {
        btnCancel.setVisibility(View.VISIBLE);
        // The caller's listener is kept only as the tag; the click itself goes to the shared
        // inherited mListener.
        btnCancel.setTag(listener);
        btnCancel.setText(text);
        btnCancel.setOnClickListener(mListener);
        return this;
    }

    public RenameDialog setPositiveButton(int resId, OnDialogButtonClickListener listener) {
        // Resolves the string resource and delegates, so both overloads behave the same.
        setPositiveButton(context.getResources().getString(resId), listener);
        return this;
    }

    public RenameDialog setNegativeButton(int resId, OnDialogButtonClickListener listener) {
        setNegativeButton(context.getResources().getString(resId), listener);
        return this;
    }

    public RenameDialog setMessage(String msg) {
        if (msgView != null) {
            msgView.setText(msg);
        }
        return this;
    }

    /**
     * 设置EditText最小行数
     */
    public RenameDialog setMinLines(int minLine) {
        if (mFileName != null) {
            mFileName.setMinLines(minLine);
        }
        return this;
    }

    public void setText(String text) {
        mFileName.setText(text);
        // Selecting all the text lets the first keystroke replace the old name.
        Selection.selectAll(mFileName.getText());
        mFileName.setFocusable(true);
        mFileName.setFocusableInTouchMode(true);
        mFileName.requestFocus();
        // Forces the soft keyboard to show when the window gains focus, so the user can type at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public String getText() {
        // Returns the field's current text, which may be empty if the user cleared it.
        return mFileName.getText().toString();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
