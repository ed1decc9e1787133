/*
 * Formats the current local date and time as year-month-day hour:minute, with zero-padded fields.
 */
package galronor.tools;

import java.util.Calendar;
import java.util.GregorianCalendar;


public final class TimestampFormatter
{

	static public final String timestamp ( )
	{
		GregorianCalendar dc = new GregorianCalendar ( );

		int year = dc.get ( Calendar.YEAR );
		// Calendar.MONTH counts from 0, so May gives 4 and becomes "05" after the +1 and padding.
		int month = dc.get ( Calendar.MONTH ) + 1;
		int day = dc.get ( Calendar.DAY_OF_MONTH );
		int hour = dc.get ( Calendar.HOUR_OF_DAY );
		int minute = dc.get ( Calendar.MINUTE );
		String result = year + "-" + ( month < 10 ? "0" : "" ) + month + "-" + ( day < 10 ? "0" : "" ) + day + " " + ( hour < 10 ? "0" : "" ) + hour + ":" + ( minute < 10 ? "0" : "" ) + minute;
		return result;
	}
}
