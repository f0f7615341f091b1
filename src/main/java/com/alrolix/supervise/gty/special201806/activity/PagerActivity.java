/*
 * Sets up the company lookup screen: a ViewPager holding a white-list page and a matching page,
 * linked to a TabLayout. Both fragments get the same argument bundle with a WRYMC value. The page
 * titles are passed to the adapter, and setupWithViewPager then builds the tabs from the pager.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.adapter.ViewPagerAdapter;
import com.alrolix.supervise.gty.special201806.fragment.EnterprisePageFragment;
import com.alrolix.supervise.gty.special201806.fragment.WhiteListPageFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        initActionBar("企业查询");
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewpager);
        List<String> titles = new ArrayList<>();
        titles.add("白名单");
        titles.add("企业匹配");
        for (String title : titles) {
            tabLayout.newTab().setText(title);
        }
        List<Fragment> fragmentList = new ArrayList<>();
        // One bundle is shared by both fragments, so both start with the same WRYMC value.
        Bundle bundle = new Bundle();
        bundle.putString("WRYMC", "安阳");
        final WhiteListPageFragment whiteListPagerFragment = WhiteListPageFragment.newInstance(bundle);
        final EnterprisePageFragment enterprisePageFragment = EnterprisePageFragment.newInstance(bundle);
        fragmentList.add(whiteListPagerFragment);
        fragmentList.add(enterprisePageFragment);
        final ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // Called after the adapter is set so that the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

    }
}
