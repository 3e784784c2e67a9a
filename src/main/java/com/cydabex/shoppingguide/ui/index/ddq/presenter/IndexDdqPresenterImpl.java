/*
 * Drives the rush-buy page. loadData shows the loading layout and requests the rounds with signed
 * parameters on an IO thread. The answer is handled on the main thread: the rounds go to
 * showRounds, or on failure the error layout appears with a reload button that repeats the
 * request. showRounds links the indicator and the pager, fills the pager with one list fragment
 * per round through the page fragment's child fragment manager, and opens on the round that is on
 * now.
 */
package com.cydabex.shoppingguide.ui.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cydabex.shoppingguide.model.RushBuyRoundBean;
import com.cydabex.shoppingguide.model.response.ResponseData;
import com.cydabex.shoppingguide.network.ApiClient;
import com.cydabex.shoppingguide.network.ApiSignUtil;
import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqNewListFragment;
import com.cydabex.shoppingguide.ui.index.ddq.IndexDdqPageView;
import com.cydabex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rush-buy page's presenter: loads the rounds, shows them in the indicator and one list page
 * per round in the pager, with the round on now selected.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqPageView view;

    public IndexDdqPresenterImpl(IndexDdqPageView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Cleared first so that a reload from the error layout does not leave the error showing
        // behind the loading layout.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiSignUtil.encodeParam("ddq/rounds"));
        // Each parameter is encoded on its own, then the whole map is signed, and the signed map
        // is what gets sent.
        ApiClient.create("http://api.shopping.example/").getRushBuyRounds(ApiSignUtil.signParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseData<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // The data is used as received; an empty list gives a pager with no pages.
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // Set on every failure, and each call replaces the previous listener, so a
                        // click runs loadData once.
                        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    /**
     * One page per round, as child fragments of the page; the indicator and the pager follow each
     * other.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        final ViewPager pager = view.getViewPager();
        final RecyclerIndicatorView indicator = view.getIndicatorView();
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            // The last round with status 1 is chosen; if none has it, the first round (index 0)
            // stays selected.
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        indicator.setRounds(rounds);
        indicator.setOnTabSelectedListener(new RecyclerIndicatorView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                pager.setCurrentItem(position);
            }
        });
        // Together with the indicator listener above, a tab tap moves the pager and a swipe moves
        // the indicator.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.select(position);
            }
        });
        // Uses the child fragment manager so the round lists belong to the page fragment.
        pager.setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // No smooth scroll here, so the pager opens directly on the current round.
        pager.setCurrentItem(current, false);
        indicator.select(current);
        // Gone until now, so its first layout makes the current round's page and no other first.
        pager.setVisibility(View.VISIBLE);
    }
}
