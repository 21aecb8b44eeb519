package cn.mibetia.supersdk.channel.open;

/**
 * 初始化应答; customamtflag 1 为非固定金额, 0 为固定金额
 */
public class ResponseInit {

	/**
	 * There is no setter here, so a new instance holds 0, the fixed-amount value.
	 */
	private int customamtflag;

	public int getCustomamtflag() {
		return customamtflag;
	}
}
