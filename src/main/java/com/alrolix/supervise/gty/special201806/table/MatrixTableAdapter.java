/*
 * Feeds a 2D array to a table view. Row 0 and column 0 of the array are headers, exposed as row or
 * column -1, so getView adds 1 to both indices and the counts subtract 1. Widths split the screen
 * width: a narrow header column, then equal data columns. A cell whose text is estimated to need
 * two or more lines opens a dialog with the full text. Body cells in column 1 or later instead
 * start a detail list carrying the values from setTime and setTitle, so both must be called before
 * such a cell is tapped.
 */
package com.alrolix.supervise.gty.special201806.table;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.company.PmWCQKDetailListActivity;
import com.alrolix.supervise.gty.special201806.news.NewsListActivity;

/**
 * <b>功能描述:表格数据的设置、从表格跳转到列表详细页
 */

public class MatrixTableAdapter<T> extends BaseTableAdapter {


    /**
     * Both sizes are in dip and are converted to pixels once in the constructor.
     */
    private static final int WIDTH_DIP = 5;
    private static final int HEIGHT_DIP = 30;

    private final Context context;

    private final int height;

    private final int width;
    /**
     * Header column width cached by getWidth(-1); getWidth for other columns subtracts it, so it
     * stays 0 until column -1 has been measured.
     */
    private int width0;
    /**
     * Data column width; getView also reads it to decide whether a cell's text overflows.
     */
    private int width1;
    private float margin;


    private T[][] table;
    private String title;
    private String SSDS;
    private String startTime;
    private String endTime;

    /**
     * 设置表格中查询列表的时间
     */
    public void setTime(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 设置表格的标题和SSDS
     */
    public void setTitle(String title, String SSDS) {
        this.title = title;
        this.SSDS = SSDS;
    }


    public MatrixTableAdapter(Context context) {
        // With a null table the counts throw until setInformation supplies an array.
        this(context, null, 0);
    }

    public MatrixTableAdapter(Context context, T[][] table, float margin) {
        this.context = context;

        final Resources resources = context.getResources();
        this.margin = margin;
        width = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WIDTH_DIP, resources.getDisplayMetrics()));
        if (table != null && table.length > 0) {
            // Example: 1080 px screen, width 15 px (5 dip at density 3), margin 20, 4 array
            // columns gives (1080 - 30 - 40) / 4 = 252.5, stored as 252.
            width1 = (int) (((resources.getDisplayMetrics().widthPixels - width * 2 - margin * 2) / table[0].length));
        }
        height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEIGHT_DIP, resources.getDisplayMetrics()));
        setInformation(table);
    }


    public void setInformation(T[][] table) {
        this.table = table;
    }


    @Override
    public int getRowCount() {
        // The header row is excluded: an array of 5 rows yields 4 body rows (0..3), with the
        // header reached as row -1.
        return table.length - 1;
    }

    @Override
    public int getColumnCount() {
        return table[0].length - 1;
    }

    @Override
    public View getView(final int row, final int column, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.table_view, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.table_item);

        // Header cells get the header drawable and body cells black text; since getItemViewType
        // gives the two kinds different types, a recycled view never carries header styling into
        // the body.
        if (row == -1) {
            textView.setBackground(context.getResources().getDrawable(R.drawable.table_recf));
        } else {
            textView.setTextColor(Color.BLACK);
        }

        // The +1 maps table coordinates (headers at -1) to array indices; every element must be
        // non-null because toString is called on it.
        final String content = table[row + 1][column + 1].toString();


        textView.setText(content);
        // Clears any listener left on a recycled view before new ones are decided.
        textView.setOnClickListener(null);

        //弹出Dialog显示详细信息
        if (content != null) {

            if (content.length() != 0) {
                // Length times text size roughly estimates the text's pixel width. Example: 20
                // chars x 36 px = 720; 720 / 252 is about 2.86, at least 2, so the dialog listener
                // is set.
                if (content.length() * textView.getTextSize() / width1 >= 2) {
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TextView textView = new TextView(context);
                            textView.setText(content);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            new AlertDialog.Builder(context)
                                    .setView(textView)
                                    .show();
                        }
                    });
                }
            }

        }

        //tableView添加跳转功能
        if (row >= 0 && column >= 1)
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // For body cells in column 1 or later this listener replaces the dialog one,
                    // so only column 0 keeps the full-text dialog. The column's header text in
                    // array row 0 picks the click type.
                    String dataType = table[0][column + 1].toString();

                    Intent intent1 = new Intent();

                    // For any other title the tap does nothing.
                    if (title.equals("其他检查检查情况") || title.contains("任务完成")) {
                        intent1.setClass(context, PmWCQKDetailListActivity.class);
                        if (dataType.equals("发现问题")) {
                            intent1.putExtra("ClickType", "SFCZWT");
                        } else if (dataType.equals("认定问题")) {
                            intent1.putExtra("ClickType", "SFRDWT");
                        } else if (dataType.equals("检查点位")) {
                            intent1.putExtra("ClickType", "SFJCDW");
                        } else {
                            // Any other header sends the same extras to the news list, with no
                            // ClickType.
                            intent1.setClass(context, NewsListActivity.class);

                        }

                        intent1.putExtra("startTime", startTime);
                        intent1.putExtra("endTime", endTime);
                        // Array column 1 (table column 0) of the tapped row is passed as name.
                        intent1.putExtra("name", table[row + 1][1].toString());
                        intent1.putExtra("LC", SystemConfig.getInstance().getLoginedUser().getLc());
                        intent1.putExtra("SSDS", SSDS);
                        context.startActivity(intent1);
                    }


                }
            });

        return convertView;
    }

    @Override
    public int getHeight(int row) {
        return height;
    }

    @Override
    public int getWidth(int column) {
        if (column == -1) {
            // Example: (1080 - 20 - 30) / 4 = 257.5, cast to 257, then integer-halved to 128.
            width0 = (int) ((context.getResources().getDisplayMetrics().widthPixels - margin - width * 2) / table[0].length) / 2;
            return width0;
        }
        // Example: (1080 - 20 - 30 - 128) / 3 = 300.67, giving 300; this also refreshes the width1
        // that getView reads.
        width1 = (int) ((context.getResources().getDisplayMetrics().widthPixels - margin - width * 2 - width0) / (table[0].length - 1));
        return width1;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Header row is type 1 and body is type 0, matching getViewTypeCount and the Recycler
        // stack indices.
        return row == -1 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


}
