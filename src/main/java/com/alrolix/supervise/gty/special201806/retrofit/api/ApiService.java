package com.alrolix.supervise.gty.special201806.retrofit.api;

import com.alrolix.supervise.gty.special201806.retrofit.param.RequestParams;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 服务端接口：请求地址与参数都由 {@link RequestParams} 给出
 */
public interface ApiService {

    /**
     * POST 请求，应答原文交给回调转换
     */
    @POST
    Call<ResponseBody> executePost(@Url String url, @Body RequestParams params);

    /**
     * POST 下载文件，应答体不缓存在内存中
     */
    @Streaming
    @POST
    Call<ResponseBody> download(@Url String url, @Body RequestParams params);
}
