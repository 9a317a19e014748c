package com.valtelor.tv.aqi.vo;

/**
 * Plain holder of two strings, name and address_name, with getters and setters and no checks.
 */
public class MzJsDevice {
    private String name;
    private String address_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }
}
