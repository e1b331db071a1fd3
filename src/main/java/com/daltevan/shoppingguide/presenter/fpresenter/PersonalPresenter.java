/*
 * Backs the personal tab. refreshData shows the combined size of the internal and external cache
 * directories and puts the installed version name in both version rows; clearCache deletes those
 * files and counts again. Sharing, page opening and the two update checks each send a request on
 * an IO thread and handle the reply on the main thread, while the shared onError only prints
 * failures. checkUpdate compares the server's version code with the installed one and, when the
 * server's is newer, queues a DownloadManager download whose completion broadcast sets the status
 * text.
 */
package com.daltevan.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.api.ApiClient;
import com.daltevan.shoppingguide.api.RequestParamUtil;
import com.daltevan.shoppingguide.model.response.ResponseAppVersion;
import com.daltevan.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.IPersonalPresenter;
import com.daltevan.shoppingguide.ui.fragment.view.IndexPersonalView;
import com.daltevan.shoppingguide.util.web.WebOpenUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * "我的"：缓存大小与清理、分享、订单及帮助页面、检查更新与下载
 */
public class PersonalPresenter implements IPersonalPresenter {
    private static final String API_URL = "https://mapi.shop.example/";

    private final IndexPersonalView view;

    /**
     * Shared by every request here, so a network failure leaves the screen unchanged apart from
     * the printed stack trace.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    public PersonalPresenter(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void refreshData() {
        showCacheSize();
        // The same prefixed name fills both the old and the pro row until an update check replaces
        // one of them.
        String versionName = "v" + RequestParamUtil.getVersionName(view.getHostActivity());
        view.getVersionNameOldView().setText(versionName);
        view.getVersionNameProView().setText(versionName);
    }

    @Override
    public void clearCache() {
        for (File dir : cacheDirs()) {
            // The returned size is ignored; this pass is only for deleting.
            cacheSize(dir, true);
        }
        // Counted again after deletion, so files that could not be deleted still show in the size.
        showCacheSize();
    }

    @Override
    public void shareApp() {
        // The link that is shared is the download address of the "old" channel's version.
        requestVersion("old", new Action1<ResponseAppVersion>() {
            @Override
            public void call(ResponseAppVersion response) {
                if (response != null && response.getStatus() == 0) {
                    Activity activity = view.getHostActivity();
                    String appName = activity.getString(R.string.app_name);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                    // The share text is the app name, a space, then the download address.
                    intent.putExtra(Intent.EXTRA_TEXT, appName + " " + response.getData().getDownload_url());
                    activity.startActivity(Intent.createChooser(intent, "分享应用"));
                }
            }
        });
    }

    @Override
    public void toTradePage(int code) {
        // Trade and personal rows both go through openPage; the code is sent to the server and
        // also handed to WebOpenUtil.
        openPage(code);
    }

    @Override
    public void toPersonalPage(int code) {
        openPage(code);
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate("old", view.getVersionNameOldView(), view.getVersionNameRemindOldView());
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate("pro", view.getVersionNameProView(), view.getVersionNameRemindProView());
    }

    /*向服务器取该行页面的链接并打开*/
    private void openPage(final int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("personal/page"));
        // The integer code is put into the map as is, unlike the string values, which go through
        // toParam.
        map.put("code", code);
        ApiClient.create(API_URL)
                .requestPersonalPageUrl(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData response) {
                        // A null response or non-zero status opens nothing.
                        if (response != null && response.getStatus() == 0) {
                            WebOpenUtil.open(view.getHostActivity(), response.getData().getUrl(), code);
                        }
                    }
                }, onError);
    }

    private void requestVersion(String channel, Action1<ResponseAppVersion> onVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestParamUtil.toParam("app/version"));
        // The channel string ("old" or "pro") selects which version record the server returns.
        map.put("channel", RequestParamUtil.toParam(channel));
        ApiClient.create(API_URL)
                .requestAppVersion(RequestParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onVersion, onError);
    }

    /*渠道有比已安装版本新的版本时显示其版本名和提醒并下载，否则提示已是最新*/
    private void checkUpdate(String channel, final TextView versionNameView, final TextView remindView) {
        requestVersion(channel, new Action1<ResponseAppVersion>() {
            @Override
            public void call(ResponseAppVersion response) {
                if (response == null || response.getStatus() != 0) {
                    return;
                }
                ResponseAppVersion.VersionData version = response.getData();
                // Only a strictly greater code counts as newer; with server 42 and installed 41
                // the download starts, and with 41 against 41 the toast is shown.
                if (version.getVersion_code() > installedVersionCode()) {
                    versionNameView.setText("v" + version.getVersion_name());
                    remindView.setText("发现新版本");
                    // The download is queued straight away, with no prompt to the user.
                    download(version);
                } else {
                    Toast.makeText(view.getHostActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*交给 DownloadManager 下载，下载状态显示在 linear_download_status 中*/
    private void download(ResponseAppVersion.VersionData version) {
        // The application context is used both to get the download service and to register the
        // receiver below.
        Context context = view.getHostActivity().getApplicationContext();
        String title = context.getString(R.string.app_name) + " v" + version.getVersion_name();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getDownload_url()));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // This id is what ties the completion broadcast back to this download.
        final long id = manager.enqueue(request);
        view.getDownloadStatusView().setVisibility(View.VISIBLE);
        view.getAppUpdateDownloadStatusView().setText("正在下载 " + title);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast is sent for every download; one without an id gets -1
                // and is ignored like any other id.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered on the first matching broadcast, so each receiver handles one
                // completion only.
                context.unregisterReceiver(this);
                Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
                // If the download record is gone, moveToFirst is false and the result is shown as
                // failed.
                boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(
                        DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                cursor.close();
                view.getAppUpdateDownloadStatusView().setText(done ? "下载完成" : "下载失败");
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private int installedVersionCode() {
        Activity activity = view.getHostActivity();
        try {
            // If the package is not found this returns 0, so any server version code above 0
            // counts as newer.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private File[] cacheDirs() {
        Activity activity = view.getHostActivity();
        // The external cache directory can be null; cacheSize treats a null directory as size 0.
        return new File[]{activity.getCacheDir(), activity.getExternalCacheDir()};
    }

    private void showCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += cacheSize(dir, false);
        }
        // Below 1024 the raw byte count is shown, e.g. 1023B; 1536 becomes 1.50KB and 3145728
        // becomes 3.00MB.
        if (size < 1024) {
            view.getCacheSizeView().setText(size + "B");
        } else if (size < 1024 * 1024) {
            // A fixed locale keeps the decimal separator the same whatever the device language.
            view.getCacheSizeView().setText(String.format(Locale.CHINA, "%.2fKB", size / 1024.0));
        } else {
            view.getCacheSizeView().setText(String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0));
        }
    }

    /*目录中文件的总大小；delete 为 true 时同时删除这些文件*/
    private static long cacheSize(File dir, boolean delete) {
        long size = 0;
        // A null directory, or one whose listing fails, yields null here and adds 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are counted through their contents; when deleting, a
                // subdirectory's files are removed first, so its own delete call below finds it
                // empty.
                size += file.isDirectory() ? cacheSize(file, delete) : file.length();
                if (delete) {
                    file.delete();
                }
            }
        }
        return size;
    }
}
