/*
 * Butterknife binder that assigns the view with id swipe_target to the list fragment's
 * recyclerGoodsList when bind runs in onCreateView, and nulls that field again on unbind in
 * onDestroyView.
 */
package com.daltevan.shoppingguide.ui.fragment.every;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app965969.R;

public class EveryRushListIngFragment1120$$ViewBinder<T extends com.daltevan.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
  }
}
