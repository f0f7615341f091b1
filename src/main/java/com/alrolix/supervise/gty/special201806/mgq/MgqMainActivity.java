/*
 * Shows a home screen with four counters and one button. It fills the counters from a server
 * statistic each time the screen resumes, and a tap opens a list or inspection screen. onCreate
 * inflates the layout, binds the counter views and registers the activity as the click listener.
 * onResume then calls initHomeData, whose success callback converts the response's statistic
 * object and hands it to renderStatistic. Binding comes before the first onResume, so the counter
 * fields are set before any response can arrive.
 */
package com.alrolix.supervise.gty.special201806.mgq;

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

public class MgqMainActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.slw_count_djc)
    TextView djcTv;
    @BindView(R.id.slw_count_dqr)
    TextView dqrTv;
    @BindView(R.id.slw_count_yth)
    TextView ythTv;
    @BindView(R.id.slw_count_yjc)
    TextView yjcTv;
    @BindView(R.id.supervise)
    Button supervise;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slw_main);
        initActionBar("煤改气");
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. Until this runs, the counter fields stay null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Each of the four counter containers and the button reach onClick below, which tells them
        // apart by view id.
        findViewById(R.id.djc_slw_container).setOnClickListener(this);
        findViewById(R.id.slw_confirm_container).setOnClickListener(this);
        findViewById(R.id.slw_container_yth).setOnClickListener(this);
        findViewById(R.id.swl_container_yjc).setOnClickListener(this);
        findViewById(R.id.supervise).setOnClickListener(this);
        supervise.setText("新增");
    }

    /**
     * 获取首页各统计数据
     */
    private void initHomeData() {
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_HOME_MGQ);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The response is used only when result is "1" and data carries a statistic object. Any
        // other reply, and any error, leaves the counters showing their previous text.
        new TimeHttpTask(this).executePost(invokeParams, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                if("1".equals(jsonObject.optString("result"))){
                    JSONObject data = jsonObject.optJSONObject("data");
                    JSONObject statistic = data.optJSONObject("statistic");
                    if(statistic != null){
                        ZwrMainEntity zwrMainEntity = (ZwrMainEntity) BeanUtil.convertJsonStr2Entity(statistic.toString(), ZwrMainEntity.class);
                        // The statistic JSON is converted into a ZwrMainEntity, and its four
                        // counts go to the four TextViews in the order the layout ids pair them.
                        renderStatistic(zwrMainEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 渲染首页统计数据
     * @param entity
     */
    private void renderStatistic(ZwrMainEntity entity){
        djcTv.setText(entity.getDjcCount());
        dqrTv.setText(entity.getDqrCount());
        ythTv.setText(entity.getYthCount());
        yjcTv.setText(entity.getYjcCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate fills the counters on first display. It fills
        // them again whenever the user comes back from a screen opened in onClick.
        initHomeData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.djc_slw_container:
                startActivity(new Intent(this, MgqDjcListActivity.class));
                break;

            case R.id.slw_confirm_container:
                startActivity(new Intent(this, MgqConfirmListActivity.class));
                break;

            case R.id.slw_container_yth:
                startActivity(new Intent(this, MgqYthListActivity.class));
                break;

            case R.id.swl_container_yjc:
                startActivity(new Intent(this, MgqYjcListActivity.class));
                break;
            case R.id.supervise:
                // The add button opens MgqInspectActivity with STATE 79, while the checked and
                // returned list screens in this package open it with STATE 95 for an existing
                // record.
                Intent intent = new Intent(this,MgqInspectActivity.class);
                intent.putExtra("STATE",79);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
