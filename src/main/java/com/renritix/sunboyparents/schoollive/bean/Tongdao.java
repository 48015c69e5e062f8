/*
 * Holds four strings (password, playurl, tongdaoname and username), named like four of
 * LiveBean.RidlistBean's fields. It implements Serializable rather than Parcelable, so Java
 * serialization can carry it. It has no logic beyond getters and setters.
 */
package com.renritix.sunboyparents.schoollive.bean;

import java.io.Serializable;

public class Tongdao implements Serializable{

    private String password;
    private String playurl;
    private String tongdaoname;
    private String username;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getTongdaoname() {
        return tongdaoname;
    }

    public void setTongdaoname(String tongdaoname) {
        this.tongdaoname = tongdaoname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
