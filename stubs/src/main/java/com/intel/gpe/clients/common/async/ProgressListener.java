// Stand-in for the host's side of a file transfer.
package com.intel.gpe.clients.common.async;

import com.intel.gpe.clients.api.async.IProgressListener;

/**
 * Shows no progress; it only tells whether done() was called.
 */
public class ProgressListener implements IProgressListener {

	private boolean done = false;

	public void beginTask(String name, int totalWork) {
	}

	public IProgressListener beginSubTask(String name, int work) {
		return new ProgressListener();
	}

	public void worked(int work) {
	}

	public void done() {
		done = true;
	}

	public boolean isDone() {
		return done;
	}
}
