package com.xys.assistant.http.entity;

/**
 * One paid offer of the paid-play list. Only named by IPaidPlayListView; nothing in the app reads
 * it yet.
 */
public class PaidPlay {
}
