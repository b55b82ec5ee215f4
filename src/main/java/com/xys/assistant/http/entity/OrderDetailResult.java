package com.xys.assistant.http.entity;

/**
 * One order of the paid-order list. Only named by IPaidOrderListView; nothing in the app reads it
 * yet.
 */
public class OrderDetailResult {
}
