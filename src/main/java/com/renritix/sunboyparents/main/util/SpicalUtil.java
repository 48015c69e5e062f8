package com.renritix.sunboyparents.main.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Money helpers of the wallet screens.
 */
public class SpicalUtil {

    /** A plain amount: digits, optionally a point and one or two decimals (e.g. 10, 0.5, 12.34). */
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+(\\.[0-9]{1,2})?$");

    public static String getRMBSymbol() {
        return "¥";
    }

    /** The value rounded half up to two decimals, as plain text (e.g. 9.8f gives "9.80"). */
    public static String roundDoubleTwo(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }
}
