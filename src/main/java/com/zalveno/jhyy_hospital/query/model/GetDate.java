/*
 * Static helpers that read today's day of month and month from a fresh default Calendar; the month
 * is shifted from Calendar's zero-based value, so January gives 1.
 */
package com.zalveno.jhyy_hospital.query.model;

import java.util.Calendar;

public class GetDate {
	
	public static int  getDay(){
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DATE);
		return day;
	}
	
	public static int  getMonth(){
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH) + 1;
		return month;
	}
}
