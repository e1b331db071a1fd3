/*
 * RecyclerView adapter for the two-column goods grid. setData swaps in a list and redraws
 * everything. Each bind fills the title, a yen-prefixed price and a Glide-loaded picture, and sets
 * a click that opens the item's url through WebOpenUtil with this adapter's openType.
 */
package com.daltevan.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.model.GoodsBean;
import com.daltevan.shoppingguide.util.web.WebOpenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 两列商品列表（今日疯抢、九九元购、咚咚抢共用）：点击商品打开其页面
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsViewHolder> {
    private final Context context;
    /*打开商品页时的来源类型，见 WebOpenUtil.open*/
    private final int openType;
    private List<GoodsBean> goodsList = new ArrayList<>();

    public RecGoodsListAdapter(Context context, int openType) {
        this.context = context;
        this.openType = openType;
    }

    /**
     * Keeps the caller's list by reference and refreshes every row; a null list would make
     * getItemCount throw.
     */
    public void setData(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public GoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView.
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // Captured as final so this bind's click listener opens this item. A recycled holder gets
        // a new listener on every bind, replacing the one for its previous item.
        final GoodsBean goods = goodsList.get(position);
        holder.titleText.setText(goods.getTitle());
        // The price string is shown as given after a yen sign, e.g. "9.9" becomes "¥9.9".
        holder.priceText.setText("¥" + goods.getPrice());
        Glide.with(context).load(goods.getPic()).into(holder.picImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebOpenUtil.open(context, goods.getUrl(), openType);
            }
        });
    }

    /**
     * Looks up the picture, title and price views once per inflated row, so binding does no view
     * searches.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView picImage;
        final TextView titleText;
        final TextView priceText;

        GoodsViewHolder(View itemView) {
            super(itemView);
            picImage = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
            titleText = (TextView) itemView.findViewById(R.id.tv_goods_title);
            priceText = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
