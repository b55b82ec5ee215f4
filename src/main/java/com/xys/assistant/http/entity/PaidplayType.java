package com.xys.assistant.http.entity;

/**
 * One type of paid offer. Only named by IPaidPlayTypeView; nothing in the app reads it yet.
 */
public class PaidplayType {
}
