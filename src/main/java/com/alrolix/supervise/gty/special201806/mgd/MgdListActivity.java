package com.alrolix.supervise.gty.special201806.mgd;

import android.content.Intent;
import android.os.Bundle;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.PagedListActivity;
import com.alrolix.supervise.gty.special201806.adapter.RecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 统计调查：已提交的煤改电调查记录。Tapping a row opens MgdDetailActivity with that row's XH.
 */
public class MgdListActivity extends PagedListActivity<ListItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_supervised);
        initActionBar("统计调查");
        initList(new RecordListAdapter(getApplicationContext(), null, R.layout.inspected_list_item_company));
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.GET_LIST_YTJ_MGD;
    }

    @Override
    protected Type getItemListType() {
        return new TypeToken<List<ListItem>>() {
        }.getType();
    }

    @Override
    protected void onRowClick(ListItem itemData) {
        Intent intent = new Intent(getApplicationContext(), MgdDetailActivity.class);
        intent.putExtra("XH", itemData.getXh());
        startActivity(intent);
    }

    @Override
    protected void onPageLoaded(int total) {
        EventBus.getDefault().post(new SupervisedQueryComplete(total));
    }
}
