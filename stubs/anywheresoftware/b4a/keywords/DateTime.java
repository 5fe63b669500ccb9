// Stand-in for the B4A runtime (anywheresoftware.b4a.keywords): DateTime, ticks (ms since 1970) with the
// process-wide DateFormat and TimeFormat.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static synchronized void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static synchronized String getDateFormat() {
		return dateFormat.toPattern();
	}


	public static synchronized void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}


	public static synchronized String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	public static synchronized String Time(long ticks) {
		return timeFormat.format(new Date(ticks));
	}

	public static synchronized long DateParse(String date) throws ParseException {
		return dateFormat.parse(date).getTime();
	}


	/** The ticks of the date (DateFormat) at the time of day (TimeFormat). */
	public static synchronized long DateTimeParse(String date, String time) throws ParseException {
		Calendar d = Calendar.getInstance();
		d.setTime(dateFormat.parse(date));
		Calendar t = Calendar.getInstance();
		t.setTime(timeFormat.parse(time));
		d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		d.set(Calendar.SECOND, t.get(Calendar.SECOND));
		d.set(Calendar.MILLISECOND, t.get(Calendar.MILLISECOND));
		return d.getTimeInMillis();
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = cal(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	private static Calendar cal(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static int GetYear(long ticks) {
		return cal(ticks).get(Calendar.YEAR);
	}

	public static int GetMonth(long ticks) {
		return cal(ticks).get(Calendar.MONTH) + 1;
	}

	public static int GetDayOfMonth(long ticks) {
		return cal(ticks).get(Calendar.DAY_OF_MONTH);
	}

	/** 1 = Sunday ... 7 = Saturday. */
	public static int GetDayOfWeek(long ticks) {
		return cal(ticks).get(Calendar.DAY_OF_WEEK);
	}


	public static int GetHour(long ticks) {
		return cal(ticks).get(Calendar.HOUR_OF_DAY);
	}

	public static int GetMinute(long ticks) {
		return cal(ticks).get(Calendar.MINUTE);
	}

}
