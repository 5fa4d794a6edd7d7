/*
 * Converts between birthdays and age texts, between epoch-second values and yyyy年MM月dd日 strings,
 * and reads the current time from an HTTP response's Date header. Both age methods read today's
 * year, month and day from a Calendar, then reuse that Calendar to read the birthday's parts, and
 * compute whole years and leftover months. A birthday after now raises IllegalArgumentException.
 * Seconds are multiplied by 1000 before becoming Dates and divided by 1000 after parsing.
 */
package com.mivolix.palmcon.utils;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	/**
	 * 根据long类型的秒数，返回对于现在时间多少岁多少个月
	 * 
	 * @param ss 生日的秒数
	 * @return 多少岁多少个月
	 * @throws IllegalArgumentException
	 *             when birthDay is after Now
	 */
	public static String getAgeFromSeconds(long ss) throws Exception {
		final String YEAR_STRING = "岁";
		final String MONTH_STRING = "个月";

		StringBuilder sb = new StringBuilder();
		int months;
		int year;
		Calendar nowDateTime = Calendar.getInstance();
		Date birthDay = new Date(ss * 1000);
		Calendar birthDateTime = Calendar.getInstance();
		birthDateTime.setTime(birthDay);

		// Compares full instants, so a birth time later today also counts as future.
		if (nowDateTime.before(birthDateTime)) {
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}
		// 取出系统当前时间的年、月、日部分
		int nowDateTimeYear = nowDateTime.get(Calendar.YEAR);
		int nowDateTimeMonth = nowDateTime.get(Calendar.MONTH);
		int nowDateTimeDay = nowDateTime.get(Calendar.DAY_OF_MONTH);

		// 取出生日的年、月、日部分
		nowDateTime.setTime(new Date(ss * 1000));
		int birthYear = nowDateTime.get(Calendar.YEAR);
		int birthMonth = nowDateTime.get(Calendar.MONTH);
		int birthDayOfMonth = nowDateTime.get(Calendar.DAY_OF_MONTH);

		year = nowDateTimeYear - birthYear;
		// The birth month is not reached yet this year, so one year is dropped and the months
		// wrap. Now March (2) and birth October (9) give 12-(9-2) = 5 months. The day of month
		// matters only when the months are equal.
		if (nowDateTimeMonth < birthMonth) {
			months = 12 - (birthMonth - nowDateTimeMonth);
			year--;
		} else if (nowDateTimeMonth == birthMonth) {
			// In the birth month, a day not yet reached means 11 full months into the previous
			// year of age. Otherwise the age is a whole number of years.
			if (nowDateTimeDay < birthDayOfMonth) {
				months = 11;
				year--;
			} else
				months = 0;
		} else {
			months = nowDateTimeMonth - birthMonth;
		}

		// 显示日期格式
		if (year <= 0) {
			return sb.append(months).append(MONTH_STRING).toString();
		} else if (year>=0 && months == 0) {
			return sb.append(year).append(YEAR_STRING).toString();
		} else {

			return sb.append(year).append(YEAR_STRING).append(months)
					.append(MONTH_STRING).toString();
		}

	}
	
	/**
	 * 根据String类型的日期，返回对于现在时间多少岁多少个月
	 * 
	 * @param dateString
	 *           "yyyy年MM月dd日"
	 * @return 宝宝多少岁多少个月
	 * @throws IllegalArgumentException
	 *             when birthDay is after Now
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getAgeFromDateString(String dateString) throws Exception {
		int months;
		int year;
		Calendar nowDateTime = Calendar.getInstance();
		
		// Parses in the default time zone. A non-matching string throws ParseException, which the
		// method passes on to its caller.
		Date birthDay = new SimpleDateFormat("yyyy年MM月dd日").parse(dateString);
		Calendar birthDateTime = Calendar.getInstance();
		birthDateTime.setTime(birthDay);

		if (nowDateTime.before(birthDateTime)) {
			throw new IllegalArgumentException(
					"The birthDay is before Now.It's unbelievable!");
		}
		// 取出系统当前时间的年、月、日部分
		int nowDateTimeYear = nowDateTime.get(Calendar.YEAR);
		int nowDateTimeMonth = nowDateTime.get(Calendar.MONTH);
		int nowDateTimeDay = nowDateTime.get(Calendar.DAY_OF_MONTH);

		// 取出生日的年、月、日部分
		nowDateTime.setTime(birthDay);
		int birtyYear = nowDateTime.get(Calendar.YEAR);
		int birtyMonth = nowDateTime.get(Calendar.MONTH);
		int birtyDayOfMonth = nowDateTime.get(Calendar.DAY_OF_MONTH);

		year = nowDateTimeYear - birtyYear;
		if (nowDateTimeMonth < birtyMonth) {
			months = 12 - (birtyMonth - nowDateTimeMonth);
			year--;
		} else if (nowDateTimeMonth == birtyMonth) {
			if (nowDateTimeDay < birtyDayOfMonth) {
				months = 11;
				year--;
			} else
				months = 0;
		} else {
			months = nowDateTimeMonth - birtyMonth;
		}

		// 显示日期格式
		if (year <= 0) {
			// Same layout as getAgeFromSeconds but prefixed with 宝宝. The months-only case keeps a
			// space after the prefix.
			return "宝宝 "+months+"个月";
		} else if(year>=0&& months==0){
			return "宝宝"+year+"岁";
		}else {

			return "宝宝"+year+"岁"+months+"个月";
		}
	}
	/**
	 * 根据表示具体日期的字符串，如 形如 yyyy“年”MM“月”dd“日”，得到对应的秒数
	 * 
	 * @param date
	 *            yyyy“年”MM“月”dd“日”
	 * @return 秒数,解析失败时为 -1
	 */
	@SuppressLint("SimpleDateFormat")
	public static long dateStringToSeconds(String date) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		try {
			// Truncates milliseconds to whole seconds, matching the ss * 1000 used by the other
			// methods. A parse failure returns -1 instead.
			return sf.parse(date).getTime() / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;

	}
	@SuppressLint("SimpleDateFormat")
	public static String secondsToDateString(long ss) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
		Date birthdayDate = new Date(ss*1000);

		return sf.format(birthdayDate);

	}

	/**
	 * Blocks the calling thread on a network request and reads only the Date response header, not
	 * the body. If the header is absent, getDate() gives 0 and the result is the epoch. On an I/O
	 * error the result is null.
	 */
	public static Date getNetworkTime() {
		Date date = null;
		try {
			URL url = new URL("http://www.bjtime.cn");
			URLConnection uc = url.openConnection();
			// 发出连接
			uc.connect();
			// 读取网站日期时间
			long ld = uc.getDate();
			// 转换为标准时间对象
			date = new Date(ld);
			System.out.print(date.getHours() + "时" + date.getMinutes() + "分"
					+ date.getSeconds() + "秒");

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	public static String formatDateTime(Date d){
	   // Uses the same yyyy-MM-dd HH:mm:ss pattern that parseDateTime below reads back.
	   SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   return dateFormat.format(d);
	}
	
	public static Date parseDateTime(String input) throws Exception{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return dateFormat.parse(input);
	}

}
