package com.chartboost.sdk.Model;

/** Stand-in for the Chartboost SDK's errors. */
public class CBError {
	public enum CBImpressionError {
		/**
		 * The SDK's enum has many more values.
		 */
		INTERNET_UNAVAILABLE
	}
}
