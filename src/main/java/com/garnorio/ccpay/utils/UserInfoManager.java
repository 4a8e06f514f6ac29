package com.garnorio.ccpay.utils;

/**
 * What the SDK's caller tells about the player.
 */
public class UserInfoManager {

    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    /**
     * False until a caller sets it.
     */
    private boolean inlandOnly;

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether only the inland real-name check is offered.
     */
    public boolean isInlandOnly() {
        return inlandOnly;
    }

    public void setInlandOnly(boolean inlandOnly) {
        this.inlandOnly = inlandOnly;
    }
}
