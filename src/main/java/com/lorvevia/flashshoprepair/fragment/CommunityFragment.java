/*
 * Shows a tabbed pager of channels: three fixed labels (ids 1 to 3) followed by any labels stored
 * as JSON under "classifylist", each page being a CommonFragment tagged with its label's id and
 * name. initData wires the adapter and the page listener and then calls refresh. refresh rebuilds
 * labelList and hands it to renderChannelTabs, which redraws the tabs and pages. The inner adapter
 * reads labelList directly, so the list has to be filled before notifyDataSetChanged is called.
 * Presenters are kept per label id across page recreation, and lastLabelId follows the selected
 * page.
 */
package com.lorvevia.flashshoprepair.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.base.BaseFragment;
import com.lorvevia.flashshoprepair.presenter.CommunityPresenterImpl;
import com.lorvevia.flashshoprepair.util.CommonUtils;
import com.lorvevia.flashshoprepair.util.SPUtil;
import com.lorvevia.flashshoprepair.util.ucview.Label;
import com.lorvevia.flashshoprepair.util.ucview.SlidingTabView;
import com.lorvevia.flashshoprepair.util.ucview.SubPresenter;
import com.lorvevia.flashshoprepair.view.CommunityView;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment<CommunityPresenterImpl, CommunityView> implements CommunityView, ViewPager.OnPageChangeListener {


    SlidingTabView slidingTabView;
    ViewPager viewPager;
    private List<Label> labelList = new ArrayList<>();
    private LessonPagerAdapter adapter;

    private int lastLabelId;
    /**
     * Keyed by pager position; getItem overwrites the entry each time it builds that position
     * again.
     */
    private SparseArrayCompat<Fragment> cachedFragments = new SparseArrayCompat<>();
    /**
     * Keyed by label id, not position, so a page recreated for the same label reuses its
     * presenter: after a refresh, the page for label id 2 gets back the SubPresenter made for it
     * earlier.
     */
    private SparseArrayCompat<SubPresenter> cachedPresenters = new SparseArrayCompat<>();
    List<Label> taglists;

    @Override
    protected int getContentView() {
        return R.layout.fragment_community;
    }

    @Override
    protected boolean isinitData() {
        return true;
    }

    @Override
    protected CommunityPresenterImpl initPresenter() {
        return new CommunityPresenterImpl();
    }

    @Override
    protected void initView() {
        slidingTabView = $(R.id.sliding_tab);
        viewPager = $(R.id.view_pager);

    }

    @Override
    protected void initData() {
        adapter = new LessonPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive; pages farther away are destroyed
        // and later rebuilt through getItem.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(this);
        lastLabelId = 0;
        refresh();
    }
    public void refresh() {
        // Cleared first so repeated refreshes don't stack the fixed labels again; the stored list
        // is appended only when CommonUtils.isNull reports it present.
        labelList.clear();
        Gson gson = new Gson();
        taglists = gson.fromJson(SPUtil.getListString("classifylist"), new TypeToken<List<Label>>() {
        }.getType());
        labelList.add(new Label(1,"综合"));
        labelList.add(new Label(2,"热门"));
        labelList.add(new Label(3,"附近"));
        if (!CommonUtils.isNull(taglists)) {
            labelList.addAll(taglists);
        }
        renderChannelTabs(labelList);
    }


    public void renderChannelTabs(List<Label> channelList) {
        labelList = channelList;

        // Because getItemPosition returns POSITION_NONE, this drops every existing page and
        // rebuilds each one from the new list.
        adapter.notifyDataSetChanged();

        // Bound after the count changes so the tab strip reads the new titles from getPageTitle.
        slidingTabView.setViewPager(viewPager);

        viewPager.setCurrentItem(0, false);

    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    protected LuRecyclerView getLuRecyclerView() {
        return null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (labelList != null) {
            // position indexes the same labelList the adapter uses, so it maps straight to the
            // label of the shown page.
            Label channel = labelList.get(position);
            lastLabelId = channel.getId();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void hideLoading() {
        Toast.makeText(getActivity(), "加载过多成", Toast.LENGTH_SHORT).show();
    }

    private class LessonPagerAdapter extends FragmentStatePagerAdapter {

        public LessonPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // 初始化每一个Fragment
            Label channel = labelList.get(position);
            // Built by class name with no arguments; the label id and name reach the page through
            // setTag right after.
            CommonFragment fragment = (CommonFragment) Fragment.instantiate(getActivity(),
                    CommonFragment.class.getName(), null);
            fragment.setTag(channel.getId(),channel.getName());

            cachedFragments.put(position, fragment);
            SubPresenter lessonListPresenter = cachedPresenters.get(channel.getId());
            if (lessonListPresenter == null) {
                lessonListPresenter = new SubPresenter();
                cachedPresenters.put(channel.getId(), lessonListPresenter);
            }
            fragment.setPresenter(lessonListPresenter);

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CommonFragment fragment = (CommonFragment) super.instantiateItem(container, position);

            // Set here rather than in getItem because a FragmentStatePagerAdapter can hand back a
            // page restored from saved state without calling getItem, and such a page needs the
            // listener too.
            fragment.setOnDataLoadListener(new CommonFragment.OnDataLoadedListener() {
                @Override
                public void onDataLoaded() {
                    hideLoading();
                }
            });
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Returning zero for a null list keeps the pager empty instead of failing on size().
            return labelList == null ? 0 : labelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return labelList.get(position).getName();
        }
    }


}
