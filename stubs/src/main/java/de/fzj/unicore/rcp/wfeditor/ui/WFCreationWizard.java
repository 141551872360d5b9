// Stand-in for the host program: the new-workflow wizard.
package de.fzj.unicore.rcp.wfeditor.ui;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Finishing creates no workflow, unlike the host's.
 */
public class WFCreationWizard extends Wizard implements INewWizard {

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public boolean performFinish() {
		return true;
	}
}
