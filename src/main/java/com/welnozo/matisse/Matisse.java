package com.welnozo.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 媒体选择器入口：Matisse.from(activity).choose(...) 开始一次配置，
 * 结果由 obtainResult / obtainPathResult 从返回的 Intent 中取出。
 */
public final class Matisse {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() {
    }

    /**
     * The picker is started by the caller's own Intent, so the activity is not kept here.
     */
    public static Matisse from(Activity activity) {
        return new Matisse();
    }

    /**
     * Starts a fresh selection spec for the given types. mediaTypeExclusive keeps images and videos
     * from being picked together.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(mimeTypes, mediaTypeExclusive);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris != null ? uris : Collections.<Uri>emptyList();
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths != null ? paths : Collections.<String>emptyList();
    }
}
