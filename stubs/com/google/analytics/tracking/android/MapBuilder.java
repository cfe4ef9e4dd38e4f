// Stands in for the Google Analytics SDK (MapBuilder), which no registry serves.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a hit: key "hit" names its type, then one key per argument; null arguments are left out.
 */
public class MapBuilder {
	private final Map<String, String> map = new LinkedHashMap<String, String>();

	private MapBuilder(String hit, Object... keysAndValues) {
		// Plain key names are used here, while the SDK's MapBuilder stores fields under parameter
		// keys, such as &t for the hit type.
		map.put("hit", hit);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) {
				map.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
			}
		}
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return new MapBuilder("event", "category", category, "action", action, "label", label, "value", value);
	}

	public static MapBuilder createTransaction(String transactionId, String affiliation, Double revenue, Double tax,
			Double shipping, String currencyCode) {
		return new MapBuilder("transaction", "id", transactionId, "affiliation", affiliation, "revenue", revenue,
				"tax", tax, "shipping", shipping, "currency", currencyCode);
	}

	public static MapBuilder createItem(String transactionId, String name, String sku, String category, Double price,
			Long quantity, String currencyCode) {
		return new MapBuilder("item", "id", transactionId, "name", name, "sku", sku, "category", category,
				"price", price, "quantity", quantity, "currency", currencyCode);
	}

	public Map<String, String> build() {
		return map;
	}
}
