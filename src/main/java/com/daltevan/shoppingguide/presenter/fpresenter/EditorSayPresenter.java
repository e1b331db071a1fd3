/*
 * Shows the editor's web page in the view's WebView. init attaches clients that drive the progress
 * bar, title text, error layout and the swipe and loading indicators, and wires the reload button.
 * loadData resets those layouts and loads the page address after passing it through
 * ApiClient.resolveUrl; refresh reloads whatever page is current. init has to run before the first
 * loadData so that the callbacks are in place when that load starts.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.EditorSayPresenterContract;
import com.daltevan.shoppingguide.ui.fragment.view.EditorSayView;

/**
 * "小编说"：网页的加载、刷新、进度、标题及出错显示
 */
public class EditorSayPresenter implements EditorSayPresenterContract {
    /*小编推荐页面*/
    private static final String EDITOR_SAY_URL = "http://mapi.shop.example/page/editor";

    private final EditorSayView view;

    public EditorSayPresenter(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible while progress is below 100 and hides once it reaches 100.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                view.getTitleView().setText(title);
            }
        });
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                /*页面加载失败，显示错误布局*/
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Both the pull-to-refresh spinner and the first-load layout are cleared here, so
                // a refresh or a load ends the same way.
                view.getSwipeLayout().setRefreshing(false);
                view.getLoadingLayout().setVisibility(View.GONE);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button goes through loadData rather than refresh, so the error layout is
                // hidden and the loading layout shown before the page is requested again.
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(ApiClient.resolveUrl(EDITOR_SAY_URL));
    }

    @Override
    public void refresh() {
        // Reload changes neither the error nor the loading layout; only onPageFinished clears the
        // swipe spinner afterwards.
        view.getWebView().reload();
    }
}
