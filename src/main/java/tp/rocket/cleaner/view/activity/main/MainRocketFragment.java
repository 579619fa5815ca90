/*
 * Plays a rocket launch as a chain of Lottie stages on mFullAnim1. The stages run rocket1, then
 * rocket2 with the tap overlays, then rocket3 with live speed, distance and coin readouts, then
 * rocket4 beside the planet on mFullAnim2, and finally RocketResultActivity opens. loadData starts
 * the asynchronous composition loads. Each stage's end listener removes itself and calls the next
 * play method, which returns at once if its composition has not arrived, so the chain ends there.
 * During rocket3, progressAnimator drives onSpeed, onProgress and onComplete, which scale values
 * by the view's progress and store the totals in PlanetsDataManager.
 */
package tp.rocket.cleaner.view.activity.main;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

import app.monitor.progress.ProgressAnimator;
import app.monitor.progress.TaskCounter;
import app.menu.LottieImages;
import app.planet.ui.PlanetsDataManager;

import tp.rocket.cleaner.R;

import sdk.common.ui.base.BaseFragment;
import sdk.common.ui.util.NumberAnimator;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

public class MainRocketFragment extends BaseFragment implements ProgressAnimator.Listener {
    /**
     * Shared by all four rocket stages in turn, and listeners stay on the view across
     * compositions. For that reason the rocket1 to rocket3 listeners remove themselves; otherwise
     * they would fire again when a later animation on this view ends.
     */
    @BindView(R.id.full_anim_1)
    public LottieAnimationView mFullAnim1;
    /**
     * Used only in rocket4, for the planet animation.
     */
    @BindView(R.id.full_anim_2)
    public LottieAnimationView mFullAnim2;
    /**
     * Tap target wired to onAccClick; shown together with mFingerAnim once rocket1 ends.
     */
    @BindView(R.id.acc_anim)
    public LottieAnimationView mAccAnim;
    @BindView(R.id.finger_anim)
    public LottieAnimationView mFingerAnim;
    @BindView(R.id.tv_distance)
    public TextView mTvDistance;
    @BindView(R.id.tv_distance2)
    public TextView mTvDistance2;
    @BindView(R.id.tv_distance1)
    public TextView mTvDistance1;
    @BindView(R.id.tv_rocket_speed)
    public TextView mTvRocketSpeed;
    @BindView(R.id.tv_coins)
    public TextView mTvCoins;
    @BindView(R.id.ll_coins)
    public LinearLayout mLlCoins;

    /**
     * Filled asynchronously by loadCompositions; while a field is null, the play method that needs
     * it returns without doing anything.
     */
    public LottieComposition rocket1Composition;
    public LottieComposition rocket2Composition;
    public LottieComposition rocket3Composition;
    public LottieComposition rocket4Composition;
    public LottieComposition planetComposition;
    public LottieComposition rocketAccComposition;
    public LottieComposition rocketFingerComposition;

    /**
     * Receives the final distance and coins in onComplete.
     */
    public PlanetsDataManager planetsDataManager;
    /**
     * Started in rocket3's start callback and stopped at rocket3's end.
     */
    public ProgressAnimator progressAnimator;

    /**
     * The finished tasks, read once in onViewCreated and passed as the progress (of 5) to
     * progressAnimator.start when rocket3 begins.
     */
    public int taskCount;
    /**
     * Shows up to two fraction digits and drops trailing zeros, so 6.5 shows as "6.5" and 6.0 as
     * "6"; the decimal separator follows the default locale.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#.##");


    /**
     * Removing every listener first keeps rocket2's listener from firing when a later animation on
     * this view ends and starting rocket3 a second time. Rocket3 then starts at once instead of
     * after rocket2; if its composition is still null, nothing further plays.
     */
    @OnClick(R.id.acc_anim)
    public void onAccClick() {
        mFullAnim1.removeAllAnimatorListeners();
        stopAccAnimations();
        playRocket3Animation();
    }

