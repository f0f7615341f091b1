/*
 * Shows work-completion statistics as eleven titled table sections, optionally filtered by a start
 * and end date. onCreate binds each section's container and title and hides the date controls
 * unless the logged-in user's Sfzxz is "1". It then runs queryData straight away. queryData posts
 * the user and date parameters. On success each section is emptied back to its title; if the
 * response has an object under that section's key, initSheet turns its row arrays into a
 * fixed-header table, otherwise the section is hidden. The date text views are filled from the
 * DatePicker built in initTime, and the query button reruns queryData.
 */
package com.alrolix.supervise.gty.special201806.company;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.table.MatrixTableAdapter;
import com.alrolix.supervise.gty.special201806.table.TableFixHeaders;
import com.alrolix.supervise.gty.special201806.utils.DateUtil;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.timeview.DatePicker;
import com.alrolix.supervise.gty.special201806.view.timeview.LineConfig;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class PmMainAcvitiy extends BaseActivity implements View.OnClickListener {

    /**
     * Each container holds one section: its title TextView as the first child, then the table
     * added by the most recent successful query.
     */
    private LinearLayout allView;
    private LinearLayout dayView;
    private LinearLayout GYLYView;
    private LinearLayout MGQView;
    private LinearLayout MGDView;
    private LinearLayout SLWView;
    private LinearLayout ZWRView;
    private LinearLayout HCRWView;
    private LinearLayout vocsView;
    private LinearLayout zwryjView;
    private LinearLayout glView;

    /**
     * The title views are detached and re-added to their containers on every reload. Their text is
     * set from the section's "BT" value.
     */
    private TextView title;
    private TextView dayTitle;
    private TextView GYLYTitle;
    private TextView MGQTitle;
    private TextView MGDTitle;
    private TextView SLWTitle;
    private TextView ZWRTitle;
    private TextView HCRWTitle;

    private TextView vocsTitle;
    private TextView zwryjTitle;
    private TextView glTitle;


    private TextView startTime;
    private TextView endTime;
    private TextView mTextViewquery;
    /**
     * Records which date field the picker was last opened for. initTime receives the same value as
     * its parameter.
     */
    public String timeType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pw);
        initActionBar("工作完成情况查询");
        title = (TextView) findViewAutoConvert(R.id.title);
        dayTitle = (TextView) findViewAutoConvert(R.id.day_title);
        GYLYTitle = (TextView) findViewAutoConvert(R.id.gyly_title);
        MGQTitle = (TextView) findViewAutoConvert(R.id.mgq_title);
        MGDTitle = (TextView) findViewAutoConvert(R.id.mgd_title);
        SLWTitle = (TextView) findViewAutoConvert(R.id.slw_title);
        ZWRTitle = (TextView) findViewAutoConvert(R.id.zwr_title);
        HCRWTitle = (TextView) findViewAutoConvert(R.id.hcrw_title);
        vocsTitle = (TextView) findViewAutoConvert(R.id.vocs_title);
        zwryjTitle = (TextView) findViewAutoConvert(R.id.zwryj_title);
        glTitle = (TextView) findViewAutoConvert(R.id.gl_title);


        allView = (LinearLayout) findViewAutoConvert(R.id.all_view);
        dayView = (LinearLayout) findViewAutoConvert(R.id.day_view);
        GYLYView = (LinearLayout) findViewAutoConvert(R.id.gyly_view);
        MGQView = (LinearLayout) findViewAutoConvert(R.id.mgq_view);
        MGDView = (LinearLayout) findViewAutoConvert(R.id.mgd_view);
        SLWView = (LinearLayout) findViewAutoConvert(R.id.slw_view);
        ZWRView = (LinearLayout) findViewAutoConvert(R.id.zwr_view);
        HCRWView = (LinearLayout) findViewAutoConvert(R.id.hcrw_view);
        vocsView = (LinearLayout) findViewAutoConvert(R.id.vocs_view);
        zwryjView = (LinearLayout) findViewAutoConvert(R.id.zwryj_view);
        glView = (LinearLayout) findViewAutoConvert(R.id.gl_view);

        startTime = (TextView) findViewAutoConvert(R.id.textview_start_time);
        endTime = (TextView) findViewAutoConvert(R.id.textview_end_time);
        mTextViewquery = (TextView) findViewAutoConvert(R.id.textview_query);


        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        mTextViewquery.setOnClickListener(this);

        // Only users whose Sfzxz equals "1" see the date range and query controls. Everyone else
        // gets only the load started from onCreate.
        if (!"1".equals(SystemConfig.getInstance().getLoginedUser().getSfzxz())) {
            findViewById(R.id.query_container).setVisibility(View.GONE);
        }


        // This first load runs before any date is picked, so KSSJ and JSSJ are sent with whatever
        // the date text views hold at startup.
        queryData();
    }

    private void queryData() {
        InvokeParams params = new InvokeParams(ServiceType.GET_JCTJ_CITY);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // JCZMC and LC come from the logged-in user record, not from anything on the screen.
        params.addQueryStringParameter("JCZMC", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        // The dates are taken from the text views, trimmed. They are in the year-month-day form
        // written by initTime's listener.
        if (startTime.getText() != null) {
            params.addQueryStringParameter("KSSJ", startTime.getText().toString().trim());
        }
        if (endTime.getText() != null) {
            params.addQueryStringParameter("JSSJ", endTime.getText().toString().trim());
        }


        TimeHttpTask task = new TimeHttpTask(PmMainAcvitiy.this, "正在加载详情...");
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject data) {
                String result = data.optString("result");
                // Any result other than "1" leaves the tables from the previous load in place.
                if ("1".equals(result)) {

                    JSONObject alldata = data.optJSONObject("data");
                    String SSDS = data.optString("SSDS");
                    // Each container is cleared and only its title is re-added, so a reload does
                    // not stack a second table under the first. The title must go back in because
                    // removeAllViews detached it as well.
                    if (allView != null) {
                        allView.removeAllViews();
                        allView.addView(title);
                    }


                    if (dayView != null) {
                        dayView.removeAllViews();
                        dayView.addView(dayTitle);
                    }


                    if (GYLYView != null) {
                        GYLYView.removeAllViews();
                        GYLYView.addView(GYLYTitle);
                    }


                    if (MGQView != null) {
                        MGQView.removeAllViews();
                        MGQView.addView(MGQTitle);
                    }

                    if (MGDView != null) {
                        MGDView.removeAllViews();
                        MGDView.addView(MGDTitle);
                    }


                    if (SLWView != null) {
                        SLWView.removeAllViews();
                        SLWView.addView(SLWTitle);
                    }
                    if (ZWRView != null) {
                        ZWRView.removeAllViews();
                        ZWRView.addView(ZWRTitle);
                    }


                    if (HCRWView != null) {
                        HCRWView.removeAllViews();
                        HCRWView.addView(HCRWTitle);
                    }


                    if (vocsView != null) {
                        vocsView.removeAllViews();
                        vocsView.addView(vocsTitle);
                    }


                    if (zwryjView != null) {
                        zwryjView.removeAllViews();
                        zwryjView.addView(zwryjTitle);
                    }


                    if (glView != null) {
                        glView.removeAllViews();
                        glView.addView(glTitle);
                    }

                    // "data" fills the first section and "dayData" the second; the other sections
                    // read keys matching their own names. A section hidden here becomes visible
                    // again through initSheet on a later load that returns its data.
                    if (alldata != null) {
                        initSheet(allView, title, alldata, SSDS);
                    } else {
                        allView.setVisibility(View.GONE);
                    }

                    JSONObject dayData = data.optJSONObject("dayData");
                    if (dayData != null) {
                        initSheet(dayView, dayTitle, dayData, SSDS);
                    } else {
                        dayView.setVisibility(View.GONE);
                    }

                    JSONObject hcrwData = data.optJSONObject("HCRW");
                    if (hcrwData != null) {
                        initSheet(HCRWView, HCRWTitle, hcrwData, SSDS);
                    } else {
                        HCRWView.setVisibility(View.GONE);
                    }

                    JSONObject gylyData = data.optJSONObject("GYLY");
                    if (gylyData != null) {
                        initSheet(GYLYView, GYLYTitle, gylyData, SSDS);
                    } else {
                        GYLYView.setVisibility(View.GONE);
                    }


                    JSONObject mgqData = data.optJSONObject("MGQ");
                    if (mgqData != null) {
                        initSheet(MGQView, MGQTitle, mgqData, SSDS);
                    } else {
                        MGQView.setVisibility(View.GONE);
                    }

                    JSONObject mgdData = data.optJSONObject("MGD");
                    if (mgdData != null) {
                        initSheet(MGDView, MGDTitle, mgdData, SSDS);
                    } else {
                        MGDView.setVisibility(View.GONE);
                    }


                    JSONObject slwData = data.optJSONObject("SLW");
                    if (slwData != null) {
                        initSheet(SLWView, SLWTitle, slwData, SSDS);
                    } else {
                        SLWView.setVisibility(View.GONE);
                    }


                    JSONObject zwrData = data.optJSONObject("ZWR");
                    if (zwrData != null) {
                        initSheet(ZWRView, ZWRTitle, zwrData, SSDS);
                    } else {
                        ZWRView.setVisibility(View.GONE);
                    }


                    JSONObject vocsData = data.optJSONObject("VOCS");
                    if (vocsData != null) {
                        initSheet(vocsView, vocsTitle, vocsData, SSDS);
                    } else {
                        vocsView.setVisibility(View.GONE);
                    }


                    JSONObject zwryjData = data.optJSONObject("ZWRYJ");
                    if (zwryjData != null) {
                        initSheet(zwryjView, zwryjTitle, zwryjData, SSDS);
                    } else {
                        zwryjView.setVisibility(View.GONE);
                    }

                    JSONObject glData = data.optJSONObject("GL");
                    if (glData != null) {
                        initSheet(glView, glTitle, glData, SSDS);
                    } else {
                        glView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only printed. The screen keeps its previous tables and shows the user
                // no message.
                ex.printStackTrace();
            }
        });
    }

    /**
     * Fills one section. It sets the title from "BT", turns the "NR" array of row arrays into a
     * String matrix, wraps the matrix in a MatrixTableAdapter on a new TableFixHeaders, appends
     * that after the title and makes the section visible.
     */
    private void initSheet(LinearLayout TableView, TextView TextTitle, JSONObject data, String SSDS) {
        String tempTitle = data.optString("BT");
        if (tempTitle != null) {
            TextTitle.setText(tempTitle);
        } else {
            TextTitle.setText("");
        }
        // "NR" is read as an array of arrays, and rows may differ in length. For example,
        // [["A","B","C"],["1","2"]] gives table[0] a length of 3 and table[1] a length of 2.
        JSONArray dataInfo = data.optJSONArray("NR");

        String[][] table = new String[dataInfo.length()][];
        TableFixHeaders tableFixHeaders = new TableFixHeaders(PmMainAcvitiy.this);
        for (int i = 0; i < dataInfo.length(); i++) {
            JSONArray row = dataInfo.optJSONArray(i);
            table[i] = new String[row.length()];
            for (int j = 0; j < row.length(); j++) {
                // optString renders non-string cells as text, so a numeric cell 12 becomes "12".
                table[i][j] = row.optString(j);
            }
        }
        // The 20dp value is converted to pixels for the current screen density before it reaches
        // the adapter.
        MatrixTableAdapter<String> matrixTableAdapter = new MatrixTableAdapter<>(PmMainAcvitiy.this, table,
                DimensionUtils.dip2Px(PmMainAcvitiy.this, 20));
        // Appending "" turns each CharSequence into a String. The dates passed are the ones on
        // screen when the response arrives, which can differ from those sent if they were changed
        // in the meantime.
        matrixTableAdapter.setTime(startTime.getText() + "", endTime.getText() + "");

        // SSDS is read once from the top level of the response, so every section receives the same
        // value.
        matrixTableAdapter.setTitle(tempTitle, SSDS);


        tableFixHeaders.setAdapter(matrixTableAdapter);
        TableView.addView(tableFixHeaders);
        TableView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_start_time:
                timeType = "startTime";
                initTime(timeType);
                break;
            case R.id.textview_end_time:
                timeType = "endTime";
                // The end date can be picked only after a start date is set. Without one, a toast
                // is shown and no picker opens.
                String _startTime = startTime.getText().toString().trim();
                if (_startTime == null || _startTime.equals("")) {
                    Toast.makeText(PmMainAcvitiy.this, "请您先选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                initTime(timeType);
                break;
            case R.id.textview_query:
                queryData();
                break;

            default:
                break;


        }

    }

    /**
     * Builds and shows a DatePicker limited to dates from 1900-01-01 to 2099-12-31, with today
     * preselected. type chooses the picker title and which text view receives the picked date.
     */
    private void initTime(String type) {
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);//开启循环滚动
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(1900, 1, 1);//起始日期
        picker.setRangeEnd(2099, 12, 31);//结束日期
        //获取系统时间为默认选中的日期

        long currentTime = System.currentTimeMillis();
        new Date(currentTime);
        Calendar calendar = Calendar.getInstance();//可以对每个时间域单独修改

        int month = calendar.get(Calendar.MONTH);//从0开始，需要+1
        int day = calendar.get(Calendar.DATE);
        // Passes today's year and one-based month and day, so the wheel opens on the current date.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), month + 1, day);
        picker.setWeightEnable(true);
        picker.setCanLoop(false);//关闭循环滚动
        picker.setTopBackgroundColor(Color.parseColor("#FFED5338"));
        picker.setTopHeight(50);
        picker.setTopLineColor(Color.parseColor("#FFFFFFFF"));
        picker.setTopLineHeight(1);
        if (type.equals("startTime")) {
            picker.setTitleText("选择开始时间");
        } else {
            picker.setTitleText("选择结束时间");
        }
        picker.setTitleTextColor(Color.parseColor("#FFFFFFFF"));
        picker.setTitleTextSize(16);
        picker.setCancelTextColor(Color.parseColor("#FFFFFFFF"));
        picker.setCancelTextSize(17);
        picker.setSubmitTextColor(Color.parseColor("#FFFFFFFF"));
        picker.setSubmitTextSize(17);
        picker.setSelectedTextColor(Color.parseColor("#FF333333"));
        picker.setUnSelectedTextColor(Color.parseColor("#FF999999"));
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.parseColor("#DDDDDD"));//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);

        picker.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes into the text that queryData later sends
                // as KSSJ or JSSJ.
                String currentTime = year + "-" + month + "-" + day;
                if (type.equals("startTime")) {
                    // Changing the start date does not recheck an end date that is already set.
                    startTime.setText(currentTime);
                } else {
                    // The end date is kept only when compare_date returns 1 for the start and
                    // picked dates. Any other result clears the end field and shows a warning, so
                    // a rejected pick also wipes an end date that was valid before.
                    int comoreDate = DateUtil.compare_date(startTime.getText().toString().trim(), currentTime);
                    if (comoreDate == 1) {
                        endTime.setText(currentTime);
                    } else {
                        endTime.setText("");
                        Toast.makeText(PmMainAcvitiy.this, "结束时间不能在开始时间之前", Toast.LENGTH_SHORT).show();

                    }

                }
            }
        });

        picker.show();
    }


}
