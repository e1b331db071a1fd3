/*
 * A 每日半价 item: GoodsBean plus the sale start, sale length and server time parsed from JSON. It
 * also holds a round tag, countdown seconds and a count type that code outside this class fills;
 * these are transient, so Gson neither reads nor writes them.
 */
package com.daltevan.shoppingguide.model;

/**
 * 每日半价商品
 */
public class EveryRushGoodsBean extends GoodsBean {
    /*开抢时间 "yyyy-MM-dd HH:mm:ss"*/
    private String start_time;
    /*抢购时长 "HH:mm:ss"*/
    private String qiang_sort;
    /*服务器当前时间（秒）*/
    private long server_time;
    /*本地计算：场次角标、倒计时（秒）及其类型*/
    private transient String rushRoundTag;
    private transient long countTime;
    private transient int countTag;

    public String getStart_time() {
        return start_time;
    }

    public String getQiang_sort() {
        return qiang_sort;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    /**
     * countTag can only be set here; no getter reads it back.
     */
    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
