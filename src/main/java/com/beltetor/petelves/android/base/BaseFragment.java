/*
 * Inflates the fragment's layout, binds its views with ButterKnife and then runs a fixed chain of
 * setup hooks that each subclass implements, ending with the first data load. The Activity cached
 * in onAttach is the one that the tracking, list animation and price dialog helpers pass on to
 * BaseActivity and DialogUtils. Those helpers therefore depend on the fragment having been
 * attached first.
 */
package com.beltetor.petelves.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.petelves.android.dialog.DialogUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局与 ButterKnife 绑定后依次调用 initArguments、initView、initData、initListener、
 * loadData（loadData 最后调用，此时监听都已设置好）。
 */
public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity. mActivity is not cleared when the view
        // is destroyed; only the unbinder is released.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initRootView(), container, false);
        // Binding comes before the hooks so that fields bound by ButterKnife are already non-null
        // inside initView and every later hook.
        mUnbinder = ButterKnife.bind(this, view);
        initArguments(getArguments());
        initView();
        initData();
        initListener();
        // Because loadData runs last, a response that arrives quickly still finds the views, data
        // and listeners that the earlier hooks prepared.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting the unbinder to null after unbinding means a second onDestroyView call will not
        // unbind again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 布局 id
     */
    protected abstract int initRootView();

    /**
     * 创建时传入的参数，没有时为 null
     */
    protected abstract void initArguments(Bundle arguments);

    protected abstract void initView();

    public abstract void initData();

    protected abstract void initListener();

    /**
     * 首次加载数据
     */
    protected abstract void loadData();

    @Override
    public abstract void onClick(View v);

    /**
     * 埋点上报（同 BaseActivity.getBuryingPoint）
     */
    public void getBuryingPoint(String name) {
        BaseActivity.sendBuryingPoint(mActivity, name);
    }

    /**
     * 列表项依次从下方滑入（同 BaseActivity.initAinm）
     */
    public void initAinm(RecyclerView recyclerView) {
        BaseActivity.setItemAnimation(mActivity, recyclerView, 0.2f);
    }

    /**
     * 弹框显示完整金额（统计卡片上显示的是简写）
     */
    public void priceDisplay(String title, String price) {
        DialogUtils.getInstance().showPriceDisplayDialog(mActivity, title, price);
    }
}
