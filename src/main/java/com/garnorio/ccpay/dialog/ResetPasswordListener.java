/*
 * Receives the old password and the new password from the change form.
 */
package com.garnorio.ccpay.dialog;

/**
 * 修改密码弹窗的回调
 */
public interface ResetPasswordListener {

    void onModifyPassword(String password, String newPassword);
}
