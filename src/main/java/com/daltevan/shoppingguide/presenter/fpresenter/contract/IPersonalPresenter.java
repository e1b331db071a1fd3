/*
 * Profile page presenter contract: data load and refresh, cache clearing, app sharing, navigation
 * by numeric page code, and old and pro update checks.
 */
package com.daltevan.shoppingguide.presenter.fpresenter.contract;

/**
 * "我的"页面 Presenter
 */
public interface IPersonalPresenter {
    void initData();

    void refreshData();

    void clearCache();

    void shareApp();

    /*30001 购物车、30002 全部订单、30003 物流信息、30004 售后管理*/
    void toTradePage(int code);

    /*20005 我的足迹、20006 意见反馈、20007 联系客服、20008 关于我们*/
    void toPersonalPage(int code);

    void checkUpdateOld();

    void checkUpdatePro();
}
