/*
 * Stand-in for the laser framework's SupperLogUtil, which no registry serves:
 * only the members that this project calls, handing on to SLF4J.
 */
package com.yqbsoft.laser.service.suppercore.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupperLogUtil {
	private final Logger logger;

	public SupperLogUtil(Class<?> clazz) {
		logger = LoggerFactory.getLogger(clazz);
	}

	public void info(String message, Object value) {
		logger.info("{} {}", message, value);
	}

	public void debug(String message, Object value) {
		logger.debug("{} {}", message, value);
	}

	public void debug(Object value) {
		logger.debug(String.valueOf(value));
	}

	public void error(String message, Object value) {
		if (value instanceof Throwable) {
			logger.error(message, (Throwable) value);
		} else {
			logger.error("{} {}", message, value);
		}
	}

	public void error(Object value) {
		if (value instanceof Throwable) {
			error(String.valueOf(value), value);
		} else {
			logger.error(String.valueOf(value));
		}
	}
}
