package com.welvodex.reroyal.reroyal_order;

public class OrderDetailModel extends com.welvodex.reroyal.order.OrderDetailModel {
}
