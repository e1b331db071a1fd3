/*
 * Runs the in-site search screen. initData wires the keyword box, related-word list, history
 * clearing and an optional keyword from the launching intent; initSearchWords fills the hot and
 * category tag groups; refresh rebuilds the history tags from SearchHistoryStore. Every server
 * word list comes through requestWords, which hands either the data or null to a callback on the
 * main thread. showWords hides any section whose list is null or empty. Every path that picks a
 * word ends in search, which records the name in history and then opens the results page through
 * the inherited openResultPage.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.data.prefs.SearchHistoryStore;
import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daltevan.shoppingguide.model.response.ResponseSearchWords;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.daltevan.shoppingguide.ui.activity.SearchActivity;
import com.daltevan.shoppingguide.ui.fragment.view.DtkSearchView;
import com.daltevan.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 站内搜索：热门、分类及历史搜索词，输入时的相关搜索词，打开站内搜索结果页
 */
public class DtkSearchPresenterImpl extends BaseSearchPresenter implements DtkSearchPresenter {
    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        CleanableEditText editText = view.getKeywordEditText();
        initKeywordBox(editText, view.getRightIconView());
        // 输入时显示相关搜索词
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit; trimming makes whitespace-only input count as empty, which
                // hides the related list instead of sending a request.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getRelativeWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The related list's adapter holds plain strings built in loadRelativeWords, so
                // the picked name is wrapped back into an item before searching.
                search(toSearchItem((String) parent.getItemAtPosition(position)));
            }
        });
        // 清除搜索历史
        view.getClearHistoryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryStore.clear(view.getHostActivity());
                // Rebuilding from the now empty store passes an empty list to showWords, which
                // hides the history container.
                refresh();
            }
        });
        // 带关键词打开时直接搜索
        String keyword = view.getIntentData().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        if (keyword != null) {
            editText.setText(keyword);
            // Puts the cursor after the last character of the prefilled keyword.
            editText.setSelection(keyword.length());
            searchInput(editText);
        }
    }

    @Override
    public void initSearchWords() {
        // Hot and category words are two independent requests with an empty keyword; either may
        // finish first, and each fills only its own container.
        requestWords("search/hot", "", new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showWords(view.getHotListContainer(), view.getHotFlowLayout(), words);
            }
        });
        requestWords("search/category", "", new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showWords(view.getCategoryListContainer(), view.getCategoryFlowLayout(), words);
            }
        });
    }

    @Override
    public void refresh() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        // History keywords keep the order the store returns them in and are wrapped as items so
        // that showWords and search can treat them like server words.
        for (String keyword : SearchHistoryStore.getHistory(view.getHostActivity())) {
            words.add(toSearchItem(keyword));
        }
        showWords(view.getHistoryListContainer(), view.getHistoryFlowLayout(), words);
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        // The keyword is stored before the result page opens, whichever path (tag, related word or
        // intent) chose it.
        SearchHistoryStore.add(view.getHostActivity(), item.getName());
        openResultPage(view.getHostActivity(), "page/search/goods", item, 50001);
    }

    /*输入框为空时隐藏相关搜索词，否则显示服务器返回的含输入文字的词*/
    private void loadRelativeWords(String keyword) {
        // The keyword arrives already trimmed, so only truly blank input takes this branch.
        if (keyword.equals("")) {
            view.getRelativeWordLayout().setVisibility(View.GONE);
            return;
        }
        requestWords("search/relative", keyword, new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                List<String> names = new ArrayList<>();
                // words is null when the request failed or returned a non-zero status; the loop
                // then adds nothing and the empty list hides the layout below.
                for (int i = 0; words != null && i < words.size(); i++) {
                    names.add(words.get(i).getName());
                }
                view.getRelativeWordListView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        android.R.layout.simple_list_item_1, names));
                // The list is shown only when at least one related word came back.
                view.getRelativeWordLayout().setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /*请求搜索词，失败时交给 onWords 的为 null*/
    private void requestWords(String route, String keyword, final Action1<List<Goods_Search_Hot_New>> onWords) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam(route));
        map.put("kw", RequestParamUtil.toParam(keyword));
        ApiClient.create(BASE_URL)
                .requestSearchWords(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchWords>() {
                    @Override
                    public void call(ResponseSearchWords response) {
                        // A non-zero status is mapped to null, the same value the error path
                        // sends, so callers handle a single failure case.
                        onWords.call(response.getStatus() == 0 ? response.getData() : null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        onWords.call(null);
                    }
                });
    }

    /*搜索词放入 flowLayout，点击即搜索；没有词时隐藏 container*/
    private void showWords(LinearLayout container, TagFlowLayout flowLayout, final List<Goods_Search_Hot_New> words) {
        // Null and empty both hide the container; the tag adapter is still replaced with the same
        // list.
        container.setVisibility(words == null || words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                TextView tagView = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_word, parent, false);
                tagView.setText(word.getName());
                return tagView;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tagView, int position, FlowLayout parent) {
                // position indexes the same final list that was given to the adapter, so the
                // clicked tag and the searched item always match.
                search(words.get(position));
                // Returning true marks the tag click as handled.
                return true;
            }
        });
    }
}
