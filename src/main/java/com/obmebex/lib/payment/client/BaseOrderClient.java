/*
 * Gives every order client one network check, delegated to AppContext.
 */
package com.obmebex.lib.payment.client;

import app.core.context.AppContext;

/**
 * API Client base
 */
public class BaseOrderClient {

    public boolean isAvailable() {
        return AppContext.isNetworkAvailable();
    }

}
