/* Stand-in for FastBle's BleException (not served by any registry): why a FastBle operation failed. */
package com.clj.fastble.exception;

/**
 * Only toString() exposes the description. FastBle's BleException is abstract, also carries a
 * code, and offers getCode() and getDescription().
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException{description='" + description + "'}";
    }
}
