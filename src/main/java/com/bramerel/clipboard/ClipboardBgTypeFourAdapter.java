/*
 * Lists the downloaded type four background files for ClipboardBaseBackgroundAdapter and resolves
 * each list position to a path in that directory.
 */
package com.bramerel.clipboard;

import android.content.Context;

import app.clipboard.ClipboardBgHelper;
import app.clipboard.ClipboardSelectionCallback;

import java.io.File;
import java.util.Arrays;

public class ClipboardBgTypeFourAdapter extends ClipboardBaseBackgroundAdapter {

    public ClipboardBgTypeFourAdapter(Context context, ClipboardSelectionCallback cb) {
        super(context, cb);
    }

    /**
     * Returns an empty array when nothing is downloaded, the directory is empty or unreadable, or
     * anything throws; for example, three files give seven items, the first four being empty
     * strings.
     */
    @Override
    public String[] getItemNames(Context context) {
        try {
            String path = ClipboardBgHelper.getTypeFourDir(context);
            if (ClipboardBgHelper.isTypeFourDownloaded(context)) {
               String[] arr = new File(path).list();
                if (arr != null && arr.length > 0) {
                    // downloaded files start at index 4, leaving the leading slots for fixed entries
                    String[] items = new String[arr.length + 4];
                    System.arraycopy(arr, 0, items, 4, arr.length);
                    Arrays.fill(items, 0, 4, "");
                    return items;
                }
            }
        } catch (Exception e) {

        }
        return new String[0];
    }

    /**
     * Reads the directory again on every call; positions past the end give a single space, and
     * positions 0 to 3 give the directory path followed by a separator.
     */
    @Override
    public String getItemPath(Context context, int position) {
        String[] arr = getItemNames(context);
        if (arr.length > position) {
            return ClipboardBgHelper.getTypeFourDir(context) + File.separator + arr[position];
        }
        return " ";
    }
}
