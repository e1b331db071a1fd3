/*
 * Goods item parsed by Gson and shared by all goods lists. It has getters only, so all fields come
 * from the JSON response.
 */
package com.daltevan.shoppingguide.model;

/**
 * 商品（今日疯抢、九九元购、咚咚抢等商品列表共用）
 */
public class GoodsBean {
    private String id;
    private String title;
    private String pic;
    private String price;
    private int sales;
    /*商品页面链接*/
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public int getSales() {
        return sales;
    }

    public String getUrl() {
        return url;
    }
}
