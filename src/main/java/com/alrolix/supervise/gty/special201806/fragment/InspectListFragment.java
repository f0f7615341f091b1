/*
 * Shows three tabbed pages of inspection lists: a ViewPager fed by a FragmentPagerAdapter over
 * three fragment instances, with titles from mTabTitles drawn by a PagerSlidingTabStrip. Views are
 * found in onViewCreated, and only then does initPager link adapter, pager and tab strip.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class InspectListFragment extends Fragment {
    private PagerSlidingTabStrip mTab;
    private ViewPager mContainer;
    /**
     * Titles by index, matching the order of pagerFragments built in initPager.
     */
    private String[] mTabTitles={"待巡查","未提交","已销号"};
    private List<Fragment> pagerFragments;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_supervised_list,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTab = view.findViewById(R.id.tab);
        mTab.setTabTextSize(16);
        mTab.setIndicatorColorResource(R.color.theme_color);
        mTab.setIndicatorHeight(3);

        mContainer = view.findViewById(R.id.supervise_container);
        initPager();
    }

    private void initPager() {
        pagerFragments = new ArrayList<>();
        pagerFragments.add(new ToInstpectFragment());
        pagerFragments.add(new InspectNotSubmittedFragmemt());
        pagerFragments.add(new InspectedFragment());

        // Uses the child fragment manager because the pages are nested inside this fragment.
        InspectPagerAdapter adapter = new InspectPagerAdapter(getChildFragmentManager());
        // A limit of 2 keeps all three pages alive whichever page is shown.
        mContainer.setOffscreenPageLimit(2);
        mContainer.setAdapter(adapter);
        // Set after setAdapter so the strip can read page count and titles from the adapter.
        mTab.setViewPager(mContainer);
    }

    private class InspectPagerAdapter extends FragmentPagerAdapter{

        public InspectPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initPager instead of creating a new one.
            return pagerFragments.get(position);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 to 2 maps straight to the three tab titles.
            return mTabTitles[position];
        }
    }
}
