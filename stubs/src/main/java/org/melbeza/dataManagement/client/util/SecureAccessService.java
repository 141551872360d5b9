// Replacement for the data management client: the access service is a folder on this machine,
// holding the file "schema", the stored files under files/ and their attributes under attributes/.
package org.melbeza.dataManagement.client.util;

import de.fzj.unicore.uas.security.IUASSecurityProperties;

import java.io.File;
import java.net.URI;

import org.w3.x2005.x08.addressing.EndpointReferenceType;

public class SecureAccessService {

	private EndpointReferenceType epr;

	public SecureAccessService(EndpointReferenceType epr, IUASSecurityProperties secProps) {
		this.epr = epr;
	}

	public File getFolder() {
		return new File(URI.create(epr.getAddress().getStringValue()));
	}
}
