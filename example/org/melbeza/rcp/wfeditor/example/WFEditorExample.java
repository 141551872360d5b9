// The example: plays the host program that loads the plug-in, runs one job and stops the plug-in.
package org.melbeza.rcp.wfeditor.example;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.async.IProgressListener;
import com.intel.gpe.clients.api.transfers.FileTransmitter;
import com.intel.gpe.clients.api.transfers.IGridFileAddress;
import com.intel.gpe.clients.api.transfers.IGridFileTransfer;
import com.intel.gpe.clients.common.JAXBContextProvider;
import com.intel.gpe.clients.common.async.ProgressListener;
import com.intel.gpe.clients.common.transfers.GridFileTransfer;
import com.intel.gpe.clients.common.transfers.LocalFileAddress;

import de.fzj.unicore.rcp.servicebrowser.nodes.NodeFactory;
import de.fzj.unicore.rcp.wfeditor.model.variables.WorkflowVariableModifier;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.IStatus;
import org.melbeza.common.ws.IAccessService;
import org.melbeza.rcp.common.DMFileAddress;
import org.melbeza.rcp.wfeditor.WFEditorActivator;
import org.melbeza.rcp.wfeditor.clientstubs.C9MStorageClient;
import org.melbeza.rcp.wfeditor.transfers.DMToLocalFileTransmitter;
import org.melbeza.rcp.wfeditor.transfers.LocalToDMFileTransmitter;
import org.melbeza.rcp.wfeditor.utils.SimpleWFUtil;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Runs one job from the command line against a local grid folder, with the OSGi framework and the
 * plug-in's activator started around it, as the host program would do.
 */
public class WFEditorExample {

	/**
	 * Thrown as the message of the exception when the arguments fit no job; upload and download
	 * take any number of pairs after the job name.
	 */
	private static final String USAGE = "usage: address NAME dm|lm | upload LOCAL NAME [LOCAL NAME...]"
			+ " | download NAME LOCAL [NAME LOCAL...] | variable NODE NAME TYPE EXPRESSION | log SEVERITY MESSAGE";

	/**
	 * The grid folder comes from the system property "grid", or "target/grid" when it is unset.
	 * The activator is stopped before the framework, the reverse of the start order. A failure
	 * only sets a flag, and System.exit runs after the finally block, because calling it inside
	 * the catch would end the process before the activator and framework are stopped.
	 */
	public static void main(String[] args) throws Exception {
		URI registry = makeGrid(new File(System.getProperty("grid", "target/grid")));
		Framework framework = startFramework();
		WFEditorActivator activator = new WFEditorActivator();
		activator.start(framework.getBundleContext());
		boolean failed = false;
		try {
			System.out.println(run(args, registry));
		} catch (Exception e) {
			System.out.println("Failed: " + e.getMessage());
			failed = true;
		} finally {
			activator.stop(framework.getBundleContext());
			framework.stop();
		}
		if (failed) {
			System.exit(1);
		}
	}

