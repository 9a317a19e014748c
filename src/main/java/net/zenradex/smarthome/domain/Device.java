/*
 * Models one smart-home device and its list of DeviceWay entries, with lookup helpers for single
 * devices and for device lists. Several getters fill a null field with a default on first read
 * (UNKNOWN type, UNDEFINE function type and power mode, empty mac), so the type checks and
 * comparisons below can call equals without a null check. Group names are stored on each way;
 * groupTags gathers them, and getGroupName rebuilds the device-level string from that result. Way
 * positions are one-based in findWayNumber, addBindKeypadCheckItem and cleanRemoteBindItem, but
 * zero-based in changeStatus and changeBrightness. toSimple strips bulky sub-objects, either in
 * place or on a Gson copy.
 */
package net.zenradex.smarthome.domain;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class Device {

	private String id="";
	private String name="";
	private DeviceType type;
	private String groupName = "";
	private String mac="";
	private String shortAdd="";
	/**
	 * Empty means the device is its own master; otherwise isMaster compares this value with the
	 * device's own mac.
	 */
	private String deviceGroup = "";
	private int dimPeriod = 10;//only for dimmer
	private int dimMinValue =5;//only for dimmer
	private int dimbootini = 5;//dim boot min value
	private List<DeviceWay> deviceWayList =new ArrayList<>();//every device has one or more ways
	private FunctionType functionType;
	private CameraInfo cameraInfo=new CameraInfo();
	private BgMusic bgMusic = new BgMusic();
	private RemoteInfo remoteInfo = new RemoteInfo();
	private CentralAir centralAir = new CentralAir();
	private FingerprintLockInfo fingerprintLock = new FingerprintLockInfo();
	private String hardwareVersion = "1";
	private String wifiSSID = "";
	private String wifiPassword = "";
	private DevPowerMode powerMode;
	private Date createTime = new Date();
	/**
	 * This default is the same value setAlertVoltage substitutes for 0; maxVoltage and
	 * setMaxVoltage pair up the same way with 3000.
	 */
	private int alertVoltage = 2500;
	private int currentVoltage = 0;
	private int inductancePowerThreshold = 5;
	private int maxVoltage = 3000;
	/**
	 * Starts at the construction time in epoch milliseconds and keeps that value until
	 * setLastActiveTime overwrites it.
	 */
	private long lastActiveTime = new Date().getTime();
	private long sensorLastAlarmTime = 0;
	private int sensorMonitoringFrequancy =300;
	private String serverId="";
	private int ackOpened=0;
	public int getDimMinValue() {
		return dimMinValue;
	}
	public void setDimMinValue(int dimMinValue) {
		this.dimMinValue = dimMinValue;
	}
	
	public int getAlertVoltage() {
		return alertVoltage;
	}
	public void setAlertVoltage(int alertVoltage) {
		// Zero is treated as unset and replaced with the 2500 default, so this setter never stores
		// 0.
		if(alertVoltage==0){
			alertVoltage = 2500;
		}
		this.alertVoltage = alertVoltage;
	}
	public int getDimPeriod() {
		return dimPeriod;
	}
	public void setDimPeriod(int dimPeriod) {
		this.dimPeriod = dimPeriod;
	}
	public FunctionType getFunctionType() {
		// Lazily defaults to UNDEFINE and stores it, so this getter never returns null.
		if(functionType==null){
			functionType = FunctionType.UNDEFINE;
		}
		return functionType;
	}
	/**
	 * Although it is named setType, this overload writes functionType exactly as setFunctionType
	 * does; setType(DeviceType) is the overload that sets type.
	 */
	public void setType(FunctionType functionType) {
		this.functionType = functionType;
	}
	public RemoteInfo getRemoteInfo() {
		return remoteInfo;
	}
	public void setRemoteInfo(RemoteInfo remoteInfo) {
		this.remoteInfo = remoteInfo;
	}
	
	public FingerprintLockInfo getFingerprintLock() {
		return fingerprintLock;
	}
	public void setFingerprintLock(FingerprintLockInfo fingerprintLock) {
		this.fingerprintLock = fingerprintLock;
	}
	public String getDeviceGroup() {
		return deviceGroup;
	}
	public void setDeviceGroup(String deviceGroup) {
		this.deviceGroup = deviceGroup;
	}
	public String getHardwareVersion() {
		return hardwareVersion;
	}
	public void setHardwareVersion(String hardwareVersion) {
		this.hardwareVersion = hardwareVersion;
	}
	public String getWifiSSID() {
		return wifiSSID;
	}
	public void setWifiSSID(String wifiSSID) {
		this.wifiSSID = wifiSSID;
	}
	public String getWifiPassword() {
		return wifiPassword;
	}
	public void setWifiPassword(String wifiPassword) {
		this.wifiPassword = wifiPassword;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public CameraInfo getCameraInfo() {
		return cameraInfo;
	}
	public void setCameraInfo(CameraInfo cameraInfo) {
		this.cameraInfo = cameraInfo;
	}
	/**
	 * Rebuilds groupName from the way-level tags on every call, replacing whatever setGroupName
	 * stored. The keys come from a HashMap, so their order in the comma-joined result is
	 * unspecified; for example, ways tagged "a,b" and "" give a, b and area:unknown in some order.
	 */
	public String getGroupName() {
		String groupNames="";
		Iterator<Entry<String, String>> iterator = groupTags(this).entrySet().iterator();
		while(iterator.hasNext()){
			Entry<String, String> entry = iterator.next();
			String key = entry.getKey();
			if(groupNames.equals("")){
				groupNames=key;
			}else{
				groupNames+=","+key;
			}
		}
		groupName = groupNames;
		return groupName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public DeviceType getType() {
		if(type==null){
			type=DeviceType.UNKNOWN;
		}
		return type;
	}
	public void setType(DeviceType type) {
		this.type = type;
	}
	public String  getMac() {
		if(mac==null){
			mac="";
		}
		return mac;
	}
	
	public void setMac(String mac) {
		this.mac = mac;
	}
	public String getShortAdd() {
		return shortAdd;
	}
	public void setShortAdd(String shortAdd) {
		this.shortAdd = shortAdd;
	}
	public List<DeviceWay> getDeviceWayList() {
		return deviceWayList;
	}
	public void setDeviceWayList(List<DeviceWay> deviceWayList) {
		this.deviceWayList = deviceWayList;
	}
	
	
	
	
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public void addDeviceWay(DeviceWay deviceWay){
		deviceWayList.add(deviceWay);
	}

	/**
	 * Collects every distinct group tag across the device's ways, using the map as a set in which
	 * each key equals its value. A way with a null or empty group name adds "area:unknown";
	 * otherwise its name is split on commas and empty pieces are skipped, so "a,,b" adds a and b.
	 */
	public static Map<String,String> groupTags(Device device){
		Map<String,String> groupsMap = new HashMap<>();
		for(DeviceWay way:device.getDeviceWayList()){
			if(   way.getGroupName()==null || 
					way.getGroupName().length()<1){
				groupsMap.put("area:unknown", "area:unknown");
				continue;
			}
			String groupNamesString = way.getGroupName();
			String[] arr = groupNamesString.split(",");
			for(String item:arr){
				if(item.length()<1){
					continue;
				}
				groupsMap.put(item, item);
			}
		}
		return groupsMap;
	}
	
	
	
	
	
/**
 * Returns the union of the per-device tag sets, so a tag shared by several devices appears as one
 * key. An empty list yields an empty map.
 */
public static Map<String,String> groupTags(List<Device> devList){
		
		Map<String,String> groupMap = new HashMap<>();
		for(Device dev:devList){			
				groupMap.putAll(Device.groupTags(dev));
		}
		return groupMap;
		
	}
	/**
	 * Returns the one-based position of the first way with that id, or 0 when none matches; with
	 * ways [x, y], "y" gives 2.
	 */
	public int findWayNumber(String wayId){
		for(int i=0;i<getDeviceWayList().size();i++){
			if( getDeviceWayList().get(i).getId().equals(wayId)  ){
				return i+1;
			}
		}
		return 0;
	}
	/**
	 * Here wayNum is a zero-based list index, and an index past the end is ignored. The transform
	 * time is stamped with the current time only when the status actually changes, and it is reset
	 * to 0 when the status is unchanged.
	 */
	public void changeStatus(int wayNum,DeviceWayStatus status){
		if( wayNum>getDeviceWayList().size()-1){
			return;
		}
		DeviceWay deviceWay = getDeviceWayList().get(wayNum);
		if(!deviceWay.getStatus().equals(status)){
			deviceWay.setStatus(status);
			deviceWay.setStatusTransformTime(new Date().getTime());
		}else{
			deviceWay.setStatusTransformTime(0);
		}
	}
	
	/**
	 * Uses the same zero-based indexing and silent out-of-range skip as changeStatus.
	 */
	public void changeBrightness(int wayNum,int brightness){
		
		if( wayNum>getDeviceWayList().size()-1){
			return;
		}
		DeviceWay deviceWay = getDeviceWayList().get(wayNum);
		deviceWay.setBrightness(brightness);
	}
	
	public DeviceWay findDevWay(String wayId){
		for(DeviceWay deviceWay:getDeviceWayList()){
			if(deviceWay.getId().equals(wayId)){
				return deviceWay;
			}
		}
		return null;
	}
	
	/**
	 * Returns the first way whose function type matches, or null when none does.
	 */
	public DeviceWay findDevWayByFunctionType(FunctionType type){
		for(DeviceWay deviceWay:getDeviceWayList()){
			if(deviceWay.getFunctionType().equals(type)){
				return deviceWay;
			}
		}
		return null;
	}
	
	
	/**
	 * Only the first way's security settings decide the result; non-security devices and devices
	 * with no ways return false.
	 */
	public boolean isFullTimeWork(){
		if(!isSecurityDevice()){
			return false;
		}
		if(getDeviceWayList().size()<1){
			return false;
		}
		DeviceWay way = getDeviceWayList().get(0);
		if(way.getSecurity().isFullTimeWork()){
			return true;
		}
		return false;
	}
	public boolean isSecurityDevice(){
		return getType().equals(DeviceType.ALARM) || getType().equals(DeviceType.FINGERPRINT_LOCK);
	}
	
	public static boolean isSecurityDevice(DeviceType type){
		return type.equals(DeviceType.ALARM) || type.equals(DeviceType.FINGERPRINT_LOCK);
	}
	public static boolean  isSensorDevice(DeviceType type){
		if(type.equals(DeviceType.SENSOR)){
			return true;
		}
		return false;
	}
	public boolean isVirtualRemote(){
		return  getType().equals(DeviceType.VIRTUAL_AIR_REMOTE) || 
				getType().equals(DeviceType.VIRTUAL_TV_DVD_REMOTE) ||
				getType().equals(DeviceType.VIRTUAL_RGB_REMOTE) ||
				getType().equals(DeviceType.VIRTUAL_CUSTOM_REMOTE);
	}
	public void setFunctionType(FunctionType functionType) {
		this.functionType = functionType;
	}
	public boolean isLockFunctionType(){
		return DeviceType.FINGERPRINT_LOCK.equals(getType()) && FunctionType.LOCK_FINGERPRINT.equals(getFunctionType());
	}
	/**
	 * Returns true as soon as any way id present in both devices differs in curtain close time,
	 * open time or motor delay. Ways that appear in only one device are never compared, so adding
	 * or removing ways on its own returns false.
	 */
	public boolean isDataChange(Device device){
		for(DeviceWay way:getDeviceWayList()){
			for(DeviceWay way1:device.getDeviceWayList() ){
				if( way.getId().equals(way1.getId()) ){
					if( way1.getCurtain().getCloseTotalTime() !=way.getCurtain().getCloseTotalTime() || 
						way1.getCurtain().getOpenTotalTime() != way.getCurtain().getOpenTotalTime() ||
						way1.getCurtain().getElectricalMachineDelay() != way.getCurtain().getElectricalMachineDelay()
							){
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * True only when type, way count and power mode all match. Both power modes are read through
	 * getPowerMode, which turns null into UNDEFINE, so two unset modes count as equal.
	 */
	public boolean compare(Device device){
		boolean res =false;
		if(getType().equals( device.getType() )){
			res=true;
		
			if(getDeviceWayList().size() == device.getDeviceWayList().size() ){
			res=true;
		}else{
			res=false;
		}
			if(res){
				if(device.getPowerMode().equals(this.getPowerMode())){
					res=true;
				}else{
					res=false;
				}
			}
		}else{
			res=false;
		
	}
		return res;
		
	}
	/**
	 * Here wayNum is one-based, so wayNum 1 targets the first way. A value below 1 or above the
	 * way count matches no index, and nothing is added.
	 */
	public void addBindKeypadCheckItem( BindKeypadCheckItem item, int wayNum) {
		for(int i=0;i<deviceWayList.size();i++){
			if(i==wayNum-1){
				deviceWayList.get(i).getKeypad().addBindKeypadCheckItem(item);
				break;
			}
		}
		
	}
	public static List<Device> filterDevList(List<Device> devs,DeviceType type){
		List<Device> list = new ArrayList<>();
		for(Device dev:devs){
			if(dev.getType().equals(type)){
				list.add(dev);
			}
		}
		return list;
	}
	/**
	 * Matches on mac through getMac, which never returns null, so a null argument finds nothing.
	 */
	public static Device filterDev(List<Device> devs,String mac){
		for(Device dev:devs){
			if(dev.getMac().equals(mac)){
				return dev;
			}
		}
		return null;
	}
	public void setPowerMode(DevPowerMode devPowerMode){
		powerMode = devPowerMode;
	}
	public DevPowerMode getPowerMode(){
		if(powerMode==null){
			powerMode=DevPowerMode.UNDEFINE;
		}
		return powerMode;
	}
	public void setLastActiveTime(long ms){
		lastActiveTime =ms;
	}
	/**
	 * 
	 * @return utc timestamp in milliseconds
	 */
	public long getLastActiveTime(){
		return lastActiveTime;
	}
	/**
	 * A device with no group is treated as master; a grouped device is master only when the group
	 * value equals its own mac.
	 */
	public boolean isMaster(){
		if("".equals(getDeviceGroup())){
			return true;
		}else{
			return getDeviceGroup().equals(getMac());
		}
		
	}
	public boolean isLockExitButton(){	
			return DeviceType.FINGERPRINT_LOCK.equals(getType()) 
					&& FunctionType.LOCK_EXIT_BUTTON.equals(getFunctionType());
	}
	/**
	 * Follows the same one-based wayNum rule as addBindKeypadCheckItem and clears that way's
	 * keypad check items in place.
	 */
	public void cleanRemoteBindItem(int wayNum) {
		for(int i=0;i<deviceWayList.size();i++){
			if(i==wayNum-1){
				deviceWayList.get(i).getKeypad().getCheckItemList().clear();
				break;
			}
		}
		
		
	}
	public static Device filterDevById(List<Device> devs,String id){
		for(Device dev:devs){
			if(dev.getId().equals(id)){
				return dev;
			}
		}
		return null;
	}
	public int getCurrentVoltage() {
		return currentVoltage;
	}
	public void setCurrentVoltage(int currentVoltage) {
		this.currentVoltage = currentVoltage;
	}
	public int getMaxVoltage() {
		return maxVoltage;
	}
	public void setMaxVoltage(int maxVoltage) {
		// Zero is replaced with the 3000 default, the same way setAlertVoltage handles zero.
		if(maxVoltage==0){
			maxVoltage = 3000;
		}
		this.maxVoltage = maxVoltage;
	}
	
	
	public static final String Virturl_dev_finalMac = "A1A2A3A4004B1200";
	/**
	 * True only for a device whose mac exactly equals the constant above.
	 */
	public boolean isVirtual100keyRemote(){
		if(Virturl_dev_finalMac.equals(mac)){
			return true;
		}
		return false;
	}
	public CentralAir getCentralAir() {
		return centralAir;
	}
	public void setCentralAir(CentralAir centralAir) {
		this.centralAir = centralAir;
	}
	/**
	 * Returns one remote-key index per way, in way-list order.
	 */
	public List<Integer> collorIrIndex(){
		List<Integer> inds = new ArrayList<>();
		for(DeviceWay way:getDeviceWayList()){
			inds.add(way.getRemoteKey().getIndex());
		}
		return inds;
	}
	public long getSensorLastAlarmTime() {
		return sensorLastAlarmTime;
	}
	public void setSensorLastAlarmTime(long sensorLastAlarmTime) {
		this.sensorLastAlarmTime = sensorLastAlarmTime;
	}
	
	/**
	 * Each key is mapped to a function type; unknown keys are skipped, and the value is copied to
	 * every way of that type. Integer.parseInt runs only for AIR_HUMIDITY, so a non-numeric
	 * humidity value throws NumberFormatException.
	 */
	public void setSensorValues(Map<String,String> values){
		
		Iterator<String> iterator = values.keySet().iterator();
		while(iterator.hasNext()){
			String key=iterator.next();
			FunctionType functionType = FunctionType.getFunctionType(key);
			if(functionType==null){
				continue;
			}
			for(DeviceWay way:getDeviceWayList()){
				if(FunctionType.AIR_HUMIDITY.equals(functionType) && way.getFunctionType().equals(functionType)){
					int intValue = Integer.parseInt(values.get(key));
					//scale small humidity readings by the humidity way's own ratio
					if(intValue<way.getSensorValueRatio()){
						intValue*=way.getSensorValueRatio();
						// Writes the scaled value back into the caller's map, so the
						// setSensorValue call below and any later way of the same type read the
						// scaled value; with a ratio of 10, "6" becomes "60".
						values.put(key, ""+intValue);
					}
				}
				if( way.getFunctionType().equals(functionType)){
					way.setSensorValue(values.get(key));
				}
			}
		}
	}
	public int getDimbootini() {
		return dimbootini;
	}
	public void setDimbootini(int dimbootini) {
		this.dimbootini = dimbootini;
	}
	public int getSensorMonitoringFrequancy() {
		return sensorMonitoringFrequancy;
	}
	public void setSensorMonitoringFrequancy(int sensorMonitoringFrequancy) {
		this.sensorMonitoringFrequancy = sensorMonitoringFrequancy;
	}
	/**
	 * With needNewDevice true, a Gson round trip produces a separate copy and the caller's device
	 * is left untouched; with false, the given device itself is stripped and returned. Afterwards
	 * getPowerMode reports UNDEFINE, because its getter replaces the null.
	 */
	public static Device toSimple(Device device,boolean needNewDevice){
		if(needNewDevice){
			Gson gson = new Gson();
			String json = gson.toJson(device);
			device  =gson.fromJson(json, Device.class);
		}
		device.setCentralAir(null);
		device.setCreateTime(null);
		device.setFingerprintLock(null);
		device.setHardwareVersion(null);
		device.setPowerMode(null);
		device.setRemoteInfo(null);
		device.setWifiPassword(null);
		device.setWifiSSID(null);
		device.setCameraInfo(null);
		// For each way, the IR and RS strings on the remote key are emptied, and the keypad, IR
		// data, security and curtain objects are dropped.
		for(DeviceWay way:device.getDeviceWayList()){
			way.getRemoteKey().setIrData("");
			way.getRemoteKey().setRsData("");
			way.setKeypad(null);
			way.setIrData(null);
			way.setSecurity(null);
			way.setCurtain(null);
			way.setKeypad(null);
		}		
		return device;
	}
	
	public static String[] getVirtualRemoteName(){
		return new String[]{DeviceType.VIRTUAL_AIR_REMOTE.name(), 
				DeviceType.VIRTUAL_TV_DVD_REMOTE.name(),
				DeviceType.VIRTUAL_RGB_REMOTE.name(),
				DeviceType.VIRTUAL_CUSTOM_REMOTE.name()
				};
	}
	public static boolean isAIQDevice(Device device){
		return device.getType().equals(DeviceType.SENSOR)
		&& FunctionType.COMBINATION.equals(device.getFunctionType());
	}
	/**
	 * Matches any function type whose enum name contains KNX; getFunctionType itself falls back to
	 * UNDEFINE rather than returning null.
	 */
	public static boolean isKNXDevice(Device device){
		if(device.getFunctionType() ==null){
			return false;
		}
		return device.getFunctionType().name().indexOf("KNX")!=-1;
	}
	
	/**
	 * Applies the same name-substring test as isKNXDevice, but for ALL_GO.
	 */
	public static boolean isAllGoDevice(Device device){
		if(device.getFunctionType() ==null){
			return false;
		}
		return device.getFunctionType().name().indexOf("ALL_GO")!=-1;
	}
	public DeviceWay findWayByName(String name){
		for(DeviceWay way:getDeviceWayList()){
			if(way.getName().equals(name)){
				return way;
			}
		}
		return null;
	}
	
	/**
	 * True for any IR device, and for a SWITCH whose function type name contains neither KNX nor
	 * ALL_GO.
	 */
	public static boolean isEndEventDevice(Device device){
		if(device.getType().equals(DeviceType.SWITCH) 
		&& device.getFunctionType().name().indexOf("KNX")==-1
		&& device.getFunctionType().name().indexOf("ALL_GO")==-1
		){
			return true;
		}
		if(device.getType().equals(DeviceType.IR)){
			return true;
		}
		return false;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public BgMusic getBgMusic() {
		return bgMusic;
	}
	public void setBgMusic(BgMusic bgMusic) {
		this.bgMusic = bgMusic;
	}
	public int getInductancePowerThreshold() {
		return inductancePowerThreshold;
	}
	public void setInductancePowerThreshold(int inductancePowerThreshold) {
		this.inductancePowerThreshold = inductancePowerThreshold;
	}
	
		
	public int getAckOpened() {
		return ackOpened;
	}
	public void setAckOpened(int ackOpened) {
		this.ackOpened = ackOpened;
	}
	
}
