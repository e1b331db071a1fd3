package com.daltevan.shoppingguide.model.response;

import com.daltevan.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * 商品列表
 */
public class ResponseGoodsList extends BaseResponse<List<GoodsBean>> {
}
