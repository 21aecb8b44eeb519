package com.ew.unity.open;

/**
 * 广告SDK的创建者; 子类须有公开的无参构造方法, Core按类名加载它
 */
public abstract class AbstractAdSdkCreator {

    /**
     * IAdSdk declares no methods, so any implementation satisfies it.
     */
    public abstract IAdSdk createSdk();
}
