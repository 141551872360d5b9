// Stand-in for the host program: alarms the user from ERROR up, on standard error.
package de.fzj.unicore.rcp.logmonitor;

import org.eclipse.core.runtime.IStatus;

public class LogActivator {

	public static boolean getAlarmUser(String pluginId, int severity) {
		return severity >= IStatus.ERROR;
	}

	public static void showAlarm(IStatus status) {
		System.err.println("ALARM: " + status.getPlugin() + ": " + status.getMessage());
	}
}
