// Replacement for the registry client: the registry is a file on this machine, a line per
// service, "{namespace}porttype address".
package de.fzj.unicore.uas.client;

import de.fzj.unicore.rcp.servicebrowser.nodes.NodeFactory;
import de.fzj.unicore.uas.security.IUASSecurityProperties;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.w3.x2005.x08.addressing.EndpointReferenceType;

public class RegistryClient {

	private String url;

	/**
	 * Ignores epr and secProps, unlike the real client, which calls the registry service at epr.
	 */
	public RegistryClient(String url, EndpointReferenceType epr, IUASSecurityProperties secProps) {
		this.url = url;
	}

	public List<EndpointReferenceType> listServices(QName port) throws Exception {
		List<EndpointReferenceType> result = new ArrayList<EndpointReferenceType>();
		for (String line : Files.readAllLines(new File(new URI(url)).toPath())) {
			if (line.startsWith(port + " ")) {
				result.add(NodeFactory.getEPRForURI(new URI(line.substring(line.indexOf(' ') + 1))));
			}
		}
		return result;
	}
}
