/*
 * The speakers feature, a list feature of speakers that adds nothing else.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.base.ListFeature;
import com.brivivel.android.app.model.features.items.Speaker;

public class SpeakersFeature extends ListFeature<Speaker> {
}
