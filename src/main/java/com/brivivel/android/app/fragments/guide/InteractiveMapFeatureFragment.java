/*
 * Shows one feature's interactive maps as tabbed pages and looks up the speakers, sponsors,
 * sessions and exhibitors those maps refer to by id. onCreate builds the pager adapter.
 * onViewCreated wires the pager, tabs and toolbar, tints them from the application colors stream,
 * and reacts to each config by rebuilding itemsMap and passing the feature's maps, sorted by
 * priority, to the adapter. getItemsById serves the ItemsProvider interface from itemsMap, so it
 * finds nothing until a config has been handled.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

@FragmentWithArgs
public class InteractiveMapFeatureFragment extends BaseAppFragment implements InteractiveMapFragment.ItemsProvider,
        AppStageInjectable {

    @Arg String featureId;
    @Inject HoustonProvider houstonProvider;
    @Arg String title;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Insertion order is config feature order. A repeated id across features keeps its first
     * position but takes the later value, and getItemsById returns items in this order.
     */
    private Map<String, Parcelable> itemsMap = new LinkedHashMap<>();
    MapPagerAdapter mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, so a re-created view reattaches the same adapter and
        // its maps.
        mPagerAdapter = new MapPagerAdapter(getChildFragmentManager(), getString(R.string.no_name));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        getBaseActivity().setSupportActionBar(mToolbar);
        // colors pair: first is the background color, second is the foreground color
        addSubscription(houstonProvider.getApplicationColors().subscribe(colors -> {
            mTabLayout.setBackgroundColor(colors.first);
            mTabLayout.setTabTextColors(colors.second, colors.second);
            mTabLayout.setSelectedTabIndicatorColor(colors.second);
            mToolbar.setNavigationIcon(Utils.tintedDrawable(getActivity(), R.drawable.ic_nav_drawer,
                    colors.second));
            mToolbar.setBackgroundColor(colors.first);
            // The title is only applied here, once colors arrive.
            mToolbar.setTitle(getTitle(getActivity()));
            mToolbar.setTitleTextColor(colors.second);
            MenuTint.colorIcons(getActivity(), mToolbar.getMenu(), colors.second);
        }));
        // Switched to the main thread because the callback changes views and the adapter.
        addSubscription(getBaseActivity().getHoustonProvider().getApplicationConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    fillItemsMap(config);
                    // Null when no feature has this id. A feature with this id but of another type
                    // would throw ClassCastException.
                    InteractiveMapFeature featureById = (InteractiveMapFeature) config.data.getFeatureById(featureId);
                    if (featureById != null && featureById.maps != null && !featureById.maps.isEmpty()) {
                        // Sorts the config's own list in place, so the page order follows
                        // priority.
                        Collections.sort(featureById.maps, new DataUtils.PriorityComparator());
                        mPagerAdapter.setMaps(featureById.maps);
                        // Run again so the tabs pick up the page titles of the newly set maps.
                        mTabLayout.setupWithViewPager(mViewPager);
                    } else {
                        // A missing feature, null maps and an empty list all end in the error
                        // state rather than an empty pager.
                        mProgressLayout.switchState(ProgressLayout.State.ERROR);
                    }
                }));
    }

    /**
     * Cleared first so items dropped from a newer config do not stay resolvable. Only the four
     * listed feature types contribute, and schedules add only their bookmarkable sessions.
     */
    final void fillItemsMap(AppStageConfig appStageConfig) {
        itemsMap.clear();
        for (Feature feature : appStageConfig.data.features) {

            if (feature instanceof SpeakersFeature) {
                for (Speaker speaker : ((SpeakersFeature) feature).getItems()) {
                    itemsMap.put(speaker.id, speaker);
                }

            } else if (feature instanceof SponsorsFeature) {
                for (Sponsor sponsor : ((SponsorsFeature) feature).getItems()) {
                    itemsMap.put(sponsor.id, sponsor);
                }

            } else if (feature instanceof ScheduleFeature) {
                for (Session session : ((ScheduleFeature) feature).getBookmarkableItems()) {
                    itemsMap.put(session.id, session);
                }

            } else if (feature instanceof ExhibitorsFeature) {
                for (Exhibitor exhibitor : ((ExhibitorsFeature) feature).getItems()) {
                    itemsMap.put(exhibitor.id, exhibitor);
                }
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        return title;
    }

    @Override
    public List<Parcelable> getItemsById(List<String> ids) {
        final List<Parcelable> result;

        // An empty request returns an immutable empty list without scanning the map.
        if (ids.size() == 0) {
            result = Collections.emptyList();

        } else {
            // The set gives constant-time membership checks and collapses repeated ids. Ids with
            // no entry are skipped. For example, ids [b, a, b] with map order a, b yield [a, b].
            // The result follows map order, not request order, and holds each item at most once.
            Set<String> idsSet = new HashSet<>(ids);
            result = new ArrayList<>(ids.size());

            for (Map.Entry<String, Parcelable> entry : itemsMap.entrySet()) {
                if (idsSet.contains(entry.getKey())) {
                    result.add(entry.getValue());
                }
            }
        }
        return result;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Holds one page per map and builds each page's fragment on demand. Until setMaps is called it
     * reports zero pages.
     */
    private static class MapPagerAdapter extends FragmentStatePagerAdapter {
        private final String emptyTitle;
        private List<InteractiveMap> maps;

        public MapPagerAdapter(FragmentManager fm, String emptyTitle) {
            super(fm);
            this.emptyTitle = emptyTitle;
        }

        public void setMaps(List<InteractiveMap> maps) {
            this.maps = maps;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it has no saved fragment for the
            // position. The generated builder passes the map as the new fragment's argument.
            InteractiveMap map = maps.get(position);
            return new InteractiveMapFragmentBuilder(map).build();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            final String title = maps.get(position).title;
            // A null or empty map title falls back to the no-name string passed in at
            // construction.
            return TextUtils.isEmpty(title) ? emptyTitle : title;
        }

        @Override
        public int getCount() {
            // Guards the window before the first config arrives, when maps is still null.
            return maps == null ? 0 : maps.size();
        }
    }
}
