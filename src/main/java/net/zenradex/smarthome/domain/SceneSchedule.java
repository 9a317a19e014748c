/*
 * Decides whether a scene's timed run is due by comparing today's date at the stored hour and
 * minute with the current time truncated to the minute. An empty runCycle makes a one-shot
 * schedule that fires only while lastRunTime is null; otherwise it fires on the listed weekdays.
 * scheduleCheck never sets lastRunTime, so the caller must record runs.
 */
package net.zenradex.smarthome.domain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SceneSchedule {
	
	// 最近一次运行的时间
    private Date lastRunTime;
    // 执行时间,分钟
    private String minute = "";
    // 执行时间,小时
    private String hour = "";
    // 执行的星期几,为空则只执行一次
    private String[] runCycle=new String[0];
    
    public SceneSchedule(){}
    
    public SceneSchedule(String hour,String minute,String[] runCycle){
    	this.hour = hour;
    	this.minute = minute;
    	this.runCycle = runCycle;
    }

	public Date getLastRunTime() {
		return lastRunTime;
	}

	public void setLastRunTime(Date lastRunTime) {
		this.lastRunTime = lastRunTime;
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public String[] getRunCycle() {
		return runCycle;
	}

	public void setRunCycle(String[] runCycle) {
		this.runCycle = runCycle;
	}
    
    
    public boolean scheduleCheck(){
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    	SimpleDateFormat format_date = new SimpleDateFormat("yyyy-MM-dd");
    	try {
    		// 格式化后的当前时间
			 Date now = format.parse(format.format(new Date()));
			 // An hour or minute that does not parse, such as an empty string, throws
			 // ParseException and the method returns false.
			 Date scheduleDate = format.parse(format_date.format(new Date())+" "+this.hour+":"+this.minute);
			 // True only during the matching minute, since both times are parsed from
			 // minute-precision strings.
			 boolean equalMinute = (scheduleDate.getTime()-now.getTime()) == 0;
			 System.out.println(scheduleDate.getTime()-now.getTime());
			 
			// 定时任务,精确到分钟
			// 当定时的时间等于当前时间
			 // 不是循环的定时任务,然后未被运行过
			 if(equalMinute && this.runCycle.length == 0 && this.lastRunTime == null) return true;
			 if(	equalMinute	&& 
					this.runCycle.length>0){
				 Calendar now_c = Calendar.getInstance();
				 // 指定了执行的时间
				 for(String runDay:this.runCycle){
					 // Entries are compared as strings with Calendar.DAY_OF_WEEK, where Sunday is
					 // 1, so "2" matches Monday; lastRunTime is not consulted here.
					 if(runDay.equals(""+now_c.get(Calendar.DAY_OF_WEEK))){
						 return true;
					 }
				 }
			 }
		} catch (ParseException e) {
		}
    	return false;
    }
}
