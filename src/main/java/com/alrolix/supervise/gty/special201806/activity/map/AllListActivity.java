package com.alrolix.supervise.gty.special201806.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.PagedListActivity;
import com.alrolix.supervise.gty.special201806.adapter.NearbyListAdapter;
import com.alrolix.supervise.gty.special201806.bean.TaskListEntity;
import com.alrolix.supervise.gty.special201806.databinding.ActivityAllListBinding;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 全部企业页面：所有检查数据的列表（与附近企业页面同样的查询条件，不带坐标）
 */
public class AllListActivity extends PagedListActivity<TaskListEntity> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityAllListBinding binding=ActivityAllListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("全部企业");

        initList(new NearbyListAdapter(getApplicationContext(), null, R.layout.inspect_list_item_task));
        queryList();
    }

    @Override
    protected boolean reloadOnResume() {
        return false;
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.GET_ALL_JC_DATA;
    }

    @Override
    protected InvokeParams createParams() {
        InvokeParams params = new InvokeParams(getServiceType());
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("JCZMC", SystemConfig.getInstance().getLoginedUser().getJcz());
        params.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        params.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        params.addQueryStringParameter("P_PAGESIZE", "15");
        return params;
    }

    @Override
    protected Type getItemListType() {
        return new TypeToken<List<TaskListEntity>>() {
        }.getType();
    }

    @Override
    protected void onRowClick(TaskListEntity entity) {
        Intent supervisedIntent = new Intent(getApplicationContext(), CompanyInfoActivity.class);
        supervisedIntent.putExtra("XH", entity.getXh());
        supervisedIntent.putExtra("SFRW", entity.getSfrw());
        supervisedIntent.putExtra("SFDJC", entity.getSfdjc());
        startActivity(supervisedIntent);
    }

    @Override
    protected void clearList() {
        super.clearList();
        mListAdapter.notifyDataSetChanged();
    }
}
