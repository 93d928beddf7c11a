/*
 * Declares an empty class with no fields or methods.
 */
package com.dornerio.tbapp.gcm;

public class MyInstanceIDListenerService {
}
