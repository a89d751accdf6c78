package com.ibm.wbiserver.monitoring.validation;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class ValidationPlugin extends Plugin {
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 2005, 2006, 2007.";

	/** The plugin id */
    public static final String PLUGIN_ID     = "com.ibm.wbiserver.monitoring.validation";
    
    /** Monitor Manager File Extension */
    public static final String MON_EXTENSION = "mon";
    
    /** MARKER_ID is the ID of the IMarker which is used to denote problems during validation. */
    public static final String MARKER_ID     = PLUGIN_ID + ".monitoringProblem";
    
	//The Resource Bundle for internationalization
	private ResourceBundle resourceBundle;
	
	//The shared instance.
	private static ValidationPlugin plugin;

	/**
	 * The constructor.
	 */
	public ValidationPlugin() {
		super();
		plugin = this;
    	try {
    		resourceBundle = ResourceBundle.getBundle(PLUGIN_ID + ".MonitorToolsPIIMessages");
    	} catch (MissingResourceException x) {
    		resourceBundle = null;
    	}
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static ValidationPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
    public static String getResourceString(String key) {
        return getResourceString(key, new Object[0]);
    }

    public static String getResourceString(String key, Object[] params) {
    	ResourceBundle bundle  = ValidationPlugin.getDefault().getResourceBundle();
    	String pattern;
    	try {
	    	pattern = (bundle != null ? bundle.getString(key) : key);
    	} catch (MissingResourceException e) {
    		pattern = key;
    	}
    	return MessageFormat.format(pattern, params);
    }

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

}
