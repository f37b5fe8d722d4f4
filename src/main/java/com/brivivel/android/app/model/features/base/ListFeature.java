package com.brivivel.android.app.model.features.base;

import java.util.List;

/**
 * A feature whose content is a typed list of items.
 */
public class ListFeature<T> extends Feature {
    public List<T> items;

    public List<T> getItems() {
        return items;
    }
}
