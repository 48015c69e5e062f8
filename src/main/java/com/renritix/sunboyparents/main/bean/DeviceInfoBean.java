/*
 * Holds one record of device and session details as plain mutable string fields, each with a
 * getter and a setter and no checks. A caller fills the fields it knows and leaves the rest null;
 * nothing here validates or derives a value, so empty, null or malformed text passes through
 * unchanged.
 */
package com.renritix.sunboyparents.main.bean;

/**
 * 登录日志和打点（loginJournal.do、addUsersLog.do）用的设备信息，由 CommonUtils.getPhoneInfo 填写
 */
public class DeviceInfoBean {

    /**
     * No field has an initial value, so every unset field reads back as null, not as an empty
     * string.
     */
    private String distinctId;
    private String ip;
    /**
     * Coordinates are kept as text, so their precision and format are whatever the caller wrote;
     * nothing converts them to numbers.
     */
    private String longitude;
    private String latitude;
    private String userType;
    /**
     * Free text with no allowed set enforced here, so one bean can describe a different event by
     * changing only this field.
     */
    private String event;
    private String city;
    private String cityCode;
    private String distinctGene;
    private String appVersion;
    private String manufacturer;
    private String model;
    private String os;
    private String osVersion;
    private String wifi;
    /**
     * The getter and setter use this exact spelling, networkOpertor, so a rename must change the
     * field and both accessors together.
     */
    private String networkOpertor;

    public String getDistinctId() {
        return distinctId;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistinctGene() {
        return distinctGene;
    }

    public void setDistinctGene(String distinctGene) {
        this.distinctGene = distinctGene;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getWifi() {
        return wifi;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public String getNetworkOpertor() {
        return networkOpertor;
    }

    public void setNetworkOpertor(String networkOpertor) {
        this.networkOpertor = networkOpertor;
    }
}
