package com.renritix.sunboyparents.mine.bean;

/**
 * The user's unused coupons of one type, not grouped: {"result":"success","coupons":[…]}, each coupon as in
 * {@link VoucherExpiredBean}.
 */
public class CouponBeans extends VoucherExpiredBean.SortedCouponsBean {
}
