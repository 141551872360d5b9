package org.melbeza.rcp.wfeditor.monitoring;

import de.fzj.unicore.rcp.wfeditor.monitoring.IMonitorer;

/**
 * This plug-in's monitorer in the workflow editor's registry.
 */
public class C9MMonitorer implements IMonitorer {
}
