// Stand-in for the host's side of a file transfer.
package com.intel.gpe.clients.common.transfers;

import com.intel.gpe.clients.api.transfers.IGridFileAddress;

/**
 * A file on this machine; the internal string is its path.
 */
public class LocalFileAddress implements IGridFileAddress {

	private String path;

	public LocalFileAddress(String path) {
		this.path = path;
	}

	public String getInternalString() {
		return path;
	}

	public String getDisplayedString() {
		return path;
	}
}
