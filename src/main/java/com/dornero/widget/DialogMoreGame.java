/*
 * Shows a popup that offers another game for download, sized from the screen, and keeps at most
 * one instance in a static field. showDialog cancels any earlier popup before it builds a new one.
 * The constructor inflates the layout, scales each view to the display and puts the game name into
 * the description. The yes button hands the stored link to the caller's onClickOkMoreGame and
 * closes the popup; the close button only closes it.
 */
package com.dornero.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.studio.naga.casino.R;

/**
 * <h1>DialogMoreGame create popup download game</h1>
 */
public class DialogMoreGame extends Dialog implements View.OnClickListener {

    /**
     * Holds the popup last opened by showDialog until closeProgressDialog clears it.
     */
    private static DialogMoreGame currentDialog = null;

    private String link = "";
    private onClickOkMoreGame onclick;

    private DialogMoreGame(Context context, String name, String link,
                           onClickOkMoreGame onclick) {
        super(context, R.style.MyPopupTheme);
        setContentView(R.layout.layout_my_popup);

        ColorDrawable bgDrawable = new ColorDrawable(Color.WHITE);
        // Alpha 0 makes the window background fully transparent, so only the layout's own views
        // are drawn.
        bgDrawable.setAlpha(0);

        getWindow().setBackgroundDrawable(bgDrawable);

        this.link = link;
        this.onclick = onclick;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int w = metrics.widthPixels;
        int h = metrics.heightPixels;

        View bg = findViewById(R.id.bg_popup);
        bg.setOnClickListener(this);

        View pop = findViewById(R.id.mpop);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) pop
                .getLayoutParams();
        // Sizes are screen fractions of an 800 by 480 base: on a 1280 by 720 screen the popup is
        // 912 by 345, and the margin of 19 leaves the inner background 893 by 326.
        p.width = w * 570 / 800;
        p.height = h * 230 / 480;
        pop.setLayoutParams(p);

        // bg
        pop = findViewById(R.id.v_bg);
        RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) pop
                .getLayoutParams();
        int margin = h * 13 / 480;
        p1.width = p.width - margin;
        p1.height = p.height - margin;
        pop.setLayoutParams(p1);

        // bt close
        pop = findViewById(R.id.bt_close);
        p1 = (RelativeLayout.LayoutParams) pop.getLayoutParams();
        // The width sets both sides, so the close button stays square, 67 by 67 on a 1280-wide
        // screen.
        p1.width = w * 42 / 800;
        p1.height = p1.width;
        pop.setLayoutParams(p1);
        pop.setOnClickListener(this);

        pop = findViewById(R.id.bt_yes);
        p1 = (RelativeLayout.LayoutParams) pop.getLayoutParams();
        p1.width = w * 242 / 800;
        p1.height = h * 56 / 480;
        pop.setLayoutParams(p1);
        pop.setOnClickListener(this);

        TextView tv = findViewById(R.id.tv_other);
        String s = context.getResources().getString(R.string.des_more_game);
        // String.format puts the game name into the des_more_game resource text.
        String des = String.format(s, name);
        tv.setText(des);

        // Back cancels without clearing currentDialog; isProgressShowing still reads false
        // because it also checks isShowing.
        setCancelable(true);
    }

    public static void showDialog(Context context, String name, String link,
                                  onClickOkMoreGame onclick) {
        // A null context still closes the earlier popup but shows nothing new.
        if (currentDialog != null)
            closeProgressDialog();

        if (context != null) {
            currentDialog = new DialogMoreGame(context, name, link,
                    onclick);
            currentDialog.show();
        }
    }

    public static void closeProgressDialog() {
        if (currentDialog != null) {
            // If cancel throws, the exception is ignored and currentDialog keeps its reference.
            try {
                currentDialog.cancel();
                currentDialog = null;
            } catch (Exception ex) {
            }
        }
    }

    public static boolean isProgressShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    @Override
    public void onClick(View v) {
        // Taps on bg_popup reach the default branch and are ignored.
        switch (v.getId()) {
            case R.id.bt_close:
                closeProgressDialog();
                break;
            case R.id.bt_yes:
                if (onclick != null) {
                    // Reads the link from the static currentDialog, which is this popup when it
                    // was opened through showDialog.
                    onclick.onclick(currentDialog.link);

                }
                closeProgressDialog();
                break;
            default:
                break;
        }
    }
}
