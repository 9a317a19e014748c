/*
 * Names the actions a device can perform.
 */
package net.zenradex.smarthome.domain;

public enum ActionType {
    OPEN,
    CLOSE,
    REVERSAL,
    DIMMING,
    STOP,
    SEND_IR;
    
    /**
     * ON/OFF in any case map to OPEN/CLOSE; anything else must match a name exactly or valueOf
     * throws.
     */
    public static ActionType myValueOf(String s) {
        if(s.toUpperCase().equals("ON"))
            s = "OPEN";
        else if(s.toUpperCase().equals("OFF"))
            s = "CLOSE";
        return valueOf(s);
    }
}
