// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.common.api.util;

import org.melbeza.dataManagement.common.api.Schema;

public class SchemaHandler {

	private static Schema schema;

	public static void insertSchema(Schema s) {
		schema = s;
	}

	public static String getSchemaAttribute(String name) {
		if (schema == null || !schema.hasAttribute(name)) {
			throw new IllegalArgumentException("Unknown schema attribute: " + name);
		}
		return name;
	}
}
