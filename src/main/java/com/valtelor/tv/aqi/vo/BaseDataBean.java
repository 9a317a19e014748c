/*
 * Wraps a data payload: a message plus three sections (addresses, air-data display order and
 * air-data turn times). Each section is sent as a list beside its own is_updated flag string. The
 * class only stores and returns these values and never reads a flag to decide whether its list is
 * valid, so that rule lies with the caller.
 */
package com.valtelor.tv.aqi.vo;

import java.io.Serializable;
import java.util.List;

public class BaseDataBean implements Serializable{
    private String message;
    /**
     * Update flags are plain strings; no value is parsed or compared here, so null and empty are
     * both possible.
     */
    private String address_data_is_updated;
    private List<AddressData> address_data;
    private String air_data_sort_show_is_updated;
    private List<AirTypeBean> air_data_sort_show;
    private String air_data_turn_time_is_updated;
    private List<AirTurnBean> air_data_turn_time;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAir_data_turn_time_is_updated() {
        return air_data_turn_time_is_updated;
    }

    public void setAir_data_turn_time_is_updated(String air_data_turn_time_is_updated) {
        this.air_data_turn_time_is_updated = air_data_turn_time_is_updated;
    }

    public List<AirTurnBean> getAir_data_turn_time() {
        return air_data_turn_time;
    }

    public void setAir_data_turn_time(List<AirTurnBean> air_data_turn_time) {
        this.air_data_turn_time = air_data_turn_time;
    }

    public String getAir_data_sort_show_is_updated() {
        return air_data_sort_show_is_updated;
    }

    public void setAir_data_sort_show_is_updated(String air_data_sort_show_is_updated) {
        this.air_data_sort_show_is_updated = air_data_sort_show_is_updated;
    }

    public List<AirTypeBean> getAir_data_sort_show() {
        return air_data_sort_show;
    }

    public void setAir_data_sort_show(List<AirTypeBean> air_data_sort_show) {
        this.air_data_sort_show = air_data_sort_show;
    }

    public String getAddress_data_is_updated() {
        return address_data_is_updated;
    }

    public void setAddress_data_is_updated(String address_data_is_updated) {
        this.address_data_is_updated = address_data_is_updated;
    }

    public List<AddressData> getAddress_data() {
        return address_data;
    }

    /**
     * Lists are stored and returned by reference, with no copy and no null check.
     */
    public void setAddress_data(List<AddressData> address_data) {
        this.address_data = address_data;
    }

}
