/*
 * Shows the information-query menu as a two-column grid of seven labels and opens a matching
 * activity for each click. The activity passes itself and the label list to QueryMainAdapter.
 * onClick maps eight view ids to their activities and starts LsjlMainActivity for any other id.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.company.CompanyMainActivity;
import com.alrolix.supervise.gty.special201806.company.PmMainAcvitiy;
import com.alrolix.supervise.gty.special201806.databinding.ActivityQueryMainBinding;
import com.alrolix.supervise.gty.special201806.personal.PersonalHistoryActivity;
import com.alrolix.supervise.gty.special201806.pwxk.PwxkMainActivity;
import com.alrolix.supervise.gty.special201806.query.QueryActivity;
import com.alrolix.supervise.gty.special201806.query.QueryFixedPollutionActivity;
import com.alrolix.supervise.gty.special201806.query.QueryWhiteListActivity;
import com.alrolix.supervise.gty.special201806.query.adapter.PaddingItemDecoration;
import com.alrolix.supervise.gty.special201806.query.adapter.QueryMainAdapter;
import com.alrolix.supervise.gty.special201806.yjcl.YjclMainActivity;

import java.util.ArrayList;
import java.util.List;

public class QueryMainActivity extends BaseActivity implements  View.OnClickListener {

    ActivityQueryMainBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view binding is inflated first and its root becomes the content view, so
        // binding.recyclerView is available to initView.
        binding = ActivityQueryMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initActionBar("信息查询");
        initView();
    }

    private void initView() {
        // The adapter receives the labels in this order.
        List<String> list = new ArrayList<>();
        list.add("排污许可查询");
        list.add("企业查询");
        list.add("应急车辆查询");
        list.add("个人检查记录查询");
        list.add("工作完成情况查询");
        list.add("白名单查询");
        list.add("数据整合");
        // With a span count of 2, the seven labels fill four rows and the last row holds one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new PaddingItemDecoration());
        binding.recyclerView.setAdapter(new QueryMainAdapter(this,list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.company_query_main:
                startActivity(new Intent(this, QueryActivity.class));
                break;
            case R.id.company:
                startActivity(new Intent(this, CompanyMainActivity.class));
                break;
            case R.id.pwxk:
                startActivity(new Intent(this, PwxkMainActivity.class));
                break;
            case R.id.pm:
                startActivity(new Intent(this, PmMainAcvitiy.class));
                break;
            case R.id.personal:
                startActivity(new Intent(this, PersonalHistoryActivity.class));
                break;
            case R.id.yjclcx:
                startActivity(new Intent(this, YjclMainActivity.class));
                break;
            case R.id.white_list_query:
                startActivity(new Intent(this, QueryWhiteListActivity.class));
                break;
            case R.id.fixed_pollution_query:
                startActivity(new Intent(this, QueryFixedPollutionActivity.class));
                break;
            // The default branch catches every id not listed above, so a click on any other view
            // opens LsjlMainActivity.
            default:
                startActivity(new Intent(this, LsjlMainActivity.class));
                break;
        }
    }
}
