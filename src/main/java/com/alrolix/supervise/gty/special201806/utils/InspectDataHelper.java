/*
 * Fetches inspection records for the logged-in user from the server and stores them in the local
 * database. queryInspectData sends the request with the user id and SFYXC set to "0". On a "1"
 * result it converts the XCJC array to SuperviseRecord entities and the XCQK array to
 * InspectRecord entities, and hands each list to saveRecordLocal. The tip message given at
 * construction picks the TimeHttpTask variant that shows it and also decides whether a
 * QueryCompletedEvent is posted on the EventBus after saving.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.event.QueryCompletedEvent;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class InspectDataHelper {

    /**
     * When non-empty, this text goes to the HTTP task and also turns on the completion event in
     * saveRecordLocal; null or empty turns off both.
     */
    private String tipMsg;
    private Context mContext;

    public InspectDataHelper(Context mContext) {
        this(mContext,null);
    }

    public InspectDataHelper(Context ctx,String loadTipsMsg) {
        this.mContext = ctx;
        this.tipMsg = loadTipsMsg;
    }

    public void queryInspectData(boolean showProgress) {
        //查询企业任务巡查记录
        InvokeParams params = new InvokeParams(ServiceType.GET_XCJL_LIST_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("SFYXC", "0");
        HttpTask httpTask = null;
        if (!TextUtils.isEmpty(tipMsg)){
            httpTask = new TimeHttpTask(mContext,tipMsg);
        }else {
            httpTask = new TimeHttpTask(mContext);
        }
        httpTask.setTimeOut(60 * 1000);
        httpTask.executePost(params, showProgress, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject res) {
                // Any other result value, or a missing one, leaves the local database unchanged.
                if ("1".equals(res.optString("result"))) {
                    DbHelper.getDao().isTableExist(InspectRecord.class);

                    JSONArray inspectEntInfoObj = res.optJSONArray("XCJC");
                    // A missing or empty array skips conversion and saving, so no event is posted
                    // for it.
                    if (inspectEntInfoObj != null && inspectEntInfoObj.length() > 0) {
                        List<? extends Serializable> enterpriseInfoToSaveLocals = BeanUtil.convertArrayStr2Entitys(inspectEntInfoObj.toString(), new TypeToken<List<SuperviseRecord>>() {
                        }.getType());
                        saveRecordLocal(enterpriseInfoToSaveLocals);
                    }

                    JSONArray companyInfoObj = res.optJSONArray("GSJCQK");

                    JSONArray inspectRecordObj = res.optJSONArray("XCQK");
                    if (inspectRecordObj != null && inspectRecordObj.length() > 0) {
                        List<? extends Serializable> inspectRecordToSaveLocals = BeanUtil.convertArrayStr2Entitys(inspectRecordObj.toString(), new TypeToken<List<InspectRecord>>() {
                        }.getType());
                        saveRecordLocal(inspectRecordToSaveLocals);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * Saves each entity with saveOrUpdate, then posts a QueryCompletedEvent when a tip message is
     * set. It runs once per non-empty array, so one response can post zero, one or two events. A
     * failure on any entity stops the loop, leaves the entities saved before it in place and posts
     * no event for that batch.
     */
    private void saveRecordLocal(List<? extends Serializable> lstdata) {
        try {
            for (Serializable mEntitys : lstdata) {
                DbHelper.getDao().saveOrUpdate(mEntitys);
            }
            if (!TextUtils.isEmpty(tipMsg)){
                EventBus.getDefault().post(new QueryCompletedEvent());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
