/*
 * Holds the plans offered for the paid service, each with id, name, term in months, price and
 * price before discount. Prices are doubles in yuan, unlike the int cents of the bill and wallet
 * classes, so 19.9 is read as 19.9 yuan. dicts is null when the reply carries no list.
 */
package com.renritix.sunboyparents.mine.bean;

import java.util.List;

/**
 * The plans of the paid service: {"result":"success","dicts":[{"id","name","term":<months>,"amount":<yuan>,
 * "oriamt":<yuan before discount>}]}.
 */
public class OpeningFeeBean {
    private List<DictsBean> dicts;

    public List<DictsBean> getDicts() {
        return dicts;
    }

    public static class DictsBean {
        private String id;
        private String name;
        private int term;
        private double amount;
        private double oriamt;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getTerm() {
            return term;
        }

        public double getAmount() {
            return amount;
        }

        public double getOriamt() {
            return oriamt;
        }
    }
}
