/*
 * Shows the environmental handbook as a column of cards, one per top-level section, built from
 * Handbook rows in the local database. On creation the tree is loaded from the database if any
 * rows exist, and otherwise a sync runs. The sync task clears the Handbook table, asks
 * DataSyncManager for the manual data, then reloads the tree on the main thread. Tapping a card
 * opens a TreeBrowserFragment on that section, and tapping a leaf there downloads the file and
 * opens it. A search action replaces the screen with LawManualListFragment carrying the keyword.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.sync.DataSyncManager;
import com.alrolix.supervise.gty.special201806.tree.Handbook;
import com.fenrito.android.platform.util.tree.ITreeNode;
import com.fenrito.android.platform.util.tree.TreeBuilder;
import com.alrolix.supervise.gty.special201806.utils.FileCompatUtils;
import com.alrolix.supervise.gty.special201806.utils.ShareUtils;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.LawManualCardView;
import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.DownloadResponseProcessor;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.BindableEditText;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.xutils.ex.DbException;

/**
 * 法律手册模块
 */
@FragmentAction(action = "com.alrolix.supervise.gty.special201806.LAW_MAUNAL")
public class LawManualFragment extends BaseFragment implements LawManualCardView.OnManualClickListener {

    /**
     * Created lazily by loadData and then reused; its tree is rebuilt from the database on every
     * load.
     */
    private TreeBuilder<Handbook> builder;
    private View mRootView;
    /**
     * Root of the tree last built; its direct children are the sections drawn as cards by
     * updateView.
     */
    private Handbook mHandbookRoot;
    private LinearLayout mContentLayout;
    private BindableEditText mSearchView;//搜索关键字
    /**
     * True only while the sync's onPostExecute is inside loadData, so that loadData skips a
     * further sync.
     */
    private boolean mLoadAfterSync;

    public LawManualFragment() {
    }

