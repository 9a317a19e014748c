/*
 * Holds one action that a scene performs on a single device way. It records which device and way
 * are targeted, when and how often the action runs (delay, interval, repeat count), and what it
 * does: an action type with an attribute string, brightness, RGB, central air and background music
 * settings. It can also carry an optional end action. The name, tag and way name fields are filled
 * only for display.
 */
package net.zenradex.smarthome.domain;

/**
 * 设备回路设置 开关 调光
 *
 */
public class DeviceSetting {

	private String deviceId;
	private String wayId;
	private Integer delay = 0;//延迟执行
	private Integer interval = 0;//间隔执行
	private String ir485Delay = "";
	private Integer repeatCount=1;//重复次数
	private Integer brightness ;//调光值
	/**
	 * By default each of the three comma-separated slots holds -1; actionAttribute and
	 * endActionAttribute follow the same pattern with two slots.
	 */
	private String rgb="-1,-1,-1";
	private ActionType actionType;//开 关 远控，动作类型画面值为空
	private SceneCenterAirSetting sceneCenterAirSetting = new SceneCenterAirSetting();
	private String deviceName="";//动态，仅供显示用
	private String deviceTag="";//动态，仅供显示用
	private String wayName="";//动态，仅供显示用
	private ActionType endActionType=null;//结束 开 关 远控，动作类型画面值为空
	private String serverId = "";
	private String actionAttribute ="-1,-1";
	private String endActionAttribute ="-1,-1";
	private BgMusicSetting bgMusicSetting = new BgMusicSetting();
	public DeviceSetting(){
		
	}
	/**
	 * Sets only the target ids, delay and action. Every other field keeps its declared default,
	 * and brightness stays null until getBrightness fills it.
	 */
	public DeviceSetting(String deviceId,String wayId,int delay,ActionType actionType){
		this.deviceId = deviceId;
		this.wayId=wayId;
		this.delay = delay;
		this.actionType = actionType;
		
	}
	public Integer getRepeatCount() {
		return repeatCount;
	}
	public void setRepeatCount(Integer repeatCount) {
		this.repeatCount = repeatCount;
	}
	public Integer getBrightness() {
		// An unset brightness is read as 100 and stored, so this getter never returns null, even
		// for a setting built with either constructor.
		if(brightness==null){
			brightness=100;
		}
		return brightness;
	}
	public void setBrightness(Integer brightness) {
		this.brightness = brightness;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public Integer getDelay() {
		// A null delay, for example from setDelay(null), is turned into 0 and stored.
		if(delay == null){
			delay = 0;
		}
		return delay;
	}
	public void setDelay(Integer delay) {
		this.delay = delay;
	}
	public ActionType getActionType() {
		return actionType;
	}
	public void setActionType(ActionType actionType) {
		this.actionType = actionType;
	}
	public String getWayId() {
		return wayId;
	}
	public void setWayId(String wayId) {
		this.wayId = wayId;
	}
	/**
	 * Unlike delay, interval has no null fallback, so after setInterval(null) this getter returns
	 * null.
	 */
	public Integer getInterval() {
		return interval;
	}
	public void setInterval(Integer interval) {
		this.interval = interval;
	}
	public SceneCenterAirSetting getSceneCenterAirSetting() {
		return sceneCenterAirSetting;
	}
	public void setSceneCenterAirSetting(SceneCenterAirSetting sceneCenterAirSetting) {
		this.sceneCenterAirSetting = sceneCenterAirSetting;
	}
	public String getIr485Delay() {
		return ir485Delay;
	}
	public void setIr485Delay(String ir485Delay) {
		this.ir485Delay = ir485Delay;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public String getDeviceTag() {
		return deviceTag;
	}
	public void setDeviceTag(String deviceTag) {
		this.deviceTag = deviceTag;
	}
	public String getWayName() {
		return wayName;
	}
	public void setWayName(String wayName) {
		this.wayName = wayName;
	}
	public ActionType getEndActionType() {
		return endActionType;
	}
	public void setEndActionType(ActionType endActionType) {
		this.endActionType = endActionType;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public BgMusicSetting getBgMusicSetting() {
		return bgMusicSetting;
	}
	public void setBgMusicSetting(BgMusicSetting bgMusicSetting) {
		this.bgMusicSetting = bgMusicSetting;
	}
	public String getRgb() {
		return rgb;
	}
	public void setRgb(String rgb) {
		this.rgb = rgb;
	}
	public String getActionAttribute() {
		return actionAttribute;
	}
	public void setActionAttribute(String actionAttribute) {
		this.actionAttribute = actionAttribute;
	}
	public String getEndActionAttribute() {
		return endActionAttribute;
	}
	public void setEndActionAttribute(String endActionAttribute) {
		this.endActionAttribute = endActionAttribute;
	}
	
}
