package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;

/**
 * Holds the app stage's configuration as parsed: two colour strings and the list of features.
 */
public class AppStageConfig {
    public Data data;

    public static class Data {
        public String backgroundColor;
        public String foregroundColor;
        public List<Feature> features;

        /**
         * Scans the features in order and returns the first whose id equals the given one, or null
         * when none matches.
         */
        public Feature getFeatureById(String id) {
            for (Feature feature : features) {
                if (feature.id.equals(id)) {
                    return feature;
                }
            }
            return null;
        }
    }
}
