/*
 * Wraps a horizontal progress bar and a percentage label in a ViewDialog, and takes progress
 * through the IProgressChangeView callbacks. initProgressMax sets the scale, onProgressChanged
 * feeds each current value into setProgress, and onFinish dismisses the dialog. mProgress and
 * mProgressMax are shared between the bar and the percent text, so the max should be set before
 * progress arrives. Until then the max stays Double.MAX_VALUE and the label reads 0%.
 */
package com.alrolix.supervise.gty.special201806.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrito.android.platform.dialog.ViewDialog;
import com.fenrito.android.platform.http.impl.IProgressChangeView;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;

public class PercentProgressDiaog extends ViewDialog implements IProgressChangeView{

    private ProgressBar mProgressBar;
    private TextView mProgressPercent;
    public AlertDialog mDialog;
    private String mTitle;
    private Context mContext;
    /**
     * Stays Double.MAX_VALUE until initProgressMax runs; the int cast in buildDialog turns it into
     * Integer.MAX_VALUE for the bar.
     */
    private double mProgressMax = Double.MAX_VALUE;
    private double mProgress = 0;
    public PercentProgressDiaog(Context context, String title) {
        super(context);
        this.mContext = context;
        this.mTitle = title;
        buildDialog();
        // Assigned after buildDialog, so it is set once the view tree already exists.
        clickWithDismiss = false;
    }

    private void buildDialog(){
        setTitle(mTitle);
        RelativeLayout layout = new RelativeLayout(mContext);
        mProgressBar = new ProgressBar(mContext);
        // mProgressMax and mProgress still hold their defaults here, so the bar starts at 0 out of
        // Integer.MAX_VALUE.
        mProgressBar.setMax((int)mProgressMax);
        mProgressBar.setProgress((int) mProgress);
        mProgressBar.setId(-1001078227);
        // 当mOnlyIndeterminate设置为true时，setProgressDrawable失效，所以修改为false
        BeanUtil.setFieldValue(mProgressBar, "mOnlyIndeterminate", false);
        mProgressBar.setIndeterminate(false);
        LayerDrawable drawable = (LayerDrawable) mContext.getResources().getDrawable(android.R.drawable.progress_horizontal);
        // The third layer of the platform's horizontal progress drawable is cast to ClipDrawable
        // and tinted, recolouring the filled part.
        ClipDrawable clipDrawable = (ClipDrawable) drawable.getDrawable(2);
        clipDrawable.setColorFilter(Color.parseColor("#32B5E5"), PorterDuff.Mode.SRC_IN);
        mProgressBar.setProgressDrawable(drawable);
        mProgressBar.setPadding(0, 0, 0, 0);
        mProgressBar.setIndeterminateDrawable(mContext.getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));
        mProgressPercent = new TextView(mContext);
        // The label needs an id because the bar's LEFT_OF rule below refers to it.
        mProgressPercent.setId(-678927291);
        mProgressPercent.setText("0%");
        mProgressPercent.setTextSize(18.0f);
        int padding = DimensionUtils.dip2Px(mContext,10);
        int padding2 = DimensionUtils.dip2Px(mContext,30);
        layout.setPadding(padding,padding2,padding,padding2);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,DimensionUtils.dip2Px(mContext,4));
        barParams.addRule(RelativeLayout.CENTER_VERTICAL);
        barParams.addRule(RelativeLayout.LEFT_OF,mProgressPercent.getId());
        // The bar fills the width left of the label, keeping a 10dp gap before the percent text.
        barParams.rightMargin = padding;
        mProgressBar.setLayoutParams(barParams);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.CENTER_VERTICAL);
        mProgressPercent.setLayoutParams(params2);
        layout.addView(mProgressPercent);
        layout.addView(mProgressBar);
        setView(layout);
    }

    public void setProgress(int progress){
        mProgress = progress;
        mProgressBar.setProgress(progress);
        // The percent is computed in double and truncated: with max 200 and progress 37, 37 / 200
        // * 100 = 18.5, shown as 18%.
        int percent = (int) (mProgress / mProgressMax * 100);
        mProgressPercent.setText(percent + "%");
    }

    @Override
    public void initProgressMax(long max) {
        // The long goes through its decimal string into a double; the bar itself gets the value
        // cast to int.
        mProgressMax = Double.parseDouble((max + ""));
        mProgressBar.setMax((int) max);
    }

    @Override
    public void onProgressChanged(final long total, final long current, int percent) {
        // If the direct update throws, for example when a view is touched off the UI thread, it is
        // retried by posting to the bar's queue. By then mProgress may already hold the new value.
        try{
            setProgress((int) current);
        }catch (Exception e){
            mProgressBar.post(new Runnable() {
                @Override
                public void run() {
                    setProgress((int) current);
                }
            });
        }
    }

    @Override
    public void onFinish() {
        // Dismissed as soon as the transfer reports completion, regardless of the last progress
        // value.
        dismiss();
    }
}
