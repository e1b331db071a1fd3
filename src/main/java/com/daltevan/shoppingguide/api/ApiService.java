package com.daltevan.shoppingguide.api;

import com.daltevan.shoppingguide.model.FloatAdBean;
import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daltevan.shoppingguide.model.db.Today_Classify;
import com.daltevan.shoppingguide.model.response.BaseResponse;
import com.daltevan.shoppingguide.model.response.ResponseAppVersion;
import com.daltevan.shoppingguide.model.response.ResponseEveryRush;
import com.daltevan.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.daltevan.shoppingguide.model.response.ResponseGoodsList;
import com.daltevan.shoppingguide.model.response.ResponseRushRounds;
import com.daltevan.shoppingguide.model.response.ResponseSearchWords;

import java.util.List;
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
    /*今日疯抢分类（r=today/classify）*/
    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> requestTodayClassify(@QueryMap Map<String, String> params);

    /*首页"大家正在搜"的热词（r=today/hot_word）*/
    @GET("api")
    Observable<BaseResponse<Goods_Search_Hot_New>> requestHotSearchWord(@QueryMap Map<String, String> params);

    /*首页悬浮广告（r=today/float），没有时 data 为空*/
    @GET("api")
    Observable<BaseResponse<FloatAdBean>> requestFloatAd(@QueryMap Map<String, String> params);

    /*今日疯抢商品（r=today/new 上新；r=today/goods 分类商品，cid、order）*/
    @GET("api")
    Observable<ResponseGoodsList> requestTodayGoods(@QueryMap Map<String, String> params);
    /*九九元购商品（r=goods/nine，price 价格上限）*/
    @GET("api")
    Observable<ResponseGoodsList> requestNineNineList(@QueryMap Map<String, String> params);

    /*咚咚抢今日场次（r=ddq/rounds）*/
    @GET("api")
    Observable<ResponseRushRounds> requestRushRounds(@QueryMap Map<String, String> params);
}
