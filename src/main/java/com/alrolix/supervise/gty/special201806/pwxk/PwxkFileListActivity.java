/*
 * Lists the downloadable files of one FILE_TYPE, taken from the launching Intent, and opens a file
 * when its row is tapped. onCreate sets up the MyXListView with both pull gestures off. search
 * then posts one request for page 1, with 15 rows and the logged-in user id. It converts the
 * returned "data" array to Handbook objects with Gson and hands them to SearchResultAdapter. A tap
 * maps the list position to an adapter item, and openManualFile downloads that item by its getXh
 * value through a separate service. It saves the file under a path built from getXh and getWjhzm,
 * then opens it with the VIEW_PDF action or with an external app that resolves the Intent.
 */
package com.alrolix.supervise.gty.special201806.pwxk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.tree.Handbook;
import com.alrolix.supervise.gty.special201806.utils.FileCompatUtils;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.DownloadResponseProcessor;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.NetworkUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件列表界面
 */
public class PwxkFileListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Row layout for the adapter; initView sets it and must run before search creates the adapter.
     */
    private int mListItemLayoutId = -1;
    private SearchResultAdapter mResultAdapter;

    private MyXListView mResultList = null;
    private View mRootView;
    private List<Handbook> dataList;
    private String keyWord;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_manual_list);
        initActionBar("文件");
        initView();
        search();
    }

    private void initView() {
        mListItemLayoutId = R.layout.list_item_file;
        mResultList = (MyXListView) findViewAutoConvert(R.id.law_manual_list);
        mResultList.setOnItemClickListener(this);
        // With both pull gestures off, the search call in onCreate is the only load of the list.
        mResultList.setPullLoadEnable(false);
        mResultList.setPullRefreshEnable(false);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter index is the list position minus one, e.g. a tap at position 3 reads item 2.
        Handbook manual = mResultAdapter.getItem(position - 1);
        openManualFile(manual);
    }

    public void search() {
        // With no network the method returns without a message and the list stays empty.
        if (!NetworkUtils.isNetworkOpened(getApplicationContext())) {
            return;
        }

        InvokeParams params = new InvokeParams(ServiceType.QUERY_FILE_LIST_PWXZ);
        // getLoginedUser() is dereferenced without a check, so a logged-in user must exist before
        // this screen opens.
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // Only page 1, with 15 rows, is requested.
        params.addQueryStringParameter("P_CURRENT", "1");
        params.addQueryStringParameter("P_PAGESIZE", "15");
        Intent intent = getIntent();
        // FILE_TYPE is sent exactly as the launching Intent supplied it.
        params.addQueryStringParameter("FILE_TYPE", intent.getStringExtra("FILE_TYPE"));

        HttpTask task = new TimeHttpTask(this, "正在努力加载...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject xx) {
                // Any result value other than "1" leaves the list as it was.
                if ("1".equals(xx.optString("result"))) {
                    JSONArray array = xx.optJSONArray("data");
                    int total = xx.optInt("total");
                    int n = array.length();

                    List<Handbook> objects = BeanUtil.convertArrayStr2Entitys(array.toString(), new TypeToken<List<Handbook>>() {
                    }.getType());
                    try {
                        // The first response creates and attaches the adapter. Later responses
                        // clear and refill that same adapter and notify it, so the list keeps one
                        // adapter instance.
                        if (mResultAdapter == null) {
                            mResultAdapter = new SearchResultAdapter(PwxkFileListActivity.this, null, mListItemLayoutId);
                            mResultList.setAdapter(mResultAdapter);
                            mResultAdapter.setData(objects);
                        } else {
                            mResultAdapter.clearData();
                            mResultAdapter.addData(objects);
                            mResultAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }


    private void processSearchResult(List<Handbook> objects) {
        try {
            if (mResultAdapter == null) {
                mResultAdapter = new SearchResultAdapter(this, null, mListItemLayoutId);
                mResultList.setAdapter(mResultAdapter);
                mResultAdapter.setData(objects);
            } else {
                mResultAdapter.clearData();
                mResultAdapter.addData(objects);
                mResultAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Requests the file by its getXh id from DOWNLOAD_MANUAL_FILE; the task saves it to
     * getSavePath(manual), and the processor below decides how to open it.
     */
    private void openManualFile(final Handbook manual) {
        InvokeParams params = new InvokeParams(ServiceType.DOWNLOAD_MANUAL_FILE);
        params.addQueryStringParameter("fileId", manual.getXh());
        HttpTask task = new TimeHttpTask(this, "正在下载...");
        DownloadResponseProcessor processor = new DownloadResponseProcessor() {
            @Override
            public void onDownloadSuccess(File data) {
                if (data != null && data.exists()) {
                    Intent intent = FileCompatUtils.openFile(getContext(), data.getAbsolutePath());
                    // Here the PDF test uses the record's getWjhzm value instead of the downloaded
                    // name. That same value ends the save path, e.g. getXh "12" with ".pdf" gives
                    // manual/12.pdf and opens through VIEW_PDF.
                    if (".pdf".equalsIgnoreCase(manual.getWjhzm())) {
                        intent.setAction("com.alrolix.supervise.gty.special201806.VIEW_PDF");
                        intent.putExtra("p_option_path", data.getAbsolutePath());
                        // The title extra is the record's getWjmc, not the file name.
                        intent.putExtra("p_option_title", manual.getWjmc());
                    } else {
                        // Non-PDF files open only if an installed app resolves the Intent;
                        // otherwise a toast is shown.
                        if (intent.resolveActivity(getPackageManager()) == null) {
                            Toast.makeText(PwxkFileListActivity.this, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The base processor does not call onDownloadFailure itself.
                onDownloadFailure(ex);
            }

            @Override
            public void onDownloadFailure(Throwable e) {
                Toast.makeText(PwxkFileListActivity.this, "下载失败", Toast.LENGTH_SHORT).show();

            }
        };
        task.downloadFile(getSavePath(manual), params, processor);
    }

    private String getSavePath(Handbook handbook) {
        // Root, "manual/", getXh and getWjhzm are joined with nothing between the last two, so two
        // records with the same getXh and suffix share one file.
        return SystemConfig.getInstance().getFileRootPath() + "manual/"
                + handbook.getXh() + handbook.getWjhzm();
    }

    /**
     * Binds each Handbook row. The row checkbox is hidden, unchecked and made unclickable on every
     * bind, so recycled rows never carry a checked state.
     */
    public class SearchResultAdapter extends UniversalAdapter<Handbook> {

        public SearchResultAdapter(Context context) {
            super(context);
        }

        public SearchResultAdapter(Context context, List<Handbook> objects,
                                   int resId) {
            super(context, objects, resId);
        }

        @Override
        public void bindViewsData(int position, View convertView, Handbook data) {
            ImageView fileIcon = (ImageView) convertView
                    .findViewById(R.id.file_icon);
            TextView fileName = (TextView) convertView
                    .findViewById(R.id.file_name);
            final CheckBox fileCheckBox = (CheckBox) convertView.findViewById(R.id.file_check_status);
            fileCheckBox.setVisibility(View.GONE);
            // The icon is chosen from the name's file type; when that gives file_icon_unknown, the
            // pack icon is shown instead.
            int icon = FileUtils.getFileIconId(getContext(), data.getName());
            if (icon != R.mipmap.file_icon_unknown) {
                ImageHelper.loadResourceBitmap(getContext().getResources(), icon,
                        fileIcon);
            } else {
                ImageHelper.loadResourceBitmap(getContext().getResources(),
                        R.mipmap.file_icon_pack, fileIcon);
            }

            fileName.setText(data.getName());
            fileCheckBox.setChecked(false);
            fileCheckBox.setClickable(false);
        }

        @Override
        public Map<String, Object> getMapData(int position) {
            return null;
        }
    }

}
