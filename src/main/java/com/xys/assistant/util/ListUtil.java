/*
 * Null-safe emptiness check: a null collection counts as empty, as does one whose size is zero.
 */
package com.xys.assistant.util;

import java.util.Collection;

public class ListUtil {


    public static boolean isEmpty(Collection collection) {
        if (collection == null || collection.size() == 0) {
            return true;
        }
        return false;
    }

}
