package org.melbeza.rcp.common.util;

import com.intel.gpe.clients.api.async.IProgressListener;

import org.melbeza.dataManagement.client.query.Query;

/**
 * Runs a data management query and tells how it ended. A query that throws has failed.
 */
public class TaskRunnableWithProgressListener {

	private Query query;
	private boolean successful = false;
	private boolean failed = false;

	public TaskRunnableWithProgressListener(Query query) {
		this.query = query;
	}

	public void run(IProgressListener progressListener) {
		progressListener.beginTask("running query", 1);
		try {
			query.execute();
			progressListener.worked(1);
			successful = true;
		} catch (Exception e) {
			failed = true;
		} finally {
			progressListener.done();
		}
	}

	public boolean isSuccessful() {
		return successful;
	}

	public boolean isFailed() {
		return failed;
	}
}
