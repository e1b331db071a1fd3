/*
 * Pager adapter for the 咚咚抢 rounds. It builds one RushRoundGoodsFragment per round, so the page
 * count always equals the round list's size.
 */
package com.daltevan.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.daltevan.shoppingguide.model.RushBuyRoundBean;
import com.daltevan.shoppingguide.ui.fragment.RushRoundGoodsFragment;

import java.util.List;

/**
 * 咚咚抢：每个场次一页，列出该场次的商品
 */
public class DdqFragmentAdapter extends FragmentPagerAdapter {
    private List<RushBuyRoundBean> rounds;

    /**
     * rounds must be non-null before the pager asks for getCount.
     */
    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call. FragmentPagerAdapter calls getItem only for
        // positions it has no fragment for yet.
        return RushRoundGoodsFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }
}
