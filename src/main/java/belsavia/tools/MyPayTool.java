/*
 * Routes payment requests to a success handler that may call the activity's paySDK and, for payID
 * "001", switches game state and music. It also shows an exit confirmation dialog and an
 * interstitial ad with empty callbacks; login does nothing.
 */
package belsavia.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lt.ad.sdk.AdSDK;
import com.lt.ad.sdk.Interfaces.ADInterface;

import belsavia.sms.Sms;

import garvilix.GameActivity;
import garvilix.GameCanvas;

public class MyPayTool {

    public static void play(final Context context, String payID, final int smsIndex) {


        // The switch has only a default branch, so every smsIndex goes straight to success.
        switch (smsIndex) {// 计费操作
            default:
                success(payID, smsIndex);
                break;
        }

    }

    private static void success(String payID, int smsIndex) {
        // paySDK is called only when the first flag from Sms.getSmsSuccess() is set, after the
        // index is stored in GameCanvas.
        if (Sms.getSmsSuccess()[0]) {
            GameCanvas.smsIndex = smsIndex;
            GameActivity.instance.paySDK();
        }
        // 激活成功
        if (payID.equals("001")) {
            GameCanvas.setState((byte) 3);
            AudioTool.stopBGM();
            // If track 0 is already current, setBGM only calls startBGM, so the stop above makes
            // it restart from the beginning.
            AudioTool.setBGM((byte) 0);
            if (GameCanvas.getMode() == 0 && GlobalConstant.VERSION > 0) {
                GameCanvas.setModeSave(true);
                GameCanvas.setModeSave2(true);
            }


        }

    }

    public static void exit() {
        new AlertDialog.Builder(GameActivity.instance).setTitle("退出游戏")
                .setMessage("是否退出游戏？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                .setPositiveButton("退出",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Ends the whole process right after the dialog is dismissed.
                                System.exit(0);
                            }
                        }).create().show();
    }

    public static void showInterAd() {
        AdSDK.getSdk().showInterAd(GameActivity.instance, new ADInterface() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        });
    }

    public static void login() {
    }


}
