package image.beauty.com.imagebeauty.fragment;

import androidx.fragment.app.Fragment;

/** The base of the beauty screen's tool pages. */
public class BaseFragment extends Fragment {
}
