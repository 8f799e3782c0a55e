/*
 * Injects a ToolbarView by handing it to the members injector that the scope holds for
 * BaseToolbarView, adding no injection of its own.
 */
package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class ToolbarView_ItchInjector extends MembersInjector<ToolbarView> {

    public ToolbarView_ItchInjector(final Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final ToolbarView target) {
        scope.getMembersInjector(BaseToolbarView.class).inject(target);
    }

}
