package com.mivolix.palmcon.utils;

import java.util.HashMap;

public class MapStore {

	public static HashMap<String, String> sessionMap = new HashMap<String, String>();
	public static HashMap<String, String> userMap = new HashMap<String, String>();
	public static HashMap<String, String> configMap = new HashMap<String, String>();
	
	
	public static void putSession(String key,String val){
		sessionMap.put(key, val);
	}
	public static void putUser(String key,String val){
		userMap.put(key, val);
	}
	public static void putConfig(String key,String val){
		configMap.put(key, val);
	}
	public static String getSession(String key){
		return sessionMap.get(key);
	}
	public static String getUser(String key){
		return userMap.get(key);
	}
	public static String getConfig(String key){
		return configMap.get(key);
	}

}
