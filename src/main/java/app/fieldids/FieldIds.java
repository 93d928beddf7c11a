package app.fieldids;

/**
 * Data-binding field ids under the names the bindings of this package use. Each one here is the
 * "all fields" id (BR._all, 0) that an included binding reports when it changes as a whole.
 */
public class FieldIds {
  public static final int ALL = 0;
}
