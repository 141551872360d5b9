/*
 * Holds what every model file address carries: an internal string fixed at construction, and a
 * logical name and registry URI set afterwards. FIELD access makes JAXB read and write the private
 * fields directly.
 */
package org.melbeza.rcp.wfeditor.model;

import com.intel.gpe.clients.api.transfers.IGridFileAddress;

import java.net.URI;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * What the model's file addresses share: the logical name and the registry's URI.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class C9MWFFileAddress implements IGridFileAddress {

	private String internalString;
	private String logicalName;
	private URI registryURI;

	/**
	 * Used by JAXB when unmarshalling; all fields stay null.
	 */
	protected C9MWFFileAddress() {
	}

	protected C9MWFFileAddress(String internalString) {
		this.internalString = internalString;
	}

	public String getInternalString() {
		return internalString;
	}

	/**
	 * Null until setLogicalName is called.
	 */
	public String getDisplayedString() {
		return logicalName;
	}

	public String getLogicalName() {
		return logicalName;
	}

	public void setLogicalName(String logicalName) {
		this.logicalName = logicalName;
	}

	public URI getRegistryURI() {
		return registryURI;
	}

	public void setRegistryURI(URI registryURI) {
		this.registryURI = registryURI;
	}
}
