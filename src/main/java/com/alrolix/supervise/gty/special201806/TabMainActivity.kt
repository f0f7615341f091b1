/*
 * Shows a tabbed task list for the TaskType passed in the "TaskType" intent extra. onCreate builds
 * the tab titles, and fillBarTitle swaps in the DC title set and sets the action bar title. A
 * ViewPager adapter then pairs each title with the fragment at the same index from
 * FragmentFactory. The title list sets the page count, so the fragment list must have at least as
 * many entries. A "新增" action item, hidden for HC and TPFZGHC, opens the create or inspect screen
 * that matches the type.
 */
package com.alrolix.supervise.gty.special201806

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.alrolix.supervise.gty.special201806.activity.BaseActivity
import com.alrolix.supervise.gty.special201806.databinding.ActivityTabMain2Binding
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity
import com.alrolix.supervise.gty.special201806.fragment.FragmentFactory
import com.alrolix.supervise.gty.special201806.fragment.TaskType
import com.alrolix.supervise.gty.special201806.glzhzz.GlInspectActivity
import com.alrolix.supervise.gty.special201806.gyyl.GyylInspectActivity
import com.alrolix.supervise.gty.special201806.mgd1.MgdInspectActivity
import com.alrolix.supervise.gty.special201806.mgq.MgqInspectActivity
import com.alrolix.supervise.gty.special201806.slw.SlwAddActivity
import com.alrolix.supervise.gty.special201806.tpf1.TpfInspectActivity
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectActivity
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddActivity
import com.alrolix.supervise.gty.special201806.zwr20.ZwryjInspectActivity
import com.google.android.material.tabs.TabLayout

class TabMainActivity : BaseActivity() {
    private lateinit var binding: ActivityTabMain2Binding
    /**
     * Assigned in onCreate before the adapter is attached; PagerAdapter.getItem reads it with !!.
     */
    private var fragmentList: ArrayList<Fragment>? = null
    /**
     * Page titles in tab order; its size is the pager's page count, so it must be filled before
     * the adapter is set.
     */
    private var mTitleList = ArrayList<String>()
    private lateinit var taskType: TaskType

    /**
     * The same id adds the menu entry and identifies its clicks in onOptionsItemSelected.
     */
    private val MENU_ID_ADD: Int = 31
    private var addItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTabMain2Binding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Callers must put a TaskType under "TaskType"; a missing extra is null, and casting it to
        // the non-null TaskType throws.
        taskType = intent.getSerializableExtra("TaskType") as TaskType

        // These four default titles are kept for every type except DC, which fillBarTitle replaces
        // with five.
        mTitleList.add("待检查")
        mTitleList.add("待确认")
        mTitleList.add("已退回")
        mTitleList.add("已检查")
        // Must run before tabs are created so that DC gets its five titles.
        fillBarTitle(taskType)

