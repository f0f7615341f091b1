/*
 * Serves as the VOCs home screen: it shows four record counts fetched from the server and routes
 * taps to the matching list screens or to a new inspection. onCreate sets the layout, binds the
 * count views through Butter Knife, then registers the click listener. onResume calls
 * initHomeData, so the counts are fetched again each time the screen comes back into view, such as
 * after returning from a list. A successful response's data.statistic object is converted to
 * ZwrMainEntity, and renderStatistic writes its four counts into the TextViews. Errors are only
 * printed.
 */
package com.alrolix.supervise.gty.special201806.vocs;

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

/**
 * One onClick handles all five tappable views by switching on the view id.
 */
public class VocsMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife.bind in onCreate, so these fields are null before that call.
     */
    @BindView(R.id.supervise)
    Button supervise;
    @BindView(R.id.slw_count_djc)
    TextView djcTv;
    @BindView(R.id.slw_count_dqr)
    TextView dqrTv;
    @BindView(R.id.slw_count_yth)
    TextView ythTv;
    @BindView(R.id.slw_count_yjc)
    TextView yjcTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding searches the window's views by
        // id.
        setContentView(R.layout.activity_slw_main);
        initActionBar("VOCs");
        ButterKnife.bind(this);
        // initView runs after binding because it writes to the bound supervise button.
        initView();
    }


    private void initView() {
        findViewById(R.id.djc_slw_container).setOnClickListener(this);
        findViewById(R.id.slw_confirm_container).setOnClickListener(this);
        findViewById(R.id.slw_container_yth).setOnClickListener(this);
        findViewById(R.id.swl_container_yjc).setOnClickListener(this);
        findViewById(R.id.supervise).setOnClickListener(this);
        supervise.setText("新增");
    }

    /**
     * Requests the statistics for the logged-in user, identified by the yhid parameter.
     */
    private void initHomeData() {
        InvokeParams params = new InvokeParams(ServiceType.GET_HOME_VOCS);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        new TimeHttpTask(this).executePost(params, false, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject result) {
                // Only a result of "1" updates the screen; any other value leaves the previous
                // counts in place.
                if ("1".equals(result.optString("result"))) {
                    JSONObject data = result.optJSONObject("data");
                    JSONObject statistic = data.optJSONObject("statistic");
                    // A response without a statistic object changes nothing.
                    if (statistic != null) {
                        ZwrMainEntity mainEntity = (ZwrMainEntity) BeanUtil.convertJsonStr2Entity(statistic.toString(), ZwrMainEntity.class);
                        renderStatistic(mainEntity);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Writes the four counts into their TextViews, in the same order as the four list entries in
     * onClick.
     */
    private void renderStatistic(ZwrMainEntity entity) {
        djcTv.setText(entity.getDjcCount());
        dqrTv.setText(entity.getDqrCount());
        ythTv.setText(entity.getYthCount());
        yjcTv.setText(entity.getYjcCount());
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and again on every return to this screen, so the counts reflect
        // changes made in the screens opened from here.
        super.onResume();
        initHomeData();
    }

    @Override
    public void onClick(View v) {
        // An id not listed here falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.djc_slw_container:
                startActivity(new Intent(this, VocsDjcListActivity.class));
                break;
            case R.id.slw_confirm_container:
                startActivity(new Intent(this, VocsConfirmListActivity.class));
                break;
            case R.id.slw_container_yth:
                startActivity(new Intent(this, VocsYthListActivity.class));
                break;
            case R.id.swl_container_yjc://已检查
                startActivity(new Intent(this, VocsYjcListActivity.class));
                break;
            case R.id.supervise:
                Intent intent = new Intent(this, VocsInspectActivity.class);
                // The inspection screen receives STATE 79 here, while the checked-records list
                // opens the detail screen with 63.
                intent.putExtra("STATE", 79);
                startActivity(intent);
                break;
        }
    }
}
