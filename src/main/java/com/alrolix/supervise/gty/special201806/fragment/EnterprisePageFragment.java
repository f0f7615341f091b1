/*
 * Lists enterprises matching the name passed under argument key WRYMC. onViewCreated sets up a
 * vertical RecyclerView with dividers and a MatchEnterpriseAdapter, then calls getData. getData
 * posts the name as the key parameter to the enterprise lookup service. A reply with result "1"
 * and a non-empty data array is converted into EnterpriseInfo objects and handed to the adapter;
 * any other reply leaves the list as it was.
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
import com.alrolix.supervise.gty.special201806.adapter.MatchEnterpriseAdapter;
import com.alrolix.supervise.gty.special201806.bean.EnterpriseInfo;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EnterprisePageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EnterprisePageFragment extends Fragment {

    private RecyclerView recyclerView;
    private MatchEnterpriseAdapter matchEnterpriseAdapter;

    /**
     * Arguments set in newInstance survive recreation of the fragment, while constructor
     * parameters would not.
     */
    public EnterprisePageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment EnterprisePageFragment.
     */
    public static EnterprisePageFragment newInstance(Bundle bundle) {
        EnterprisePageFragment fragment = new EnterprisePageFragment();
        // The bundle must carry the company name under WRYMC for getData to use.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout's root layout_ attributes are not applied.
        return inflater.inflate(R.layout.fragment_enterprise_match, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootlist must exist in fragment_enterprise_match; otherwise recyclerView is null and the
        // calls below throw outside any try.
        recyclerView = (RecyclerView) view.findViewById(R.id.rootlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        matchEnterpriseAdapter = new MatchEnterpriseAdapter(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(matchEnterpriseAdapter);

        // Called only after the adapter is attached, since the success callback writes into
        // matchEnterpriseAdapter.
        getData();
    }

    private void getData() {
        try {
            // A missing arguments bundle throws inside the try and is only printed, so the list
            // stays empty.
            Bundle bundle = getArguments();
            String company = bundle.getString("WRYMC");
            InvokeParams params = new InvokeParams(ServiceType.GET_ENTERPRISE_INFO_ZX_NEW);
            params.addQueryStringParameter("key", company);
            HttpTask task = new TimeHttpTask(getContext());
            task.executePost(params, false, new SuperviseResponseProcessor<JSONObject>() {
                @Override
                public void onSuccessTyped(JSONObject result) {
                    // Only the string "1" counts as success; optString returns "" for a missing
                    // key, so such replies are ignored.
                    if (result != null && "1".equals(result.optString("result"))) {
                        JSONArray data = result.optJSONArray("data");
                        if (data != null && data.length() > 0) {
                            // The array is turned back into text and converted by BeanUtil, with a
                            // TypeToken keeping the List<EnterpriseInfo> element type past
                            // erasure.
                            List<EnterpriseInfo> enterpriseInfos = BeanUtil.convertArrayStr2Entitys(data.toString(), new TypeToken<List<EnterpriseInfo>>() {
                            }.getType());
                            matchEnterpriseAdapter.setData(enterpriseInfos);
                            // notifyDataSetChanged makes the RecyclerView rebind every row with
                            // the new list.
                            matchEnterpriseAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable e, boolean httpError) {
                    super.onError(e, httpError);
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
