/*
 * Holds the wallet summary as a status string and a user object with balance, coupon count, points
 * and the unseen-bills flag. available_balance is an int in cents, so 2550 means 25.50 yuan.
 * hasbills is the kind of value WalletMenuAdapter.setHasBilling takes to drive the billing dot.
 */
package com.renritix.sunboyparents.mine.bean;

/**
 * The user's assets: {"result":"success","user":{"available_balance":<cents>,"available_coupons":n,"integral":n,
 * "hasbills":bool}}. hasbills tells of bills the user has not yet looked at.
 */
public class UserWalletInfo {
    private String result;
    private UserBean user;

    public String getResult() {
        return result;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int available_balance;
        private int available_coupons;
        private int integral;
        private boolean hasbills;

        public int getAvailable_balance() {
            return available_balance;
        }

        public int getAvailable_coupons() {
            return available_coupons;
        }

        public int getIntegral() {
            return integral;
        }

        public boolean isHasbills() {
            return hasbills;
        }
    }
}
