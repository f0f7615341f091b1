/*
 * Searches the locally stored handbook for file entries whose name contains a keyword, lists them,
 * and downloads and opens the one tapped. The keyword arrives in the "KEY" argument that
 * LawManualFragment sets. onCreateView reads it, sets up the list, then runs the query on a
 * background task, whose result fills SearchResultAdapter. Download and open follow the same steps
 * as on the manual screen, except that no extension is skipped and the file is opened from the
 * downloaded file's own path.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.tree.Handbook;
import com.alrolix.supervise.gty.special201806.utils.FileCompatUtils;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.ShareUtils;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.DownloadResponseProcessor;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xutils.ex.DbException;

/**
 * 法律手册搜索列表
 */
@FragmentAction(action = "com.alrolix.supervise.gty.special201806.LAW_MAUNAL_SEARCH")
@SuppressWarnings("unchecked")
public class LawManualListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Item layout for result rows, set in initView before the adapter is created.
     */
    private int mListItemLayoutId = -1;
    private MyXListView mResultList = null;
    private View mRootView;

    /**
     * Keyword from the "KEY" argument, placed inside LIKE wildcards as is.
     */
    private String keyWord;//搜索的关键字

    public LawManualListFragment() {
    }

    /**
     * 搜索结果列表
     */
    private List<Handbook> dataList;

    /**
     * 搜索结果列表数据适配器
     */
    private SearchResultAdapter mResultAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getFragmentHost() != null) {
            getFragmentHost().setTitle("搜索结果");
        }
    }

    /**
     * initParams and initView must run before search, which reads keyWord and fills mResultList.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.activity_law_manual_list, container, false);
        initParams();
        initView();
        search();

        return mRootView;

    }


    /**
     * 初始化参数
     */
    private void initParams() {
        // The fragment must be created with an arguments bundle holding "KEY", as
        // LawManualFragment.queryData does.
        keyWord = getArguments().getString("KEY");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mListItemLayoutId = R.layout.list_item_file;//列表项布局
        mResultList = (MyXListView) findViewAutoConvert(mRootView, R.id.law_manual_list);
        mResultList.setOnItemClickListener(this);
        // Pull to refresh and load more are both off, since the results load once.
        mResultList.setPullLoadEnable(false);
        mResultList.setPullRefreshEnable(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted down by one before the adapter is read, so list position 1 maps to
        // the first result.
        Handbook selectedManual = mResultAdapter.getItem(position - 1);
        openManualFile(selectedManual);
    }

    /**
     * 开始搜索数据
     */
    public void search() {

        new UniversalAsyncTask(getActivity(), "正在检索内容...") {

            @Override
            protected Object doInBackground(Object... params) {

                try {
                    // Matches WJMC containing the keyword, keeps only rows with SFWJ = "1", and
                    // orders by XGSJ with the descending flag set. An empty keyword gives "%%",
                    // which matches every name.
                    dataList = DbHelper.getDao()
                            .selector(Handbook.class)
                            .where("WJMC", "LIKE", "%" + keyWord + "%")
                            .and("SFWJ", "=", "1").orderBy("XGSJ", true).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                    // The exception itself is returned, so onPostExecute can tell a failure apart
                    // from an empty result.
                    return e;
                }
                return dataList;
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // A DbException shows the failure dialog, a non-null list is shown (an empty one
                // gives an empty list), and null shows the no-result dialog.
                if (result instanceof DbException) {
                    MessageDialog dialog = new MessageDialog(LawManualListFragment.this.getActivity(), "检索失败");
                    dialog.show();
                } else if (result != null) {
                    processSearchResult(dataList);

                } else {
                    MessageDialog dialog = new MessageDialog(LawManualListFragment.this.getActivity(), "未检索到相关内容");
                    dialog.show();
                }
            }
        }.execute("");
    }

    /**
     * 处理搜索结果
     *
     * @param resultList 搜索结果数据列表
     */
    private void processSearchResult(List<Handbook> resultList) {

        try {
            // The first result creates and attaches the adapter; later calls clear and refill it,
            // so the list keeps one adapter.
            if (mResultAdapter == null) {
                mResultAdapter = new SearchResultAdapter(getActivity(), null, mListItemLayoutId);
                mResultList.setAdapter(mResultAdapter);
                mResultAdapter.setData(resultList);
            } else {
                mResultAdapter.clearData();
                mResultAdapter.addData(resultList);
                mResultAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openManualFile(final Handbook selectedManual) {

        // Unlike the manual screen, no extension is filtered here, so every tapped entry is
        // downloaded.
        InvokeParams params = new InvokeParams(ServiceType.DOWNLOAD_MANUAL_FILE);
        params.addQueryStringParameter("fileId", selectedManual.getXh());
        HttpTask task = new TimeHttpTask(getActivity(), "正在下载...");

        DownloadResponseProcessor processor = new DownloadResponseProcessor() {
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                String daystr = DateUtils.formatDate(new Date(), "yyyyMMdd");
                // The log path is external storage plus "/Alrolix/" plus the yyyyMMdd date plus
                // ".txt". It is shared only if that file exists.
                String dirPath = Environment.getExternalStorageDirectory() + "/Alrolix";
                String filePath = dirPath + "/" + daystr + ".txt";
                File file = new File(filePath);
                FileUtils.saveError(ex);

                if (file.exists()) {
                    ShareUtils.showSharePanel(LawManualListFragment.this.getActivity(), filePath);
                }
            }

            @Override
            public void onDownloadFailure(Throwable e) {
                String daystr = DateUtils.formatDate(new Date(), "yyyyMMdd");
                String dirPath = Environment.getExternalStorageDirectory() + "/Alrolix";
                String filePath = dirPath + "/" + daystr + ".txt";
                File file = new File(filePath);
                FileUtils.saveError(e);

                if (file.exists()) {
                    ShareUtils.showSharePanel(LawManualListFragment.this.getActivity(), filePath);
                }
            }

            @Override
            public void onDownloadSuccess(File outputFile) {
                if (outputFile != null && outputFile.exists()) {
                    // The open intent uses the downloaded file's absolute path.
                    Intent intent = FileCompatUtils.openFile(getContext(), outputFile.getAbsolutePath());
                    // Only ".pdf", in any case, goes to the in-app PDF action; any other type
                    // needs an app that resolves the intent, otherwise a toast is shown.
                    if (".pdf".equalsIgnoreCase(selectedManual.getWjhzm())) {

                        intent.setAction("com.alrolix.supervise.gty.special201806.VIEW_PDF");
                        intent.putExtra("p_option_path", outputFile.getAbsolutePath());
                        intent.putExtra("p_option_title", selectedManual.getWjmc());

                    } else {
                        if (intent.resolveActivity(LawManualListFragment.this.getActivity().getPackageManager()) == null) {
                            Toast.makeText(LawManualListFragment.this.getActivity(), "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    LawManualListFragment.this.startActivity(intent);
                }
            }
        };

        task.downloadFile(getSavePath(selectedManual), params, processor);

    }

    /**
     * Same layout as the manual screen's save path, so a file fetched from either screen lands in
     * the same place: root + "manual/" + Xh + extension.
     */
    private String getSavePath(Handbook manual) {

        return SystemConfig.getInstance().getFileRootPath() + "manual/" + manual.getXh() + manual.getWjhzm();
    }

    /**
     * 搜索结果列表适配器
     */
    public class SearchResultAdapter extends UniversalAdapter<Handbook> {
        public SearchResultAdapter(Context context) {
            super(context);
        }

        /**
         * Used with null data and the list_item_file layout; rows arrive later through setData or
         * addData.
         */
        public SearchResultAdapter(Context context, List<Handbook> data, int itemLayoutResId) {
            super(context, data, itemLayoutResId);
        }

        /**
         * 搜索结果不需要实现这个，因为只加载一次,没有上拉加载更多功能
         *
         * @param position 所选数据项位置
         * @return 返回null, 不做任何处理
         */
        @Override
        public Map<String, Object> getMapData(int position) {
            return null;
        }

        /**
         * The row's checkbox is hidden, unchecked and not clickable, since search results are not
         * selected. A name that maps to the unknown-file icon shows the pack icon instead.
         */
        @Override
        public void bindViewsData(int position, View itemView, Handbook item) {

            ImageView iconImageView = (ImageView) itemView.findViewById(R.id.file_icon);
            TextView nameTextView = (TextView) itemView.findViewById(R.id.file_name);
            CheckBox selectBox = (CheckBox) itemView.findViewById(R.id.file_check_status);
            selectBox.setVisibility(View.GONE);
            int iconId = FileUtils.getFileIconId(getContext(), item.getName());

            if (iconId != R.mipmap.file_icon_unknown) {
                ImageHelper.loadResourceBitmap(getContext().getResources(), iconId, iconImageView);
            } else {
                ImageHelper.loadResourceBitmap(getContext().getResources(), R.mipmap.file_icon_pack, iconImageView);
            }

            nameTextView.setText(item.getName());
            selectBox.setChecked(false);
            selectBox.setClickable(false);
        }

    }
}
