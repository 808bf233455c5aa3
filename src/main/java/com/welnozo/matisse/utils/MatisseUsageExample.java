/*
 * A stateless singleton; the private constructor blocks other instances.
 */
package com.welnozo.matisse.utils;

/**
 * Matisse 使用示例（空单例）
 */
public final class MatisseUsageExample {
    public static final MatisseUsageExample INSTANCE = new MatisseUsageExample();

    private MatisseUsageExample() {}
}
