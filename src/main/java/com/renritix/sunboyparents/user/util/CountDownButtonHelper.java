/*
 * Disables a button and shows the seconds left while a countdown runs, then restores its text and
 * enables it. This happens when the timer finishes or when interupt cancels it early. start must
 * be called to begin.
 */
package com.renritix.sunboyparents.user.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 发送验证码按钮的倒计时：倒计时中按钮不可点，显示剩余秒数；结束或中断后恢复原文字
 */
public class CountDownButtonHelper {

    private final Button button;
    private final String defaultText;
    private final CountDownTimer timer;

    /**
     * @param max      倒计时总秒数
     * @param interval 每隔几秒更新一次
     */
    public CountDownButtonHelper(Button button, String defaultText, int max, int interval) {
        this.button = button;
        this.defaultText = defaultText;
        timer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so 59400 ms left shows 60秒 rather than 59秒.
                CountDownButtonHelper.this.button.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    public void interupt() {
        timer.cancel();
        reset();
    }

    private void reset() {
        button.setEnabled(true);
        button.setText(defaultText);
    }
}
