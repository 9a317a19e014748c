package net.zenradex.smarthome.domain;

/**
 * Implemented by code that waits for IR data comparison, with one callback for each matched key.
 */
public interface OnIrDeviceDataCompareCompleteLister {
	/**
	 * 获取了正确的数据之后,触发此回调
	 * @param data 数据本身
	 * @param code 本身的码
	 * @param key 控制码,开关,+- 等对应的值
	 */
	public void callback(String data,int code,String key);
}
