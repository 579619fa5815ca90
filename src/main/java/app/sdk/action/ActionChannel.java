package app.sdk.action;

/**
 * 回传渠道接口
 */
public interface ActionChannel {
    /**
     * 初始化回传渠道
     *
     * @param needReadPhoneStatePermission 是否需要读取手机状态权限
     */
    void init(boolean needReadPhoneStatePermission);

    /**
     * 启动应用事件
     */
    void onStartApp();

    /**
     * 购买事件
     */
    void onPurchase();

    /**
     * 激活事件
     */
    void onActive();

    /**
     * 注册事件
     */
    void onRegister();
}
