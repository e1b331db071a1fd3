package com.daltevan.shoppingguide.api;

import com.daltevan.shoppingguide.model.response.ResponseAppVersion;
import com.daltevan.shoppingguide.model.response.ResponseEveryRush;
import com.daltevan.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.daltevan.shoppingguide.model.response.ResponseSearchWords;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 服务器接口：路由由参数 r 指定
 */
public interface ApiService {
    /*每日半价商品（r=ddq/every，rob=1 正在抢，rob=2 即将开抢）*/
    @GET("api")
    Observable<ResponseEveryRush> requestEveryRushList(@QueryMap Map<String, String> params);

    /*每日半价商品链接（r=ddq/miu，id）*/
    @GET("api")
    Observable<ResponseEveryRushIntentData> requestRushGoodsUrl(@QueryMap Map<String, String> params);

    /*渠道的最新版本（r=app/version，channel=old|pro）*/
    @GET("api")
    Observable<ResponseAppVersion> requestAppVersion(@QueryMap Map<String, String> params);

    /*"我的"页面各行的页面链接（r=personal/page，code），与商品链接同形*/
    @GET("api")
    Observable<ResponseEveryRushIntentData> requestPersonalPageUrl(@QueryMap Map<String, String> params);
    /*搜索词（r=search/hot 热门，search/category 分类，search/relative 含 kw 的相关词）*/
    @GET("api")
    Observable<ResponseSearchWords> requestSearchWords(@QueryMap Map<String, String> params);
}
