// Stand-in for the host's side of a file transfer.
package com.intel.gpe.clients.common.transfers;

import com.intel.gpe.clients.api.transfers.IGridFileAddress;
import com.intel.gpe.clients.api.transfers.IGridFileTransfer;

public class GridFileTransfer implements IGridFileTransfer {

	private IGridFileAddress source;
	private IGridFileAddress target;

	public GridFileTransfer(IGridFileAddress source, IGridFileAddress target) {
		this.source = source;
		this.target = target;
	}

	public IGridFileAddress getProcessedSource() {
		return source;
	}

	public IGridFileAddress getProcessedTarget() {
		return target;
	}
}
