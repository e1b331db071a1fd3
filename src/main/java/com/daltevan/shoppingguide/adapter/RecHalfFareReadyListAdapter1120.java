/*
 * RecyclerView adapter for the 每日半价 items about to go on sale. It reuses the on-sale list's row
 * layout and view holder, fills them with a "距开抢" countdown from countTime, hides the round tag,
 * and loads the picture with Glide bound to the context. No click handling is attached to its
 * rows.
 */
package com.daltevan.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.model.EveryRushGoodsBean;
import com.daltevan.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * 每日半价"即将开抢"列表：标题、图片、价格及距开抢的倒计时
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.RushGoodsViewHolder> {
    private final Context context;
    private List<EveryRushGoodsBean> goodsList;

    /**
     * goodsList must be non-null before RecyclerView asks for the count.
     */
    public RecHalfFareReadyListAdapter1120(Context context, List<EveryRushGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RecHalfFareIngListAdapter1120.RushGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecHalfFareIngListAdapter1120.RushGoodsViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecHalfFareIngListAdapter1120.RushGoodsViewHolder holder, int position) {
        EveryRushGoodsBean goods = goodsList.get(position);
        holder.bind(goods, "距开抢 " + TimeUtil.formatCountdown(goods.getCountTime()));
        // This list has no round tag, so the shared row's tag view is hidden and takes no space.
        holder.roundTagText.setVisibility(View.GONE);
        Glide.with(context).load(goods.getPic()).into(holder.picImage);
    }
}
