package com.daltevan.shoppingguide.model.response;

import com.daltevan.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢今日场次（r=ddq/rounds）
 */
public class ResponseRushRounds extends BaseResponse<List<RushBuyRoundBean>> {
}
