package com.daltevan.shoppingguide.model.response;

import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * 搜索词列表（r=search/hot、search/category、search/relative）
 */
public class ResponseSearchWords extends BaseResponse<List<Goods_Search_Hot_New>> {
}
