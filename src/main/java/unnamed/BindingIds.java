package unnamed;

/**
 * Data-binding field ids under the names the bindings of this package use.
 */
public class BindingIds {

  /** Field ids: "all" is the id (BR._all, 0) an included binding reports when it changes as a whole. */
  public static final class Fields {
    public static final int all = 0;
  }
}
