// Stand-in for the host's grid client API.
package com.intel.gpe.clients.api.exceptions;

public class GPEFileAddressUnresolvableException extends Exception {

	public GPEFileAddressUnresolvableException(String message, Object source) {
		super(message);
	}
}
