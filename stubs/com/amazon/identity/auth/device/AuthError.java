// Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