    /**
     * Listeners are removed before each cancel so no stage callback runs on this fragment once its
     * view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mFingerAnim != null) {
            mFingerAnim.removeAllAnimatorListeners();
            mFingerAnim.cancelAnimation();
        }
        if (mAccAnim != null) {
            mAccAnim.removeAllAnimatorListeners();
            mAccAnim.cancelAnimation();
        }
        if (mFullAnim1 != null) {
            mFullAnim1.removeAllAnimatorListeners();
            mFullAnim1.cancelAnimation();
        }
        clearCache();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_rocket;
    }

    /**
     * The root view must be focusable and hold focus to receive key events. The listener consumes
     * only the back key's down event, so back presses go no further while the view keeps focus.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        NumberAnimator.animateNumber(requireActivity(), mTvDistance1);


        mFullAnim1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mFingerAnim.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mAccAnim.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        planetsDataManager = PlanetsDataManager.getInstance();
        taskCount = TaskCounter.getInstance().getCount();

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });
    }

    /**
     * Shows the readouts that onSpeed and onProgress fill and plays rocket3. On its end it stops
     * the progress animator, hides the readouts again and moves on to rocket4. Reached from
     * rocket2's end or from onAccClick.
     */
    public final void playRocket3Animation() {
        if (rocket3Composition == null) {
            return;
        }

        mTvDistance.setVisibility(View.VISIBLE);
        mTvRocketSpeed.setVisibility(View.VISIBLE);
        mTvDistance1.setVisibility(View.VISIBLE);
        mTvDistance2.setVisibility(View.VISIBLE);
        mLlCoins.setVisibility(View.VISIBLE);

        mFullAnim1.setImageAssetDelegate(null);
        mFullAnim1.setImageAssetsFolder("lottie/rocket3/images");
        mFullAnim1.setComposition(rocket3Composition);
        mFullAnim1.addAnimatorListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                // The animator then calls onSpeed, onProgress and onComplete, which write to
                // the text views made visible just above.
                progressAnimator.start(taskCount, 5);
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {

                progressAnimator.stop();
                mFullAnim1.removeAnimatorListener(this);

                mTvDistance.setVisibility(View.INVISIBLE);
                mTvRocketSpeed.setVisibility(View.INVISIBLE);
                mTvDistance1.setVisibility(View.INVISIBLE);
                mTvDistance2.setVisibility(View.INVISIBLE);
                mLlCoins.setVisibility(View.INVISIBLE);
                playRocket4Animation();
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
            }
        });
        mFullAnim1.setImageAssetDelegate(LottieImages.rocket3Loader());
        mFullAnim1.playAnimation();
    }

    /**
     * Final stage: rocket4 plays on mFullAnim1 and the planet on mFullAnim2 at the same time, and
     * rocket4's end opens the result screen.
     */
    public final void playRocket4Animation() {
        // Both compositions are set on the views below.
        if (planetComposition == null || rocket4Composition == null) {
            return;
        }

        mFullAnim1.setImageAssetsFolder("lottie/rocket4/images");
        mFullAnim1.setComposition(rocket4Composition);
        mFullAnim1.setImageAssetDelegate(LottieImages.rocket4Loader());
        mFullAnim1.playAnimation();
        // Added after playAnimation; only the end callback acts, and that comes after playback
        // finishes.
        mFullAnim1.addAnimatorListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                openResultActivity();
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
            }
        });

        mFullAnim2.setImageAssetsFolder("lottie/planet/images");
        mFullAnim2.setComposition(planetComposition);
        mFullAnim2.setImageAssetDelegate(LottieImages.planetLoader());
        mFullAnim2.playAnimation();
    }

    /**
     * Both overlays start together and are skipped together if either composition is missing. They
     * stay up until stopAccAnimations runs on a tap or at rocket2's end.
     */
    public final void playAccAndFingerAnimations() {
        if (rocketAccComposition == null || rocketFingerComposition == null) {
            return;
        }

        mAccAnim.setVisibility(View.VISIBLE);
        mFingerAnim.setVisibility(View.VISIBLE);

        mAccAnim.setImageAssetsFolder("lottie/rocket_acc/images");
        mAccAnim.setComposition(rocketAccComposition);
        mAccAnim.playAnimation();

        mFingerAnim.setImageAssetsFolder("lottie/rocket_finger/images");
        mFingerAnim.setComposition(rocketFingerComposition);
        mFingerAnim.playAnimation();
    }


    /**
     * Runs from rocket4's end callback, which can come late, so the result screen is started only
     * while isFragmentAlive holds.
     */
    public final void openResultActivity() {
        if (isFragmentAlive()) {
            getActivity().startActivityForResult(new Intent(getContext(), RocketResultActivity.class), 0x6f);
        }
    }


    /**
     * Called both from a tap on the overlay and at rocket2's end.
     */
    public final void stopAccAnimations() {
        mAccAnim.cancelAnimation();
        mFingerAnim.cancelAnimation();

        mAccAnim.setVisibility(View.INVISIBLE);
        mFingerAnim.setVisibility(View.INVISIBLE);
    }

    /**
     * On the first call rocket1Composition is still null, so playRocket1Animation returns and the
     * launch begins from the rocket1 load listener instead. If loadData runs again on the same
     * instance, the composition is already set and the launch begins here.
     */
    @Override
    public void loadData() {
        super.loadData();
        playRocket1Animation();
        loadCompositions();
        // The animator is created here, before any stage can reach rocket3, where it is first
        // used.
        initProgressAnimator();
    }

    /**
     * Each load stores its result in a field, and only rocket1's load starts anything. The other
     * stages read their field when they are reached. A composition that arrives late, or never
     * (only a success listener is added), therefore stops its stage and every later one from
     * playing.
     */
    public final void loadCompositions() {
        LottieCompositionFactory.fromAsset(getContext(), "lottie/rocket1/data.json").addListener(composition -> {
            // Lottie calls a listener twice when the result arrives while it is being added (at
            // once, then from its handler); the launch starts on the first call only.
            if (rocket1Composition != null) {
                return;
            }
            rocket1Composition = composition;
            playRocket1Animation();
        });
        LottieCompositionFactory.fromAsset(getContext(), "lottie/rocket2/data.json").addListener(composition -> rocket2Composition = composition);
        LottieCompositionFactory.fromAsset(getContext(), "lottie/rocket3/data.json").addListener(composition -> rocket3Composition = composition);
        LottieCompositionFactory.fromAsset(getContext(), "lottie/planet/data.json").addListener(composition -> planetComposition = composition);
        LottieCompositionFactory.fromAsset(getContext(), "lottie/rocket4/data.json").addListener(composition -> rocket4Composition = composition);
        LottieCompositionFactory.fromAsset(getContext(), "lottie/rocket_acc/data.json").addListener(composition -> rocketAccComposition = composition);
        LottieCompositionFactory.fromAsset(getContext(), "lottie/rocket_finger/data.json").addListener(composition -> rocketFingerComposition = composition);
    }

    /**
     * Passes this fragment as the listener, so the animator's updates land in onSpeed, onProgress
     * and onComplete.
     */
    public final void initProgressAnimator() {
        progressAnimator = new ProgressAnimator(this);
    }

    /**
     * Plays after rocket1; on its end it hides the tap overlays and continues to rocket3. A tap
     * during rocket2 takes the same path early through onAccClick, which removes this listener
     * first.
     */
    public final void playRocket2Animation() {
        if (rocket2Composition == null) {
            return;
        }

        mFullAnim1.setImageAssetDelegate(null);
        mFullAnim1.setImageAssetsFolder("lottie/rocket2/images");
        mFullAnim1.setComposition(rocket2Composition);
        mFullAnim1.addAnimatorListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                mFullAnim1.removeAnimatorListener(this);

                stopAccAnimations();
                playRocket3Animation();
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
            }
        });
        mFullAnim1.setImageAssetDelegate(LottieImages.rocket2Loader());
        mFullAnim1.playAnimation();
    }

    /**
     * Interpolates by mFullAnim1's progress through rocket3. For example, startSpeed 2, totalSpeed
     * 10 and progress 0.5 give 2 + 8 × 0.5 = 6, shown as "6".
     */
    @Override
    public void onSpeed(float startSpeed, float totalSpeed) {
        float current = startSpeed + (totalSpeed - startSpeed) * mFullAnim1.getProgress();
        mTvRocketSpeed.setText(getString(R.string.text_result_travel_speed, decimalFormat.format(current)));
    }

    /**
     * Same interpolation, cut to a whole number. Start 100, total 300 and progress 0.25 give 150,
     * shown with 1500 coins at ten per distance unit.
     */
    @Override
    public void onProgress(float startDistance, float totalDistance) {
        long current = (long) (startDistance + (totalDistance - startDistance) * mFullAnim1.getProgress());
        mTvDistance.setText(decimalFormat.format(current));
        mTvCoins.setText(String.valueOf(current * 10));
    }


    /**
     * Stores the final values that RocketResultFragment later reads. Coins are credited at ten per
     * unit, truncated, so a total of 150.5 credits 1505.
     */
    @Override
    public void onComplete(float totalDistance, float totalSpeed) {
        planetsDataManager.setTravelDistance(totalDistance);
        planetsDataManager.collectCoins((int) (totalDistance * 10));
        mTvRocketSpeed.setText(getString(R.string.text_result_travel_speed, decimalFormat.format(totalSpeed)));
        mTvDistance.setText(decimalFormat.format(totalDistance));

    }

    /**
     * Any lookup or call failure is printed and ignored, leaving the cache as it was. The cache is
     * a single shared instance, so this drops every cached composition, not only this fragment's.
     */
    public final void clearCache() {
        // Calls getInstance().clear() on Lottie's composition cache, looked up by name.
        try {
            Class<?> cache = Class.forName("com.airbnb.lottie.model.LottieCompositionCache");
            Method getInstance = cache.getDeclaredMethod("getInstance");
            Method clear = cache.getMethod("clear");
            Object instance = getInstance.invoke(null);
            clear.invoke(instance);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * First stage; its end starts rocket2 and the tap overlays together. It returns until
     * rocket1's composition has loaded, which is why both loadData and the rocket1 load listener
     * call it.
     */
    public final void playRocket1Animation() {
        if (rocket1Composition == null) {
            return;
        }

        mFullAnim1.setComposition(rocket1Composition);
        mFullAnim1.setImageAssetsFolder("lottie/rocket1/images");
        mFullAnim1.addAnimatorListener(new android.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                mFullAnim1.removeAnimatorListener(this);

                playRocket2Animation();
                playAccAndFingerAnimations();
            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
            }
        });

        mFullAnim1.setImageAssetDelegate(LottieImages.rocket1Loader());
        mFullAnim1.playAnimation();
    }
}
