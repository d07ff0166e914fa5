package com.brarenia.theGrill.models.orderHistory;

/**
 * Delivery details of a past order, under the order's "delivery_details" key: the same keys the
 * order was placed with, so it is the placed order's class.
 */
public class DeliveryDetails extends com.brarenia.theGrill.models.setPlaceOrder.DeliveryDetails {
}
