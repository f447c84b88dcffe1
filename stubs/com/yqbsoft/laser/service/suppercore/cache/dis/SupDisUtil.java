/*
 * Stand-in for the laser framework's distributed cache SupDisUtil, which no registry serves:
 * Redis hashes of JSON values through Jedis, at the system properties redis.host and redis.port.
 */
package com.yqbsoft.laser.service.suppercore.cache.dis;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

public class SupDisUtil {
	public static final JedisPool POOL = new JedisPool(System.getProperty("redis.host", "localhost"),
			Integer.getInteger("redis.port", 6379));
	private static final ObjectMapper MAPPER = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/** One field of a hash, its JSON read into the class; null when absent. */
	public static <T> T getMapJson(String key, String field, Class<T> clazz) {
		try (Jedis jedis = POOL.getResource()) {
			String json = jedis.hget(key, field);
			return json == null ? null : MAPPER.readValue(json, clazz);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static void setMapJson(String key, String field, Object value) {
		try (Jedis jedis = POOL.getResource()) {
			jedis.hset(key, field, MAPPER.writeValueAsString(value));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
