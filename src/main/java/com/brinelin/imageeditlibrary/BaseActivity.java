package com.brinelin.imageeditlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.common.imagezoom.ImageViewTouch;

import app.common.base.dialog.LoadingDialog;

/** Base screen of the photo editor: the views and the working bitmap that its tools share. */
public class BaseActivity extends AppCompatActivity {
    /** The photo being edited, as last committed by a tool. */
    public Bitmap originalBitmap;
    /** Page of the editor's tool pager that is open; 0 is the main menu. */
    public int currentMode;

    public FrameLayout toolContainer;
    public ImageViewTouch mainImageView;
    public ImageViewTouch secondImageView;
    public View contentView;
    public TextView topLabel;
    public TextView bottomLabel;
    public TextView headerText;
    public TextView labelOne;
    public ImageView rightIcon;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public ImageView toolIcon;
    public LinearLayout topToolbar;
    public LinearLayout bottomToolbar;
    public LinearLayout bottomPanel;
    public FrameLayout sidePanel;
    public FrameLayout compareLayout;
    /** The upgrade offer's views of the flavours that show one on the main menu; none here. */
    public TextView proTextView;
    public ImageView proImageView;
    public View proView;

    /** A spinning loader dialog that back does not close. */
    public static Dialog createLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }
}
