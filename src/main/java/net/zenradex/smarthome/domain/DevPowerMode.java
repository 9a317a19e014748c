/*
 * Device power sources, decoded from a string code.
 */
package net.zenradex.smarthome.domain;

public enum DevPowerMode {
    UNDEFINE,
    AC_POWER,//0000
    BATTARY,
    MIX_POWER,
    SINGLE_FIRING_LINE;

    /**
     * Only "0000" gives AC_POWER; any other code gives BATTARY, and null throws
     * NullPointerException.
     */
    public static DevPowerMode getPowerMode(String code) {
        if (code.equals("0000")) {
            return AC_POWER;
        } else {
            return BATTARY;
        }
    }


}
