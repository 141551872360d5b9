// Replacement for the data management access service's interface.
package org.melbeza.common.ws;

import javax.xml.namespace.QName;

public interface IAccessService {

	public static final QName PORT = new QName("http://melbeza.org/dataManagement", "AccessService");
}
