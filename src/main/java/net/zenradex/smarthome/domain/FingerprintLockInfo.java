/*
 * Holds a fingerprint lock's unlock code, whether iOS fingerprint unlocking is allowed, and its
 * list of FingerprintPassword entries. By default the code is empty, unlocking is allowed and the
 * list is empty.
 */
package net.zenradex.smarthome.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * FingerprintLockInfo
 */

public class FingerprintLockInfo {

    private String unlockCode = "";//unlock code
    private boolean allowiOSFingerprint = true;//allow iOS Fingerprint
    /**
     * Starts as an empty list. The setter replaces it outright, so the getter returns null after
     * setFingerprintPasswords(null).
     */
    private List<FingerprintPassword> fingerprintPasswords = new ArrayList<FingerprintPassword>();


    public List<FingerprintPassword> getFingerprintPasswords() {
        return fingerprintPasswords;
    }

    public void setFingerprintPasswords(List<FingerprintPassword> fingerprintPasswords) {
        this.fingerprintPasswords = fingerprintPasswords;
    }

    public boolean isAllowiOSFingerprint() {
        return allowiOSFingerprint;
    }

    public void setAllowiOSFingerprint(boolean allowiOSFingerprint) {
        this.allowiOSFingerprint = allowiOSFingerprint;
    }

    public String getUnlockCode() {
        return unlockCode;
    }

    public void setUnlockCode(String unlockCode) {
        this.unlockCode = unlockCode;
    }

}
