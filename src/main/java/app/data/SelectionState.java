/*
 * Tracks whether one entry is selected and its progress toward a total. Progress starts at 0 and
 * selection starts false. The total is fixed at construction because it has no setter.
 */
package app.data;

public class SelectionState {
    private Integer progress = 0;
    private Integer total;
    private Boolean selected = false;

    public SelectionState(Integer total) {
        super();
        this.total = total;
    }

    public Boolean isSelected() {
        return selected;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getTotal() {
        return total;
    }

    public void setProgress(Integer updatedValue) {
        progress = updatedValue;
    }

    public void setSelected(Boolean selection) {
        selected = selection;
    }
}
