/*
 * Handles the reply to the version check sent by UpdateService.getUpdateInfo, and uses update_type
 * to choose between a no-update toast and the update dialog.
 */
package com.sellevik.merchant.common.update;

import android.content.Context;

import com.sellevik.merchant.util.DialogUtil;
import com.sellevik.merchant.net.NetUtil;

class UpdateInfoCallback implements NetUtil.FinishCallback<UpdateVO> {

    final UpdateService service;

    private final Context context;

    UpdateInfoCallback(UpdateService service, Context context) {
        this.service = service;
        this.context = context;
    }

    /**
     * Failures and start events are ignored, so this class gives no feedback when the check fails.
     */
    @Override
    public void onFail(int code, String msg) {
    }

    @Override
    public void onStart(int tag) {
    }

    @Override
    public void onSuccess(UpdateVO vo) {
        switch (vo.getUpdate_type()) {
            case 0:// 不需要升级
            {
                if (service.showLoadingTip) {
                    DialogUtil.showToast(context, "您已经是最新版了");
                }
            }
            break;
            case 1:// 普通升级
            {
                // isForceUpdate must be set before showUpdateDialog, which reads it to decide
                // whether to hide the cancel button.
                service.isForceUpdate = false;
                service.updateVO = vo;
                if (null != service.updateVO) {
                    service.showUpdateDialog(context);
                }
            }
            break;
            case 2:// 强制升级
            {
                service.isForceUpdate = true;
                service.updateVO = vo;
                if (null != service.updateVO) {
                    service.showUpdateDialog(context);
                }
            }
            break;
            // Unknown update_type values are treated like 0, and the toast appears only when
            // showLoadingTip is true.
            default:
                if (service.showLoadingTip) {
                    DialogUtil.showToast(context, "您已经是最新版了");
                }
                break;
        }
    }
}
