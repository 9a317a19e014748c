/*
 * Holds a dongle's MAC, PAN ID and channel as hexadecimal text and parses the PAN ID and channel
 * into ints on demand.
 */
package net.zenradex.smarthome.domain;

/**
 *
 * dongle
 *
 */
public class DongleInfo {
    private String mac;
    private String panId;
    private String channel;

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setPanId(String panId) {
        this.panId = panId;
    }

    public String getPanId() {
        return panId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Parses panId as base 16; for example "1A2B" gives 6699. A null or non-hex value throws
     * NumberFormatException.
     */
    public int toIntPanId(){
        return Integer.parseInt(panId, 16);
    }

    public int toIntChannel(){
        return Integer.parseInt(channel, 16);
    }
}
