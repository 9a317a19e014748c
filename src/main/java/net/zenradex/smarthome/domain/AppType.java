package net.zenradex.smarthome.domain;

/**
 * APP类型<br>
 *
 */
public enum AppType {
	/**
	 * android<br>
	 */
	Android,
	/**
	 * IOS<br>
	 */
	iOS;

}
