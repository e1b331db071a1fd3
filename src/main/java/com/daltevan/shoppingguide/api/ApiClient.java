/*
 * Builds the Retrofit ApiService with a Gson converter and an RxJava call adapter, so each method
 * returns an Observable of its parsed response. resolveUrl lets the system property redirect any
 * hard-coded server URL, and it is used both here and for web pages opened elsewhere.
 */
package com.daltevan.shoppingguide.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建服务器接口。设置项（系统属性）shoppingguide.api.url 替换代码中写明的服务器地址。
 */
public final class ApiClient {
    public static final String API_URL_PROPERTY = "shoppingguide.api.url";

    private ApiClient() {
    }

    /**
     * Redirecting the base URL first makes every request of this service go to the overriding
     * server.
     */
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolveUrl(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /*把 url 的 "scheme://host/" 换成设置项指向的服务器；未设置时原样返回*/
    public static String resolveUrl(String url) {
        // The property is read on each call, so a value set later affects later calls and
        // services.
        String apiUrl = System.getProperty(API_URL_PROPERTY);
        if (apiUrl == null || apiUrl.isEmpty()) {
            return url;
        }
        String base = apiUrl.endsWith("/") ? apiUrl : apiUrl + "/";
        return url.replaceFirst("^[a-zA-Z]+://[^/]+/?", base);
    }
}
