/*
 * The interactive-map feature, which carries a list of maps instead of an items list.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.InteractiveMap;

import java.util.List;

public class InteractiveMapFeature extends Feature {
    public List<InteractiveMap> maps;
}
