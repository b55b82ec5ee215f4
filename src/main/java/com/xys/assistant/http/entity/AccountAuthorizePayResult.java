package com.xys.assistant.http.entity;

/**
 * What the server answers to an account-authorisation payment request. Only named by
 * IAccountAuthorizeView; nothing in the app reads it yet.
 */
public class AccountAuthorizePayResult {
}
