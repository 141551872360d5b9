// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.client.query;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.melbeza.dataManagement.client.util.SecureAccessService;
import org.melbeza.dataManagement.common.api.Schema;
import org.melbeza.dataManagement.common.api.util.SchemaHandler;

/**
 * Reads the schema that the access service holds, one attribute name a line. An access service
 * holds one schema, so the schema names asked for make no difference here.
 */
public class SimpleSchemaQuery extends Query {

	private String[] schemaNames;

	public SimpleSchemaQuery(String[] schemaNames) {
		this.schemaNames = schemaNames;
	}

	public void execute() throws Exception {
		SchemaHandler.insertSchema(getSchema(schemaNames, services));
	}

	public static Schema getSchema(String[] schemaNames, List<SecureAccessService> services)
			throws Exception {
		return new Schema(Files.readAllLines(new File(services.get(0).getFolder(), "schema")
				.toPath()));
	}
}
