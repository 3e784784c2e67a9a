/*
 * Exercises the goods-list call of ApiClient end to end. pageParams builds an encoded parameter
 * map, and get signs it and waits for exactly one response. The first test walks the pages in
 * order, passing each response's cac_id into the next request, then checks the totals, the page
 * sizes, the ordering across pages and that no id repeats. The second test subscribes with
 * callbacks and expects two requests to end in onError: one sent while TestSupport.breakApi is in
 * effect, and one whose map was altered after signing, which must fail with HTTP 403.
 */
package com.cydabex.shoppingguide.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cydabex.shoppingguide.TestSupport;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.model.response.ResponseGoods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;
import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Every value goes through ApiSignUtil.encodeParam, and only page and cac_id change between
     * calls; cacId is null for the first page.
     */
    private static Map<String, String> pageParams(int page, String cacId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("list/cid"));
        params.put("cid", ApiSignUtil.encodeParam("1"));
        params.put("page", ApiSignUtil.encodeParam(page + ""));
        params.put("size", ApiSignUtil.encodeParam("20"));
        params.put("sort", ApiSignUtil.encodeParam("sell_num"));
        params.put("cac_id", ApiSignUtil.encodeParam(cacId));
        return params;
    }

    /**
     * toBlocking().single() throws unless exactly one item is emitted, so a failed request fails
     * the test here rather than returning null.
     */
    private static ResponseGoods get(Map<String, String> params) {
        return ApiClient.create("http://api.shopping.example/").getGoodsList(ApiSignUtil.signParams(params, null))
                .toBlocking().single();
    }

    @Test
    public void categoryGoodsComePageByPageInTheAskedOrder() throws Exception {
        TestSupport.startApi();
        List<GoodsNormalBean> all = new ArrayList<>();
        String cacId = null;
        // With 46 goods and a size of 20 the pages hold 20, 20, 6 and 0. The fourth request checks
        // that paging past the end gives an empty list, not an error.
        for (int page = 1; page <= 4; page++) {
            ResponseGoods response = get(pageParams(page, cacId));
            assertEquals(46, response.getTotal());
            assertEquals(new int[]{20, 20, 6, 0}[page - 1], response.getData().size());
            all.addAll(response.getData());
            cacId = response.getCac_id();
        }
        HashSet<String> ids = new HashSet<>();
        // Each item's sell_num, parsed as an int, must not exceed the previous one. This makes the
        // joined pages one descending list even across page boundaries.
        for (int i = 0; i < all.size(); i++) {
            ids.add(all.get(i).getId());
            if (i > 0) {
                assertTrue(Integer.parseInt(all.get(i - 1).getSell_num()) >= Integer.parseInt(all.get(i).getSell_num()));
            }
        }
        // Forty-six distinct ids from 46 collected items means no item came back on two pages.
        assertEquals(46, ids.size());
    }

    @Test
    public void failedOrRefusedRequestsReachTheErrorCallback() throws Exception {
        final List<Throwable> errors = new ArrayList<>();
        Action1<ResponseGoods> onNext = new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods response) {
                throw new AssertionError("no answer expected");
            }
        };
        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                errors.add(throwable);
            }
        };
        // Sent while breakApi is in effect, so this request must reach onError.
        TestSupport.breakApi();
        ApiClient.create("http://api.shopping.example/").getGoodsList(ApiSignUtil.signParams(pageParams(1, ""), null))
                .subscribe(onNext, onError);
        TestSupport.startApi();
        Map<String, String> tampered = ApiSignUtil.signParams(pageParams(1, ""), null);
        // cid is changed after signing, so the map no longer matches its signature.
        tampered.put("cid", "2");
        ApiClient.create("http://api.shopping.example/").getGoodsList(tampered).subscribe(onNext, onError);
        // The asserts run straight after subscribe, so both errors must already be delivered.
        // Index 1 is the tampered request because it was sent second.
        assertEquals(2, errors.size());
        assertEquals(403, ((HttpException) errors.get(1)).code());
    }
}
