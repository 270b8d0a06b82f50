/*
 * Exposes the app's custom permission name as one string constant.
 */
package com.zenmero;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zenmero.permission.JPUSH_MESSAGE";
  }
}
