package com.valtelor.tv.aqi.vo;

/**
 * Plain holder for a host's id, name, ip, port and version, with no validation. The tests save one
 * through MzApp and read it back from the local database, matching its id and ip.
 */
public class HostInfo {
    private String id;
    private String name;
    private String ip;
    private int port;
    private String version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
