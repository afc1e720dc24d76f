/*
 * Declares the app's custom permission name as a single string constant.
 */
package com.valvadex.fsb.ewan.baidu;

public final class Manifest {
    public static final class permission {
        public static final String ewan="getui.permission.GetuiService.com.eamg.fsb.ewan";
    }
}
