/*
 * Exposes the profile page's views to its presenter: the host activity, top logo, cache size and
 * share entry, two parallel sets of update views (old and pro), each with version name, reminder
 * and notification texts, and the download status views.
 */
package com.daltevan.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "我的"页面视图
 */
public interface IndexPersonalView {
    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    LinearLayout getShareView();

    LinearLayout getUpdateOldView();

    LinearLayout getUpdateProView();

    TextView getVersionNameOldView();

    TextView getVersionNameProView();

    LinearLayout getVersionNameProLayout();

    TextView getVersionNameRemindOldView();

    TextView getVersionNameRemindProView();

    TextView getVersionNameNotificationOldView();

    TextView getVersionNameNotificationProView();

    LinearLayout getDownloadStatusView();

    TextView getAppUpdateDownloadStatusView();
}
