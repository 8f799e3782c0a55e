package app.injection8;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.WebBrowserActivity;

public final class WebBrowserActivityInjector extends b_2<WebBrowserActivity> {
    public WebBrowserActivityInjector(f_2 scope) {
        super(scope);
    }
    
    /**
     * Only delegates to the BaseActivity.class lookup's inject; this class sets no fields.
     */
    @Override
    public void inject(WebBrowserActivity activity) {
        scope.k(BaseActivity.class).inject(activity);
    }
}
