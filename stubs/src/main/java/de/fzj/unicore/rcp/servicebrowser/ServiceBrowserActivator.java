// Stand-in for the host program: the service browser, which knows no security properties here.
package de.fzj.unicore.rcp.servicebrowser;

import de.fzj.unicore.uas.security.IUASSecurityProperties;

import java.net.URI;

public class ServiceBrowserActivator {

	private static ServiceBrowserActivator plugin = new ServiceBrowserActivator();

	public static ServiceBrowserActivator getDefault() {
		return plugin;
	}

	public IUASSecurityProperties getUASSecProps(URI uri) {
		return null;
	}
}
