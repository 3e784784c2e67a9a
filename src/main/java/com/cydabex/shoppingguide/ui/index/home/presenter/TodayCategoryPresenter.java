/*
 * Drives one category's goods list against a paged goods API and a local table of saved sort
 * choices. init wires the sort bar so a choice is saved first and refreshData then reloads.
 * refreshData reads the saved sort, requests page 1 and, on the first non-empty reply, builds the
 * adapter, attaches it and binds the scroll listener. That listener calls loadMoreData at the list
 * end, which appends further pages using the page number and cac_id token left by the previous
 * reply. page, cacId, orderBy, totalCount and firstVisiblePosition are shared state that each of
 * these steps reads and rewrites.
 */
package com.cydabex.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cydabex.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.cydabex.shoppingguide.database.GoodsListOrderByDaoImpl;
import com.cydabex.shoppingguide.database.TodayClassifyDaoImpl;
import com.cydabex.shoppingguide.database.dao.GoodsListOrderByDao;
import com.cydabex.shoppingguide.database.dao.TodayClassifyDao;
import com.cydabex.shoppingguide.model.GoodsNormalBean;
import com.cydabex.shoppingguide.model.IntentGoodsDetailBean;
import com.cydabex.shoppingguide.model.db.Goods_List_Order_By;
import com.cydabex.shoppingguide.model.db.Today_Classify;
import com.cydabex.shoppingguide.model.response.ResponseGoods;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.index.home.GoodsListView;
import com.cydabex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.cydabex.shoppingguide.util.ListTrackUtil;
import com.cydabex.shoppingguide.util.navigation.IntentUtil;
import com.cydabex.shoppingguide.util.common.DensityUtil;
import com.cydabex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter for one category's goods list. It stores the chosen sort in the database per page tag
 * and tab, loads page 1 on refresh, appends later pages on scroll, and switches pull-to-refresh and
 * the sort bar from the scroll position.
 */
