/*
 * Opens one event's screen. The title starts as the event id from the intent and is replaced by
 * the event's name when the cached event list holds that event. It then asks HoustonProvider for
 * the application config, keeps only the interactive map features and lists their titles. A tap
 * starts a SingleActivity showing that map's fragment. The config subscription lives from onCreate
 * to onDestroy.
 */
package com.brivivel.android.app.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivel.android.app.BrivivelApp;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragmentBuilder;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/** One event, named by putArgs: lists its interactive maps and opens the one tapped. */
public class MainActivity extends BaseAppActivity {
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        setTitle(eventId);
        List<EventCardTuple> events = ((BrivivelApp) getApplication()).eventTuplesDataset.get();
        // The dataset's get() can return null before any load; an empty list then leaves the id as
        // the title. There is no break, so if several tuples share the id, the last one's name
        // wins.
        for (EventCardTuple tuple : events == null ? new ArrayList<EventCardTuple>() : events) {
            if (tuple.first.id.equals(eventId)) {
                setTitle(tuple.first.name);
            }
        }
        // The list goes straight into the container because this activity's intent names no
        // fragment, so BaseAppActivity put nothing there.
        ListView list = new ListView(this);
        ((ViewGroup) findViewById(R.id.container)).addView(list);
        subscription = getHoustonProvider().getApplicationConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    // maps and titles grow in step, so one list position indexes the same feature
                    // in both.
                    List<Feature> maps = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (Feature feature : config.data.features) {
                        if (feature instanceof InteractiveMapFeature) {
                            maps.add(feature);
                            titles.add(feature.title);
                        }
                    }
                    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
                    list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                            SingleActivity.intent(this, new InteractiveMapFeatureFragmentBuilder(
                                    maps.get(position).id, maps.get(position).title).build())));
                }, e -> Utils.userError(this, e, getString(R.string.unknown_error), "event config"));
    }

    @Override
    protected void onDestroy() {
        subscription.unsubscribe();
        super.onDestroy();
    }
}
