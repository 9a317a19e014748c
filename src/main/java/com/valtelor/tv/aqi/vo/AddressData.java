package com.valtelor.tv.aqi.vo;

import java.io.Serializable;

/**
 * Serializable record of dis_id, pid, level and name with plain getters and setters, so it can
 * pass through the serialized-object path of SharedPreferencesUtil.putData; nothing is checked or
 * defaulted.
 */
public class AddressData implements Serializable {
    private int dis_id;
    private int pid;
    private int level;
    private String name;

    public int getDis_id() {
        return dis_id;
    }

    public void setDis_id(int dis_id) {
        this.dis_id = dis_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
