/*
 * Checks how the storage client turns a logical name into an absolute address and back. With the
 * data management flag set it gives a DMFileAddress and the DMFILE type. Without it, it gives an
 * LMFileAddress that also carries the storage URI, and the LMFILE type. Both keep the registry
 * URI. An address of another kind, and a registry address that is no URI, raise
 * GPEFileAddressUnresolvableException.
 */
package org.melbeza.rcp.wfeditor.clientstubs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.intel.gpe.clients.api.exceptions.GPEFileAddressUnresolvableException;
import com.intel.gpe.clients.common.transfers.LocalFileAddress;

import de.fzj.unicore.rcp.servicebrowser.nodes.NodeFactory;

import java.net.URI;

import org.junit.jupiter.api.Test;
import org.melbeza.rcp.common.C9mRCPCommonConstants;
import org.melbeza.rcp.common.DMFileAddress;
import org.melbeza.rcp.wfeditor.model.LMFileAddress;
import org.w3.x2005.x08.addressing.EndpointReferenceType;

class C9MStorageClientTest {

	static final URI REGISTRY = URI.create("file:/grid/registry");
	static final URI STORAGE = URI.create("file:/grid/storage");

	@Test
	void dataManagementAddress() throws Exception {
		// The data management client is given no storage EPR.
		C9MStorageClient client = new C9MStorageClient("c9m", NodeFactory.getEPRForURI(REGISTRY), true, null);
		DMFileAddress address = (DMFileAddress) client.getAbsoluteAddress("data/in.txt", null);
		assertEquals("data/in.txt", address.getLogicalName());
		assertEquals(REGISTRY, address.getRegistryURI());
		// The protocol constants do not override equals, so this compares them by identity.
		assertEquals(C9mRCPCommonConstants.DMFILE_PROTOCOL, client.getStorageType());
		// The relative address gives back the logical name unchanged.
		assertEquals("data/in.txt", client.getRelativeAddress(address, null));
	}

	@Test
	void lmAddress() throws Exception {
		C9MStorageClient client = new C9MStorageClient("c9m", NodeFactory.getEPRForURI(REGISTRY), false,
				NodeFactory.getEPRForURI(STORAGE));
		LMFileAddress address = (LMFileAddress) client.getAbsoluteAddress("data/in.txt", null);
		assertEquals("data/in.txt", address.getLogicalName());
		assertEquals(REGISTRY, address.getRegistryURI());
		assertEquals(STORAGE, address.getStorageURI());
		assertEquals(C9mRCPCommonConstants.LMFILE_PROTOCOL, client.getStorageType());
		assertEquals("data/in.txt", client.getRelativeAddress(address, null));
	}

	@Test
	void unresolvableAddresses() {
		C9MStorageClient client = new C9MStorageClient("c9m", NodeFactory.getEPRForURI(REGISTRY), true, null);
		// A local file address is not a model address, so it has no relative form here.
		assertThrows(GPEFileAddressUnresolvableException.class,
				() -> client.getRelativeAddress(new LocalFileAddress("/tmp/in.txt"), null));
		EndpointReferenceType badRegistry = EndpointReferenceType.Factory.newInstance();
		// "not a uri" contains spaces and cannot be parsed as a URI. The lambda covers both
		// construction and resolution, so the exception may come from either.
		badRegistry.addNewAddress().setStringValue("not a uri");
		assertThrows(GPEFileAddressUnresolvableException.class,
				() -> new C9MStorageClient("c9m", badRegistry, true, null).getAbsoluteAddress("data/in.txt", null));
	}
}
