/*
 * Shows the home page's "today" tab: a pager of category pages under a tab strip, a pop-up
 * category grid opened from the deploy button, a floating button, an error-reload layout and a
 * transparent web view. initPresenter creates the shared IndexTodayPresenter, createContentView
 * inflates the layout and stores views in static fields, onCreateView binds the @Bind fields, and
 * initView wires the listeners and starts the presenter's loading. The presenter reaches the views
 * through the IndexFragmentView getters, while other classes use the static getters and static
 * methods. Those static members only work after the steps above have filled the static fields.
 * setPopVisible and popState keep the category pop-up in step with its rotation and slide
 * animations.
 */
package com.daltevan.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.data.prefs.CidStore;
import com.daltevan.shoppingguide.model.db.Today_Classify;
import com.daltevan.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.daltevan.shoppingguide.ui.activity.IndexActivity;
import com.daltevan.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.widget.DragFloatView;
import com.daltevan.shoppingguide.ui.widget.HackyViewPager;
import com.daltevan.shoppingguide.ui.widget.MyGridView;
import com.daltevan.shoppingguide.ui.widget.XWebView;
import com.daltevan.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.daltevan.shoppingguide.util.log.LogUtil;

import java.util.List;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexFragmentView {

/*首页"今日疯抢"子页控件*/
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;//"今日疯抢"logo文字图片
    /**
     * Bound to the id linear_title_search_rec. initView makes it the search entry, and onClick
     * handles its taps.
     */
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;//"今日疯抢"大家正在搜
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;//首页标题logo布局
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;//"今日疯抢"大家正在搜文字
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;//"今日疯抢"偏好布局
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;//tab点击事件背景(线性布局)
    @Bind(R.id.tab)
    FrameLayout tab;//tab点击事件背景(帧布局)
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;// error状态图片
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;// error状态文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;// "重新加载"按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// error状态显示布局
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;//悬浮按钮布局
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;//悬浮关闭按钮
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;//悬浮显示广告的ImageView
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;//指示栏下切割线
    /**
     * initView gives this web view a transparent background and a chrome client built with this
     * fragment.
     */
    @Bind(R.id.web_wg_index_effects) XWebView web_wg_index_effects;//首页效果加载的储藏网页
    @Bind(R.id.relative_web_effects_bac) RelativeLayout relative_web_effects_bac;//首页效果遮盖的画布

    /*viewPager*/
    public static HackyViewPager viewPager;

    /*悬浮按钮*/
    private static LinearLayout floatToTopLayout;//悬浮按钮中的返回顶部布局
    private static LinearLayout floatBtnNumLayout;//悬浮按钮中的数字布局
    private static TextView currentNumText;//悬浮按钮中当前页面数
    private static TextView totalNumText;//悬浮按钮中页面总数
    private static RelativeLayout floatBtnLayout;//悬浮按钮
    private static View cutLine;//顶部分割线

    /*TAB控件*/
    private CustomTabLayout tabLayout;

    /*控制"偏好"弹出动画*/
    private static LinearLayout todayPopLayout;
    /**
     * Found in createContentView rather than bound by ButterKnife, so unbind leaves them in place.
     */
    private static ImageView deployImage;
    private static MyGridView deployGrid;
    private static Animation deployAnimation;
    private static Animation popAnimation;
    private static Animation popLayoutDismissAnimation;
    private static TextView chosenTypeText;
    private static View popCloseView;
    private static int popState;// 0 hidden; 1 shown;

    private static LinearLayout titleNewLayout;//标题布局

    /*Presenter对象*/
    private static IndexTodayPresenter presenter;

    /*是否由推送进入*/
    public static boolean popShown = false;

    /*获取分割线*/
    public static View getCutLine() {
        // Returns null until createContentView has run. Because the field is static, it holds the
        // view from the most recently created layout.
        return cutLine;
    }

    /*获取悬浮按钮*/
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /*获取当前页数文本*/
    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    /*获取总页数文本*/
    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /*获取返回顶部悬浮按钮布局*/
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /*重新加载数据*/
    public static void reloadPresenter() {
        // Static entry point for other classes. presenter is set only in initPresenter, so calling
        // this earlier throws a NullPointerException.
        presenter.loadData();
    }

    /*上新页下拉刷新时重新加载首页附加数据*/
    public static void onNewsArrivalRefresh() {
        presenter.loadExtraData();
    }

    /*首页所有View的重置*/
    public static void resetViews() {
        // Runs the same init-then-load order as initView.
        presenter.initData();
        presenter.loadData();
        presenter.loadData();
        presenter.loadExtraData();
    }

    /*从推送进入时跳转到对应分类页*/
    public static void jumpToPushedPage() {
        // popShown becomes true only when the pop layout exists and the activity has flagged a
        // push entry. Otherwise nothing else happens, and IndexActivity.fromPush stays set.
        popShown = todayPopLayout != null && IndexActivity.fromPush;
        if (popShown) {
            setPopVisible(false);

            // Page 0 is the fallback when no category matches the pushed cid.
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = IndexTodayPresenter.todayClassifyList;//分类数列表
            LogUtil.log("push-todayClassifyList-->" + (todayClassifyList == null ? null : todayClassifyList.size()));
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String pushCid = CidStore.getPushCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    int cid = todayClassifyList.get(i).getCid();
                    // The int cid is turned into a string to compare with the stored push cid. A
                    // null pushCid never matches.
                    if (("" + cid).equals(pushCid)) {
                        // Pages are offset by one from the category list, so list index i is page
                        // i + 1. For example, with cids [5, 9] and a pushed cid of "9", the pager
                        // goes to page 2. The loop does not break, so if two entries share the
                        // cid, the last one wins.
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Cleared before switching pages, so a later call sees no push entry and does not jump
            // again.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /*弹出的分类跳转*/
    private void selectPage(int index) {
        // The grid position is passed to the pager unchanged.
        setPopVisible(false);
        viewPager.setCurrentItem(index, true);
    }

    /*处理返回键*/
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returns true when the key is consumed. Back with the pop-up shown closes it and returns
        // true. Back with the pop-up hidden returns false so the caller can handle it. Any other
        // key code also returns true. todayPopLayout must already be set, or this throws.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                setPopVisible(false);
            } else {
                return false;
            }
        }
        return true;
    }

    /*“更多“”偏好“的listener*/
    private void initPopGridListener() {
        presenter.initPopGrid();
        // Installed each time the pop-up opens from the deploy button, replacing the previous
        // listener.
        deployGrid.setOnItemClickListener(new MyGridView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);

                // Hides the floating button after a category is picked from the grid.
                floatBtnLayout.setVisibility(View.GONE);
            }
        });
    }

    /*搜索按钮点击处理*/
    private void onSearchClick() {
        // Records a statistics event, then closes the pop-up and asks the presenter to open
        // search.
        com.xckj.stat.sdk.agent.StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");

        setPopVisible(false);
        presenter.toSearch();
    }

    /*创建实例*/
    public static IndexTodayNewsFragment newInstance(String tag) {
        // The tag is stored in the arguments bundle, so it is still there if the system recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment indexTodayNewsFragment = new IndexTodayNewsFragment();
        indexTodayNewsFragment.setArguments(args);
        return indexTodayNewsFragment;
    }

    /*显示或隐藏分类弹窗*/
    private static void setPopVisible(boolean flag) {
        // Both branches call reset() on deployAnimation, so it must be non-null. The deploy
        // button's listener assigns it before the first show.
        if (flag) {//显示
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            deployImage.startAnimation(deployAnimation);

            todayPopLayout.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            todayPopLayout.startAnimation(popAnimation);
            chosenTypeText.setVisibility(View.VISIBLE);
            popState = 1;
            floatBtnLayout.setVisibility(View.GONE);
        } else {//隐藏
            // Hiding does nothing when the pop-up is not shown (isShown also checks ancestors), so
            // popState and the animations are left untouched.
            if (todayPopLayout.isShown()) {
                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                deployImage.startAnimation(deployAnimation);

                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                todayPopLayout.startAnimation(popAnimation);
                popLayoutDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The listener is set on the dismiss slide. The chosen-type label hides as the
                // slide starts, and the layout goes GONE only when it ends, so the slide stays
                // visible while it plays.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        chosenTypeText.setVisibility(View.GONE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }
                });
                // popState drops to 0 at once, before the slide ends, so a second deploy tap
                // during the slide takes the show branch.
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        // Tells the visibility listener, if one is set, that the tab went out of view.
        super.onInvisible();
        if (this.visibilityListener != null)
            this.visibilityListener.onVisibilityChanged(false);
        if (isPrepared)
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
    }

    private VisibilityListener visibilityListener;

    /*显示监听*/
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void initView() {
        // The tab strip is inflated against the bound tab frame without attaching (false), then
        // added by hand. Its CustomTabLayout is then looked up inside it. tab must already be
        // bound by onCreateView.
        tab.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // The presenter is initialised before loading starts. resetViews repeats these init and
        // load calls.
        presenter.initData();
        presenter.loadData();
        presenter.loadExtraData();
        presenter.initExtraViews();

        linearTitleTodayRec.setOnClickListener(this);

        // Reset here because the static popState could still hold 1 from an earlier view.
        popState = 0;//弹窗刚开始并不显示
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopVisible(false);
            }
        });
        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopVisible(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned before setPopVisible so that its reset() call has an animation to act
                // on.
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                deployImage.setAnimation(deployAnimation);
                // popState picks the action. 0 opens the grid with a fresh item listener; 1 closes
                // it and takes focus away from the pager.
                if (popState == 0) {
                    initPopGridListener();
                    setPopVisible(true);
                } else if (popState == 1) {
                    setPopVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Colour 0 is fully transparent in ARGB, so the page behind shows through the web view.
        web_wg_index_effects.setBackgroundColor(0); // 设置背景色
        web_wg_index_effects.setWebChromeClient(new IndexEffectsChromeClient(this));
    }

    /*初始化Presenter*/
    @Override
    public void initPresenter() {
        // Stored in a static field, so the static methods use the presenter of the latest fragment
        // instance.
        presenter = new IndexTodayPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this line. Binding runs on the view the base class
        // returns.
        ButterKnife.bind(this, result);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return result;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (this.visibilityListener != null)
            this.visibilityListener.onVisibilityChanged(true);
    }

    @Override
    public TextView getHotSearchDescText() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        deployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        deployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        chosenTypeText = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        popCloseView = rootView.findViewById(R.id.view_pop_close);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoImage() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Setting the stored push cid to "-1" means a later jumpToPushedPage does not match the
        // old push. This needs activity to still be set.
        CidStore.setPushCid(activity.getApplicationContext(), "-1");//清空推送的分类id
        // popShown is reset so the next view starts without the push state.
        popShown = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public MyGridView getPopGrid() {
        return deployGrid;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search entry is registered with this listener in initView, so every other id
        // falls through.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        // Null until initView has inflated the tab strip.
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }
}
