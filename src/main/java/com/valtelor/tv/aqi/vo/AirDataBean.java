/*
 * Carries one device's air readings for display: PM2.5 and CO2 as integers, and VOC, temperature,
 * humidity and CH2O as doubles. Each reading has a text description, an English description and a
 * colour string. The bean also holds outdoor city values, device identity and two pairs of series
 * lists. Every member is a field with a plain getter and setter; nothing computes or checks
 * values, so any unit, range or format comes from whoever fills the bean.
 */
package com.valtelor.tv.aqi.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the List fields must hold serializable list implementations for
 * serialization to succeed.
 */
public class AirDataBean implements Serializable{
    /**
     * Numeric readings default to 0 when never set, which cannot be told apart from a real zero
     * reading.
     */
    private int pm25;
    private int co2;
    private double voc;
    private double temperature;
    private double humidity;
    private double ch2o;
    /**
     * Text descriptions per reading, matched by name prefix to the numeric fields above; they
     * default to null, not empty strings.
     */
    private  String pm25_info;
    private  String co2_info;
    private  String tvoc_info;
    private  String temp_info;
    private  String humi_info;
    private  String ch2o_info;
    /**
     * English counterparts of the descriptions above, also null until set.
     */
    private String pm25_info_en,co2_info_en,tvoc_info_en,temp_info_en, humi_info_en, ch2o_info_en;
    /**
     * Colour strings per reading; their format is whatever the producer supplies, because nothing
     * here parses them.
     */
    private String pm25_level_color,co2_level_color,tvoc_level_color,temp_level_color, 
            humi_level_color,ch2o_level_color;
    /**
     * Outdoor city values: PM2.5 and humidity as integers, temperature as a double.
     */
    private int city_outside_pm25;
    private int city_outside_humi;
    private double city_outside_temp;
    private int id;
    private String device_mac;
    private String address_name;
    private String qrcode;
    /**
     * Online state is an int, not a boolean; this class attaches no meaning to particular values.
     */
    private int is_online;
    private int number;
    /**
     * Selection flag; the accessors are isSelect and setSelect, so bean tools see the property as
     * select, not isSelect.
     */
    private boolean isSelect;


    /**
     * Two label/value series: time with datas, and current_time with current_datas; nothing here
     * checks that each pair has equal lengths.
     */
    private List<String> time;
    private List<Integer> datas;
    private List<String> current_time;
    private List<Integer> current_datas;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getCo2() {
        return co2;
    }

    public void setCo2(int co2) {
        this.co2 = co2;
    }

    public double getVoc() {
        return voc;
    }

    public void setVoc(double voc) {
        this.voc = voc;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getHumidity() {
        return humidity;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public double getCh2o() {
        return ch2o;
    }

    public void setCh2o(double ch2o) {
        this.ch2o = ch2o;
    }

    public String getPm25_info() {
        return pm25_info;
    }

    public void setPm25_info(String pm25_info) {
        this.pm25_info = pm25_info;
    }

    public String getCo2_info() {
        return co2_info;
    }

    public void setCo2_info(String co2_info) {
        this.co2_info = co2_info;
    }

    public String getTvoc_info() {
        return tvoc_info;
    }

    public void setTvoc_info(String tvoc_info) {
        this.tvoc_info = tvoc_info;
    }

    public String getTemp_info() {
        return temp_info;
    }

    public void setTemp_info(String temp_info) {
        this.temp_info = temp_info;
    }

    public String getHumi_info() {
        return humi_info;
    }

    public void setHumi_info(String humi_info) {
        this.humi_info = humi_info;
    }

    public String getCh2o_info() {
        return ch2o_info;
    }

    public void setCh2o_info(String ch2o_info) {
        this.ch2o_info = ch2o_info;
    }

    public String getPm25_info_en() {
        return pm25_info_en;
    }

    public void setPm25_info_en(String pm25_info_en) {
        this.pm25_info_en = pm25_info_en;
    }

    public String getCo2_info_en() {
        return co2_info_en;
    }

    public void setCo2_info_en(String co2_info_en) {
        this.co2_info_en = co2_info_en;
    }

    public String getTvoc_info_en() {
        return tvoc_info_en;
    }

    public void setTvoc_info_en(String tvoc_info_en) {
        this.tvoc_info_en = tvoc_info_en;
    }

    public String getTemp_info_en() {
        return temp_info_en;
    }

    public void setTemp_info_en(String temp_info_en) {
        this.temp_info_en = temp_info_en;
    }

    public String getHumi_info_en() {
        return humi_info_en;
    }

    public void setHumi_info_en(String humi_info_en) {
        this.humi_info_en = humi_info_en;
    }

    public String getCh2o_info_en() {
        return ch2o_info_en;
    }

    public void setCh2o_info_en(String ch2o_info_en) {
        this.ch2o_info_en = ch2o_info_en;
    }

    public String getPm25_level_color() {
        return pm25_level_color;
    }

    public void setPm25_level_color(String pm25_level_color) {
        this.pm25_level_color = pm25_level_color;
    }

    public String getCo2_level_color() {
        return co2_level_color;
    }

    public void setCo2_level_color(String co2_level_color) {
        this.co2_level_color = co2_level_color;
    }

    public String getTvoc_level_color() {
        return tvoc_level_color;
    }

    public void setTvoc_level_color(String tvoc_level_color) {
        this.tvoc_level_color = tvoc_level_color;
    }

    public String getTemp_level_color() {
        return temp_level_color;
    }

    public void setTemp_level_color(String temp_level_color) {
        this.temp_level_color = temp_level_color;
    }

    public String getHumi_level_color() {
        return humi_level_color;
    }

    public void setHumi_level_color(String humi_level_color) {
        this.humi_level_color = humi_level_color;
    }

    public String getCh2o_level_color() {
        return ch2o_level_color;
    }

    public void setCh2o_level_color(String ch2o_level_color) {
        this.ch2o_level_color = ch2o_level_color;
    }

    public int getCity_outside_pm25() {
        return city_outside_pm25;
    }

    public void setCity_outside_pm25(int city_outside_pm25) {
        this.city_outside_pm25 = city_outside_pm25;
    }

    public int getCity_outside_humi() {
        return city_outside_humi;
    }

    public void setCity_outside_humi(int city_outside_humi) {
        this.city_outside_humi = city_outside_humi;
    }

    public double getCity_outside_temp() {
        return city_outside_temp;
    }

    public void setCity_outside_temp(double city_outside_temp) {
        this.city_outside_temp = city_outside_temp;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show through this bean.
     */
    public List<String> getTime() {
        return time;
    }

    /**
     * Stores the caller's list by reference without copying; later edits to that list change this
     * bean, and null is accepted.
     */
    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<Integer> getDatas() {
        return datas;
    }

    public void setDatas(List<Integer> datas) {
        this.datas = datas;
    }

    public List<String> getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(List<String> current_time) {
        this.current_time = current_time;
    }

    public List<Integer> getCurrent_datas() {
        return current_datas;
    }

    public void setCurrent_datas(List<Integer> current_datas) {
        this.current_datas = current_datas;
    }
}
