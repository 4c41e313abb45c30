/*
 * Base of the app's activities, generic over a presenter P and the view V it drives. onCreate
 * builds a shared frame (toolbar, reload text, content area), puts the subclass layout into it,
 * colours the status bar, attaches the presenter and then calls initView and initData in that
 * order. The BaseView callbacks show and hide a reused loading dialog, end refresh and load-more
 * states, and show toasts; error also reveals the reload text, whose tap calls reload(). onDestroy
 * closes the dialog, cancels requests registered for this activity, detaches the presenter and
 * leaves RxBus.
 */
package com.lorvevia.flashshoprepair.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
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
 * Activity 基类：标题栏、加载框、请求失败提示与重新加载
 */
public abstract class BaseActivity<P extends BasePresenter<V>, V extends BaseView> extends AppCompatActivity
        implements BaseView, View.OnClickListener, Toolbar.OnMenuItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener {

    /**
     * Null when a subclass's initPresenter returns null; every use in this class checks for that.
     */
    protected P presenter;
    /**
     * Set to this at the start of onCreate, so subclasses can use it from initView on.
     */
    protected Activity mActivity;
    private Toolbar toolbar;
    /**
     * Hidden again as soon as it is tapped, before reload() runs, so one tap starts one reload.
     */
    private TextView tvReload;
    /**
     * Created on the first showDialog call and reused by later ones.
     */
    private ProgressDialog progressDialog;

    protected abstract int getContentView();

    /**
     * true：状态栏使用 getStatusColor() 的颜色（0 为主题色）
     */
    protected abstract boolean isSetStatusColor();

    protected abstract int getStatusColor();

    /**
     * Called once during onCreate, after the layouts are set and before initView.
     */
    protected abstract P initPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Return null when the screen has no swipe refresh; the callbacks below then skip it.
     */
    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    /**
     * Return null when the screen has no paged list; noLoadMoreData and stopRefresh then skip it.
     */
    protected abstract LuRecyclerView getLuRecyclerView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The shared frame goes in first; the subclass layout is added into its layout_content
        // below.
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.tool_bar);
        // Back arrow closes the screen by default; setNavigationIconClickListener can replace
        // this.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReload = findViewById(R.id.tv_reload);
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvReload.setVisibility(View.GONE);
                reload();
            }
        });
        // Inflated with attach set to true, so the subclass views are children of layout_content
        // and $ can find them from initView on.
        LayoutInflater.from(this).inflate(getContentView(), (FrameLayout) findViewById(R.id.layout_content), true);
        if (isSetStatusColor() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 selects colorPrimaryDark; any other value is used as a colour resource id. The
            // call needs API 21 or higher.
            int color = getStatusColor() == 0 ? R.color.colorPrimaryDark : getStatusColor();
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
        presenter = initPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass itself must implement V, or the presenter holds a view
            // of the wrong type.
            presenter.attachView((V) this);
        }
        // Presenter is attached first, so initView and initData may already call it.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * The cast is unchecked here; a wrong target type fails with ClassCastException at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    /**
     * 显示标题栏并设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // Sets both the window title and the toolbar title, and makes the toolbar visible.
        super.setTitle(title);
        toolbar.setTitle(title);
        toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * 把 onCreateOptionsMenu 的菜单放到标题栏上
     */
    protected void setToolbarInMenu() {
        // After this the toolbar acts as the action bar and shows the menu built in
        // onCreateOptionsMenu.
        setSupportActionBar(toolbar);
    }

    protected void setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        toolbar.setOnMenuItemClickListener(listener);
    }

    protected void setNavigationIconClickListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
    }

    /**
     * Returns false, so the click is not marked as consumed unless a subclass overrides it.
     */
    @Override
    public boolean onMenuItemClick(android.view.MenuItem item) {
        return false;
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

    /**
     * cancelable is applied on every call, not only on creation; nothing is shown while the
     * activity is finishing.
     */
    @Override
    public void showDialog(Boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.setCancelable(cancelable);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Safe to call at any time, including before the first showDialog, as onDestroy does.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void noAnywayData() {
        // Ends the refresh indicators without any toast.
        stopRefresh();
    }

    @Override
    public void noLoadMoreData() {
        // Marks the list as having no further pages.
        if (getLuRecyclerView() != null) {
            getLuRecyclerView().setNoMore(true);
        }
    }

    @Override
    public void setMessage(String message, ReadException e) {
        // Ends refresh states and shows the message, but unlike error leaves the reload text
        // hidden.
        stopRefresh();
        ToastUtils.showToastShort(message);
    }

    @Override
    public void error(int key, ReadException e) {
        stopRefresh();
        // e must be non-null here, since its message is read for the toast.
        ToastUtils.showToastShort(e.getMessage());
        tvReload.setVisibility(View.VISIBLE);
    }

    /**
     * Ends pull-to-refresh and load-more states on whichever of the two the subclass provides.
     */
    private void stopRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
        }
        if (getLuRecyclerView() != null) {
            // Content.PAGE_COUNT is passed as the count of items completed by this load.
            getLuRecyclerView().refreshComplete(Content.PAGE_COUNT);
        }
    }

    @Override
    public android.content.Context getBaseViewContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Order: close the dialog, cancel this activity's requests, detach the presenter and leave
        // RxBus, all before super.onDestroy.
        dismissDialog();
        DisposeManager.getInstance().cancel(this);
        if (presenter != null) {
            presenter.detachView();
        }
        RxBus.getInstance().unRegister(this);
        super.onDestroy();
    }
}
