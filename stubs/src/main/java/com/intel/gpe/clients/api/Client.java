// Stand-in for the host's grid client: it has no file provider or security manager here.
package com.intel.gpe.clients.api;

public class Client {

	public Object getFileProvider() {
		return null;
	}

	public Object getSecurityManager() {
		return null;
	}
}
