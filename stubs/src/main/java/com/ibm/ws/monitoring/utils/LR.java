// Stand-in for the WPS monitoring runtime's log records: builds the record of a message key.
package com.ibm.ws.monitoring.utils;

import java.util.logging.Level;
import java.util.logging.LogRecord;

public class LR {
	public static LogRecord severe(Class source, String method, String key, Throwable thrown) {
		LogRecord record = new LogRecord(Level.SEVERE, key);
		record.setSourceClassName(source.getName());
		record.setSourceMethodName(method);
		record.setThrown(thrown);
		return record;
	}
}
