/*
 * Provides the shared frame for list-style fragments: each subclass layout sits inside a common
 * container with a reload label, the presenter is attached, and initData runs at most once per
 * view, either right after creation or on first visibility. As a BaseView it receives request
 * outcomes: it stops the swipe and list refresh indicators, shows toasts, and offers reload on
 * failures that come before the first page. onDestroyView resets the load flags and releases the
 * dialog, the pending requests, the presenter and the RxBus registration.
 */
package com.lorvevia.flashshoprepair.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.net.DisposeManager;
import com.lorvevia.flashshoprepair.content.Content;
import com.lorvevia.flashshoprepair.content.ReadException;
import com.lorvevia.flashshoprepair.util.ToastUtils;
import com.lorvevia.flashshoprepair.util.rxbus.RxBus;

/**
 * Fragment 基类：isinitData() 为 true 时创建后立即加载数据，否则等页面第一次对用户可见时再加载
 */
public abstract class BaseFragment<P extends BasePresenter<V>, V extends BaseView> extends Fragment
        implements BaseView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener {

    protected P presenter;
    protected Activity mActivity;
    protected FragmentActivity fragmentActivity;
    private View rootView;
    private TextView tvReload;
    private ProgressDialog progressDialog;
    /**
     * isViewCreated guards visibility callbacks that arrive before onCreateView; isDataLoaded
     * makes initData run once until the view is destroyed.
     */
    private boolean isViewCreated;
    private boolean isDataLoaded;
    /**
     * 第一页数据到达后由子类置为 true；之后的请求失败只提示，不再显示“重新加载”
     */
    protected boolean isFirst;

    protected abstract int getContentView();

    protected abstract boolean isinitData();

    protected abstract P initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    protected abstract LuRecyclerView getLuRecyclerView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        fragmentActivity = getActivity();
        mActivity = fragmentActivity;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_base, container, false);
        // The subclass layout is attached inside layout_content of the wrapper, so $() lookups
        // search both the wrapper views and the content.
        inflater.inflate(getContentView(), (FrameLayout) rootView.findViewById(R.id.layout_content), true);
        tvReload = rootView.findViewById(R.id.tv_reload);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is hidden before reload() so that a new failure can show it again.
                tvReload.setVisibility(View.GONE);
                reload();
            }
        });
        // Attached before initView, so subclasses can use presenter there and in initData.
        presenter = initPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
        initView();
        isViewCreated = true;
        // Example: with isinitData() false and the hint false (a pager page off screen), nothing
        // loads here; a later setUserVisibleHint(true) calls loadData.
        if (isinitData() || getUserVisibleHint()) {
            loadData();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive while no view exists are dropped; onCreateView then checks
        // getUserVisibleHint itself.
        if (isVisibleToUser && isViewCreated) {
            loadData();
        }
    }

    private void loadData() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    /**
     * 请求失败后点击“重新加载”时调用
     */
    public void reload() {
    }

    @Override
    public void showDialog(Boolean cancelable) {
        // Created once on first use and then reused; only the cancelable flag changes per call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.setCancelable(cancelable);
        // Skips showing while the host activity is finishing.
        if (!mActivity.isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void noAnywayData() {
        // Treats an empty result only as the end of a refresh; no empty-state view is shown here.
        stopRefresh();
    }

    @Override
    public void noLoadMoreData() {
        if (getLuRecyclerView() != null) {
            getLuRecyclerView().setNoMore(true);
        }
    }

    @Override
    public void setMessage(String message, ReadException e) {
        stopRefresh();
        ToastUtils.showToastShort(message);
    }

    @Override
    public void error(int key, ReadException e) {
        stopRefresh();
        ToastUtils.showToastShort(e.getMessage());
        // While isFirst is still false, the reload label appears so the user can retry the first
        // load.
        if (!isFirst) {
            tvReload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both indicators are optional; subclasses without them return null from the getters.
     */
    private void stopRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
        if (getLuRecyclerView() != null) {
            getLuRecyclerView().refreshComplete(Content.PAGE_COUNT);
        }
    }

    @Override
    public Context getBaseViewContext() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        // Resetting both flags lets a recreated view, for example a pager page that is dropped and
        // rebuilt, load its data again.
        isViewCreated = false;
        isDataLoaded = false;
        // Hands this view to DisposeManager, the same key MyObserver-style callbacks register
        // their subscriptions with, so pending requests for it can be cancelled.
        DisposeManager.getInstance().cancel(this);
        if (presenter != null) {
            presenter.detachView();
        }
        RxBus.getInstance().unRegister(this);
        super.onDestroyView();
    }
}
