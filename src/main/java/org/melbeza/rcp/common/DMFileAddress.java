package org.melbeza.rcp.common;

import org.melbeza.rcp.wfeditor.model.C9MWFFileAddress;

/**
 * The address of a file in data management: its logical name and the registry that lists the
 * access services holding it.
 */
public class DMFileAddress extends C9MWFFileAddress {

	public DMFileAddress(String internalString) {
		super(internalString);
	}
}
