// Stand-in for the host program.
package de.fzj.unicore.rcp.servicebrowser.nodes;

import java.net.URI;

import org.w3.x2005.x08.addressing.EndpointReferenceType;

public class NodeFactory {

	public static EndpointReferenceType getEPRForURI(URI uri) {
		EndpointReferenceType epr = EndpointReferenceType.Factory.newInstance();
		epr.addNewAddress().setStringValue(uri.toString());
		return epr;
	}
}
