package storelocation;

import androidx.fragment.app.Fragment;

/**
 * Registered in app.resources4.AppScope; nothing else in the program names it, so it holds no
 * injected fields.
 */
public class StoreSearchFragment extends Fragment {
}
