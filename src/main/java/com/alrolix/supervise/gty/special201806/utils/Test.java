/*
 * Sample calls to the project's helpers: the local database through DbHelper.getDao() with
 * CommonCode, HTTP requests with InvokeParams, UploadParams and TimeHttpTask handled by a
 * SuperviseResponseProcessor, SystemConfig getters, the custom form views, CustomViewBinder and
 * LocationHelper. Most return values are discarded, and each method stands alone with no state
 * shared between them except mContext and the location listener.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.trace.bd.LocationHelper;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Test {
    Context mContext;
    /**
     * Listener with empty callbacks; location() hands it to startLocation, so location results and
     * failure codes are dropped.
     */
    private LocationHelper.PinLocationListener mPinListener = new LocationHelper.PinLocationListener() {

        @Override
        public void onFailure(int code) {

        }

        @Override
        public void onSuccess(BDLocation bdLocation) {

        }
    };

    public void db() throws Exception {
        // The calls run in order: create the table if it is absent, check that it exists, query
        // rows with SFYX = 1 ordered by ZXPRIORITY, delete with no condition, and then save or
        // update a new CommonCode.
        DbHelper.getDao().createTableIfNotExist(CommonCode.class);
        DbHelper.getDao().isTableExist(CommonCode.class);
        // where and and test the same condition, so the result equals a single where.
        DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").and("SFYX", "=", "1")
                .orderBy("ZXPRIORITY").findAll();
        DbHelper.getDao().delete(CommonCode.class);
        DbHelper.getDao().saveOrUpdate(new CommonCode());
    }

    private void http() {
        InvokeParams params = new InvokeParams(ServiceType.DATASYNC_REQUEST);
        // The query-string parameter and the file part both go on params; params2 gets only the
        // form field.
        params.addQueryStringParameter("value", "name"); // 设置get请求参数
        UploadParams params2 = new UploadParams(ServiceType.DATASYNC_REQUEST); // 上传参数
        params2.addFormData("data", "json字符串"); // 非原始数据通过表单提交
        params.addBodyParameter("文件名", new File("/"), "application/octet-stream"); // 设置文件

        HttpTask task = new TimeHttpTask(mContext, "正在提交...");
        // 60000 ms is a 60-second timeout.
        task.setTimeOut(60000); // 超时1分钟
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Calling super keeps the base processor's error handling before any extra work
                // here.
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onSuccessTyped(JSONObject resp) {

            }
        });
    }

    public void config() {
        SystemConfig config = SystemConfig.getInstance();
        config.getLoginedUser();
        config.getFileRootPath();
    }

    public void imgaeLoader() {
        new AutoLineFeedLayout(mContext);
    }

    public void view() throws Exception {
        new PropertyView(mContext);

        // 文本输入
        new BindableEditText(mContext);
        new BindableTextView(mContext);
        new RadioElement(mContext);
        // 单选下拉框
        SingleSelectElement single = new SingleSelectElement(mContext);
        // Builds two parallel lists from the valid codes whose Dmjbh is "RWNR": texts[i] is shown
        // and values[i] is that code's value, so both are filled in the same step to keep their
        // indexes aligned.
        List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1")
                .orderBy("ZXPRIORITY").findAll();
        ArrayList<String> texts = new ArrayList<String>(); // 显示的文本
        ArrayList<String> values = new ArrayList<String>(); // 显示值
        for (int i = 0; i < codes.size(); i++) {
            CommonCode code = codes.get(i);
            String value = code.getCode();
            String text = code.getContent();
            if ("RWNR".equals(code.getDmjbh())) { // 父代码编号
                texts.add(text);
                values.add(value);
            }
        }
        // The value list and the text list must have the same order, so a selected position maps
        // to its matching value.
        single.setItemValues(values); // 绑定值
        single.bindAdapterData(texts); // 绑定文本
        single.setOnItemSelectedListener(new SingleSelectElement.OnItemSelectedListener() {

            @Override
            public void onItemSelected(SingleSelectElement view) {
                // 获取选择的内容
                view.getBindValue();
            }
        });

        // 多选下拉框
        new MultiSelectElement(mContext);
        // Inflating against a throwaway LinearLayout with attachToRoot false lets the root's
        // layout parameters resolve without attaching it anywhere.
        View mRootView = LayoutInflater.from(mContext).inflate(R.layout.activity_supervise, new LinearLayout(mContext), false);

        CustomViewBinder mViewBinder = new CustomViewBinder(mRootView);
        mViewBinder.recursiveBindData(new JSONObject(), false);
        mViewBinder.recursiveFetchJson(new JSONObject());
    }

    private void location() {
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationHelper.setScanSpan(0);
        // The results go to mPinListener, whose callbacks do nothing.
        locationHelper.startLocation(mPinListener);
    }
}
