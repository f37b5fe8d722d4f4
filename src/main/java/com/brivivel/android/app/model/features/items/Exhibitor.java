/*
 * An exhibitor item, with only FeatureItem's id and name.
 */
package com.brivivel.android.app.model.features.items;

public class Exhibitor extends FeatureItem {
}
