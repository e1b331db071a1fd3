/*
 * One 咚咚抢 round parsed by Gson: its time, whether it has started, and the goods shown on its page.
 */
package com.daltevan.shoppingguide.model;

import java.util.List;

/**
 * 咚咚抢场次
 */
public class RushBuyRoundBean {
    /*场次时间 "HH:mm"*/
    private String time;
    /*是否已开抢*/
    private boolean started;
    /**
     * Passed as part of the bean to RushRoundGoodsFragment, one pager page per round.
     */
    private List<GoodsBean> goods;

    public String getTime() {
        return time;
    }

    public boolean isStarted() {
        return started;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }
}
