/*
 * Shows a popup holding a signing board and three buttons: close dismisses it, redo clears the
 * board, and confirm exports the board's bitmap. On confirm the bitmap is cropped to its ink,
 * encoded as single-line Base64 and written as a PNG under savePath on a background thread. When
 * the write finishes, the popup closes and the subclass gets the file path, bitmap and Base64 text
 * through onConfirmBtnClick. The popup's size comes from the constructor or, when both dimensions
 * are -1, from the screen's type and orientation.
 */
package com.alrolix.supervise.gty.special201806.view.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.ResourceUtils;
import com.fenrito.android.platform.view.PureColorButton;

import java.util.Date;
import java.util.UUID;

public abstract class SignPopWindow extends PopupWindow implements View.OnClickListener {
    /**
     * View ids for the buttons; onClick tells the buttons apart by these values, so they must stay
     * distinct.
     */
    private static final int ID_CLOSE_BTN = 1;
    private static final int ID_REDO_BTN = 2;
    private static final int ID_CONFIRM_BTN = 3;
    /**
     * Requested popup size in pixels; -1 for both means inflateView picks a size from the screen.
     */
    int mWidth = -1;
    int mHeight = -1;
    private Context mContext;
    private ISignatureView mSignView;
    /**
     * Initial stroke scale handed to the board in inflateView; setScaleFactor later goes straight
     * to the board and leaves this field unchanged.
     */
    private int mScaleFactor = 6;
    /**
     * Directory the confirmed PNG is written to; defaults to the cache folder and gains a trailing
     * slash on the first confirm if it lacks one.
     */
    String savePath;

