/*
 * Checks the workflow helpers. A variable-modifier activity uses the node name as both id and
 * name, and carries the variable name and the expression as two options in that order. Variable
 * types map only from exact type names, and an iterator name is the activity name followed by
 * "_ITERATOR".
 */
package org.melbeza.rcp.wfeditor.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.fzj.unicore.rcp.wfeditor.model.variables.WorkflowVariableModifier;

import org.junit.jupiter.api.Test;
import org.melbeza.simpleworkflow.xmlbeans.ActivityDocument;
import org.melbeza.simpleworkflow.xmlbeans.ActivityType;
import org.melbeza.simpleworkflow.xmlbeans.VariableType;

class SimpleWFUtilTest {

	@Test
	void variableModifierActivity() {
		ActivityDocument.Activity act = SimpleWFUtil.createVariableModifierActivity("node1",
				new WorkflowVariableModifier("counter", "${counter}+1"));
		assertEquals("node1", act.getId());
		assertEquals("node1", act.getName());
		assertEquals(ActivityType.MODIFY_VARIABLE, act.getType());
		// Exactly two options: variableName first, then expression.
		assertEquals(2, act.sizeOfOptionArray());
		assertEquals("variableName", act.getOptionArray(0).getName());
		assertEquals("counter", act.getOptionArray(0).getValue());
		assertEquals("expression", act.getOptionArray(1).getName());
		assertEquals("${counter}+1", act.getOptionArray(1).getValue());
	}

	@Test
	void variableTypesAndIteratorName() {
		assertEquals(VariableType.STRING, SimpleWFUtil.convertVariableType("String"));
		assertEquals(VariableType.INTEGER, SimpleWFUtil.convertVariableType("Integer"));
		// Matching is case-sensitive: "string" gives null, as do an unknown type and null.
		assertNull(SimpleWFUtil.convertVariableType("string"));
		assertNull(SimpleWFUtil.convertVariableType("Float"));
		assertNull(SimpleWFUtil.convertVariableType(null));
		// "Loop1" gives "Loop1_ITERATOR".
		assertEquals("Loop1_ITERATOR", SimpleWFUtil.iteratorNameFromActivityName("Loop1"));
	}
}
