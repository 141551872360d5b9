package org.melbeza.rcp.wfeditor.utils;

import de.fzj.unicore.rcp.servicebrowser.ServiceBrowserActivator;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.melbeza.dataManagement.client.util.SecureAccessService;
import org.w3.x2005.x08.addressing.EndpointReferenceType;

public class DataManagementUtils {

	/**
	 * The access service at the given address, with the security properties that the service
	 * browser holds for it.
	 */
	public static List<SecureAccessService> getDMAS(EndpointReferenceType epr) throws Exception {
		URI uri = new URI(epr.getAddress().getStringValue());
		List<SecureAccessService> services = new ArrayList<SecureAccessService>();
		services.add(new SecureAccessService(epr, ServiceBrowserActivator.getDefault()
				.getUASSecProps(uri)));
		return services;
	}
}
