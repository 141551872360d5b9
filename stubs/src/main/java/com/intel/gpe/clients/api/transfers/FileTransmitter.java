// Stand-in for the host's grid client API.
package com.intel.gpe.clients.api.transfers;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.async.IProgressListener;

import java.util.List;

public interface FileTransmitter {

	public void transmitFiles(Client client, List<IGridFileTransfer> files,
			IProgressListener progress) throws Exception;
}
