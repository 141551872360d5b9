// Stand-in for the host's shared JAXB context, built with javax.xml.bind from the added packages.
package com.intel.gpe.clients.common;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

public class JAXBContextProvider {

	private static String contextPath = "";
	private static JAXBContext context;

	public static synchronized void addPackage(Package p) {
		contextPath = contextPath + ":" + p.getName();
		context = null;
	}

	public static synchronized JAXBContext getContext() throws JAXBException {
		if (context == null) {
			context = JAXBContext.newInstance(contextPath, JAXBContextProvider.class.getClassLoader());
		}
		return context;
	}
}
