// Stand-in for the host's grid client API.
package com.intel.gpe.clients.api;

import com.intel.gpe.clients.api.async.IProgressListener;
import com.intel.gpe.clients.api.exceptions.GPEFileAddressUnresolvableException;
import com.intel.gpe.clients.api.transfers.IGridFileAddress;
import com.intel.gpe.clients.api.transfers.IProtocol;

/**
 * A grid storage, as far as the host's storage handling asks it.
 */
public interface StorageClient {

	public IGridFileAddress getAbsoluteAddress(String relativeAddress,
			IProgressListener progressListener) throws GPEFileAddressUnresolvableException;

	public String getRelativeAddress(IGridFileAddress absoluteAddress,
			IProgressListener progressListener) throws GPEFileAddressUnresolvableException;

	public IProtocol getStorageType();

	public String getFileSeparator();

	public String getFullAddress();
}
