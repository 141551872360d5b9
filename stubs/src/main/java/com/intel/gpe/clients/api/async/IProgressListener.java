// Stand-in for the host's grid client API.
package com.intel.gpe.clients.api.async;

public interface IProgressListener {

	public void beginTask(String name, int totalWork);

	public IProgressListener beginSubTask(String name, int work);

	public void worked(int work);

	public void done();
}
