/*
 * The sponsors feature, a list feature of sponsors that adds nothing else.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.base.ListFeature;
import com.brivivel.android.app.model.features.items.Sponsor;

public class SponsorsFeature extends ListFeature<Sponsor> {
}
