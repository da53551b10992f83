/*
 * Exposes the app's declared push-message permission name as a string constant.
 */
package com.torlavex.rxh2_pro;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.torlavex.rxh2_pro.permission.JPUSH_MESSAGE";
  }
}
