/*
 * Gson model of the meal-plan response: a result string and a msg list of MsgBean entries. Each
 * entry holds five meal texts plus foodpic. With no annotations present, Gson maps JSON keys onto
 * these fields by field name, so a renamed field stops receiving its value.
 */
package com.renritix.sunboyparents.schoolbabyfood.bean;

import java.util.List;

public class BabyFoodBean {

    private String result;
    private List<MsgBean> msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so Gson can create entries without an enclosing BabyFoodBean instance.
     */
    public static class MsgBean {

        private String breakfast;
        private String breakfastAdd;
        private String dinner;
        /**
         * Typed Object, so Gson fills it with whatever JSON shape arrives; BabyFoodActivity never
         * reads it.
         */
        private Object foodpic;
        private String lunch;
        private String lunchAdd;

        public String getBreakfast() {
            return breakfast;
        }

        public void setBreakfast(String breakfast) {
            this.breakfast = breakfast;
        }

        public String getBreakfastAdd() {
            return breakfastAdd;
        }

        public void setBreakfastAdd(String breakfastAdd) {
            this.breakfastAdd = breakfastAdd;
        }

        public String getDinner() {
            return dinner;
        }

        public void setDinner(String dinner) {
            this.dinner = dinner;
        }

        public Object getFoodpic() {
            return foodpic;
        }

        public void setFoodpic(Object foodpic) {
            this.foodpic = foodpic;
        }

        public String getLunch() {
            return lunch;
        }

        public void setLunch(String lunch) {
            this.lunch = lunch;
        }

        public String getLunchAdd() {
            return lunchAdd;
        }

        public void setLunchAdd(String lunchAdd) {
            this.lunchAdd = lunchAdd;
        }
    }
}
