/*
 * Resolves file addresses for a workflow storage known by an id. The useDMAS flag fixed at
 * construction picks both the reported protocol and the kind of address built: DMFileAddress when
 * true, LMFileAddress when false. getAbsoluteAddress wraps a logical name in such an address,
 * taking the registry URI from the registry endpoint and, for LM addresses only, a storage URI
 * from the global storage endpoint. getRelativeAddress reverses this by returning the logical
 * name, and it accepts either address kind whatever the flag.
 */
package org.melbeza.rcp.wfeditor.clientstubs;

import com.intel.gpe.clients.api.FileSystem;
import com.intel.gpe.clients.api.GridFile;
import com.intel.gpe.clients.api.StorageClient;
import com.intel.gpe.clients.api.async.IProgressListener;
import com.intel.gpe.clients.api.exceptions.GPEDirectoryNotCreatedException;
import com.intel.gpe.clients.api.exceptions.GPEDirectoryNotListedException;
import com.intel.gpe.clients.api.exceptions.GPEExportFileResourceNotCreatedException;
import com.intel.gpe.clients.api.exceptions.GPEFileAddressUnresolvableException;
import com.intel.gpe.clients.api.exceptions.GPEFileNotCopiedException;
import com.intel.gpe.clients.api.exceptions.GPEFileNotDeletedException;
import com.intel.gpe.clients.api.exceptions.GPEFileNotRenamedException;
import com.intel.gpe.clients.api.exceptions.GPEFilePropertiesNotListedException;
import com.intel.gpe.clients.api.exceptions.GPEFileTransferProtocolNotSupportedException;
import com.intel.gpe.clients.api.exceptions.GPEImportFileResourceNotCreatedException;
import com.intel.gpe.clients.api.exceptions.GPEInvalidQueryExpressionException;
import com.intel.gpe.clients.api.exceptions.GPEInvalidResourcePropertyQNameException;
import com.intel.gpe.clients.api.exceptions.GPEMiddlewareRemoteException;
import com.intel.gpe.clients.api.exceptions.GPEMiddlewareServiceException;
import com.intel.gpe.clients.api.exceptions.GPEPermissionsNotChangedException;
import com.intel.gpe.clients.api.exceptions.GPEQueryEvaluationErrorException;
import com.intel.gpe.clients.api.exceptions.GPEResourceUnknownException;
import com.intel.gpe.clients.api.exceptions.GPESecurityException;
import com.intel.gpe.clients.api.exceptions.GPEUnknownQueryExpressionDialectException;
import com.intel.gpe.clients.api.exceptions.GPEUnmarshallingException;
import com.intel.gpe.clients.api.fts.FileTransferClient;
import com.intel.gpe.clients.api.transfers.IGridFileAddress;
import com.intel.gpe.clients.api.transfers.IProtocol;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import javax.xml.namespace.QName;

import org.melbeza.rcp.common.C9mRCPCommonConstants;
import org.melbeza.rcp.common.DMFileAddress;
import org.melbeza.rcp.wfeditor.model.LMFileAddress;
import org.w3.x2005.x08.addressing.EndpointReferenceType;
import org.w3c.dom.Element;

public class C9MStorageClient implements StorageClient {

	/**
	 * Returned unchanged by getFullAddress.
	 */
	String id;
	/**
	 * Supplies the registry URI for every absolute address; only a copy of it is read.
	 */
	EndpointReferenceType registryEpr;
	private boolean useDMAS = false;
	/**
	 * Read only when useDMAS is false, so it may be null for a DM storage but must be set for an
	 * LM storage or getAbsoluteAddress throws a NullPointerException.
	 */
	EndpointReferenceType globalStorageEpr = null;

	public C9MStorageClient(String id, EndpointReferenceType registryEpr, boolean useDMAS, EndpointReferenceType globalStorageEpr) {
		this.id = id;
		this.registryEpr = registryEpr;
		this.globalStorageEpr = globalStorageEpr;
		this.useDMAS = useDMAS;
	}

	public void changePermissions(String path, boolean readable, boolean writable,
			boolean executable)
			throws GPEPermissionsNotChangedException,
			GPEResourceUnknownException, GPEMiddlewareRemoteException,
			GPESecurityException, GPEMiddlewareServiceException {

	}

	public void copyFile(String destination, String source) throws GPESecurityException,
			GPEMiddlewareServiceException, GPEMiddlewareRemoteException,
			GPEFileNotCopiedException, GPEResourceUnknownException {

	}

	public void createDirectory(String path)
			throws GPEResourceUnknownException,
			GPEDirectoryNotCreatedException, GPESecurityException,
			GPEMiddlewareServiceException, GPEMiddlewareRemoteException {

	}

	public void deleteFile(String path) throws GPEResourceUnknownException,
			GPEFileNotDeletedException, GPESecurityException,
			GPEMiddlewareRemoteException, GPEMiddlewareServiceException {

	}

	public <FileTransferClientType extends FileTransferClient> FileTransferClientType exportFile(
			String path, String protocol, boolean isPipe)
			throws GPEFileTransferProtocolNotSupportedException,
			GPEExportFileResourceNotCreatedException,
			GPEResourceUnknownException, GPESecurityException,
			GPEMiddlewareServiceException, GPEMiddlewareRemoteException {
		return null;
	}

	public <FileSystemType extends FileSystem> FileSystemType getFileSystem()
			throws GPEInvalidResourcePropertyQNameException,
			GPEResourceUnknownException, GPEUnmarshallingException,
			GPESecurityException, GPEMiddlewareRemoteException,
			GPEMiddlewareServiceException {
		return null;
	}

