/*
 * Holds a success flag, a code, a message and one nested ResultBean made up only of String fields,
 * mostly grouped as Token and ImgPathURL pairs such as tongZhiToken with tongZhiImgPathURL. Each
 * getter returns exactly the field it names, and each setter overwrites it with no check, so null,
 * empty or duplicate values are stored as given. No method reads another field, so setters may run
 * in any order. Until a setter runs, its getter yields the Java default: false for success, and
 * null for every String and for result.
 */
package com.renritix.sunboyparents.main.bean;

/**
 * A new instance has success false and the other three fields null, and no method builds a
 * ResultBean, so a caller must check getResult for null before reading any token.
 */
public class QiNiuTokenBean {

    private boolean success;
    private String code;
    private String message;
    /**
     * Holds the same reference passed to setResult; nothing is copied, so later changes made
     * through that reference also show up through getResult.
     */
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so it can be created on its own without a QiNiuTokenBean and attached later through
     * setResult.
     */
    public static class ResultBean {

        /**
         * Fields come as eight prefix pairs, each with a Token and an ImgPathURL, for example
         * tongZhiToken with tongZhiImgPathURL; the class never links the two, so setting one
         * leaves its partner unchanged.
         */
        private String tongZhiToken;
        private String tongZhiImgPathURL;
        private String kaoQinToken;
        private String kaoQinImgPathURL;
        /**
         * imgPathURL has no matching token field, and upToken below has no matching URL field;
         * both stand apart from the prefix pairs.
         */
        private String imgPathURL;
        private String touXiangToken;
        private String touXiangImgPathURL;
        private String riPingYuYinToken;
        private String riPingYuYinImgPathURL;
        /**
         * Unpaired like imgPathURL; reading it never falls back to any of the prefixed tokens, and
         * none of them falls back to it.
         */
        private String upToken;
        private String xiangCeToken;
        private String xiangCeImgPathURL;
        private String zuoYeTuPianToken;
        private String zuoYeTuPianImgPathURL;
        private String zuoYeShiPinToken;
        private String zuoYeShiPinImgPathURL;
        private String zuoYeYuYinToken;
        private String zuoYeYuYinImgPathURL;

        /**
         * Accessors do not follow field order: this zuoYeYuYinImgPathURL getter comes first, while
         * its zuoYeYuYinToken partner's accessors sit near the end.
         */
        public String getZuoYeYuYinImgPathURL() {
            return zuoYeYuYinImgPathURL;
        }

        public void setZuoYeYuYinImgPathURL(String zuoYeYuYinImgPathURL) {
            this.zuoYeYuYinImgPathURL = zuoYeYuYinImgPathURL;
        }

        public String getTongZhiToken() {
            return tongZhiToken;
        }

        public void setTongZhiToken(String tongZhiToken) {
            this.tongZhiToken = tongZhiToken;
        }

        public String getImgPathURL() {
            return imgPathURL;
        }

        public void setImgPathURL(String imgPathURL) {
            this.imgPathURL = imgPathURL;
        }

        public String getTouXiangToken() {
            return touXiangToken;
        }

        public void setTouXiangToken(String touXiangToken) {
            this.touXiangToken = touXiangToken;
        }

        public String getTouXiangImgPathURL() {
            return touXiangImgPathURL;
        }

        public void setTouXiangImgPathURL(String touXiangImgPathURL) {
            this.touXiangImgPathURL = touXiangImgPathURL;
        }

        public String getRiPingYuYinImgPathURL() {
            return riPingYuYinImgPathURL;
        }

        public void setRiPingYuYinImgPathURL(String riPingYuYinImgPathURL) {
            this.riPingYuYinImgPathURL = riPingYuYinImgPathURL;
        }

        public String getXiangCeImgPathURL() {
            return xiangCeImgPathURL;
        }

        public void setXiangCeImgPathURL(String xiangCeImgPathURL) {
            this.xiangCeImgPathURL = xiangCeImgPathURL;
        }

        public String getKaoQinToken() {
            return kaoQinToken;
        }

        public void setKaoQinToken(String kaoQinToken) {
            this.kaoQinToken = kaoQinToken;
        }

        public String getXiangCeToken() {
            return xiangCeToken;
        }

        public void setXiangCeToken(String xiangCeToken) {
            this.xiangCeToken = xiangCeToken;
        }

        public String getTongZhiImgPathURL() {
            return tongZhiImgPathURL;
        }

        public void setTongZhiImgPathURL(String tongZhiImgPathURL) {
            this.tongZhiImgPathURL = tongZhiImgPathURL;
        }

        public String getKaoQinImgPathURL() {
            return kaoQinImgPathURL;
        }

        public void setKaoQinImgPathURL(String kaoQinImgPathURL) {
            this.kaoQinImgPathURL = kaoQinImgPathURL;
        }

        public String getZuoYeTuPianImgPathURL() {
            return zuoYeTuPianImgPathURL;
        }

        public void setZuoYeTuPianImgPathURL(String zuoYeTuPianImgPathURL) {
            this.zuoYeTuPianImgPathURL = zuoYeTuPianImgPathURL;
        }

        public String getZuoYeShiPinImgPathURL() {
            return zuoYeShiPinImgPathURL;
        }

        public void setZuoYeShiPinImgPathURL(String zuoYeShiPinImgPathURL) {
            this.zuoYeShiPinImgPathURL = zuoYeShiPinImgPathURL;
        }

        public String getZuoYeYuYinToken() {
            return zuoYeYuYinToken;
        }

        public void setZuoYeYuYinToken(String zuoYeYuYinToken) {
            this.zuoYeYuYinToken = zuoYeYuYinToken;
        }

        public String getRiPingYuYinToken() {
            return riPingYuYinToken;
        }

        public void setRiPingYuYinToken(String riPingYuYinToken) {
            this.riPingYuYinToken = riPingYuYinToken;
        }

        public String getZuoYeShiPinToken() {
            return zuoYeShiPinToken;
        }

        public void setZuoYeShiPinToken(String zuoYeShiPinToken) {
            this.zuoYeShiPinToken = zuoYeShiPinToken;
        }

        /**
         * Returns only upToken, which stays null until setUpToken runs, even when every prefixed
         * token has been set.
         */
        public String getUpToken() {
            return upToken;
        }

        public void setUpToken(String upToken) {
            this.upToken = upToken;
        }

        public String getZuoYeTuPianToken() {
            return zuoYeTuPianToken;
        }

        public void setZuoYeTuPianToken(String zuoYeTuPianToken) {
            this.zuoYeTuPianToken = zuoYeTuPianToken;
        }
    }
}
