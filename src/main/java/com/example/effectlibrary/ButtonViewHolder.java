/*
 * Looks up the four child views of an effect button's layout once, by id, so binding code can set
 * them directly. A layout without one of these ids leaves that field null.
 */
package com.example.effectlibrary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** One effect button: icon, name, prime badge and selection mark. */
public class ButtonViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final ImageView primeIcon;
    public final View selectView;

    public ButtonViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        primeIcon = view.findViewById(R.id.prime_icon);
        selectView = view.findViewById(R.id.item_select);
    }
}
