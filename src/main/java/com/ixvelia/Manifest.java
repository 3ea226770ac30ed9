/*
 * Custom permission names, one for Xiaomi push delivery and one for the techain push broadcasts.
 */
package com.ixvelia;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String MIPUSH_RECEIVE = "com.ixvelia.permission.MIPUSH_RECEIVE";
    public static final java.lang.String RECEIVE="com.ixvelia.permission.techain.RECEIVE";
  }
}
