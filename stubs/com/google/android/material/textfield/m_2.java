// Stand-in for material's EndIconDelegate (package-private in material 1.6.0)
package com.google.android.material.textfield;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;

public abstract class m_2 {
    public final TextInputLayout a;
    public final Context b;
    public final CheckableImageButton c;

    public m_2(TextInputLayout textInputLayout) {
        this.a = textInputLayout;
        this.b = textInputLayout.getContext();
        this.c = textInputLayout.getEndIconView();
    }

    public abstract void a();
}
