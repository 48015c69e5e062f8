/*
 * Holds one school item: a name string, an int itemPicId and a Constants.SchoolItemType value,
 * with plain getters and setters and no checks.
 */
package com.renritix.sunboyparents.school.bean;

import com.renritix.sunboyparents.util.Constants;

public class SchoolItemBean {
    private String itemNameStr;
    private int itemPicId;
    /**
     * Null until set, so code that switches on getItemType() must handle null first, or the switch
     * throws.
     */
    private Constants.SchoolItemType itemType;

    public String getItemNameStr() {
        return itemNameStr;
    }

    public void setItemNameStr(String itemNameStr) {
        this.itemNameStr = itemNameStr;
    }

    public int getItemPicId() {
        return itemPicId;
    }

    public void setItemPicId(int itemPicId) {
        this.itemPicId = itemPicId;
    }

    public Constants.SchoolItemType getItemType() {
        return itemType;
    }

    public void setItemType(Constants.SchoolItemType itemType) {
        this.itemType = itemType;
    }
}
