/*
 * Android activity that hosts the Capacitor web app, with all behavior inherited from
 * BridgeActivity.
 */
package com.bribetec.erp;

import com.getcapacitor.BridgeActivity;

/**
 * The empty body adds no overrides, so startup is BridgeActivity's own.
 */
public class MainActivity extends BridgeActivity {}