    /**
     * The title is set only when a host is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getFragmentHost() != null) {
            getFragmentHost().setTitle("环保手册");
        }
    }

    /**
     * initView must run before initData, because initData can reach updateView, which fills the
     * mContentLayout that initView looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.activity_law_manual, container, false);
        initView();
        initData();
        return mRootView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.inspect_sync, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The sync item starts a full resync; the call still falls through to the superclass,
        // whose result is returned for every item.
        if (item.getItemId() == R.id.MENU_ID_SYNC) {
            syncData();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {

        mContentLayout = (LinearLayout) findViewAutoConvert(mRootView, R.id.hbsc_content_layout);
        mSearchView = (BindableEditText) findViewAutoConvert(mRootView, R.id.key_word_ed);

        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // IME_NULL is what the editor reports for the Enter key, and IME_ACTION_SEARCH is
                // the keyboard's search button.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // A search starts only when the callback carries a key event; an action
                    // delivered with a null event starts no search.
                    if (event != null) {
                        String keyWord = v.getText().toString().trim();
                        queryData(keyWord);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }

        });
    }

    /**
     * Replaces the manual screen with the keyword list and puts this screen on the back stack, so
     * Back returns here; an empty keyword is passed as is.
     */
    private void queryData(String key) {
        LawManualListFragment fragment = new LawManualListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("KEY", key);

        fragment.setArguments(bundle);

        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.fragment_container, fragment, "law_manual_list").commit();
    }

    private void loadData() {
        if (builder == null) {
            // The builder gets "ROOT" and the parent column "SJWJJXH", the same column later given
            // to TreeBrowserFragment. With auto recursion off, the loop below builds each
            // section's children explicitly.
            builder = new TreeBuilder<>("ROOT", "SJWJJXH");
            builder.setAutoRecursive(false);

        }
        builder.buildTree(Handbook.class);

        mHandbookRoot = builder.getTree();

        // With no root or no sections, the data is fetched from the server instead of showing an
        // empty screen, unless this load already follows a sync.
        if (mHandbookRoot != null && mHandbookRoot.getChilds() != null) {


            // Each section gets its child nodes built before the cards are drawn, so the Handbook
            // passed to a card and then to TreeBrowserFragment carries its children.
            List<ITreeNode> childs = mHandbookRoot.getChilds();

            for (int i = 0; i < childs.size(); i++) {

                ITreeNode node = childs.get(i);
                builder.buildChildNodes(node);
            }

            updateView();
        } else if (!mLoadAfterSync) {
            syncData();
        }
    }

    /**
     * While this fragment is resumed, Back finishes the whole activity. When a pushed list or tree
     * fragment has replaced it, this fragment is not resumed and the superclass handles Back.
     */
    @Override
    public boolean onBackPress() {

        if (isResumed()) {

            getActivity().finish();

            return true;
        }
        return super.onBackPress();
    }

    /**
     * Any stored Handbook row means a local load, and none means a sync; a database error is only
     * logged and leaves the screen empty.
     */
    private void initData() {
        try {
            if (DbHelper.getDao().selector(Handbook.class).count() > 0) {

                loadData();

            } else {

                syncData();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void updateView() {
        // Section i takes color i and icon i, and a section past the end of either array falls
        // back to entry 0. For example, the sixth section (i = 5) gets the first of the four
        // icons.
        int[] colorRes = getActivity().getResources().getIntArray(R.array.hbsc_title_colors);
        int[] mIconRes = new int[]{
                R.drawable.icon_manual_hbfg_v3,
                R.drawable.icon_manual_hbbz_v3,
                R.drawable.icon_manual_yjgl_v3,
                R.drawable.icon_manual_wxhxp_v3}; //共四种

        if (mHandbookRoot != null && mHandbookRoot.getChilds() != null) {

            // Old cards are removed first, so a reload after a sync does not add a second set.
            mContentLayout.removeAllViews();
            List<ITreeNode> sections = mHandbookRoot.getChilds();

            for (int i = 0; i < sections.size(); i++) {

                Handbook handbook = (Handbook) sections.get(i);
                int color = i < colorRes.length ? colorRes[i] : colorRes[0];
                int icon = i < mIconRes.length ? mIconRes[i] : mIconRes[0];
                LawManualCardView cardView = new LawManualCardView(getActivity(), handbook, color, icon);
                cardView.setManualClickListener(this);
                mContentLayout.addView(cardView);

            }
        }
    }

    // 开始同步数据
    private void syncData() {

        // Without a network nothing happens and no message is shown.
        if (NetworkUtils.isNetworkOpened(getActivity())) {
            new UniversalAsyncTask(getActivity(), "正在更新环保手册...") {

                @Override
                protected Object doInBackground(Object... params) {

                    // Rows are deleted and the table is created if it is absent before fetching;
                    // an exception here is only logged, and the fetch still runs.
                    try {
                        if (DbHelper.getDao().isTableExist(Handbook.class))
                            DbHelper.getDao().delete(Handbook.class);
                        DbHelper.getDao().createTableIfNotExist(Handbook.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The QUERY_MANUAL_DATA request runs through DataSyncManager on the background
                    // thread. Its outcome is not returned, so onPostExecute reads the table to see
                    // what arrived.
                    InvokeParams invokeParams = new InvokeParams(ServiceType.QUERY_MANUAL_DATA);
                    DataSyncManager.getInstance().syncWithParams(invokeParams);
                    return null;
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);

                    try {
                        // Only rows trigger a reload. The flag keeps loadData from syncing again
                        // when the synced rows still give no tree (no endless syncs).
                        List<Handbook> data = DbHelper.getDao().findAll(Handbook.class);
                        if (data != null && !data.isEmpty()) {
                            mLoadAfterSync = true;
                            // The finally resets the flag even if loadData throws, so later loads
                            // started from initData or the menu can still sync.
                            try {
                                loadData();
                            } finally {
                                mLoadAfterSync = false;
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.execute("");
        }

    }

    /**
     * Only a non-null section that allows children and has view type 1 opens a browser; any other
     * tap does nothing. The browser gets the section as its root and the same parent column as the
     * builder, and each node click goes to openManualFile.
     */
    @Override
    public void onManualClick(View view, final Handbook manual) {

        if (manual != null && manual.childEnable() && manual.getViewType() == 1) {

            final TreeBrowserFragment fragment = new TreeBrowserFragment();

            fragment.setRootNode(manual);
            fragment.setParentIdColName("SJWJJXH");
            fragment.setNodeClickListener(new TreeBrowserFragment.IOnNodeClickListener() {

                @Override
                public void onNodeClick(ITreeNode node, int position) {

                    Handbook selectedManual = (Handbook) node;
                    openManualFile(selectedManual);
                }
            });
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment, "tree_list").commit();

        }
    }

    /**
     * 获取文件并调用系统自带程序打开
     *
     * @param selectedManual 用户选择的文件
     */
    private void openManualFile(Handbook selectedManual) {

        // find() matches anywhere in the extension, so ".mp4" or ".rmvb" returns before any
        // download starts.
        if (Pattern.compile("(mp4|flv|avi|rm|rmvb|wmv)").matcher(selectedManual.getWjhzm()).find())//音视频文件不下载打开
            return;

        InvokeParams params = new InvokeParams(ServiceType.DOWNLOAD_MANUAL_FILE);
        // The entry's Xh is both the server file id and part of the local save path.
        params.addQueryStringParameter("fileId", selectedManual.getXh()); // 这里传入文件标识作为参数
        HttpTask task = new TimeHttpTask(getActivity(), "正在下载...");

        // Both error callbacks log the throwable and, if today's log file exists, offer it through
        // the share panel; success opens the file.
        DownloadResponseProcessor processor = new DownloadResponseProcessor() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The log path is the external storage root plus "/Alrolix/" plus the date as
                // yyyyMMdd plus ".txt".
                String daystr = DateUtils.formatDate(new Date(), "yyyyMMdd");
                String dirPath = Environment.getExternalStorageDirectory() + "/Alrolix";
                String filePath = dirPath + "/" + daystr + ".txt";
                File file = new File(filePath);
                FileUtils.saveError(ex);

                if (file.exists()) {
                    ShareUtils.showSharePanel(LawManualFragment.this.getActivity(), filePath);
                }
            }

            @Override
            public void onDownloadFailure(Throwable e) {
                // Same steps as onError, but without calling the superclass handler first.
                String daystr = DateUtils.formatDate(new Date(), "yyyyMMdd");
                String dirPath = Environment.getExternalStorageDirectory() + "/Alrolix";
                String filePath = dirPath + "/" + daystr + ".txt";
                File file = new File(filePath);
                FileUtils.saveError(e);

                if (file.exists()) {
                    ShareUtils.showSharePanel(LawManualFragment.this.getActivity(), filePath);
                }
            }

            @Override
            public void onDownloadSuccess(File outputFile) {
                if (outputFile != null && outputFile.exists()) {
                    // The intent is built from getSavePath, the same path the download was given,
                    // rather than from outputFile.
                    Intent intent = FileCompatUtils.openFile(getContext(), LawManualFragment.this.getSavePath(selectedManual));
                    // Only an extension equal to ".pdf", in any case, goes to the in-app PDF
                    // action with the title and path as extras. Any other type needs an installed
                    // app that resolves the intent; otherwise a toast is shown and nothing starts.
                    if (".pdf".equalsIgnoreCase(selectedManual.getWjhzm())) {

                        intent.setAction("com.alrolix.supervise.gty.special201806.VIEW_PDF");
                        intent.putExtra("p_option_title", selectedManual.getWjmc());
                        intent.putExtra("p_option_path", outputFile.getAbsolutePath());
                    } else {
                        if (intent.resolveActivity(LawManualFragment.this.getActivity().getPackageManager()) == null) {
                            Toast.makeText(LawManualFragment.this.getActivity(), "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    LawManualFragment.this.startActivity(intent);
                }
            }
        };

        task.downloadFile(getSavePath(selectedManual), params, processor);

    }

    /**
     * The path is file root + "manual/" + Xh + extension. For example, Xh "12" with ".pdf" gives
     * <root>manual/12.pdf; the extension carries its own dot, as the ".pdf" check above relies on.
     */
    private String getSavePath(Handbook manual) {

        return SystemConfig.getInstance().getFileRootPath() + "manual/" + manual.getXh() + manual.getWjhzm();
    }

}
