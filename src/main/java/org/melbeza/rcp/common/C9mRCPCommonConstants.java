package org.melbeza.rcp.common;

import com.intel.gpe.clients.api.transfers.IProtocol;

public interface C9mRCPCommonConstants {

	/**
	 * Storage types: files in data management, and files in the LM storage.
	 */
	public static final IProtocol DMFILE_PROTOCOL = new IProtocol() {
		public String toString() {
			return "DMFILE";
		}
	};
	public static final IProtocol LMFILE_PROTOCOL = new IProtocol() {
		public String toString() {
			return "LMFILE";
		}
	};
}
