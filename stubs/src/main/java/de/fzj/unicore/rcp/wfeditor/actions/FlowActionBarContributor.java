// Stand-in for the host program: the workflow editor's action bar.
package de.fzj.unicore.rcp.wfeditor.actions;

import org.eclipse.ui.part.EditorActionBarContributor;

public class FlowActionBarContributor extends EditorActionBarContributor {
}
