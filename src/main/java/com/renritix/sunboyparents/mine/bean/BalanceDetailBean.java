/*
 * Holds the bill list as a status string plus a list of MsgBean entries, each giving title, order
 * type, amount, payment status and creation time. The reply's id and channel have no field here.
 * paystatus stays the string "1" or "0", not a boolean.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * The user's bills, newest first: {"result":"success","msg":[{"id","title","ordertype":"recharge|openservice",
 * "channel":"alipay|wx|balance","amount":<cents>,"paystatus":"1 paid|0 not paid","createtime":"yyyy-MM-dd HH:mm"}]}.
 */
public class BalanceDetailBean {
    private String result;
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class MsgBean {
        private String title;
        private String ordertype;
        /**
         * Cents as an int, e.g. 1050 is 10.50 yuan, so divide by 100 for display.
         */
        private int amount;
        private String paystatus;
        private String createtime;

        public String getTitle() {
            return title;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public int getAmount() {
            return amount;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
