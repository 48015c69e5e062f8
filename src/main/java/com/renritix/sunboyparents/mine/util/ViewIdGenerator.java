package com.renritix.sunboyparents.mine.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for views made in code, clear of the ids aapt gives (those start at 0x7f000000).
 */
public class ViewIdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    public static int generateViewId() {
        for (;;) {
            int result = NEXT.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (NEXT.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
