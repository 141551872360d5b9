/*
 * Workflow editor action bar contributor that adds nothing to its superclass.
 */
package org.melbeza.rcp.wfeditor.actions;

import de.fzj.unicore.rcp.wfeditor.actions.FlowActionBarContributor;

public class C9MFlowActionBarContributor extends FlowActionBarContributor {
	
	// inherit everything from FlowActionBarContributor
}
