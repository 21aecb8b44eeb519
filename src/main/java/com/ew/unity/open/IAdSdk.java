package com.ew.unity.open;

/**
 * 广告SDK接口
 */
public interface IAdSdk {
}
