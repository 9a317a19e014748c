package com.valtelor.tv.aqi.vo;

import java.io.Serializable;

/**
 * Serializable pair of a name string and an int data value, with plain accessors and no checks.
 */
public class AirTurnBean implements Serializable {
    private String name;
    private int data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
