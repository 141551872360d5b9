package org.melbeza.rcp.wfeditor.model;

import java.net.URI;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * The address of a file in the LM storage, which also names the global storage.
 */
@XmlRootElement
public class LMFileAddress extends C9MWFFileAddress {

	private URI storageURI;

	protected LMFileAddress() {
	}

	public LMFileAddress(String internalString) {
		super(internalString);
	}

	public URI getStorageURI() {
		return storageURI;
	}

	public void setStorageURI(URI storageURI) {
		this.storageURI = storageURI;
	}
}
