/*
 * Wraps a list of ServerSummaryItem that starts empty. The setter swaps the list reference itself,
 * including to null.
 */
package net.zenradex.smarthome.domain;

import java.util.ArrayList;
import java.util.List;

public class ServerSummary {
	
	List<ServerSummaryItem> items = new ArrayList<ServerSummaryItem>();

	public List<ServerSummaryItem> getItems() {
		return items;
	}

	public void setItems(List<ServerSummaryItem> items) {
		this.items = items;
	}
	
}
