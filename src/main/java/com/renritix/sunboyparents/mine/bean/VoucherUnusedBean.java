package com.renritix.sunboyparents.mine.bean;

/**
 * The user's unused coupons: the same reply as {@link VoucherExpiredBean}.
 */
public class VoucherUnusedBean extends VoucherExpiredBean {
}
