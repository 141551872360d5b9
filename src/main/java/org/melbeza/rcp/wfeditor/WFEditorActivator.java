/*
 * Runs the workflow editor plug-in's lifecycle and offers static helpers for logging and icons.
 * The constructor records the instance as the shared singleton and creates the monitorer. start
 * then initialises identity handling, adds a model package to the JAXB context provider and
 * registers the monitorer with the workflow plug-in's monitorer registry. stop clears the
 * singleton. Every log overload ends in the four-argument log, which writes to this plug-in's log
 * through the singleton, so logging works only between construction and stop.
 */
package org.melbeza.rcp.wfeditor;

import com.intel.gpe.clients.common.JAXBContextProvider;

import de.fzj.unicore.rcp.identity.IdentityActivator;
import de.fzj.unicore.rcp.logmonitor.LogActivator;
import de.fzj.unicore.rcp.wfeditor.WFActivator;
import de.fzj.unicore.rcp.wfeditor.monitoring.IMonitorer;

import org.melbeza.rcp.wfeditor.model.C9MWFFileAddress;
import org.melbeza.rcp.wfeditor.monitoring.C9MMonitorer;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class WFEditorActivator extends AbstractUIPlugin {
	
	// The shared instance.
	private static WFEditorActivator plugin;

	// The plug-in ID
	public static final String PLUGIN_ID = "org.melbeza.rcp.wfeditor";

	// path, where icons reside
	public static final String ICONS_PATH = "$NL$/icons/";

	/**
	 * One monitorer per plug-in instance, created in the constructor so that start can register
	 * that same object.
	 */
	private IMonitorer monitorer;

	/**
	 * The constructor.
	 */
	public WFEditorActivator() {
		super();
		// Set before start runs, so getDefault and the log helpers work as soon as the platform
		// has constructed the plug-in.
		plugin = this;
		this.monitorer = new C9MMonitorer();
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		IdentityActivator.getDefault().init();
		// Adds the package that holds C9MWFFileAddress to the JAXB context provider, so JAXB
		// handling through that provider covers the classes in that package.
		JAXBContextProvider.addPackage(C9MWFFileAddress.class.getPackage());
		// The registry receives the monitorer built in the constructor, so start must not run
		// before construction has finished.
		WFActivator.getDefault().getMonitorerRegistry().registerMonitorer(monitorer);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// After this, getDefault returns null and any log call fails with a NullPointerException
		// on plugin.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static WFEditorActivator getDefault() {
		return plugin;
	}
	
	
	/**********************           Logging methods            **********************************/
	
	public static void log(String msg) {
		log(msg, null);
	}
	
	public static void log(String msg, Exception e) {
		// Messages without an explicit severity are logged as INFO, and LogActivator decides
		// whether INFO raises an alarm for this plug-in.
		log(IStatus.INFO, msg, e, getAlarmUser(IStatus.INFO));
	}
	
	public static void log(int severity, String msg) {
		log(severity, msg, null, getAlarmUser(severity));
	}
	
	public static void log(int severity, String msg, Exception e) {
		log(severity, msg, e, getAlarmUser(severity));
	}
	
	public static void log(int severity, String msg, boolean alarmUser) {
		log(severity, msg, null, alarmUser);
	}

	public static void log(int severity, String msg, Exception e, boolean alarmUser) {
		int code = 0;
		// Status code is always 0; only severity, message and exception vary.
		IStatus status = new Status(severity, PLUGIN_ID, code, msg, e);
		// Written to the log first, then optionally shown as an alarm, so an alarm always has a
		// matching log entry.
		plugin.getLog().log(status);
		if (alarmUser) {
			LogActivator.showAlarm(status);
		}
		
	}
	
	private static boolean getAlarmUser(int severity) {		
		// Lets LogActivator decide for each severity whether this plug-in's messages alarm the
		// user.
		return LogActivator.getAlarmUser(PLUGIN_ID, severity);
	}
	
	
	/**********************      Workbench specific methods      **************************/
	
	public static ImageDescriptor getImageDescriptor(String imageName) {
		// For "run.png" this resolves "$NL$/icons/run.png" inside this plug-in.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, ICONS_PATH
				+ imageName);
	}
}
