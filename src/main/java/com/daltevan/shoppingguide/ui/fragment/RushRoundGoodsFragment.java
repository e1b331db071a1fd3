/*
 * Shows the goods of one rush round as a two-column grid. newInstance puts the round on the
 * fragment, and initView fills the adapter straight from it, so this page makes no request and has
 * no refresh.
 */
package com.daltevan.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.RecGoodsListAdapter;
import com.daltevan.shoppingguide.model.RushBuyRoundBean;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.util.SpaceItemDecoration;

/**
 * 咚咚抢一个场次的商品（两列网格）
 */
public class RushRoundGoodsFragment extends BaseFragment {
    private RushBuyRoundBean round;
    private RecyclerView recyclerGoodsList;

    public static RushRoundGoodsFragment newInstance(RushBuyRoundBean round) {
        RushRoundGoodsFragment fragment = new RushRoundGoodsFragment();
        // Stored in a field rather than in the arguments Bundle, so it must be set through
        // newInstance before the view is built. initView reads it without a null check.
        fragment.round = round;
        return fragment;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        recyclerGoodsList = (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10003, 5));
        RecGoodsListAdapter goodsAdapter = new RecGoodsListAdapter(getActivity(), 20000);
        recyclerGoodsList.setAdapter(goodsAdapter);
        goodsAdapter.setData(round.getGoods());
    }
}
