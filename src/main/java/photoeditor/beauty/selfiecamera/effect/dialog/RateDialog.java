/*
 * Shows a fixed-size rating dialog with five stars, a close button and either a feedback or a rate
 * button. Tapping a star swaps the title and action button, resets the stars above it to
 * unchecked, and calls updateStars. updateStars fades the chosen stars and posts one Runnable per
 * star on the dialog's Handler to pop it back in as checked. Feedback and rate each try their
 * action, record a preference value and dismiss, even if the action throws. Back presses and
 * outside taps don't cancel the dialog, so only close, feedback and rate close it.
 */
package photoeditor.beauty.selfiecamera.effect.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import org.aurona.lib.util.PreferenceUtil;
import org.aurona.lib.util.ScreenUtil;

import photoeditor.beauty.selfiecamera.effect.R;

public class RateDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for inflating and dp conversion, and cast to Activity by the feedback and rate actions.
     * Because that cast sits inside try, a non-Activity context just skips the action.
     */
    private Context context;
    private ImageView rateClose;
    private ImageView titleHello;
    private ImageView titleSuggestions;
    private ImageView titleThanks;

    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    private ImageView tapReminder;
    private ImageView feedback;
    private ImageView rate;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the dialog. updateStars clears it before each new batch of posts.
     */
    private Handler handler = new Handler();

    /**
     * Serves as both the fade duration and the delay before the first pop, so star 1 starts
     * popping just as the fades end.
     */
    private long singleDuration = 186;

    /**
     * Protected, so only this package or a subclass can create the dialog.
     */
    protected RateDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        View dialogView=View.inflate(context, R.layout.bc_layout_rate_dialog,null);
        rateClose = dialogView.findViewById(R.id.iv_rate_close);
        rateClose.setOnClickListener(this);
        titleSuggestions = dialogView.findViewById(R.id.iv_title_suggestions);
        titleThanks = dialogView.findViewById(R.id.iv_title_thanks);
        titleHello = dialogView.findViewById(R.id.iv_title_hello);
        star1 = dialogView.findViewById(R.id.iv_star_1);
        star1.setOnClickListener(this);
        star2 = dialogView.findViewById(R.id.iv_star_2);
        star2.setOnClickListener(this);
        star3 = dialogView.findViewById(R.id.iv_star_3);
        star3.setOnClickListener(this);
        star4 = dialogView.findViewById(R.id.iv_star_4);
        star4.setOnClickListener(this);
        star5 = dialogView.findViewById(R.id.iv_star_5);
        star5.setOnClickListener(this);
        tapReminder = dialogView.findViewById(R.id.iv_tap_reminder);
        feedback = dialogView.findViewById(R.id.iv_feedback);
        feedback.setOnClickListener(this);
        rate = dialogView.findViewById(R.id.iv_rate);
        rate.setOnClickListener(this);

        setContentView(dialogView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Fixes the window at 280 by 302 dp, converted to pixels for the screen's density.
        params.width=ScreenUtil.dip2px(context.getApplicationContext(),280);
        params.height=ScreenUtil.dip2px(context.getApplicationContext(), 302);
        window.setAttributes(params);
        // Together with the next line, stops back presses and outside taps from closing the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_rate_close:
                dismiss();
                break;

            // Stars 1 to 3 share one layout: suggestions title, feedback shown, and rate hidden
            // with its nor image. Only the stars above the tapped one are reset, because
            // animateStar marks the rest checked.
            case R.id.iv_star_1:
                star2.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star3.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);

                titleHello.setVisibility(View.GONE);
                titleThanks.setVisibility(View.GONE);
                titleSuggestions.setVisibility(View.VISIBLE);

                tapReminder.setVisibility(View.GONE);
                rate.setVisibility(View.GONE);
                rate.setImageResource(R.drawable.rate_dialog_rate_nor);
                feedback.setVisibility(View.VISIBLE);
                feedback.setImageResource(R.drawable.rate_dialog_feedback);

                updateStars(1);
                break;

            case R.id.iv_star_2:
                star3.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);

                tapReminder.setVisibility(View.GONE);
                rate.setVisibility(View.GONE);
                rate.setImageResource(R.drawable.rate_dialog_rate_nor);
                feedback.setVisibility(View.VISIBLE);
                feedback.setImageResource(R.drawable.rate_dialog_feedback);
                titleHello.setVisibility(View.GONE);
                titleThanks.setVisibility(View.GONE);
                titleSuggestions.setVisibility(View.VISIBLE);

                updateStars(2);
                break;

            case R.id.iv_star_3:
                star4.setImageResource(R.drawable.rate_dialog_star_unchecked);
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);

                tapReminder.setVisibility(View.GONE);
                rate.setVisibility(View.GONE);
                rate.setImageResource(R.drawable.rate_dialog_rate_nor);
                feedback.setVisibility(View.VISIBLE);
                feedback.setImageResource(R.drawable.rate_dialog_feedback);
                titleHello.setVisibility(View.GONE);
                titleThanks.setVisibility(View.GONE);
                titleSuggestions.setVisibility(View.VISIBLE);

                updateStars(3);
                break;

            // Same as stars 1 to 3, except the hidden rate button gets the plain rate image
            // instead of the nor one.
            case R.id.iv_star_4:
                star5.setImageResource(R.drawable.rate_dialog_star_unchecked);

                tapReminder.setVisibility(View.GONE);
                rate.setVisibility(View.GONE);
                rate.setImageResource(R.drawable.rate_dialog_rate);
                feedback.setVisibility(View.VISIBLE);
                feedback.setImageResource(R.drawable.rate_dialog_feedback);
                titleHello.setVisibility(View.GONE);
                titleThanks.setVisibility(View.GONE);
                titleSuggestions.setVisibility(View.VISIBLE);

                updateStars(4);
                break;

            // Five stars show the thanks title and the rate button in place of feedback. No star
            // is reset, since all five end up checked.
            case R.id.iv_star_5:
                tapReminder.setVisibility(View.GONE);
                feedback.setVisibility(View.GONE);
                rate.setVisibility(View.VISIBLE);
                rate.setImageResource(R.drawable.rate_dialog_rate);
                feedback.setVisibility(View.GONE);
                feedback.setImageResource(R.drawable.rate_dialog_feedback_nor);
                titleHello.setVisibility(View.GONE);
                titleThanks.setVisibility(View.VISIBLE);
                titleSuggestions.setVisibility(View.GONE);

                updateStars(5);
                break;

            case R.id.iv_feedback:
                // The cast and send run inside try, so a failure is only logged and the finally
                // block still stores the value and dismisses.
                try {
                    new FeedbackSender((Activity) context).send();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Writes bestcamera_share_into_num as the string "100" into the bestcamera
                    // preferences. The rate branch writes the same value.
                    Map<String, String> event = new HashMap<String, String>();
                    event.put("bestcamera_share_into_num", String.valueOf(100));
                    PreferenceUtil.putValues(
                            context.getApplicationContext(),
                            "bestcamera", event);
                    dismiss();
                }
                break;

            case R.id.iv_rate:
                // Same pattern as feedback: if ShareDialog.show fails, the store and dismiss in
                // finally still run.
                try {
                    ShareDialog.show((Activity) context);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    Map<String, String> event = new HashMap<String, String>();
                    event.put("bestcamera_share_into_num", String.valueOf(100));
                    PreferenceUtil.putValues(
                            context.getApplicationContext(),
                            "bestcamera", event);
                    dismiss();
                }
                break;

        }
    }

    // Fades the selected stars, then pops them in one after another
    private void updateStars(int starCount) {
        // Star pops are staggered 62 ms apart: star 1 at 186 ms, then 248, 310, 372 and 434 ms.
        // Any count other than 1–4 is handled as 5 stars. Pops still pending from an earlier tap
        // are dropped first.
        handler.removeCallbacksAndMessages(null);
        // Clearing pending pops before posting new ones stops a stale task from re-checking a star
        // that onClick has just reset. Example with 3 stars: star 1 fades out and back in over 186
        // ms, while stars 2 and 3 fade to transparent and stay invisible until their own pops
        // restore alpha 1.
        if (starCount==1) {
            fadeStars(singleDuration, star1);
            handler.postDelayed(animateStar1Task, singleDuration);
        } else if (starCount==2) {
            fadeStars(singleDuration, star1, star2);
            handler.postDelayed(animateStar1Task, singleDuration);
            handler.postDelayed(animateStar2Task, 248L);
        } else if (starCount==3) {
            fadeStars(singleDuration, star1, star2, star3);
            handler.postDelayed(animateStar1Task, singleDuration);
            handler.postDelayed(animateStar2Task, 248L);
            handler.postDelayed(animateStar3Task, 310L);
        } else if (starCount==4) {
            fadeStars(singleDuration, star1, star2, star3, star4);
            handler.postDelayed(animateStar1Task, singleDuration);
            handler.postDelayed(animateStar2Task, 248L);
            handler.postDelayed(animateStar3Task, 310L);
            handler.postDelayed(animateStar4Task, 372L);
        } else {
            fadeStars(singleDuration, star1, star2, star3, star4, star5);
            handler.postDelayed(animateStar1Task, singleDuration);
            handler.postDelayed(animateStar2Task, 248L);
            handler.postDelayed(animateStar3Task, 310L);
            handler.postDelayed(animateStar4Task, 372L);
            handler.postDelayed(animateStar5Task, 434L);
        }

    }


    /**
     * Each task pops its own star over 248 ms. The same instances are reposted on every tap.
     */
    private Runnable animateStar1Task = new Runnable() {
        @Override
        public void run() {
            animateStar(star1, 248L);

        }
    };

    private Runnable animateStar2Task = new Runnable() {
        @Override
        public void run() {
            animateStar(star2, 248L);
        }
    };

    private Runnable animateStar3Task = new Runnable() {
        @Override
        public void run() {
            animateStar(star3, 248L);
        }
    };

    private Runnable animateStar4Task = new Runnable() {
        @Override
        public void run() {
            animateStar(star4, 248L);
        }
    };

    private Runnable animateStar5Task = new Runnable() {
        @Override
        public void run() {
            animateStar(star5, 248L);
        }
    };


    /**
     * Scales the star on both axes from 0.9 to 1.2 and back to 1.0. The checked image and full
     * alpha are set as soon as the animation starts, which also undoes any fade-out left by
     * fadeStars.
     */
    private void animateStar(ImageView star, long duration) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "scaleX", 0.9f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, "scaleY", 0.9f, 1.2f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(duration);
        animatorSet.start();

        star.setImageResource(R.drawable.rate_dialog_star_checked);
        star.setAlpha(1.0f);

    }

    /**
     * A null or empty array does nothing. Star 1 fades out and back in within the duration, so it
     * ends visible. Every other star fades to alpha 0 and stays hidden until its animateStar task
     * sets alpha back to 1.
     */
    private void fadeStars(long duration, ImageView... stars) {
        if (stars!=null&&stars.length!=0){
            for (ImageView imageView : stars) {
                // Compares by reference, so only the star1 view itself gets the fade back in.
                if (imageView == star1) {
                    ObjectAnimator fadeStar1 = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f, 1.0f);
                    fadeStar1.setDuration(duration).start();
                } else {
                    ObjectAnimator fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);
                    fadeOut.setDuration(duration).start();
                }
            }

        }

    }

}
