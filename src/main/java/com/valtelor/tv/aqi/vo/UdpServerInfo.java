package com.valtelor.tv.aqi.vo;

/**
 * Plain holder for a server's id, name, ip, port and version. Unlike HostInfo, its version is an
 * int, so a text version must be parsed before setVersion. No field is checked: the ints start at
 * 0 and the strings at null.
 */
public class UdpServerInfo {
    private String serverId;
    private String serverName;
    private String ip;
    private int port;
    private int version;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
