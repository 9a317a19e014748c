/*
 * Declares an empty class with no fields or methods.
 */
package net.zenradex.smarthome.domain;

public class AirCap {
}
