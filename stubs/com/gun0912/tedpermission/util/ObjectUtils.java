// Stand-in for TedPermission's ObjectUtils (not served): isEmpty for a missing or empty array.
package com.gun0912.tedpermission.util;

public class ObjectUtils {
    /**
     * Blank strings, empty lists and empty maps count as non-empty here, unlike TedPermission's
     * ObjectUtils.
     */
    public static boolean isEmpty(Object s) {
        return s == null || (s instanceof Object[] && ((Object[]) s).length == 0);
    }
}
