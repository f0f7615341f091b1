package com.alrolix.supervise.gty.special201806.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 把 JSON 应答转换成 T 的回调。T 取自使用处子类声明的泛型参数，
 * 如 new DialogCallback&lt;LzyResponse&lt;String&gt;&gt;(activity) {...}
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return new Gson().fromJson(body.charStream(), type);
        } finally {
            response.close();
        }
    }
}
