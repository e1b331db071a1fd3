/*
 * Search logic shared by the search presenters. initKeywordBox sends the trimmed input from the
 * icon or the keyboard's search key to the subclass's search. openResultPage builds a web URL from
 * a page path and the encoded keyword, redirects it through ApiClient.resolveUrl, and opens it
 * with WebOpenUtil.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daltevan.shoppingguide.util.web.WebOpenUtil;

/**
 * 站内搜索与全网搜索共用：关键词输入框（右侧图标、键盘搜索键）及打开搜索结果页
 */
public abstract class BaseSearchPresenter {
    /**
     * Host part of the result pages; ApiClient.resolveUrl replaces it when the API URL property is
     * set.
     */
    protected static final String BASE_URL = "https://mapi.shop.example/";

    public abstract void search(Goods_Search_Hot_New item);

    /*点击右侧图标或键盘搜索键时搜索输入的文字，输入为空则不搜索*/
    protected void initKeywordBox(final EditText editText, View rightIcon) {
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput(editText);
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    // Returning false leaves other editor actions to default handling.
                    return false;
                }
                searchInput(editText);
                return true;
            }
        });
    }

    protected void searchInput(EditText editText) {
        // Trimming means input of only spaces starts no search.
        String keyword = editText.getText().toString().trim();
        if (!keyword.equals("")) {
            search(toSearchItem(keyword));
        }
    }

    /*关键词对应的搜索词*/
    protected static Goods_Search_Hot_New toSearchItem(String keyword) {
        Goods_Search_Hot_New item = new Goods_Search_Hot_New();
        item.setAct(1);
        item.setName(keyword);
        item.setDescribe(keyword);
        return item;
    }

    /*打开搜索词的结果页，page 为页面路径*/
    protected static void openResultPage(Context context, String page, Goods_Search_Hot_New item, int type) {
        // For example, page "page/search/all" with name "red shoe" gives BASE_URL +
        // "page/search/all?kw=red%20shoe".
        String url = BASE_URL + page + "?kw=" + Uri.encode(item.getName());
        WebOpenUtil.open(context, ApiClient.resolveUrl(url), type);
    }
}
