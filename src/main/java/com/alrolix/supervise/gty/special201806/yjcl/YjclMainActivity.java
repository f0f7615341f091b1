/*
 * Looks up one vehicle by the text typed into the keyword field and fills read-only fields with
 * what the server returns. The query button and the keyboard's search action both go through
 * startResult, which rejects empty input with a toast. Only then does querySupervisedList post the
 * request with the logged-in user's id and the typed VIN. The response callback writes the
 * returned data into the binding's text views, or shows a toast when the result code is not "1".
 */
package com.alrolix.supervise.gty.special201806.yjcl;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityYjclMainBinding;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.NetworkUtils;

import org.json.JSONObject;

public class YjclMainActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener {

    private MyXListView mListView;
    private ActivityYjclMainBinding binding;
    private PageCursor mPageCursor;
    private TextView noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityYjclMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("应急车辆查询");
        initView();
    }

    private void initView() {
        findViewById(R.id.query_one).setOnClickListener(this);
        binding.keyWordEd.setOnEditorActionListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.query_one) {
            startResult();
        }
    }

    /**
     * The button and the keyboard search action share this path. Missing or empty text stops here
     * with a toast, so the request never goes out with a blank VIN.
     */
    private void startResult() {
        Editable editable = binding.keyWordEd.getText();
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            Toast.makeText(this, "请输入机动车发动机号（VIN号）！", Toast.LENGTH_LONG).show();
            return;
        }
        querySupervisedList();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled and consumed. Returning false for any other action
        // leaves it to the editor's default behaviour.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startResult();
            return true;
        }
        return false;
    }

    /**
     * 按 VIN 号查询车辆信息
     */
    private void querySupervisedList() {
        // Without a network the query ends silently, with no message to the user.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        InvokeParams params = new InvokeParams(ServiceType.GET_ZXXD_YJCL_LIST);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("VIN", binding.keyWordEd.getText().toString());
        // Both the connect and read timeouts are 300,000 ms, which is five minutes each.
        params.setConnectTimeout(300_000);
        params.setReadTimeout(300_000);
        new HttpTask(this, "正在努力加载...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject t) {
                // A result of "1" counts as a match. The six fields of the returned data object
                // are then copied into the text views, and optString turns any key the server
                // omits into empty text rather than an exception.
                if ("1".equals(t.optString("result"))) {
                    JSONObject data = t.optJSONObject("data");
                    binding.vin.setText(data.optString("vin"));
                    binding.xh.setText(data.optString("clxh"));
                    binding.lx.setText(data.optString("cllx"));
                    binding.rlzl.setText(data.optString("rlzl"));
                    binding.pfjd.setText(data.optString("pf"));
                    binding.scrq.setText(data.optString("scdate"));
                } else {
                    Toast.makeText(getContext(), "未查询到车辆信息", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error handling is left entirely to the base processor's behaviour.
                super.onError(ex, isOnCallback);

            }

        });

    }
}
