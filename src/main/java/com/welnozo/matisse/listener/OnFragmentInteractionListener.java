package com.welnozo.matisse.listener;

/**
 * 预览页片段通知宿主 Activity 的回调
 */
public interface OnFragmentInteractionListener {
    /**
     * 单击预览内容
     */
    void onClick();
}
