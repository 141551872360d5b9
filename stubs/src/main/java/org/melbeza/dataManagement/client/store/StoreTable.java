// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.client.store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;
import java.util.Set;

import org.melbeza.dataManagement.common.api.util.SetEqualAttribute;

/**
 * A file with its attributes, stored under the value of one of them.
 */
public class StoreTable {

	private Set<SetEqualAttribute> attributes;
	private String nameAttribute;
	private File file;

	public StoreTable(Set<SetEqualAttribute> attributes) {
		this.attributes = attributes;
	}

	public void appendFile(String nameAttribute, File file) {
		this.nameAttribute = nameAttribute;
		this.file = file;
	}

	public void storeIn(File folder) throws IOException {
		Properties properties = new Properties();
		for (SetEqualAttribute attribute : attributes) {
			attribute.addTo(properties);
		}
		String name = properties.getProperty(nameAttribute);
		File stored = new File(folder, "files/" + name);
		File attributeFile = new File(folder, "attributes/" + name);
		stored.getParentFile().mkdirs();
		attributeFile.getParentFile().mkdirs();
		Files.copy(file.toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
		OutputStream out = new FileOutputStream(attributeFile);
		try {
			properties.store(out, null);
		} finally {
			out.close();
		}
	}
}
