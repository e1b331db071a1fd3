package com.daltevan.shoppingguide.api;

import com.daltevan.shoppingguide.model.response.ResponseEveryRush;
import com.daltevan.shoppingguide.model.response.ResponseEveryRushIntentData;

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

    /*九九元购商品（r=goods/nine，price 价格上限）*/
    @GET("api")
    Observable<com.daltevan.shoppingguide.model.response.ResponseGoodsList> requestNineNineList(@QueryMap Map<String, String> params);

    /*咚咚抢今日场次（r=ddq/rounds）*/
    @GET("api")
    Observable<com.daltevan.shoppingguide.model.response.ResponseRushRounds> requestRushRounds(@QueryMap Map<String, String> params);
}
