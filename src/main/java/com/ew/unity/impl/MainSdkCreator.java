/*
 * Each createSdk call builds a new MainSdk, yet all of them share the one SuperPlatform.
 */
package com.ew.unity.impl;

import com.ew.unity.open.AbstractMainSdkCreator;
import com.ew.unity.open.IMainSdk;

/**
 * Core按类名加载的主SDK创建者: 主SDK建在SuperPlatform之上
 */
public class MainSdkCreator extends AbstractMainSdkCreator {

    @Override
    public IMainSdk createSdk() {
        return new MainSdk();
    }
}
