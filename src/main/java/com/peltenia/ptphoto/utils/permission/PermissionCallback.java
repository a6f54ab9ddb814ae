package com.peltenia.ptphoto.utils.permission;

import java.util.List;

/**
 * 权限申请结果回调
 */
public abstract class PermissionCallback {
    /** 申请的权限全部授予 */
    public abstract void onGranted(List<String> granted);

    /** never 为 true 表示用户选择了不再询问 */
    public void onDenied(List<String> denied, boolean never) {
    }
}
