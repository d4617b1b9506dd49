package com.welrivio.stayconnected;

public final class Manifest {
  /**
   * Holds the C2D_MESSAGE permission name, prefixed with the application id.
   */
  public static final class permission {
    /**
     * Permission for cloud to device messaging.
     */
    public static final String C2D_MESSAGE = "com.welrivio.ky_bullittcntyps.permission.C2D_MESSAGE";
  }
}
