/*
 * Base for Callback2 implementations, built on LambdaBase with constructor argument 0.
 */
package com.welnozo.keep.obfuscated;

public abstract class NoArgFunctionBase extends LambdaBase implements Callback2 {
    protected NoArgFunctionBase() {
        super(0);
    }
}
