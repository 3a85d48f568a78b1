package com.brinelin.imageeditlibrary.editimage.fragment;


/** The doodle tool's page. */
public class DoodleFragment extends BaseEditFragment {
}
