/*
 * Holds the package's custom push-service permission name as a constant.
 */
package com.valvadex.fsb.ewan;

public final class Manifest {
  public static final class permission {
    /**
     * 第三方推送权限
     */
    public static final String ewan="getui.permission.GetuiService.com.eamg.fsb.ewan";
  }
}
