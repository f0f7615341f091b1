/*
 * Shows a paged list of people fetched from the QUERY_ZFRY_DATA_ZX_NEW service for the logged-in
 * user, lets the user toggle a check mark on each row, and returns the checked people when the
 * confirm menu item is pressed. Both the unfiltered load (queryPersonDataOnline) and the name
 * search (getDataSubOnline) hand their reply to processSearchResult, which appends rows through
 * adapterResult and uses the PageCursor to decide whether pull-to-load stays enabled. mCheckStatus
 * runs parallel to the adapter's rows, one Boolean per row in the same order, so anything that
 * clears the rows must also reset it. Confirming succeeds only with two or more checked rows.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.PageCursor;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own list click, pull-load, and keyboard-action listener; the TextWatcher callbacks
 * below are left empty.
 */
public class SelectPersonActivity extends BaseActivity
        implements AdapterView.OnItemClickListener, MyXListView.IXListViewListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * Intent extra key under which the checked people are returned to the caller.
     */
    public static final String
            SELECTPERSONRESULT = "PERSON_RESULT";
    private MyXListView mListView;
    private PageCursor mPageCursor;
    private BindableEditText mSearchView;
    private PersonListAdapter mListAdapter;
    private List<ZfryXx> persons;
    /**
     * One flag per adapter row, same index as the row; null until the first page arrives and again
     * after reset, and adapterResult rebuilds it when null.
     */
    private List<Boolean> mCheckStatus = null;
    private Handler mHandler = new Handler();
    /**
     * Holds only the page parsed most recently, not every loaded row; an empty search falls back
     * to this list.
     */
    List<ZfryXx> mZfryXxs = new ArrayList<>();
    private Dialog mSyncTip = null;
    /**
     * Non-null while a name search is active, and onLoadMore uses it to choose which query fetches
     * the next page.
     */
    private String mSearchKey = null;
    private final int MENU_ID_CONFIRM = 0x8f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageCursor = new PageCursor();
        setContentView(R.layout.activity_selectperson);
        initActionBar("选择人员");
        mSearchView = findViewAutoConvert(R.id.key_word_ed);
        mSearchView.setOnEditorActionListener(this);
        mListView = findViewAutoConvert(R.id.law_manual_list);
        mListAdapter = new PersonListAdapter(this, null, R.layout.list_item_person);
        mListView.setAdapter(mListAdapter);
        mListView.setOnItemClickListener(this);
        // Both pull gestures start off; processSearchResult turns loading on once the cursor
        // reports more pages.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
        int dividerPx = DimensionUtils.dip2Px(this, 1);
        mListView.setDividerHeight(dividerPx);
        queryPersonDataOnline();
    }

    public void queryPersonDataOnline() {
        InvokeParams params = new InvokeParams(ServiceType.QUERY_ZFRY_DATA_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // The cursor supplies the page number, so the next request continues after the rows
        // already counted by adapterResult.
        params.addQueryStringParameter("P_CURRENT", "" + mPageCursor.caculateCurPageIndex());
        // The unfiltered list asks for 99 rows per page, while the name search asks for 15.
        params.addQueryStringParameter("P_PAGESIZE", "99");
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        // A successful reply goes to processSearchResult, the same handler the name search uses.
        task.executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject typeObj) {
                processSearchResult(typeObj);
            }
        });
    }

    protected void processSearchResult(JSONObject jsonObject) {
        // The server reports success with result "1"; on a null reply or any other value, only the
        // empty view is attached, and the rows and load setting already in place are kept.
        if (null == jsonObject || !"1".equals(jsonObject.optString("result"))) {
            setEmptyView();
            return;
        }
        JSONArray datas = jsonObject.optJSONArray("data");
        // A missing or empty data array also turns off pull-to-load, so no further page is
        // requested.
        if (datas == null || datas.length() <= 0) {
            mListView.setPullLoadEnable(false);
            setEmptyView();
            return;
        }
        adapterResult(datas);
        // The reply's total and this page's row count feed the cursor, which then decides whether
        // pull-to-load stays on.
        int totalCount = jsonObject.optInt("total");
        int currentCount = datas.length();
        mPageCursor.init(totalCount, currentCount);
        mListView.setPullLoadEnable(mPageCursor.hasMore());
    }

    private List<ZfryXx> mAdapterDatas = null;
    private boolean isDefaultSelectInited = false;

    private void adapterResult(JSONArray datas) {
        // Counts the new rows before parsing so the cursor's next page index moves past them.
        mPageCursor.addLoadedCount(datas.length());
        mAdapterDatas = mListAdapter.getData();
        // A TypeToken keeps the generic List<ZfryXx> type so BeanUtil can turn the JSON array into
        // entities.
        Type type = new TypeToken<List<ZfryXx>>() {
        }.getType();
        mZfryXxs = BeanUtil.convertArrayStr2Entitys(datas.toString(), type);
        // Both branches append one false per new row, keeping flags aligned with adapter rows: a
        // first page of 3 gives [f,f,f], and a second page of 2 grows it to 5 entries for 5 rows.
        if (mCheckStatus == null) {
            mCheckStatus = new ArrayList<>();
            for (int i = 0; i < mZfryXxs.size(); i++) {
                mCheckStatus.add(false);
            }
        } else {
            List<Boolean> checkStatus = new ArrayList<>(mZfryXxs.size());
            for (int i = 0; i < mZfryXxs.size(); i++) {
                checkStatus.add(false);
            }
            mCheckStatus.addAll(checkStatus);
        }
        // Rows are appended, not replaced, which is why the flags above are appended too.
        mListAdapter.addData(mZfryXxs);
        mListAdapter.notifyDataSetChanged();
    }

    private LinearLayout mEmptyView;
    private boolean isFirstAdd = true;

    /**
     * Builds the placeholder view only on the first call; later calls just attach the same view to
     * the list again.
     */
    private void setEmptyView() {
        if (isFirstAdd) {
            isFirstAdd = false;
            mEmptyView = new LinearLayout(this);
            // Starts hidden; once attached with setEmptyView, the ListView shows it only while the
            // adapter has no rows.
            mEmptyView.setVisibility(View.GONE);
            mEmptyView.setId(R.id.select_person_empty_view);
            mEmptyView.setGravity(Gravity.CENTER);
            mEmptyView.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            wrapperParams.gravity = Gravity.CENTER;
            mEmptyView.setLayoutParams(wrapperParams);
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.icon_user);
            TextView tv = new TextView(this);
            tv.setText("没有匹配的结果");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int txtColor = Color.parseColor("#9F9B95");
            tv.setTextColor(txtColor);
            LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            emptyParams.setMargins(0, DimensionUtils.dip2Px(this, 5), 0, 0);
            emptyParams.gravity = Gravity.CENTER_HORIZONTAL;
            mEmptyView.addView(iv, emptyParams);
            mEmptyView.addView(tv, emptyParams);
            // The placeholder is added to a container above the list's own parent, and the lookup
            // gives back the parent's parent when it is a ViewGroup.
            ViewGroup parentView = (ViewGroup) mListView.getParent();
            getParentView(parentView).addView(mEmptyView);
        }
        mListView.setEmptyView(mEmptyView);
    }

    private ViewGroup getParentView(ViewGroup view) {
        ViewGroup parent = view;
        if (parent.getParent() != null && (parent.getParent()) instanceof ViewGroup) {
            parent = (ViewGroup) parent.getParent();
            getParentView(parent);
        }
        return parent;
    }

    @Override
    public void onRefresh() {
        // Starts over from the first page of the unfiltered list with the rows cleared.
        mPageCursor.reset();
        mListAdapter.clearData();
        mListAdapter.notifyDataSetChanged();
        queryPersonDataOnline();
    }

    @Override
    public void onLoadMore() {
        // Repeats whichever query produced the current rows, so a search's next page stays
        // filtered by the same name.
        if (!TextUtils.isEmpty(mSearchKey)) {
            getDataSubOnline(mSearchKey);
        } else {
            queryPersonDataOnline();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted down by one to index the flags: tapping position 3 toggles flag
        // 2, and the redraw updates the check mark.
        mCheckStatus.set(position - 1, !mCheckStatus.get(position - 1));
        mListAdapter.notifyDataSetChanged();
    }


    /**
     * Binds getXm to the title and getLcmc to the summary, and shows the check icon from the row's
     * flag.
     */
    class PersonListAdapter extends UniversalAdapter<ZfryXx> {
        public PersonListAdapter(Context context) {
            super(context);
        }

        public PersonListAdapter(Context context, List<ZfryXx> data, int layoutViewResId) {
            super(context, data, layoutViewResId);
        }

        @Override
        public void bindViewsData(int position, View convertView, ZfryXx item) {
            ImageView statusView = findViewAutoConvert(convertView, R.id.imv_status);
            BindableTextView tvTitle = findViewAutoConvert(convertView, R.id.tv_title);
            BindableTextView tvSummary = findViewAutoConvert(convertView, R.id.tv_summary);
            tvTitle.setText(item.getXm());
            tvSummary.setText(item.getLcmc());
            // Needs a flag for every bound position; INVISIBLE rather than GONE keeps the icon's
            // space so row layout does not shift.
            if (mCheckStatus.get(position)) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * A non-empty search clears the cursor and rows, then runs the name query. An empty box puts
     * back the latest loaded page, unchecked, without a request. Only the search action is consumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            CharSequence content = v.getText();
            if (!TextUtils.isEmpty(content)) {
                // Clears the cursor, rows, and flags first so the search starts at the first page
                // and adapterResult builds fresh flags.
                reset();
                mSearchKey = content.toString();
                getDataSubOnline(mSearchKey);
            } else {
                mSearchKey = null;
                // nCopies returns a fixed list, so it is copied into an ArrayList that onItemClick
                // can set and adapterResult can extend.
                mCheckStatus = new ArrayList<>(Collections.nCopies(mZfryXxs.size(), false));
                mListAdapter.setData(mZfryXxs);
                mListAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu
    ) {
        // Adds the confirm item, always shown in the action bar.
        menu.add(Menu.NONE, MENU_ID_CONFIRM, 0, "确定");
        menu.findItem(MENU_ID_CONFIRM).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_CONFIRM) {
            ArrayList<ZfryXx> selectedItems = getSelectedItems();
            Intent intent = new Intent();
            // getSelectedItems returns null when nothing is checked, so null and a single pick
            // both get the message dialog, and the screen stays open.
            if (selectedItems == null || selectedItems.size() <= 1) {
                MessageDialog dialog = new MessageDialog(this, "执法人员必须选择两人或两人以上");
                dialog.show();
                dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                });
                return true;
            }
            // putParcelableArrayListExtra needs ZfryXx to be Parcelable; the caller reads the list
            // back under SELECTPERSONRESULT.
            intent.putParcelableArrayListExtra(SELECTPERSONRESULT, selectedItems);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks the flags with a running index and picks the adapter row at each checked index; for
     * flags [f,t,t] it returns rows 1 and 2, and it gives null instead of an empty list when none
     * are checked.
     */
    private ArrayList<ZfryXx> getSelectedItems() {
        ArrayList<ZfryXx> result = null;
        if (mCheckStatus != null && mCheckStatus.size() > 0) {
            int index = 0;
            for (Boolean checkStatus : mCheckStatus) {
                if (checkStatus) {
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    result.add(mListAdapter.getData().get(index));
                }
                index++;
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears the cursor, the adapter rows, and the flags.
        reset();
    }

    /**
     * Each field is null-checked before use; setting the flags to null makes the next
     * adapterResult start a fresh list.
     */
    private void reset() {
        if (null != mPageCursor) {
            mPageCursor.reset();
        }
        if (null != mListAdapter) {
            mListAdapter.clearData();
            mListAdapter.notifyDataSetChanged();
        }
        mCheckStatus = null;
    }


    /**
     * Name search: sends the search text as xm with 15 rows per page and the cursor's current
     * page, and its reply goes through processSearchResult like the unfiltered load.
     */
    protected void getDataSubOnline(String content) {
        InvokeParams invodeParams = new InvokeParams(ServiceType.QUERY_ZFRY_DATA_ZX_NEW);
        invodeParams.addQueryStringParameter("P_CURRENT", mPageCursor.caculateCurPageIndex() + "");
        invodeParams.addQueryStringParameter("P_PAGESIZE", "15");
        invodeParams.addQueryStringParameter("xm", content);
        invodeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        TimeHttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(invodeParams, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject typeObj) {
                processSearchResult(typeObj);
            }
        });
    }
}
