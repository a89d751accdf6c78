package com.ibm.wbiserver.monitoring.validation;

import java.util.logging.Level;

/**
 * Writes the errors of the plug-in to its log
 */
public class Logger {

	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger(ValidationPlugin.PLUGIN_ID);

	private Logger() {
	}

	public static void write(String message, Throwable e) {
		LOG.log(Level.SEVERE, message, e);
	}
}
