/*
 * Stand-in for KProgressHUD (com.kaopiz:kprogresshud), which no registry serves: a plain loading
 * dialog with a spinner, a label and a details label, with only the members the app uses.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    /** The dialog that shows the HUD, made by a(). */
    public Dialog a;
    /** How much the window behind the HUD is dimmed, from 0 to 1. */
    public float b;
    /** The spinner's speed; the platform spinner of this stand-in keeps its own. */
    public int f;
    /** The label. */
    public String g;
    /** The details label. */
    public String h;

    private final Context context;

    public KProgressHUD(Context context) {
        this.context = context;
    }

    /** Makes the spinning HUD's dialog, which shows the labels and dim amount set by then. */
    public void a() {
        a = new Dialog(context) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LinearLayout layout = new LinearLayout(getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(new ProgressBar(getContext()));
                TextView label = new TextView(getContext());
                label.setText(g);
                layout.addView(label);
                TextView details = new TextView(getContext());
                details.setText(h);
                layout.addView(details);
                setContentView(layout);
                getWindow().setDimAmount(b);
            }
        };
    }
}
