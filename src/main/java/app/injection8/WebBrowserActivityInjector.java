/*
 * Injects a WebBrowserActivity by forwarding it unchanged to the scope's BaseActivity members
 * injector, setting no fields of its own.
 */
package app.injection8;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.WebBrowserActivity;

public final class WebBrowserActivityInjector extends MembersInjector<WebBrowserActivity> {
    public WebBrowserActivityInjector(Scope scope) {
        super(scope);
    }
    
    @Override
    public void inject(WebBrowserActivity activity) {
        scope.getMembersInjector(BaseActivity.class).inject(activity);
    }
}
