package com.daltevan.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that keeps the fragment. Load progress is ignored, and titles take the default
 * handling.
 */
class IndexTodayNewsFragment$6 extends WebChromeClient {
    final IndexTodayNewsFragment this$0;

    IndexTodayNewsFragment$6(final IndexTodayNewsFragment fragment) {
        super();
        this.this$0 = fragment;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
    }
}
