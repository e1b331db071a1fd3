/*
 * Shows the personal page of the shopping guide and routes taps and lifecycle events to a
 * presenter. createContentView inflates fragment_index_personal into rootView, and onCreateView
 * binds the widget fields in the view that super.onCreateView returns. initView sizes the zoom
 * header, registers this fragment as the click listener for twelve rows and triggers lazyLoad.
 * onClick turns each row's id into one presenter call, some with a numeric page code, while the
 * presenter reads and updates widgets through the IndexPersonalView getters. onVisible and
 * onInvisible pair page-start and page-end reports to StatService, and onVisible also asks the
 * presenter to refresh.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.presenter.fpresenter.PersonalPresenter;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.IPersonalPresenter;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.view.IndexPersonalView;
import com.daltevan.shoppingguide.ui.widget.pullzoomview.PullToZoomScrollViewEx;
import com.daltevan.shoppingguide.util.common.DensityUtil;

/**
 * Acts as its own click listener, so one switch in onClick handles every row, and also serves as
 * the IndexPersonalView that the presenter is built with.
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * Created in initPresenter. It must be set before initView, onVisible or any click runs,
     * since all of them use it without a null check.
     */
    private IPersonalPresenter presenter;

    /**
     * initView passes the header image's layout params to this view, so both fields must be bound
     * before initView runs.
     */
    @Bind(R.id.zoom_scroll_view_personal)
    PullToZoomScrollViewEx zoomScrollViewPersonal;/*顶部放大*/
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;/*顶部放大布局的图片*/

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;/*全部订单*/
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;/*我的购物车*/
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;/*物流信息*/
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;/*售后管理*/

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;/*我的足迹*/
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;/*意见反馈*/
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;/*联系客服*/
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;/*关于我们*/
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;/*清理缓存*/
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;/*缓存大小*/
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;/*分享应用*/

    /**
     * Old-version update group: only the row is clickable, and the three text views are handed to
     * the presenter through getters.
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;


    /**
     * Pro-version update group, mirroring the old one; here the presenter can also reach
     * linearVersionNamePro through getVersionNameProLayout.
     */
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the view is not
        // added to it here.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    /**
     * The tag is stored under the key "tag" in the Bundle passed to setArguments.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        // Putting the tag in arguments rather than in a field keeps it available when the system
        // recreates the fragment, because Fragment keeps its arguments Bundle across recreation.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment f = new IndexPersonalFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding searches the view returned by super.onCreateView, so it has to come after that call.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page label must stay identical to the one in onInvisible so start and end pair up.
        // Data is refreshed on every page start, not only the first.
        StatService.onPageStart(getActivity().getApplicationContext(), "\u6211\u7684\u9875\u9762");
        presenter.refreshData();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // An end is recorded only while isPageStarted holds, so no end is sent for a page that was
        // not shown.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "\u6211\u7684\u9875\u9762");
        }
    }

    @Override
    protected void lazyLoad() {
        // initData runs only when the page is both visible and prepared; when initView calls this
        // while isVisibleToUser is false, it does nothing.
        if (isVisibleToUser && isPrepared) {
            presenter.initData();
            isVisibleToUser = true;
        }
    }


    @Override
    protected void initView() {
        // getLayoutParams returns the image's own params object, so the width and height set below
        // change the image's params as well as the object passed on to the zoom header.
        ViewGroup.LayoutParams layoutParams = imagePersonalTopLogo.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is 150 dp converted to pixels for the activity by DensityUtil.dip2px, so the
        // header's pixel height varies with screen density.
        layoutParams.height = DensityUtil.dip2px(getActivity(), 150.0D);
        zoomScrollViewPersonal.setHeaderLayoutParams(layoutParams);

        // Only these twelve rows get a listener; the text views and version layouts never reach
        // onClick.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // isPrepared must be set before lazyLoad, or its check fails and initData is
        // skipped on this path.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter is handed this fragment, so it reaches widgets only through the getters
        // below and reaches the activity through getHostActivity.
        presenter = new PersonalPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so callers of this method
        // get null at that time.
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        // Each registered row id maps to exactly one presenter call, and the numeric codes are
        // passed through unchanged. For example, tapping the linear_to_mycar row sends 30001 to
        // toTradePage, and the linear_personal_suggestion row sends 20006 to toPersonalPage.
        switch (v.getId()) {
            case R.id.linear_to_myorder: /*全部订单*/
                presenter.toTradePage(30002);
                break;
            case R.id.linear_to_mycar: /*购物车*/
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics: /*物流信息*/
                presenter.toTradePage(30003);
                break;
            case R.id.linear_to_after_sale: /*售后管理*/
                presenter.toTradePage(30004);
                break;
            case R.id.linear_personal_foot: /*我的足迹*/
                presenter.toPersonalPage(20005);
                break;
            case R.id.linear_personal_suggestion: /*意见反馈*/
                presenter.toPersonalPage(20006);
                break;
            case R.id.linear_personal_service: /*联系客服*/
                presenter.toPersonalPage(20007);
                break;
            case R.id.linear_personal_clear_cache: /*清理缓存*/
                presenter.clearCache();
                break;
            case R.id.linear_personal_share: /*分享应用*/
                presenter.shareApp();
                break;
            case R.id.linear_personal_update_old: /*旧版本更新*/
                presenter.checkUpdateOld();
                break;
            case R.id.linear_personal_update_pro: /*pro版本更新*/
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us: /*关于我们*/
                presenter.toPersonalPage(20008);
                break;
            // Ids with no case, such as any view registered later without a matching case, fall
            // through here and do nothing.
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding after super.onDestroyView nulls every bound field, so the getters below return null from
        // then on.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * These getters return the bound fields directly, so the presenter sees null if it calls them
     * before binding in onCreateView.
     */
    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        // Returns the view bound to R.id.linear_download_status, despite the Pro suffix on the
        // field name.
        return linearDownloadStatusPro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getAppUpdateDownloadStatusView() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    /**
     * Depends only on keyCode: KEYCODE_BACK gives false, and any other code, such as KEYCODE_MENU,
     * gives true; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
