/*
 * Stand-in for the laser framework's BeanUtils, which no registry serves:
 * reads and sets properties of Maps and beans (through their fields) with Spring's ReflectionUtils.
 */
package com.yqbsoft.laser.service.tool.util;

import java.lang.reflect.Field;
import java.util.Map;

import org.springframework.util.ReflectionUtils;

public class BeanUtils {

	/** Reads a dotted path (a.b.c) step by step; null where a step is missing. */
	public static Object newForceGetProperty(Object object, String propertyPath) {
		for (String propertyName : propertyPath.split("\\.")) {
			object = forceGetProperty(object, propertyName);
		}
		return object;
	}

	public static Object forceGetProperty(Object object, String propertyName) {
		if (object instanceof Map) {
			return ((Map<?, ?>) object).get(propertyName);
		}
		Field field = object == null ? null : ReflectionUtils.findField(object.getClass(), propertyName);
		if (field == null) {
			return null;
		}
		ReflectionUtils.makeAccessible(field);
		return ReflectionUtils.getField(field, object);
	}

	public static void setObjValue(Object object, String propertyName, Object value) {
		Field field = ReflectionUtils.findField(object.getClass(), propertyName);
		ReflectionUtils.makeAccessible(field);
		ReflectionUtils.setField(field, object, value);
	}
}
