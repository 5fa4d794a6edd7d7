/*
 * Serializable timetable container: an int time value, a map from two levels of string keys to
 * lists of named begin/end entries, and a string map.
 */
package com.mivolix.palmcon.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OpenTime  implements Serializable {

	/** 当前时间值 */
	public int last_time;
	
	/** 时间表
	 * 
	 */
	public Map<String,Map<String, List<Time_list>>> list;
	
	/**
	 * 返回当前时间值
	 *
	 */
	public Map<String,String> now_list;
	
	public class Time_list  implements Serializable {
		/** 起始时间     */
		public String begin;
		/** 终止时间 */
		public String end;
		/** 名字   */
		public String name;
	}
}
