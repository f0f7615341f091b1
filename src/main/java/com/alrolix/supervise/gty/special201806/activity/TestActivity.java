/*
 * Scratch screen that inflates the inspection layout and, on any click it receives, opens a
 * signature popup with a 4 dp stroke and scale factor 6, recycling the bitmap the popup returns. A
 * helper adds evidence thumbnails to an AutoLineFeedLayout while keeping the add-photo tile last,
 * and the timer is cancelled on destroy if one was set.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public class TestActivity extends FragmentActivity implements View.OnClickListener {
    private CountDownTimer timer;
    private final int mEvidenceColumnCount = 4;
    private int mColumnWidth = -1;
    private int mEvidenceItemMargin = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tpf_inspect);
    }

    private void addEvidenceItem(AutoLineFeedLayout mEvidenceLayout, final Evidence evidence) {
        ImageView image = new ImageView(this);
        // Each tile is square, with mColumnWidth on both sides.
        image.setLayoutParams(new ViewGroup.LayoutParams(mColumnWidth, mColumnWidth));
        image.setOnClickListener(this);
        // A null evidence appends the add-photo tile; a real one is inserted just before the last
        // child, so with [photo, add] it goes in at index 1 and the add tile stays last.
        if (evidence == null) {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setImageResource(R.drawable.icon_photo_add);
            mEvidenceLayout.addView(image);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mEvidenceLayout.addView(image, mEvidenceLayout.getChildCount() - 1);
            ImageHelper.load(image, evidence.getLocalPath());
        }
    }



    @Override
    public void onClick(View v) {
        SignPopWindow popWindow = new SignPopWindow(this){
            @Override
            public void onConfirmBtnClick(String path, Bitmap signBitmap, String base64) {
                // The bitmap is not kept after the callback, so it is recycled right away.
                if (signBitmap != null){
                    signBitmap.recycle();
                }
            }
        };
        int strokeWidth = DimensionUtils.dip2Px(this, 4);
        popWindow.getSignView().getPaint().setStrokeWidth(strokeWidth);
        popWindow.setScaleFactor(6);
        popWindow.showAtLocation(v, Gravity.CENTER, DimensionUtils.getScreenWidth(this), DimensionUtils.getScreenHeight(this));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.cancel();
        }
    }
}
