/*
 * Home screen that shows two counts loaded from the server and opens one of three screens on tap.
 * onCreate inflates the layout and wires the views. onResume then calls initHomeData, which posts
 * a request keyed on the logged-in user's id. When the reply reports success and carries a
 * statistic object, the object is converted to a Statistic bean and renderStatistic writes its two
 * counts into the text views. Because the request runs in onResume, the counts reload each time
 * the screen comes back to the foreground.
 */
package com.alrolix.supervise.gty.special201806.mgd;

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
import com.fenrito.android.platform.util.BeanUtil;

import org.json.JSONObject;

/**
 * 煤改电首页
 */

public class MgdMainActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTxtStatisticCount; // 统计监察
    private TextView mTxtConfirmCount; // 待确认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgd_main);
        initActionBar("煤改电");
        initView();
    }

    /**
     * Must run after setContentView, because the lookups search the inflated layout; the two text
     * views are kept in fields so renderStatistic can fill them later.
     */
    private void initView() {
        findViewById(R.id.supervise).setOnClickListener(this);
        findViewById(R.id.statistic_dc_container).setOnClickListener(this);
        findViewById(R.id.dc_confirm_container).setOnClickListener(this);
        mTxtStatisticCount = (TextView) findViewAutoConvert(R.id.statistic_count);
        mTxtConfirmCount = (TextView) findViewAutoConvert(R.id.statistic_count_confirm);
    }

    /**
     * The reply is handled on the callback below; the counts on screen stay as they were until it
     * arrives, and stay unchanged if it fails.
     */
    private void initHomeData() {
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_HOME_MGD);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        new TimeHttpTask(this).executePost(invokeParams, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject object) {
                String result = object.optString("result");
                // Only the string "1" counts as success; a missing result reads as an empty string
                // from optString, so the counts are left unchanged.
                if ("1".equals(result)) {
                    JSONObject data = object.optJSONObject("data");
                    JSONObject statisticJson = data.optJSONObject("statistic");
                    // A reply without a statistic object leaves the previous counts on screen.
                    if (statisticJson != null) {
                        Statistic statistic = (Statistic) BeanUtil.convertJsonStr2Entity(statisticJson.toString(),
                                Statistic.class);
                        renderStatistic(statistic);
                    }
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                // Failures are only logged, so the user keeps seeing the last counts that loaded.
                e.printStackTrace();
            }
        });

    }

    /**
     * Writes the submitted count into the statistic view and the confirm count into the
     * pending-confirmation view.
     */
    private void renderStatistic(Statistic statistic) {
        mTxtStatisticCount.setText(statistic.getSubmittedNum());
        mTxtConfirmCount.setText(statistic.getConfirmNum());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placing the refresh here rather than in onCreate also reloads the counts after returning
        // from any of the three screens opened in onClick.
        initHomeData();
    }

    @Override
    public void onClick(View v) {
        // Each of the three registered ids opens its own screen; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.supervise: // 调查
                startActivity(new Intent(this, MgdInspectActivity.class));
                break;
            case R.id.statistic_dc_container: // 统计调查
                startActivity(new Intent(this, MgdListActivity.class));
                break;
            case R.id.dc_confirm_container: // 调查确认
                startActivity(new Intent(this, MgdConfirmActivity.class));
                break;
        }
    }
}
