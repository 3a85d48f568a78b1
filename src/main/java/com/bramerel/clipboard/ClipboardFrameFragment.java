/*
 * Builds the template panel in code: a row of eleven items above a tab bar of the four kinds and a
 * commit button. selectType changes the kind, the folder prefix and the highlighted tab, and
 * restores the remembered item from the default shared preferences. onItemClick applies an item
 * whose folder exists. Otherwise it shows a progress dialog and downloads the item's zip with
 * OkGo, tagged with the position, and leaves the rest to FileDownloadCallback. Applying and
 * committing do nothing while clipboardActivity is null, so the owner must set it.
 */
package com.bramerel.clipboard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;

import app.clipboard.CancelDownloadClickListener;
import app.clipboard.ClipboardBgHelper;
import app.clipboard.FileDownloadCallback;
import camera.os.cam.editor.R;

import java.io.File;

/**
 * The frames and templates panel: four kinds (frame, border, shape, poster), eleven items each.
 * Item 0 takes the template off; every other item is a folder of frame pieces, downloaded as a
 * zip from the download host the first time and kept in files/PhotoEditor/kind_position.
 */
public class ClipboardFrameFragment extends Fragment {
    /**
     * Indexed by templateType - 1, so the tab order, the type numbers and the folder prefixes must
     * stay in step.
     */
    public static final String[] KINDS = {"frame", "border", "shape", "poster"};
    public static final int ITEM_COUNT = 11;
    public ClipboardActivity clipboardActivity;
    public ImageView commitButton;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * -1 means no item is highlighted.
     */
    public int selectedPosition = -1;
    /** 1 frame, 2 border, 3 shape, 4 poster. */
    public int templateType = 1;
    public String folderName = KINDS[0];
    public final TextView[] tabs = new TextView[KINDS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new TemplateAdapter();
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(70)));
        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < KINDS.length; i++) {
            // A local copy, so each tab's listener keeps its own type, 1 to 4.
            int type = i + 1;
            tabs[i] = new TextView(context);
            tabs[i].setText(KINDS[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setTextColor(0xFFFFFFFF);
            tabs[i].setOnClickListener(v -> selectType(type));
            bar.addView(tabs[i], new LinearLayout.LayoutParams(0, dp(40), 1));
        }
        commitButton = new ImageView(context);
        commitButton.setContentDescription(getString(R.string.done));
        commitButton.setImageResource(R.drawable.sticker_ic_flip_white_18dp);
        commitButton.setOnClickListener(v -> {
            if (clipboardActivity != null) {
                // Commit only hides the panel and clears the activity's flag; the fragment stays
                // attached.
                clipboardActivity.frameFragmentLayout.setVisibility(View.GONE);
                clipboardActivity.isFramePanelOpen = false;
            }
        });
        bar.addView(commitButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        root.addView(bar);
        // Opens on the last saved kind, or frame when none is saved. This must run after the tabs
        // and the adapter exist, because selectType uses both.
        selectType(PreferenceManager.getDefaultSharedPreferences(context).getInt("select_item_mode", 1));
        return root;
    }

    public void selectType(int type) {
        templateType = type;
        folderName = KINDS[type - 1];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setBackgroundResource(i == type - 1 ? R.drawable.item_tab_select_bg : R.drawable.item_tab_bg);
        }
        // The saved item is highlighted only on the tab of its own kind; for example, a saved
        // poster item 3 shows as selected on the poster tab and as -1 on the others.
        selectedPosition = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("select_item_mode", 1) == type
                ? PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("select_item_position", -1) : -1;
        adapter.notifyDataSetChanged();
    }

    public String getItemPath(int position) {
        // For the shape kind at position 5 this gives the app's external files folder plus
        // PhotoEditor/shape_5.
        return getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "PhotoEditor" + File.separator
                + getItemName(position);
    }

    public String getItemName(int position) {
        return folderName + "_" + position;
    }

    /** Puts the item's template on the picture, fetching it first when it is not here yet. */
    public void onItemClick(int position) {
        String path = getItemPath(position);
        // Position 0 needs no folder or download. Any other item counts as present only when its
        // path is a directory; a plain file there does not count.
        if (position == 0 || new File(path).isDirectory()) {
            applyTemplate(position, path);
            saveSelection(this, position);
            selectedPosition = position;
            adapter.notifyDataSetChanged();
            return;
        }
        Dialog dialog = new Dialog(getActivity());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        MarqueeTextView titleView = new MarqueeTextView(getActivity());
        titleView.setText("Downloading");
        NumberProgressBar progressBar = new NumberProgressBar(getActivity());
        Button cancel = new Button(getActivity());
        cancel.setText(android.R.string.cancel);
        // The cancel button gets the position, which is also the OkGo request's tag, along with
        // the item name and the dialog.
        cancel.setOnClickListener(new CancelDownloadClickListener(this, position, getContext(), getItemName(position), dialog));
        root.addView(titleView);
        root.addView(progressBar, LinearLayout.LayoutParams.MATCH_PARENT, dp(20));
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.show();
        // For example, border item 2 is fetched as clipboard/template/border_2.zip from the host.
        // The callback is given the cache folder and the zip's name, the target folder, the
        // position and the dialog's views to update.
        String url = ClipboardBgHelper.getHost() + "/clipboard/template/" + getItemName(position) + ".zip";
        OkGo.<File>get(url).tag(position).execute(new FileDownloadCallback(this, getContext().getCacheDir().getAbsolutePath(),
                getItemName(position) + ".zip", path, position, dialog, titleView, progressBar));
    }

    public void applyTemplate(int position, String path) {
        if (clipboardActivity == null) {
            return;
        }
        // Any templateType other than 1 to 3 falls through to the poster template.
        if (templateType == 1) {
            clipboardActivity.applyFrameTemplate(position, path);
        } else if (templateType == 2) {
            clipboardActivity.applyBorderTemplate(position, path);
        } else if (templateType == 3) {
            clipboardActivity.applyShapeTemplate(position, path);
        } else {
            clipboardActivity.applyPosterTemplate(position, path);
        }
    }

    /** Remembers the chosen kind and item; the screen forgets them when it closes. */
    public static void saveSelection(ClipboardFrameFragment fragment, int position) {
        // apply writes in the background; selectType reads these two keys back.
        PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit()
                .putInt("select_item_mode", fragment.templateType).putInt("select_item_position", position).apply();
    }

    public int dp(float value) {
        // For example, 70 dp at density 2.75 is 192.5, which rounds to 193 pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(dp(56), dp(56)));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(0xFFFFFFFF);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setText(position == 0 ? "None" : String.valueOf(position));
            view.setBackgroundResource(position == selectedPosition ? R.drawable.item_tab_select_bg : R.drawable.clipboard_item_bg);
            // Uses the position at click time rather than the bound one, since the row's view is
            // reused.
            view.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return ITEM_COUNT;
        }
    }
}
