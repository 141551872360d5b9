// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.client.query;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Copies stored files to local folders, each under its local name, or its stored name if it has
 * none.
 */
public class GetFileQuery extends Query {

	private File defaultDir;
	private Map<String, File> dirs = new LinkedHashMap<String, File>();
	private Map<String, String> localNames = new HashMap<String, String>();

	public GetFileQuery(File defaultDir) {
		this.defaultDir = defaultDir;
	}

	public void addFile(File dir, String name) {
		dirs.put(name, dir == null ? defaultDir : dir);
	}

	public void setLocalName(String name, String localName) {
		localNames.put(name, localName);
	}

	public void execute() throws Exception {
		for (Map.Entry<String, File> entry : dirs.entrySet()) {
			String name = entry.getKey();
			File stored = new File(getFolder(), "files/" + name);
			if (!stored.isFile()) {
				throw new FileNotFoundException("No stored file " + name);
			}
			String localName = localNames.containsKey(name) ? localNames.get(name) : name;
			Files.copy(stored.toPath(), new File(entry.getValue(), localName).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
