package com.lorvevia.flashshoprepair.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvevia.flashshoprepair.util.rxbus.RxBus;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送自定义消息：按附加字段里的 code 把消息内容发到 RxBus（166 首页通知文字，111 师傅扫码的订单号）
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing extras string makes this constructor throw, as does malformed JSON; the
            // catch below then drops the message.
            JSONObject extra = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // getInt also accepts a numeric string such as "166"; a missing or non-numeric code
            // throws, and nothing is posted.
            RxBus.getInstance().post(extra.getInt("code"), intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
