package com.brivivel.android.app.fragments.guide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.StandInTest;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.SingleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InteractiveMapFeatureFragmentTest extends StandInTest {
    private static List<String> items(InteractiveMapFragment page) {
        ListView list = page.mList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(list.getAdapter().getItem(i).toString());
        }
        return names;
    }

    @Test
    public void eventOpensTheMapWhoseTabsFollowPriorityAndPagesListTheirItems() {
        Intent eventIntent = new Intent(app(), MainActivity.class);
        BaseAppActivity.putArgs(eventIntent, "confhtp67y", "ev-1");
        MainActivity event = Robolectric.buildActivity(MainActivity.class, eventIntent).setup().get();
        ListView features = (ListView) ((ViewGroup) event.findViewById(R.id.container)).getChildAt(0);
        await(() -> features.getAdapter() != null);
        features.performItemClick(null, 0, 0);
        SingleActivity activity = Robolectric.buildActivity(SingleActivity.class,
                shadowOf(event).getNextStartedActivity()).setup().get();
        InteractiveMapFeatureFragment fragment = (InteractiveMapFeatureFragment) content(activity);
        await(() -> fragment.mTabLayout.getTabCount() == 2
                && ((ColorDrawable) fragment.mToolbar.getBackground()).getColor() == Color.parseColor("#1E5AA8"));
        assertEquals("Main hall", fragment.mTabLayout.getTabAt(0).getText().toString());
        assertEquals("No name", fragment.mTabLayout.getTabAt(1).getText().toString());
        assertEquals("Venue maps", fragment.mToolbar.getTitle().toString());

        // config order; the unknown id and the session that is not bookmarkable are left out
        await(() -> fragment.getChildFragmentManager().getFragments().size() == 2);
        Map<String, List<String>> pages = new HashMap<>();
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            pages.put(((InteractiveMapFragment) page).map.id, items((InteractiveMapFragment) page));
        }
        assertEquals(List.of("Dr. Maya Chen", "Northwind", "Opening keynote", "Acme Robotics"), pages.get("m-1"));
        assertEquals(List.of("Luis Ortega", "Blue Print Co"), pages.get("m-2"));
    }

    @Test
    public void featureWithoutMapsShowsTheErrorState() {
        SingleActivity activity = Robolectric.buildActivity(SingleActivity.class, SingleActivity.intent(app(),
                new InteractiveMapFeatureFragmentBuilder("f-empty-map", "Parking").build())).setup().get();
        InteractiveMapFeatureFragment fragment = (InteractiveMapFeatureFragment) content(activity);
        await(() -> fragment.mProgressLayout.getChildAt(1).getVisibility() == View.VISIBLE);
        assertEquals(0, fragment.mTabLayout.getTabCount());
        assertEquals(List.of(), fragment.getItemsById(List.of()));
    }
}
