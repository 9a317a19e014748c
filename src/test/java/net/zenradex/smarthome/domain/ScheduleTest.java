package net.zenradex.smarthome.domain;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import net.zenradex.smarthome.domain.Schedule.RepeatType;

/** JOBS.md 23: Schedule and SceneSchedule. 2024-06-12 is a Wednesday. */
public class ScheduleTest {

	static long at(int d, int h, int mi) {
		return at(6, d, h, mi);
	}

	static long at(int mo, int d, int h, int mi) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, mo - 1, d, h, mi);
		return c.getTimeInMillis();
	}

	static Schedule schedule(RepeatType type, long time, long end, int... repeats) {
		Schedule s = new Schedule();
		s.setRepeatType(type);
		s.setTime(time);
		s.setEndTime(end);
		s.setRepeats(repeats);
		return s;
	}

	/** Runs scheduleCheck within one wall-clock minute, set to that minute (or to the next one when other is true). */
	static boolean checkNow(SceneSchedule s, boolean other, String... runCycle) {
		while (true) {
			Calendar c = Calendar.getInstance();
			if (other) c.add(Calendar.MINUTE, 1);
			s.setHour(String.format("%02d", c.get(Calendar.HOUR_OF_DAY)));
			s.setMinute(String.format("%02d", c.get(Calendar.MINUTE)));
			s.setRunCycle(runCycle);
			long minute = System.currentTimeMillis() / 60000;
			boolean r = s.scheduleCheck();
			if (System.currentTimeMillis() / 60000 == minute) return r;
		}
	}

	@Test
	public void dailyScheduleAndItsEndAction() {
		Schedule s = schedule(RepeatType.DAY, at(12, 8, 0), at(30, 0, 0));
		s.setEndActionTimeStr("1#30");
		assertTrue(s.check(at(15, 8, 0) + 30000));
		assertFalse(s.check(at(15, 8, 1)));
		assertTrue(s.checkEndAction(at(15, 9, 30)));
		assertFalse(s.checkEndAction(at(15, 8, 0)));
	}

	@Test
	public void sceneScheduleFiresInItsMinute() {
		SceneSchedule s = new SceneSchedule();
		assertTrue(checkNow(s, false));
		assertFalse(checkNow(s, true));
		s.setLastRunTime(new Date());
		assertFalse(checkNow(s, false)); // a one-shot that has run
		String today = "" + Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		String otherDay = "" + (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7 + 1);
		assertTrue(checkNow(s, false, otherDay, today)); // repeating: lastRunTime ignored
		assertFalse(checkNow(s, false, otherDay));
		assertFalse(checkNow(s, true, today));
	}

	@Test
	public void repeatTypes() {
		long t = at(12, 8, 0);
		// ONCE: the exact millisecond only
		assertTrue(schedule(RepeatType.ONCE, t, t).check(t));
		assertFalse(schedule(RepeatType.ONCE, t, t).check(t + 1));
		assertFalse(schedule(RepeatType.WR, t, at(30, 0, 0)).check(t));
		assertFalse(Schedule.check(t, null, t, RepeatType.DAY, new int[0], ScheduleStatus.ON));

		// WEEK with days 0=Sunday..6=Saturday: any listed weekday, endTime ignored, OFF stops it
		Schedule week = schedule(RepeatType.WEEK, t, t, 0, 4);
		assertTrue(week.check(at(13, 8, 0)));  // Thursday
		assertTrue(week.check(at(16, 8, 0)));  // Sunday
		assertFalse(week.check(at(12, 8, 0))); // Wednesday
		assertFalse(week.check(at(13, 9, 0)));
		week.setStatus(ScheduleStatus.OFF);
		assertFalse(week.check(at(13, 8, 0)));

		// WEEK without days: the weekday of time, until endTime
		Schedule weekly = schedule(RepeatType.WEEK, t, at(20, 0, 0));
		assertTrue(weekly.check(at(19, 8, 0)));
		assertFalse(weekly.check(at(18, 8, 0)));
		assertFalse(weekly.check(at(26, 8, 0)));

		// DAY: from the first day's midnight; stops once past both endTime and time
		Schedule daily = schedule(RepeatType.DAY, t, at(20, 0, 0));
		assertFalse(daily.check(at(11, 8, 0)));
		assertTrue(daily.check(at(19, 8, 0)));
		assertFalse(daily.check(at(21, 8, 0)));
		assertTrue(schedule(RepeatType.DAY, t, at(1, 0, 0)).check(t)); // end before time: time itself still fires

		// MONTH: same day of month, hour and minute, until endTime
		Schedule monthly = schedule(RepeatType.MONTH, t, at(9, 30, 0, 0));
		assertTrue(monthly.check(at(8, 12, 8, 0)));
		assertFalse(monthly.check(at(8, 13, 8, 0)));
		assertFalse(monthly.check(at(8, 12, 8, 5)));
		assertFalse(monthly.check(at(10, 12, 8, 0)));
	}

	@Test
	public void endActionShiftsTimeUnderTheSameRules() {
		Schedule s = schedule(RepeatType.WEEK, at(12, 8, 0), at(12, 8, 0), 3); // Wednesdays 08:00
		assertFalse(s.checkEndAction(at(19, 8, 0))); // no end action set
		s.setEndActionTimeStr("90");
		assertFalse(s.checkEndAction(at(19, 9, 30)));
		s.setEndActionTimeStr("1#30");
		assertTrue(s.checkEndAction(at(19, 9, 30)));
		assertFalse(s.checkEndAction(at(19, 8, 0)));
		assertFalse(s.checkEndAction(at(20, 9, 30))); // Thursday
		s.setStatus(ScheduleStatus.OFF);
		assertFalse(s.checkEndAction(at(19, 9, 30)));

		Schedule once = schedule(RepeatType.ONCE, at(12, 8, 0), at(12, 8, 0));
		once.setEndActionTimeStr("2#0");
		assertTrue(once.checkEndAction(at(12, 10, 0)));
		assertFalse(once.checkEndAction(at(12, 8, 0)));
	}
}
