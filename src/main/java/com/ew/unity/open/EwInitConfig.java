/*
 * One immutable flag; MainSdk stores true as debug mode 1 and false as 0.
 */
package com.ew.unity.open;

/**
 * 初始化配置
 */
public class EwInitConfig {

    private final boolean debugMode;

    public EwInitConfig(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }
}
