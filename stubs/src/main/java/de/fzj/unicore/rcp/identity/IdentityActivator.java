// Stand-in for the host program: there is no identity to set up here.
package de.fzj.unicore.rcp.identity;

public class IdentityActivator {

	private static IdentityActivator plugin = new IdentityActivator();

	public static IdentityActivator getDefault() {
		return plugin;
	}

	public void init() {
	}
}