	public IProtocol getStorageType() {
		// With useDMAS true this reports the DM file protocol, otherwise the LM file protocol,
		// matching the address type that getAbsoluteAddress builds.
		return useDMAS ? C9mRCPCommonConstants.DMFILE_PROTOCOL : C9mRCPCommonConstants.LMFILE_PROTOCOL;
	}

	public String[] getSupportedProtocols()
			throws GPEInvalidResourcePropertyQNameException,
			GPEResourceUnknownException, GPEUnmarshallingException,
			GPESecurityException, GPEMiddlewareRemoteException,
			GPEMiddlewareServiceException {
		return null;
	}

	public <FileTransferClientType extends FileTransferClient> FileTransferClientType importFile(
			String file, String protocol, boolean isPipe)
			throws GPEResourceUnknownException,
			GPEImportFileResourceNotCreatedException, GPESecurityException,
			GPEFileTransferProtocolNotSupportedException,
			GPEMiddlewareServiceException, GPEMiddlewareRemoteException {
		return null;
	}

	public <GridFileType extends GridFile> List<GridFileType> listDirectory(
			String path) throws GPESecurityException,
			GPEMiddlewareServiceException, GPEResourceUnknownException,
			GPEDirectoryNotListedException, GPEMiddlewareRemoteException {
		return null;
	}

	public <GridFileType extends GridFile> GridFileType listProperties(
			String path) throws GPESecurityException,
			GPEMiddlewareServiceException,
			GPEFilePropertiesNotListedException, GPEResourceUnknownException,
			GPEMiddlewareRemoteException {
		return null;
	}

	public void renameFile(String destination, String source)
			throws GPESecurityException, GPEFileNotRenamedException,
			GPEResourceUnknownException, GPEMiddlewareServiceException,
			GPEMiddlewareRemoteException {

	}

	public Element[] getMultipleResourceProperties(QName[] resourceProperties)
			throws GPEInvalidResourcePropertyQNameException,
			GPEResourceUnknownException, GPESecurityException,
			GPEUnmarshallingException, GPEMiddlewareRemoteException,
			GPEMiddlewareServiceException {
		return null;
	}

	public Element getResourceProperty(QName resourceProperty)
			throws GPEInvalidResourcePropertyQNameException,
			GPEResourceUnknownException, GPESecurityException,
			GPEUnmarshallingException, GPEMiddlewareRemoteException,
			GPEMiddlewareServiceException {
		return null;
	}

	public Element getResourcePropertyDocument() throws Exception {
		return null;
	}

	public Element[] queryXPath10Properties(String expression)
			throws GPEResourceUnknownException,
			GPEInvalidResourcePropertyQNameException,
			GPEInvalidQueryExpressionException,
			GPEQueryEvaluationErrorException,
			GPEUnknownQueryExpressionDialectException, GPESecurityException,
			GPEUnmarshallingException, GPEMiddlewareRemoteException,
			GPEMiddlewareServiceException {
		return null;
	}

	public String getURL() {
		return null;
	}

	/**
	 * The relative address is simply the stored logical name, so a round trip is exact:
	 * getAbsoluteAddress("data/in.txt") followed by this method gives back "data/in.txt".
	 */
	public String getRelativeAddress(IGridFileAddress absoluteAddress,
			IProgressListener progressListener) throws GPEFileAddressUnresolvableException {
		// Each address class is checked separately because both expose getLogicalName without a
		// shared type for it here; any other address type is rejected with the GPE exception.
		if (absoluteAddress instanceof LMFileAddress) {
			return ((LMFileAddress) absoluteAddress).getLogicalName();
		} else if (absoluteAddress instanceof DMFileAddress) {
			return ((DMFileAddress) absoluteAddress).getLogicalName();
		} else {
			throw new GPEFileAddressUnresolvableException("Unable to resolve relative address for "
							+ absoluteAddress.getDisplayedString(), this);	
		}
	}

	public IGridFileAddress getAbsoluteAddress(String relativeAddress,
			IProgressListener progressListener) throws GPEFileAddressUnresolvableException {
		// The endpoint is copied and then only its address string is read, as the URI of the
		// registry.
		EndpointReferenceType epr = (EndpointReferenceType) registryEpr.copy();
		if (useDMAS) {
			// The relative address is both the constructor argument and the logical name, which is
			// what lets getRelativeAddress recover it.
			DMFileAddress result = new DMFileAddress(relativeAddress);
			result.setLogicalName(relativeAddress);
			try {
				// A registry address that is not valid URI syntax becomes a
				// GPEFileAddressUnresolvableException naming the relative address, so callers see
				// only the GPE exception.
				result.setRegistryURI(new URI(epr.getAddress().getStringValue()));
			} catch (URISyntaxException e) {
				throw new GPEFileAddressUnresolvableException("Unable to resolve absolute address for "
						+ relativeAddress, this);
			}
			return result;
		} else {
			LMFileAddress result = new LMFileAddress(relativeAddress);
			result.setLogicalName(relativeAddress);
			try {
				result.setRegistryURI(new URI(epr.getAddress().getStringValue()));
				// Either URI failing to parse gives the same exception, and the half-built address
				// is discarded.
				result.setStorageURI(new URI(globalStorageEpr.getAddress().getStringValue()));
			} catch (URISyntaxException e) {
				throw new GPEFileAddressUnresolvableException("Unable to resolve absolute address for "
						+ relativeAddress, this);
			}
			return result;
		}
	}
	
	public String getFileSeparator() {
		// Paths in this storage always use a forward slash, whatever the local platform.
		return "/";
	}

	public String getFullAddress() {
		// The full address is just the id passed to the constructor.
		return id;
	}
}
