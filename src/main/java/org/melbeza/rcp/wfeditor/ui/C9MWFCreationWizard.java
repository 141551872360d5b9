/*
 * Subclasses WFCreationWizard without adding or overriding any member.
 */
package org.melbeza.rcp.wfeditor.ui;

import de.fzj.unicore.rcp.wfeditor.ui.WFCreationWizard;

public class C9MWFCreationWizard extends WFCreationWizard{
}
