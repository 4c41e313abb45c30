package com.lorvevia.flashshoprepair.base;

import android.content.Context;

import com.lorvevia.flashshoprepair.content.ReadException;

/**
 * Moudle: V层基类
 */
public interface BaseView {
    // 显示正在加载对话框
    void showDialog(Boolean cancelable);

    // 结束正在加载对话框
    void dismissDialog();

    //没有任何数据
    void noAnywayData();

    //没有更多的数据要加载了
    void noLoadMoreData();

    //设置异常信息提示框
    void setMessage(String message, ReadException e);

    //网络服务器失败情况
    void error(int key, ReadException e);

    //获取上下文
    Context getBaseViewContext();

}