        binding.tabLayout.tabMode = TabLayout.MODE_FIXED
        if (mTitleList.size > 0) {
            // setupWithViewPager below repopulates the tabs from the adapter's page titles.
            for (title in mTitleList) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
            }
        }

        // The fragment at index i shows under mTitleList[i]; for DC, for example, the five titles
        // need five fragments, or getItem fails when that page is built.
        fragmentList = FragmentFactory.getFragmentList(taskType)

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is moved to
        // the resumed state.
        val adapter = PagerAdapter(supportFragmentManager)
        binding.viewPager.setAdapter(adapter)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

    }

    /**
     * Sets the action bar title for each listed type. Only DC changes the tab titles; types that
     * fall to else keep the defaults and get no initActionBar call.
     */
    private fun fillBarTitle(type: TaskType) {
        when (type) {
            TaskType.DC -> {
                mTitleList.clear()
                mTitleList.add("任务")
                mTitleList.add("已保存")
                mTitleList.add("待确认")
                mTitleList.add("已退回")
                mTitleList.add("已检查")
                initActionBar("督查")
            }

            TaskType.HC -> {
                initActionBar("核查")
            }

            TaskType.SLW -> {
                initActionBar("散乱污")
            }

            TaskType.GYLY -> {
                initActionBar("工业炉窑")
            }

            TaskType.MGQ -> {
                initActionBar("煤改气")
            }

            TaskType.MGD -> {
                initActionBar("煤改电")
            }
            TaskType.VOCS -> {
                initActionBar("VOCs专项")
            }
            TaskType.GL -> {
                initActionBar("锅炉综合整治")
            }

            TaskType.ZWRYJ -> {
                initActionBar("重污染天气应急")
            }

            TaskType.ZWRJG -> {
                initActionBar("攻坚任务核查")
            }


            TaskType.TPF -> {
                initActionBar("碳排放")
            }

            TaskType.TPFZGHC -> {
                initActionBar("碳排放整改核查")
            }

            else -> {}//未知
        }
    }

    /**
     * menu!! throws if the framework passes null. The add item is hidden for HC and TPFZGHC, which
     * also have no branch in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        //添加菜单项
        menu!!.add(0, MENU_ID_ADD, 0, "新增")
        addItem = menu.findItem(MENU_ID_ADD)
        addItem?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) //显示在actionbar中
        }
        if (taskType == TaskType.HC) {
            addItem?.isVisible = false
        }
        if (taskType == TaskType.TPFZGHC) {
            addItem?.isVisible = false
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Starts the create screen for the current type. DC, MGQ, MGD, VOCS, GL, ZWRYJ and TPF send
     * STATE 79, and DC also sends SJLY "ADD". GYLY sends GyylInspectActivity.STATE_CREATE, SLW and
     * ZWRJG send no extras, and other types do nothing. The result always comes from super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == MENU_ID_ADD) {
            when (taskType) {
                TaskType.DC -> {
                    val intent = Intent(this, SuperviseActivity::class.java)
                    intent.putExtra("STATE", 79)
                    intent.putExtra("SJLY", "ADD")//数据来源，新增ADD
                    startActivity(intent)
                }
                TaskType.SLW -> {
                    startActivity(Intent(this, SlwAddActivity::class.java))
                }

                TaskType.GYLY -> {
                    val intent = Intent(this, GyylInspectActivity::class.java)
                    intent.putExtra("STATE",GyylInspectActivity.STATE_CREATE)
                    startActivity(intent)
                }

                TaskType.MGQ -> {
                    val intent = Intent(this, MgqInspectActivity::class.java)
                    intent.putExtra("STATE",79)
                    startActivity(intent)
                }

                TaskType.MGD -> {
                    val intent = Intent(this, MgdInspectActivity::class.java)
                    intent.putExtra("STATE",79)
                    startActivity(intent)
                }

                TaskType.VOCS -> {
                    val intent = Intent(this, VocsInspectActivity::class.java)
                    intent.putExtra("STATE",79)
                    startActivity(intent)
                }

                TaskType.GL -> {
                    val intent = Intent(this, GlInspectActivity::class.java)
                    intent.putExtra("STATE",79)
                    startActivity(intent)
                }

                TaskType.ZWRYJ -> {
                    val intent = Intent(this, ZwryjInspectActivity::class.java)
                    intent.putExtra("STATE",79)
                    startActivity(intent)
                }

                TaskType.ZWRJG -> {
                    startActivity(Intent(this, ZwrAddActivity::class.java))
                }

                TaskType.TPF -> {
                    val intent = Intent(this, TpfInspectActivity::class.java)
                    intent.putExtra("STATE",79)
                    startActivity(intent)
                }

                else -> {}
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Reads the enclosing activity's mTitleList and fragmentList, so both must be filled before it
     * is attached. The page count follows the titles, not the fragments.
     */
    private inner class PagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return mTitleList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList!!.get(position)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitleList.get(position)
        }

    }
}
