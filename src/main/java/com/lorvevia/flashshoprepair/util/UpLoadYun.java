/*
 * Uploads an image file to the server and reports the returned URL on the main thread; upLoad
 * builds a multipart request, OkHttp runs it in the background, and post moves every result,
 * success or failure, back through a main-looper Handler.
 */
package com.lorvevia.flashshoprepair.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvevia.flashshoprepair.interfaces.UrlListener;
import com.lorvevia.flashshoprepair.net.Config;
import com.lorvevia.flashshoprepair.net.entity.BaseResult;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：以 multipart 的 file 字段传到服务器的 upload 接口，服务器返回图片的访问地址
 */
public class UpLoadYun {

    /**
     * One client is shared so uploads reuse its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Bound to the main looper so listener callbacks run on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 异步上传，结果在主线程回调；失败时回调 null
     */
    public static void upLoad(File file, final UrlListener listener) {
        if (!file.canRead()) {
            // 读不到的文件不发送：请求体写到一半失败时，连接会带着残缺的请求被下一次上传复用
            post(listener, null);
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request request = new Request.Builder().url(Config.SERVER_URL + "upload").post(body).build();
        // enqueue returns at once; the callbacks run on OkHttp's threads, never the caller's.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(listener, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = null;
                try {
                    // string() reads the whole body; a body that is not the expected JSON lands in
                    // the catch and yields null.
                    BaseResult<String> result = new Gson().fromJson(response.body().string(),
                            new TypeToken<BaseResult<String>>() {
                            }.getType());
                    // Any code other than SUCCESS also leaves url null.
                    if (result != null && result.getCode() == BaseResult.SUCCESS) {
                        url = result.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally frees the connection even when parsing fails.
                    response.close();
                }
                post(listener, url);
            }
        });
    }

    private static void post(final UrlListener listener, final String url) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.setResult(url);
            }
        });
    }
}
