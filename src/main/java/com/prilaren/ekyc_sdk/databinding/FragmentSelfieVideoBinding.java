/*
 * Gives typed access to the 19 views of the fragment_selfie_video layout, whose root is a
 * NestedScrollView. The inflate overloads create the tree from R.layout.fragment_selfie_video and
 * hand its root to bind. bind looks each id up in a fixed order and stops at the first one not
 * found, reporting it in a NullPointerException; otherwise it passes every view, in lookup order,
 * to the private constructor. The views mix platform widgets with Material components, a Lottie
 * animation view, a CameraView and a RoundCornerProgressBar, so the layout and this class must
 * agree on each widget's class as well as its id.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prilaren.ekyc_sdk.R;
import com.otaliastudios.cameraview.CameraView;

import androidx.viewbinding.ViewBindings;

public final class FragmentSelfieVideoBinding {
    /**
     * The scroll container at the top of the tree; bind casts its argument to NestedScrollView, so
     * a root of any other class fails there.
     */
    private final NestedScrollView rootView;

    /**
     * LottieAnimationView from the Lottie library; the binding sets no animation on it.
     */
    public final LottieAnimationView animationView;

    public final MaterialButton btnRecord;

    /**
     * Holds the CameraView only; the binding does not open or start the camera or attach it to a
     * lifecycle.
     */
    public final CameraView camera;

    public final MaterialCardView cameraFrame;

    /**
     * debugCoord and debugFace are required like every other field: dropping either id from the
     * layout makes bind throw.
     */
    public final TextView debugCoord;

    public final TextView debugFace;

    public final ImageView imageFaceDetected;

    public final ImageView imageLeft;

    public final ImageView imageOverlay;

    public final ImageView imageRight;

    public final LinearLayout linearArrowToggle;

    public final LinearLayout linearRecord;

    public final LinearLayout linearStepOne;

    public final ImageView preview;

    /**
     * Typed as RoundCornerProgressBar from a third-party library, so a platform ProgressBar under
     * the progress id would fail the cast in bind.
     */
    public final RoundCornerProgressBar progress;

    public final TextView textCount;

    public final TextView textDetecting;

    public final TextView textFaceDetection;

    public final TextView textInstructions;

    /**
     * Private; only bind calls it. Arguments go to fields by position, and five ImageView and six
     * TextView parameters share types, so a swapped pair would compile and bind the wrong views.
     * For instance, imageView5 must become preview and textView3 must become textCount. Keep this
     * parameter order, the field assignments and the call in bind in step.
     */
    private FragmentSelfieVideoBinding(NestedScrollView nestedScrollView, LottieAnimationView lottieAnimationView, MaterialButton materialButton, CameraView cameraView, MaterialCardView materialCardView, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ImageView imageView5, RoundCornerProgressBar roundCornerProgressBar, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = nestedScrollView;
        this.animationView = lottieAnimationView;
        this.btnRecord = materialButton;
        this.camera = cameraView;
        this.cameraFrame = materialCardView;
        this.debugCoord = textView;
        this.debugFace = textView2;
        this.imageFaceDetected = imageView;
        this.imageLeft = imageView2;
        this.imageOverlay = imageView3;
        this.imageRight = imageView4;
        this.linearArrowToggle = linearLayout;
        this.linearRecord = linearLayout2;
        this.linearStepOne = linearLayout3;
        this.preview = imageView5;
        this.progress = roundCornerProgressBar;
        this.textCount = textView3;
        this.textDetecting = textView4;
        this.textFaceDetection = textView5;
        this.textInstructions = textView6;
    }

    /**
     * Returns the NestedScrollView root with its concrete type; getRoot returns the same object as
     * a View.
     */
    public NestedScrollView getRootView() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes
     * until a caller adds it somewhere.
     */
    public static FragmentSelfieVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches. When attachToParent is true the view is added with addView, which
     * needs a non-null viewGroup. When attachToParent is false, viewGroup only provides layout
     * parameters.
     */
    public static FragmentSelfieVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attach is false so the inflater returns the layout's own root rather than viewGroup,
        // which is the view bind expects.
        View inflate = layoutInflater.inflate(R.layout.fragment_selfie_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Runs after any addView, so on a missing id the view stays attached to viewGroup when the
        // exception leaves this method.
        return bind(inflate);
    }

    /**
     * Lookups are nested: each one runs only when all earlier ones returned non-null, so only one
     * missing id is reported even if several are absent.
     */
    public static FragmentSelfieVideoBinding bind(View view) {
        // i tracks the id being looked up, and it is what the final exception resolves to a
        // resource name.
        int i = R.id.animationView;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
        if (lottieAnimationView != null) {
            i = R.id.btnRecord;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, i);
            if (materialButton != null) {
                i = R.id.camera;
                // A view with the camera id that is not a CameraView throws ClassCastException
                // here, not the NullPointerException below; each typed lookup behaves the same.
                CameraView cameraView = (CameraView) ViewBindings.findChildViewById(view, i);
                if (cameraView != null) {
                    i = R.id.cameraFrame;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
                    if (materialCardView != null) {
                        i = R.id.debugCoord;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.debugFace;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.imageFaceDetected;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.imageLeft;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        i = R.id.imageOverlay;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView3 != null) {
                                            i = R.id.imageRight;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView4 != null) {
                                                i = R.id.linearArrowToggle;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout != null) {
                                                    i = R.id.linearRecord;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                    if (linearLayout2 != null) {
                                                        i = R.id.linearStepOne;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.preview;
                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView5 != null) {
                                                                i = R.id.progress;
                                                                RoundCornerProgressBar roundCornerProgressBar = (RoundCornerProgressBar) ViewBindings.findChildViewById(view, i);
                                                                if (roundCornerProgressBar != null) {
                                                                    i = R.id.textCount;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView3 != null) {
                                                                        i = R.id.textDetecting;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView4 != null) {
                                                                            i = R.id.textFaceDetection;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView5 != null) {
                                                                                i = R.id.textInstructions;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView6 != null) {
                                                                                    // Reached only when all 19 lookups succeed; the cast
                                                                                    // of the root to NestedScrollView happens last,
                                                                                    // after every child was found.
                                                                                    return new FragmentSelfieVideoBinding((NestedScrollView) view, lottieAnimationView, materialButton, cameraView, materialCardView, textView, textView2, imageView, imageView2, imageView3, imageView4, linearLayout, linearLayout2, linearLayout3, imageView5, roundCornerProgressBar, textView3, textView4, textView5, textView6);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through linearStepOne is found but preview is missing, the
        // fourteenth check fails with i set to R.id.preview, and the message ends with the full
        // resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same object as getRootView, typed as View.
     */
    public View getRoot() {
        return getRootView();
    }
}
