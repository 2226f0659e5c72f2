/*
 * Holds the details of one Apple device: its ID, model, serial and IMEI numbers, activation,
 * warranty and phone-support status, sales region, start and end dates, colour and capacity. Every
 * value is kept as a plain String, so no field is parsed or checked. Each field has one setter and
 * one getter. The fields match the text columns of the AppleID table, and AppleIDDB copies them to
 * and from that table by column name.
 */
package com.example.dxf.appleid.Bean;

/**
 *
 * 这是苹果ID的bean类
 */


public class AppleInfo {

    /**苹果ID*/
    private String appId;
    /**手机型号*/
    private String phoneModel;
    /**序列号*/
    private String serialNumber;
    /**imei码*/
    private String imeiNumber;
    /**手机使用状态*/
    private String active;
    /**服务状态*/
    private String warrantyStatus;
    /**保修情况*/
    private String warranty;
    /**保修机构*/
    private String teleSupport;
    /**电话支持状态*/
    private String teleSupportStatus;
    /**销售地区*/
    private String madeArea;
    /**开始时间*/
    private String startDate;
    /**结束时间*/
    private String endDate;
    /**颜色*/
    private String color;
    /**容量*/
    private String size;

    /**
     * Every setter returns this, so calls can be chained, for example new
     * AppleInfo().setAppId(id).setColor(c). The cursor code in AppleIDDB calls them one at a time
     * and ignores the returned object.
     */
    public AppleInfo setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public AppleInfo setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
        return this;
    }


    @Override
    public String toString() {
        // A field that was never set is printed as the word null, for example appId='null'.
        // AppleIDDB writes this string to the log for each row it reads.
        return "AppleInfo{" +
                "appId='" + appId + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", imeiNumber='" + imeiNumber + '\'' +
                ", active='" + active + '\'' +
                ", warrantyStatus='" + warrantyStatus + '\'' +
                ", warranty='" + warranty + '\'' +
                ", teleSupport='" + teleSupport + '\'' +
                ", teleSupportStatus='" + teleSupportStatus + '\'' +
                ", madeArea='" + madeArea + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", color='" + color + '\'' +
                ", size='" + size + '\'' +
                '}';
    }

    public AppleInfo setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public AppleInfo setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
        return this;
    }

    public AppleInfo setActive(String active) {
        this.active = active;
        return this;
    }

    public AppleInfo setWarrantyStatus(String warrantyStatus) {
        this.warrantyStatus = warrantyStatus;
        return this;
    }

    public AppleInfo setWarranty(String warranty) {
        this.warranty = warranty;
        return this;
    }

    public AppleInfo setTeleSupport(String teleSupport) {
        this.teleSupport = teleSupport;
        return this;
    }

    public AppleInfo setTeleSupportStatus(String teleSupportStatus) {
        this.teleSupportStatus = teleSupportStatus;
        return this;
    }

    public AppleInfo setMadeArea(String madeArea) {
        this.madeArea = madeArea;
        return this;
    }

    /**
     * The start and end dates are stored exactly as given, with no date parsing. Any ordering or
     * format rule has to be kept by the code that sets them.
     */
    public AppleInfo setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public AppleInfo setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public AppleInfo setColor(String color) {
        this.color = color;
        return this;
    }

    public AppleInfo setSize(String size) {
        this.size = size;
        return this;
    }

    /**
     * A getter returns null until its setter has been called, and AppleIDDB passes that null on
     * unchanged into the table column.
     */
    public String getAppId() {
        return appId;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getImeiNumber() {
        return imeiNumber;
    }

    public String getActive() {
        return active;
    }

    public String getWarrantyStatus() {
        return warrantyStatus;
    }

    public String getWarranty() {
        return warranty;
    }

    public String getTeleSupport() {
        return teleSupport;
    }

    public String getTeleSupportStatus() {
        return teleSupportStatus;
    }

    public String getMadeArea() {
        return madeArea;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }
}
