/*
 * RecyclerView adapter for the 每日半价 items that are on sale now. Each row shows title, price and
 * picture, a round tag suffixed with 场, and a "距结束" countdown built from the item's locally
 * computed countTime. Clicks go to an optional listener set by the caller, with the row's current
 * position. Its view holder is reused by the upcoming-sale adapter.
 */
package com.daltevan.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.model.EveryRushGoodsBean;
import com.daltevan.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * 每日半价"正在抢"列表：标题、图片、价格、场次角标及距结束的倒计时
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecHalfFareIngListAdapter1120.RushGoodsViewHolder> {
    /**
     * Glide is bound to this fragment, so picture loads follow the fragment's lifecycle.
     */
    private final Fragment fragment;
    private final Context context;
    /**
     * Must be non-null by the time RecyclerView asks for the count.
     */
    private List<EveryRushGoodsBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goodsList) {
        this.fragment = fragment;
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setData(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public EveryRushGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public RushGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RushGoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final RushGoodsViewHolder holder, int position) {
        EveryRushGoodsBean goods = goodsList.get(position);
        // countTime is a transient, locally set field, so it must have been filled before the list
        // is bound. Otherwise the countdown is built from 0.
        holder.bind(goods, "距结束 " + TimeUtil.formatCountdown(goods.getCountTime()));
        // Tag text plus 场, e.g. a tag "10:00" shows as "10:00场"; an unset tag shows "null场".
        holder.roundTagText.setText(goods.getRushRoundTag() + "场");
        Glide.with(fragment).load(goods.getPic()).into(holder.picImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reads the position at click time, not at bind time, so rows that shifted
                    // after binding report where they are now. Nothing happens when no listener is
                    // set.
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    /*每日半价商品行（"即将开抢"列表共用）*/
    public static class RushGoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView picImage;
        final TextView titleText;
        final TextView priceText;
        final TextView roundTagText;
        final TextView countDownText;

        public RushGoodsViewHolder(View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
            titleText = (TextView) itemView.findViewById(R.id.tv_goods_title);
            priceText = (TextView) itemView.findViewById(R.id.tv_goods_price);
            roundTagText = (TextView) itemView.findViewById(R.id.tv_rush_round_tag);
            countDownText = (TextView) itemView.findViewById(R.id.tv_rush_count_down);
        }

        /**
         * countDown arrives already formatted, so each list chooses its own prefix.
         */
        void bind(EveryRushGoodsBean goods, String countDown) {
            titleText.setText(goods.getTitle());
            priceText.setText("¥" + goods.getPrice());
            countDownText.setText(countDown);
        }
    }
}
