package com.xys.assistant.http.entity;

/**
 * One entry of the paid-play list on a home page. Only named by IHomePaidPlayListView; nothing in
 * the app reads it yet.
 */
public class PaidPlayHomeResult {
}
