/*
 * Shows an untitled dialog that the user cannot cancel, in which a TextSwitcher steps through
 * fixed prompts on a one-second CountDownTimer and then closes itself. The constructor builds the
 * dialog and switcher, and showSelfieDialog shows it and starts the timer. Each tick reads and
 * advances the shared count field. The callback gets startVideo partway through and countDownClose
 * after the dialog is dismissed.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.prilaren.ekyc_sdk.R;
import com.prilaren.ekyc_sdk.databinding.DialogCountdownBinding;

public class SelfieDialogCountdown {

    /**
     * Ticks 0 to 4 show these entries in order, so five items are needed; the closing tick stays
     * at count 5 whatever the list length.
     */
    public String strings[] = {"Follow the instructions", "Get Ready", "3", "2", "1"};
    private CountdownCloseInterface countdownCloseInterface;
    private Dialog dialog;
    private DialogCountdownBinding countdownBinding;
    private Context mContext;
    /**
     * Index of the next tick; it is only ever incremented, so only the first timer of an instance
     * starts from the first prompt.
     */
    private int count = 0;
    /**
     * Kept in a field so onTick can cancel the timer it belongs to.
     */
    private CountDownTimer countDownTimer = null;
    private TextSwitcher countdown;

    public SelfieDialogCountdown(Context mContext, CountdownCloseInterface countdownCloseInterface) {
        this.mContext = mContext;
        this.countdownCloseInterface = countdownCloseInterface;
        this.dialog = new Dialog(mContext);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_countdown);
        this.dialog.setCancelable(false);
        this.countdown = (TextSwitcher) this.dialog.findViewById(R.id.countdown);
        // The switcher alternates between two views made here, each a centered transparent
        // TextView with large white text.
        this.countdown.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(mContext);
                t.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                t.setGravity(Gravity.CENTER);
                t.setTextSize(60);
                t.setTextColor(mContext.getResources().getColor(android.R.color.white));
                return t;
            }
        });
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public void reverseTimer(int seconds) {
        // Duration is one second longer than seconds ticks, e.g. 5 gives 6000 ms. This leaves room
        // for the closing tick at count 5, because onFinish does nothing and would not close the
        // dialog.
        countDownTimer = new CountDownTimer(seconds * 1000 + 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // startVideo fires on the fourth tick, the one that shows "2", before the close
                // check runs.
                if (count == 3) {
                    countdownCloseInterface.startVideo();
                }
                // Tick 5 dismisses, stops the timer so no further ticks arrive, then notifies the
                // caller.
                if (count >= 5) {

                    dialog.dismiss();
                    countDownTimer.cancel();
                    countdownCloseInterface.countDownClose();

                } else {

                    countdown.setText(strings[count]);
                    Animation in;
                    Animation out;
                    // Animations are set after setText, so they apply to the next switch: the fade
                    // chosen at tick 0 animates "Get Ready", and the slides animate the numbers.
                    if (count == 0) {
                        in = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
                        out =
                                AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
                    } else {
                        in =
                                AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
                        out =
                                AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
                    }

                    countdown.setInAnimation(in);
                    countdown.setOutAnimation(out);
                }

                ++count;
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    public void showSelfieDialog() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        int totalTime;
        // Before Android O the timer gets one extra second, e.g. 6 gives 7000 ms; the close still
        // happens at tick 5, so this only widens the margin before onFinish.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            totalTime = 1;

        } else {
            totalTime = 0;
        }
        totalTime += 5;

        reverseTimer(totalTime);
    }


    public interface CountdownCloseInterface {
        void countDownClose();

        void startVideo();
    }


}
