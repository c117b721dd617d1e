package com.mobile.module.filter;

/**
 * A shop account: the logged-in shop in FilterOptions.data, the profile kept on the device and
 * the record sent on sign-up. It has the fields of Agent.
 */
public class Datum extends Agent {
}
