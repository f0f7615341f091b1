/*
 * Home screen for the industrial kiln module: it shows four record counts fetched from the server
 * and opens a list screen or the create screen when one of the containers or the button is tapped.
 * onCreate sets the layout, binds the annotated views and then registers click listeners. Every
 * onResume posts a request with the user id. A reply with result "1" carrying a statistic object
 * is parsed into a ZwrMainEntity, and renderStatistic writes its four counts into the bound
 * TextViews. onClick dispatches on the view id to start the matching activity.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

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

public class GyylMainActivity extends BaseActivity implements View.OnClickListener {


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
        initActionBar("工业炉窑");

        // Binding must come after setContentView and before initView, because initView calls
        // setText on the bound supervise field.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        // The four count containers and the button all share this activity as their listener, so
        // onClick tells them apart by id.
        findViewById(R.id.djc_slw_container).setOnClickListener(this);
        findViewById(R.id.slw_confirm_container).setOnClickListener(this);
        findViewById(R.id.slw_container_yth).setOnClickListener(this);
        findViewById(R.id.swl_container_yjc).setOnClickListener(this);
        findViewById(R.id.supervise).setOnClickListener(this);
        // The button's label is set in code here rather than taken from the layout.
        supervise.setText("新增");
    }

    private void initHomeData() {
        // Only the logged-in user's id is sent, so the counts are those of that user.
        InvokeParams params = new InvokeParams(ServiceType.GET_HOME_GYLY);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        new TimeHttpTask(GyylMainActivity.this).executePost(params, false,
            new ResponseProcessor<JSONObject>() {
                @Override
                public void onSuccessTyped(JSONObject jsonObject) {
                    String result = jsonObject.optString("result");
                    // Any result other than "1" leaves the displayed counts as they were.
                    if ("1".equals(result)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject obj = data.optJSONObject("statistic");
                        // Without a statistic object nothing is rendered, and earlier counts stay
                        // on screen.
                        if (obj != null) {
                            // The statistic object is converted through its JSON string into a
                            // ZwrMainEntity whose getters feed renderStatistic.
                            ZwrMainEntity entity = (ZwrMainEntity) BeanUtil.convertJsonStr2Entity(obj.toString(), ZwrMainEntity.class);
                            renderStatistic(entity);
                        }
                    }
                }

                @Override
                public void onError(Throwable t, boolean isNetworkError) {
                    // Failures are only printed; the screen keeps whatever counts it already
                    // shows.
                    t.printStackTrace();
                }
            });
    }

    /**
     * Maps the entity's four counts onto the four TextViews in the order they are bound.
     */
    private void renderStatistic(ZwrMainEntity entity) {
        djcTv.setText(entity.getDjcCount());
        dqrTv.setText(entity.getDqrCount());
        ythTv.setText(entity.getYthCount());
        yjcTv.setText(entity.getYjcCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the counts after the user comes back from a list or
        // the create screen.
        initHomeData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.djc_slw_container:
                Intent intent1 = new Intent(GyylMainActivity.this, GyylDjcListActivity.class);
                startActivity(intent1);
                break;
            case R.id.slw_confirm_container:
                Intent intent2 = new Intent(GyylMainActivity.this, GyylConfirmListActivity.class);
                startActivity(intent2);
                break;
            case R.id.slw_container_yth:
                Intent intent3 = new Intent(GyylMainActivity.this, GyylYthListActivity.class);
                startActivity(intent3);
                break;
            case R.id.swl_container_yjc:
                Intent intent4 = new Intent(GyylMainActivity.this, GyylYjcListActivity.class);
                startActivity(intent4);
                break;
            case R.id.supervise:
                // The create screen is opened with STATE set to GyylInspectActivity.STATE_CREATE;
                // the four list screens get no extras.
                Intent intent5 = new Intent(this, GyylInspectActivity.class);
                intent5.putExtra("STATE", GyylInspectActivity.STATE_CREATE);
                startActivity(intent5);
        }
    }
}
