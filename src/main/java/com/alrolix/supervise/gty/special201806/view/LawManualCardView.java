/*
 * A card showing a coloured title bar with an icon and a two-column grid of second-level handbook
 * entries, each one a clickable text cell. The layout is inflated only by the one- and
 * four-argument constructors. After inflation, initItemDimenDelay waits until the container has a
 * width and derives the column width. For the four-argument constructor it then calls bindingData
 * with the stored handbook, colour and icon. Taps on a cell reach the listener set through
 * setManualClickListener, together with that cell's child handbook.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.tree.Handbook;
import com.fenrito.android.platform.util.tree.ITreeNode;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import java.util.List;

/**
 * 描述 ：手册分类Item布局（在AutoLineFeedLayout基础上实现分两列的操作手册Item布局）
 */
public class LawManualCardView extends LinearLayout {
    private Context mContext;

    private AutoLineFeedLayout mManualContainer;
    private LinearLayout titleLayout;
    private TextView titleTxt;
    private ImageView iconIv;

    private final int mManualColumnCount = 2;
    private int mColumnWidth = -1;
    private int mManualItemMargin = -1;
    private Handbook mHandbook;
    private int mColor;
    private int mIcon;
    private OnManualClickListener listener;

    public LawManualCardView(Context context, AttributeSet attrs) {
        // Neither attribute constructor inflates the layout or sets mContext, so the child view
        // fields and mContext stay null.
        super(context, attrs);
    }

    public LawManualCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LawManualCardView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.law_manual_card_view_layout, this, true);
        initView();
    }

    public LawManualCardView(Context context, Handbook mHandbook, int color, int icon) {
        super(context);
        this.mContext = context;
        this.mHandbook = mHandbook;
        this.mIcon = icon;
        this.mColor = color;
        LayoutInflater.from(context).inflate(R.layout.law_manual_card_view_layout, this, true);
        initView();
    }

    private void initView() {
        mManualContainer = (AutoLineFeedLayout) findViewById(R.id.law_manual_container);
        titleLayout = (LinearLayout) findViewById(R.id.hbsc_title_layout);
        titleTxt = (TextView) findViewById(R.id.hbsc_title_name);
        titleTxt.setPadding(0, 0, 0, 0);
        iconIv = (ImageView) findViewById(R.id.hbsc_title_icon);
        initItemDimenDelay();
    }

    /**
     * 获取二级手册
     *
     * @param handbook
     */
    public void bindingData(Handbook handbook, int tabColor, int icon) {
        //查询手册子项
        final List<ITreeNode> secondarys = handbook.getChilds();
        //控制标题颜色
        titleLayout.setBackgroundColor(tabColor);
        //二级栏标题
        titleTxt.setText(handbook.getWjmc());
        // Each call appends one cell per child to the container and removes no earlier cells, so
        // binding twice shows every entry twice.
        iconIv.setImageResource(icon);
        //动态设置item
        int padding = DimensionUtils.dip2Px(getContext(), 8);
        // A null or empty child list leaves the grid empty, while the title, colour and icon are
        // still applied.
        if (secondarys != null && secondarys.size() > 0) {
            for (int j = 0; j < secondarys.size(); j++) {
                // Every child must be a Handbook; any other ITreeNode type throws
                // ClassCastException here.
                final Handbook nextLeve = (Handbook) secondarys.get(j);
                TextView textView = new TextView(mContext);
                textView.setText(nextLeve.getWjmc());
                //设置文字居中
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(mContext.getResources().getColor(R.color.gray));
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.supervise_normal_text_size));
                //等分子Item
                LayoutParams layoutParams = new LayoutParams(mColumnWidth - mColumnWidth / 50,
                        LayoutParams.WRAP_CONTENT);
                // The cell width set above is the column width less one fiftieth: 335 - 335/50 =
                // 329 px. Before the width is computed, mColumnWidth is -1, so the result is -1 -
                // 0 = -1, the value of MATCH_PARENT.
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.whitesmoke));
                //添加手册事件
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, so one set after binding still
                        // receives taps.
                        if(listener != null) {
                            listener.onManualClick(view,nextLeve);
                        }
                    }
                });
                textView.setPadding(padding, padding, padding, padding);
                textView.setLayoutParams(layoutParams);
                mManualContainer.addView(textView);
            }
        }
    }

    /**
     * 延迟计算自适应手册每一列Item宽度
     */
    private void initItemDimenDelay() {
        // If the container has not been measured after 30 ms, the work waits for its next layout
        // with a non-zero width.
        mManualContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mManualContainer.getMeasuredWidth() == 0) {
                    // Keeping this runnable lets the layout listener rerun the same computation.
                    // The listener removes itself first, so it fires only for the first layout
                    // with a non-zero width.
                    final Runnable task = this;
                    mManualContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (right - left > 0) {
                                v.removeOnLayoutChangeListener(this);
                                v.post(task);
                            }
                        }
                    });
                    return;
                }
                // A 5dp gap between cells in both directions; the same value enters the column
                // formula below.
                mManualItemMargin = DimensionUtils.dip2Px(mContext, 5);
                mManualContainer.setHorizontalMargin(mManualItemMargin);
                // Worked example at density 2: width 720, gap 10 and left padding 20 give (720 -
                // 10*1 - 20*2) / 2 = 335 px per column, using integer division. The left padding
                // is counted for both sides.
                mManualContainer.setVerticalMargin(mManualItemMargin);
                // (测量宽度 - 边距 * 边距数 - 容器左右边距) / 列数
                mColumnWidth = (mManualContainer.getMeasuredWidth() - mManualItemMargin * (mManualColumnCount - 1) -
                        mManualContainer.getPaddingLeft() * 2) / mManualColumnCount;
                // Only the four-argument constructor stores a handbook. Cells bound from outside
                // before this point get the -1 width shown above.
                if (mHandbook != null) {
                    bindingData(mHandbook, mColor, mIcon);
                }
            }
        }, 30);
    }

    /**
     * 设置手册点击事件接口
     * @param listener
     */
    public void setManualClickListener(OnManualClickListener listener) {
        this.listener = listener;
    }

    public interface OnManualClickListener {
        public void onManualClick(View view,Handbook handbook);
    }
}
