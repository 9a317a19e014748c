/*
 * Curtain motor settings: open and close total times, each defaulting to 60, a unit for each
 * direction, and a motor delay defaulting to 0; values are stored without checks.
 */
package net.zenradex.smarthome.domain;

public class Curtain {
    public int getElectricalMachineDelay() {
        return electricalMachineDelay;
    }

    public void setElectricalMachineDelay(int electricalMachineDelay) {
        this.electricalMachineDelay = electricalMachineDelay;
    }

    public int getCloseUnit() {
        return closeUnit;
    }

    public void setCloseUnit(int closeUnit) {
        this.closeUnit = closeUnit;
    }

    private int openTotalTime = 60;

    public int getOpenTotalTime() {
        return openTotalTime;
    }

    public void setOpenTotalTime(int openTotalTime) {
        this.openTotalTime = openTotalTime;
    }

    public int getCloseTotalTime() {
        return closeTotalTime;
    }

    public void setCloseTotalTime(int closeTotalTime) {
        this.closeTotalTime = closeTotalTime;
    }

    public int getOpenUnit() {
        return openUnit;
    }

    public void setOpenUnit(int openUnit) {
        this.openUnit = openUnit;
    }

    private int closeTotalTime = 60;
    private int openUnit = 1; //1为百 10为角度 // io通过电机设置百分比和角度
    /**
     * Starts at 1 like openUnit but is set independently of it.
     */
    private int closeUnit = 1;

    private int electricalMachineDelay = 0;
}
