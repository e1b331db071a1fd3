/*
 * Link response whose data holds one url. ApiService also uses it for the 我的 page links.
 */
package com.daltevan.shoppingguide.model.response;

/**
 * 每日半价商品链接（r=ddq/miu）
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.IntentData> {

    public static class IntentData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
