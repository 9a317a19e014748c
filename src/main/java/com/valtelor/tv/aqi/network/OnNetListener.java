package com.valtelor.tv.aqi.network;

/**
 * Result callbacks for NetManager: the reply body on success, a status or -1 on failure.
 */
public interface OnNetListener {
    void onSuccess(String body);

    void onFailure(int code);
}