	/**
	 * Starts the OSGi framework, as the platform does before it starts the plug-in.
	 */
	public static Framework startFramework() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		// The framework keeps its state under target/equinox, and that storage is cleaned the
		// first time this framework is initialized, so earlier runs leave nothing behind.
		config.put(Constants.FRAMEWORK_STORAGE, "target/equinox");
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		// Takes the first FrameworkFactory found on the class path; with none, next() throws
		// NoSuchElementException.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
				.newFramework(config);
		framework.start();
		return framework;
	}

	/**
	 * Makes the grid folder if it is missing: a registry file that lists one access service, a
	 * folder that holds its schema. Returns the registry's URI.
	 */
	public static URI makeGrid(File grid) throws IOException {
		File registry = new File(grid, "registry");
		// An existing registry is kept as it is, even if the dmas folder beside it has gone.
		if (!registry.exists()) {
			File service = new File(grid, "dmas");
			service.mkdirs();
			List<String> schema = new ArrayList<String>();
			// Writes nine attribute names, one per line, each prefixed with "common.JobData.";
			// FileTransmitterTest expects exactly this count of attributes on an uploaded file.
			for (String attribute : new String[] {"Type", "AccessRights", "Comment", "Rating",
					"CreatedOn", "LastAccessed", "LastModified", "Domain", "LogicalName"}) {
				schema.add("common.JobData." + attribute);
			}
			Files.write(new File(service, "schema").toPath(), schema);
			// The registry's single line is the access service port, a space, and the dmas
			// folder's URI. The folder already exists at this point, so File.toURI ends that URI
			// with a slash.
			Files.write(registry.toPath(), Arrays.asList(IAccessService.PORT + " " + service.toURI()));
		}
		return registry.toURI();
	}

	/**
	 * The storage EPR points at "storage" beside the registry file, so file:/grid/registry gives
	 * file:/grid/storage. useDMAS true yields DMFileAddress results and false yields LMFileAddress
	 * ones, as C9MStorageClientTest shows.
	 */
	public static C9MStorageClient storageClient(URI registry, boolean useDMAS) {
		return new C9MStorageClient("C9M storage", NodeFactory.getEPRForURI(registry), useDMAS,
				NodeFactory.getEPRForURI(new File(new File(registry).getParentFile(), "storage").toURI()));
	}

	static String run(String[] args, URI registry) throws Exception {
		// With no arguments the job is empty, matches no branch and ends in the usage exception.
		String job = args.length > 0 ? args[0] : "";
		IProgressListener progress = new ProgressListener();
		// Any mode other than "dm" selects the LM storage.
		if (job.equals("address") && args.length == 3) {
			C9MStorageClient client = storageClient(registry, args[2].equals("dm"));
			IGridFileAddress address = client.getAbsoluteAddress(args[1], progress);
			String text = "storage type " + client.getStorageType() + ", relative address "
					+ client.getRelativeAddress(address, progress) + "\n";
			// Data management addresses are reported by their registry URI. Any other address,
			// such as an LMFileAddress, which is an XmlRootElement, is written as XML through the
			// shared JAXB context.
			if (address instanceof DMFileAddress) {
				return text + "DMFileAddress in registry " + ((DMFileAddress) address).getRegistryURI();
			}
			StringWriter xml = new StringWriter();
			JAXBContextProvider.getContext().createMarshaller().marshal(address, xml);
			return text + xml;
		}
		// Needs the job name plus whole pairs, so the count is odd. "upload a.txt x b.txt y" has 5
		// arguments and gives 2 transfers. Both directions use the data management client.
		if ((job.equals("upload") || job.equals("download")) && args.length >= 3 && args.length % 2 == 1) {
			C9MStorageClient client = storageClient(registry, true);
			List<IGridFileTransfer> files = new ArrayList<IGridFileTransfer>();
			// Upload pairs are LOCAL NAME and download pairs are NAME LOCAL, so the source is
			// always args[i] and the target args[i + 1].
			for (int i = 1; i < args.length; i += 2) {
				if (job.equals("upload")) {
					files.add(new GridFileTransfer(local(args[i]), client.getAbsoluteAddress(args[i + 1], progress)));
				} else {
					files.add(new GridFileTransfer(client.getAbsoluteAddress(args[i], progress), local(args[i + 1])));
				}
			}
			FileTransmitter transmitter = job.equals("upload") ? new LocalToDMFileTransmitter()
					: new DMToLocalFileTransmitter();
			transmitter.transmitFiles(new Client(), files, progress);
			// "upload" plus "ed" gives, for example, "uploaded 2 file(s)".
			return job + "ed " + files.size() + " file(s)";
		}
		if (job.equals("variable") && args.length == 5) {
			// For "variable n1 counter Integer x", the node is args[1], the variable name args[2],
			// the type args[3] and the expression args[4]. setSaveOuter keeps the activity element
			// itself in the printed XML.
			return "variable type " + SimpleWFUtil.convertVariableType(args[3]) + ", iterator "
					+ SimpleWFUtil.iteratorNameFromActivityName(args[1]) + "\n"
					+ SimpleWFUtil.createVariableModifierActivity(args[1],
							new WorkflowVariableModifier(args[2], args[4])).xmlText(new XmlOptions().setSaveOuter());
		}
		if (job.equals("log") && args.length == 3) {
			// The severity name is read reflectively as a static int field of IStatus, so "ERROR"
			// gives IStatus.ERROR. An unknown name throws NoSuchFieldException, which main reports
			// as "Failed".
			WFEditorActivator.log(IStatus.class.getField(args[1]).getInt(null), args[2]);
			return "logged";
		}
		throw new IllegalArgumentException(USAGE);
	}

	private static LocalFileAddress local(String path) {
		// A relative path is resolved against the working directory.
		return new LocalFileAddress(new File(path).getAbsolutePath());
	}
}