    /**
     * 获取默认保存路径
     */
    public static String getDefaultSavePath(Context context) {
        // Resolves to a folder under the app's cache directory, ending with a slash.
        return context.getCacheDir() + "/SignCache/";
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public ISignatureView getSignView() {
        return mSignView;
    }

    public void setScaleFactor(int scaleFactor) {
        this.mSignView.setScaleFactor(scaleFactor);
    }

    public SignPopWindow(Context context, int w, int h) {
        super();
        // Context and size must be stored before inflateView runs, because it reads all three to
        // size the popup.
        this.mContext = context;
        this.mWidth = w;
        this.mHeight = h;
        inflateView(context);
        // Assigned after inflation; a later setSavePath call replaces it.
        savePath = getDefaultSavePath(context);
    }

    public SignPopWindow(Context context) {
        this(context, -1, -1);
    }

    private void inflateView(Context context) {
        RelativeLayout root_layout = new RelativeLayout(context);
        root_layout.setBackgroundResource(ResourceUtils.getResourcesId(context,
                ResourceUtils.ResoureType.DRAWABLE, "basejar_sign_name_bg"));
        // The board is held as the interface for scale, clear and export, and cast to View for
        // layout and adding to the root.
        View signature_view = (View) (mSignView = new SignatureBoard(context));
        ((View) mSignView).setId(3530173);
        mSignView.setScaleFactor(mScaleFactor);
        // Buttons are created first so their ids already exist when the layout rules below refer
        // to them.
        PureColorButton close_btn = createOperateBtn(ID_CLOSE_BTN, "\u5173\u95ed");// 关闭按钮
        PureColorButton redo_btn = createOperateBtn(ID_REDO_BTN, "\u91cd\u5199");// 重写按钮
        PureColorButton confirm_btn = createOperateBtn(ID_CONFIRM_BTN, "\u786e\u5b9a");// 确定按钮
        // 初始化根布局
        root_layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        // 初始化签字区域位置和大小
        RelativeLayout.LayoutParams sigLayoutP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The board fills the space above the confirm button, leaving a 10dp gap.
        sigLayoutP.addRule(RelativeLayout.ABOVE, confirm_btn.getId());
        sigLayoutP.bottomMargin = DimensionUtils.dip2Px(context, 10);
        signature_view.setLayoutParams(sigLayoutP);
        // 初始化关闭按钮位置和大小
        int btnHeight = DimensionUtils.dip2Px(context, 36);
        // All three buttons share a 36dp height and sit on the bottom edge: close at the left,
        // confirm at the right, redo 5dp to the left of confirm.
        RelativeLayout.LayoutParams closeP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, btnHeight);
        closeP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        closeP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        close_btn.setLayoutParams(closeP);
        // 初始化重写按钮位置和大小
        RelativeLayout.LayoutParams redoP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, btnHeight);
        redoP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        redoP.addRule(RelativeLayout.LEFT_OF, confirm_btn.getId());
        redoP.rightMargin = DimensionUtils.dip2Px(context, 5);
        redo_btn.setLayoutParams(redoP);
        // 初始化确定按钮位置和大小
        RelativeLayout.LayoutParams conFirmP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, btnHeight);
        conFirmP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        conFirmP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        confirm_btn.setLayoutParams(conFirmP);
        root_layout.addView((View) mSignView);
        root_layout.addView(close_btn);
        root_layout.addView(redo_btn);
        root_layout.addView(confirm_btn);
        setContentView(root_layout);
        // Only when neither size was given; if just one is -1, that -1 is passed on unchanged to
        // setWidth or setHeight.
        if (mWidth == -1 && mHeight == -1) {
            // Tablets take their size from the two-argument DimensionUtils helpers with 50 or 80,
            // using full width only in portrait.
            if (DimensionUtils.isTablet(context)) {
                if (DimensionUtils.isScreenPortait(mContext)) {
                    mWidth = DimensionUtils.getScreenWidth(context);
                    mHeight = DimensionUtils.getScreenHeight(context, 50);
                } else {
                    mWidth = DimensionUtils.getScreenWidth(context, 50);
                    mHeight = DimensionUtils.getScreenHeight(context, 80);
                }
            } else {
                mWidth = DimensionUtils.getScreenWidth(context);
                if (DimensionUtils.isScreenPortait(mContext)) {
                    // Phones use full width and, in portrait, two thirds of the screen height, so
                    // 1920 px gives 1280 px; in landscape the height is the screen height less
                    // 30dp.
                    mHeight = DimensionUtils.getScreenHeight(context) * 2 / 3;
                } else {
                    mHeight = DimensionUtils.getScreenHeight(context) - DimensionUtils.dip2Px(mContext, 30);
                }
            }
        }
        setWidth(mWidth);
        setHeight(mHeight);
        // Lets the popup work with the soft keyboard and resize to make room for it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private PureColorButton createOperateBtn(int id, String label) {
        PureColorButton btn = new PureColorButton(mContext);
        btn.setId(id);
        // White text on a blue fill that darkens while pressed; every button reports clicks to
        // this window's onClick.
        btn.setTextColor(0xFFFFFFFF);
        btn.setText(label);
        btn.setTextSize(16f);
        btn.setBgColor(0xFF0091DD);
        btn.setPressColor(0xFF00659A);
        btn.setOnClickListener(this);
        return btn;
    }

    @Override
    public void onClick(View v) {
        // Ids that match no button fall through and do nothing.
        switch (v.getId()) {
            case ID_CLOSE_BTN:// 关闭按钮
                dismiss();
                break;
            case ID_REDO_BTN:// 重写按钮
                mSignView.clear();
                break;
            case ID_CONFIRM_BTN:// 确定按钮
                if (mSignView.getZoomOutBitmap() != null) {
                    Bitmap tempBitmap = SignatureUtil.clipBitmap(mSignView.getZoomOutBitmap());
                    // Line breaks inserted by the Base64 encoder are stripped so the text is one
                    // line.
                    String base64str = BitmapUtils.bitmapToBase64(tempBitmap).replaceAll("\n", "");
                    // Timestamp plus a random UUID keeps names distinct even for two confirms in
                    // the same second.
                    String fileName = DateUtils.formatDate(new Date(), "yyyyMMdd_HHmmss") + UUID.randomUUID().toString() + ".png";
                    // Normalises the field itself, so the slash stays for later confirms and for
                    // getSavePath.
                    if (!savePath.endsWith("/")) {
                        savePath += "/";
                    }
                    // The disk write runs off the main thread; dismissal and the callback wait in
                    // onPostExecute until saveBitmap returns.
                    new AsyncTask<Object, Object, Object>() {

                        @Override
                        public Object doInBackground(Object... params) {
                            FileUtils.saveBitmap(savePath, fileName, tempBitmap);
                            return null;
                        }

                        @Override
                        public void onPostExecute(Object o) {
                            dismiss();
                            // The path passed on is the directory plus the generated file name.
                            onConfirmBtnClick(savePath + fileName, tempBitmap, base64str);
                        }
                    }.execute("");
                } else {
                    // A null export means nothing was signed: the popup still closes and the
                    // callback gets only the directory, with null bitmap and null Base64.
                    dismiss();
                    onConfirmBtnClick(savePath, null, null);
                }
                break;
        }
    }

    /**
     * Receives the saved file's path, the cropped bitmap and its Base64 text, or the directory and
     * two nulls when nothing was signed.
     */
    public abstract void onConfirmBtnClick(String path, Bitmap signBitmap, String base64);
}
