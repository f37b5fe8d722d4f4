/*
 * Holds the custom permission string constant for this application's package.
 */
package com.brivivel.android.app;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.brivivel.confhtp67y.permission.C2D_MESSAGE";
  }
}
