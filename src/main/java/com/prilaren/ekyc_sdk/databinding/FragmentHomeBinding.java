/*
 * Holds typed references to the views of the fragment_home layout, found once by id so callers
 * read fields instead of calling findViewById. Both inflate overloads build the view tree from
 * R.layout.fragment_home and hand its root to bind. bind looks up 23 descendant views in a fixed
 * order and passes them, with the FrameLayout root, to the private constructor. Every reference is
 * required: bind either returns a binding with all fields non-null or throws a
 * NullPointerException naming the first id it could not find. The fields are final, so one binding
 * stays tied to one view tree, and inflating again yields a new tree and a new binding.
 */
package com.prilaren.ekyc_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.prilaren.ekyc_sdk.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding {
    /**
     * Root of the bound tree, typed FrameLayout because bind casts its argument to that class; it
     * is reachable only through getRootView and getRoot.
     */
    private final FrameLayout rootView;

    public final MaterialButton btnSelfieVideo;

    /**
     * Declared and cast as a TextView rather than a button type, so bind accepts any TextView or
     * subclass under the btnSubmit id.
     */
    public final TextView btnSubmit;

    public final MaterialCardView cardBack;

    public final MaterialCardView cardFront;

    /**
     * A NestedScrollView found below the root, not the root itself; the root stays the FrameLayout
     * held in rootView.
     */
    public final NestedScrollView homeScroll;

    public final ImageView imageBackResult;

    public final ImageView imageCheckStep2;

    public final ImageView imageFrontResult;

    public final ImageView imageStep1;

    public final ImageView imageStep3;

    /**
     * Typed as plain View, so bind does no cast for it and accepts a widget of any class with the
     * side2 id; the same holds for the view field below.
     */
    public final View side2;

    public final TextView textView;

    public final TextView textView10;

    public final TextView textView11;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    public final TextView textView8;

    public final TextView textView9;

    public final View view;

    /**
     * Private, so instances come only from bind. Arguments are matched to fields by position, and
     * the parameter names do not line up with the field names: textView12 becomes btnSubmit,
     * textView13 becomes textView, textView14 becomes textView10, and view3 becomes view.
     * Reordering the parameters means reordering the single call in bind as well, otherwise views
     * of the same type would silently land in the wrong fields.
     */
    private FragmentHomeBinding(FrameLayout frameLayout, MaterialButton materialButton, TextView textView12, MaterialCardView materialCardView, MaterialCardView materialCardView2, NestedScrollView nestedScrollView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, View view2, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18, TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23, View view3) {
        this.rootView = frameLayout;
        this.btnSelfieVideo = materialButton;
        this.btnSubmit = textView12;
        this.cardBack = materialCardView;
        this.cardFront = materialCardView2;
        this.homeScroll = nestedScrollView;
        this.imageBackResult = imageView;
        this.imageCheckStep2 = imageView2;
        this.imageFrontResult = imageView3;
        this.imageStep1 = imageView4;
        this.imageStep3 = imageView5;
        this.side2 = view2;
        this.textView = textView13;
        this.textView10 = textView14;
        this.textView11 = textView15;
        this.textView2 = textView16;
        this.textView3 = textView17;
        this.textView4 = textView18;
        this.textView5 = textView19;
        this.textView6 = textView20;
        this.textView7 = textView21;
        this.textView8 = textView22;
        this.textView9 = textView23;
        this.view = view3;
    }

    /**
     * Returns the root with its concrete FrameLayout type, for callers that need FrameLayout
     * methods; getRoot returns the same object as a plain View.
     */
    public FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root has no parent and gets no LayoutParams
     * built from its layout_ attributes, and the caller must add it to a container.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and attaching is done here with addView instead.
     * When attachToParent is true, viewGroup must be non-null or addView throws a
     * NullPointerException. When attachToParent is false, viewGroup only supplies layout parameters
     * and may be null.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which is what bind needs;
        // with attach true the inflater would return the parent instead.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding happens after the optional addView, so a missing id throws only after the view
        // has already been added to viewGroup.
        return bind(inflate);
    }

    /**
     * Expects the root of a fragment_home tree, or any FrameLayout whose descendants carry the
     * same ids. Each lookup runs only when every earlier one succeeded, so the lookups stop at the
     * first id that is missing.
     */
    public static FragmentHomeBinding bind(View view2) {
        // i holds the id of the lookup in progress; once the nested checks fall through, it still
        // names the view that came back null, which the exception below reports.
        int i = R.id.btnSelfieVideo;
        // A view that carries this id but is not a MaterialButton makes this cast throw
        // ClassCastException rather than the NullPointerException at the end; every typed lookup
        // below behaves the same way.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view2, i);
        if (materialButton != null) {
            i = R.id.btnSubmit;
            TextView textView12 = (TextView) ViewBindings.findChildViewById(view2, i);
            if (textView12 != null) {
                i = R.id.cardBack;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view2, i);
                if (materialCardView != null) {
                    i = R.id.cardFront;
                    MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(view2, i);
                    if (materialCardView2 != null) {
                        i = R.id.homeScroll;
                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view2, i);
                        if (nestedScrollView != null) {
                            i = R.id.imageBackResult;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view2, i);
                            if (imageView != null) {
                                i = R.id.imageCheckStep2;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view2, i);
                                if (imageView2 != null) {
                                    i = R.id.imageFrontResult;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view2, i);
                                    if (imageView3 != null) {
                                        i = R.id.imageStep1;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view2, i);
                                        if (imageView4 != null) {
                                            i = R.id.imageStep3;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view2, i);
                                            if (imageView5 != null) {
                                                i = R.id.side2;
                                                View side2View = ViewBindings.findChildViewById(view2, i);
                                                if (side2View != null) {
                                                    i = R.id.textView;
                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                    if (textView13 != null) {
                                                        i = R.id.textView10;
                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                        if (textView14 != null) {
                                                            i = R.id.textView11;
                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                            if (textView15 != null) {
                                                                i = R.id.textView2;
                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                if (textView16 != null) {
                                                                    i = R.id.textView3;
                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                    if (textView17 != null) {
                                                                        i = R.id.textView4;
                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                        if (textView18 != null) {
                                                                            i = R.id.textView5;
                                                                            TextView textView19 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                            if (textView19 != null) {
                                                                                i = R.id.textView6;
                                                                                TextView textView20 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                                if (textView20 != null) {
                                                                                    i = R.id.textView7;
                                                                                    TextView textView21 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                                    if (textView21 != null) {
                                                                                        i = R.id.textView8;
                                                                                        TextView textView22 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                                        if (textView22 != null) {
                                                                                            i = R.id.textView9;
                                                                                            TextView textView23 = (TextView) ViewBindings.findChildViewById(view2, i);
                                                                                            if (textView23 != null) {
                                                                                                i = R.id.view;
                                                                                                View viewView = ViewBindings.findChildViewById(view2, i);
                                                                                                if (viewView != null) {
                                                                                                    // Reached only when all 23 lookups returned
                                                                                                    // non-null. The root is cast to FrameLayout here, so
                                                                                                    // a root of a different class fails with
                                                                                                    // ClassCastException at this point, after all child
                                                                                                    // lookups have succeeded.
                                                                                                    return new FragmentHomeBinding((FrameLayout) view2, materialButton, textView12, materialCardView, materialCardView2, nestedScrollView, imageView, imageView2, imageView3, imageView4, imageView5, side2View, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, viewView);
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
                    }
                }
            }
        }
        // For example, if the first four views are found but homeScroll is absent, the fifth check
        // fails with i equal to R.id.homeScroll, every enclosing if falls through, and the message
        // ends with getResourceName's full name for that id, in the package:id/homeScroll form.
        throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i)));
    }

    /**
     * Same object as getRootView, widened to View so callers can treat the root of every binding
     * the same way.
     */
    public View getRoot() {
        return getRootView();
    }
}
