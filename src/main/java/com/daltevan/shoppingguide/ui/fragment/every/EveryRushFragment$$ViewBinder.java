/*
 * Butterknife binder that finds the seven tab and banner views of EveryRushFragment inside the
 * inflated view and assigns them to its package-visible fields, then nulls those fields again on
 * unbind. EveryRushFragment calls bind from onCreateView and unbind from onDestroyView, so the
 * fields are usable only between those two calls.
 */
package com.daltevan.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app965969.R;

public class EveryRushFragment$$ViewBinder<T extends com.daltevan.shoppingguide.ui.fragment.every.EveryRushFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout without this id fails at bind time instead of
    // leaving the field null; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
    target.iv_every_rushing_banner = finder.castView(view, R.id.iv_every_rushing_banner, "field 'iv_every_rushing_banner'");
    view = finder.findRequiredView(source, R.id.linear_rushing_base, "field 'linear_rushing_base'");
    target.linear_rushing_base = finder.castView(view, R.id.linear_rushing_base, "field 'linear_rushing_base'");
    view = finder.findRequiredView(source, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
    target.iv_rushing_icon = finder.castView(view, R.id.iv_rushing_icon, "field 'iv_rushing_icon'");
    view = finder.findRequiredView(source, R.id.tv_rushing_title, "field 'tv_rushing_title'");
    target.tv_rushing_title = finder.castView(view, R.id.tv_rushing_title, "field 'tv_rushing_title'");
    view = finder.findRequiredView(source, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
    target.linear_to_rush_base = finder.castView(view, R.id.linear_to_rush_base, "field 'linear_to_rush_base'");
    view = finder.findRequiredView(source, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
    target.iv_to_rush_icon = finder.castView(view, R.id.iv_to_rush_icon, "field 'iv_to_rush_icon'");
    view = finder.findRequiredView(source, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
    target.tv_to_rush_title = finder.castView(view, R.id.tv_to_rush_title, "field 'tv_to_rush_title'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the fragment's references to the destroyed view hierarchy;
    // any access after this point sees null.
    target.iv_every_rushing_banner = null;
    target.linear_rushing_base = null;
    target.iv_rushing_icon = null;
    target.tv_rushing_title = null;
    target.linear_to_rush_base = null;
    target.iv_to_rush_icon = null;
    target.tv_to_rush_title = null;
  }
}
