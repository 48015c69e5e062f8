package com.renritix.sunboyparents.mine.bean;

/**
 * One entry of the wallet menu: icon, name and type (recharge, vip, billing, mall).
 */
public class WalletMenuBean {
    private int menuIcon;
    private String menuName;
    private String menuType;

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }
}
