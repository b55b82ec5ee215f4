/*
 * Formats money amounts as text with two decimals.
 */
package com.xys.assistant.util;

import java.math.BigDecimal;

public class MoneyUtils {

    /**
     * An amount in yuan with two decimals, e.g. 12.5f gives "12.50".
     */
    public static String formatMoney(float money) {
        // Float.toString gives the float's short decimal form, so 12.345f becomes "12.345" and
        // rounds half up to "12.35".
        return new BigDecimal(Float.toString(money)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
