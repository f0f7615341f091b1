/*
 * Builds a one-word-at-a-time signing board: a white strip of written words across the top, a
 * delete button at the strip's end, and a drawing pad below it over a background image loaded from
 * assets. Each time a finger lifts on the pad, the pad's bitmap is cropped, stored in mBitmapItems
 * under its position in the strip and shown there as a thumbnail. The delete button removes the
 * last word from both the strip and the map. Exporting joins the stored words left to right into
 * one bitmap, or falls back to the pad's own bitmap when no word is stored.
 */
package com.alrolix.supervise.gty.special201806.view.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class SignatureBoard extends RelativeLayout implements ISignatureView, OnFingerUpListener, View.OnClickListener {
    /**
     * Strip of written words; child 0 is always a transparent placeholder, so word n sits at child
     * n + 1.
     */
    private AutoLineFeedLayout mResultParent;
    private SimpleSignView mSignatureProxy;
    /**
     * Cropped word bitmaps keyed by word index from 0; created on the first word and kept
     * contiguous because only the last entry is ever removed.
     */
    private SparseArray<Bitmap> mBitmapItems;

    public SignatureBoard(Context context) {
        super(context);
        // The pad, background and delete button are laid out against the strip's id, so the strip
        // is added before them.
        addSignatureResultParent(context);
        addSignatureView(context);
        addSignRefBackground(context);
    }

    public SignatureBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSignatureResultParent(context);
        // Only this constructor adds a 1dp divider beneath the strip; the pad's 1dp top margin
        // leaves that gap in both constructors.
        addDivider(context);
        addSignatureView(context);
        addSignRefBackground(context);
    }

    private void addSignatureResultParent(Context context) {
        mResultParent = new AutoLineFeedLayout(context);
        mResultParent.setHorizontalMargin(0);
        mResultParent.setVerticalMargin(0);
        mResultParent.setId(R.id.form_signature_result_parent);
        mResultParent.setBackgroundColor(Color.WHITE);
        // The 46dp minimum width matches the delete button, which is aligned to the strip's end
        // and bottom edges.
        mResultParent.setMinimumWidth(DimensionUtils.dip2Px(context, 46));
        addView(mResultParent);
        addPlaceholderView();
        addDelButton(context);
    }

    private void addDelButton(Context context) {
        ImageView delView = new ImageView(context);
        delView.setScaleType(ImageView.ScaleType.CENTER);
        int btnWidthHeight = DimensionUtils.dip2Px(context, 46);
        LayoutParams delLp = new LayoutParams(btnWidthHeight, btnWidthHeight);
        delLp.addRule(RelativeLayout.ALIGN_END, R.id.form_signature_result_parent);
        delLp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.form_signature_result_parent);
        delView.setImageResource(R.drawable.signature_back_del_icon);
        delView.setLayoutParams(delLp);
        addView(delView);

        delView.setOnClickListener(this);
    }

    private void addDivider(Context context) {
        View divider = new View(context);
        int height = DimensionUtils.dip2Px(context, 1);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        lp.addRule(RelativeLayout.BELOW, R.id.form_signature_result_parent);
        divider.setLayoutParams(lp);
        addView(divider);
    }

    private void addSignatureView(Context context) {
        mSignatureProxy = new SimpleSignView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.form_signature_result_parent);
        lp.topMargin = DimensionUtils.dip2Px(context, 1);
        mSignatureProxy.setLayoutParams(lp);
        addView(mSignatureProxy);
        // Finger-up events from the pad drive word capture in onFingerUp.
        mSignatureProxy.setFingerUpListener(this);
    }

    private void addSignRefBackground(Context context) {
        ImageView refBg = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.form_signature_result_parent);
        params.topMargin = DimensionUtils.dip2Px(context, 1);
        refBg.setLayoutParams(params);
        addView(refBg);
        // The view-and-path pair is built on an io thread, then ImageHelper loads the asset into
        // the view on the main thread.
        Single.just(refBg)
                .subscribeOn(Schedulers.io())
                .map(new Function<ImageView, Object[]>() {
                    @Override
                    public Object[] apply(ImageView imageView) throws Exception {
                        return new Object[]{imageView, "assets://static_bg/sign_ref_bg.png"};
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] objects) throws Exception {
                        ImageHelper.syncImageView(getContext(), (ImageView) objects[0], objects[1].toString());
                    }
                });
    }

    @Override
    public void setScaleFactor(int value) {
        mSignatureProxy.setScaleFactor(value);
    }

    @Override
    public Paint getPaint() {
        return mSignatureProxy.getPaint();
    }

    @Override
    public void clear() {
        // Clears the pad, the stored words and every strip child after the placeholder, leaving
        // child 0 in place.
        mSignatureProxy.clear();
        if (mBitmapItems != null) {
            mBitmapItems.clear();
        }
        if (mResultParent.getChildCount() > 1) {
            mResultParent.removeViews(1, mResultParent.getChildCount() - 1);
        }
    }

    @Override
    public Bitmap getZoomOutBitmap() {
        // Stored words take precedence over whatever is currently on the pad.
        if (mBitmapItems != null && mBitmapItems.size() > 0) {
            // maxHeight only steers vertical placement; the output height is fixed at 46dp.
            int totalWidth = 0, maxHeight = 0;
            for (int i = 0; i < mBitmapItems.size(); i++) {
                Bitmap bmp = mBitmapItems.get(i);
                totalWidth += bmp.getWidth();
                maxHeight = Math.max(maxHeight, bmp.getHeight());
            }
            int signWordHeight = DimensionUtils.dip2Px(getContext(), 46);
            // As wide as all words together; pixels stay transparent where nothing is drawn.
            Bitmap resultBmp = Bitmap.createBitmap(getResources().getDisplayMetrics(), totalWidth, signWordHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBmp);
            int currentX = 0;
            for (int i = 0; i < mBitmapItems.size(); i++) {
                Bitmap bmp = mBitmapItems.get(i);
                int width = bmp.getWidth(), height = bmp.getHeight();
                // Marks wider than 1.6 times their height go at 46dp minus the mean of their
                // height and maxHeight: with a 138 px canvas, an 80×40 mark and maxHeight 120, y =
                // 138 − 80 = 58. Other words are bottom-aligned, so a 90×120 word gets y = 18.
                float wrapRatio = (float) width / height;
                // 如果是长"-"这样比例的
                if (wrapRatio > 1.6f) {
                    // 将签名文字居中显示
                    canvas.drawBitmap(bmp, currentX, signWordHeight - (int) ((height + maxHeight) / 2f), null);
                } else {
                    // 将签名文字底端对齐
                    canvas.drawBitmap(bmp, currentX, signWordHeight - height, null);
                }
                currentX += bmp.getWidth();
            }
            return resultBmp;
        }
        // Without stored words the pad's own export is returned as is.
        return mSignatureProxy.getZoomOutBitmap();
    }

    @Override
    public void onFingerUp() {
        // Only the cropped result is stored and shown; the raw pad bitmap is recycled after
        // cropping.
        Bitmap rawBitmap = mSignatureProxy.getZoomOutBitmap();
        if (rawBitmap != null) {
            Bitmap zoomOutBitmap = SignatureUtil.clipBitmap(rawBitmap);
            if (mBitmapItems == null) {
                mBitmapItems = new SparseArray<>();
            }
            // 第一个子视图是占位视图，所以字的索引从 0 开始
            mBitmapItems.put(mResultParent.getChildCount() - 1, zoomOutBitmap);
            addSingleWord(zoomOutBitmap);
            rawBitmap.recycle();
        }
    }

    private void addPlaceholderView() {
        View view = new View(getContext());
        int width = DimensionUtils.dip2Px(getContext(), 1);
        int height = DimensionUtils.dip2Px(getContext(), 46);
        // 1dp wide and 46dp tall, it gives the strip its word height before any word exists; as a
        // plain View it never matches the delete check in onClick.
        view.setLayoutParams(new LayoutParams(width, height));
        view.setBackgroundColor(Color.TRANSPARENT);
        mResultParent.addView(view);
    }

    private void addSingleWord(Bitmap zoomOutBitmap) {
        int width = DimensionUtils.dip2Px(getContext(), 36);
        int height = DimensionUtils.dip2Px(getContext(), 46);
        LayoutParams params = new LayoutParams(width, height);
        int bmp_width = zoomOutBitmap.getWidth();
        int bmp_height = zoomOutBitmap.getHeight();
        // zoomRatio is the factor that would fit the bitmap into the 36×46dp cell; at 3 or more
        // the mark is small, such as a dot or dash, and is shown at its real size instead of
        // enlarged.
        float zoomRatio = Math.min((float) width / bmp_width, (float) height / bmp_height);
        // At a density of 3 the cell is 108×138 px: a 90×120 word gives min(1.2, 1.15) = 1.15 and
        // is fitted into the cell, while a 20×10 mark gives min(5.4, 13.8) = 5.4 and takes the
        // else branch.
        if (zoomRatio < 3) {
            ImageView wordView = new ImageView(getContext());
            wordView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            wordView.setLayoutParams(params);
            wordView.setImageBitmap(zoomOutBitmap);
            mResultParent.addView(wordView);
        } else {
            RelativeLayout wordContainer = new RelativeLayout(getContext());
            // The container is only as wide as the mark, which sits unscaled 5dp above the
            // container's bottom edge.
            params.width = bmp_width;
            wordContainer.setLayoutParams(params);
            ImageView wordView = new ImageView(getContext());
            wordView.setScaleType(ImageView.ScaleType.CENTER);
            LayoutParams wlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            wlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wlp.bottomMargin = DimensionUtils.dip2Px(getContext(), 5);
            wordView.setLayoutParams(wlp);
            wordView.setImageBitmap(zoomOutBitmap);
            wordContainer.addView(wordView);
            mResultParent.addView(wordContainer);
        }
    }

    @Override
    public void onClick(View view) {
        // The last strip child is removed only if it is a word view; with only the placeholder
        // left, a tap does nothing.
        int lastIndex = mResultParent.getChildCount() - 1;
        View signedWord = mResultParent.getChildAt(lastIndex);
        if (signedWord instanceof ImageView || signedWord instanceof RelativeLayout) {
            mResultParent.removeViewAt(lastIndex);
            // The word at child n has key n − 1, matching the key used in onFingerUp.
            mBitmapItems.remove(lastIndex - 1);
        }
    }
}
