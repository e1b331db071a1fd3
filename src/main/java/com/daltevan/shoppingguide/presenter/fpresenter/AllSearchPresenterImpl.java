/*
 * Presenter for 全网搜索. It wires the view's keyword box through BaseSearchPresenter and opens the
 * all-network result page with type 50002, for both typed keywords and clipboard text.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.daltevan.shoppingguide.ui.fragment.view.AllSearchView;

/**
 * 全网搜索：输入关键词或剪切板文本，打开全网搜索结果页
 */
public class AllSearchPresenterImpl extends BaseSearchPresenter implements AllSearchPresenter {
    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // Must run after the view exists, because it attaches listeners to the view's edit text
        // and icon.
        initKeywordBox(view.getKeywordEditText(), view.getRightIconView());
    }

    @Override
    public void search(Goods_Search_Hot_New item) {
        openResultPage(view.getHostActivity(), "page/search/all", item, 50002);
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New item) {
        // Clipboard items go through the same result page as typed keywords.
        search(item);
    }
}
