// Replacement for the data management client: the access service is a folder on this machine.
package org.melbeza.dataManagement.client.query;

import java.util.ArrayList;
import java.util.List;

import org.melbeza.dataManagement.client.store.StoreTable;

public class SimpleStoreQuery extends Query {

	private List<StoreTable> tables = new ArrayList<StoreTable>();

	public void addStoreTable(StoreTable table) {
		tables.add(table);
	}

	public void execute() throws Exception {
		for (StoreTable table : tables) {
			table.storeIn(getFolder());
		}
	}
}
