/*
 * Stand-in for the laser framework's ServletMain, which no registry serves:
 * the application's name and key, from the system properties appName and appKey.
 */
package com.yqbsoft.laser.service.suppercore.point;

public class ServletMain {

	public static String getAppName() {
		return System.getProperty("appName");
	}

	public static String getAppKey() {
		return System.getProperty("appKey");
	}
}
