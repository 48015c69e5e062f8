/*
 * Holds coupons in three nested levels: titled groups, each group's coupons, and each coupon's
 * template with its discount rule. The server time travels beside the groups, so an end time can
 * be checked against it rather than the device clock. VoucherUnusedBean reuses the whole class,
 * and CouponBeans extends SortedCouponsBean for a single ungrouped list.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * The user's coupons of one status, grouped by scope: {"result":"success","timeMillis":<server time>,
 * "sortedCoupons":[{"title":"通用|商品券|会员券","coupons":[{"id","timeEnd":<seconds>,
 * "couponTemplate":{"type":"1 amount off|2 percent off","amountOff","percentOff","amountAvailable"}}]}]}.
 */
public class VoucherExpiredBean {
    /**
     * Milliseconds, while timeEnd is in seconds, so scale timeEnd by 1000 before comparing, e.g.
     * timeEnd 90 becomes 90000.
     */
    private long timeMillis;
    private List<SortedCouponsBean> sortedCoupons;

    public long getTimeMillis() {
        return timeMillis;
    }

    public List<SortedCouponsBean> getSortedCoupons() {
        return sortedCoupons;
    }

    public static class SortedCouponsBean {
        private String title;
        private List<CouponsBean> coupons;

        public String getTitle() {
            return title;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public static class CouponsBean {
            private String id;
            private long timeEnd;
            private CouponTemplateBean couponTemplate;

            public String getId() {
                return id;
            }

            public long getTimeEnd() {
                return timeEnd;
            }

            public CouponTemplateBean getCouponTemplate() {
                return couponTemplate;
            }

            public static class CouponTemplateBean {
                /**
                 * "1" means amountOff applies and "2" means percentOff applies; the other field is
                 * not the one used for that type.
                 */
                private String type;
                private int amountOff;
                private int percentOff;
                private int amountAvailable;

                public String getType() {
                    return type;
                }

                public int getAmountOff() {
                    return amountOff;
                }

                public int getPercentOff() {
                    return percentOff;
                }

                public int getAmountAvailable() {
                    return amountAvailable;
                }
            }
        }
    }
}
