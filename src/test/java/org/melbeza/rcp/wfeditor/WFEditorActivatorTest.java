/*
 * Checks the plug-in activator inside a running OSGi framework. Starting it must put the monitorer
 * first in the editor's registry and let an LMFileAddress round-trip through the shared JAXB
 * context. Logging must write status lines to standard output and raise alarms on standard error
 * only from ERROR up. The manifest and plugin.xml must name classes of the expected types. One
 * framework and one activator are started before all tests and stopped after them.
 */
package org.melbeza.rcp.wfeditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.gpe.clients.common.JAXBContextProvider;

import de.fzj.unicore.rcp.wfeditor.WFActivator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.util.jar.Manifest;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.melbeza.rcp.wfeditor.example.WFEditorExample;
import org.melbeza.rcp.wfeditor.model.LMFileAddress;
import org.melbeza.rcp.wfeditor.monitoring.C9MMonitorer;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.launch.Framework;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class WFEditorActivatorTest {

	/**
	 * Static, because the static BeforeAll and AfterAll methods set and read them.
	 */
	static Framework framework;
	static WFEditorActivator activator;

	@BeforeAll
	static void start() throws Exception {
		framework = WFEditorExample.startFramework();
		activator = new WFEditorActivator();
		activator.start(framework.getBundleContext());
	}

	@AfterAll
	static void stop() throws Exception {
		activator.stop(framework.getBundleContext());
		framework.stop();
	}

	@Test
	void startRegistersMonitorerAndModelPackage() throws Exception {
		// The C9M monitorer must be the first registered one.
		assertTrue(WFActivator.getDefault().getMonitorerRegistry().getMonitorers().get(0) instanceof C9MMonitorer);
		// All three fields are set, so the round trip checks each of them. The URIs only need to
		// parse.
		LMFileAddress address = new LMFileAddress("data/in.txt");
		address.setLogicalName("data/in.txt");
		address.setRegistryURI(new URI("file:/grid/registry"));
		address.setStorageURI(new URI("file:/grid/storage"));
		JAXBContext context = JAXBContextProvider.getContext();
		StringWriter xml = new StringWriter();
		// Succeeds only if the activator's start added the model package; the provider stub builds
		// its context from added packages alone.
		context.createMarshaller().marshal(address, xml);
		LMFileAddress read = (LMFileAddress) context.createUnmarshaller().unmarshal(new StringReader(xml.toString()));
		assertEquals("data/in.txt", read.getLogicalName());
		assertEquals(address.getRegistryURI(), read.getRegistryURI());
		assertEquals(address.getStorageURI(), read.getStorageURI());
	}

	@Test
	void logAlarmsTheUserFromErrorUp() {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream(), alarms = new ByteArrayOutputStream();
		// Both streams autoflush, so every line reaches the buffers before they are read.
		System.setOut(new PrintStream(log, true));
		System.setErr(new PrintStream(alarms, true));
		try {
			WFEditorActivator.log(IStatus.ERROR, "broken");
			WFEditorActivator.log("fine");
		} finally {
			// Restored in finally, so a failing log call cannot leave later tests writing into
			// these buffers.
			System.setOut(out);
			System.setErr(err);
		}
		// Each line carries the severity name, the plug-in id and code 0. The one-argument log
		// uses INFO.
		assertTrue(log.toString().contains("Status ERROR: org.melbeza.rcp.wfeditor code=0 broken"), log.toString());
		assertTrue(log.toString().contains("Status INFO: org.melbeza.rcp.wfeditor code=0 fine"), log.toString());
		// The LogActivator stub alarms at severity ERROR and above, so only "broken" reaches
		// standard error.
		assertTrue(alarms.toString().contains("broken"));
		assertFalse(alarms.toString().contains("fine"));
	}

	@Test
	void manifestAndPluginXmlNameClassesOfTheirTypes() throws Exception {
		// Relative paths, so the test must run from the project root.
		Manifest manifest = new Manifest(new FileInputStream("META-INF/MANIFEST.MF"));
		assertType(BundleActivator.class, manifest.getMainAttributes().getValue("Bundle-Activator"));
		Document plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"));
		// Only the first wizard and the first editor element are checked.
		Element wizard = (Element) plugin.getElementsByTagName("wizard").item(0);
		Element editor = (Element) plugin.getElementsByTagName("editor").item(0);
		assertType(INewWizard.class, wizard.getAttribute("class"));
		assertType(IEditorPart.class, editor.getAttribute("class"));
		assertType(IEditorActionBarContributor.class, editor.getAttribute("contributorClass"));
	}

	static void assertType(Class<?> type, String className) throws Exception {
		// Class.forName throws if the named class is missing. The class name is the failure
		// message.
		assertTrue(type.isAssignableFrom(Class.forName(className)), className);
	}
}
