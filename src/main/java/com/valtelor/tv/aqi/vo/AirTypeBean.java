/*
 * Describes one air-data type by integer id, display name and a sort value kept as text; it is a
 * plain serializable bean with no logic, and this class does not order anything by sort.
 */
package com.valtelor.tv.aqi.vo;

import java.io.Serializable;

public class AirTypeBean implements Serializable{
    private int id;
    private String air_data_name;
    private String sort;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAir_data_name() {
        return air_data_name;
    }

    public void setAir_data_name(String air_data_name) {
        this.air_data_name = air_data_name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

}
