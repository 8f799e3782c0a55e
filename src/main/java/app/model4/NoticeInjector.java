package app.model4;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

public final class NoticeInjector extends b_2<Notice> {
  public NoticeInjector(f_2 scope) {
    super(scope);
  }

  /**
   * Notice declares no injected fields, so nothing is set here.
   */
  @Override
  public void inject(Notice obj) {

  }
}
