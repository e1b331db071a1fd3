/*
 * Shows the search-all page: it inflates fragment_search_all, binds its search bar views through
 * ButterKnife and hands them to an AllSearchPresenterImpl through the AllSearchView getters, so
 * the presenter drives the views while this class routes lifecycle events. Visibility callbacks
 * record page statistics and run a clipboard check, which offers through a confirm dialog to
 * search new clipboard text. The resumed flag ties onResume to onVisible and onInvisible, so the
 * clipboard is rechecked on resume only while this page is the visible one. setKeyword lets a
 * caller fill the search bar and start a search directly.
 */
package com.daltevan.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app965969.R;
import com.daltevan.shoppingguide.data.prefs.ClipboardSearchStore;
import com.daltevan.shoppingguide.model.db.Goods_Search_Hot_New;
import com.daltevan.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.daltevan.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.daltevan.shoppingguide.ui.fragment.base.BaseFragment;
import com.daltevan.shoppingguide.ui.fragment.view.AllSearchView;
import com.daltevan.shoppingguide.ui.widget.CleanableEditText;
import com.daltevan.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.daltevan.shoppingguide.util.common.ClipboardUtil;
import com.daltevan.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @desc 搜索全部
 */
public class AllSearchFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, AllSearchView {

    // 页面名称标识
    private static String TAG = AllSearchFragment.class.getSimpleName() ;

    /**
     * Created in initPresenter; lazyLoad and setKeyword call it without a null check, so it must
     * exist before either runs.
     */
    private AllSearchPresenter presenter ;

    /**
     * Filled by AllSearchFragment$$ViewBinder in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so these are usable only while the view exists.
     */
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back ;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac ;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword ;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac ;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword ;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll ;

    /**
     * The keyword is stored in the arguments under category_tag; nothing in this class reads that
     * key back.
     */
    public static AllSearchFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("category_tag", keyword);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is true only between onVisible and onInvisible, so returning to the foreground
        // rechecks the clipboard only when this page was the visible one.
        if (resumed) {
            checkClipboardKeyword();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        checkClipboardKeyword() ;
        resumed = true;
        StatAgent.onPageStart(TAG);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        resumed = false;
    }

    @Override
    protected void lazyLoad() {
        // There is no loaded guard here, so initData runs on every call made while both flags
        // hold; DtkSearchFragment adds such a guard.
        if (isVisibleToUser && isPrepared) {
            presenter.initData();
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                // The keyboard is hidden first so the soft input does not stay open after the
                // activity closes; the null check covers a view that is already unbound.
                activity.finish();
            }
        });

        // 视图准备完成
        isPrepared = true;
        // isPrepared is set just above, so this call loads data at once when the page is already
        // visible; if it is not, a later lazyLoad with isVisibleToUser set does it.
        lazyLoad();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new AllSearchPresenterImpl(this) ;
    }

    /**
     * These getters are how the presenter reaches the host activity and the search bar views; the
     * view getters return null once onDestroyView has unbound them.
     */
    @Override
    public Activity getHostActivity() {
        return activity ;
    }

    @Override
    public CleanableEditText getKeywordEditText() {
        return edtSearchKeyword ;
    }

    @Override
    public LinearLayout getSearchTvContainer() {
        return linearSearchTvBac ;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword ;
    }

    @Override
    public LinearLayout getRightIconView() {
        return linearRightIconSearchAll ;
    }

    /**
     * 获取搜索关键词
     *
     * @return 搜索关键词
     */
    public String getKeyword() {
        // Starting from an empty string means the result is never null: with no bound edit text it
        // stays empty, otherwise the text is trimmed, e.g. '  shoes ' gives 'shoes'.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = keyword + edtSearchKeyword.getText().toString() ;
            keyword = keyword.trim() ;
        }
        return keyword ;
    }

    public void setKeyword(String keyword){
        // Null or empty keywords are ignored. The edit text and text view are used without null
        // checks, so this must be called while the view is bound.
        if (keyword != null && !keyword.equals("") && keyword.length() > 0){
            Goods_Search_Hot_New search_hot_new = new Goods_Search_Hot_New() ;
            // The item carries the keyword as both name and describe with act 1, the same shape
            // the clipboard dialog builds. The cursor is then put after the last character, e.g.
            // index 5 for 'shoes'.
            search_hot_new.setAct(1);
            search_hot_new.setName(keyword);
            search_hot_new.setDescribe(keyword);
            // 查询栏
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            // 根据关键词搜索
            presenter.search(search_hot_new);
        }
    }

    /**
     * 检查剪切板中的关键字并做处理
     */
    private void checkClipboardKeyword() {
        // 已存储的剪切板关键词
        String clipboardKeyword = ClipboardSearchStore.getLastClipboardText(activity.getApplicationContext()) ;
        // 剪切板当前文本条目
        String currentClipboardText = ClipboardUtil.getClipboardText(activity) ;
        // A prompt appears only when the clipboard holds non-empty text that differs from the
        // stored text. Storing it afterwards stops the same text from prompting again. E.g.
        // clipboard 'shoes' after stored 'bag' shows the dialog and stores 'shoes', and the next
        // check with 'shoes' still copied does nothing.
        if (!clipboardKeyword.equals(currentClipboardText)
                && currentClipboardText != null
                && !currentClipboardText.equals("")) {
            showClipboardDialog(currentClipboardText) ;
            // 存储当前文本
            ClipboardSearchStore.saveLastClipboardText(activity.getApplicationContext(), currentClipboardText);
        }
    }

    /**
     * 显示剪切板弹窗
     */
    private void showClipboardDialog(final String keyword) {
        // The dialog builder needs the activity, so nothing is shown when none is attached.
        if (activity == null)
            return ;
        String msg = "" + keyword + "" ;
        SpannableString spanString = new SpannableString(msg);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("")), 6, msg.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(activity);
        builder.setMessage(spanString);
        builder.setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before searching. The search goes through
                // searchFromClipboard rather than search, and it is skipped if the presenter has
                // not been created.
                dialog.dismiss() ;

                // 直接搜索
                Goods_Search_Hot_New search_hot_new = new Goods_Search_Hot_New() ;
                search_hot_new.setAct(1);
                search_hot_new.setName(keyword);
                search_hot_new.setDescribe(keyword);
                if (presenter != null){
                    presenter.searchFromClipboard(search_hot_new);
                }
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes the dialog; the text was already stored, so it will not
                // prompt again.
                dialog.dismiss() ;
            }
        });
        builder.create().show();
    }

    private boolean resumed = false ;

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int pageIndex) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why getKeyword and the back button check
        // edtSearchKeyword for null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
