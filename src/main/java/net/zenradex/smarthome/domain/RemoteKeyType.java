/*
 * Selects how a RemoteKey is sent, IR or RS; RemoteKey defaults to IR.
 */
package net.zenradex.smarthome.domain;

public enum  RemoteKeyType {
	IR,RS
}
