package net.zenradex.smarthome.domain;

/**
 * Has no fields or methods yet; the files that hold it call none of its members.
 */
public class BgMusicSetting {
}
