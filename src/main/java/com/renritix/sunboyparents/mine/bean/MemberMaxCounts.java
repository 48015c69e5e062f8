package com.renritix.sunboyparents.mine.bean;

/**
 * How many parents a child of the school may have: {"result":"success","parentCounts":4}.
 */
public class MemberMaxCounts {
    private int parentCounts;

    public int getParentCounts() {
        return parentCounts;
    }
}
