/*
 * Shows a full-screen transparent dialog that steps through the imageGuide strings about once a
 * second, then dismisses itself and notifies the owner through CountdownCloseInterface. A
 * CountDownTimer drives the steps, and each onTick advances the count field, which is never reset.
 * Create a new instance for each countdown, because a repeated showImageDialog on the same
 * instance would close on its first tick.
 */
package com.prilaren.ekyc_sdk.kyc_flow.utility;

import android.app.Dialog;
import android.content.Context;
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

public class ImgDialogCountdown {

    private Dialog dialog;
    private Context mContext;
    private DialogCountdownBinding countdownBinding;
    private TextSwitcher countdown;
    private CountdownCloseInterface countdownCloseInterface;
    private int count = 0;
    /**
     * This array is public and read on every tick, so callers can replace the texts before
     * showImageDialog; the dialog closes on the tick after the last entry.
     */
    public String[] imageGuide = {"Hold still","3","2","1"};
    private CountDownTimer countDownTimer = null;


    public ImgDialogCountdown(Context context, CountdownCloseInterface countdownCloseInterface) {
        mContext = context;
        this.countdownCloseInterface = countdownCloseInterface;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.img_dialog_countdown);
        dialog.setCancelable(false);
        countdown = dialog.findViewById(R.id.imgcountdown);

        // ViewSwitcher calls this factory twice, building the two views it alternates between.
        countdown.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(context);
                textView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                textView.setGravity(Gravity.CENTER);
                // The size is in scaled pixels (sp).
                textView.setTextSize(60);
                textView.setTextColor(context.getResources().getColor(android.R.color.white));
                return textView;
            }
        });
    }

    public void showImageDialog() {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        int timer = 0;
        // The timer gets 5 seconds below API 26 and 4 otherwise; the close itself is driven by
        // count, not by how long the timer runs.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            timer = 1;
        }
        timer += 4;

        reverseTimer(timer, imageGuide);
    }

    public void dismiss() {
        dialog.dismiss();
    }



    public void reverseTimer(int seconds, final String[] countdownText) {

                // For 4 seconds the timer runs 5000 ms, ticking at once and then every 1000 ms,
                // which gives up to five ticks: four show the texts and the fifth closes the
                // dialog.
                countDownTimer = new CountDownTimer(seconds * 1000 + 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // The dialog is dismissed and the timer cancelled before the callback
                        // fires, so the owner sees the dialog already closed.
                        if (count >= countdownText.length) {
                            dialog.dismiss();
                            countDownTimer.cancel();
                            countdownCloseInterface.countDownClose();
                        } else {
                            // Each new text appears with the animations set on the previous tick.
                            // "Hold still" therefore appears with none, "3" fades in, and "2" and
                            // "1" slide.
                            countdown.setText(countdownText[count]);
                            Animation in;
                            Animation out;
                            if (count == 0) {
                                in = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
                                out = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
                            } else {
                                in = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left);
                                out = AnimationUtils.loadAnimation(mContext, android.R.anim.slide_out_right);
                            }
                            countdown.setInAnimation(in);
                            countdown.setOutAnimation(out);
                        }
                        // count increases on every tick, including the one that closes the dialog.
                        count += 1;
                    }

                    // Nothing happens on finish; closing is handled in onTick.
                    public void onFinish() {

                    }

                }.start();

    }

    /**
     * The owner implements this to continue after the countdown. It is called from onTick, on the
     * thread that started the timer.
     */
    public interface CountdownCloseInterface{
        void countDownClose();
    }
}
