/*
 * Acts as a base xUtils string callback: it closes an optional progress dialog and converts the
 * raw response into the type argument T that a subclass fixes when extending it. onSuccess reads T
 * from the runtime generic superclass and picks a converter. GroupProtocol handles List or
 * ArrayList of a class, JsonProtocol a JSONObject, ArrayProtocol a JSONArray, EntityProtocol any
 * other class, and String gets none. It then applies optKey as the data key and hands the result
 * to onSuccessTyped. For lists whose body carries total_count, the two-argument overload receives
 * the count. onError logs the failure and passes it, with the stored Context, to a resolver from
 * ErrorResolverFactory.
 */
package com.fenrito.android.platform.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.http.impl.ArrayProtocol;
import com.fenrito.android.platform.http.impl.EntityProtocol;
import com.fenrito.android.platform.http.impl.GroupProtocol;
import com.fenrito.android.platform.http.impl.JsonProtocol;
import com.fenrito.android.platform.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 服务器请求的抽象类
 * onSuccessTyped(T value) T代表着返回数据的泛型
 * 如果T的类型是 {@link JSONObject} {@link JSONArray} {@link String} 类型,
 * 则返回数据是Json|Array|String格式
 * 如果T的类型是class类型则把服务器返回的JSON转换为对象
 * <p/>
 * 如果T的类型是 {@link java.util.List} {@link java.util.ArrayList} ,
 * 则服务器返回的是一个Json数组
 * 子类必须实现onSuccessTyped(T value)
 */

public abstract class ResponseProcessor<T> implements org.xutils.common.Callback.CommonCallback<String>{

    /**
     * Null until setContext is called; it is what the error resolver receives and what subclasses
     * read through getContext.
     */
    private Context mContext;
    /**
     * Only dismissed here, on success, error or cancel; it is never shown by this class.
     */
    private CustomProgressDialog mDialog = null;

    public ResponseProcessor() {
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setDialog(CustomProgressDialog dialog){
        mDialog = dialog;
    }

    /**
     * Writes the same field as setDialog, so whichever of the two is called last wins.
     */
    public void setProgressDialog(CustomProgressDialog dialog) {
        mDialog = dialog;
    }


    public CustomProgressDialog getDialog() {
        return mDialog;
    }

    @Override
    public void onSuccess(String value) {
        if (mDialog != null){
            mDialog.dismiss();
        }

        // The cast needs the runtime class to directly extend a parameterized type, as in new
        // ResponseProcessor<User>(){...} or new UploadResponseProcessor<User>(){...}; if the
        // direct superclass is raw, the cast throws ClassCastException.
        Type superclass = getClass().getGenericSuperclass();
        Type responseType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        //判断服务器返回数据类型(Model Object, JSONObject, JSONArray, String)
        IDataProtocol dataProtocol = null;
        // Any other parameterized type, such as Map<K,V> or List<List<X>>, sets responseType to
        // null and gets no protocol, so the raw string is cast to T.
        if (responseType instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) responseType;
            if ((type.getRawType().equals(List.class) || type.getRawType().equals(ArrayList.class))
                    && type.getActualTypeArguments()[0] instanceof Class) {
                //处理list
                responseType = type;
                // responseType keeps the whole ParameterizedType so convert can see the element
                // class.
                dataProtocol = new GroupProtocol();
            } else {
                responseType = null;
            }
        } else {
            // A T that is not a Class at this point, such as a type variable, fails this cast.
            Class<?> cls = (Class<?>) responseType;
            // An empty body gets no protocol; it is passed as received for String and as null otherwise.
            if (TextUtils.isEmpty(value)) {
                Log.i(cls.getName(), "\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                if (!cls.equals(String.class)) {
                    value = null;
                }
            } else if (cls.equals(JSONObject.class)) {
                //JSONObject
                dataProtocol = new JsonProtocol();
            } else if (cls.equals(JSONArray.class)) {
                //JSONArray
                dataProtocol = new ArrayProtocol();
            } else if (cls.equals(String.class)) {
                //String: 原样返回
            } else {
                //实体类
                dataProtocol = new EntityProtocol();
            }
        }
        // The default optKey is empty, so no data key is set and each protocol keeps its own
        // default.
        if (dataProtocol != null && !TextUtils.isEmpty(optKey())) {
            dataProtocol.dataKey(optKey());
        }
        if (dataProtocol != null && dataProtocol instanceof GroupProtocol) {
            int totalCount = -1;
            // The list body is parsed here once just to read total_count, then parsed again inside
            // convert; if no object results or the key is missing, totalCount stays -1.
            JSONObject jsonObject = JsonUtils.parseJsonObject(value);
            if (jsonObject != null) {
                totalCount = jsonObject.optInt("total_count",-1);
            }
            // A server count of -1 is treated the same as no count. With {"total_count":42,...}
            // the list and 42 go to the two-argument callback, and onSuccessTyped(T) is not
            // called.
            if (totalCount != -1) {
                onSuccessTyped(dataProtocol != null ? (T)dataProtocol.convert(value, responseType) : (T) value,totalCount);
            } else {
                onSuccessTyped(dataProtocol != null ? (T)dataProtocol.convert(value, responseType) : (T) value);
            }
        } else {
            // For String, value is passed as received; for an empty body of any other class it is
            // null.
            onSuccessTyped(dataProtocol != null ? (T)dataProtocol.convert(value, responseType) : (T) value);
        }
    }

    /**
     * 成功回调
     *
     * @param value
     */
    public abstract void onSuccessTyped(T value);

    @Override
    public void onError(Throwable throwable, boolean b) {
        if (mDialog != null)
            mDialog.dismiss();
        
        // String.valueOf turns a missing message into the text null, so the log call always gets a
        // non-null string.
        Log.e("ResponseProcessor", String.valueOf(throwable.getMessage()));
       throwable.printStackTrace();
       // When the factory returns null, logging is the only handling the error gets.
       IErroResolver resolver = ErrorResolverFactory.newResolver(mContext,throwable);
        if (resolver != null){
            resolver.resolve();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        // Cancellation only closes the dialog; neither the success nor the error path runs.
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    public void onFinished() {

    }

    /**
     * 切割数据默认是空，需要子类覆盖。根据需要来.
     */
    public String optKey() {
        // Override this to return a non-empty key when the payload should be read from that field.
        return "";
    }

    /**
     * 带有返回总条数的API回调
     *
     * @param value
     * @param totalCount
     */
    public void onSuccessTyped(T value, int totalCount) {

    }
}
