/*
 * Hosts two pages, submitted and not-submitted records, under a tab strip whose titles carry
 * record counts. The not-submitted count is the number of local database rows whose IS_SUBMIT is
 * "0". The submitted count arrives later in a SupervisedQueryComplete event on the EventBus, which
 * the fragment listens to from onCreate until onDestroy. The pager is built only when the fragment
 * is shown to the user and also has its view, from either setUserVisibleHint or onViewCreated.
 * mTabTitles is shared with the inner adapter, so rewriting it and notifying the strip changes the
 * visible titles.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.event.SupervisedQueryComplete;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;

public class SuperviseListFragment extends Fragment {

    private PagerSlidingTabStrip mTab;
    private ViewPager mContainer;
    private List<Fragment> pagerFragments;
    /**
     * The adapter's getPageTitle reads this list by index: index 0 is the submitted tab and index
     * 1 is the not-submitted tab.
     */
    private ArrayList<String> mTabTitles = new ArrayList<>();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //视图已显示时才初始化分页
        if(isVisibleToUser && isVisible()){
            initPager();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_supervised_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String notSumbitCount = getNotSumbmitCount();
        // The submitted title has no count until the first query event fills it in.
        mTabTitles.add("已提交");
        mTabTitles.add("未提交(" + notSumbitCount + ")");
        mTab = (PagerSlidingTabStrip) view.findViewById(R.id.tab);
        mTab.setTabTextSize(16);
        mTab.setIndicatorColorResource(R.color.theme_color);
        mTab.setIndicatorHeight(3);
        mContainer = (ViewPager) view.findViewById(R.id.supervise_container);
        //是否可见
        boolean isVisible = getUserVisibleHint();
        if(isVisible){
            initPager();
        }
    }

    private void initPager() {
        // Each call builds new page fragments and a new adapter. The strip is bound only after the
        // adapter is set on the pager.
        pagerFragments = new ArrayList<>();
        SupervisedFragment supervised = new SupervisedFragment();
        NotSubmittedFragmemt notSubmited = new NotSubmittedFragmemt();
        pagerFragments.add(supervised);
        pagerFragments.add(notSubmited);
        SupervisedPagerAdapter adapter = new SupervisedPagerAdapter(getChildFragmentManager());
        mContainer.setAdapter(adapter);
        mTab.setViewPager(mContainer);
    }

    /**
     * The count is returned as text so it can go straight into a title. A DbException or a null
     * result leaves it at "0"; three rows with IS_SUBMIT "0" give "3".
     */
    private String getNotSumbmitCount(){
        String notSubmitCount = "0";
        //查询计数
        try {
            List<SuperviseRecord> records = DbHelper.getDao().selector(SuperviseRecord.class).where("IS_SUBMIT", "=", "0").findAll();
            notSubmitCount = records != null ? "" + records.size(): "0";
        } catch (DbException e) {
            e.printStackTrace();
        }
        return notSubmitCount;
    }

    /**
     * Runs on the main thread because it changes the tab titles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void queryComplete(SupervisedQueryComplete event){
        int totalNum = event.getTotalNum();
        updateTitles(totalNum);
    }

    /**
     * Both titles are rebuilt on each event: the submitted count comes from the event and the
     * not-submitted count is read again from the database. Example: a total of 12 with 3 local
     * unsubmitted rows gives "已提交(12)" and "未提交(3)".
     */
    private void updateTitles(int totalNum) {
        String notSumbitCount = getNotSumbmitCount();
        mTabTitles.clear();
        mTabTitles.add("已提交(" + totalNum + ")");
        mTabTitles.add("未提交(" + notSumbitCount + ")");
        mTab.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pages and titles are read from the outer fragment's lists, so the adapter has to be created
     * after pagerFragments is filled.
     */
    private class SupervisedPagerAdapter extends FragmentPagerAdapter {

        public SupervisedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }

        /**
         * instantiateItem and destroyItem only delegate to FragmentPagerAdapter.
         */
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
            return mTabTitles.get(position);
        }
    }
}
