// Stand-in for the store's billing service: answers unpaid unless a test's own call makes it paid.
package billing;

public class Billing {
	public interface Result {
		void onResult(boolean paid, String orderId, double price);
	}

	private static String orderId;
	private static double price;

	/** Tests only: a non-null orderId makes every SKU owned and every purchase paid at price. */
	public static void setPaid(String testOrderId, double testPrice) {
		orderId = testOrderId;
		price = testPrice;
	}

	public static boolean isOwned(String sku) {
		return orderId != null;
	}

	public static void purchase(String sku, Result result) {
		result.onResult(orderId != null, orderId, price);
	}
}
