// Stand-in for the host program: keeps the registered monitorers.
package de.fzj.unicore.rcp.wfeditor.monitoring;

import java.util.ArrayList;
import java.util.List;

public class MonitorerRegistry {

	private List<IMonitorer> monitorers = new ArrayList<IMonitorer>();

	public void registerMonitorer(IMonitorer monitorer) {
		monitorers.add(monitorer);
	}

	public List<IMonitorer> getMonitorers() {
		return monitorers;
	}
}
