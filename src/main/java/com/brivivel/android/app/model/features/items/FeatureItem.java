/*
 * Base of the items of list features, which writes its id and name to a Parcel.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcel;
import android.os.Parcelable;

/** An item of a feature's list, shown by its name. */
public abstract class FeatureItem implements Parcelable {
    public String id;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id before name, so anything that reads this parcel back has to read in the same
        // order.
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
