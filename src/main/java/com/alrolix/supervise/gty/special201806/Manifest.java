/*
 * Declares one permission-name string constant, nested in a permission holder so it reads as
 * Manifest.permission.JPUSH_MESSAGE.
 */
package com.alrolix.supervise.gty.special201806;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.alrolix.supervise.gty.special201806.permission.JPUSH_MESSAGE";
  }
}
