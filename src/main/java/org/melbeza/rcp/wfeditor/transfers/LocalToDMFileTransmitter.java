/*
 * Uploads local files into a data management store. transmitFiles takes the registry URI from the
 * first transfer's target, lists that registry's access services and passes the first one, with
 * all transfers, to transmitFilesViaDMAS. That method builds one SimpleStoreQuery holding a
 * StoreTable per file; each table carries fixed metadata, the file's logical name and the local
 * file. The query is then run and polled until it reports success or failure. A failure is
 * recorded in occuredException, which transmitFiles clears beforehand and turns into a thrown
 * exception; the schema is fetched once and cached in commonSchema.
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
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.melbeza.common.util.Config;
import org.melbeza.common.ws.IAccessService;
import org.melbeza.dataManagement.client.query.SimpleSchemaQuery;
import org.melbeza.dataManagement.client.query.SimpleStoreQuery;
import org.melbeza.dataManagement.client.store.StoreTable;
import org.melbeza.dataManagement.client.util.SecureAccessService;
import org.melbeza.dataManagement.common.api.Schema;
import org.melbeza.dataManagement.common.api.util.SchemaHandler;
import org.melbeza.dataManagement.common.api.util.SetEqualAttribute;
import org.melbeza.rcp.common.DMFileAddress;
import org.melbeza.rcp.common.util.TaskRunnableWithProgressListener;
import org.melbeza.rcp.wfeditor.utils.DataManagementUtils;
import org.w3.x2005.x08.addressing.EndpointReferenceType;

public class LocalToDMFileTransmitter implements FileTransmitter {

	/**
	 * Fetched and registered with SchemaHandler on the first upload, before the "common.JobData.*"
	 * attribute lookups below; reused afterwards.
	 */
	protected Schema commonSchema;

	/**
	 * Set by transmitFilesViaDMAS on a failed upload; cleared at the start of transmitFiles and
	 * checked after the transfer.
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
			progress.beginTask("uploading file", 100);
			client.getFileProvider();
			client.getSecurityManager();

			// Reset so an earlier failure is not reported for this call.
			setOccuredException(null);

			// An empty list returns at once; done is still called in the finally block.
			if (files.size() == 0) {
				return;
			}

			// Every target must be a DMFileAddress or the cast throws; the first target's registry
			// is used for all files.
			DMFileAddress file = (DMFileAddress) files.get(0)
					.getProcessedTarget();
			URI uri = file.getRegistryURI();
			EndpointReferenceType epr = NodeFactory.getEPRForURI(uri);
			IUASSecurityProperties sp = ServiceBrowserActivator.getDefault()
					.getUASSecProps(uri);

			RegistryClient regClient = new RegistryClient(uri.toString(), epr,
					sp);
			List<EndpointReferenceType> dmasEprs = regClient
					.listServices(IAccessService.PORT);
			// 10 of the 100 units are counted when a service exists, and the other 90 go to the
			// transfer subtask.
			if (dmasEprs.size() > 0) {
				progress.worked(10);
				IProgressListener subProgress = progress.beginSubTask(
						"transmitting", 90);
				transmitFilesViaDMAS(dmasEprs.get(0), files, subProgress);
				// The upload method reports failure only via the field, so it is checked here and
				// rethrown with the stored exception as its cause.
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
			// Runs on every path, including the early return.
			progress.done();
		}
	}

	/**
	 * The subtask has scale * (1 + n) units: one scale unit for setup, counted below, and one per
	 * file for the upload; 2 files give 300 units, 100 of them after setup.
	 */
	public void transmitFilesViaDMAS(EndpointReferenceType epr,
			List<IGridFileTransfer> files, IProgressListener progressListener)
			throws Exception {
		int scale = 100;

		progressListener.beginSubTask("transmitting", scale * (1 + files.size()));

		try {
			
			List<SecureAccessService> services = DataManagementUtils.getDMAS(epr);

			if (commonSchema == null) {
				new SimpleSchemaQuery(new String[0]);

				commonSchema = SimpleSchemaQuery.getSchema(
						new String[0], services);
				SchemaHandler.insertSchema(commonSchema);
			}

			// Counts the setup unit once services and schema are ready.
			progressListener.worked(1 * scale);

			SimpleStoreQuery ssq = new SimpleStoreQuery();
			ssq.setSecureAccessServices(services);

			for (IGridFileTransfer file : files) {
				DMFileAddress target = (DMFileAddress) file
						.getProcessedTarget();
				String remoteFile = target.getLogicalName();
				String prefix = Config.LOGICAL_FILENAME_PREFIX;
				// Logical names must carry the configured prefix; it is added if missing.
				if (!remoteFile.startsWith(prefix)) {
					remoteFile = prefix + remoteFile;
				}
				// Every file gets the same placeholder metadata, and only the timestamps and
				// logical name vary; each of the three timestamps calls Calendar.getInstance()
				// separately, so they may differ slightly.
				HashSet<SetEqualAttribute> hs = new HashSet<SetEqualAttribute>();
				hs.add(new SetEqualAttribute(SchemaHandler
						.getSchemaAttribute("common.JobData.Type"), "unknown",
						""));
				hs
						.add(new SetEqualAttribute(SchemaHandler
								.getSchemaAttribute("common.JobData.AccessRights"),
								"some rights", ""));
				hs
						.add(new SetEqualAttribute(SchemaHandler
								.getSchemaAttribute("common.JobData.Comment"),
								"no comment", ""));
				hs.add(new SetEqualAttribute(SchemaHandler
						.getSchemaAttribute("common.JobData.Rating"), "0", ""));
				hs.add(new SetEqualAttribute(SchemaHandler
						.getSchemaAttribute("common.JobData.CreatedOn"), Calendar.getInstance(),
						""));
				hs.add(new SetEqualAttribute(SchemaHandler
						.getSchemaAttribute("common.JobData.LastAccessed"), Calendar
						.getInstance(), ""));
				hs.add(new SetEqualAttribute(SchemaHandler
						.getSchemaAttribute("common.JobData.LastModified"), Calendar
						.getInstance(), ""));
				hs.add(new SetEqualAttribute(SchemaHandler
						.getSchemaAttribute("common.JobData.Domain"),
						"domain", ""));
				// The prefixed logical name is also the attribute under which the local file is
				// attached below.
				hs.add(new SetEqualAttribute(SchemaHandler
						.getSchemaAttribute("common.JobData.LogicalName"),
						remoteFile, ""));

				StoreTable st = new StoreTable(hs);
				// The source's internal string is used directly as the local file path.
				File local = new File(file.getProcessedSource()
						.getInternalString());
				st.appendFile(SchemaHandler
						.getSchemaAttribute("common.JobData.LogicalName"), local);
				ssq.addStoreTable(st);
			}

			TaskRunnableWithProgressListener runnable = new TaskRunnableWithProgressListener(
					ssq);
			IProgressListener subProgress = progressListener.beginSubTask(
					"uploading files", scale * files.size());
			runnable.run(subProgress);
			// Blocks the caller, checking every 500 ms, with no timeout.
			while (!runnable.isSuccessful() && !runnable.isFailed()) {
				Thread.sleep(500);
			}
			if (runnable.isFailed()) {
				// Records only a generic message; the query's own error is not kept.
				setOccuredException(new Exception("File upload failed."));
			}
		} finally {
			progressListener.done();
		}

	}

	/**
	 * For uploads the data management address is the target, so its internal string is returned.
	 */
	protected String getRegistryEprString(IGridFileTransfer file) {
		return file.getProcessedTarget().getInternalString();
	}

}
