package com.daltevan.shoppingguide.model.response;

import com.daltevan.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * 每日半价商品列表（r=ddq/every）
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
