/*
 * Home screen for this module. It shows four counts fetched from the server and routes taps on
 * their containers, and on the button, to the matching list screen or to the add screen. The
 * counts are reloaded in every onResume, so they reflect changes made on the screens it opens. The
 * count views and the button are bound after the layout is set, and initView then relies on them.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.zwr.entity.ZwrMainEntity;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;

import org.json.JSONObject;

public class ZwrbqMainActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.slw_count_dqr)
    TextView dqrTv;
    @BindView(R.id.slw_count_djc)
    TextView djcTv;
    @BindView(R.id.slw_count_yjc)
    TextView yjcTv;
    @BindView(R.id.slw_count_yth)
    TextView ythTv;
    @BindView(R.id.supervise)
    Button supervise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slw_main);
        initActionBar("重污染结构调整");
        // Binding must come after setContentView, which creates the views, and before initView,
        // which uses the supervise field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.djc_slw_container).setOnClickListener(this);
        findViewById(R.id.slw_confirm_container).setOnClickListener(this);
        findViewById(R.id.slw_container_yth).setOnClickListener(this);
        findViewById(R.id.swl_container_yjc).setOnClickListener(this);
        findViewById(R.id.supervise).setOnClickListener(this);
        supervise.setText("线索排查填报");
    }

    /**
     * Unlike the list screens, this request is posted with false. The data.statistic object is
     * converted to ZwrMainEntity and rendered only when result is "1" and statistic is present;
     * otherwise the counts keep their current text.
     */
    private void initHomeData() {
        InvokeParams params = new InvokeParams(ServiceType.GET_HOME_ZWR);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

        TimeHttpTask httpTask = new TimeHttpTask(this);
        httpTask.executePost(params, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject arg0) {
                if ("1".equals(arg0.optString("result"))) {
                    JSONObject data = arg0.optJSONObject("data");
                    JSONObject statistic = data.optJSONObject("statistic");
                    if (statistic != null) {
                        ZwrMainEntity entity = BeanUtil.convertJsonStr2Entity(statistic.toString(), ZwrMainEntity.class);
                        renderStatistic(entity);
                    }
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // Errors are only printed, and the counts on screen stay unchanged.
                arg0.printStackTrace();
            }
        });
    }

    private void renderStatistic(ZwrMainEntity entity) {
        djcTv.setText(entity.getDjcCount());
        dqrTv.setText(entity.getDqrCount());
        ythTv.setText(entity.getYthCount());
        yjcTv.setText(entity.getYjcCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not in onCreate, refreshes the counts each time the user returns from a
        // list or add screen.
        initHomeData();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each of the five clickable ids maps to one target screen. Any other id leaves intent
        // null, so nothing is started.
        switch (v.getId()) {
            case R.id.djc_slw_container:
                // 待检查
                intent = new Intent(this, ZwrDjcListActivity.class);
                break;
            case R.id.slw_confirm_container:
                // 待确认
                intent = new Intent(this, ZwrConfirmListActivity.class);
                break;
            case R.id.slw_container_yth:
                // 已退回
                intent = new Intent(this, ZwrYthListActivity.class);
                break;
            case R.id.swl_container_yjc:
                // 已检查
                intent = new Intent(this, ZwrYjcListActivity.class);
                break;
            case R.id.supervise:
                // 新建
                intent = new Intent(this, ZwrAddActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

}
