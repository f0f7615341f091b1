package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.adapter.ConfirmRecordListAdapter;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 核查 待确认企业界面
 */
public class InspectConfirmActivity extends PagedListActivity<ListItem> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        initActionBar("待确认企业");
        initList(new ConfirmRecordListAdapter(getApplicationContext(), null, R.layout.confirm_list_item_company));
    }

    @Override
    protected ServiceType getServiceType() {
        return ServiceType.GET_HCJC_CONFIRM_LIST_ZX_NEW;
    }

    @Override
    protected Type getItemListType() {
        return new TypeToken<List<ListItem>>() {
        }.getType();
    }

    @Override
    protected void onRowClick(ListItem record) {
        Intent intent = new Intent(getApplicationContext(), InspectAcitityKt.class);
        intent.putExtra("XH", record.getXh());
        intent.putExtra("STATE", 95);
        intent.putExtra("DETAIL_STATE", 31);
        startActivity(intent);
    }
}
