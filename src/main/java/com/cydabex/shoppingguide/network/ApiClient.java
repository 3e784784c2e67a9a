/*
 * Builds Retrofit proxies of the Api interface over one shared OkHttp client, with Gson decoding
 * and RxJava Observables as the return types. The base address is the system property when it is
 * set, and otherwise the caller's host in create or a built-in default in pageUrl. All the typed
 * calls use the same GET path and differ only in their query map. download fetches a given address
 * as a streamed body.
 */
package com.cydabex.shoppingguide.network;

import com.cydabex.shoppingguide.model.AppVersionBean;
import com.cydabex.shoppingguide.model.NineIndexBean;
import com.cydabex.shoppingguide.model.RushBuyRoundBean;
import com.cydabex.shoppingguide.model.SearchHotBean;
import com.cydabex.shoppingguide.model.response.ResponseCommonData;
import com.cydabex.shoppingguide.model.response.ResponseData;
import com.cydabex.shoppingguide.model.response.ResponseGoods;
import com.cydabex.shoppingguide.ui.index.category.bean.ResponseCategoryPro;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * The shop's API. The hosts named by the callers are one API: the system property
 * {@value #API_BASE_PROPERTY}, when set, points every call and every page at that host instead.
 */
public class ApiClient {

    public static final String API_BASE_PROPERTY = "shop.api.base";
    private static final String DEFAULT_HOST = "http://api.shopping.example/";
    /**
     * Shared by all proxies so that they reuse one connection pool.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    /**
     * Each call builds a new Retrofit and a new proxy, and reads the property again. Retrofit's
     * builder rejects a base address that does not end with "/".
     */
    public static Api create(String host) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_BASE_PROPERTY, host))
                .client(HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * The address of one of the API host's web pages, such as "goods?id=1001".
     */
    public static String pageUrl(String path) {
        // Plain concatenation, so the base must end with "/" and the path must not start with one.
        return System.getProperty(API_BASE_PROPERTY, DEFAULT_HOST) + path;
    }

    /**
     * Every call takes the signed parameters of ApiSignUtil.signParams; "r" names the route.
     */
    public interface Api {

        @GET("api")
        Observable<ResponseGoods> getGoodsList(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseCommonData> requestIndexInit(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseData<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseData<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseData<SearchHotBean>> getSearchHot(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseData<List<String>>> getSearchSuggest(@QueryMap Map<String, String> params);

        @GET("api")
        Observable<ResponseData<AppVersionBean>> getAppVersion(@QueryMap Map<String, String> params);

        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }
}
