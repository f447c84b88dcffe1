/*
 * Stand-in for the laser framework's JsonUtil, which no registry serves:
 * only the members that this project calls, handing on to Jackson.
 */
package com.yqbsoft.laser.service.tool.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static JsonUtil buildNormalBinder() {
		return new JsonUtil();
	}

	public String toJson(Object object) {
		try {
			return MAPPER.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
