/*
 * Lazily builds one Retrofit instance per server type under a class lock, so concurrent first
 * calls share it. create then turns a Retrofit interface into a service whose calls return RxJava2
 * types and whose bodies Gson parses.
 */
package com.lorvevia.flashshoprepair.net.http;

import com.lorvevia.flashshoprepair.net.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端：Retrofit + Gson + RxJava2
 */
public class HttpClient {

    /**
     * Only index 0 exists, so getInstance with any other type throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final HttpClient[] INSTANCES = new HttpClient[1];

    private final Retrofit retrofit;

    private HttpClient(String baseUrl) {
        // Connect and read each wait up to 15 seconds; the write timeout is left at OkHttp's
        // default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so any change to the
        // server address must keep one.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * @param type 0 用户接口服务器
     */
    public static synchronized HttpClient getInstance(int type) {
        if (INSTANCES[type] == null) {
            INSTANCES[type] = new HttpClient(Config.SERVER_URL);
        }
        return INSTANCES[type];
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
