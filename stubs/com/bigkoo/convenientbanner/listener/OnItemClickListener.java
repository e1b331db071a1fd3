package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for the ConvenientBanner library's item click callback (served by no registry; see
 * README, "Stand-ins").
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
