/*
 * Shows a PDF file in a page-by-page MuPDF reader view. onCreate reads the path and optional title
 * from the intent, opens the file into a MuPDFCore and only then builds the reader UI; a missing
 * path or failed open shows an error dialog and leaves the page without content. The core is
 * shared by the adapter and the page-number toast and is released in onDestroy.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.artifex.mupdfdemo.Hit;
import com.artifex.mupdfdemo.MuPDFCore;
import com.artifex.mupdfdemo.MuPDFPageAdapter;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.artifex.mupdfdemo.OutlineActivityData;
import com.fenrito.android.platform.dialog.MessageDialog;

import java.util.Locale;

public class PdfViewActivity extends BaseActivity {

    public static final String ACTION_VIEW_PDF = "com.alrolix.supervise.gty.special201806.VIEW_PDF";

    /**
     * Intent extra keys: the path is required, while the title falls back to "PDF预览" when empty.
     */
    public static final String P_OPTION_PATH = "p_option_path";
    public static final String P_OPTION_TITLE = "p_option_title";

    private MuPDFCore core;

    private MuPDFReaderView mDocView;

    private Toast pageNumberToast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(P_OPTION_TITLE);
        initActionBar(TextUtils.isEmpty(title) ? "PDF预览" : title);
        String path = getIntent().getStringExtra(P_OPTION_PATH);
        // Returning here skips createUI, so no content view is set and core stays null.
        if (path == null) {
            new MessageDialog(PdfViewActivity.this, "文件打开失败！").show();
            return;
        }
        core = openFile(path);
        if (core == null) {
            new MessageDialog(PdfViewActivity.this, "文件打开失败！").show();
            return;
        }
        createUI(savedInstanceState);
    }

    public void createUI(Bundle savedInstanceState) {
        mDocView = new MuPDFReaderView(PdfViewActivity.this) {
            @Override
            protected void onHit(Hit item) {
                //nothing;
            }

            @Override
            protected void onDocMotion() {
                //nothing;
            }

            @Override
            protected void onMoveToChild(int i) {
                if (core == null) {
                    return;
                }

                // Page index is zero-based, so the first of 12 pages shows "1 / 12".
                String v = String.format(Locale.getDefault(), "%d / %d", i + 1, core.countPages());
                // One toast is reused so quick page turns replace its text instead of queuing many
                // toasts.
                if (pageNumberToast != null) {
                    pageNumberToast.setText(v);
                } else {
                    pageNumberToast = Toast.makeText(PdfViewActivity.this, v, Toast.LENGTH_SHORT);
                }
                pageNumberToast.setGravity(Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
                pageNumberToast.show();
                super.onMoveToChild(i);
            }

            @Override
            protected void onTapMainDocArea() {
                //nothing;
            }

            @Override
            public View getSelectedView() {
                return getChildAt(getSelectedItemPosition());
            }
        };
        // The adapter renders pages from the opened core, and the view starts on the first page.
        mDocView.setAdapter(new MuPDFPageAdapter(this, null, core));
        mDocView.setDisplayedViewIndex(0);

        RelativeLayout frameLayout = new RelativeLayout(this);
        frameLayout.addView(mDocView);
        // 适应系统窗口边距
        frameLayout.setFitsSystemWindows(true);
        setContentView(frameLayout);
    }

    private MuPDFCore openFile(String path) {
        try {
            // The field is assigned only if the constructor succeeds; on an exception the method
            // returns null and the field keeps its earlier value.
            core = new MuPDFCore(this, path);
            // Resets the shared outline data to null after a successful open.
            OutlineActivityData.set(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return core;
    }

    @Override
    public void onDestroy() {
        // The native document is released only if it was opened, then the field is cleared so
        // later callbacks such as onMoveToChild see null and return early.
        if (core != null) {
            core.onDestroy();
        }
        core = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The action bar's home button closes the viewer.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
