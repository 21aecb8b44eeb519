package cn.mibetia.supersdk.open;

/** 附近玩家页面回调 */
public interface SuperNearbyUserListener {
}
