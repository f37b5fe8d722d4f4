/*
 * Recolours menu icons in place with a colour filter.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Menu;

public class MenuTint {
    /** Tints the icon of every item of the menu. */
    public static void colorIcons(Context context, Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getIcon() != null) {
                // mutate() keeps the tint off other users of the same drawable, and SRC_IN keeps
                // the icon's shape while replacing its colour.
                menu.getItem(i).getIcon().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }
}
