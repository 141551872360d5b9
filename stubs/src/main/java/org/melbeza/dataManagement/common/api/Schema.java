// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.common.api;

import java.util.List;

/**
 * The names of the metadata attributes that an access service knows.
 */
public class Schema {

	private List<String> attributes;

	public Schema(List<String> attributes) {
		this.attributes = attributes;
	}

	public boolean hasAttribute(String name) {
		return attributes.contains(name);
	}
}
