package com.qw.soul.permission;

/**
 * 权限申请全局配置
 */
public class PermissionConfig {
    /**
     * 是否跳过旧系统版本判断
     */
    public static boolean skipOldRom;
}
