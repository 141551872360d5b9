// Stand-in for the host program: a workflow variable's modification.
package de.fzj.unicore.rcp.wfeditor.model.variables;

public class WorkflowVariableModifier {

	private String variableName;
	private String internalExpression;

	public WorkflowVariableModifier(String variableName, String internalExpression) {
		this.variableName = variableName;
		this.internalExpression = internalExpression;
	}

	public String getVariableName() {
		return variableName;
	}

	public String getInternalExpression() {
		return internalExpression;
	}
}
