// Stand-in for the host program: the workflow editor plug-in, holding its monitorer registry.
package de.fzj.unicore.rcp.wfeditor;

import de.fzj.unicore.rcp.wfeditor.monitoring.MonitorerRegistry;

public class WFActivator {

	private static WFActivator plugin = new WFActivator();

	private MonitorerRegistry monitorerRegistry = new MonitorerRegistry();

	public static WFActivator getDefault() {
		return plugin;
	}

	public MonitorerRegistry getMonitorerRegistry() {
		return monitorerRegistry;
	}
}
