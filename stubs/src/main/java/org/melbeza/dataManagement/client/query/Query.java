// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.client.query;

import java.io.File;
import java.util.List;

import org.melbeza.dataManagement.client.util.SecureAccessService;

/**
 * What the queries share: the access services they go to, of which the first is used.
 */
public abstract class Query {

	protected List<SecureAccessService> services;

	public void setSecureAccessServices(List<SecureAccessService> services) {
		this.services = services;
	}

	protected File getFolder() {
		return services.get(0).getFolder();
	}

	public abstract void execute() throws Exception;
}
