/*
 * Constant int ids of data-binding variables. A binding's setVariable, or a property-change
 * notification, uses them to name which variable is meant.
 */
package app.course.ui;

/**
 * Ids of the data-binding variables, as the binding compiler numbers them: _all is 0, the others
 * follow in alphabetical order. Every BR class of the app carries the same numbers.
 */
public class BR {
  /**
   * 0 is the id used to notify that all properties changed; it names no variable.
   */
  public static final int _all = 0;

  public static final int actions = 1;

  /**
   * bundle (2), moduleBundle (19) and unpurchasedBundle (35) are distinct variables with distinct
   * ids, so one cannot stand in for another.
   */
  public static final int bundle = 2;

  public static final int category = 3;

  public static final int categoryAction = 4;

  public static final int categoryData = 5;

  public static final int categoryItem = 6;

  public static final int clickListener = 7;

  public static final int contentChanged = 8;

  public static final int couponAction = 9;

  public static final int couponItem = 10;

  public static final int course = 11;

  public static final int data = 12;

  public static final int enrolledClass = 13;

  public static final int item = 14;

  public static final int itemData = 15;

  public static final int listener = 16;

  public static final int model = 17;

  public static final int module = 18;

  public static final int moduleBundle = 19;

  public static final int moduleListBundle = 20;

  public static final int pass = 21;

  public static final int presenter = 22;

  public static final int progress = 23;

  public static final int purchasedModule = 24;

  public static final int query = 25;

  public static final int searchActive = 26;

  public static final int searchTerm = 27;

  public static final int snackbarUndo = 28;

  public static final int stats = 29;

  public static final int subsection = 30;

  public static final int subtitleData = 31;

  public static final int text = 32;

  public static final int titleData = 33;

  public static final int toolbar = 34;

  public static final int unpurchasedBundle = 35;

  public static final int unpurchasedModule = 36;

  /**
   * viewModel sorts last and so has the highest id. A new variable that sorts earlier shifts every
   * id after it, so code should use these constants rather than the numbers.
   */
  public static final int viewModel = 37;
}
