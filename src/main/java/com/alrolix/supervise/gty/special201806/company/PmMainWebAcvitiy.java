/*
 * Shows a work-completion summary as a web page inside an AgentWeb view, with a start/end date
 * filter bar above it. onCreate wires the two date fields and the query button to onClick, builds
 * the AgentWeb with caching turned off, and loads the first page through queryData. queryData
 * picks one of two pages from the logged-in user's sfzxz flag and passes the user's LC and JCZ
 * values plus the date texts as query parameters. Tapping a date field opens a picker built in
 * initTime, whose callback writes the chosen date back into that field. The query button then
 * reloads the page, and the lifecycle overrides forward pause, resume and destroy to the web view.
 */
package com.alrolix.supervise.gty.special201806.company;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.utils.DateUtil;
import com.alrolix.supervise.gty.special201806.view.timeview.DatePicker;
import com.alrolix.supervise.gty.special201806.view.timeview.LineConfig;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

import java.util.Calendar;
import java.util.Date;

public class PmMainWebAcvitiy extends BaseActivity implements View.OnClickListener {
    private AgentWeb mAgentWeb;

    private TextView title;

    private LinearLayout mLinearLayout;

    private LinearLayout allView, SLWView, HCRWView, MGQView, GYLYView, MGDView, dayView, ZWRView, vocsView;

    private TextView SLWTitle, HCRWTitle, MGQTitle, GYLYTitle, MGDTitle, dayTitle, ZWRTitle, vocsTitle;
    private TextView startTime, endTime, mTextViewquery;
    /**
     * Set by onClick to "startTime" or "endTime" for the field tapped last; the picker callback
     * reads its own type argument, not this field.
     */
    public String timeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_web);
        initActionBar("工作完成情况查询");

        //顶部时间条件筛选
        startTime = (TextView) findViewAutoConvert(R.id.textview_start_time);
        endTime = (TextView) findViewAutoConvert(R.id.textview_end_time);
        mTextViewquery = (TextView) findViewAutoConvert(R.id.textview_query);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        mTextViewquery.setOnClickListener(this);
        mLinearLayout = (LinearLayout) findViewAutoConvert(R.id.web_container);

        // The web view fills web_container; the settings subclass keeps the defaults from
        // super.toSetting and changes only the cache mode.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb aw) {
                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        // LOAD_NO_CACHE makes every load go to the network, so repeated queries
                        // never show a stale page.
                        iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        return iAgentWebSettings;
                    }
                })
                .createAgentWeb()
                .ready()
                .get();
        // The first load runs before any date is picked, so KSSJ and JSSJ carry whatever text the
        // layout gives the two views.
        queryData();
    }

    private void queryData() {
        String serviceUrl = SystemConfig.getInstance().getServiceUrl();
        // Removes the last seven characters of the service URL to get the site root; a
        // 30-character URL keeps its first 23. A URL shorter than seven characters makes substring
        // throw.
        String rootUrl=serviceUrl.substring(0,serviceUrl.length()-7);
        LoginUser loginedUser = SystemConfig.getInstance().getLoginedUser();
        String sfzxz = loginedUser.getSfzxz();
        String SSLC = loginedUser.getLc();
        String SSJCZ = loginedUser.getJcz();
        String url = "";
        // The "1".equals form also treats a null sfzxz as not "1", which selects otherGroup.html.
        if ("1".equals(sfzxz)) {
            // The version timestamp makes every URL distinct, alongside the no-cache mode. Values
            // are joined as plain text, so a null LC or JCZ becomes the string "null".
            url = rootUrl + "/zxxdNew/dist/sjtj/centerGroup.html?version=" + System.currentTimeMillis() + "&LC=" + SSLC + "&JCZ=" + SSJCZ + "&KSSJ=" + startTime.getText() + "&JSSJ=" + endTime.getText();
        } else {
            url = rootUrl + "/zxxdNew/dist/sjtj/otherGroup.html?version=" + System.currentTimeMillis() + "&LC=" + SSLC + "&JCZ=" + SSJCZ + "&KSSJ=" + startTime.getText() + "&JSSJ=" + endTime.getText();
        }
        mAgentWeb.getUrlLoader().loadUrl(url);
    }


    @Override
    protected void onPause() {
        // The web view is paused before the activity's own onPause, and the same forwarding order
        // is used in onResume and onDestroy.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.textview_start_time:
                timeType = "startTime";
                initTime("startTime");
                break;

            case R.id.textview_end_time:
                timeType = "endTime";
                // An end date can only be picked once the start field holds non-blank text;
                // otherwise a toast is shown and no picker opens.
                String starttime = startTime.getText().toString().trim();
                if (starttime == null || starttime.equals("")) {
                    Toast.makeText(this, "请您先选择开始时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                initTime(timeType);
                break;

            case R.id.textview_query:
                queryData();
                break;
        }
    }

    /**
     * Builds a fresh picker on each tap, limited to 1900-01-01 through 2099-12-31, preselected to
     * today, with a title chosen by type.
     */
    private void initTime(final String type) {

        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(1900, 1, 1);
        long now = System.currentTimeMillis();

        Date date = new Date(now);
        Calendar calendar = Calendar.getInstance();
        picker.setRangeEnd(2099, 12, 31);
        // Calendar.MONTH counts from zero while the picker's months count from one, so March gives
        // 2 and is passed as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), month, day);
        picker.setWeightEnable(true);
        picker.setCanLoop(false);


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
        config.setColor(Color.parseColor("#DDDDDD"));
        config.setAlpha(120);
        picker.setLineConfig(config);

        //设置整体的样式
        picker.setBackgroundColor(Color.parseColor("#FFFFFFFF"));

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picker's year, month and day strings with hyphens; the same text goes
                // into the URL as KSSJ or JSSJ.
                String resTime = year + "-" + month + "-" + day;
                if (type.equals("startTime")) {
                    // Setting a new start date leaves any existing end date as it is, so that end
                    // date is not compared with the new start.
                    startTime.setText(resTime);
                } else {
                    String start = startTime.getText().toString().trim();
                    // Only a result of 1 from DateUtil.compare_date(start, resTime) accepts the
                    // end date; any other result clears the end field and shows the toast.
                    int i = DateUtil.compare_date(start, resTime);
                    if (i == 1) {
                        endTime.setText(resTime);
                    } else {
                        endTime.setText("");
                        Toast.makeText(PmMainWebAcvitiy.this, "结束时间不能再开始时间之前", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        picker.show();
    }

}
