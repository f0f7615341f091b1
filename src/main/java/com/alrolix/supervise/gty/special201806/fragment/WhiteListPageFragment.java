/*
 * Sets up a vertical RecyclerView with dividers and a MatchWhiteListAdapter. It then posts a
 * GET_IN_WHITE_LIST request carrying the WRYMC argument and the logged-in user's LC value. Only a
 * reply with result "1" and a non-empty data array is converted to EnterpriseInfo beans and
 * replaces the adapter's data; every other outcome leaves the list unchanged. Arguments must be
 * supplied through newInstance before the view is created, because the request reads them.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.adapter.MatchWhiteListAdapter;
import com.alrolix.supervise.gty.special201806.bean.EnterpriseInfo;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.util.BeanUtil;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 按污染源名称查询并展示白名单匹配结果
 */
public class WhiteListPageFragment extends Fragment {

    private RecyclerView recyclerView;
    private MatchWhiteListAdapter matchEnterpriseAdapter;

    /**
     * The Bundle is expected to hold the WRYMC string that getData sends.
     */
    public static WhiteListPageFragment newInstance(Bundle data){
        WhiteListPageFragment fragment = new WhiteListPageFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enterprise_match,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView = (RecyclerView)view.findViewById(R.id.rootlist);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());

        // 添加分割线
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(),
                DividerItemDecoration.VERTICAL));

        this.matchEnterpriseAdapter = new MatchWhiteListAdapter(this.getContext());

        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter is attached before getData runs, so the response callback has a list to
        // fill.
        this.recyclerView.setAdapter(this.matchEnterpriseAdapter);

        this.getData();
    }

    private void getData(){
        try{
            // If there are no arguments or no logged-in user, the resulting exception is caught
            // below and only printed, so no request is sent.
            Bundle bundle = getArguments();
            String wrymc = bundle.getString("WRYMC");
            InvokeParams invokeParams = new InvokeParams(ServiceType.GET_IN_WHITE_LIST);
            invokeParams.addQueryStringParameter("WRYMC", wrymc);
            invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());

            TimeHttpTask task = new TimeHttpTask(getContext());
            task.executePost(invokeParams, false, new SuperviseResponseProcessor<JSONObject>() {
                @Override
                public void onSuccessTyped(JSONObject result) {
                    if(result == null)
                        return ;

                    String resultCode = result.optString("result");
                    // Only the string "1" counts as success. For example, {"result":"0"} or a
                    // missing key, for which optString gives an empty string, returns here without
                    // touching the adapter.
                    if(!"1".equals(resultCode))
                        return ;

                    JSONArray array = result.optJSONArray("data");
                    // An empty or absent data array also keeps the previous list rather than
                    // clearing it.
                    if(array == null || array.length() <1 ){
                        return ;
                    }

                    // The TypeToken subclass keeps the generic element type at runtime, so the
                    // JSON array text becomes a typed List<EnterpriseInfo>.
                    Type type = new TypeToken<List<EnterpriseInfo>>(){}.getType();
                    List<EnterpriseInfo> list = BeanUtil.convertArrayStr2Entitys(array.toString(), type);
                    matchEnterpriseAdapter.setData(list);
                    matchEnterpriseAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                    // Request errors are only logged after the base handling, and the list is left
                    // as it was.
                    ex.printStackTrace();
                }
            });
        }catch (Exception ex){
          ex.printStackTrace();
        }
    }
}
