// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.common.api.util;

import java.util.Calendar;
import java.util.Properties;

import javax.xml.bind.DatatypeConverter;

/**
 * An attribute set to a value: a string, or a Calendar that is stored as an xsd:dateTime.
 */
public class SetEqualAttribute {

	private String attribute;
	private Object value;

	public SetEqualAttribute(String attribute, Object value, String unit) {
		this.attribute = attribute;
		this.value = value;
	}

	public void addTo(Properties properties) {
		properties.setProperty(attribute, value instanceof Calendar ? DatatypeConverter
				.printDateTime((Calendar) value) : String.valueOf(value));
	}
}
