/*
 * Static helpers for simple workflow documents: building a MODIFY_VARIABLE activity from a
 * variable name and expression, mapping type names to VariableType, and deriving iterator names
 * from node IDs.
 */
package org.melbeza.rcp.wfeditor.utils;

import de.fzj.unicore.rcp.wfeditor.model.variables.WorkflowVariableModifier;

import org.melbeza.simpleworkflow.api.ActivityBuilder;
import org.melbeza.simpleworkflow.xmlbeans.ActivityDocument;
import org.melbeza.simpleworkflow.xmlbeans.ActivityType;
import org.melbeza.simpleworkflow.xmlbeans.VariableType;

public class SimpleWFUtil {

	public static ActivityDocument.Activity createVariableModifierActivity(String nodeID,
			WorkflowVariableModifier variable) {
		// Delegates with the modifier's variable name and internal expression.
		return createVariableModifierActivity(nodeID, variable
				.getVariableName(), variable.getInternalExpression());
	}

	public static ActivityDocument.Activity createVariableModifierActivity(String nodeID,
			String variableName, String expression) {
		ActivityBuilder builder = new ActivityBuilder(nodeID);
		builder.ofType(ActivityType.MODIFY_VARIABLE);
		builder.addOption("variableName", variableName);
		builder.addOption("expression", expression);

		ActivityDocument.Activity act = builder.getActivity();
		// The activity's name is set to the node ID, so both match.
		act.setName(nodeID);
		return act;
	}

	/**
	 * Matching is exact and case-sensitive: "String" and "Integer" map, while "string", any other
	 * text or null returns null.
	 */
	public static VariableType.Enum convertVariableType(String type) {
		if ("String".equals(type)) {
			return VariableType.STRING;
		} else if ("Integer".equals(type)) {
			return VariableType.INTEGER;
		} else {
			return null;
		}
	}
	
	public static String iteratorNameFromActivityName(String nodeID){
		// For example, "loop1" becomes "loop1_ITERATOR".
		return nodeID + "_ITERATOR";
	}
}