public class TodayCategoryPresenter
        implements IndexTodayCategoryPresenterContract {

    /**
     * Written by both scroll callbacks: onScrolled stores the first visible position, the idle
     * branch stores the last visible one, and loadMoreData's empty-page check reads whichever was
     * stored last.
     */
    private int firstVisiblePosition;
    private GoodsListView view;
    private Activity activity;
    private Context context;
    private RecTodayCategoryListAdapter categoryAdapter;
    /**
     * Next page to request; refreshData resets it to 1 and sets 2 once page 1 arrives, and each
     * non-empty load-more reply adds one.
     */
    private int page = 1;
    /**
     * Token sent back as cac_id on load-more requests; every successful reply replaces it and a
     * refresh clears it to empty.
     */
    private String cacId = "";
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * Sort sent with every request. refreshData overwrites it from the stored row, or with an
     * empty string when no row exists, so this initial value lasts only until the first refresh.
     */
    private String orderBy = "average";
    private GoodsListOrderByDao orderByDao;
    private TodayClassifyDao classifyDao;
    private List<Today_Classify> classifyList;
    /**
     * Category row handed to the adapter; a later refresh that finds no row keeps the one from the
     * earlier refresh.
     */
    private Today_Classify todayClassify;
    /**
     * Server total kept as a string; loadMoreData parses it with Integer.parseInt, so it must hold
     * a number by the time a page comes back empty.
     */
    private String totalCount;

    /**
     * 构造器
     *
     * @param view 基础 view
     */
    public TodayCategoryPresenter(GoodsListView view) {
        this.view = view;
        this.activity = view.getHostActivity();
        // The application context is used here only for the dp conversion in the scroll listener;
        // the activity is kept for signing requests, the adapter and navigation.
        this.context = activity.getApplicationContext();
        // The classify DAO is queried by the page tag as cid, the sort DAO by the key from
        // orderByKey.
        this.classifyDao = new TodayClassifyDaoImpl();
        this.orderByDao = new GoodsListOrderByDaoImpl();

    }

    /**
     * The key of this list's stored sort: cid_<page tag>_<home or nine>, as cid_5_home for tag 5 on
     * the today tab.
     */
    private String orderByKey() {
        return "cid_" + view.getPageTag() + "_" + view.getHomeOrScoreTag();
    }

    /**
     * 存储 sort 参数
     *
     * @param sort 商品列表的排序
     */
    private void saveOrderBy(String sort) {
        LogUtil.debug("TodayCategoryFgPresenter_onOrderSelectedChange--orderBy-->" + sort);
        // The same key as resetOrderBy writes and refreshData reads.
        String where = "goods_list='" + orderByKey() + "'";
        ContentValues contentValues = new ContentValues();
        contentValues.put("list_order_by", sort);
        orderByDao.updateOrderBy(contentValues, where);
        // 切换排序方式后将列表的数据页回到第一项
        view.getRecyclerView().scrollToPosition(0);
    }

    /**
     * 显示 loading
     */
    private void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 loading
     */
    private void hideLoading() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        // 列表排序View的初始化
        view.getOrderByView().setOrderBy(true, "average");
        // The listener saves before refreshing because refreshData takes the sort from the stored
        // row, so the reverse order would request the previous sort; 70003 shows the loading
        // layout.
        view.getOrderByView().setOnOrderSelectedChangeListener(new GoodsListOrderByView.OnOrderSelectedChangeListener() {
            @Override
            public void onOrderSelectedChange(String sort) {
                // 选中排序后的操作
                saveOrderBy(sort);
                // 刷新列表
                refreshData(70003);
            }
        });
    }

    /**
     * Reloads page 1 from scratch. 70001 hides the loading layout and every other value shows it.
     * The sort comes from the stored row, not from the orderBy field.
     */
    @Override
    public void refreshData(int type) {
        // 刷新开始前的配置
        if (type != 70001) {
            showLoading();
        } else {
            hideLoading();
        }

        Goods_List_Order_By goodsListOrderByFind = new Goods_List_Order_By();
        // 根据view的传值来查询数据库找到商品列表的默认排序
        List<Goods_List_Order_By> actOrderByListFind = orderByDao.queryOrderBy("goods_list='" + orderByKey() + "'", "id");
        if (actOrderByListFind.size() > 0) {
            goodsListOrderByFind = actOrderByListFind.get(0);
            if (goodsListOrderByFind.getListOrderBy() != null) {
                orderBy = goodsListOrderByFind.getListOrderBy();
            }
        } else {
            orderBy = "";
        }
        LogUtil.debug("TodayCategoryFgPresenter_setData--Find-->" + goodsListOrderByFind.getListOrderBy());
        // 根据数据库找到的默认排序更新view的选中排序
        view.getOrderByView().setOrderBy(true, orderBy);
        // 页码初始化(重置cac_id参数的值)
        page = 1;
        cacId = "";

        // The page 1 request carries no cac_id; only load-more sends it. Each value is encoded on
        // its own and the whole map is then signed with the activity.
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("list/cid"));
        params.put("page", ApiSignUtil.encodeParam(page + ""));
        params.put("cid", ApiSignUtil.encodeParam(view.getPageTag() + ""));
        params.put("size", ApiSignUtil.encodeParam("20"));
        params.put("sort", ApiSignUtil.encodeParam(orderBy));

        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch views directly; a null reply runs neither branch and leaves the spinners as
        // they are.
        ApiClient.create("http://api.shopping.example/").getGoodsList(ApiSignUtil.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                           @Override
                           public void call(ResponseGoods responseGoods) {
                               if (responseGoods != null) {
                                   // An empty first page only stops the refresh spinner. The
                                   // loading layout and the existing list are left as they are.
                                   if (responseGoods.getData().size() > 0) {
                                       // 隐藏 Loading
                                       hideLoading();
                                       // 获取数据
                                       goodsList = responseGoods.getData();
                                       /*获取列表的总商品数量*/
                                       totalCount = responseGoods.getTotal() + "";
                                       // An existing adapter means a page was shown before, so the
                                       // data is swapped in place and the adapter stays attached
                                       // to the RecyclerView.
                                       if (categoryAdapter != null) {
                                           // 重置异常界面
                                           view.getErrorLayout().setVisibility(View.GONE);
                                           // 找出分类
                                           classifyList = classifyDao.queryClassify("cid=" + view.getPageTag(), "id");
                                           // With no matching classify row, todayClassify keeps
                                           // the value from the refresh that built the adapter,
                                           // which is never null because that path creates an
                                           // empty one.
                                           if (classifyList.size() > 0) {
                                               todayClassify = classifyList.get(0);
                                           }
                                           categoryAdapter.setData(todayClassify, goodsList);
                                           // Page 1 is in, so the next load-more asks for page 2
                                           // with the cac_id from this reply.
                                           page = 2;
                                           cacId = responseGoods.getCac_id();
                                           categoryAdapter.setLoadStatus(3);
                                           view.getSwipeLayout().setRefreshing(false);
                                           //开启窗口变动监听
                                           bindScrollListener();
                                       } else {
                                           // 重置异常界面
                                           view.getErrorLayout().setVisibility(View.GONE);
                                           // 找出分类
                                           classifyList = classifyDao.queryClassify("cid=" + view.getPageTag(), "id");
                                           if (classifyList.size() > 0) {
                                               todayClassify = classifyList.get(0);
                                           } else {
                                               // With no classify row the adapter gets a new empty
                                               // Today_Classify rather than null.
                                               todayClassify = new Today_Classify();
                                           }
                                           // Built once, on the first non-empty page; later
                                           // refreshes reuse it through setData.
                                           categoryAdapter = new RecTodayCategoryListAdapter(activity, TodayCategoryPresenter.this,
                                                   view.getPageTag(), todayClassify, goodsList);
                                           categoryAdapter.setOnItemClickListener(new RecTodayCategoryListAdapter.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(View v, int position) {
                                                   // Reads the goods from the adapter at click time, so
                                                   // items appended by loadMoreData are found at their
                                                   // positions too.
                                                   IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                                                   intentGoodsDetailBean.setId(categoryAdapter.getGoods(position).getId());
                                                   intentGoodsDetailBean.setImage(categoryAdapter.getGoods(position).getImage());
                                                   intentGoodsDetailBean.setFromType(20009);
                                                   intentGoodsDetailBean.setGoodsName(categoryAdapter.getGoods(position).getTitle());
                                                   intentGoodsDetailBean.setPrice(categoryAdapter.getGoods(position).getPrice());
                                                   intentGoodsDetailBean.setCoupon_value(categoryAdapter.getGoods(position).getCoupon_value());
                                                   intentGoodsDetailBean.setSell_num(categoryAdapter.getGoods(position).getSell_num());
                                                   IntentUtil.startGoodsDetail(activity, intentGoodsDetailBean);
                                               }
                                           });
                                           view.getRecyclerView().setAdapter(categoryAdapter);
                                           page = 2;
                                           cacId = responseGoods.getCac_id();
                                           view.getSwipeLayout().setRefreshing(false);
                                           categoryAdapter.setLoadStatus(3);
                                           //开启窗口变动监听
                                           bindScrollListener();
                                       }
                                   } else {
                                       view.getSwipeLayout().setRefreshing(false);
                                   }
                               }
                           }
                       },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // 隐藏 Loading
                                hideLoading();
                                // On failure an attached adapter keeps the list already shown;
                                // only when nothing has loaded yet does the error layout with its
                                // retry button appear.
                                if (categoryAdapter != null) {
                                    view.getSwipeLayout().setRefreshing(false);
                                    categoryAdapter.setLoadStatus(3);
                                } else {
                                    // 显示异常界面
                                    showError();
                                    view.getSwipeLayout().setRefreshing(false);
                                }
                            }
                        });
    }

    @Override
    public void resetOrderBy() {
        Goods_List_Order_By goodsListOrderByAdd = new Goods_List_Order_By();
        goodsListOrderByAdd.setGoodsList(orderByKey());
        // 默认排序为 average
        goodsListOrderByAdd.setListOrderBy("average");
        // Rows for this key are deleted before the insert, so refreshData's lookup, which takes
        // the first row by id, finds the new "average" row after a reset.
        orderByDao.deleteOrderBy("goods_list='" + orderByKey() + "'");
        orderByDao.insertOrderBy(goodsListOrderByAdd);
    }

    /**
     * 曝光跟踪
     *
     * @param firstVisiblePosition 窗口暴露的第一条
     */
    @Override
    public void trackExposure(int firstVisiblePosition) {
        // Called from onScrolled, which is bound only after a page has set totalCount; the
        // position is passed minus one along with the floating counter views.
        ListTrackUtil.onListScrolled(firstVisiblePosition - 1, totalCount, 10,
                view.getFloatBtnLayout(), view.getFloatBtnNumCurrent(), view.getFloatBtnNumTotal(), view.getFloatBtnToTopLayout(),
                view.getRecyclerView());
    }

    /**
     * Each call sets a new listener on the retry button, replacing the previous one. Retry
     * refreshes with 70002, which shows the loading layout.
     */
    public void showError() {
        // 异常提示 View 显示
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // 点击刷新事件
        view.getRetryButton().setOnClickListener(new View.OnClickListener() {
            // Inside onClick the parameter named view is the clicked button and hides the
            // presenter's field; refreshData still uses the field because it runs as a presenter
            // method.
            @Override
            public void onClick(View view) {
                //点击后先执行加载
                refreshData(70002);
            }
        });
    }

    /**
     * 跟踪列表滚动状态
     *
     * @param newState 列表的滚动状态
     */
    public void trackScroll(int newState) {
        ListTrackUtil.onScrollStateChanged(newState,
                view.getFloatBtnNumLayout(),
                view.getFloatBtnToTopLayout());
    }

    /**
     * Requests the next page with the stored page, sort and cac_id, so its pages follow the same
     * sort as page 1. It needs categoryAdapter, which holds because only the scroll listener bound
     * after the adapter exists calls it. Example: after a refresh page is 2, this asks for page 2,
     * and a non-empty reply appends it and moves page to 3.
     */
    public void loadMoreData() {
        LogUtil.debug("TodayCategoryFgPresenter_loadMoreData--goodsListOrderBy-->" + orderBy);
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("list/cid"));
        params.put("page", ApiSignUtil.encodeParam(page + ""));
        params.put("cid", ApiSignUtil.encodeParam(view.getPageTag() + ""));
        params.put("size", ApiSignUtil.encodeParam("20"));
        params.put("sort", ApiSignUtil.encodeParam(orderBy));
        params.put("cac_id", ApiSignUtil.encodeParam(cacId));
        ApiClient.create("http://api.shopping.example/").getGoodsList(ApiSignUtil.signParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                           @Override
                           public void call(ResponseGoods responseGoods) {
                               if (responseGoods != null) {
                                   if (responseGoods.getData().size() > 0) {
                                       /*获取列表的总商品数量*/
                                       totalCount = responseGoods.getTotal() + "";
                                       // 完成刷新
                                       categoryAdapter.setLoadStatus(3);
                                       // 更新列表数据源
                                       goodsList = responseGoods.getData();
                                       categoryAdapter.addData(goodsList);
                                       page = page + 1;
                                       cacId = responseGoods.getCac_id();
                                   } else {
                                       // An empty page stops loading only when the stored position
                                       // has reached the total; with total 100, position 40 gives
                                       // status 11 and position 100 gives status 2, which blocks
                                       // further load-more triggers.
                                       if (firstVisiblePosition < Integer.parseInt(totalCount)) {
                                           // 尚未到达商品总数
                                           categoryAdapter.setLoadStatus(11);
                                       } else {
                                           // 没有更多商品了
                                           categoryAdapter.setLoadStatus(2);
                                       }
                                   }
                               }
                           }
                       },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Status 4 is not excluded by the scroll listener's check, so
                                // reaching the end again retries the same page and cac_id.
                                LogUtil.debug("TodayCategoryFgPresenter_loadMoreData_call--HTTP_ERROR-->异常");
                                throwable.printStackTrace();
                                // 显示异常
                                categoryAdapter.setLoadStatus(4);
                            }
                        });
    }

    /**
     * Scroll handling covers three things: pull-to-refresh follows the cut line's screen
     * position, load-more starts at the end while idle, and the sort bar follows the top item.
     * Each refresh binds it again, in place of the one bound before.
     */
    public void bindScrollListener() {
        // clearOnScrollListeners removes every scroll listener on this RecyclerView, including any
        // added elsewhere, before the new one goes in.
        view.getRecyclerView().clearOnScrollListeners();
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 追加滚动监听跟踪
                trackScroll(newState);
                // -100 stands for a missing cut line. It falls under the 30 dp limit, so
                // pull-to-refresh is disabled.
                int top = -100;

                View v = view.getCutLine();
                if (v != null) {
                    int location[] = new int[2];
                    v.getLocationOnScreen(location);
                    // 在屏幕上的纵坐标
                    int y = location[1];
                    // Screen y in pixels turned into dp, so the thresholds below are in dp.
                    top = DensityUtil.pxToDp(context, y);
                }
                // Between 31 and 59 dp neither branch runs and the last enabled state stays; a cut
                // line at 45 dp keeps whatever the last crossing set.
                if (top <= 30) {
                    //禁止下拉刷新
                    view.getSwipeLayout().setRefreshEnabled(false);
                    view.getSwipeLayout().setRefreshing(false);
                }
                if (top >= 60) {
                    //允许下拉刷新
                    view.getSwipeLayout().setRefreshEnabled(true);
                    view.getSwipeLayout().setRefreshing(false);
                }
                LogUtil.debug("TodayCategoryFgPresenter_scrollRecycleView_onScrollStateChanged--top-->" + top);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Here the field gets the last visible position, which the end-of-list test
                    // below and loadMoreData's empty-page check use.
                    firstVisiblePosition = view.getGridLayoutManager().findLastVisibleItemPosition();
                    // 设置加载状态
                    if (view.getGridLayoutManager().getItemCount() == 1) {
                        categoryAdapter.setLoadStatus(2);
                    } else {
                        // The end is reached when the last visible item is the final one; with 21
                        // items, last visible position 20 gives 20 + 1 == 21 and triggers a load.
                        if (firstVisiblePosition + 1 == view.getGridLayoutManager().getItemCount()) {
                            LogUtil.debug("TodayCategoryFgPresenter_onScrollStateChanged-getLoadStatus--->"
                                    + categoryAdapter.getLoadStatus());
                            // Status ends at 0 before the request, so idle events while it is in
                            // flight fail this test; 2 blocks it until a refresh sets 3.
                            if (categoryAdapter.getLoadStatus() != 0
                                    && categoryAdapter.getLoadStatus() != 2) {
                                // 加载
                                categoryAdapter.setLoadStatus(1);
                                categoryAdapter.setLoadStatus(0);
                                loadMoreData();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step and replaces the idle handler's value with the first
                // visible position.
                firstVisiblePosition = view.getGridLayoutManager().findFirstVisibleItemPosition();
                trackExposure(firstVisiblePosition);

                // 滑动列表时控制排序view的显示与隐藏
                View topChild = recyclerView.findChildViewUnder((float) view.getOrderByView().getMeasuredWidth() / 2, 1.0F);
                if (topChild != null) {
                    // The item's content description must hold its adapter position as an integer,
                    // since parseInt throws on anything else. A top item of 0 hides the sort bar;
                    // 1 or more shows it.
                    int position = Integer.parseInt(topChild.getContentDescription().toString());
                    LogUtil.info("TodayCategoryFgPresenter---onScrolled--->" + position);
                    if (position >= 1) {
                        view.getOrderByView().setVisibility(View.VISIBLE);
                    } else {
                        view.getOrderByView().setVisibility(View.GONE);
                    }
                }
            }
        });
    }


}
