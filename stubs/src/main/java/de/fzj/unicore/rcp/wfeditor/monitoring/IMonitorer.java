// Stand-in for the host program.
package de.fzj.unicore.rcp.wfeditor.monitoring;

public interface IMonitorer {
}
