/*
 * Turns a raw HTTP response string into the type argument T of the concrete subclass and passes it
 * to onSuccessTyped. The dialog it was handed is dismissed on success or error, and cancel and
 * finish do nothing. T is found by reflection on the subclass's generic superclass, so a subclass
 * must name a concrete type argument directly, as in new SlienceResponseProcessor<JSONObject>()
 * {}. The chosen protocol, plus an optional data key from optKey, converts the string.
 */
package com.alrolix.supervise.gty.special201806.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.http.IDataProtocol;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.http.impl.ArrayProtocol;
import com.fenrito.android.platform.http.impl.EntityProtocol;
import com.fenrito.android.platform.http.impl.GroupProtocol;
import com.fenrito.android.platform.http.impl.JsonProtocol;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

public abstract class SlienceResponseProcessor<T> extends ResponseProcessor<T> {

    private Context mContext;
    private String result;
    private CustomProgressDialog mDialog = null;

    /**
     * 返回请求连接的上下文
     */
    @Override
    public Context getContext() {

        return this.mContext;
    }

    /**
     * 设置上下文
     */
    @Override
    public void setContext(Context context) {

        this.mContext = context;
    }

    @Override
    public void setDialog(CustomProgressDialog mDialog) {
        this.mDialog = mDialog;
        this.mDialog.setCancelable(false);//不可用返回键取消进度框
        this.mDialog.setCanceledOnTouchOutside(false);//屏蔽触摸其他地方取消对话框
    }

    @Override
    public void setProgressDialog(CustomProgressDialog dialog) {
        this.mDialog = dialog;
        this.mDialog.setCancelable(false);
        this.mDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public CustomProgressDialog getDialog() {
        return mDialog;
    }

    @Override
    public void onSuccess(String result) {
        this.result = result;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        IDataProtocol protocol = null;
        // Reads T from the subclass declaration, for example JSONObject for an anonymous
        // SlienceResponseProcessor<JSONObject>. The cast fails if the direct superclass carries no
        // type argument.
        ParameterizedType parameterizedType = (ParameterizedType) getClass()
                .getGenericSuperclass();
        Type[] types = parameterizedType.getActualTypeArguments();

        Type type;
        if (types[0] instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) types[0];
            // Only List<X> or ArrayList<X>, where X is a plain class, use GroupProtocol. Any other
            // parameterized T leaves type and protocol null, so the raw string is passed on.
            if ((pType.getRawType().equals(List.class)
                    || pType.getRawType().equals(ArrayList.class))
                    && (pType.getActualTypeArguments()[0] instanceof Class)) {
                protocol = new GroupProtocol();
                type = pType;
            } else {
                type = null;
            }
        } else {
            type = (Class) types[0];
            // An empty response gets no protocol and is passed through as the raw string, only
            // logged under the class name.
            if (TextUtils.isEmpty(result)) {
                Log.i(((Class<?>) type).getName(), "返回数据为空");
            } else {
                if (((Class<?>) type).equals(JSONObject.class)) {
                    protocol = new JsonProtocol();

                } else if (((Class<?>) type).equals(JSONArray.class)) {
                    protocol = new ArrayProtocol();

                } else if (((Class<?>) type).equals(String.class)) {

                } else {
                    // Any other class is treated as an entity to be built from the response
                    // through EntityProtocol.
                    protocol = new EntityProtocol();
                }
            }
        }
        // optKey returns an empty string by default, so no data key is set. A subclass can
        // override it to make the protocol read a nested key.
        if (protocol != null && !TextUtils.isEmpty(optKey()))
            protocol.dataKey(optKey());
        // The cast to T is unchecked. A mismatch between the converted value and T shows up only
        // where the subclass uses the result.
        onSuccessTyped(protocol != null ? (T) protocol.convert(result, type) : (T) result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public abstract void onSuccessTyped(T result);

    @Override
    public String optKey() {
        return "";
    }
}
