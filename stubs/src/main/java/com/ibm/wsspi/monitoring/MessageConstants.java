// Stand-in for the WPS monitoring runtime's message constants: the monitoring logger.
package com.ibm.wsspi.monitoring;

import java.util.logging.Logger;

public interface MessageConstants {
	Logger LOGGER = Logger.getLogger("com.ibm.ws.monitoring");
}
