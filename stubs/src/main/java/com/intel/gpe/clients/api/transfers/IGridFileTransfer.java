// Stand-in for the host's grid client API.
package com.intel.gpe.clients.api.transfers;

public interface IGridFileTransfer {

	public IGridFileAddress getProcessedSource();

	public IGridFileAddress getProcessedTarget();
}
