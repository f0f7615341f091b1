package com.alrolix.supervise.gty.special201806.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.adapter.MyExpandableListViewAdapter;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyInfoBinding;
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.utils.TranTextUtil;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业信息：任务或企业的检查信息（JCXX，每项 LAB/NR）与检查记录（JCJL，每项 XH/BT），
 * 待检查时可由菜单“检查”进入现场检查。
 */
public class CompanyInfoActivity extends BaseActivity {

    private static final int MENU_ID_CHECK = 79;

    private ActivityCompanyInfoBinding binding;
    private JSONObject mInfoJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyInfoBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("企业信息");
        showInfo(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadInfo();
    }

    /**
     * 加载企业（任务）信息和检查记录
     */
    private void loadInfo() {
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }
        Intent intent = getIntent();
        InvokeParams params = new InvokeParams(ServiceType.GET_DJC_XCJC_DETAIL_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("XH", TranTextUtil.tranToString(intent.getStringExtra("XH")));
        params.addQueryStringParameter("RWXH", TranTextUtil.tranToString(intent.getStringExtra("RWXH")));
        params.addQueryStringParameter("SFRW", TranTextUtil.tranToString(intent.getStringExtra("SFRW")));
        params.addQueryStringParameter("TYPE", TranTextUtil.tranToString(intent.getStringExtra("TYPE")));
        new TimeHttpTask(this, "正在加载企业信息...").executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    showInfo(response.optJSONObject("data"));
                }
            }
        });
    }

    private void showInfo(JSONObject data) {
        mInfoJson = data;
        List<String> groups = new ArrayList<>();
        groups.add("检查信息");
        groups.add("检查记录");
        ArrayList<Map<String, Object>> jcxx = data == null ? null : toMapList(data.optJSONArray("JCXX"));
        ArrayList<Map<String, Object>> jcjl = data == null ? null : toMapList(data.optJSONArray("JCJL"));
        String xh = TranTextUtil.tranToString(getIntent().getStringExtra("XH"));
        JSONObject obj = new JSONObject();
        JsonUtils.put(obj, "WRYXH", data == null ? xh : data.optString("WRYXH", xh));
        JsonUtils.put(obj, "RWXH", TranTextUtil.tranToString(getIntent().getStringExtra("RWXH")));
        JsonUtils.put(obj, "SFRW", TranTextUtil.tranToString(getIntent().getStringExtra("SFRW")));
        JsonUtils.put(obj, "SFDJC", TranTextUtil.tranToString(getIntent().getStringExtra("SFDJC")));
        MyExpandableListViewAdapter adapter = new MyExpandableListViewAdapter(this, groups, jcxx, jcjl, obj);
        binding.tackExpandableList.setAdapter(adapter);
        for (int i = 0; i < groups.size(); i++) {
            binding.tackExpandableList.expandGroup(i);
        }
    }

    private ArrayList<Map<String, Object>> toMapList(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = item.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, item.optString(k));
            }
            list.add(map);
        }
        return list;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 待检查的企业（任务）才可以检查
        if ("是".equals(getIntent().getStringExtra("SFDJC"))) {
            menu.add(Menu.NONE, MENU_ID_CHECK, 1, "检查").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_CHECK) {
            Intent intent = new Intent(this, SuperviseActivity.class);
            intent.putExtra("STATE", getIntent().getIntExtra("STATE", 79));
            intent.putExtra("RWXH", getIntent().getStringExtra("RWXH"));
            intent.putExtra("WRYXH", getIntent().getStringExtra("XH"));
            intent.putExtra("RWNR", getIntent().getStringExtra("RWNR"));
            intent.putExtra("SFRW", getIntent().getStringExtra("SFRW"));
            intent.putExtra("SFDJC", getIntent().getStringExtra("SFDJC"));
            if (mInfoJson != null) {
                intent.putExtra("WRYXH", mInfoJson.optString("WRYXH", getIntent().getStringExtra("XH")));
                intent.putExtra("WRYMC", mInfoJson.optString("WRYMC"));
                intent.putExtra("WRYBH", mInfoJson.optString("WRYBH"));
                intent.putExtra("WRYDZ", mInfoJson.optString("WRYDZ"));
                intent.putExtra("RWBH", mInfoJson.optString("RWBH"));
                intent.putExtra("XSTJMS", mInfoJson.optString("XSTJMS"));
                if (TextUtils.isEmpty(getIntent().getStringExtra("RWNR"))) {
                    intent.putExtra("RWNR", mInfoJson.optString("RWNR"));
                }
            }
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
