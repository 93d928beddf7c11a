/*
 * Holds a mutable list of selection states that starts empty rather than null.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public class SelectionList {
    public List<SelectionState> items = new ArrayList<>();
}
