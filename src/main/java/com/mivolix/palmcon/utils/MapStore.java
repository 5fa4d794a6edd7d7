/*
 * Process-wide string lookups for nicknames, avatars and config values, held in three public
 * static HashMaps that any code can also read or change directly. Entries live as long as the
 * process, and a missing key returns null.
 */
package com.mivolix.palmcon.utils;

import java.util.HashMap;

public class MapStore {

	public static HashMap<String, String> nickMap = new HashMap<String, String>();
	public static HashMap<String, String> avatarMap = new HashMap<String, String>();
	public static HashMap<String, String> configMap = new HashMap<String, String>();
	
	
	public static void putNick(String key,String val){
		nickMap.put(key, val);
	}
	public static void putAvatar(String key,String val){
		avatarMap.put(key, val);
	}
	public static void putConfig(String key,String val){
		configMap.put(key, val);
	}
	public static String getNick(String key){
		return nickMap.get(key);
	}
	public static String getAvatar(String key){
		return avatarMap.get(key);
	}
	public static String getConfig(String key){
		return configMap.get(key);
	}

}
