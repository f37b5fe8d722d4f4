/*
 * Parcels one interactive map, writing and reading its id, title, priority and item ids in the
 * same order.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** One map of an interactive-map feature and the ids of the items placed on it. */
public class InteractiveMap implements Parcelable {
    public String id;
    public String title;
    public int priority;
    /**
     * Starts non-null because createFromParcel fills this list in place with readStringList rather
     * than replacing it.
     */
    public List<String> itemIds = new ArrayList<>();

    public static final Creator<InteractiveMap> CREATOR = new Creator<InteractiveMap>() {
        @Override
        public InteractiveMap createFromParcel(Parcel in) {
            InteractiveMap map = new InteractiveMap();
            map.id = in.readString();
            map.title = in.readString();
            map.priority = in.readInt();
            // The four reads mirror writeToParcel field for field, so changing the order on one
            // side only would mix up the fields.
            in.readStringList(map.itemIds);
            return map;
        }

        @Override
        public InteractiveMap[] newArray(int size) {
            return new InteractiveMap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(priority);
        dest.writeStringList(itemIds);
    }
}
