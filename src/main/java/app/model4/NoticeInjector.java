/*
 * Member injector for Notice whose inject leaves the object unchanged, as Notice declares no
 * injected fields.
 */
package app.model4;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

public final class NoticeInjector extends MembersInjector<Notice> {
  public NoticeInjector(Scope scope) {
    super(scope);
  }

  @Override
  public void inject(Notice obj) {

  }
}
