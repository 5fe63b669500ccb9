// Stand-in for the B4A library DateUtils (b4a.example.dateutils), a code module: periods between two ticks.
package b4a.example;

import anywheresoftware.b4a.BA;

import java.util.Calendar;

public class dateutils {
	public static class _period {
		public boolean IsInitialized;
		public int Years;
		public int Months;
		public int Days;
		public int Hours;
		public int Minutes;
		public int Seconds;

		public void Initialize() {
			IsInitialized = true;
			Years = 0;
			Months = 0;
			Days = 0;
			Hours = 0;
			Minutes = 0;
			Seconds = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	/** Steps `c` by `field` while it stays at or before `end`; returns the number of steps. */
	private static int steps(Calendar c, int field, long end) {
		int n = 0;
		while (true) {
			Calendar next = (Calendar) c.clone();
			next.add(field, 1);
			if (next.getTimeInMillis() > end)
				return n;
			c.setTimeInMillis(next.getTimeInMillis());
			n++;
		}
	}

	private static _period between(long start, long end, boolean yearsAndMonths) {
		_period p = new _period();
		p.Initialize();
		int sign = 1;
		if (end < start) {
			long t = start;
			start = end;
			end = t;
			sign = -1;
		}
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(start);
		if (yearsAndMonths) {
			p.Years = sign * steps(c, Calendar.YEAR, end);
			p.Months = sign * steps(c, Calendar.MONTH, end);
		}
		p.Days = sign * steps(c, Calendar.DAY_OF_MONTH, end);
		long rest = end - c.getTimeInMillis();
		p.Hours = sign * (int) (rest / 3600000L);
		p.Minutes = sign * (int) (rest / 60000L % 60);
		p.Seconds = sign * (int) (rest / 1000L % 60);
		return p;
	}

	public static _period _periodbetween(BA _ba, long _start, long _endtime) throws Exception {
		return between(_start, _endtime, true);
	}

	public static _period _periodbetweenindays(BA _ba, long _start, long _endtime) throws Exception {
		return between(_start, _endtime, false);
	}
}
