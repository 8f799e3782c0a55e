package app.resources4;

/**
 * Data binding variable ids, as the data binding compiler would generate them. The binding
 * classes in app.ui.binding2 test these ids as literals in setVariable: 0 is a change of every
 * property, 7 the viewModel variable.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 7;
}
