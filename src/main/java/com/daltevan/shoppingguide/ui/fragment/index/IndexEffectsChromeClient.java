/*
 * Neither override touches the fragment's views, so a web page's progress and titles leave the
 * fragment's screen as it is. The fragment reference is final and fixed at construction.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that keeps the fragment. Load progress is ignored, and titles take the default
 * handling.
 */
class IndexEffectsChromeClient extends WebChromeClient {
    final IndexTodayNewsFragment fragment;

    IndexEffectsChromeClient(final IndexTodayNewsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
    }

    @Override
    public void onReceivedTitle(final WebView view, final String title) {
        super.onReceivedTitle(view, title);
    }
}
