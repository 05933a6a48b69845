/*
 * Gives empty implementations of the MainActivity.CallBack methods below, so a subclass can
 * override only the callbacks it needs.
 */
package cn.jalveren.cow.utils;

import cn.jalveren.cow.MainActivity;

public class CallBackAdapter implements MainActivity.CallBack {
    @Override
    public void onSellMilkComplete(int amount) {

    }

    @Override
    public void onPlayAdComplete(boolean isCompleted) {
    }

    @Override
    public void onBankComplete() {
    }
}
