package app.course.ui;

/**
 * Ids of the data-binding variables, as the binding compiler numbers them: _all is 0, the others
 * follow in alphabetical order. Every BR class of the app carries the same numbers.
 */
public class BR {
  public static final int _all = 0;

  public static final int actions = 1;

  public static final int bundle = 2;

  public static final int categoryAction = 3;

  public static final int categoryData = 4;

  public static final int clickListener = 5;

  public static final int contentChanged = 6;

  public static final int course = 7;

  public static final int enrolledClass = 8;

  public static final int item = 9;

  public static final int itemData = 10;

  public static final int listener = 11;

  public static final int module = 12;

  public static final int moduleListBundle = 13;

  public static final int pass = 14;

  public static final int presenter = 15;

  public static final int progress = 16;

  public static final int purchasedModule = 17;

  public static final int searchTerm = 18;

  public static final int snackbarUndo = 19;

  public static final int stats = 20;

  public static final int subsection = 21;

  public static final int text = 22;

  public static final int toolbar = 23;

  public static final int unpurchasedBundle = 24;

  public static final int unpurchasedModule = 25;

  public static final int viewModel = 26;
}
