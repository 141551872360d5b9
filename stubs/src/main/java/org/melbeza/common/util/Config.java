// Replacement for the data management configuration.
package org.melbeza.common.util;

public class Config {

	/**
	 * Every name stored in data management starts with this prefix.
	 */
	public static final String LOGICAL_FILENAME_PREFIX = "lfn:";
}
