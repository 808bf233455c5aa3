/*
 * Four test outcomes, each carrying a fixed number from 0 to 3 in declaration order.
 */
package com.welnozo.keep.obfuscated;

public enum TestResult implements EmptyMarker5 {
    RESULT_UNKNOWN(0),
    RESULT_SUCCESS(1),
    RESULT_FAIL(2),
    RESULT_SKIPPED(3);

    public final int number;

    TestResult(int number) {
        this.number = number;
    }

    @Override
    public final String toString() {
        // Prints the class name, hex identity hash, number and name, as in "<...TestResult@<hex>
        // number=1 name=RESULT_SUCCESS>".
        return "<" + getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + name() + '>';
    }
}
