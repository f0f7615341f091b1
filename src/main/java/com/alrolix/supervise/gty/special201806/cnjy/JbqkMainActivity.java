/*
 * Shows three counts for the user's inspection group and opens the matching list screen when one
 * of three areas is tapped. The counts are requested again in every onResume, so they are fetched
 * each time this screen returns to the front.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.Statistic;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;

import org.json.JSONObject;

public class JbqkMainActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTxtStatisticCount, mTxtConfirmCount, mTxtDjcCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdqk_main);
        initActionBar(getResources().getString(R.string.jbqk_title));
        initView();
    }

    private void initView() {
        findViewById(R.id.task_news).setOnClickListener(this);
        findViewById(R.id.statistic_dc_container).setOnClickListener(this);
        findViewById(R.id.dc_confirm_container).setOnClickListener(this);

        // The results are cast to TextView, so these ids must refer to TextViews in the layout or
        // the cast throws.
        mTxtStatisticCount = (TextView) findViewAutoConvert(R.id.statistic_count);
        mTxtConfirmCount = (TextView) findViewAutoConvert(R.id.statistic_count_confirm);
        mTxtDjcCount = (TextView) findViewAutoConvert(R.id.task_num_tv);
    }


    private void initHomeData() {
        InvokeParams params = new InvokeParams(ServiceType.GET_HOME_GTQYCNYJ);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("JCZ", SystemConfig.getInstance().getLoginedUser().getJcz());

        new TimeHttpTask(this).executePost(params, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject responseInfo) {
                // The data object's YJC, YTH and DJC strings fill the checked, confirm and
                // to-check counts. A result other than "1" leaves the previous numbers on screen.
                if ("1".equals(responseInfo.optString("result"))) {
                    JSONObject jsonObject = responseInfo.optJSONObject("data");
                    mTxtStatisticCount.setText(jsonObject.optString("YJC"));
                    mTxtConfirmCount.setText(jsonObject.optString("YTH"));
                    mTxtDjcCount.setText(jsonObject.optString("DJC"));
                }
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // Errors are only printed, so a failed request also leaves the last shown counts.
                error.printStackTrace();
            }
        });
    }

    /**
     * Sets the two matching counts from a Statistic bean and leaves the DJC count as it is.
     */
    private void renderStatistic(Statistic statistic) {
        mTxtStatisticCount.setText(statistic.getSubmittedNum());
        mTxtConfirmCount.setText(statistic.getConfirmNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, rather than in onCreate, fetches the counts again after a list screen
        // opened from onClick is closed.
        initHomeData();
    }

    @Override
    public void onClick(View v) {
        // Each container id starts one screen: checked goes to JbqkListedActivity, confirm to
        // JbqkConfirmActivity and task to JbqkListActivity. Any other id does nothing.
        switch (v.getId()) {
            case R.id.statistic_dc_container://已检查督查

                startActivity(new Intent(this, JbqkListedActivity.class));
                break;
            case R.id.dc_confirm_container://核查事项
                startActivity(new Intent(this, JbqkConfirmActivity.class));
                break;
            case R.id.task_news://待检查
                startActivity(new Intent(this, JbqkListActivity.class));
                break;
        }
    }
}
