/*
 * A collapsible section view. It inflates a title row (left mark, title, arrow) and a content
 * container into itself. Tapping the arrow flips the container between shown and gone and swaps
 * the arrow icon. setState sets the same state directly, and setContent appends child views into
 * the container.
 */
package com.alrolix.supervise.gty.special201806.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;

public class FoldLayout extends LinearLayout {

    /**
     * 左边标记
     */
    private ImageView mark;
    private LinearLayout content;
    /**
     * 列表标题
     */
    private TextView title;
    /**
     * 展开或缩起
     */
    private ImageView arrow;
    private View parentView;
    private RelativeLayout clickLayout;
    private Context context;


    public FoldLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated children to this LinearLayout and returns
        // this, so the lookups below find them.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_task_detail_fold, this);
        title = (TextView) root.findViewById(R.id.task_detail_fold_title);
        arrow = (ImageView) root.findViewById(R.id.task_detail_fold_arrow);
        mark = (ImageView) root.findViewById(R.id.task_detail_fold_img);
        content = (LinearLayout) root.findViewById(R.id.task_detail_fold_content);
        clickLayout = (RelativeLayout) root.findViewById(R.id.fold_title_layout);
        // A clickable view consumes touch events, so taps on the title row are not passed on to
        // views behind it.
        clickLayout.setClickable(true);

        // Only the arrow carries a toggle listener, so callers that want the whole row to toggle
        // must use getArrow or setState.
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VISIBLE and GONE are handled; if the content was set INVISIBLE elsewhere,
                // neither branch runs and the tap does nothing.
                if (content.getVisibility() == View.VISIBLE) {
                    content.setVisibility(GONE);
                    // Up arrow means collapsed and down arrow means expanded, the same pairing
                    // setState uses.
                    arrow.setImageResource(R.drawable.ic_arrow_up);
                } else if (content.getVisibility() == View.GONE) {
                    content.setVisibility(View.VISIBLE);
                    arrow.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });

    }

    public void setTitle(String t) {
        title.setText(t);
    }

    public ImageView getMark() {
        return mark;
    }

    public ImageView getArrow() {
        return arrow;
    }

    public void setBgColor(int color) {
        // Colors this layout only, not the rest of the attached hierarchy.
        this.setBackgroundColor(color);
    }

    public void setContent(View v) {
        // Views accumulate: each call appends to the container and nothing is removed, so calling
        // it twice shows both views.
        content.addView(v);
    }

    /**
     * 设置视图是展开还是缩起
     */
    public void setState(boolean b) {
        // true expands (content VISIBLE, down arrow) and false collapses (GONE, up arrow).
        if (b) {
            content.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            content.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }
}
