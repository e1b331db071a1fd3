/*
 * Builds the home "today" tabs. initData installs a child-fragment pager adapter once and wires
 * the reload button. loadData fetches the category list, and showPages turns it into a fixed "上新"
 * page followed by one page per category, binds the tab layout and then calls
 * IndexTodayNewsFragment.jumpToPushedPage. The categories are kept in a static field and the page
 * titles in a field that initPopGrid reads. loadExtraData separately fetches the hot search word
 * and the floating ad, and failures there only print the stack trace.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.FloatAdBean;
import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daltevan.shoppingguide.model.db.Today_Classify;
import com.daltevan.shoppingguide.model.response.BaseResponse;
import com.daltevan.shoppingguide.ui.activity.SearchActivity;
import com.daltevan.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.daltevan.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.daltevan.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.daltevan.shoppingguide.ui.widget.tablayout.TabItem;
import com.daltevan.shoppingguide.util.web.WebOpenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页"今日疯抢"：分类页（上新在前）、"偏好"弹窗、热搜词、悬浮广告与搜索入口
 */
public class IndexTodayPresenter {
    /*分类列表，推送跳转按其顺序找到分类页*/
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private final IndexFragmentView view;
    /*全部页面标题（上新在前），"偏好"弹窗按下标对应页面*/
    private List<String> titles = new ArrayList<>();

    public IndexTodayPresenter(IndexFragmentView view) {
        this.view = view;
    }

    /*页面适配器与"重新加载"按钮；重置时保留已有的适配器，已建的页面不重建*/
    public void initData() {
        // The adapter is created only when the pager has none, so calling initData again keeps the
        // pages already built.
        if (view.getViewPager().getAdapter() == null) {
            view.getViewPager().setAdapter(new BaseChildFragmentAdapter(
                    view.getFragment().getChildFragmentManager(), view.getHostActivity()));
        }
        // The reload button is looked up inside the error layout rather than on the fragment's
        // root view.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /*获取分类并填充页面，失败时显示错误布局*/
    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("today/classify"));
        ApiClient.create("http://mapi.shop.example/")
                .requestTodayClassify(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // On a non-zero status the error layout is shown and any pages from an
                        // earlier load are left in place.
                        if (response.getStatus() == 0) {
                            showPages(response.getData());
                        } else {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showPages(List<Today_Classify> classifyList) {
        // The static list is replaced before jumpToPushedPage runs at the end, so the pushed-page
        // lookup sees these categories.
        todayClassifyList = classifyList;
        // A new list object is created, so an adapter built earlier by initPopGrid still holds the
        // old titles; initPopGrid must run after showPages to list these ones.
        titles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        // Titles and fragments are filled in the same order; for categories A and B titles become
        // 上新, A, B, so category i is page i + 1.
        titles.add("上新");
        fragments.add(IndexTodayNewsArrivalFragment.newInstance("上新", view.getFragment()));
        for (Today_Classify classify : classifyList) {
            titles.add(classify.getName());
            fragments.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        List<TabItem> tabItems = new ArrayList<>();
        for (String title : titles) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(title);
            tabItems.add(tabItem);
        }
        ((BaseChildFragmentAdapter) view.getViewPager().getAdapter()).setData(titles, fragments);
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Called last, after the pager and tabs are bound and the static list is set.
        IndexTodayNewsFragment.jumpToPushedPage();
    }

    /*热搜词与悬浮广告*/
    public void loadExtraData() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("today/hot_word"));
        ApiClient.create("http://mapi.shop.example/")
                .requestHotSearchWord(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Goods_Search_Hot_New>>() {
                    @Override
                    public void call(BaseResponse<Goods_Search_Hot_New> response) {
                        if (response.getStatus() == 0) {
                            // With status 0 the data is used directly as the word whose name fills
                            // the hint text.
                            view.getHotSearchDescText().setText(response.getData().getName());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // The same map is reused with "r" overwritten, so the ad request carries the float route
        // together with all other entries of the first request.
        map.put("r", RequestParamUtil.toParam("today/float"));
        ApiClient.create("https://mapi.shop.example/")
                .requestFloatAd(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<FloatAdBean>>() {
                    @Override
                    public void call(BaseResponse<FloatAdBean> response) {
                        if (response.getStatus() == 0) {
                            showFloatAd(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /*有广告时显示悬浮布局，点击图片打开广告链接；没有时隐藏*/
    private void showFloatAd(final FloatAdBean floatAd) {
        // A null ad hides the floating view, even when an earlier load had shown it.
        if (floatAd == null) {
            view.getDragFloatView().setVisibility(View.GONE);
            return;
        }
        Glide.with(view.getHostActivity()).load(floatAd.getPic()).into(view.getFloatContentImage());
        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebOpenUtil.open(view.getHostActivity(), floatAd.getUrl(), 10003);
            }
        });
        // The view is made visible only after the image load and the click handler are set.
        view.getDragFloatView().setVisibility(View.VISIBLE);
    }

    /*悬浮广告的关闭按钮*/
    public void initExtraViews() {
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the view; a later loadExtraData that returns an ad shows it
                // again.
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /*"偏好"弹窗列出全部页面标题*/
    public void initPopGrid() {
        // Uses whatever titles list exists when called; before any successful load that list is
        // empty.
        view.getPopGrid().setAdapter(new ArrayAdapter<String>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    public void toSearch() {
        // No keyword extra is added, so the search screen opens without starting a search.
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }
}
