/*
 * Shows one map's items. The map comes in as an argument, and the item objects come from the
 * parent fragment, which must implement ItemsProvider.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.List;

/** One map page: lists the items placed on the map, got from the parent fragment. */
@FragmentWithArgs
public class InteractiveMapFragment extends BaseAppFragment {

    /** Resolves item ids to the items of the app stage's features. */
    public interface ItemsProvider {
        List<Parcelable> getItemsById(List<String> ids);
    }

    @Arg
    InteractiveMap map;

    @BindView(R.id.list)
    ListView mList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // FragmentArgs fills map in onCreate, so it is set by now. This fragment must be a child
        // of a fragment that implements ItemsProvider, or the cast fails.
        List<Parcelable> items = ((ItemsProvider) getParentFragment()).getItemsById(map.itemIds);
        // ArrayAdapter shows each item by its toString().
        mList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
    }
}
