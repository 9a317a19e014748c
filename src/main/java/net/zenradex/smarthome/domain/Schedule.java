/*
 * Holds one timed trigger (a start instant, an end instant, a repeat rule, a status, scene ids and
 * device settings) and decides whether it fires at a given instant. The static check is the shared
 * matcher. The instance check passes it this object's fields, and checkEndAction passes it the
 * start shifted by an hours#minutes offset. Repeating rules compare wall-clock fields from
 * Calendar in the default time zone, so they match to the minute, while ONCE needs the exact
 * millisecond.
 */
package net.zenradex.smarthome.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Schedule {



	private String id = UUID.randomUUID().toString();
	private String name = "";
	/**
	 * Start instant in epoch milliseconds. Both this and endTime default to the moment the object
	 * is built.
	 */
	private Long time = new Date().getTime();
	private Long endTime = new Date().getTime();
	
	/**
	 * Weekday numbers from 0 (Sunday) to 6 (Saturday), read by checkWeek. When the array is empty,
	 * WEEK instead matches the weekday of time, up to endTime.
	 */
	private int[] repeats = new int[0];
	private ScheduleOrTimerType type = ScheduleOrTimerType.TIMER;
	
	private RepeatType repeatType=RepeatType.ONCE;
	private ScheduleStatus status=ScheduleStatus.ON;
	private List<String> sceneIdList = new ArrayList<String>();
	private Date createTime = new Date();
	/**
	 * Offset after time, written as hours#minutes and read by checkEndAction; the empty default
	 * turns it off.
	 */
	private String endActionTimeStr="";
	
	private String serverId = "";
	private String tag = "";
	
	private List<DeviceSetting> deviceList = new ArrayList<DeviceSetting>();
	
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	
	public Long getEndTime() {
		return endTime;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	
	public List<String> getSceneIdList() {
		return sceneIdList;
	}
	public void setSceneIdList(List<String> sceneIdList) {
		this.sceneIdList = sceneIdList;
	}
	
	public boolean check(Long hmNow){
		return check(hmNow,getTime(),endTime,repeatType,repeats,status);
	}
	
	
	
	/**
	 * Returns false for a null start and for any repeat type other than the four handled here,
	 * such as WR. status is consulted only on the WEEK path that has a weekday list.
	 */
	public static boolean check(Long hmNow,Long scheduleTime,Long endTime,RepeatType repeatType,int[] repeats,ScheduleStatus status){
		if (scheduleTime==null) return false;
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
		if (RepeatType.ONCE.equals(repeatType)) {
			// Exact millisecond equality: a start of 08:00:00.000 does not match 08:00:00.500.
			return scheduleTime.longValue() == hmNow.longValue();
		}else if (RepeatType.WEEK.equals(repeatType)) {//repeat by weekly
			
			if (repeats.length>0) {
				return checkWeek(hmNow, scheduleTime, status, repeats);
			}else{
				if (hmNow>endTime) {//如果超过截止时间
					return false;
				}
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date(scheduleTime));
				int scheduleD = calendar.get(Calendar.DAY_OF_WEEK);
				calendar.setTime(new Date(hmNow));
				int nowD = calendar.get(Calendar.DAY_OF_WEEK);
				if (scheduleD==nowD) {
					return isSameHourAndMinute(hmNow, scheduleTime);
				}else{
					return false;
				}
			}
			
		}else if(RepeatType.DAY.equals(repeatType)){//repeat daily
			// Passing endTime alone does not stop it; hmNow must also be later than the start
			// instant.
			if (hmNow>endTime&&hmNow>scheduleTime) {//如果超过截止时间
				return false;
			}
			long d1 = 0;
			try {
				// Formatting and re-parsing as yyyy/MM/dd gives local midnight of the start day,
				// so a start at 08:00 lets any instant from 00:00 that day onward through. If the
				// parse failed, d1 stays 0 and this guard never blocks.
				d1= format.parse(format.format(scheduleTime)).getTime();
			} catch (ParseException e) {
			}
			if (hmNow<d1) {
				return false;
			}
			return isSameHourAndMinute(hmNow, scheduleTime);
		}else if(RepeatType.MONTH.equals(repeatType)){
			if (hmNow>endTime) {//如果超过截止时间
				return false;
			}
			Calendar c = Calendar.getInstance();
			
			c.setTime(new Date(scheduleTime));
			int hour = c.get(Calendar.HOUR_OF_DAY);
			int mins = c.get(Calendar.MINUTE);
			int date = c.get(Calendar.DATE);
			
			c.setTime(new Date(hmNow));
			int hour2 = c.get(Calendar.HOUR_OF_DAY);
			int mins2 = c.get(Calendar.MINUTE);
			int date2 = c.get(Calendar.DATE);

			// Day of month, hour and minute must all agree, and month and year are ignored. A
			// start on the 15th at 07:30 fires on the 15th of each month until endTime.
			if (hour==hour2&&mins==mins2&&date==date2) {
				return true;
			}else{
				return false;
			}
			
		}
		
		return false;
	}
	
	private static boolean checkWeek(Long hmNow, Long scheduleTime,
			ScheduleStatus status,int[] repeats) {
		if (status.equals(ScheduleStatus.OFF)) {
			return false;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(hmNow));
		
		int weekday = c.get(Calendar.DAY_OF_WEEK);
		boolean repeatsToday = false;
		// Calendar numbers Sunday 1 to Saturday 7, so subtracting one maps Wednesday 4 to 3, the
		// value repeats must hold.
		weekday = weekday-1;//0 = Sunday
		for (int i : repeats) {
			if (i == weekday) {
				repeatsToday = true;
				break;
			}
		}
		if (repeatsToday) {
			return isSameHourAndMinute(hmNow, scheduleTime);
		}else {
			return false;
		}
	}
	/**
	 * Compares only hour of day and minute. Seconds, milliseconds and date are ignored, so
	 * 08:15:59 matches a start of 08:15:00.
	 */
	private static boolean isSameHourAndMinute(Long hmNow,
			Long scheduleTime) {
		Calendar c = Calendar.getInstance();
		
		c.setTime(new Date(scheduleTime));
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int mins = c.get(Calendar.MINUTE);
		
		c.setTime(new Date(hmNow));
		int hour2 = c.get(Calendar.HOUR_OF_DAY);
		int mins2 = c.get(Calendar.MINUTE);

		if (hour==hour2&&mins==mins2){
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Shifts the start by endActionTimeStr and runs check with the same rule, end time and status.
	 * A start of 22:00 with "1#30" is tested as 23:30, and "3#0" rolls into the next day, which
	 * also moves the weekday and day of month compared. Non-numeric parts or a missing minutes
	 * part make the parsing throw.
	 */
	public boolean checkEndAction(long hmNow){
		if (getEndActionTimeStr().equals("") ) {
			return false;
		}
		if (getEndActionTimeStr().indexOf("#")==-1) {//only support #
			return false;
		}
		String temp[] = getEndActionTimeStr().split("#");
		int hour = Integer.parseInt(temp[0]);
		int min = Integer.parseInt(temp[1]);
		Calendar c = Calendar.getInstance();
		c.setTime(new Date(getTime()));
		c.add(Calendar.HOUR_OF_DAY, hour);
		c.add(Calendar.MINUTE, min);
		return check(hmNow, c.getTime().getTime(), endTime, repeatType, repeats, status);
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
	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}
	public int[] getRepeats() {
		return repeats;
	}
	public void setRepeats(int[] repeats) {
		this.repeats = repeats;
	}
	public RepeatType getRepeatType() {
		return repeatType;
	}
	public void setRepeatType(RepeatType repeatType) {
		this.repeatType = repeatType;
	}
	public ScheduleStatus getStatus() {
		return status;
	}
	public void setStatus(ScheduleStatus status) {
		this.status = status;
	}
	public enum RepeatType{

		DAY,    //每天
		WEEK,   //每周
		MONTH,  //每月
		ONCE,   //执行一次
		WR
	}
	public ScheduleOrTimerType getType() {
		return type;
	}
	public void setType(ScheduleOrTimerType type) {
		this.type = type;
	}
	public String getEndActionTimeStr() {
		return endActionTimeStr;
	}
	public void setEndActionTimeStr(String endActionTimeStr) {
		this.endActionTimeStr = endActionTimeStr;
	}
	public List<DeviceSetting> getDeviceList() {
		return deviceList;
	}
	public void setDeviceList(List<DeviceSetting> deviceList) {
		this.deviceList = deviceList;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
}
