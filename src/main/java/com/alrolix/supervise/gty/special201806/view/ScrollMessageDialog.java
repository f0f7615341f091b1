/*
 * Builds a dialog entirely in code: a title, a scrollable message area that takes the height left
 * over, and a row of two equally weighted buttons. Both buttons start hidden, and each
 * setPositiveButton or setNegativeButton call makes its button visible. Each of those calls stores
 * the caller's listener as the button's tag and sets the inherited mListener as the click handler.
 * The constructor builds the views first, so the fields set in the build helpers exist before the
 * window is sized and the default single button and message are applied. A one-button dialog shows
 * the cancel button styled blue; setPositiveButton turns it gray again.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.util.DimensionUtils;

public class ScrollMessageDialog extends BaseDialog {

    /**
     * Holds the window attributes after initWidth has changed and applied them.
     */
    WindowManager.LayoutParams dialogLayoutParams = null;
    TextView txtMessage;
    Button btnCancel;
    Button btnConfirm;

    Handler mHandler = new Handler();

    public ScrollMessageDialog(Context context, String msg) {
        super(context);
        // Stored so the resource-id button overloads can resolve their strings.
        this.context = context;
        // Must run first: txtMessage, btnCancel, btnConfirm and titleView are all created inside
        // buildContentView, and every later step reads them.
        setContentView(buildContentView());
        initWidth();

        // With only the cancel button visible, it is restyled like a primary button, with a blue
        // background and white text.
        btnCancel.setBackgroundResource(R.drawable.viewjar_selector_sky_blue_btn);
        btnCancel.setTextColor(Color.WHITE);
        // The default button has no listener. It is only given mListener as its click handler.
        setNegativeButton("确定", null);
        setMessage(msg);
        // Multi-line messages are left-aligned, single lines stay centered
        txtMessage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // getLineCount() returns 0 until the text has been laid out, so the alignment is
                // chosen after every layout pass, including those caused by a later setMessage.
                if (txtMessage.getLineCount() > 1) {
                    txtMessage.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    txtMessage.setGravity(Gravity.CENTER);
                }

            }
        });
    }

    public ScrollMessageDialog(Context context) {
        // Starts with an empty message, so the text is expected to be set later through
        // setMessage.
        this(context, "");
    }

    private void initWidth() {

        dialogLayoutParams = getWindow().getAttributes();
        // The window is sized from DimensionUtils with the arguments 75 and 50, so its height is
        // fixed and does not follow the message length.
        dialogLayoutParams.width = DimensionUtils.getScreenWidth(getContext(), 75);
        dialogLayoutParams.height = DimensionUtils.getScreenHeight(getContext(), 50);
        // The changed attributes only take effect once they are written back to the window.
        getWindow().setAttributes(dialogLayoutParams);
    }

    /**
     * Stacks the title, the scroll area and the button row vertically in that order. The message
     * is nested in the scroll area, not in the outer layout.
     */
    private View buildContentView() {
        LinearLayout ll = new LinearLayout(getContext());
        LinearLayout.LayoutParams mainPara = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        ll.setLayoutParams(mainPara);
        ll.setBackgroundResource(R.drawable.viewjar_dialog_light_gray_frame);

        addTitleView(ll);
        ViewGroup parent = addMainView(ll);
        addMessageView(parent);

        addBottomBlock(ll);

        return ll;
    }

    private void addTitleView(ViewGroup parent) {
        // titleView is not declared in this class. It is assigned here so that setTitle can
        // replace its text later.
        titleView = new TextView(getContext());
        titleView.setText("温馨提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundResource(R.drawable.viewjar_dialog_title_light_gray_bg);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.parseColor("#666666"));
        titleView.setShadowLayer(1, 1, 1, Color.parseColor("#999999"));
        parent.addView(titleView);
    }

    private ViewGroup addMainView(ViewGroup parent) {
        ScrollView scrollView = new ScrollView(getContext());
        // A height of 0 with weight 1 lets the scroll area fill whatever the title and button row
        // leave. Long messages then scroll while the buttons stay on screen.
        LinearLayout.LayoutParams scrollViewPara = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);

        LinearLayout msgParent = new LinearLayout(getContext());
        msgParent.setOrientation(LinearLayout.VERTICAL);
        msgParent.setBackgroundResource(R.drawable.viewjar_message_bg);
        LinearLayout.LayoutParams msgParentPara = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgParent.setLayoutParams(msgParentPara);

        // A ScrollView takes a single direct child, so the message sits inside this wrapper layout
        // and is returned to the caller.
        scrollView.addView(msgParent);
        parent.addView(scrollView, scrollViewPara);
        return msgParent;

    }

    private void addMessageView(ViewGroup parent) {
        txtMessage = new TextView(getContext());
        txtMessage.setTextSize(18);
        txtMessage.setTextColor(Color.parseColor("#666666"));
        txtMessage.setMaxWidth(DimensionUtils.getScreenWidth(getContext(), 50));
        txtMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps 15dp between the message and each side of the scroll area.
        para.leftMargin = para.rightMargin = DimensionUtils.dip2Px(getContext(), 15);
        txtMessage.setLayoutParams(para);
        // A minimum height of 56dp keeps a short or empty message from collapsing the scroll area.
        txtMessage.setMinHeight(DimensionUtils.dip2Px(getContext(), 56));
        parent.addView(txtMessage);
    }

    private void addBottomBlock(ViewGroup parent) {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        para.topMargin = para.bottomMargin = DimensionUtils.dip2Px(getContext(), 8);
        ll.setLayoutParams(para);
        parent.addView(ll);

        btnConfirm = new Button(getContext());
        btnConfirm.setText("确定");
        btnConfirm.setTextSize(18);
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setBackgroundResource(R.drawable.viewjar_selector_sky_blue_btn);
        // Width 0 with weight 1 splits the row equally between visible buttons. A GONE button
        // takes no space, so a single visible button fills the row.
        LinearLayout.LayoutParams btnPara = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnPara.weight = 1;
        int px = DimensionUtils.dip2Px(getContext(), 5);
        // Each button gets 5dp on both sides, which leaves a 10dp gap between two visible buttons.
        btnPara.leftMargin = btnPara.rightMargin = px;
        btnConfirm.setLayoutParams(btnPara);
        // Stays hidden until setPositiveButton makes it visible.
        btnConfirm.setVisibility(View.GONE);
        ll.addView(btnConfirm);

        btnCancel = new Button(getContext());
        btnCancel.setText("取消");
        btnCancel.setTextSize(18);
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
        btnPara = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnPara.weight = 1;
        btnPara.leftMargin = btnPara.rightMargin = px;
        btnCancel.setLayoutParams(btnPara);
        btnCancel.setVisibility(View.GONE);
        ll.addView(btnCancel);

    }



    public ScrollMessageDialog setTitle(String title) {
        // A null or empty title is ignored, so the default title is kept.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public ScrollMessageDialog setMessage(String msg) {
        txtMessage.setText(msg);
        return this;
    }

    public ScrollMessageDialog setPositiveButton(CharSequence text,
                                                 final OnDialogButtonClickListener listener) {
        // Showing the confirm button turns the dialog into a two-button layout.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setTag(listener);
        btnConfirm.setText(text);
        // Restores the cancel button's default label and gray style, undoing the blue style set in
        // the constructor. A label given earlier through setNegativeButton is overwritten, so call
        // setNegativeButton after this if the label matters.
        btnCancel.setText("取消");
        btnCancel.setTextColor(Color.parseColor("#666666"));
        btnCancel.setBackgroundResource(R.drawable.viewjar_selector_light_gray_btn);
        btnConfirm.setOnClickListener(mListener);
        return this;
    }

    public ScrollMessageDialog setNegativeButton(CharSequence text,
                                                 OnDialogButtonClickListener listener) {
        // Any earlier listener and label on the cancel button are replaced. Unlike
        // setPositiveButton, its colors are left as they are.
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setTag(listener);
        btnCancel.setText(text);
        btnCancel.setOnClickListener(mListener);
        return this;
    }

    public ScrollMessageDialog setPositiveButton(int res, final OnDialogButtonClickListener listener) {
        // Uses the context stored by the constructor to turn the resource id into text, then
        // delegates to the text overload.
        String text = context.getResources().getString(res);
        setPositiveButton(text, listener);
        return this;
    }

    public ScrollMessageDialog setNegativeButton(int res, OnDialogButtonClickListener listener) {
        String text = context.getResources().getString(res);
        setNegativeButton(text, listener);
        return this;
    }


}
