package com.welnozo.matisse.internal.entity;

/**
 * 拍照输出配置：是否存入公共相册目录、FileProvider 的 authority 和子目录
 */
public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;
    /**
     * Sub-folder under Pictures; null writes straight into Pictures.
     */
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority) {
        this(isPublic, authority, null);
    }

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
