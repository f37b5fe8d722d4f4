/*
 * Base of the stage's features, which the JSON mapper builds as the subclass named by the type
 * property, each subclass carrying its own content.
 */
package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** A feature of the app stage; its "type" names the subclass, unknown types stay plain. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = Feature.class)
@JsonSubTypes({
        // For example, an object with type "speakers" becomes a SpeakersFeature with its items,
        // while a type not listed here, or a missing type, gives a plain Feature with only its id
        // and title.
        @JsonSubTypes.Type(value = SpeakersFeature.class, name = "speakers"),
        @JsonSubTypes.Type(value = SponsorsFeature.class, name = "sponsors"),
        @JsonSubTypes.Type(value = ExhibitorsFeature.class, name = "exhibitors"),
        @JsonSubTypes.Type(value = ScheduleFeature.class, name = "schedule"),
        @JsonSubTypes.Type(value = InteractiveMapFeature.class, name = "interactiveMap")})
public class Feature {
    public String id;
    public String title;
}
