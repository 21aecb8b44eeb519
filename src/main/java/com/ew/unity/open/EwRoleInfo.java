package com.ew.unity.open;

/**
 * 进入用户中心时的角色信息
 */
public class EwRoleInfo {
}
