/*
 * Stand-in for the laser framework's distributed cache DisUtil, which no registry serves:
 * reads a whole Redis hash through SupDisUtil's connection pool.
 */
package com.yqbsoft.laser.service.esb.core.cache.dis;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;

import java.util.Map;

import redis.clients.jedis.Jedis;

public class DisUtil {

	public static Map<String, String> getMapAll(String key) {
		try (Jedis jedis = SupDisUtil.POOL.getResource()) {
			return jedis.hgetAll(key);
		}
	}
}
