package analytics.attributes;

/**
 * Values an analytics event reports for skill progress; the event reads them field by field.
 */
public class SkillProgressBuilder {
    private Integer resultsFound;
    private String screen;
    private Object searchTerm;

    public Integer getResultsFound() {
        return resultsFound;
    }

    public void setResultsFound(Integer resultsFound) {
        this.resultsFound = resultsFound;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public Object getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(Object searchTerm) {
        this.searchTerm = searchTerm;
    }
}
