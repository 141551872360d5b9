/*
 * Downloads files from a data management store to local paths. transmitFiles takes the registry
 * URI from the first transfer's source, asks that registry for access services and passes the
 * first one, with all transfers, to transmitFilesViaDMAS. That method builds a single GetFileQuery
 * covering every file, runs it and polls until it reports success or failure. A failed query is
 * reported through occuredException instead of being thrown, and transmitFiles turns it into an
 * exception. The schema is fetched on the first transfer and cached in commonSchema for later
 * calls on the same instance.
 */
package org.melbeza.rcp.wfeditor.transfers;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.async.IProgressListener;
import com.intel.gpe.clients.api.transfers.FileTransmitter;
import com.intel.gpe.clients.api.transfers.IGridFileTransfer;

import de.fzj.unicore.rcp.servicebrowser.ServiceBrowserActivator;
import de.fzj.unicore.rcp.servicebrowser.nodes.NodeFactory;
import de.fzj.unicore.uas.client.RegistryClient;
import de.fzj.unicore.uas.security.IUASSecurityProperties;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.melbeza.common.util.Config;
import org.melbeza.common.ws.IAccessService;
import org.melbeza.dataManagement.client.query.GetFileQuery;
import org.melbeza.dataManagement.client.query.SimpleSchemaQuery;
import org.melbeza.dataManagement.client.util.SecureAccessService;
import org.melbeza.dataManagement.common.api.Schema;
import org.melbeza.dataManagement.common.api.util.SchemaHandler;
import org.melbeza.rcp.common.DMFileAddress;
import org.melbeza.rcp.common.util.TaskRunnableWithProgressListener;
import org.melbeza.rcp.wfeditor.utils.DataManagementUtils;
import org.w3.x2005.x08.addressing.EndpointReferenceType;

public class DMToLocalFileTransmitter implements FileTransmitter {

	/**
	 * Null until the first transmitFilesViaDMAS call, which fetches it and registers it with
	 * SchemaHandler; later calls reuse it.
	 */
	protected Schema commonSchema;

	/**
	 * Set by transmitFilesViaDMAS when the query fails; transmitFiles clears it before each
	 * transfer and throws if it is non-null afterwards.
	 */
	private Exception occuredException = null;

	protected Exception getOccuredException() {
		return occuredException;
	}

	protected void setOccuredException(Exception occuredException) {
		this.occuredException = occuredException;
	}

	public void transmitFiles(Client client, List<IGridFileTransfer> files,
			IProgressListener progress) throws Exception {
		try {
			progress.beginTask("downloading file", 100);
			client.getFileProvider();
			client.getSecurityManager();

			// Reset so a failure from an earlier call is not reported again.
			setOccuredException(null);

			// With an empty list nothing is contacted, and the finally block still calls done.
			if (files.size() == 0) {
				return;
			}

			// Every source must be a DMFileAddress or the cast throws ClassCastException; the
			// first file's registry serves the whole list.
			DMFileAddress file = (DMFileAddress) files.get(0)
					.getProcessedSource();
			URI uri = file.getRegistryURI();
			
			EndpointReferenceType epr = NodeFactory.getEPRForURI(uri);
			IUASSecurityProperties sp = ServiceBrowserActivator.getDefault()
					.getUASSecProps(uri);

			RegistryClient regClient = new RegistryClient(uri.toString(), epr,
					sp);
			List<EndpointReferenceType> dmasEprs = regClient
					.listServices(IAccessService.PORT);
			// Of the 100 units, 10 are counted once a service is found and the remaining 90 go to
			// the transfer subtask.
			if (dmasEprs.size() > 0) {
				progress.worked(10);
				IProgressListener subProgress = progress.beginSubTask(
						"transmitting", 90);
				transmitFilesViaDMAS(dmasEprs.get(0), files, subProgress);
				// transmitFilesViaDMAS signals a failed query only through the field, so it is
				// checked here and rethrown with the stored exception as the cause.
				if (getOccuredException() != null) {
					throw new Exception("File transfer failed: "
							+ getOccuredException().getMessage(),
							getOccuredException());
				}
			} else {
				throw new Exception(
						"No data management access service is available.");
			}
		} finally {
			// Runs on every path, including the early return and any exception.
			progress.done();
		}
	}

	/**
	 * Opens a subtask of scale * (1 + n) units and a nested download subtask of scale * n, so 3
	 * files give 400 and 300 units.
	 */
	public void transmitFilesViaDMAS(EndpointReferenceType epr,
			List<IGridFileTransfer> files, IProgressListener progressListener)
			throws Exception {
		int scale = 100;

		progressListener.beginSubTask("transmitting",
				scale * (1 + files.size()));

		try {

			List<SecureAccessService> services = DataManagementUtils
					.getDMAS(epr);

			if (commonSchema == null) {
				SimpleSchemaQuery schemaQuery = new SimpleSchemaQuery(new String[0]);
				schemaQuery.setSecureAccessServices(services);

				commonSchema = SimpleSchemaQuery.getSchema(
						new String[0], services);
				SchemaHandler.insertSchema(commonSchema);
			}

			// The query's base directory is the user's home; each file below is added with its own
			// target directory.
			GetFileQuery query = new GetFileQuery(new File(System
					.getProperty("user.home")));
			query.setSecureAccessServices(services);
			
			for (IGridFileTransfer file : files) {
				DMFileAddress source = (DMFileAddress)file.getProcessedSource();
				String logical = source.getLogicalName();
				String prefix = Config.LOGICAL_FILENAME_PREFIX;
				// Logical names are stored with the configured prefix, so it is added when absent.
				if (!logical.startsWith(prefix)) {
					logical = prefix + logical;
				}
				String localPath = file.getProcessedTarget().getInternalString();
				// Splits the target at its last separator: "/tmp/out/a.txt" gives dir "/tmp/out"
				// and filename "a.txt"; a path with no separator makes substring throw.
				String dir = localPath.substring(0, localPath.lastIndexOf(File.separator));
				String filename = localPath.substring(localPath.lastIndexOf(File.separator)+1, localPath.length());
				
				query.addFile(new File(dir), logical);
				// Maps the logical name to the target's file name so the download is saved under
				// that name.
				query.setLocalName(logical, filename);
			}

			TaskRunnableWithProgressListener runnable = new TaskRunnableWithProgressListener(
					query);
			IProgressListener subProgress = progressListener.beginSubTask(
					"downloading files", scale * files.size());
			runnable.run(subProgress);
			// Blocks the calling thread, checking every 500 ms, with no timeout.
			while (!runnable.isSuccessful() && !runnable.isFailed()) {
				Thread.sleep(500);
			}
			if (runnable.isFailed()) {
				// Only a generic message is recorded; no cause from the query is kept.
				setOccuredException(new Exception("File download failed."));
			}
		} finally {
			progressListener.done();
		}

	}

	/**
	 * For downloads the data management address is the source, so its internal string is returned.
	 */
	protected String getRegistryEprString(IGridFileTransfer file) {
		return file.getProcessedSource().getInternalString();
	}
}
