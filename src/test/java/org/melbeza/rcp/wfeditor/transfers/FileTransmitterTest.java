/*
 * Drives both transmitters against a grid that the example builds in a temporary folder. It
 * uploads two local files, checks the attributes and file the access service stored, then
 * downloads them under new names and compares the bytes. Other tests check the messages for a name
 * that was never uploaded and for an emptied registry, and that an empty list still finishes the
 * progress.
 */
package org.melbeza.rcp.wfeditor.transfers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.gpe.clients.api.Client;
import com.intel.gpe.clients.api.transfers.IGridFileTransfer;
import com.intel.gpe.clients.common.async.ProgressListener;
import com.intel.gpe.clients.common.transfers.GridFileTransfer;
import com.intel.gpe.clients.common.transfers.LocalFileAddress;

import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.melbeza.rcp.wfeditor.clientstubs.C9MStorageClient;
import org.melbeza.rcp.wfeditor.example.WFEditorExample;

class FileTransmitterTest {

	/**
	 * JUnit gives each test a fresh folder, so each test builds a new grid.
	 */
	@TempDir
	Path dir;

	/**
	 * Pairs are a local name inside dir and a remote logical name; upload decides which is the
	 * source. An odd count of names throws ArrayIndexOutOfBoundsException.
	 */
	List<IGridFileTransfer> transfers(C9MStorageClient client, boolean upload, String... pairs) throws Exception {
		List<IGridFileTransfer> files = new ArrayList<IGridFileTransfer>();
		for (int i = 0; i < pairs.length; i += 2) {
			LocalFileAddress local = new LocalFileAddress(dir.resolve(pairs[i]).toString());
			files.add(upload ? new GridFileTransfer(local, client.getAbsoluteAddress(pairs[i + 1], null))
					: new GridFileTransfer(client.getAbsoluteAddress(pairs[i + 1], null), local));
		}
		return files;
	}

	@Test
	void uploadAndDownload() throws Exception {
		C9MStorageClient client = WFEditorExample.storageClient(WFEditorExample.makeGrid(dir.toFile()), true);
		Files.write(dir.resolve("a.txt"), "first".getBytes());
		Files.write(dir.resolve("b.txt"), "second".getBytes());
		// "b.txt" keeps its name and has no folder part, unlike "data/a.txt".
		new LocalToDMFileTransmitter().transmitFiles(new Client(),
				transfers(client, true, "a.txt", "data/a.txt", "b.txt", "b.txt"), new ProgressListener());
		Properties attributes = new Properties();
		// Stored entries are named by the logical name with an "lfn:" prefix.
		attributes.load(new FileInputStream(dir.resolve("dmas/attributes/lfn:data/a.txt").toFile()));
		// Nine attributes, one per schema line written by makeGrid.
		assertEquals(9, attributes.size());
		assertEquals("lfn:data/a.txt", attributes.getProperty("common.JobData.LogicalName"));
		assertTrue(new File(dir.toFile(), "dmas/files/lfn:b.txt").isFile());

		new DMToLocalFileTransmitter().transmitFiles(new Client(),
				transfers(client, false, "a2.txt", "data/a.txt", "b2.txt", "b.txt"), new ProgressListener());
		assertArrayEquals("first".getBytes(), Files.readAllBytes(dir.resolve("a2.txt")));
		assertArrayEquals("second".getBytes(), Files.readAllBytes(dir.resolve("b2.txt")));
	}

	@Test
	void failures() throws Exception {
		URI registry = WFEditorExample.makeGrid(dir.toFile());
		C9MStorageClient client = WFEditorExample.storageClient(registry, true);
		// "missing.txt" was never uploaded, so the download fails.
		Exception e = assertThrows(Exception.class, () -> new DMToLocalFileTransmitter().transmitFiles(new Client(),
				transfers(client, false, "x.txt", "missing.txt"), new ProgressListener()));
		assertEquals("File transfer failed: File download failed.", e.getMessage());

		// One empty line leaves the registry with no access service. The client already exists, so
		// the failure shows during transmission.
		Files.write(new File(registry).toPath(), Arrays.asList(""));
		e = assertThrows(Exception.class, () -> new LocalToDMFileTransmitter().transmitFiles(new Client(),
				transfers(client, true, "x.txt", "x.txt"), new ProgressListener()));
		assertEquals("No data management access service is available.", e.getMessage());
	}

	@Test
	void emptyListIsDone() throws Exception {
		ProgressListener up = new ProgressListener(), down = new ProgressListener();
		new LocalToDMFileTransmitter().transmitFiles(new Client(), new ArrayList<IGridFileTransfer>(), up);
		new DMToLocalFileTransmitter().transmitFiles(new Client(), new ArrayList<IGridFileTransfer>(), down);
		// done must be called even when there is nothing to transfer.
		assertTrue(up.isDone() && down.isDone());
	}
}
