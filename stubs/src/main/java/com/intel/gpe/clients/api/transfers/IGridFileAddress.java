// Stand-in for the host's grid client API.
package com.intel.gpe.clients.api.transfers;

public interface IGridFileAddress {

	public String getInternalString();

	public String getDisplayedString();
}
